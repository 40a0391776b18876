/*
 * Callback interface delivering a search result code and the searched-user response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.SearchedFigerResponse;

public interface SearchFigerListener {
	void onSearchResult(int resultCode, SearchedFigerResponse response);
}
