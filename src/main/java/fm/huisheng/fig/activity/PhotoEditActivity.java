/*
 * Loads a photo from the path in the PHOTO_PATH extra, downsamples it, and hands it to a
 * CropImageView for cropping. Loading runs before initViews because initViews needs the decoded
 * drawable. A missing path or an undecodable file shows a toast and finishes. Confirm runs
 * CropAndSaveTask on a new thread, and cancel just finishes.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.common.view.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图像编辑
 */
public class PhotoEditActivity extends Activity implements View.OnClickListener {

  ImageButton cancelButton;
  ImageButton confirmButton;
  CropImageView cropView;

  String imagePath;
  /**
   * Null when the path was empty or decoding failed; initViews checks it before use.
   */
  Drawable image;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_avatar_edit);
    imagePath = getIntent().getStringExtra(IntentKeys.PHOTO_PATH);
    Log.d("PhotoEditActivity", String.valueOf(imagePath));
    loadImage();
    initViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  private void initViews() {
    cancelButton = (ImageButton) findViewById(R.id.avatar_edit_clean);
    confirmButton = (ImageButton) findViewById(R.id.avatar_edit_confirm);
    cropView = (CropImageView) findViewById(R.id.avatar_crop_view);

    if (!ObjectUtils.isEmpty(image)) {
      cropView.setDrawable(image, 300, 300);
    }else{
      Log.d("PhotoEditActivity", "drawable is empty!");
      Toast.makeText(this, "无法载入图片,请重新选择", Toast.LENGTH_SHORT)
      .show();
      finishActivity();
    }
    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  private void loadImage() {
    if (StringUtils2.isEmpty(imagePath)) {
      Toast.makeText(this, "无法载入图片,请重新选择", Toast.LENGTH_SHORT)
          .show();
      finishActivity();
      return;
    }

    File imageFile = new File(imagePath);

    // decodeImage returns null on an IOException instead of throwing.
    image = decodeImage(imageFile);
  }

  private void finishActivity() {
    finish();
  }

  private Drawable decodeImage(File imageFile) {

    Drawable drawable = null;
    try {
      final int MAX_PIC_SIZE = 400;
      BitmapFactory.Options option = new BitmapFactory.Options();
      // This first pass only fills outWidth and outHeight and allocates no pixel memory.
      option.inJustDecodeBounds = true;
      // Each pass opens its own stream, because the bounds pass consumes the first one.
      try (FileInputStream in = new FileInputStream(imageFile)) {
        BitmapFactory.decodeStream(in, null, option);
      }

      int originalWidth = option.outWidth;
      int originalHeight = option.outHeight;
      int scale = 1;

      // Doubles scale while both halved dimensions stay at least 400, so the image shrinks by
      // powers of two while its shorter side stays near 400 or above. Example: for 1600×1200, 800
      // and 600 pass, so scale becomes 2. Then 400 passes but 300 fails, so the image decodes at
      // 800×600.
      while (true) {
        if ((originalWidth / scale / 2) >= MAX_PIC_SIZE
            && (originalHeight / scale / 2) >= MAX_PIC_SIZE) {
          scale *= 2;// 每次缩放比例都为2
        } else {
          break;
        }
      }

      BitmapFactory.Options op = new BitmapFactory.Options();
      // With inSampleSize set, the decoder skips pixels, so the full-size bitmap is never held in
      // memory.
      op.inSampleSize = scale;
      Bitmap compressedBitmap;
      try (FileInputStream in = new FileInputStream(imageFile)) {
        compressedBitmap = BitmapFactory.decodeStream(in, null, op);
      }
      // The ImageView exists only to wrap the bitmap in a Drawable and is never shown.
      ImageView i = new ImageView(this);
      i.setImageBitmap(compressedBitmap);
      drawable = i.getDrawable();
    } catch (IOException e) {
    }

    return drawable;
  }

  private void saveCroppedImage() {
    // Cropping and saving run on a new thread off the UI thread, and the task keeps a reference to
    // this activity.
    Thread workThread = new Thread(new CropAndSaveTask(this));
    workThread.start();
  }

  @Override
  public void onClick(View v) {
    if (v == cancelButton) {
      finishActivity();
    } else if (v == confirmButton) {
      saveCroppedImage();
    }
  }

}
