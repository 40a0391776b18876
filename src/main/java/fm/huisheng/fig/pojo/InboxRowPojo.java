/*
 * Holds the display data for one inbox row: a name, media and sender ids, time and date-time
 * strings, an image path, type and action, an image resource id and two display flags. Every value
 * is stored exactly as passed, with no parsing or validation, and callers change it afterwards
 * through the setters. The fields are package-private, so other classes in this package can also
 * read and write them directly.
 */
package fm.huisheng.fig.pojo;

public class InboxRowPojo {

    String name;
    String MediaId;
    String SenderId;
    String Time;
    String ImagePath;
    String Type;
    String Action;
    String DateTime;
    int imageId;
    boolean displayTimer;
    /**
     * Starts false on every instance, including one built with the full constructor, which does
     * not take this flag.
     */
    boolean displayedBefore=false;
    

    /**
     * Sets only the name; every other String stays null, imageId stays 0 and displayTimer stays
     * false until a setter runs.
     */
    public InboxRowPojo(String name){
        this.name=name;
    }

    /**
     * Leaves imageId at 0 and displayedBefore at false, so the image id has to be supplied
     * afterwards through setImageId.
     */
    public InboxRowPojo(String name, String mediaId, String senderId,
                        String time, String imagePath, String type, String action,
                        String dateTime, boolean displayTimer) {
        super();
        this.name = name;
        this.MediaId = mediaId;
        this.SenderId = senderId;
        this.Time = time;
        this.ImagePath = imagePath;
        this.Type = type;
        this.Action = action;
        this.DateTime = dateTime;
        this.displayTimer = displayTimer;
    }

    public int getImageId() {
        return imageId;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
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
    public String getAction() {
        return Action;
    }
    public void setAction(String action) {
        this.Action = action;
    }
    public String getDateTime() {
        return DateTime;
    }
    public void setDateTime(String dateTime) {
        this.DateTime = dateTime;
    }
    public boolean isDisplayTimer() {
        return displayTimer;
    }
    public void setDisplayTimer(boolean displayTimer) {
        this.displayTimer = displayTimer;
    }

    public boolean isDisplayedBefore() {
        return displayedBefore;
    }
    public void setDisplayedBefore(boolean displayedBefore) {
        this.displayedBefore = displayedBefore;
    }



}
