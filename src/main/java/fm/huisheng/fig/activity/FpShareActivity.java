/*
 * Shows a freshly taken picture or recorded video in a square preview, lets the user draw or type
 * over a picture, pick recipients from a friend grid, and then send or save the result. onCreate
 * reads the launch mode and media extras and builds the views. refreshData then loads friends from
 * the local database, or fetches them with FriendTask when none are stored, in which case the
 * result arrives in onFriendResult; each path continues in initFriendList, which pads the list
 * into full grid rows. The selection lives in selectedFriends, kept in step with the send button's
 * visibility and the receiverNames string. Sending a picture, or saving one, first renders the
 * preview container to a JPEG in tempImageFile; sendShare hands that file (or the video path) to
 * an ImageUploadThread while a loading animation and a delayed sound play.
 */
package fm.huisheng.fig.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.BuildInfoUtil;
import fm.huisheng.fig.common.util.FileUtil;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.TakePictrueResult;
import fm.huisheng.fig.pojo.response.FriendResponse;
import fm.huisheng.fig.media.MediaFileFactory;
import fm.huisheng.fig.task2.FriendCallback;
import fm.huisheng.fig.task2.FriendTask;
import fm.huisheng.fig.task2.SendMessageUpImageListener;
import fm.huisheng.fig.task2.ImageUploadThread;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.SoundPlayer;
import fm.huisheng.fig.util.TipPreferences;
import fm.huisheng.fig.view.ColorPickerView;
import fm.huisheng.fig.view.IntCallback;
import fm.huisheng.fig.view.ScaleType;
import fm.huisheng.fig.view.TextureVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Acts as its own click handler, as the callback for the friend fetch, and as the color picker's
 * IntCallback through onValue; helper classes such as DrawingView, ShareTipLayoutListener and
 * PlaySendSoundTask are given this activity.
 */
public class FpShareActivity extends BaseActivity implements View.OnClickListener, FriendCallback, IntCallback {

	public static final String TAG = FpShareActivity.class.getSimpleName();

	List<FriendPojo> friendList;
	
	List<FriendPojo> selectedFriends;

	/**
	 * Names of the selected recipients in one string; add appends a name, and removal deletes
	 * every occurrence of that name's text.
	 */
	private String receiverNames = "";
	int screenHeight;
	int screenWidth;
	String imageUrl;



	/**
	 * Last JPEG written by captureScreenshot; null until the first capture, after which sendShare
	 * prefers it over imageUrl.
	 */
	File tempImageFile = null;
	
	/**
	 * These two flags let the color and text buttons act as toggles.
	 */
	boolean colorPickerShown = false;
	boolean textInputShown = false;
	
	TakePictrueResult takePictureResult;
	
	/**
	 * Debounce timestamps: sendShare ignores calls within 200 ms of the last accepted one, and
	 * refreshData ignores calls within 500 ms.
	 */
	private long lastUpImageTime = 0;
	private long lastRefreshTime = 0;
	
	private int fromMode;
	/**
	 * Read from the launch intent and passed unchanged to SendMessageUpImageListener.
	 */
	private int meta;
	
	List<String> videoList;
	private int videoRotate;
	int videoMirror;

	private LinearLayout loadingLayout;
	private AnimationDrawable loadingAnimation;
	private Animation slideAnimation;
	SoundPlayer soundPlayer;
	private FrameLayout previewContainer;
	private RelativeLayout editorLayout;
	private LinearLayout bottomBar;
	private ImageView imagePreview;
	TextureVideoView videoPreview;
	GridView friendGrid;
	private ImageButton sendButton;

	private ImageView saveButton;
	
	private ImageView textButton;
	private ImageView colorButton;
	ImageView undoButton;

	private CircleImageView colorPreview;
	ProgressDialog shareDialog;
	DrawingView paintView;
	EditText textInput;
	/**
	 * Replaced by a freshly configured Paint on every color change.
	 */
	Paint paint;
	private ColorPickerView colorPicker;
	
	SQLiteDatabase database;
	private FriendListAdapter friendAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Passing zero for both animations shows this screen without a transition.
		overridePendingTransition(0, 0);
		setContentView(R.layout.fp_share);
		// Runs before the rest of the setup because it only looks up its own views, while
		// startZhangyuAnimation later depends on what it loads.
		initLoadingAnimation();
		
		screenWidth = BuildInfoUtil.getScreenWidth(this);
		screenHeight = BuildInfoUtil.getScreenHeight(this);

		Intent intent = getIntent();
		fromMode = intent.getIntExtra("FROM_MODE", 0);
		
		// modes 0 and 1 share a picture, mode 2 shares a video
		if (fromMode == 0 || fromMode == 1) {
			imageUrl = intent.getStringExtra("IMAGEURL");
			takePictureResult = (TakePictrueResult) intent
					.getSerializableExtra("TAKE_PICTURE_RESULT");
		} else if(fromMode == 2){
			videoList = intent.getStringArrayListExtra("VIDEOLIST");
			videoRotate = intent.getIntExtra("VIDEO_ROTATE", 90);
			videoMirror = intent.getIntExtra("VIDEO_MIRROR", 0);
		}
		
		meta = intent.getIntExtra("META", 0);

		// initViews must run before refreshData, which writes to the preview views and reaches
		// friendAdapter and sendButton through initFriendList.
		initViews();
		
		refreshData();
		
		// Configured after initViews because configurePaint calls setPreviewColor, which needs
		// colorPreview to be found already.
		paint = new Paint();
		configurePaint(paint);
		
		addShareTipListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// In video mode, or after onStop has cleared videoPreview, the view is looked up again and
		// refreshData restarts playback; a resume within 500 ms of onCreate's refresh falls inside
		// refreshData's debounce and returns early.
		if (fromMode == 2 || videoPreview == null) {
			videoPreview = (TextureVideoView) findViewById(R.id.tv_preview_video);
			refreshData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		// Stops and releases the video view and nulls it, so onResume knows playback must be
		// rebuilt.
		if (fromMode == 2 || videoPreview != null) {
			Log.d(TAG, "previewVideo.stop();");
			videoPreview.stop();
			videoPreview.release();
			videoPreview = null;
		}
		super.onStop();
	}
	
	public void addShareTipListener(){
		TipPreferences tipPreferences = TipPreferences.getInstance();
		// The listener runs on each global layout pass of the friend grid and receives the
		// activity and the tip preferences.
		friendGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ShareTipLayoutListener(this, tipPreferences));
	}
	
	final void clearOverlayLayout() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_share_overlay_root);
		// The overlay root may be absent from the layout, so it is hidden and emptied only when
		// found.
		if(linearLayout != null) {
			linearLayout.setVisibility(View.GONE);
			linearLayout.removeAllViewsInLayout();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void refreshData() {
		long currentTimeMillis = System.currentTimeMillis();
		int timeSpace = 500;
		// Example: a call accepted at t=1000 stores 1000; a call at 1300 returns at once, and a
		// call at 1500 proceeds.
		if (currentTimeMillis - lastRefreshTime < timeSpace) {
			return;
		}
		lastRefreshTime = currentTimeMillis;
		database = FigDatabase.getInstance(this).getWritable();
		
		friendList = new ArrayList<FriendPojo>();
		// Each accepted refresh starts an empty selection, so earlier picks are dropped.
		selectedFriends = new ArrayList<FriendPojo>();
		friendList = FriendDbHandler.INS.queryByRelationship(database, 0);
		
		// With nothing stored locally, the grid is built later in onFriendResult rather than here.
		if (friendList == null || friendList.isEmpty()) {
			new FriendTask(this).execute("");
		} else {
			initFriendList();
		}
		
		
		if (fromMode == 0 || fromMode == 1) {
			if (!StringUtils.isEmpty(imageUrl)) {
				Log.d(TAG,imageUrl);
				// The image URL is used as a file path and decoded directly into the preview.
				BitmapDrawable drawable = new BitmapDrawable(getResources(), imageUrl);
				imagePreview.setImageDrawable(drawable);
			}
		} else {
			// Only the first entry of videoList is played and later sent.
			Log.d(TAG,"准备播放：" + videoList.get(0));
			videoPreview.setScaleType(ScaleType.CENTER_CROP);
			videoPreview.setDataSource(videoList.get(0),videoMirror);
			videoPreview.startPlayback();
			
			MyApplication.getInstance().setState(2);
			videoPreview.setListener(new PreviewVideoListener(this));
		}
		
	}


	@Override
	public void onFriendResult(int status, FriendResponse response) {
		Log.d(TAG, "getFriendFinish");
		
		// 35350 marks a successful request
		if (status == 35350) {
			List<FriendPojo> tempFriends = response.getFriendList();
			
			// The network list is adopted only when nothing was loaded locally, and it is then
			// persisted through ShareSaveTask.
			if (friendList == null || friendList.isEmpty()) {
				friendList = tempFriends;
				new ShareSaveTask(this, tempFriends).execute();
			}
			
		}

		// Runs on failure too, so the grid still receives its placeholder cells.
		initFriendList();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void initViews() {
		previewContainer = (FrameLayout) findViewById(R.id.fl_top_preview);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer
				.getLayoutParams();
		// Sets width and height to the screen width, making the preview a square.
		layoutParams.width = screenWidth;
		layoutParams.height = screenWidth;
		imagePreview = (ImageView) findViewById(R.id.iv_preview_image);
		videoPreview = (TextureVideoView) findViewById(R.id.tv_preview_video);
		friendGrid = (GridView) findViewById(R.id.gv_friend_list);

		friendAdapter = new FriendListAdapter(this);
		friendGrid.setAdapter(friendAdapter);
		friendGrid.setOnItemClickListener(null);
		friendAdapter.notifyDataSetChanged();

		sendButton = (ImageButton) findViewById(R.id.ib_send);
		sendButton.setOnClickListener(this);

		editorLayout = (RelativeLayout) findViewById(R.id.rl_editor);
		bottomBar = (LinearLayout) findViewById(R.id.ll_dark_bottombar);

		if (fromMode == 2) {
			imagePreview.setVisibility(View.GONE);
			videoPreview.setVisibility(View.VISIBLE);
		} else {
			imagePreview.setVisibility(View.VISIBLE);
			videoPreview.setVisibility(View.GONE);
		}

		// Inserted at index 0 of the editor layout so it sits beneath the editor's other children,
		// and sized to the full screen.
		paintView = new DrawingView(this, this);
		editorLayout.addView(paintView, 0);
		paintView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

		saveButton = (ImageView) findViewById(R.id.ivSave);
		saveButton.setOnClickListener(this);
		textButton = (ImageView) findViewById(R.id.ivText);
		textButton.setOnClickListener(this);
		colorButton = (ImageView) findViewById(R.id.ivColor);
		colorButton.setOnClickListener(this);
		undoButton = (ImageView) findViewById(R.id.ivUndo);
		undoButton.setOnClickListener(this);

		colorPicker = (ColorPickerView) findViewById(R.id.color_picker);
		colorPicker.setOnColorChangedListener(this);
		colorPreview = (CircleImageView) findViewById(R.id.color_button);
		textInput = (EditText) findViewById(R.id.et_share);

		textInput.setOnClickListener(new ShareToggleClickListener(this));
		imagePreview.setOnClickListener(new ShareClickListener(this));
		
		// The bottom bar is hidden when the capture result's mode is 1, and in every video share.
		if(takePictureResult != null){
			if (takePictureResult.mode == 1) {
				bottomBar.setVisibility(View.GONE);
			}
		}
		
		if(fromMode == 2){
			bottomBar.setVisibility(View.GONE);
		}
	}

	private void initFriendList() {
		Log.d(TAG, "initialFriendList()");

		FriendPojo currentFriend = MyApplication.getInstance()
				.getCurrentFriend();
		// A friend preset on the application is moved to the front and preselected, any entry with
		// the same user id is dropped, and the preset is cleared so it applies only once.
		if (currentFriend != null) {
			Log.d(TAG, "reset tofriend");
			List<FriendPojo> newFriendList = new ArrayList<FriendPojo>();
			newFriendList.add(currentFriend);
			selectedFriends.add(currentFriend);
			for (FriendPojo friend : friendList) {
				String userId = friend.getUserId();
				String currentUserId = currentFriend.getUserId();
				if (userId != null && userId.equals(currentUserId)) {
					continue;
				}
				newFriendList.add(friend);
			}

			friendList = newFriendList;

			MyApplication.getInstance().setCurrentFriend(null);
		}
		// One placeholder of item type 200 follows the real friends, and the padding below counts
		// it.
		addPlaceholderAtEnd(friendList, 200);
		// fill up the last grid row and add one more empty row
		int bottomOffset = 4 - friendList.size() % 4;
		int offset =  4 + bottomOffset;
		if( offset == 8)
			offset = 4;
		for (int i = 0; i < offset; i++) {
			addPlaceholderAtEnd(friendList, 201);
		}
		
		if (takePictureResult != null && takePictureResult.mode == 1) {
			// Prepended after the padding, so in mode 1 the total is one more than a multiple of
			// four.
			addPlaceholderAtStart(friendList, 202);
		}

		friendAdapter.notifyDataSetChanged();

		updateReceiverLabel();
	}

	private void addPlaceholderAtEnd(List<FriendPojo> list, int itemViewType) {
		list.add(new FriendPojo("", "", "", "", "", false,0, itemViewType));
	}
	
	private void addPlaceholderAtStart(List<FriendPojo> list, int itemViewType) {
		list.add(0, new FriendPojo("", "", "", "", "", false,0, itemViewType));
	}

	private void updateReceiverLabel() {
		if (ListUtils.isEmpty(selectedFriends)) {
			sendButton.setVisibility(View.GONE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
			// Appends each selected name, preceded by a space, onto the existing string without
			// clearing it first.
			for (int i = 0; i < selectedFriends.size(); i++) {
				receiverNames += " " + selectedFriends.get(i).getUserName();
			}
		}
	}

	void addReceiver(FriendPojo friend) {
		// Friends that ObjectUtils reports as empty are ignored, leaving the selection untouched.
		if (!ObjectUtils.isEmpty(friend)) {
			selectedFriends.add(friend);
			updateReceiverNames(true, friend);
		}
	}

	void removeReceiver(FriendPojo friend) {
		if (!ObjectUtils.isEmpty(friend)) {
			selectedFriends.remove(friend);
			updateReceiverNames(false, friend);
		}
	}

	private void updateReceiverNames(boolean add, FriendPojo friend) {
		// Button visibility follows whether anything is still selected after the list change made
		// by the caller.
		if (ListUtils.isEmpty(selectedFriends)) {
			sendButton.setVisibility(View.GONE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
		}

		if (!ObjectUtils.isEmpty(friend)) {

			if (add) {
				receiverNames += friend.getUserName() + " ";
			} else {
				receiverNames = receiverNames.replace(friend.getUserName(), "");
			}
		}
	}

	final void sendShare() {
		long currentTimeMillis = System.currentTimeMillis();
		int timeSpace = 200;
		// Example: a send accepted at t=0 blocks a repeat tap at t=150; a tap at t=200 goes
		// through.
		if (currentTimeMillis - lastUpImageTime < timeSpace) {
			return;
		}
		lastUpImageTime = currentTimeMillis;
		String selectedPath;
		int queueType;
		// upload type: 29959 shares a video, 29958 shares a picture
		if(fromMode == 2){
			selectedPath = videoList.get(0);
			queueType = 29959;
		}else{
			queueType = 29958;
			// The text input and color picker are put away before the preview is rendered to a
			// file.
			hideTextInput();
			resetToolbar();
			captureScreenshot();

			// In picture mode, a send with no recipients stops here after the capture; video mode
			// continues with any count.
			if (ListUtils.isEmpty(selectedFriends)) {
				return;
			}

			// Falls back to the original image path when no capture file exists.
			if (tempImageFile != null) {
				selectedPath = tempImageFile.getAbsolutePath();
			} else {
				selectedPath = imageUrl;
			}
		}
		int receiverSize = selectedFriends.size();
		// Counts 1 to 9 are reported as themselves; any other count, including 0 in video mode, is
		// reported as 10+.
		if (receiverSize > 0 && receiverSize < 10) {
			HashMap<String, String> kEvent = new HashMap<String, String>();
			kEvent.put("接收人数", String.valueOf(receiverSize));
			MobclickAgent.onEvent(this, "kEventReceiverCount", kEvent);
		} else {
			HashMap<String, String> kEvent = new HashMap<String, String>();
			kEvent.put("接收人数", "10+");
			MobclickAgent.onEvent(this, "kEventReceiverCount", kEvent);
		}
		
		SendMessageUpImageListener sendMessageUpImageListener = new SendMessageUpImageListener(
				selectedFriends, selectedPath, fromMode,meta);

		// The upload runs on its own thread, and the Handler created here on the UI thread lets
		// results be posted back to it.
		ImageUploadThread upImageThread = new ImageUploadThread(sendMessageUpImageListener,
				queueType, selectedPath, new Handler());
		upImageThread.start();

		// The sending animation starts as soon as the thread is launched, without waiting for the
		// upload to finish.
		startZhangyuAnimation(null);
	}

	final void exit() {
		finish();
	}


	private void showTextInput() {
		if (!textInputShown) {
			textInput.setEnabled(true);
			
			showKeyboard();
			textInputShown = true;
		}
	}

	final void hideTextInput() {
		// The flag makes repeated calls no-ops; the field is disabled before the keyboard is
		// hidden.
		if (textInputShown) {
			textInput.setEnabled(false);

			hideKeyboard();
			textInputShown = false;
		}
	}

	private void saveToGallery() {
		// Re-renders the preview so the file saved to the gallery matches what is on screen.
		captureScreenshot();

		File mediaFile = MediaFileFactory
				.createPhotoFile();
		if (tempImageFile != null) {
			ContentResolver contentResolver = getApplicationContext()
					.getContentResolver();
			// The capture is copied into a new photo file and registered with MediaStore, with its
			// path and size, so gallery apps list it.
			FileUtil.copyFile(tempImageFile.getAbsolutePath(),mediaFile.getAbsolutePath());
			
			Uri baseUri = Images.Media.EXTERNAL_CONTENT_URI;
			ContentValues val = new ContentValues(7);
			val.put(Images.Media.TITLE, "疯拍图片");
			val.put(Images.Media.DISPLAY_NAME, mediaFile.getName());
			val.put(Images.Media.DATE_TAKEN, new Date().getTime());
			val.put(Images.Media.MIME_TYPE, "image/jpeg");
			val.put(MediaColumns.DATA, mediaFile.getAbsolutePath());
			// Read after the copy, so the recorded size is that of the copied file.
			val.put(MediaColumns.SIZE, mediaFile.length());

			contentResolver.insert(baseUri, val);
			AppUtils.showToast("图片已经保存到本地图库");
		}

	}

	protected void captureScreenshot() {

		// The bottom bar is hidden while the container is drawn, then shown again unless the
		// capture result's mode is 1.
		bottomBar.setVisibility(View.GONE);
		
		View view = previewContainer;
		// The bitmap takes the container's current size, so the container must already be laid
		// out; createBitmap rejects a zero width or height.
		Bitmap drawingCache = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(drawingCache);
		view.draw(canvas);

		if (takePictureResult != null && takePictureResult.mode == 1) {
			bottomBar.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}

		tempImageFile = MediaFileFactory
				.createImageFile();
		// Any file already at that path is removed before the new JPEG is written.
		if (tempImageFile.exists()) {
			tempImageFile.delete();
		}
		try {
			FileOutputStream fout = new FileOutputStream(tempImageFile);
			// JPEG at quality 85; a write failure is only logged, and tempImageFile still points
			// at the file path.
			drawingCache.compress(Bitmap.CompressFormat.JPEG, 85, fout);
			fout.flush();
			fout.close();
			Log.d(TAG, "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The pixel buffer is freed as soon as the file is written.
		if (drawingCache != null && !drawingCache.isRecycled()) {
			drawingCache.recycle();
		}
		
	}

	private void showColorPicker() {
		Log.d(TAG, "showColorPicker()");
		textButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
		colorPicker.setVisibility(View.VISIBLE);
		
		if(paintView != null){
			// The paint view decides whether the undo button shows, while resetToolbar always
			// hides it.
			paintView.updateUndoVisibility();
		}
		
		colorPreview.setVisibility(View.VISIBLE);
		colorPickerShown = true;
	}

	private void resetToolbar() {
		colorPickerShown = false;
		textButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);

		undoButton.setVisibility(View.GONE);
		colorPicker.setVisibility(View.GONE);
		colorPreview.setVisibility(View.GONE);
	}

	private void configurePaint(Paint p) {
		p.setAntiAlias(true);
		p.setDither(true);
		// The default is opaque red, and the color preview is set to match.
		p.setColor(0xFFFF0000);
		
		setPreviewColor(0xFFFF0000);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeCap(Paint.Cap.ROUND);

		// Rounded joins and caps with a 12-pixel stroke give smooth free-hand lines.
		p.setStrokeWidth(12);
	}

	@Override
	public void onClick(View btn) {
		switch (btn.getId()) {
		case R.id.ib_send:
			sendShare();
			break;

		case R.id.ivSave:
			resetToolbar();
			hideTextInput();
			saveToGallery();
			break;

		case R.id.ivText:
			if (!textInputShown) {
				resetToolbar();
				showTextInput();
			} else {
				hideTextInput();
			}
			break;

		case R.id.ivColor:
			if (!colorPickerShown) {
				hideTextInput();
				showColorPicker();
			} else {
				resetToolbar();
			}
			break;

		case R.id.ivUndo:
			undoDraw();
			break;

		default:
			break;
		}
	}


	@Override
	public void onValue(int newValue) {
		Log.d(TAG, "color: " + newValue);
		// Rebuilds the paint with the defaults, including resetting the preview to red, then
		// overrides both with the chosen color.
		paint = new Paint();
		configurePaint(paint);
		paint.setColor(newValue);
		setPreviewColor(newValue);
	}

	public void setPreviewColor(int color) {
		int width = 1;
		int height = 1;
		// A single-pixel bitmap of the color that the circular view stretches to fill; RGB_565
		// drops any alpha.
		int[] colors = { color };
		Bitmap colorBitmap = Bitmap.createBitmap(colors, width, height,
				Bitmap.Config.RGB_565);
		colorPreview.setImageBitmap(colorBitmap);
	}

	private ImageView loadingImage;

	
	private void initLoadingAnimation() {
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

		loadingLayout = (LinearLayout) findViewById(R.id.ll_sending);
		slideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_from_top);

		slideAnimation.setAnimationListener(new ShareAnimationListener(this));
		soundPlayer = SoundPlayer.getInstance();
	}

	public void startZhangyuAnimation(View v) {

		loadingImage.setVisibility(View.VISIBLE);
		
		sendButton.setVisibility(View.GONE);

		// Stopping first makes start replay the frame animation from its first frame.
		loadingAnimation.stop();
		loadingAnimation.start();

		loadingLayout.startAnimation(slideAnimation);
		// A new Timer runs PlaySendSoundTask after 400 ms on the Timer's own background thread, not
		// on the UI thread.
		Timer timer = new Timer();
		timer.schedule(new PlaySendSoundTask(this), 400);
	}

	public void showKeyboard() {
		// The field must be focusable in touch mode and hold focus before showSoftInput will open
		// the keyboard for it.
		textInput.setFocusableInTouchMode(true);
		textInput.requestFocus();
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(textInput,
				InputMethodManager.SHOW_IMPLICIT);
	}

	public void hideKeyboard() {
		// Focus and selection are cleared before the keyboard is hidden through the window token.
		textInput.clearFocus();
		textInput.setSelected(false);
		textInput.setSelection(0, 0);
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(
				textInput.getApplicationWindowToken(), 0);
	}

	public void undoDraw() {
		if (paintView != null) {
			paintView.undo();
		}
	}
}
