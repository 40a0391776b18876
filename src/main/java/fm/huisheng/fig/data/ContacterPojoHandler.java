/*
 * Linear search of an in-memory contact list for the first entry whose phone equals a given
 * number, held by a single enum instance.
 */
package fm.huisheng.fig.data;

import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.ContacterPojo;

import java.util.List;

public enum ContacterPojoHandler {

    INSTANCE;

    private static final String TAG = "ContacterPojoHandler";

    public ContacterPojo findByPhone(List<ContacterPojo> contacterPojos, String phone) {
        ContacterPojo contacterPojo = null;
        // Returns null when the list or the phone is empty. Otherwise the first match wins and the
        // loop stops, so later duplicates are never seen.
        if (!ListUtils.isEmpty(contacterPojos) && !StringUtils2.isEmpty(phone)) {
            for (int i = 0; i < contacterPojos.size(); i++) {
                ContacterPojo pojo = contacterPojos.get(i);
                if (StringUtils2.isEqual(phone, pojo.getPhone())) {
                    contacterPojo = pojo;
                    break;
                }
            }
        }
        return contacterPojo;
    }


}
