/*
 * Holds one contact entry: a name text, a contact text, an image id, a friend id, and selection
 * and blocking flags. Every value comes in through the single seven-argument constructor; the two
 * blocking flags have no accessors in this class and are set only there. NameComparator supplies
 * the ordering used to sort these entries by their contact text.
 */
package fm.huisheng.fig.pojo;

import java.util.Comparator;

public  class SendImageCustom implements Comparable<SendImageCustom>
{

    String text_name;
    String text_contact;
    int imageid;
    String friendId;
    boolean isSelected;
    boolean isBlocked;
    private boolean isFirstBlockedElement;



    public String getText_name() {
        return text_name;
    }

    public void setText_name(String text_name) {
        this.text_name = text_name;
    }

    public String getText_contact() {
        return text_contact;
    }

    public void setText_contact(String text_contact) {
        this.text_contact = text_contact;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public SendImageCustom(String text_name, String text_contact, int imageid, String friendId, boolean isBlocked, boolean isFirstBlockedElement, boolean isSelected) {
        super();
        this.text_name = text_name;
        this.text_contact = text_contact;
        this.imageid = imageid;
        this.friendId = friendId;
        this.isBlocked = isBlocked;
        this.isFirstBlockedElement = isFirstBlockedElement;
        this.isSelected=isSelected;
    }


    // Sorts by contact text, ignoring case
    public static Comparator<SendImageCustom> NameComparator = new Comparator<SendImageCustom>() {

        // Lowercases both contact texts with the default locale before comparing, so a null
        // contact text on either side throws NullPointerException; for example "bob" sorts before
        // "Carl" because "bob" is less than "carl".
        public int compare(SendImageCustom s1, SendImageCustom s2) {
           
            return s1.getText_contact().toLowerCase().compareTo(s2.getText_contact().toLowerCase());

        }};

        @Override
        public int compareTo(SendImageCustom arg0) {
            return 0;
        }  


}
