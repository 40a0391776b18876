/*
 * Serializable friend record with contact details, a block flag, a last-update time and an integer
 * relationship code. It is built from explicit values or from a ContacterPojo. getAvatar
 * substitutes a bundled image URI when no avatar is stored, and LastUpdateComparator sorts by the
 * update time.
 */
package fm.huisheng.fig.pojo;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public class FriendPojo implements Serializable, Comparable<FriendPojo> {


    private static final long serialVersionUID = 6146830046259901831L;

    String userId;
    String userName;
    String contactName;
    String phone;
    String avatar;
    boolean isBlock;
    /**
     * Seconds since the Unix epoch when set by the ContacterPojo constructor; the other
     * constructor and the setter accept any int.
     */
    int lastUpdateTime;

    public FriendPojo(String userId, String userName, String contactName, String phone, String avatar, boolean isBlock, int lastUpdateTime, int relationship) {
        this.userId = userId;
        this.userName = userName;
        this.contactName = contactName;
        this.phone = phone;
        this.avatar = avatar;
        this.isBlock = isBlock;
        this.lastUpdateTime = lastUpdateTime;
        this.relationship = relationship;
    }

    public FriendPojo(ContacterPojo p) {
        this.userId = p.getUserId();
        this.userName = p.getUserName();
        this.contactName = p.getContactName();
        this.phone = p.getPhone();
        this.avatar = p.getAvatar();
        // A friend built from a contact starts unblocked, with relationship 0 and the current
        // time.
        this.isBlock = false;
        // Milliseconds are divided by 1000 and then narrowed to int, so 5,000,999 ms becomes 5000.
        this.lastUpdateTime = (int) (System.currentTimeMillis()/1000);
        this.relationship = 0;
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String uid) {
        this.userId= uid;
    }

    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContactName() {
        return contactName;
    }
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        // isBlank covers null, empty and whitespace-only strings, so callers never get null; the
        // stored field stays unchanged.
        if(StringUtils.isBlank(avatar)){
            return "assets://fp_add_profile_logo.png";
        }else{
            return avatar;
        }
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getIsBlock() {
        return isBlock;
    }
    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public int getLastUpdate() {
        return lastUpdateTime;
    }
    public void setLastUpdate(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Stored and returned as given; no value is interpreted here.
     */
    int relationship;

    public static Comparator<FriendPojo> LastUpdateComparator = new Comparator<FriendPojo>() {
        // The arguments are swapped in Integer.compare to give descending order: times 100 and 200
        // give compare(200, 100) = 1, so the entry with 100 goes after. Integer.compare also
        // avoids the overflow that a subtraction could hit.
        public int compare(FriendPojo contacter1, FriendPojo contacter2) {
            //most recently updated first
            return Integer.compare(contacter2.getLastUpdate(), contacter1.getLastUpdate());
        }
    };

    @Override
    public int compareTo(FriendPojo another) {
        return 0;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    /**
     * Leaves every field at its default: null strings, false and 0.
     */
    public FriendPojo() {
    }

}
