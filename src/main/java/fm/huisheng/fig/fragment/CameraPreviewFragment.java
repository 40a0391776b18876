/*
 * Shows a live camera preview sized to the screen width and lets the user switch cameras, toggle
 * the flash, take a photo on tap and record video on long press. Work is split across three modes
 * held in `mode`: 0 is plain preview, 1 shows the face outline and shoot controls, and 2 is
 * recording, where the tab bar is hidden. onCreateView reads the screen size, opens the camera
 * through setUpCamera (which picks preview and picture sizes and rotation), builds the views and
 * calls switchMode(0). onResume reopens the camera and attaches it to the surface, while onPause
 * and surfaceDestroyed release it. Clicks, tips, flash and sharing all read the shared `camera`,
 * `cameraId`, `mode`, `flashOn` and `tipStep` fields.
 */
package fm.huisheng.fig.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.FpShareActivity;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.fragment.camera.VideoRecorder;
import fm.huisheng.fig.pojo.FaceTemplate;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.CameraHelper;
import fm.huisheng.fig.util.CameraInfoHolder;
import fm.huisheng.fig.util.TipPreferences;
import fm.huisheng.fig.view.CaptureButton;
import fm.huisheng.fig.view.FigVideoRecorderStatusBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as its own SurfaceHolder callback, so surface creation and destruction drive when the
 * preview starts and when the camera is released, and as the click listener for every control
 * wired in initButtons.
 */
public class CameraPreviewFragment extends FpMainFragment implements SurfaceHolder.Callback,
        View.OnClickListener {
    public static final String TAG = CameraPreviewFragment.class.getSimpleName();
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
    /**
     * Preview heights below this value are the only ones for which chooseOptimalPictureSize
     * returns a picture exactly twice the preview size.
     */
    private static int MAX_PREVIEW_HEIGHT = 640;
    SurfaceHolder surfaceHolder = null;

    protected Context context;

    // screen size
    int screenWidth;
    private int screenHeight;

    int topBarHeight;

    // views
    private Button flashButton;
    private Button photoButton;
    private Button switchCameraButton;
    private CaptureButton captureButton;
    private LinearLayout photoModeLayout;
    private LinearLayout hintLayout;
    private LinearLayout videoLayout;
    private LinearLayout videoModeLayout;
    private LinearLayout previewFrame;
    private LinearLayout shootLayout;
    private LinearLayout shootButtonLayout;
    private LinearLayout switchLayout;
    private LinearLayout shareLayout;
    private LinearLayout toolbarLayout;
    ImageButton shareButton;
    private ImageButton photoModeButton;
    private ImageButton cancelButton;
    private ImageButton videoModeButton;
    TextView modeLabel;
    private TextView sendToText;
    FigVideoRecorderStatusBar recordStatusBar;

    SurfaceView surfaceView;
    private ImageView outlineView;

    ImageView resendIcon;

    int surfaceHeight;
    private int surfaceWidth;

    Camera camera;
    private CameraHelper cameraManager;
    /**
     * Stays -1 until setUpCamera first works out the orientation for an opened camera;
     * getCameraRotation reads it.
     */
    private int displayOrientation = -1;
    /**
     * -1 makes setUpCamera choose a camera itself, preferring the front one; after that it holds
     * the id last passed to setUpCamera, even if opening that camera failed.
     */
    private int cameraId = -1;

    private int previewWidth, previewHeight;
    private int outlineHeight = 0;

    protected ProgressDialog progressDialog = null;

    // state of photo/video shooting
    private boolean flashOn;
    /**
     * 0 = preview, 1 = outline/shoot mode, 2 = recording; it starts at 0, so the first
     * switchMode(0) changes nothing and the layout's initial visibility stays in place.
     */
    int mode;
    /**
     * While true, onClick ignores every tap.
     */
    boolean clickLocked = false;
    private long lastShotTime = 0;
    /**
     * Tip progress: 0 = no tip yet, 1 = first tip showing, 2 = second tip shown; switchMode reads
     * it to move from the first tip to the second.
     */
    int tipStep = 0;
    FaceTemplate faceTemplate;

    private int retryCount = 0;
    /**
     * Failed sends; showResendDialog only ever offers the first entry.
     */
    List<SendingQueueData> pendingQueue;

    private LocalBroadcastManager broadcastManager;
    private PreviewRefreshReceiver alertReceiver;
    private BroadcastReceiver cameraStateReceiver;

    public static CameraPreviewFragment newInstance() {
        Bundle args = new Bundle();
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CameraPreviewFragment() {
    }

    /**
     * Ignores the bundle, so the empty Bundle built in newInstance is never kept.
     */
    @Override
    public void setArguments(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because readScreenSize, setUpCamera and getCameraRotation cast it to
        // Activity.
        context = getActivityOrDefault();

        broadcastManager = LocalBroadcastManager.getInstance(context);
        alertReceiver = new PreviewRefreshReceiver(this);
        broadcastManager.registerReceiver(alertReceiver, new IntentFilter("fm.fig.BROADCAST_SHOW_ALERT"));
        cameraStateReceiver = new CameraReceiver(this);
        broadcastManager.registerReceiver(cameraStateReceiver, new IntentFilter("fm.fig.BROADCAST_CAM_CHANGE_STATE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are registered together in onCreate, so checking one of them is enough to
        // know both can be unregistered.
        if (broadcastManager != null && alertReceiver != null) {
            broadcastManager.unregisterReceiver(alertReceiver);
            broadcastManager.unregisterReceiver(cameraStateReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_camera_preview, container, false);

        sendToText = (TextView) view.findViewById(R.id.sendtext_text);

        // Height of the top bar in pixels; the tip layouts use the same 48 dp offset directly.
        topBarHeight = (int) AppUtils.dpToPx(48);
        Log.d(TAG, "topbar height : " + topBarHeight);

        // Must run before setUpCamera and initViews, since preview-size selection and the preview
        // frame size both depend on screenWidth and screenHeight.
        readScreenSize();

        cameraManager = new CameraHelper(context);

        // With cameraId still -1, this chooses and opens a camera and fills previewWidth and
        // previewHeight, which initSurface needs later in onResume.
        setUpCamera(cameraId);

        initViews(view);
        initButtons(view);
        addLayoutListener(view);
        startLoadingTask();

        switchMode(0);

        return view;
    }

    /**
     * Reads the display size in pixels through the host activity's window manager; the context
     * must be an Activity.
     */
    public void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Sizes the preview frame and outline to the screen width and hooks the recording status bar
     * to RecorderStatusListener.
     */
    public void initViews(View view) {
        toolbarLayout = (LinearLayout) view.findViewById(R.id.tool_bar);
        previewFrame = (LinearLayout) view.findViewById(R.id.preview_frame);

        // square by default, shorter on short screens
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) previewFrame.getLayoutParams();
        frameParams.height = screenWidth;
        frameParams.width = screenWidth;

        // Short screens get a shorter frame: 1080x1920 has a ratio of 1.78 and keeps a 1080x1080
        // frame, while 720x1152 has a ratio of exactly 1.6 and gets a frame 48 dp shorter than 720
        // px.
        if (screenHeight != 0 && (float)screenHeight / screenWidth <= 1.6) {
            frameParams.height = (int) (screenWidth - AppUtils.dpToPx(48));

            toolbarLayout.setBackgroundResource(R.color.titlebar_bkg_short_screen);
        }

        // outlineHeight records the frame height actually used, so showTip1 and showTip2 can place
        // tips just below the frame.
        outlineHeight = frameParams.height;

        outlineView = (ImageView) view.findViewById(R.id.video_shoot_outline);
        LinearLayout.LayoutParams outlineParams = (LinearLayout.LayoutParams) outlineView.getLayoutParams();
        // The outline stays a full square even when the frame was shortened.
        outlineParams.height = screenWidth;
        outlineParams.width = screenWidth;

        recordStatusBar = (FigVideoRecorderStatusBar) view.findViewById(R.id.status_bar);
        recordStatusBar.setOnTimeListener(new RecorderStatusListener(this));
    }

    /**
     * Defers tip display to a global layout listener, because the tip offsets need measured view
     * heights.
     */
    public void addLayoutListener(final View view) {
        final TipPreferences preferences = TipPreferences.getInstance();

        view.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewTipLayoutListener(this, preferences, view));
    }

    /**
     * Marks step 1, inflates the tip stub on first use, and anchors the tip 72 dp above the bottom
     * of the preview frame, counting the 48 dp top bar.
     */
    void showTip1(final View view) {
        Log.d(TAG, "showTip1");
        tipStep = 1;
        ViewStub stub = (ViewStub) view.findViewById(R.id.preview_tip_hint1);
        if (stub != null) {
            stub.inflate();
        }

        FrameLayout tipFrame = (FrameLayout) view.findViewById(R.id.preview_tip_frame);
        // make the animation
        Animation bottomToTop = AnimationUtils.loadAnimation(getActivityOrDefault(), R.anim.bottom_to_top);
        tipFrame.setAnimation(bottomToTop);
        bottomToTop.startNow();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipFrame.getLayoutParams();
        params.topMargin = (int) (AppUtils.dpToPx(48) + outlineHeight - AppUtils.dpToPx(72));
        params.leftMargin = (int) AppUtils.dpToPx(5);

        // Clicking the first tip is routed to PreviewTipClickListener with the root view, so it
        // can move the flow on.
        tipFrame.removeCallbacks(null);
        tipFrame.setOnClickListener(new PreviewTipClickListener(this, view));
    }

    /**
     * Shows the second tip, about tap-to-shoot and long-press-to-record, centred in the space
     * below the preview, and records in TipPreferences that it was shown.
     */
    void showTip2(final View view) {
        Log.d(TAG, "showTip2");
        tipStep = 2;

        TipPreferences preferences = TipPreferences.getInstance();
        preferences.markTipShown("preview_tip_step2");

        ViewStub stub = (ViewStub) view.findViewById(R.id.preview_tip_hint1);
        if (stub != null) {
            stub.inflate();
        }

        TextView title = (TextView) view.findViewById(R.id.preview_tip_title);
        TextView subtitle = (TextView) view.findViewById(R.id.preview_tip_subtitle);

        FrameLayout tipFrame = (FrameLayout) view.findViewById(R.id.preview_tip_frame);
        tipFrame.setVisibility(View.VISIBLE);

        title.setText("单击拍照，长按录视频");
        subtitle.setText("拍出你最疯的一面");

        // Worked at 1 dp = 1 px with a 1080 px frame in a 1920 px view: previewBottom = 48+1080+48
        // = 1176, availableSpace = 744, center = 372, topMargin = 372 - 85/2 = 329.5, final margin
        // = 1176 + 329.5 - 78 = 1427.
        int previewBottom = (int) (AppUtils.dpToPx(48) + outlineHeight + AppUtils.dpToPx(48));
        int availableSpace = view.getHeight() - previewBottom;
        int center = (availableSpace / 2);
        float captureHeight = AppUtils.dpToPx(48 + 37);
        float topMargin = center - captureHeight / 2;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipFrame.getLayoutParams();
        params.topMargin = (int) (previewBottom + topMargin - AppUtils.dpToPx(48 + 30));

        Animation bottomToTop = AnimationUtils.loadAnimation(getActivityOrDefault(), R.anim.bottom_to_top);
        tipFrame.setAnimation(bottomToTop);
        bottomToTop.startNow();

        tipFrame.removeCallbacks(null);
        tipFrame.setOnClickListener(new PreviewClickListener(this));
    }

    /**
     * Hides and empties the tip wrapper when it exists; getView() must be non-null, so this is
     * only valid while the view exists.
     */
    final void hideTip() {
        LinearLayout tipFrame = (LinearLayout) getView().findViewById(R.id.preview_tip_wrapper);
        if (tipFrame != null) {
            tipFrame.setVisibility(View.GONE);
            tipFrame.removeAllViewsInLayout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Chooses between two paths: a missing surface holder (first start, or after surfaceDestroyed)
     * means the camera is started from surfaceCreated, otherwise the surface still exists and the
     * preview is restarted here.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onPageStart(CameraPreviewFragment.class.getSimpleName());
        // On first resume the camera opened in onCreateView is already set, so only initSurface
        // runs; flash is reset only when the camera had to be reopened.
        if (surfaceHolder == null) {
            if (camera == null) {
                setUpCamera(cameraId);
                turnOffFlash();
            }
            initSurface();
        } else {
            // Show the preview on the screen
            setUpCamera(cameraId);
            if (camera != null) {
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 切换到拍照页时刷新"发送给"
    public void activate() {
        updateSendToText();
    }

    /**
     * Shows the current friend's user name after the send-to prefix, or clears the text when there
     * is no friend or no name; it does nothing before the view is created.
     */
    public void updateSendToText() {
        if (sendToText != null) {
            if (MyApplication.getInstance().getCurrentFriend() != null && MyApplication.getInstance().getCurrentFriend().getUserName() != null) {
                sendToText.setText("发送给" + MyApplication.getInstance().getCurrentFriend().getUserName());
            } else {
                sendToText.setText("");
            }
        }
    }

    /**
     * Releasing on every pause frees the camera for other apps; onResume reopens it.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPageEnd(CameraPreviewFragment.class.getSimpleName());
        // stop the preview and release the camera temporarily
        releaseCamera();
    }

    /**
     * Needs getView() and the preview size; surfaceCreated fires later and starts the preview.
     */
    private void initSurface() {
        // init the surface view
        surfaceView = (SurfaceView) getView().findViewById(R.id.surfaceView);
        adjustSurfaceSize();
        surfaceHolder = surfaceView.getHolder();
        // Push-buffer type is what older Android versions need for a camera preview surface; newer
        // versions set it automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    /**
     * Keeps the width at the screen width and scales the height by the preview's aspect ratio; it
     * is skipped while no preview size has been chosen.
     */
    public void adjustSurfaceSize() {
        if (previewHeight != 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            params.width = screenWidth;
            surfaceWidth = params.width;
            // The camera reports sizes in landscape but the display is portrait, so the ratio is
            // inverted: a 1280x720 preview on a 1080 px wide screen gives 1080*1280/720 = 1920 px
            // height.
            params.height = screenWidth * previewWidth / previewHeight;
            surfaceHeight = params.height;
        }
    }

    /**
     * Same sizing as adjustSurfaceSize, but using the given size and without the zero check, so
     * previewHeight 0 throws ArithmeticException.
     */
    public void adjustPreviewSize(int previewWidth, int previewHeight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = screenWidth;
        surfaceWidth = params.width;
        params.height = screenWidth * previewWidth / previewHeight;
        surfaceHeight = params.height;
    }

    /**
     * Binds every control to onClick, where they are told apart by identity; the capture button
     * also gets a long-press handler for recording.
     */
    private void initButtons(View view) {
        flashButton = (Button) view.findViewById(R.id.actionBt_flash);
        photoButton = (Button) view.findViewById(R.id.actionBt_photo);
        switchCameraButton = (Button) view.findViewById(R.id.actionBt_cam);
        captureButton = (CaptureButton) view.findViewById(R.id.actionBt_capture);
        videoModeLayout = (LinearLayout) view.findViewById(R.id.video_mode_layout);

        shootLayout = (LinearLayout) view.findViewById(R.id.shoot_layout);
        hintLayout = (LinearLayout) view.findViewById(R.id.hint_layout);
        videoLayout = (LinearLayout) view.findViewById(R.id.video_layout);

        photoModeButton = (ImageButton) view.findViewById(R.id.photo_bt);
        cancelButton = (ImageButton) view.findViewById(R.id.cancel_bt);
        videoModeButton = (ImageButton) view.findViewById(R.id.video_bt);
        shareButton = (ImageButton) view.findViewById(R.id.share_bt);

        photoModeLayout = (LinearLayout) view.findViewById(R.id.photo_mode_layout);
        shootButtonLayout = (LinearLayout) view.findViewById(R.id.shoot_bt_layout);
        switchLayout = (LinearLayout) view.findViewById(R.id.switch_layout);
        shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);

        modeLabel = (TextView) view.findViewById(R.id.mode_label);

        flashButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        resendIcon = (ImageView) view.findViewById(R.id.resend_icon);
        resendIcon.setOnClickListener(this);
        photoModeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        videoModeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        photoModeLayout.setOnClickListener(this);
        shootButtonLayout.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // A long press on the capture button starts recording through RecordingTouchHandler, while
        // a plain click takes a photo through onClick.
        captureButton.setOnLongPressListener(new RecordingTouchHandler(this));
    }

    protected void setUpCamera(int id) {
        //if there is no camera than return
        if (id == -1) {
            // With no cameras this returns with camera null and shows no dialog, unlike a failed
            // open below.
            if (cameraManager.getCameraCount() <= 0) {
                camera = null;
                return;
            }

            if (cameraManager.hasFrontCamera()) {
                id = cameraManager.findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                id = cameraManager.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        }
        // Stored before opening, so getCameraFacing and the rotation helpers use this id even if
        // opening fails.
        cameraId = id;

        camera = openCamera(id);
        Log.d(TAG, "setUpCamera()");

        // Any failure to open is treated as missing camera permission: an analytics event is sent
        // and the settings dialog is shown.
        if (camera == null) {
            Log.e(TAG, "mCameraInstance is null　and id is " + id);
            MobclickAgent.onEvent(getActivityOrDefault(), "kEventCameraNoPermission");
            showPermissionDialog();
        } else {
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("orientation", "portrait");

            // The height and width arguments are screen dimensions in portrait, while the returned
            // size is in the camera's landscape terms.
            Camera.Size camSize = chooseOptimalPreviewSize(parameters, screenHeight, screenWidth);
            previewWidth = camSize.width;
            previewHeight = camSize.height;

            Log.d(TAG, "mPreviewWidth: " + previewWidth + " mPreviewHeight: " + previewHeight
                    + " sWidth: " + screenWidth + " sHeight: " + screenHeight);

            parameters.setPreviewSize(previewWidth, previewHeight);

            // Focus mode preference: continuous picture, then auto, then continuous video; if none
            // is supported, the camera's default stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // getCameraRotation reads displayOrientation, which is -1 before the first setup and the
            // previous camera's after a switch, so it is worked out for this camera first.
            int displayOrientation = cameraManager.getDisplayOrientation((Activity) context, cameraId);
            this.displayOrientation = displayOrientation;
            parameters.setRotation(getCameraRotation());

            // Must come after previewWidth and previewHeight are set; if no size is found, the
            // camera keeps its default picture size.
            Camera.Size smallPicture = chooseOptimalPictureSize(parameters);
            if (smallPicture != null) {
                Log.d(TAG, "picture size: w" + smallPicture.width + " : h " + smallPicture.height);
                parameters.setPictureSize(smallPicture.width, smallPicture.height);
            }

            camera.setParameters(parameters);

            // those position related are only adjust this when parameters are all set.
            CameraInfoHolder info = new CameraInfoHolder();
            cameraManager.readCameraInfo(cameraId, info);

            Log.d(TAG, "currentId: " + cameraId + "orientation: " + displayOrientation);

            camera.setDisplayOrientation(displayOrientation);
        }
    }

    /**
     * The positive button goes to OpenSettingsClickListener; the dialog has no negative button.
     */
    public void showPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivityOrDefault())
                .setMessage("打开拍照权限的情况下，才能正常使用疯拍")
                .setPositiveButton("去设置", new OpenSettingsClickListener(this)).create();
        dialog.show();
    }

    /**
     * Returns the rotation in degrees for captured pictures and for the shared video.
     */
    public int getCameraRotation() {
        CameraInfoHolder info = new CameraInfoHolder();
        cameraManager.readCameraInfo(cameraId, info);

        final int rotation;

        // When the activity locks an orientation, the display's rotation index is turned into
        // degrees; otherwise the cached displayOrientation is used, mirrored for the front camera.
        if (((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            int displayOrientation = ((Activity) context).getWindowManager().getDefaultDisplay().getOrientation();
            rotation = getDisplayRotation(displayOrientation);
        } else {
            // Front camera example: displayOrientation 90 gives (360-90)%360 = 270, and 0 gives
            // 360%360 = 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (360 - displayOrientation) % 360;
            } else {
                rotation = displayOrientation;
            }
        }

        Log.d("CWAC-Camera", "setCameraPictureOrientation - setRotation(" + rotation
                + ")");

        return rotation;
    }

    /**
     * Turns a display rotation index (0-3) into a sensor-relative angle, subtracting it for the
     * front camera and adding it for the back camera.
     */
    private int getDisplayRotation(int displayOrientation) {
        CameraInfoHolder info = new CameraInfoHolder();
        cameraManager.readCameraInfo(cameraId, info);

        // the display rotation index (0-3) in degrees
        int degrees = displayOrientation * 90;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: front sensor orientation 270 at index 1 gives (270-90+360)%360 = 180; a
            // back sensor at 90 with index 1 gives (90+90)%360 = 180.
            degrees = (info.orientation - degrees + 360) % 360;
        } else {
            degrees = (info.orientation + degrees) % 360;
        }

        return (degrees);
    }

    /**
     * Reads the facing of the stored cameraId fresh on each call, so it stays correct after
     * switchCamera.
     */
    final int getCameraFacing() {
        CameraInfoHolder info = new CameraInfoHolder();
        cameraManager.readCameraInfo(cameraId, info);

        return info.facing;
    }

    // release the camera instance
    private void releaseCamera() {
        // Does nothing when no camera is open, so calling it again from onPause and
        // surfaceDestroyed is harmless.
        Log.d(TAG, "releaseCamera()");
        // stop camera preview for the next time resume
        if (camera != null) {
            camera.stopPreview();
            // release the camera for use by other applications
            camera.release();
            camera = null;
        }
    }

    /**
     * Turns any exception from opening into a null return, which setUpCamera treats as a
     * permission problem.
     */
    private Camera openCamera(int id) {
        Camera camera = null;

        try {
            camera = cameraManager.openCamera(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return camera;
    }

    /**
     * Matches sizes by width and height values, so sizes from the preview and picture lists can be
     * compared.
     */
    private boolean containsSize(List<Camera.Size> list, Camera.Size size) {
        for (Camera.Size s : list) {
            if (s.width == size.width && s.height == size.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a preview size in four passes, each looser than the last, favouring a height closest
     * to the screen width; returns null only when the camera lists no preview sizes.
     */
    public Camera.Size chooseOptimalPreviewSize(Camera.Parameters params, int sHeight, int sWidth) {

        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        List<Camera.Size> pSizes = params.getSupportedPictureSizes();


        if (sizes != null) {
            Camera.Size bestPreSize = null;
            double minHeightDiff = Double.MAX_VALUE;

            for (Camera.Size size : sizes) {
                Log.d(TAG, "testing Preview size: w " + size.width + " h " + size.height);
            }

            // Ratios are tried in order 4:3, 16:9, then the screen's own ratio, and the first
            // ratio with any match wins, even if a later ratio would be a closer fit.
            double[] tryArray = {(double) 4 / 3, (double) 16 / 9, (double) sHeight / sWidth};
            for (double targetRatio : tryArray) {
                for (Camera.Size size : sizes) {
                    double ratio = (double) size.width / size.height;

                    // Sizes wider than twice the screen height are skipped in the first three
                    // passes.
                    if ((double) size.width / sHeight > 2) {
                        continue;
                    }

                    if (Math.abs(ratio - targetRatio) > 0.01) {
                        continue;
                    }

                    // Example on a 1080x1920 screen: 1440x1080 has ratio 1.333 (matching 4:3),
                    // width 1440/1920 = 0.75, and height difference 0, so it is returned from this
                    // pass if 1440x1080 is also a supported picture size.
                    if (Math.abs(size.height - sWidth) < minHeightDiff && containsSize(pSizes, size)) {
                        bestPreSize = size;
                        minHeightDiff = Math.abs(size.height - sWidth);
                    }
                }

                if (bestPreSize != null) {
                    return bestPreSize;
                }
            }

            // Same search without the requirement that the size also be a picture size;
            // minHeightDiff is still at its maximum here because it only changes when a size is
            // chosen.
            for (double targetRatio : tryArray) {
                for (Camera.Size size : sizes) {
                    double ratio = (double) size.width / size.height;

                    if ((double) size.width / sHeight > 2) {
                        continue;
                    }

                    if (Math.abs(ratio - targetRatio) > 0.01) {
                        continue;
                    }

                    if (Math.abs(size.height - sWidth) < minHeightDiff) {
                        bestPreSize = size;
                        minHeightDiff = Math.abs(size.height - sWidth);
                    }
                }

                if (bestPreSize != null) {
                    return bestPreSize;
                }
            }

            // Third pass ignores the aspect ratio and keeps only the width limit.
            if (bestPreSize == null) {
                Log.d(TAG, "Cannot find the one match the aspect ratio, ignore the requirement ");
                minHeightDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {

                    if ((double) size.width / sHeight > 2) {
                        continue;
                    }

                    if (Math.abs(size.height - sWidth) < minHeightDiff) {
                        bestPreSize = size;
                        minHeightDiff = Math.abs(size.height - sWidth);
                    }
                }
            }

            // Last pass drops the width limit too, so any non-empty list yields a size.
            if (bestPreSize == null) {
                minHeightDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - sWidth) < minHeightDiff) {
                        bestPreSize = size;
                        minHeightDiff = Math.abs(size.height - sWidth);
                    }
                }
            }

            return bestPreSize;
        }
        return null;
    }

    /**
     * Picks the picture size from the preview size, so previewWidth and previewHeight must already
     * be set. The order in setUpCamera depends on this.
     */
    public Camera.Size chooseOptimalPictureSize(Camera.Parameters params) {
        List<Camera.Size> sizes = params.getSupportedPictureSizes();
        for (Camera.Size s : sizes) {
            Log.d(TAG, "Tesing Pcitrue Size: width: " + s.width + ", height: " + s.height);
        }

        // With no picture sizes listed, the preview size itself is returned as the picture size.
        if (sizes.size() == 0) {
            return camera.new Size(previewWidth, previewHeight);
        }

        Camera.Size bestPictureSize = null;

        double previewAspectRatio = (double) previewWidth / previewHeight;
        double minDiff = Double.MAX_VALUE;

        // The first size in list order that meets either exact rule below is returned at once;
        // otherwise the loop keeps the last size, not the largest, that has the preview's ratio
        // and a width of at most 1920.
        for (Camera.Size s : sizes) {
            int currentDiff = Math.abs(s.width - previewWidth) + Math.abs(s.height - previewHeight);
            // Example: preview 640x480 (height under 640) with 1280x960 listed returns 1280x960; a
            // 1280x720 preview never takes this branch because 720 is not under 640.
            if (s.width == previewWidth * 2 && s.height == previewHeight * 2 && previewHeight < MAX_PREVIEW_HEIGHT) {
                return camera.new Size(s.width, s.height);
            }

            if (currentDiff == 0) {
                return camera.new Size(s.width, s.height);
            }

            double cur = (double) s.width / s.height;
            if (s.width > 0 && s.width <= 1920 && Math.abs(cur - previewAspectRatio) < 0.01) {
                bestPictureSize = s;
            }
        }

        // Fallbacks in order: the last size with the same ratio at any width, then the last size
        // with the same width, then the size whose ratio is nearest.
        if (bestPictureSize == null) {
            for (Camera.Size s : sizes) {
                double cur = (double) s.width / s.height;
                if (s.width > 0 && Math.abs(cur - previewAspectRatio) < 0.01) {
                    bestPictureSize = s;
                }
            }

            if (bestPictureSize == null) {
                for (Camera.Size s : sizes) {
                    if (s.width == previewWidth) {
                        bestPictureSize = s;
                    }
                }

                if (bestPictureSize == null) {
                    minDiff = Double.MAX_VALUE;
                    for (Camera.Size s : sizes) {
                        double cur = (double) s.width / s.height;
                        if (Math.abs(cur - previewAspectRatio) < minDiff) {
                            bestPictureSize = s;
                            minDiff = Math.abs(cur - previewAspectRatio);
                        }
                    }
                }

            }
        }

        return bestPictureSize;
    }

    /**
     * Dispatches by view identity; the photo button and the photo-mode controls both pass the
     * current mode to the face viewer before switching to mode 1, so closing the viewer can return
     * there.
     */
    @Override
    public void onClick(View v) {
        if (!clickLocked) {
            if (v == flashButton) {
                toggleFlash();
            } else if (v == switchCameraButton) {
                switchCamera();
            } else if (v == captureButton) {
                takePicture();
            } else if (v == resendIcon) {
                showResendDialog();
            } else if (v == photoButton) {
                showChangeFaceViewer(mode);
                switchMode(1);
            } else if (v == cancelButton || v == shootButtonLayout) {
                switchMode(0);
            } else if (v == photoModeButton || v == photoModeLayout) {
                showChangeFaceViewer(mode);
                switchMode(1);
            } else if (v == videoModeButton || v == switchLayout) {
                switchMode(0);
            } else if (v == shareButton || v == shareLayout) {
                openShareActivity();
            }
        }
    }

    /**
     * Moves to the next camera id in order and rebuilds the preview; with a single camera the id
     * does not change and nothing happens.
     */
    private void switchCamera() {
        int currentId = cameraId;
        // Example with two cameras: id 1 becomes (1+1)%2 = 0, and id 0 becomes 1.
        cameraId = (cameraId + 1) % cameraManager.getCameraCount();

        if (currentId != cameraId) {
            // The old camera is released before the new one opens; setUpCamera then recomputes the
            // preview size, which adjustSurfaceSize applies to the surface before the preview
            // restarts on the existing holder.
            releaseCamera();
            setUpCamera(cameraId);
            adjustSurfaceSize();
            turnOffFlash();

            if (camera != null) {
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The front camera only shows a toast; the back camera flips between on and off.
     */
    private void toggleFlash() {
        if (getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            AppUtils.showToast("前置摄像头暂不支持闪光灯");
        } else {
            if (flashOn) {
                turnOffFlash();
            } else {
                turnOnFlash();
            }
        }
    }

    /**
     * flashOn and the button image change even when FLASH_MODE_ON is not supported, so the
     * metadata from getMetaFlags follows the button state.
     */
    private void turnOnFlash() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            List<String> flashes = params.getSupportedFlashModes();
            if (flashes != null) {
                if (flashes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
            }
            camera.setParameters(params);
            flashButton.setBackgroundResource(R.drawable.ic_change_flash_on_selector);
            flashOn = true;
        }
    }

    /**
     * The button and flag are reset even when no camera is open, which onResume and switchCamera
     * rely on to start with the flash off.
     */
    private void turnOffFlash() {
        flashButton.setBackgroundResource(R.drawable.ic_change_flash_off_selector);
        flashOn = false;

        if (camera != null) {
            // if is front, setting just used to decide meta.
            if (getCameraFacing() != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera.Parameters params = camera.getParameters();
                List<String> flashes = params.getSupportedFlashModes();
                if (flashes != null) {
                    if (flashes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                }
                camera.setParameters(params);
            }
        }
    }

    // 单击拍照
    public void takePicture() {
        // The analytics event is logged on every press, including presses that take no picture.
        MobclickAgent.onEvent(getActivityOrDefault(), "kEventPressShoot");

        // No photos while recording (mode 2) or without an open camera.
        if (mode != 2 && camera != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastShotTime >= 500) // 短时间内连拍时不允许拍照
            {
                // Only accepted shots update the time: after a shot at t=1000, a tap at 1400 is
                // dropped and one at 1500 is taken.
                lastShotTime = currentTime;
                camera.takePicture(null, null, new PictureTakenCallback(this));
            }
        }
    }

    /**
     * Opens the share screen with the recorded clip paths and how to orient them, then returns to
     * mode 0.
     */
    final void openShareActivity() {
        Intent shareIntent = new Intent(getActivityOrDefault(), FpShareActivity.class);
        shareIntent.putExtra("FROM_MODE", mode);
        // The cast requires VideoRecorder's output paths to be an ArrayList, or it throws
        // ClassCastException.
        shareIntent.putStringArrayListExtra("VIDEOLIST", (ArrayList<String>) VideoRecorder.getInstance(this).getOutputPaths());

        shareIntent.putExtra("VIDEO_ROTATE", getCameraRotation());

        if (getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            shareIntent.putExtra("VIDEO_MIRROR", 1);
            shareIntent.putExtra("META", getMetaFlags(1));
        } else {
            shareIntent.putExtra("VIDEO_MIRROR", 0);
            shareIntent.putExtra("META", getMetaFlags(0));
        }
        getActivityOrDefault().startActivity(shareIntent);
        // Runs right after startActivity, so the preview is back in mode 0 by the time the user
        // returns.
        switchMode(0);
    }

    /**
     * Packs capture state into bits: 1 = back camera, 2 = flash on, 4 = mirrored; for example,
     * front camera with no flash and mirror 1 gives 4, and back camera with flash and mirror 0
     * gives 3.
     */
    int getMetaFlags(int currentMirror) {
        int metaFlags = 0;
        if (getCameraFacing() != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            metaFlags++;
        }

        if (flashOn) {
            metaFlags += 2;
        }

        if (currentMirror == 1) {
            metaFlags += 4;
        }

        return metaFlags;
    }

    /**
     * Uses the stored holder rather than the argument; it starts the preview only if a camera is
     * already open, as arranged by onCreateView or onResume.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Clearing the holder makes the next onResume go through initSurface and wait for
     * surfaceCreated again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
        surfaceHolder = null;
    }

    /**
     * Runs LoadQueueTask on the parallel executor with this fragment; the Object argument is only
     * a placeholder.
     */
    public void startLoadingTask() {
        new LoadQueueTask(this).executeParallel(new Object());
    }

    /**
     * Offers to resend or discard the oldest failed send, shown with its photo, and hides the
     * resend icon when nothing is pending.
     */
    public void showResendDialog() {
        SendingQueueManager manager = SendingQueueManager.getInstance();
        if (pendingQueue != null && pendingQueue.size() > 0) {

            // The thumbnail is decoded from the photo's local file path; both buttons receive the
            // same manager and entry.
            final SendingQueueData data = pendingQueue.get(0);
            Bitmap bitmap = BitmapFactory.decodeFile(data.getLocalUrl());
            BitmapDrawable drawable = new BitmapDrawable(bitmap);

            new SweetAlertDialog(getActivityOrDefault(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setCustomImage(drawable)
                    .setTitleText("给" + data.getToNames() + "的照片发送失败")
                    .setCancelText("放弃")
                    .setConfirmText("重发")
                    .showCancelButton(true)
                    .setCancelClickListener(new SendingRemoveListener(this, manager, data))
                    .setConfirmClickListener(new SendingConfirmListener(this, manager, data))
                    .show();
        } else {
            resendIcon.setVisibility(View.GONE);
        }
    }

    // three modes
    void switchMode(int gotoMode) {
        // The activity may be null, so tab bar calls are guarded; the view fields below are used
        // without checks, so initButtons and initViews must have run.
        FpMainActivity activity = (FpMainActivity) getActivityOrDefault();

        // Switching to the current mode does nothing; mode is updated only after the layout
        // changes.
        if (gotoMode != mode) {
            if (gotoMode == 0) {
                if (tipStep == 1) {
                    Log.d(TAG, "switch to mode show itps");
                    showTip2(getView());
                }
                if (activity != null) {
                    activity.showTabBar();
                }

                // Mode 0 shows only the preview with the photo button and tab bar; if the first
                // tip is showing, the second tip replaces it.
                videoModeLayout.setVisibility(View.GONE);
                shootLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);

                photoButton.setVisibility(View.VISIBLE);
                outlineView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                recordStatusBar.setVisibility(View.INVISIBLE);
            } else if (gotoMode == 1) {
                if (tipStep == 1) {
                    FrameLayout tipFrame = (FrameLayout) getView().findViewById(R.id.preview_tip_frame);
                    if (tipFrame != null) {
                        tipFrame.setVisibility(View.GONE);
                    }
                }
                if (activity != null) {
                    activity.showTabBar();
                }

                // Mode 1 shows the outline and shoot controls; the first tip is hidden rather than
                // advanced.
                videoModeLayout.setVisibility(View.VISIBLE);
                shootLayout.setVisibility(View.VISIBLE);
                photoButton.setVisibility(View.GONE);
                outlineView.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                recordStatusBar.setVisibility(View.INVISIBLE);
            } else if (gotoMode == 2) {
                if (tipStep == 1) {
                    Log.d(TAG, "switch to mode show itps");
                    showTip2(getView());
                }
                if (activity != null) {
                    activity.hideTabBar();
                }
                // Mode 2 clears earlier clip outputs and restarts the status bar, so each
                // recording starts empty; sharing stays disabled and the label greyed out.
                videoModeLayout.setVisibility(View.GONE);
                shootLayout.setVisibility(View.GONE);
                photoButton.setVisibility(View.GONE);
                outlineView.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                recordStatusBar.setVisibility(View.VISIBLE);
                recordStatusBar.reset();

                VideoRecorder.getInstance(this).clearOutputs();
                shareButton.setEnabled(false);
                modeLabel.setTextColor(getActivityOrDefault().getResources().getColor(R.color.diabled_green));
            }
            mode = gotoMode;
        }
    }

    // 换脸面板关闭后回到打开它之前的模式（确认时为1）
    void closeSlidingMenu(int from) {
        switchMode(from);
    }

    /**
     * Does nothing until a faceTemplate has been set.
     */
    final void refreshOutlineImage() {
        if (faceTemplate != null) {
            outlineView.setImageDrawable(faceTemplate.getDrawableOutline(getActivityOrDefault()));
        }
    }

    // to notify activity to change face viewer
    private void showChangeFaceViewer(int gotoMode) {
        // The argument is the mode to return to when the viewer closes; onClick passes the mode
        // active before switching to 1.
        FpMainActivity activity = (FpMainActivity) getActivityOrDefault();

        if (activity != null) {
            activity.showChangeFaceViewer(gotoMode);
        }
    }

    /**
     * Both getters return the size chosen by the latest setUpCamera, and 0 before any camera has
     * opened.
     */
    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
