/*
 * Callback through which UpdateContactsTask reports its result code and parsed response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.UpContactResponse;

public interface ContactUpdateListener {
	void onContactsUpdated(int resultCode, UpContactResponse response);
}
