package fm.huisheng.fig.pojo.response;

import fm.huisheng.fig.pojo.FigerPojo;

import java.util.List;

public class SearchedFigerResponse extends BaseResponse {
	List<FigerPojo> figerList;

	public List<FigerPojo> getFollowMeFigerList() {
		return figerList;
	}

	public void setFollowMeFigerList(List<FigerPojo> figerList) {
		this.figerList = figerList;
	}
}
