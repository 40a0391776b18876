/*
 * Single-method callback that receives one int value.
 */
package fm.huisheng.fig.view;

public interface IntCallback {

	void onValue(int value);
}
