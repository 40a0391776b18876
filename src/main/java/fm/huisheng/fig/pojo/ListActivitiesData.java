/*
 * Plain mutable holder for one activity entry: media and sender ids, time and date-time strings,
 * an action, an image path, a type and a user. Each field is private and reachable only through
 * its getter and setter, and nothing is validated or converted, so a getter returns null until its
 * setter has been called.
 */
package fm.huisheng.fig.pojo;

public class ListActivitiesData {



    private String MediaId;
    private String SenderId;
    private String Time;
    private String Action;
    private String ImagePath;
    private String Type;
    private String DateTime;
    /**
     * Set only through setUser; like every field here it is null on a new instance.
     */
    private String User;

    public String getUser() {
        return User;
    }
    public void setUser(String user) {
        this.User = user;
    }




    public String getMediaId() {
        return MediaId;
    }
    public void setMediaId(String mediaId) {
        this.MediaId = mediaId;
    }
    public String getSenderId() {
        return SenderId;
    }
    public void setSenderId(String senderId) {
        this.SenderId = senderId;
    }
    public String getTime() {
        return Time;
    }
    public void setTime(String time) {
        this.Time = time;
    }
    public String getAction() {
        return Action;
    }
    public void setAction(String action) {
        this.Action = action;
    }
    public String getImagePath() {
        return ImagePath;
    }
    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        this.Type = type;
    }
    public String getDateTime() {
        return DateTime;
    }
    public void setDateTime(String dateTime) {
        this.DateTime = dateTime;
    }




}
