/*
 * Wraps a status message, a status number kept as a String, and the list of activity entries in
 * one response object.
 */
package fm.huisheng.fig.pojo;

import java.util.List;

public class ListActivitiesResponse {

    private String statusMessage;
    private String statusNumber;
    private List<ListActivitiesData> Snaps;

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusNumber() {
        return statusNumber;
    }

    public void setStatusNumber(String statusNumber) {
        this.statusNumber = statusNumber;
    }

    public List<ListActivitiesData> getSnaps() {
        return Snaps;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getSnaps.
     */
    public void setSnaps(List<ListActivitiesData> snaps) {
        this.Snaps = snaps;
    }


}
