/*
 * Extends the FigerData user record with block and friend flags and a contact name, and supplies a
 * comparator over the pinyin form of user names.
 */
package fm.huisheng.fig.pojo;

import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.util.PinyinUtil;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public class FigerPojo  extends FigerData implements Comparable<FigerPojo>{

    private boolean isBlock;
    private boolean isFriend;


    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    private String contactName;
    public boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Orders by the PinyinUtil.toPinyin form of the user names, recomputed on every comparison.
     * Entries with an empty user name sort after those with one.
     */
    public static Comparator<FigerPojo> NameComparator = new Comparator<FigerPojo>() {
        public int compare(FigerPojo contacter1, FigerPojo contacter2) {
            // Each comparison converts both names, so a sort that makes 1,000 comparisons runs
            // PinyinUtil.toPinyin 2,000 times.
            String s1 = getPinyin(contacter1.getUserName());
            String s2 = getPinyin(contacter2.getUserName());
            //ascending order
            if (StringUtils2.isEmpty(s1) && !StringUtils2.isEmpty(s2)){
                return 1;
            }
            if (StringUtils2.isEmpty(s2) && !StringUtils2.isEmpty(s1)){
                return -1;
            }
            // Reached when both names are empty or neither is. StringUtils.compare puts null
            // before any string and otherwise compares case-sensitively, so two null names compare
            // equal.
            return StringUtils.compare(s1, s2);
        }
        /***
         * Transfer ChineseInputStr to PinyinStr to allow comparation
         */
        public String getPinyin(String inputString) {
            String result = inputString;
            if (!StringUtils2.isEmpty(inputString))
                result = PinyinUtil.toPinyin(inputString);
            return result;
        }
    };

    @Override
    public int compareTo(FigerPojo another) {
        return 0;
    }
}
