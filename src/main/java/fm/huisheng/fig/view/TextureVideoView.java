/*
 * Plays a video onto a TextureView through one MediaPlayer that this view owns. Playback needs
 * three separate conditions: a data source is set, the player has finished asynchronous
 * preparation, and the surface texture is available. A play request is remembered in
 * playRequested, and whichever of startPlayback, the prepared callback or surface availability
 * comes last actually starts the player. The state field records play, pause, stop and end, so a
 * later play resumes, restarts from zero or starts fresh. updateTextureViewSize applies a scale
 * matrix that makes the video cover the view, mirrored when asked.
 */
package fm.huisheng.fig.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import fm.huisheng.fig.MyApplication;

import java.io.IOException;

/**
 * 使用TextureView的视频播放控件，可以应用动画
 */
@TargetApi(14)
public class TextureVideoView extends TextureView implements
		TextureView.SurfaceTextureListener {

	private static final String TAG = TextureVideoView.class.getName();

	/**
	 * Package-visible so that the player listeners in this package can read and update playback
	 * alongside the view.
	 */
	MediaPlayer mediaPlayer;
	VideoEventListener listener;
	PlaybackState state;
	private boolean dataSourceSet;
	boolean prepared;
	boolean playRequested;
	/**
	 * Video size in pixels; updateTextureViewSize does nothing while either value is zero.
	 */
	float videoWidth, videoHeight;
	/**
	 * Becomes true once the surface texture is available; only then can startPlayback start the
	 * player.
	 */
	boolean surfaceReady;
	private Surface surface;
	private ScaleType scaleType;

	public TextureVideoView(Context context) {
		super(context);
		init();
	}

	public TextureVideoView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public TextureVideoView(Context context, AttributeSet attr,
							int defaultStyle) {
		super(context, attr, defaultStyle);
		init();
	}

	private void init() {
		initPlayer();
		setScaleType(ScaleType.CENTER_CROP);
		setSurfaceTextureListener(this);
	}

	public void setScaleType(ScaleType scaletype) {
		this.scaleType = scaletype;
	}
	
	/**
	 * The TextureView first stretches the video to fill the view, and this matrix then undoes the
	 * distortion. Take a 480x640 video on a 1080x1080 view: sx is 1 and sy is 640/480, about 1.33.
	 * On a square view this restores the video's aspect ratio. With CENTER_CROP the pivot is (540,
	 * 540), so the overflow is cropped equally at the top and bottom.
	 */
	public void updateTextureViewSize(int rotationChange) {
        Log.d(TAG,"updateTextureViewSize");
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        Log.d(TAG, "video-width:" + videoWidth + "| video-height:" + videoHeight + " | viewWidth:" + viewWidth + " | viewHeight:" + viewHeight);
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }


        float sx; 
        float sy; 
        
        
        // The shorter side keeps its size and the longer side grows by the aspect ratio, so the
        // video always overflows the view and is never letterboxed.
        if(videoWidth < videoHeight)
        {
        	sx = 1;
        	sy = videoHeight / videoWidth;
        }
        else
        {
        	sx = videoWidth/videoHeight;
        	sy = 1; 
        }

        
    	float px = 0; 
        float py = 0;

        // pivot points are whole pixels
        switch(scaleType){
        // A top-left pivot keeps that corner fixed, so the overflow is cut from the bottom or
        // right. BOTTOM keeps the bottom-right corner fixed instead.
        case TOP:
        	px = 0;
        	py = 0;
            
            break;
        case BOTTOM:
        	px = (int) viewWidth;
        	py = (int) viewHeight;
            
            break;    
        case CENTER_CROP:
        	px = (int) (viewWidth/2);
        	py = (int) (viewHeight/2);
        	break;    
        default:
        	px = (int) (viewWidth/2);
        	py = (int) (viewHeight/2);
        	break;
        
        }
        
        Matrix matrix= new Matrix();
        // 1 mirrors the video horizontally
        if(rotationChange == 1)
        {
        	matrix.setScale(-sx, sy, px, py);
        }
        else
        {
        	matrix.setScale(sx, sy, px, py);
        }
        
        // The matrix is built fresh each time, so each call replaces the previous transform
        // instead of adding to it.
        setTransform(matrix);
    }
	
	/**
	 * Creates the player on first use and otherwise resets it to idle, ready for a new data
	 * source. Clearing prepared and playRequested stops an earlier play request from carrying over
	 * to the next clip.
	 */
	public void initPlayer() {
		Log.d(TAG, "[cache] initPlayer");
		if(mediaPlayer == null)
		{
			mediaPlayer = new MediaPlayer();
			Log.d(TAG, "[cache]new MediaPlayer()");
		}
		else
		{
			mediaPlayer.reset();
			Log.d(TAG, "[cache]mMediaPlayer.reset()");
		}

		prepared = false;
		playRequested = false;
		state = PlaybackState.UNINITIALIZED;
	}
	
	/**
	 * Unless the app-wide state is 1, this releases the current player and creates a new one on
	 * the same surface. FigViewer sets that state to 1 right after calling this, so following
	 * videos keep the player.
	 */
	public void getNewMediaPlayerAfterUsedByOtherActivity(){
		if(MyApplication.getInstance().getState() == 1)
		{
			return;
		}
		else
		{
			if(mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = new MediaPlayer();
			// 新的播放器也要画到本控件的Surface上，否则只有声音没有画面
			if (surface != null) {
				mediaPlayer.setSurface(surface);
			}
			prepared = false;
			state = PlaybackState.UNINITIALIZED;
		}
	}

	/**
	 * Resets the player, sets a file path and starts asynchronous preparation; an IOException is
	 * only logged, and preparation never begins.
	 */
	public void setDataSource(String filePath, int rotationChange) {
		initPlayer();
		try {
			mediaPlayer.setDataSource(filePath);
			dataSourceSet = true;
			prepare(rotationChange);
		} catch (IOException e) {
			logMessage(e.getMessage());
		}
	}
	
	public void setDataSource(Context context, Uri videoUri, int rotationChange) {
		initPlayer();
		try {
			mediaPlayer.setDataSource(context, videoUri);
			dataSourceSet = true;
			prepare(rotationChange);
		} catch (IOException e) {
			logMessage(e.getMessage());
		}
	}

	private void prepare(int rotationChange) {
		try {
			// Each clip gets new listeners bound to this view; the size listener also receives the
			// mirror flag.
			mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this, rotationChange));
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
			mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
			
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));

		} catch (IllegalArgumentException e) {
			logMessage(e.getMessage());
		} catch (SecurityException e) {
			logMessage(e.getMessage());
		} catch (IllegalStateException e) {
			logMessage(e.toString());
		}
	}

	/**
	 * Unlike startPlayback, this returns without recording a play request while the video is
	 * already playing.
	 */
	public void play() {
		if (state != PlaybackState.PLAY) {
			Log.d(TAG, "try play: PLAY");
			startPlayback();
		} else {
			Log.d(TAG, "try play: NOT PLAY BECAUSE IS PLAYING");
		}
	}

	public void startPlayback() {
		if (!dataSourceSet) {
			logMessage("play() was called but data source was not set.");
			return;
		}

		// This is set before the prepared and surface checks. If either condition is missing,
		// VideoPreparedListener or onSurfaceTextureAvailable calls back here once the last one is
		// met.
		playRequested = true;

		if (!prepared) {
			logMessage("play() was called but video is not prepared yet, waiting.");
			return;
		}

		if (!surfaceReady) {
			logMessage("play() was called but view is not available yet, waiting.");
			return;
		}

		if (state == PlaybackState.PLAY) {
			logMessage("play() was called but video is already playing.");
			return;
		}

		// A pause resumes from the current position.
		if (state == PlaybackState.PAUSE) {
			logMessage("play() was called but video is paused, resuming.");
			state = PlaybackState.PLAY;
			mediaPlayer.start();
			return;
		}

		// An ended or stopped video seeks to 0 first, so playback begins from the start.
		if ((state == PlaybackState.END) || (state == PlaybackState.STOP)) {
			logMessage("play() was called but video already ended, starting over.");
			state = PlaybackState.PLAY;
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			return;
		}

		state = PlaybackState.PLAY;
		mediaPlayer.start();
	}

	public void stop() {
		if (state == PlaybackState.STOP) {
			logMessage("stop() was called but video already stopped.");
			return;
		}

		if (state == PlaybackState.END) {
			logMessage("stop() was called but video already ended.");
			return;
		}

		// Seeking to 0 happens only if the player is playing; a paused player is marked stopped
		// but keeps its position until startPlayback seeks it back.
		state = PlaybackState.STOP;
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.seekTo(0);
		}
	}
	
	/**
	 * Plays the current video again from the start.
	 */
	public void replay() {
		// If the state is END, stop returns early, and startPlayback's END branch still seeks to 0
		// before starting.
		stop();
		startPlayback();
	}

	public void release()
	{
		if (state != PlaybackState.STOP) {
			stop();
		}
		// After this, mediaPlayer is null, so initPlayer must create a new player before any other
		// method that uses it.
		mediaPlayer.release();
		mediaPlayer = null;
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	static void logMessage(String message) {
		Log.d(TAG, message);
	}

	public void setListener(VideoEventListener videoEventListener) {
		this.listener = videoEventListener;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		Surface s = new Surface(surface);
		mediaPlayer.setSurface(s);
		// The Surface is kept so that a replacement player from
		// getNewMediaPlayerAfterUsedByOtherActivity can also draw on it.
		this.surface = s;
		surfaceReady = true;

		// This covers the case where the surface is the last of the three conditions to arrive.
		if (dataSourceSet && playRequested && prepared) {
			logMessage("View is available and play() was called.");
			startPlayback();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false leaves releasing the SurfaceTexture to the application rather than to
		// the view.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
