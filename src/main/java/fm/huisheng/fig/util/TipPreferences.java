/*
 * Records in SharedPreferences which one-time tips have already been shown. The process-wide
 * instance is built lazily from the application context and keeps one Editor for all writes.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.content.SharedPreferences;

import fm.huisheng.fig.MyApplication;

public class TipPreferences {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private static TipPreferences instance;
	
	public static TipPreferences getInstance() {
		Context ctx = MyApplication.getInstance();
		if (instance == null) {
			 synchronized (TipPreferences.class) {
				 if (instance == null) {
					 instance = new TipPreferences(ctx);
				 }
			 }
		}
		return instance;
	}
	
	private int prefMode = Context.MODE_PRIVATE;

	private TipPreferences(Context c) {
		this.prefs = c.getSharedPreferences("AndroidFigTipPref", prefMode);
		this.editor = prefs.edit();
	}
	public boolean markTipShown(String key) {
		// Returns the previous state and marks the tip as shown: the first call for a key returns
		// false, and every later call returns true.
		boolean isShown = this.prefs.getBoolean(key, false);
		if (!isShown) {
			this.editor.putBoolean(key, true);
			this.editor.commit();
		}
		return isShown;
	}
}
