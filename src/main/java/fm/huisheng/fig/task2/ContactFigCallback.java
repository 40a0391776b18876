/*
 * Implemented by the view that starts ContactFigTask, which calls it once with its result code and
 * response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.ContactFigResponse;

public interface ContactFigCallback {
    void onContactFigResult(int resultCode, ContactFigResponse response);
}
