/*
 * Builds the CREATE TABLE statements for the message_pojo and friend_pojo tables once, in a static
 * initializer. It also stores and reads the database name prefix through AppPreferences. Setting a
 * prefix saves it first and then calls FigDatabase.initFromApp.
 */
package fm.huisheng.fig.country;

import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

/**
 * 维护表格结构的 SQL create 语句
 *
 */
public class DbConfig {

    public static final StringBuffer MESSAGE_TABLE_SQL = new StringBuffer();

    public static final StringBuffer FRIEND_TABLE_SQL = new StringBuffer();

    static {

        MESSAGE_TABLE_SQL.append("CREATE TABLE ").append("message_pojo");
        // msg_id is a text primary key, so a second insert with the same id fails the uniqueness
        // check.
        MESSAGE_TABLE_SQL.append(" (").append("msg_id").append(" text primary key not null,");
        MESSAGE_TABLE_SQL.append("msg_from").append(" integer,");
        MESSAGE_TABLE_SQL.append("msg_to").append(" integer,");
        MESSAGE_TABLE_SQL.append("msg_expire").append(" integer,");
        MESSAGE_TABLE_SQL.append("msg_meta").append(" integer,");
        MESSAGE_TABLE_SQL.append("msg_type").append(" text,");
        MESSAGE_TABLE_SQL.append("msg_url").append(" text,");
        MESSAGE_TABLE_SQL.append("msg_text").append(" text,");
        MESSAGE_TABLE_SQL.append("msg_time").append(" text)");
        MESSAGE_TABLE_SQL.append(";");


        FRIEND_TABLE_SQL.append("CREATE TABLE ").append("friend_pojo");
        // Friends are keyed by phone_number rather than user_id, giving one row per number.
        FRIEND_TABLE_SQL.append(" (").append("phone_number").append(" text primary key not null,");
        FRIEND_TABLE_SQL.append("contact_name").append(" text,");
        FRIEND_TABLE_SQL.append("user_id").append(" text,");
        FRIEND_TABLE_SQL.append("user_name").append(" text,");
        FRIEND_TABLE_SQL.append("avatar_path").append(" text,");
        FRIEND_TABLE_SQL.append("is_block").append(" integer,");
        FRIEND_TABLE_SQL.append("last_update").append(" integer,");
        // relationship is the only column with a default: an insert that omits it stores 0.
        FRIEND_TABLE_SQL.append("relationship").append(" integer default 0)");
        FRIEND_TABLE_SQL.append(";");
    }

    public static void setDbPrefix(String prefix) {
        Log.d("set DBPREFIX",prefix);
        AppPreferences.getInstance(MyApplication.getInstance()).saveDbNamePrefix(prefix);
        FigDatabase.initFromApp();
    }

    public static String getDbPrefix() {
        return AppPreferences.getInstance(MyApplication.getInstance()).getDbNamePrefix();
    }
}
