/*
 * Extends WSServerResponse with one url string, which stays null until setUrl runs.
 */
package fm.huisheng.fig.pojo.response;

public class WSServerImageResponse extends WSServerResponse {

	String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
