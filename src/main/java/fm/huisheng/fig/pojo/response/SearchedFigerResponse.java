/*
 * Carries the base status flags plus a FigerPojo result list; it has the same shape as
 * FollowMeFigerResponse but uses getFigerList and setFigerList.
 */
package fm.huisheng.fig.pojo.response;

import fm.huisheng.fig.pojo.FigerPojo;

import java.util.List;

public class SearchedFigerResponse extends BaseResponse {
	List<FigerPojo> figerList;

	public List<FigerPojo> getFigerList() {
		return figerList;
	}

	public void setFigerList(List<FigerPojo> figerList) {
		this.figerList = figerList;
	}
}
