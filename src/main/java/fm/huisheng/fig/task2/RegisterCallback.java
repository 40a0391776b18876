/*
 * RegisterTask calls this once. uid is 0 and cookie is null unless the reply carried them.
 */
package fm.huisheng.fig.task2;

public interface RegisterCallback{
    void onRegisterResult(int resultCode, int uid, String cookie);
}
