/*
 * Holds one tab row: an image id, a row name, a friend id and a selection flag. There is no
 * no-argument constructor, so every instance gets an image id and a row name at creation; the
 * longer constructors add the friend id and then the selection flag, and the setters change them
 * afterwards.
 */
package fm.huisheng.fig.pojo;

public class Tab1Pojo {

    private int ImageId;
    private String row_name;
    private String friend_id;
    private boolean isSelected;





    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Leaves friend_id null and isSelected false.
     */
    public Tab1Pojo(int ImageId,String row_name) {

        this.ImageId=ImageId;
        this.row_name=row_name;
    }


    public Tab1Pojo(int ImageId,String row_name, String friend_id) {

        this.ImageId=ImageId;
        this.row_name=row_name;
        this.friend_id = friend_id;
    }

    public Tab1Pojo(int ImageId,String row_name,String friend_id,boolean isSelected) {

        this.ImageId=ImageId;
        this.row_name=row_name;
        this.friend_id = friend_id;
        this.isSelected=isSelected;
    }



    public int getImageId() {
        return ImageId;
    }
    public void setImageId(int imageId) {
        this.ImageId = imageId;
    }
    public String getRow_name() {
        return row_name;
    }
    public void setRow_name(String row_name) {
        this.row_name = row_name;
    }
    public String getFriend_id() {
        return friend_id;
    }
    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

}
