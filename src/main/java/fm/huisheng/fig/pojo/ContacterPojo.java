/*
 * Describes one address-book entry with its linked user data, flags and a pinyin form of the
 * contact name, which the five-argument constructor computes. NameComparator puts entries that
 * have a user name before those without. It compares user names as raw strings and compares
 * entries without one by contact-name pinyin.
 */
package fm.huisheng.fig.pojo;

import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.util.PinyinUtil;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public class ContacterPojo implements Comparable<ContacterPojo> {
    String userId;
    String userName;
    String contactName;
    String phone;
    String avatar;
    boolean isFiger;
    boolean isFriend;
    /**
     * Set to false by both constructors and changed only through setSpecialTitle.
     */
    boolean isSpecialTitle;
    String userNamePinyin;
    String contactNamePinyin;

    public ContacterPojo() {
        isSpecialTitle = false;
    }
    /**
     * The phoneNumber argument goes to the phone field; userNamePinyin is not set here.
     */
    public ContacterPojo(String userId, String userName, String contactName, String phoneNumber, String avatar) {
        this.userId = userId;
        this.userName = userName;
        this.contactName = contactName;
        // Computed once, here. setContactName later changes only contactName, so the pinyin keeps
        // this value, and the no-arg constructor leaves it null.
        this.contactNamePinyin = getPinyin(contactName);
        this.phone = phoneNumber;
        this.avatar = avatar;
        isSpecialTitle = false;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getIsFiger() {
        return isFiger;
    }

    public void setIsFiger(boolean isFiger) {
        this.isFiger = isFiger;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public static Comparator<ContacterPojo> NameComparator = new Comparator<ContacterPojo>() {
        // Example: a user name "amy" against an empty one returns -1, so "amy" sorts first; when
        // both user names are empty, the contact-name pinyin decides.
        public int compare(ContacterPojo contacter1, ContacterPojo contacter2) {
            String s1 = contacter1.getUserName();
            String s2 = contacter2.getUserName();
            String s3 = contacter1.getContactNamePinyin();
            String s4 = contacter2.getContactNamePinyin();
            //ascending order
            if (StringUtils2.isEmpty(s1) && !StringUtils2.isEmpty(s2)) {
                return 1;
            } else if (StringUtils2.isEmpty(s2) && !StringUtils2.isEmpty(s1)) {
                return -1;
            } else if(StringUtils2.isEmpty(s1) && StringUtils2.isEmpty(s2)){
                // contactNamePinyin is null on entries from the no-arg constructor; those sort first.
                return StringUtils.compare(s3, s4);
            }else if(StringUtils2.isEmpty(s1) || StringUtils2.isEmpty(s2)){
                return 1;
            }
            // Case-sensitive comparison of the raw user names, not of pinyin, so "Zed" sorts
            // before "amy" because uppercase letters have lower code points.
            return s1.compareTo(s2);
        }
    };
    public String getUserNamePinyin() {
        return userNamePinyin;
    }
    public String getContactNamePinyin() {
        return contactNamePinyin;
    }
    @Override
    public int compareTo(ContacterPojo another) {
        return 0;
    }
    /***
     * Transfer ChineseInputStr to PinyinStr to allow comparation
     */
    public String getPinyin(String inputString) {
        // Null or empty input is returned as is. Any other input is replaced by the result of
        // PinyinUtil.toPinyin.
        String result = inputString;
        if (!StringUtils2.isEmpty(inputString))
            result = PinyinUtil.toPinyin(inputString);
        return result;
    }

    public boolean isSpecialTitle() {
        return isSpecialTitle;
    }

    public void setSpecialTitle(boolean isSpecialTitle) {
        this.isSpecialTitle = isSpecialTitle;
    }

}
