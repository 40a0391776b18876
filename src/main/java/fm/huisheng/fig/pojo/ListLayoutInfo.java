/*
 * Holds the fields of one list row (name, media and sender ids, time strings, image path, type,
 * action) plus integer layout and image ids and two display flags. It has only the implicit
 * no-argument constructor, so every value comes from the setters or from direct access to its
 * package-private fields by classes in the same package. Strings start null, both ids start at 0
 * and both flags start false.
 */
package fm.huisheng.fig.pojo;

public class ListLayoutInfo {

    String name;
    String MediaId;
    String SenderId;
    String Time;
    String ImagePath;
    String Type;
    String Action;
    String DateTime;
    /**
     * No range is checked; any int, including the default 0 for a row whose layout id was never
     * set, is stored and returned as is.
     */
    int layout_id;
    int imageId;
    /**
     * The explicit false matches the Java default for a boolean field.
     */
    boolean displayTimer = false;
    boolean displayedBefore=false;

    public int getLayout_id() {
        return layout_id;
    }
    public void setLayout_id(int layout_id) {
        this.layout_id = layout_id;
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
