/*
 * Persists friend records in the friend_pojo SQLite table, found by phone_number for writes, and
 * offers helpers on in-memory friend lists. Each write looks up an existing row with findByPhone,
 * then updates that phone's rows or inserts a new one. The int-returning writers give 35350 when
 * they finish and 35354 when input is rejected. The relationship column carries state: batch sync
 * writes 0 and then sets rows of users absent from the sync to 1, while marking and blocking set
 * 2. getMessageList reads rows with relationship 0 or 1, newest first, and folds every
 * relationship-1 row into one synthetic entry.
 */
package fm.huisheng.fig.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.fragment.MessageFragment;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.List;

public enum FriendDbHandler {

    INS;

    /**
     * TAG takes the MessageFragment class's simple name, and only updateLastUpdateTime logs under
     * it.
     */
    public static final String TAG = MessageFragment.class.getSimpleName();


    /**
     * 批量插入
     *
     * @param remoteList 好友列表
     * @param db         SQLiteDatabase
     * @return 结果码
     */
    public int batchInsertOrUpdate(List<FriendPojo> remoteList, SQLiteDatabase db) {
        Log.d("FriendPojoHandler", "insertOrUpdateToDb batch");
        // A null database or list is rejected with 35354 before any write.
        if (ObjectUtils.isNull(db) || ObjectUtils.isNull(remoteList)) {
            return 35354;
        }


        List<String> remoteUserIds = new ArrayList<>();
        for (int i = 0; i < remoteList.size(); i++) {
            FriendPojo pojo = remoteList.get(i);
            String userId = pojo.getUserId();
            String userName = pojo.getUserName();
            String contactName = pojo.getContactName();
            String phone = pojo.getPhone();
            String avatar = pojo.getAvatar();
            int isBlock = pojo.getIsBlock() ? 1 : 0;
            // Inserted rows get the current time in seconds; updated rows keep their stored
            // last_update, because the value is put only on the insert branch.
            int lastUpdate = AppUtils.currentTimeSeconds();
            // The id is collected before the empty-phone check, so a friend skipped for lacking a
            // phone still counts as present and escapes the sweep below. sqlEscapeString quotes
            // each id for the raw IN list, and String.valueOf turns a null id into the text null.
            remoteUserIds.add(DatabaseUtils.sqlEscapeString(String.valueOf(pojo.getUserId())));

            if (StringUtils2.isEmpty(phone)) {
                continue;
            }

            // Contact names that StringUtils2 reports as empty are stored as an empty string.
            if (StringUtils2.isEmpty(contactName)) {
                contactName = "";
            }
            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("user_name", userName);
            values.put("contact_name", contactName);
            values.put("phone_number", phone);
            values.put("avatar_path", avatar);
            values.put("is_block", isBlock);
            // Sync always writes relationship 0, so a row earlier set to 1 or 2 returns to 0 when
            // its phone appears again.
            values.put("relationship", 0);

            FriendPojo localExist = findByPhone(db, phone);
            if (ObjectUtils.isNull(localExist)) {
                Log.d("rainx", "insert - " + pojo.getUserName());
                values.put("last_update", lastUpdate);
                db.insert("friend_pojo", null, values);
            } else {
                Log.d("rainx", "update - " + pojo.getUserName());
                // The match is on phone, so every row sharing this phone_number is overwritten,
                // user_id included.
                db.update("friend_pojo", values, "phone_number=?", new String[]{phone});
            }
        }

        //更新通讯录中不存在的
        String whereRelationship = "where user_id not in (" + ListUtils.join(remoteUserIds, ",") + ") and relationship=0";
        // Rows still at relationship 0 whose user_id is absent from this sync become 1; rows at 1
        // or 2 are untouched. Example: local users a and b at 0 and a sync of [a] turn b into 1.
        String updateSQL = "update friend_pojo set relationship=1 " + whereRelationship;
        Log.d("SQL", "updateSQL" + updateSQL);
        db.execSQL(updateSQL);

        return 35350;
    }

    /**
     * 插入单条记录，关系为 0
     *
     * @param pojo 好友
     * @param db   SQLiteDatabase
     * @return 结果码
     */
    public int insertOrUpdate(FriendPojo pojo, SQLiteDatabase db) {
        // Delegates with relationship 0, the same value batch sync writes.
        return insertOrUpdateWithRelationship(pojo, db, 0);
    }

    /**
     * 插入单条记录
     *
     * @param pojo         好友
     * @param db           SQLiteDatabase
     * @param relationship 关系
     * @return 结果码
     */
    public int insertOrUpdateWithRelationship(FriendPojo pojo, SQLiteDatabase db, int relationship) {
        if (ObjectUtils.isNull(db) || ObjectUtils.isNull(pojo)) {
            return 35354;
        }
        Log.d("FriendPojoHandler", "insertOrUpdateToDb single" + pojo.getUserName() +
                " ,relationship:" + relationship + ",last update =" + pojo.getLastUpdate());

        String userId = pojo.getUserId();
        String userName = pojo.getUserName();
        String contactName = pojo.getContactName();
        String phone = pojo.getPhone();
        String avatar = pojo.getAvatar();
        int isBlock = pojo.getIsBlock() ? 1 : 0;
        // Unlike batch sync, last_update comes from the pojo and is written on both insert and
        // update, so the caller sets the row's place in the last_update ordering.
        int lastUpdate = pojo.getLastUpdate();

        // An empty phone returns 35354 with no write, because phone is the lookup key.
        if (StringUtils2.isEmpty(phone)) {
            return 35354;
        }

        if (StringUtils2.isEmpty(contactName)) {
            contactName = "";
        }
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("user_name", userName);
        values.put("contact_name", contactName);
        values.put("phone_number", phone);
        values.put("avatar_path", avatar);
        values.put("is_block", isBlock);
        values.put("relationship", relationship);
        values.put("last_update", lastUpdate);

        // Same upsert as batch sync, but relationship is overwritten with the argument.
        FriendPojo localExist = findByPhone(db, phone);
        if (ObjectUtils.isNull(localExist)) {
            db.insert("friend_pojo", null, values);
        } else {
            db.update("friend_pojo", values, "phone_number=?", new String[]{phone});
        }

        return 35350;
    }

    /**
     * 按号码将关系标记为 2
     *
     * @param phone number
     * @param db    SQLiteDatabase
     * @return 结果码
     */
    public int markRelationshipByPhone(String phone, SQLiteDatabase db) {
        // Sets relationship 2 on rows with this phone. It returns 35350 whether or not a row
        // existed, and a null database or empty phone makes findByPhone return null, so nothing is
        // written.
        int resultCode = 35350;

        FriendPojo exist = findByPhone(db, phone);
        if (!ObjectUtils.isNull(exist)) {
            ContentValues values = new ContentValues();
            values.put("relationship", 2);
            db.update("friend_pojo", values, "phone_number=?", new String[]{phone});
        }

        return resultCode;
    }

    public int blockByPhone(String phone, SQLiteDatabase db) {
        // Like marking, and also sets is_block to 1; a phone with no row is ignored.
        int resultCode = 35350;

        FriendPojo exist = findByPhone(db, phone);
        if (!ObjectUtils.isNull(exist)) {
            ContentValues values = new ContentValues();
            values.put("relationship", 2);
            values.put("is_block", 1);
            db.update("friend_pojo", values, "phone_number=?", new String[]{phone});
        }

        return resultCode;
    }


    public List<FriendPojo> queryByRelationships(SQLiteDatabase db, int[] allowRelationships) {
        // Returns null for a null database, a null cursor, or an array whose length is neither 1
        // nor 2. Otherwise it returns a list, possibly empty, ordered by last_update descending.
        List<FriendPojo> pojos = null;
        if (ObjectUtils.isNull(db)) {
            return pojos;
        }

        String selection = null;
        String[] selectionArgs = null;
        // A single -1 leaves selection null, so all rows come back; two values select rows
        // matching either, for example {0, 1}.
        if (allowRelationships.length == 1) {
            int allowRelationship = allowRelationships[0];
            // -1 表示不按关系过滤
            if (allowRelationship != -1) {
                Log.d("FriendPojoHandler", "retrieveFromDbByRelationship relationship=" + allowRelationship);
                selection = "relationship=?";
                selectionArgs = new String[]{String.valueOf(allowRelationship)};
            }
        } else if (allowRelationships.length == 2) {
            selection = "relationship=? or relationship=?";
            selectionArgs = new String[]{String.valueOf(allowRelationships[0]), String.valueOf(allowRelationships[1])};
        } else {
            return pojos;
        }

        // getMessageList keeps this newest-first order and takes the first stranger's avatar and
        // time from it.
        Cursor cursor = db.query("friend_pojo", null, selection, selectionArgs, null, null, "last_update desc");
        if (cursor != null) {
            pojos = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    FriendPojo pojo = new FriendPojo();
                    pojo.setPhone(cursor.getString(cursor.getColumnIndex("phone_number")));
                    pojo.setContactName(cursor.getString(cursor.getColumnIndex("contact_name")));
                    pojo.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
                    pojo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    pojo.setAvatar(cursor.getString(cursor.getColumnIndex("avatar_path")));
                    // is_block maps to true only when it is exactly 1.
                    pojo.setIsBlock(cursor.getInt(cursor.getColumnIndex("is_block")) == 1);
                    pojo.setLastUpdate(cursor.getInt(cursor.getColumnIndex("last_update")));
                    pojo.setRelationship(cursor.getInt(cursor.getColumnIndex("relationship")));
                    pojos.add(pojo);
                }
            } finally {
                cursor.close();
            }
        }
        return pojos;
    }

    /**
     * 查询数据表中的部分数据
     *
     * @param db           SQLiteDatabase
     * @param relationship 关系值，-1 为全部
     * @return 好友列表
     */
    public List<FriendPojo> queryByRelationship(SQLiteDatabase db, int relationship) {
        return queryByRelationships(db, new int[]{relationship});
    }

    public FriendPojo findByPhone(SQLiteDatabase db, String phone) {
        FriendPojo pojo = null;
        // A null database or empty phone returns null without querying. When several rows share
        // the phone, only the first row SQLite returns is read, and without ORDER BY that order is
        // not defined.
        if (ObjectUtils.isNull(db) || StringUtils2.isEmpty(phone)) {
            return pojo;
        }

        Cursor cursor = db.query("friend_pojo", null, "phone_number=?", new String[]{phone}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    pojo = new FriendPojo();
                    pojo.setPhone(cursor.getString(cursor.getColumnIndex("phone_number")));
                    pojo.setContactName(cursor.getString(cursor.getColumnIndex("contact_name")));
                    pojo.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
                    pojo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    pojo.setAvatar(cursor.getString(cursor.getColumnIndex("avatar_path")));
                    pojo.setIsBlock(cursor.getInt(cursor.getColumnIndex("is_block")) == 1);
                    pojo.setLastUpdate(cursor.getInt(cursor.getColumnIndex("last_update")));
                    pojo.setRelationship(cursor.getInt(cursor.getColumnIndex("relationship")));
                }
            } finally {
                cursor.close();
            }
        }

        return pojo;
    }

    public FriendPojo findByUserId(SQLiteDatabase db, String userId) {
        FriendPojo pojo = null;
        if (ObjectUtils.isNull(db) || StringUtils2.isEmpty(userId)) {
            return pojo;
        }

        Cursor cursor = db.query("friend_pojo", null, "user_id=?", new String[]{userId}, null, null, null);
        if (cursor != null) {
            try {
                // On a fresh cursor moveToFirst behaves like moveToNext; only the first matching
                // row is mapped.
                if (cursor.moveToFirst()) {
                    pojo = new FriendPojo();
                    pojo.setPhone(cursor.getString(cursor.getColumnIndex("phone_number")));
                    pojo.setContactName(cursor.getString(cursor.getColumnIndex("contact_name")));
                    pojo.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
                    pojo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    pojo.setAvatar(cursor.getString(cursor.getColumnIndex("avatar_path")));
                    pojo.setIsBlock(cursor.getInt(cursor.getColumnIndex("is_block")) == 1);
                    pojo.setLastUpdate(cursor.getInt(cursor.getColumnIndex("last_update")));
                    pojo.setRelationship(cursor.getInt(cursor.getColumnIndex("relationship")));
                }
            } finally {
                cursor.close();
            }
        }

        return pojo;
    }


    /**
     * 从数据库中获取userName（耗时操作 ，请在线程中调用）
     *
     * @param userId 用户id
     * @return 用户名，找不到时为空串
     */
    public String getUserNameById(String userId) {
        String userName;
        SQLiteDatabase db = FigDatabase.getInstance(MyApplication.getInstance()).getReadable();
        FriendPojo friendPojo = INS.findByUserId(db, userId);
        // An empty id, or one with no row, yields an empty string; a found row's user_name is
        // returned as stored, which may be null.
        if (friendPojo == null) {
            userName = "";
        } else {
            userName = friendPojo.getUserName();
        }

        return userName;
    }

    /**
     * 更新本地数据库中的用户名 （耗时操作 ，请在线程中调用）
     *
     * @param userId  用户id
     * @param newName 新用户名
     */
    public void updateUserName(String userId, String newName) {
        SQLiteDatabase db = FigDatabase.getInstance(MyApplication.getInstance()).getWritable();
        FriendPojo pojo = FriendDbHandler.INS.findByUserId(db, userId);
        // The existence check skips the write when nothing matches; the update then renames every
        // row with that user_id.
        if (pojo != null) {
            ContentValues values = new ContentValues();
            values.put("user_name", newName);
            db.update("friend_pojo", values, "user_id=?", new String[]{userId});
        }
    }

    /**
     * 通讯录 -> 好友列表
     *
     * @param contacterPojo 通讯录元素
     * @param friendPojos   好友列表
     */
    public void addContacter(ContacterPojo contacterPojo, List<FriendPojo> friendPojos) {
        if (ObjectUtils.isNull(contacterPojo) || ObjectUtils.isNull(friendPojos)) {
            return;
        }


        // Builds a friend from the contact with a false block flag, a timestamp of now in seconds
        // and a trailing 0. It appends the friend only to the list; nothing is written to the
        // database.
        FriendPojo friendPojo = new FriendPojo(contacterPojo.getUserId(), contacterPojo.getUserName(), contacterPojo.getContactName(),
                contacterPojo.getPhone(), contacterPojo.getAvatar(), false, (int) (System.currentTimeMillis() / 1000), 0);
        friendPojos.add(friendPojo);
    }

    public void removeFriend(FriendPojo targetFriendPojo, List<FriendPojo> friendPojos) {
        if (ObjectUtils.isNull(targetFriendPojo) || ObjectUtils.isNull(friendPojos)) {
            return;
        }

        // Both contains and remove rely on FriendPojo.equals, and remove deletes only the first
        // equal element.
        if (friendPojos.contains(targetFriendPojo)) {
            friendPojos.remove(targetFriendPojo);
        }

    }


    public FriendPojo findInListByPhone(String targetPhone, List<FriendPojo> friendPojos) {
        FriendPojo targetFriendPojo = null;
        if (StringUtils2.isEmpty(targetPhone) || ObjectUtils.isNull(friendPojos)) {
            return targetFriendPojo;
        }

        // The first element whose phone equals the target wins; the result is null when there is
        // none, when the target is empty or when the list is null.
        for (int i = 0; i < friendPojos.size(); i++) {
            FriendPojo pojo = friendPojos.get(i);
            if (StringUtils2.isEqual(pojo.getPhone(), targetPhone)) {
                targetFriendPojo = pojo;
                break;
            }
        }

        return targetFriendPojo;
    }

    public void removeByPhone(String targetPhone, List<FriendPojo> friendPojos) {
        // A miss yields null, which removeFriend ignores, so removing an absent phone does
        // nothing.
        FriendPojo targetFriendPojo = findInListByPhone(targetPhone, friendPojos);
        removeFriend(targetFriendPojo, friendPojos);

    }


    /**
     * 获取message列表
     *
     * @return 消息列表，陌生人合并为一条
     */
    public List<FriendPojo> getMessageList() {
        Log.d("FriendPojoHandler", "getMessageList()");
        FigDatabase figDatabase = FigDatabase.getInstance(MyApplication.getInstance());
        if (figDatabase == null) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = figDatabase.getReadable();
        // Only rows with relationship 0 or 1 are read, newest first, so rows set to 2 never
        // appear.
        List<FriendPojo> pojos = INS.queryByRelationships(db, new int[]{0, 1});

        List<FriendPojo> msgList = new ArrayList<>();
        List<FriendPojo> strangerFriends = new ArrayList<>();
        List<String> strangerFriendsName = new ArrayList<>();
        List<String> strangerFriendsId = new ArrayList<>();
        // position counts every row seen. At the first stranger it equals the number of
        // relationship-0 rows before it, which is also the stranger's index in msgList.
        int position = 0;
        int firstStrangerPosition = -1;
        boolean hasStrangerMessageItem = false;
        for (FriendPojo pojo : pojos) {
            Log.d("FriendPojoHandler", pojo.getUserName() + ":" + pojo.getUserId() + " last_update" + pojo.getLastUpdate());
            if (pojo.getRelationship() == 1) {
                strangerFriends.add(pojo);
                strangerFriendsName.add(pojo.getUserName());
                // Ids are wrapped in single quotes before the comma join, giving text such as
                // 'u1','u2'.
                strangerFriendsId.add("'" + pojo.getUserId() + "'");
                if (firstStrangerPosition == -1) {
                    firstStrangerPosition = position;
                }
            } else {
                msgList.add(pojo);
            }

            position++;
        }

        // Example: rows F1(0), S1(1), F2(0), S2(1) give firstStrangerPosition 1 and a result of
        // F1, the merged S1 and S2 item, then F2.
        if (firstStrangerPosition != -1) {
            hasStrangerMessageItem = true;
            Log.d("FriendPojoHandler", "firstStrangerPosition is " + firstStrangerPosition);
        }

        if (hasStrangerMessageItem) {
            // The merged item's phone is the literal "stranger" and its last argument is 100. Its
            // avatar and time come from the newest stranger, because rows arrive in descending
            // last_update order.
            String strangerNames = ListUtils.join(strangerFriendsName, ", ");
            String userId = ListUtils.join(strangerFriendsId, ",");
            FriendPojo strangerMessageItem = new FriendPojo(userId, strangerNames, strangerNames, "stranger", strangerFriends.get(0).getAvatar(),
                    false, strangerFriends.get(0).getLastUpdate(), 100);
            // The index never exceeds msgList's size, since it counts earlier friends; the append
            // branch handles an index equal to the size, for example when all rows are strangers.
            if (msgList.size() > firstStrangerPosition) {
                msgList.add(firstStrangerPosition, strangerMessageItem);
            } else {
                msgList.add(strangerMessageItem);
            }
        }
        return msgList;
    }

    public int updateLastUpdateTime(String userId) {
        // Stamps every row with this user_id with the current time in seconds, moving it to the
        // top of queries ordered by last_update. It returns 35350 even when no row was affected.
        int now = (int) (System.currentTimeMillis() / 1000);
        Log.d(TAG, "updateLastUpdateTimeById : " + userId + "and now time " + now);
        FigDatabase figDatabase = FigDatabase.getInstance(MyApplication.getInstance());
        SQLiteDatabase db = figDatabase.getWritable();
        ContentValues values = new ContentValues();
        values.put("last_update", now);
        int value = db.update("friend_pojo", values, "user_id=?", new String[]{userId});
        Log.d(TAG, "updateLastUpdateTimeById : " + userId + "and now time " + now + "affect rows =" + value);
        return 35350;
    }


}
