/*
 * Holds one selectable list row: a display name, an image resource id, a user id, a selection flag
 * and two extra ints, myfriend and status. Three constructors set progressively more of these;
 * anything a constructor skips keeps the Java default of 0 or false, and the setters change any
 * value later.
 */
package fm.huisheng.fig.pojo;

public class RowItem {
    int uid;
    int myfriend;
    int status;

    /**
     * Private unlike the other fields, so other classes in this package reach it only through
     * getImageId and setImageId.
     */
    private int imageId;
    String name;
    boolean isSelected;

    public RowItem(String name, int imageId, int uid) {
        super();
        this.name = name;
        this.imageId = imageId;
        this.uid = uid;
    }

    public RowItem(String name,int imageId,int uid,boolean isSelected) {
        super();
        this.name = name;
        this.imageId = imageId;
        this.uid = uid;
        this.isSelected=isSelected;
    }

    /**
     * The only constructor that sets myfriend and status; the other two leave both at 0.
     */
    public RowItem(String name,int imageId,int uid,boolean isSelected, int myfriend, int status) {
        super();
        this.name = name;
        this.imageId = imageId;
        this.uid = uid;
        this.isSelected=isSelected;
        this.myfriend = myfriend;
        this.status = status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getImageId() {
        return imageId;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public int getUid(){
    	return uid;
    }
    public void setUid(int uid){
    	this.uid = uid;
    }
    public int getMyfriend(){
    	return myfriend;
    }
    public void setMyfriend(int myfriend){
    	this.myfriend = myfriend;
    }
    public int getStatus(){
    	return status;
    }
    public void setStatus(int status){
    	this.status = status;
    }
}
