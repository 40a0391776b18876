/*
 * Extends WSData with a single url string, read and set through its accessors, and is
 * Serializable.
 */
package fm.huisheng.fig.pojo;

import java.io.Serializable;

public class WSImagePojo extends WSData implements Serializable{

    private static final long serialVersionUID = 2897339193429300141L;
    String url;

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    
}
