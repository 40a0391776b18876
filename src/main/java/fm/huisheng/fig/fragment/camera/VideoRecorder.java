/*
 * Records camera video into a new file for each session and keeps the list of file paths written
 * so far. getInstance hands out one shared recorder and builds a new one whenever a different
 * fragment asks. startRecording chooses a size, unlocks the camera, then configures, prepares and
 * starts a MediaRecorder. stopRecording stops and releases that recorder, locks the camera again
 * and lets the fragment resize its surface. Paths build up across sessions until clearOutputs
 * empties the list.
 */
package fm.huisheng.fig.fragment.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;

import fm.huisheng.fig.fragment.CameraPreviewFragment;
import fm.huisheng.fig.media.MediaFileFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoRecorder {

    /**
     * Supplies the preview size and rotation used to configure recording, and is asked to resize
     * its preview when recording starts and stops.
     */
    private CameraPreviewFragment previewFragment;
    /**
     * Becomes null after stopRecording or a failed prepare, and startRecording then builds a new
     * one.
     */
    private MediaRecorder recorder;
    /**
     * File paths in recording order; a path is added only after its recorder has prepared.
     */
    private List<String> outputPaths;
    private boolean recording;
    private static VideoRecorder instance;

    private VideoRecorder(CameraPreviewFragment fragment) {
        previewFragment = fragment;
        recorder = new MediaRecorder();
        recording = false;
        outputPaths = new ArrayList<String>();
    }

    public static VideoRecorder getInstance(CameraPreviewFragment previewFragment) {
        // Fragments are compared by reference, so another fragment, or a stored null fragment,
        // gets a fresh instance, and the earlier path list is no longer reachable through
        // getInstance.
        if (instance == null || instance.previewFragment == null || previewFragment != instance.previewFragment) {
            instance = new VideoRecorder(previewFragment);
        }
        return instance;
    }

    public void clearOutputs() {
        outputPaths.clear();
    }

    public void startRecording(Camera mCamera,SurfaceView mPreview) {
        Camera.Size size = chooseVideoSize(mCamera);
        // The Android camera API requires unlocking before setCamera so that MediaRecorder can
        // take over the camera.
        mCamera.unlock();


        // A fresh recorder is needed when a previous stop or failed prepare left the field null;
        // on one specific device model it is always rebuilt.
        if(recorder == null || "MI-ONE Plus".equals(Build.MODEL)){
            recorder = new MediaRecorder();
        }
        recorder.setCamera(mCamera);

        // MediaRecorder accepts these calls only in this order: sources, then output format, then
        // encoders and output file, then prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        recorder.setAudioChannels(1);

        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // 1024 * 1024 = 1,048,576 bits per second.
        recorder.setVideoEncodingBitRate(1024 * 1024);


        String path = MediaFileFactory.createVideoFile().getAbsolutePath();

        recorder.setOutputFile(path);
        Log.d("VideoHelper", "video path: " + path);

        // When size is null, no video size is set and the preview is left as it is.
        if(size != null){
            Log.d("VideoHelper", "final best size is " + size.width + ":" + size.height);


            recorder.setVideoSize(size.width, size.height);
            previewFragment.adjustPreviewSize(size.width, size.height);
        }
        recorder.setPreviewDisplay(mPreview.getHolder().getSurface());

        recorder.setOrientationHint(previewFragment.getCameraRotation());
        try {
            recorder.prepare();
        } catch (IllegalStateException | IOException e) {
            // nothing is recorded: the recorder is let go and the camera locked again
            e.printStackTrace();
            // Because the field is nulled, the next startRecording builds a fresh recorder, and
            // this path never reaches outputPaths.
            recorder.release();
            recorder = null;
            mCamera.lock();
            return;
        }
        // Set only after prepare succeeded, so a failed attempt leaves the flag and the path list
        // as they were.
        recording = true;
        outputPaths.add(path);

        recorder.start();
    }

    public void stopRecording(Camera mCamera) {
        // A null recorder or camera is skipped, so this can run when nothing is recording.
        recording = false;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
        if (previewFragment != null) {
            // Counterpart to the adjustPreviewSize call made when recording began.
            previewFragment.adjustSurfaceSize();
        }
    }

    public List<String> getOutputPaths() {
        return outputPaths;
    }

    // Prefers a 480-high size closest to square, then falls back to other heuristics.
    @TargetApi(11)
    private Camera.Size chooseVideoSize(Camera mCamera) {
        // Example: supported sizes 640x480, 720x480 and 1280x720 give width-height gaps of 160 and
        // 240 for the 480-high ones, so 640x480 is returned.
        Camera.Size result = null;
        int cameraWidth = previewFragment.getPreviewWidth();
        int cameraHeight = previewFragment.getPreviewHeight();
        List<Camera.Size> list = mCamera.getParameters().getSupportedVideoSizes();

        // Without a supported-video-size list, the preview dimensions are wrapped in a Camera.Size
        // as they are and are not checked against the camera.
        if (list == null) {
            mCamera.getParameters().getSupportedPreviewSizes();
            result = mCamera.new Size(cameraWidth, cameraHeight);
        } else {
            for (Camera.Size size : list) {
                Log.d("VideoHelper", "Tesing Video Size: width: " + size.width
                        + ", height: " + size.height);
            }
            if (list.size() != 0) {
                double ratio = (double)cameraWidth / (double)cameraHeight;
                int minPixSize = Integer.MAX_VALUE;
                for (Camera.Size size : list) {
                    // Strict less-than keeps the first size when gaps are equal.
                    if(size.height == 480 && Math.abs(size.height -size.width)<minPixSize){
                        minPixSize = Math.abs(size.height -size.width);
                        result = size;
                    }
                }
                if(result != null){
                    Log.d("VideoHelper", "best fix size is : " + result.width);
                }else{

                    for (Camera.Size size : list) {
                        double neededRatio = (double)size.width / (double)size.height;
                        // The size must be within 0.1 of the preview ratio and at most 640 high,
                        // and the last such size wins, not the closest. With a 1920x1080 preview,
                        // 1280x720 fails on height while 960x540 passes.
                        if (size.width > 0 && Math.abs(neededRatio - ratio) < 0.1 && size.height <= 640) {
                                result = size;
                                minPixSize = size.width;
                        }
                    }
                    if(result == null){
                        for (Camera.Size size : list) {
                            // Exact width match with the preview; again the last match wins.
                            if(size.width == cameraWidth){
                                result = size;
                            }
                        }
                        if(result==null) {
                            double minRatioDiff = Double.MAX_VALUE;
                            for (Camera.Size size : list) {
                                double neededRatio = (double) size.width / (double) size.height;
                                // The smallest ratio gap wins, and the first size wins ties.
                                if (Math.abs(neededRatio - ratio) < minRatioDiff) {
                                    result = size;
                                    minRatioDiff = Math.abs(neededRatio - ratio);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
