/*
 * Full-screen viewer that steps through one friend's received image and video messages, one at a
 * time. show resets the position and calls showNext. showNext stops whatever is running, deletes
 * the message just shown from the local database, and displays the next one. When it runs past the
 * end, the viewer hides. Images load through the shared image loader. Videos play from the video
 * cache, or after a download task fetches them. The listener and task objects are each given this
 * viewer, which is why its fields and methods are package-visible. While the viewer is showing, a
 * file observer watches the DCIM screenshot folder for new files. Hiding it broadcasts a request
 * to refresh the message list.
 */
package fm.huisheng.fig.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.fragment.CameraPreviewFragment;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.pojo.WSStatusData;
import fm.huisheng.fig.task2.VideoCacheManager;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.ResettableCountDown;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FigViewer extends LinearLayout implements View.OnClickListener {

	/**
	 * While true, closing the viewer does not delete the current message; show sets it back to
	 * true for every new list.
	 */
	boolean isFirst = true;
	List<WSImagePojo> messages;
	WSImagePojo currentMessage;
	/**
	 * Position of the shown message in messages: -1 before the first showNext, and equal to the
	 * list size once the last one has been passed.
	 */
	int currentIndex;
	private ImageView imageView;
	private CircleImageView avatarView;
	private TextView nameView;
	TextView expireView;
	RotateImageView loadingView;
	TextureVideoView videoView;
	private ImageButton closeButton;
	String retriedUrl = "";
	private String friendName = "";
	/**
	 * Time of the last accepted show call, in milliseconds; show uses it to ignore calls that come
	 * too quickly.
	 */
	private long lastPreviewTime = 0;
	private GestureDetector gestureDetector;
	private LocalBroadcastManager broadcastManager;
	private ResettableCountDown countdownTimer;
	/**
	 * Lifetime of the current message in seconds, taken from its expire value; it feeds both the
	 * label and the countdown length.
	 */
	private int expireSeconds;

	private FileObserver screenshotObserver;
	private MediaController mediaController;

	public FigViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_image_viewer, this);

		imageView = (ImageView) findViewById(R.id.preview);
		avatarView = (CircleImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		expireView = (TextView) findViewById(R.id.expire);

		closeButton = (ImageButton) findViewById(R.id.close);

		loadingView = (RotateImageView) findViewById(R.id.loading);
		videoView = (TextureVideoView) findViewById(R.id.video);

		Log.d("rainx", "fixed photo to SQUARE");
		// The image and the video views share one layout params object sized to the screen width
		// in both directions, so on a 1080-pixel-wide screen both become 1080x1080 squares; the
		// context must be an Activity for the cast.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		params.height = dm.widthPixels;
		params.width = dm.widthPixels;
		imageView.setLayoutParams(params);
		videoView.setLayoutParams(params);
		Typeface typeface = MyApplication.getInstance().getTypeface();
		expireView.setTypeface(typeface);

		closeButton.setOnClickListener(this);

		broadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());

		setLongClickable(true);

		gestureDetector = new GestureDetector(context, new FlingGestureListener(this, context));

		// Checks DCIM/Screenshots first, then DCIM/Screenshot; if neither is a directory, no
		// observer is created and screenshots are not watched.
		String screenshotDir = null;
		File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File screenshotDirFile = new File(externalDir, "Screenshots");
		if (screenshotDirFile.isDirectory()) {
			screenshotDir = externalDir.getPath() + "/Screenshots";
		} else if (new File(externalDir, "Screenshot").isDirectory()) {
			screenshotDir = externalDir.getPath() + "/Screenshot";
		}

		if (screenshotDir != null) {
			Log.d("FigViewer", "watching path is :" + screenshotDir);
			// Only file creation in that folder is reported to the status observer.
			screenshotObserver = new StatusFileObserver(this, screenshotDir, FileObserver.CREATE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("rainx", "onTouchEvent");
		// Every touch goes to the gesture detector; whether the rest of a gesture reaches this
		// view depends on what the detector returns for the down event.
		return gestureDetector.onTouchEvent(event);
	}

	public void show(List<WSImagePojo> messages, FriendPojo friendUser) {
		long currentTimeMillis = System.currentTimeMillis();
		// Debounce: a second call 150 ms after an accepted one returns here and does not move
		// lastPreviewTime, so the 200 ms window still counts from the first call.
		if (currentTimeMillis - lastPreviewTime < 200) {
			return;
		}
		lastPreviewTime = currentTimeMillis;

		Log.d("FigViewer", "startPreview");
		// An empty list changes nothing on screen, but it has already updated lastPreviewTime.
		if (!ListUtils.isEmpty(messages)) {
			if (screenshotObserver != null) {
				Log.d("FigViewer", "startWatching");
				screenshotObserver.startWatching();
			}
			this.messages = messages;
			// Starting at -1 makes showNext's increment land on 0, and it makes the markViewed
			// call inside showNext skip deleting anything.
			currentIndex = -1;
			isFirst = true;
			setVisibility(View.VISIBLE);
			// Without a friend, the avatar, the name text and friendName all keep their values
			// from the previous show.
			if (friendUser != null) {
				ImageLoaderHelper.INS.displayImage(friendUser.getAvatar(), avatarView, (String) null);
				nameView.setText(friendUser.getUserName());
				friendName = friendUser.getUserName();
			}
			showNext();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			// The current message is deleted only once isFirst has been cleared; hide itself never
			// deletes.
			if (!isFirst) {
				markViewed();
			}
			hide();
		}
	}

	/**
	 * Deletes the message at currentIndex by its client id. An index of -1 (before the first
	 * message) or one at or past the end is skipped, so repeated calls are harmless.
	 */
	private void markViewed() {
		if (!(messages.size() <= currentIndex || currentIndex < 0)) {
			WSImagePojo message = this.messages.get(currentIndex);
			SQLiteDatabase database = FigDatabase.getInstance(MyApplication.getInstance().getApplicationContext())
					.getWritable();
			MessagePojoHandler.INS.deleteMessage(database, message.getCUid());
		}
	}

	private void hide() {
		if (screenshotObserver != null) {
			Log.d("FigViewer", "stopWatching");
			screenshotObserver.stopWatching();
		}
		setVisibility(GONE);
		stopCurrent();
		clearImage();
		// Sent last, after playback and loading have stopped, so the message list can reload
		// without the messages deleted while viewing.
		broadcastManager.sendBroadcast(new Intent("fm.fig.REFRESH_MESSAGE_LIST"));
	}

	private void clearImage() {
		imageView.setImageBitmap(null);
	}

	/**
	 * With three messages: show sets the index to -1, and the first call shows index 0 without
	 * deleting anything. Each later call deletes the shown message and moves on. The fourth call
	 * deletes index 2, reaches 3 and hides.
	 */
	final void showNext() {
		WSImagePojo message;
		Log.d("FigViewer", "next");
		stopCurrent();
		markViewed();
		currentIndex++;
		if (messages.size() > currentIndex) {
			message = messages.get(currentIndex);
			long ts = message.getTs();
			Date date = new Date();
			// ts is in seconds, hence the times 1000. The hour and minute come out in the device's
			// local time zone, so the name line reads as the friend name followed by a time such
			// as 09:05.
			date.setTime(ts * 1000);
			int h = date.getHours();
			int m = date.getMinutes();
			String time = String.format("%02d:%02d", h, m);
			nameView.setText(friendName + " " + time);
			// This is stored before showMessage because showMessage reads it for the expire label.
			expireSeconds = message.getExpire();
			currentMessage = message;
			showMessage(message);
		} else {
			hide();
		}
	}

	final void startCountdown() {
		stopCountdown();
		// One second shorter than the expire time, ticking every 100 ms. For example, an expire of
		// 10 gives 9000 ms, and an expire of 1 gives 0 ms. The earlier timer is stopped first, so
		// only one runs at a time.
		int totalTime = (expireSeconds - 1) * 1000;
		countdownTimer = new ViewerCountdownTimer(this, totalTime, 100).start();
	}

	/**
	 * 离开当前消息时停下它的倒计时、图片加载和视频，免得它们结束时再翻过下一条
	 */
	private void stopCurrent() {
		stopCountdown();
		ImageLoaderHelper.INS.getLoader().cancelDisplayTask(imageView);
		// Resetting instead of releasing keeps the same player object for the next video.
		videoView.initPlayer();
	}

	/**
	 * Clearing the field after reset makes a second call a no-op.
	 */
	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.reset();
			countdownTimer = null;
		}
	}

	void showMessage(WSImagePojo newMessage) {
		Log.d("FigViewer", "showMessage : " + newMessage.getUrl());
		// The label is the lifetime with a seconds mark, for example 10″.
		expireView.setText(String.valueOf(expireSeconds) + "″");

		if (newMessage != null) {
			// Before anything is displayed, a status update goes out through the chat connection.
			// It carries the message's client id, a fresh random id, the code 5, the current time
			// in seconds, and the message's sender and recipient.
			WSStatusData wsStatusData = new WSStatusData("update_status", newMessage.getCUid(), UUID.randomUUID()
					.toString(), 5, AppUtils.currentTimeSeconds(), newMessage.getFrom(),
					newMessage.getTo());
			ChatConnectionManager.getInstance(MyApplication.getInstance()).sendStatusUpdate(wsStatusData);
		}
		// A type other than image or video gets only the label and the status update; nothing else
		// is displayed.
		if ("image".equals(newMessage.getMsgType())) {
			videoView.setVisibility(GONE);
			expireView.setVisibility(VISIBLE);
			ImageLoaderHelper.INS.displayImage(newMessage.getUrl(), imageView, new ImageLoadListener(this));
		} else if ("video".equals(newMessage.getMsgType())) {
			videoView.setVisibility(VISIBLE);
			expireView.setVisibility(GONE);

			// Order matters here. The player may be replaced, then it is reset, and then the
			// app-wide state is set to 1. Later videos then reuse the player, until other code
			// changes that state.
			videoView.getNewMediaPlayerAfterUsedByOtherActivity();
			videoView.initPlayer();
			MyApplication.getInstance().setState(1);

			int rotationChange = 0;
			int meta = newMessage.getMeta();
			// flag 4 in meta makes the video play mirrored
			if ((meta & 4) == 4) {
				Log.d("FigViewer", "meta = 1");
				rotationChange = 1;
			} else {
				Log.d("FigViewer", "meta = 0 |" + newMessage.getMeta());
			}

			final String url = newMessage.getUrl();
			// A cached local path plays at once. Otherwise a parallel download task is started
			// with this viewer and the mirror flag.
			String cachePath = VideoCacheManager.getInstance().getCachedPath(url);
			if (cachePath != null) {
				Log.d("FigViewer", "using cache: " + cachePath);
				playVideo(cachePath, rotationChange);
			} else {
				Log.d("FigViewer", "no cache: " + url);
				new DownloadTask(this, rotationChange).executeParallel(url);
			}
		}
	}

	/**
	 * Setting the source resets the player and starts asynchronous preparation. The refresh task
	 * is posted on the video view and runs about 100 ms later.
	 */
	void playVideo(String path, int rotationChange) {
		final Uri videoUri = Uri.parse(path);
		if (mediaController == null) {
			// The playback callback is bound to this viewer and to the path being played.
			videoView.setListener(new VideoPlaybackCallback(this, path));
		}
		videoView.setDataSource(getContext(), videoUri, rotationChange);
		videoView.postDelayed(new ViewerRefreshTask(this), 100);
	}

	void showErrorDialog(MediaKind mediaKind) {
		String skipItem;
		String subject;
		if (mediaKind == MediaKind.IMAGE) {
			skipItem = "跳过这张";
			subject = "图片加载失败";
		} else {
			skipItem = "跳过这条";
			subject = "视频加载失败";
		}

		// Retry is item 0 and skip is item 1 in the list the click listener receives. The title
		// and the skip wording differ between image and video. The negative button only dismisses
		// the dialog.
		String[] items = { "再试一次", skipItem };
		AlertDialog dialog = (new AlertDialog.Builder(getContext())).setTitle(subject)
				.setItems(items, new ListDialogClickListener(this)).setCancelable(true).setNegativeButton("退出", null)
				.create();
		dialog.show();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attach and detach bracket an analytics page session, which is reported under the camera
		// preview fragment's class name.
		MobclickAgent.onPageStart(CameraPreviewFragment.class.getSimpleName());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MobclickAgent.onPageEnd(CameraPreviewFragment.class.getSimpleName());
	}
}
