/*
 * Describes one face template read from JSON: ids, hash strings, a name and the asset file names
 * of its photo and outline, plus the group type that FaceModel assigns after parsing. The drawable
 * getters open those files under the sims/ asset folder, and templates of the BAOZOU group show
 * their outline in place of a photo. getBitmapPhoto turns the drawable into a bitmap and, for
 * BAOZOU, draws it onto white.
 */
package fm.huisheng.fig.pojo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class FaceTemplate implements Serializable {

	private static final long serialVersionUID = 718794288118960855L;
	public static final String TAG = "FaceTemplate";

    private String id;
    private String outline;
    private String pphash;
    private String name;
    private String photo;
    private String fphash;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOutLine() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getPphash() {
        return pphash;
    }

    public void setPphash(String pphash) {
        this.pphash = pphash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFphash() {
        return fphash;
    }

    public void setFphash(String fphash) {
        this.fphash = fphash;
    }
    
    /**
     * Stays at the default 0, which equals FaceModel.MALE, until FaceModel sets it.
     */
    private int groupType;

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}
	
	/**
	 * Returns null when the needed file name is unset or the asset cannot be opened;
	 * try-with-resources closes the stream either way.
	 */
	public Drawable getDrawablePhoto(Context context){
		Drawable d = null;
		Log.d(TAG, "trying to get photo" + name);
		if(groupType == FaceModel.BAOZOU){
			d = getDrawableOutline(context);
		}else if(photo != null){
			try (InputStream in = context.getAssets().open("sims/" + photo)) {
				d= Drawable.createFromStream(in, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return d;
	}
	
	
	
	public Drawable getDrawableOutline(Context context){
		Drawable d = null;
		if(outline != null){
			try (InputStream in = context.getAssets().open("sims/" + outline)) {
				d= Drawable.createFromStream(in, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return d;
	}
	
	public Bitmap getBitmapPhoto(Context context) {
		Log.d(TAG, "trying to get photo" + name);
		Bitmap image = ((BitmapDrawable)getDrawablePhoto(context)).getBitmap();
		if (image.getWidth() > 0) {
			if(groupType == FaceModel.BAOZOU){
				// RGB_565 has no alpha channel, so painting white first and then drawing the image
				// over it turns transparent areas white.
				Bitmap bitmap2 = Bitmap.createBitmap(image.getWidth(),image.getHeight(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap2);
				canvas.drawColor(Color.WHITE);
				canvas.drawBitmap(image, 0,0, null);
				// The source bitmap is recycled once copied, and the caller receives the new
				// bitmap.
				if (image != null && !image.isRecycled()) {
					image.recycle();
				}
				image = bitmap2;
			}
			
		}
		return image;
	}

}
