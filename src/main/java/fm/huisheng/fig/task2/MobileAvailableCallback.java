/*
 * MobileAvailableTask calls this once. available is false on every path except a parsed reply that
 * carries true.
 */
package fm.huisheng.fig.task2;

public interface MobileAvailableCallback {
    void onMobileAvailableResult(int resultCode, boolean available);
}
