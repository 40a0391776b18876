// Stand-in for cn.smssdk.EventHandler of the Mob SMS verification SDK (SMSSDK), which has no
// served package. Subclasses are registered with SMSSDK and receive its results in afterEvent, on
// the SDK's background thread.
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}

	/** Called by SMSSDK when this handler is unregistered. */
	public void onUnregister() {
	}
}
