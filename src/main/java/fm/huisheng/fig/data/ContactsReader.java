/*
 * Reads the device's phone-number rows from the contacts provider and turns them into a
 * deduplicated list of name and number pairs. A row is skipped when its name or number is empty,
 * when the raw number equals the user's stored own number, or when the cleaned number fails phone
 * validation. Cleaning removes a leading +86 and all spaces. A map keyed by the cleaned number
 * keeps only the first name seen for each number, so the list follows cursor order.
 */
package fm.huisheng.fig.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import fm.huisheng.fig.AppContextHolder;
import fm.huisheng.fig.common.util.PhoneValidator;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.ContacterData;
import fm.huisheng.fig.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ContactsReader {

    INSTANCE;

    public List<ContacterData> readContacts(Context context) {
        List<ContacterData> contactList = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Map<String, String> contacterMap = new HashMap<>();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                String name = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // The own number is compared with the raw provider string, before the prefix and
                // spaces are removed.
                String ownPhone = AppPreferences.getInstance(AppContextHolder.getAppContext()).getFullPhoneNumber();
                if (StringUtils2.isEmpty(number) || StringUtils2.isEmpty(name) || StringUtils2.isEqual(number, ownPhone)) {
                    continue;
                }

                String phone = removeCountryCode("+86", number);
                if (!PhoneValidator.isValidPhone(phone)) {
                    continue;
                }

                // Example: "+86 138 0000 0000" and "13800000000" both clean to 13800000000, so the
                // later row is dropped.
                if (contacterMap.containsKey(phone)) {
                    continue;
                }

                contacterMap.put(phone, name);
                ContacterData contacterData = new ContacterData();
                contacterData.setContactName(name);
                contacterData.setPhone(phone);
                contactList.add(contacterData);
            }
            cur.close();
        }
        return contactList;
    }

    /**
     * Strips the prefix only when it starts the string, then removes every plain space; other
     * separators such as dashes stay.
     */
    private static final String removeCountryCode(String countryCodeWithPlus, String phone) {
        if (countryCodeWithPlus.length() > 0 && phone.startsWith(countryCodeWithPlus)) {
            phone = phone.substring(countryCodeWithPlus.length());
        }

        phone = phone.replace(" ", "");
        return phone;
    }
}
