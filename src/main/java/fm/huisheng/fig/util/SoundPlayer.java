/*
 * Plays the app's three short notification sounds through one shared SoundPool, created lazily by
 * getInstance. getInstance loads the sounds and maps each raw resource id to the id SoundPool
 * returned; playSound and playSoundOptionally look that id up, apply a two-second throttle and the
 * user's sound setting, and play. markPlayTime and every play share the static lastPlayTime that
 * drives the throttle.
 */
package fm.huisheng.fig.util;

import android.media.AudioManager;
import android.media.SoundPool;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer extends SoundPool {
	
	private static SoundPlayer instance = null;
	private static Map<Integer, Integer> soundIdMap; 
	
	private static long lastPlayTime = 0;
	
	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
    		soundIdMap = new HashMap<Integer, Integer>();
    		// The keys are resource ids and the values are SoundPool sound ids; playSound expects
    		// the resource id.
    		soundIdMap.put(R.raw.new_message, instance.loadSound(R.raw.new_message));
    		soundIdMap.put(R.raw.send, instance.loadSound(R.raw.send));
    		soundIdMap.put(R.raw.send_failed, instance.loadSound(R.raw.send_failed));
		}
		return instance;
	}
	
	protected SoundPlayer() {
		// Up to 10 sounds can play at once on the system stream.
		super(10, AudioManager.STREAM_SYSTEM, 5);
	}
	
	protected int loadSound(int id) {
		return super.load(MyApplication.getInstance(), id, 1);
	}
	
	public void markPlayTime() {
		lastPlayTime = AppUtils.currentTimeSeconds();
	}
	
	public void playSound(int id) {
		this.playSoundOptionally(id, false);
	}
	
	public void playSoundOptionally(int id, boolean force) {
		
		long currentTime = AppUtils.currentTimeSeconds();
		int minInterval = 2;
		
		// The throttle applies even when force is true: after a play at t = 100, a call at t = 101
		// gives 1 < 2 and is dropped, while t = 102 plays.
		if (currentTime - lastPlayTime < minInterval) {
			return;
		}
		
		// id must be one of the three loaded resource ids; any other makes get return null, and
		// unboxing it throws.
		int soundId = soundIdMap.get(id);
		
		// force skips only the user's sound-effect setting, not the throttle above.
		if (force || AppPreferences.getInstance(MyApplication.getInstance()).isSoundEffect()) {
			super.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
			lastPlayTime = AppUtils.currentTimeSeconds();
		}
	}
}
