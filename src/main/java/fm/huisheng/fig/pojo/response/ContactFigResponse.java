/*
 * Carries the base status flags plus a list of ContacterFigData entries; the list stays null until
 * setContactFiger is called.
 */
package fm.huisheng.fig.pojo.response;

import fm.huisheng.fig.pojo.ContacterFigData;

import java.util.List;

public class ContactFigResponse extends BaseResponse {
	List<ContacterFigData> contactFigerList;

	public List<ContacterFigData> getContactFiger() {
		return contactFigerList;
	}

	public void setContactFiger(List<ContacterFigData> contactFigerList) {
		this.contactFigerList = contactFigerList;
	}
}
