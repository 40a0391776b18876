/*
 * Loads the face template groups once from a JSON asset and serves each group's templates by a
 * numeric type. The constructor parses the asset with Gson into FaceGroup objects and keeps the
 * three groups whose names match fixed strings. It stamps every template in those groups with the
 * matching type constant. ins() builds the single instance on first use.
 */
package fm.huisheng.fig.pojo;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.huisheng.fig.MyApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class FaceModel {
	private static FaceModel instance =  null;
	
	private FaceGroup male = null;
	private FaceGroup female = null;
	private FaceGroup baozou = null;
	public static final int MALE = 0;
	public static final int FEMALE = 1;
	public static final int BAOZOU = 2;
	
	// 新添加的类型最后一个ID的顺序写在数组后面
	public static final int alltype[] = {MALE, FEMALE, BAOZOU};
	
	private FaceModel(){
		Gson gson = new Gson();
		InputStreamReader isr;
		
		try {
			isr = new InputStreamReader(MyApplication.getInstance().getResources().getAssets().
											open("sims/simu.json"));
			List<FaceGroup> list = gson.fromJson(isr, new TypeToken<List<FaceGroup>>(){}.getType());
			// A group with any other name is stored in no field, and its templates keep groupType
			// 0, which equals MALE.
			for(FaceGroup faceGroup : list){
				Log.d(TAG, "---------------------" + faceGroup.getName());
				if(faceGroup.getName().equals("男神系")){
					male = faceGroup;
				}else if(faceGroup.getName().equals("女神系")){
					female = faceGroup;
				}else if(faceGroup.getName().equals("暴漫系")){
					baozou = faceGroup;
				}
				List<FaceTemplate> data = faceGroup.getData();
				for(FaceTemplate template : data){
					if(faceGroup.getName().equals("男神系")){
						template.setGroupType(MALE);
					}else if(faceGroup.getName().equals("女神系")){
						template.setGroupType(FEMALE);
					}else if(faceGroup.getName().equals("暴漫系")){
						template.setGroupType(BAOZOU);
					}
				}
			}
			isr.close();
		} catch (IOException e) {
			// If opening or closing the asset fails, any group not yet assigned stays null, and
			// getData returns null for that type.
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized so that concurrent first callers share one instance; the first call reads the
	 * asset on the calling thread.
	 */
	public synchronized static FaceModel ins(){
		if(instance == null){
			instance = new FaceModel();
		}
		return instance;
	}
	
	/**
	 * An unknown type or an unloaded group gives null.
	 */
	public List<FaceTemplate> getData(int type){
		List<FaceTemplate> ret = null;
		FaceGroup faceGroup = null;
		if(type == MALE) faceGroup = male;
		else if(type == FEMALE) faceGroup = female;
		else if(type == BAOZOU) faceGroup = baozou;
		if(faceGroup != null){
			ret = faceGroup.getData();
		}
		return ret;
	}

	public static final String TAG = "FaceModel";
	
}
