/*
 * Renders a face-match result card off screen and saves it as a JPEG. The constructor inflates the
 * layout and lays it out as a 320 dp square. bind fills in the percentages, mood, name and both
 * images, and saveSnapshot then draws the root view into a bitmap and writes it to a new media
 * file, so bind must come first.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.media.MediaFileFactory;
import fm.huisheng.fig.pojo.FaceTemplate;
import fm.huisheng.fig.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FaceResultView {

    View rootView = null;
    Context context = null;

    TextView firstPercentView;
    TextView secondPercentView;
    TextView nameView;
    ImageView photoImageView;
    ImageView templateImageView;
    TextView moodView;
    
    public FaceResultView(Context context) {
        super();
        this.context = context;
        // 初始化View
        rootView = LayoutInflater.from(context).inflate(
                R.layout.face_result_drawing, null);
        // This layout gives the root view a nonzero size, which captureView reads; at 0 by 0,
        // createBitmap would throw.
        int valueInPixels = (int) AppUtils.dpToPx(320);
        rootView.layout(0, 0, valueInPixels,valueInPixels);

        firstPercentView =(TextView) rootView.findViewById(R.id.first_percent_view);
        secondPercentView =(TextView) rootView.findViewById(R.id.second_percent_view);
        nameView = (TextView) rootView.findViewById(R.id.name_view);
        photoImageView =(ImageView) rootView.findViewById(R.id.photo_image_view);
        templateImageView = ((ImageView) rootView.findViewById(R.id.template_image_view));
        moodView =(TextView) rootView.findViewById(R.id.mood_view);
    }
    
    /**
     * beat picks the mood text. template must not be null. The photo at path is decoded on the
     * calling thread.
     */
    public void bind(int score, int beat,String path,FaceTemplate template){
        // For example, a score of 87 shows "87%".
        firstPercentView.setText(String.valueOf(score)+"%");
        secondPercentView.setText(String.valueOf(beat)+"%");

        moodView.setText(moodText(beat));
        nameView.setText(String.valueOf(template.getName()));

        photoImageView.setImageBitmap(FaceResultView.decodeFile(path));

        // Group type 2 uses the template's outline drawable; every other group uses its photo
        // drawable.
        if (template.getGroupType()== 2) {
            templateImageView.setImageDrawable(template.getDrawableOutline(context));
        } else {

            templateImageView.setImageDrawable(template.getDrawablePhoto(context));
        }
    }
    
    /**
     * 将布局绘制成图片并保存
     * 
     * @return 保存的图片路径
     */
    public String saveSnapshot() {
        Bitmap viewBit = captureView(rootView);
        File file = MediaFileFactory.createImageFile();
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The path is returned only after a quality-85 JPEG is written and flushed; both
            // exception branches fall through and return null.
            viewBit.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();

            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when writing failed.
        if (viewBit != null)
            viewBit.recycle();
        return null;
    }

    /**
     * 把view绘制到bitmap上
     * 
     * @param pictureView 要绘制的view
     * @return 画了view的bitmap
     */
    private Bitmap captureView(View pictureView) {
        int w = pictureView.getWidth();
        int h = pictureView.getHeight();
        // Measuring at the current size with EXACTLY and laying out again makes the children
        // reflect the values set by bind.
        pictureView.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        pictureView.layout(0, 0, pictureView.getMeasuredWidth(),
                pictureView.getMeasuredHeight());
        // At 4 bytes per pixel, a 960 px square (320 dp at density 3) needs about 3.7 MB.
        Bitmap bit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bit);
        pictureView.draw(c);
        return bit;
    }


    
    // 相片静态转换方法，方便调用
    public static Bitmap decodeFile(String filePath) {
        // Returns null if the file cannot be opened or decoded, which leaves the image view empty.
        try (FileInputStream is = new FileInputStream(filePath)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * The buckets are: up to 20, 21 to 40, 41 to 60, 61 to 70, 71 to 80, 81 to 90, and above 90.
     * Negative values fall in the first bucket, and 75, for example, lands in the 71 to 80 branch.
     */
    private String moodText(int percent) {

        String mood = "o.o";
        if (percent <= 20) {
            mood = "尼玛";
        } else if (percent > 20 && percent <= 40) {
            mood = "哎呦";
        } else if (percent > 40 && percent <= 60) {
            mood = "卧去";
        } else if (percent > 60 && percent <= 70) {
            mood = "哇塞";
        } else if (percent > 70 && percent <= 80) {
            mood = "流弊";
        } else if (percent > 80 && percent <= 90) {
            mood = "吓尿了";
        } else if (percent > 90) {
            mood = "屌爆啦";
        }
        return mood;
    }
}
