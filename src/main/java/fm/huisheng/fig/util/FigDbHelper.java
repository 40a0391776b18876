/*
 * SQLiteOpenHelper for a database file whose name is DbConfig's prefix plus "fig_android.db", at
 * schema version 11. onCreate builds the friend and message tables from DbConfig's SQL and the
 * sending_queue table inline, all in one transaction. Any version change drops the three tables
 * and recreates them, so their stored rows are lost.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fm.huisheng.fig.country.DbConfig;

public class FigDbHelper extends SQLiteOpenHelper {
    public FigDbHelper(Context context) {
        // Prefix "12025550100_" opens "12025550100_fig_android.db"; an empty prefix opens
        // "fig_android.db". Raising 11 makes existing files go through onUpgrade.
        super(context, DbConfig.getDbPrefix() + "fig_android.db", null, 11);
        Log.d("FigDbHelper", DbConfig.getDbPrefix() + "fig_android.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the schema back, so no partial set of tables remains.
        db.beginTransaction();
        try {
            db.execSQL(DbConfig.FRIEND_TABLE_SQL.toString());
            db.execSQL(DbConfig.MESSAGE_TABLE_SQL.toString());

            db.execSQL("CREATE TABLE sending_queue ( " +
				"\t\t\t\tid integer primary key " +
				",created_time integer " +
				",updated_time integer " +
				",to_ids varchar(255) " +
				",to_names varchar(255) " +
				",msg text " +
				",status tinyint " +
				", local_url varchar(255) " +
				",url varchar(255) " +
				",cuid varchar(255) " +
				" ) ");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // sending_queue is created without IF NOT EXISTS, so it must be dropped before onCreate
        // runs again; the same holds for every table onCreate creates.
        db.execSQL("DROP TABLE IF EXISTS message_pojo");
        db.execSQL("DROP TABLE IF EXISTS sending_queue");
        db.execSQL("DROP TABLE IF EXISTS friend_pojo");
        onCreate(db);
    }
}
