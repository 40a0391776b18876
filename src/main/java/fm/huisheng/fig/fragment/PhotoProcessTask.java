/*
 * AsyncTask started by PictureTakenCallback through start(). onPreExecute locks taps and, in mode
 * 1, shows a progress dialog; processPhoto runs on a worker thread; handleResult runs on the UI
 * thread. The fragment fields mode, faceTemplate, clickLocked, progressDialog and camera are
 * shared state that these steps read and write. A null result, a beat of -1 or a null share path
 * each ends in a toast, and the preview restarts when a camera exists; otherwise the share screen
 * opens.
 */
package fm.huisheng.fig.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.activity.FpShareActivity;
import fm.huisheng.fig.media.MediaFileFactory;
import fm.huisheng.fig.pojo.TakePictrueResult;
import fm.huisheng.fig.task2.FaceComparator;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.view.FaceResultView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executors;

/*
 * Processes the captured photo (decode, rotate/crop, save, optional face comparison) and opens the share activity.
 */
class PhotoProcessTask extends AsyncTask {
    final CameraPreviewFragment fragment;
    /**
     * Set from isFaceFound in mode 1 only; stays false otherwise.
     */
    boolean matched = false;

    PhotoProcessTask(CameraPreviewFragment frag) {
        this.fragment = frag;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // The varargs arrive as Object[]; the cast depends on start passing a byte[][].
        return processPhoto((byte[][]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Receives null when processPhoto threw or mode was neither 0 nor 1.
        handleResult((TakePictrueResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Taps stay locked until handleResult runs, which unlocks them on success and failure.
        this.fragment.clickLocked = true;
        // Only mode 1 shows a progress dialog; mode 0 shows none.
        if (this.fragment.mode == 1) {
            this.fragment.progressDialog = AppUtils.createProgressDialog(this.fragment.getActivityOrDefault(), "正在分析照片");
            this.fragment.progressDialog.show();
        }
    }

    /**
     * Uses only photoData[0] and returns null on any exception or when mode is neither 0 nor 1.
     */
    protected TakePictrueResult processPhoto(byte[]... photoData) {
        TakePictrueResult result = null;
        try {
            byte[] bytes = photoData[0];
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // The first decode reads only the dimensions, so the sample size is chosen before any
            // pixels are allocated.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            int rawWidth = decodeOptions.outWidth;
            int rawHeight = decodeOptions.outHeight;
            // Example: a 3264x2448 photo on a 1080 px wide screen gives min 2448 and inSampleSize
            // 2448/1080 = 2 by integer division; a smaller photo keeps the default size.
            if (this.fragment.screenWidth < Math.min(rawWidth, rawHeight)) {
                decodeOptions.inSampleSize = Math.min(rawWidth, rawHeight) / this.fragment.screenWidth;
                Log.d(CameraPreviewFragment.TAG, "scale " + decodeOptions.inSampleSize);
            }
            decodeOptions.inJustDecodeBounds = false;
            Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            // Scales the top bar height from surface pixels to bitmap pixels so the crop starts
            // below it; for example, a 1224 px bitmap, a 150 px bar and an 1800 px surface give
            // 1224*150/1800 = 102. Multiplying first keeps the integer result from collapsing to
            // zero.
            int topOffset = source.getHeight() * this.fragment.topBarHeight / this.fragment.surfaceHeight;
            Bitmap displayBitmap;
            // The front camera is mirrored horizontally. The translate shifts the flipped image back
            // into positive coordinates.
            if (this.fragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Matrix matrix = new Matrix();
                matrix.setScale(-1.0f, 1.0f);
                matrix.postTranslate(source.getWidth(), 0.0f);
                Log.d(CameraPreviewFragment.TAG, "offsetY = " + topOffset + ", bitmapImage.getWidth() =" + source.getWidth() + ", bitmapImage.getHeight() =" + source.getHeight());
                // A portrait bitmap yields a square of side width, starting topOffset rows down. A
                // landscape bitmap yields a square of side height, starting topOffset columns in
                // and rotated 90 degrees.
                if (source.getWidth() <= source.getHeight()) {
                    // Needs topOffset + width <= height; otherwise createBitmap throws and the
                    // catch leaves result null.
                    displayBitmap = Bitmap.createBitmap(source, 0, topOffset, source.getWidth(), source.getWidth(), matrix, true);
                } else {
                    // The rotation is appended after the mirror and translate, so the mirrored
                    // landscape frame comes out upright.
                    matrix.postRotate(90.0f);
                    displayBitmap = Bitmap.createBitmap(source, topOffset, 0, source.getHeight(), source.getHeight(), matrix, true);
                }
                // The uncropped source is freed and replaced, so only the square bitmap stays in
                // memory from here on.
                if (displayBitmap != null && !displayBitmap.isRecycled()) {
                    source.recycle();
                    source = displayBitmap;
                }
            } else {
                if (source.getWidth() <= source.getHeight()) {
                    displayBitmap = Bitmap.createBitmap(source, 0, topOffset, source.getWidth(), source.getWidth());
                } else {
                    Matrix matrix2 = new Matrix();
                    matrix2.postRotate(90.0f);
                    displayBitmap = Bitmap.createBitmap(source, topOffset, 0, source.getHeight(), source.getHeight(), matrix2, true);
                }
                if (displayBitmap != null && !displayBitmap.isRecycled()) {
                    source.recycle();
                    source = displayBitmap;
                }
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // JPEG at quality 80; the file receives the cropped square, mirrored for the front
            // camera.
            source.compress(Bitmap.CompressFormat.JPEG, 80, output);
            byte[] compressed = output.toByteArray();
            File imageFile = MediaFileFactory.createImageFile();
            AppUtils.writeBytesToFile(compressed, imageFile);
            Log.d(CameraPreviewFragment.TAG, "Image File Process Done");
            String filePath = imageFile.getPath();
            // Mode 1 scores the face against faceTemplate; mode 0 only keeps the saved file.
            if (this.fragment.mode == 1) {
                Log.d(CameraPreviewFragment.TAG, "trying to do Facepk task");
                FaceComparator comparator = new FaceComparator(this.fragment.getActivityOrDefault());
                // The comparison uses the in-memory bitmap, which is recycled right after; later
                // steps work from filePath.
                int score = comparator.compareFace(source, this.fragment.faceTemplate);
                this.matched = comparator.isFaceFound();
                Log.d(CameraPreviewFragment.TAG, "do facepk taks done :" + score);
                if (source != null && !source.isRecycled()) {
                    source.recycle();
                }
                // beat is derived from the score and template; handleResult treats -1 as an
                // analysis failure.
                int beat = comparator.fetchPhotoScore(score, this.fragment.faceTemplate);
                // Reporting gets its own thread so it runs alongside the rest of this task.
                Thread reporter = new Thread(new FacePkRunnable(this, comparator, score));
                reporter.start();
                result = new TakePictrueResult(this.fragment.mode, filePath,
                        this.fragment.faceTemplate, score, beat);
            } else if (this.fragment.mode == 0) {
                if (source != null && !source.isRecycled()) {
                    source.recycle();
                }
                // Mode 0 results carry no template, and both score and beat are 0.
                result = new TakePictrueResult(this.fragment.mode, filePath, null, 0, 0);
            }
        } catch (Exception e) {
            // Any failure, including a decode that returns null and then throws on getHeight,
            // leaves result null.
            e.printStackTrace();
        }
        return result;
    }

    protected void handleResult(TakePictrueResult result) {
        // Calls AsyncTask's own onPostExecute, not this class's override, so there is no recursion
        // back into handleResult.
        super.onPostExecute(result);
        if (result == null) {
            this.fragment.clickLocked = false;
            AppUtils.showToast("生成图片出现错误 .");
            AppUtils.dismissDialog(this.fragment.progressDialog);
            if (this.fragment.camera != null) {
                this.fragment.camera.startPreview();
            }
        } else {
            this.fragment.clickLocked = false;
            String shareImagePath;
            if (this.fragment.mode == 1) {
                // On analysis failure the share screen is not opened and the dialog is closed; the
                // preview restarts only when a camera exists.
                if (result.beat == -1) {
                    AppUtils.showToast("分析失败，请稍后再试");
                    AppUtils.dismissDialog(this.fragment.progressDialog);
                    if (this.fragment.camera != null) {
                        this.fragment.camera.startPreview();
                    }
                    return;
                }
                // The result view combines score, beat, photo and template; the path that
                // saveSnapshot returns becomes the shared image, and null leads to the error toast
                // below.
                FaceResultView faceResultView = new FaceResultView(this.fragment.getActivityOrDefault());
                faceResultView.bind(result.score, result.beat, result.filePath, this.fragment.faceTemplate);
                shareImagePath = faceResultView.saveSnapshot();
                // Analytics event with the user id, template id and score, sent only for
                // successful mode 1 results.
                HashMap<String, String> eventData = new HashMap();
                eventData.put("uid", "" + AppPreferences.getInstance(MyApplication.getInstance()).getUserId());
                eventData.put("pid", this.fragment.faceTemplate.getId());
                eventData.put("score", "" + result.score);
                MobclickAgent.onEvent(this.fragment.getActivityOrDefault(), "kEventMimicRecord", eventData);
            } else {
                shareImagePath = result.filePath;
            }
            // Dismissed on both remaining paths: the share screen and the error toast.
            AppUtils.dismissDialog(this.fragment.progressDialog);
            if (shareImagePath != null) {
                Intent intent = new Intent(this.fragment.getActivityOrDefault(), FpShareActivity.class);
                intent.putExtra("FROM_MODE", this.fragment.mode);
                intent.putExtra("IMAGEURL", shareImagePath);
                // The whole result goes in as an extra, so TakePictrueResult must be Serializable
                // or Parcelable.
                intent.putExtra("TAKE_PICTURE_RESULT", result);
                intent.putExtra("META", this.fragment.getMetaFlags(0));
                this.fragment.getActivityOrDefault().startActivity(intent);
                // On this path the preview is left stopped while the share screen opens.
                return;
            }
            AppUtils.showToast("生成图片出现错误 ..");
            if (this.fragment.camera != null) {
                this.fragment.camera.startPreview();
            }
        }
    }

    @SuppressLint({"NewApi"})
    public final AsyncTask start(byte[] photoData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return executeOnExecutor(Executors.newCachedThreadPool(), new byte[][]{photoData});
        }
        return execute(new byte[][]{photoData});
    }
}
