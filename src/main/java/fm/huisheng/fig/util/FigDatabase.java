/*
 * Keeps one process-wide pair of writable and readable SQLiteDatabase handles opened through
 * FigDbHelper. The database file name depends on DbConfig's prefix when the instance is built.
 * getInstance creates the instance lazily. initFromApp replaces it whenever a non-empty prefix is
 * configured. reset drops it, so the next getInstance opens the file for whatever prefix is then
 * current.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.country.DbConfig;

/**
 * one sqlite database storage system
 * 
 * 
 */
public class FigDatabase {
  private static String TAG = "FigSqliteUtil";
  private SQLiteDatabase writableDb;
  private SQLiteDatabase readableDb;
  private FigDbHelper helper;
  private volatile static FigDatabase instance;
  private static String dbPrefix="";

  /**
   * Both handles are opened eagerly, so creating an instance creates or upgrades the database file
   * immediately.
   */
  private FigDatabase(Context context) {
    Log.d(TAG,"newing Helper Object and the context is "+context);
    helper = new FigDbHelper(context);
    writableDb = helper.getWritableDatabase();
    readableDb = helper.getReadableDatabase();
  }

  /**
   * The context is used only when no instance exists yet; it is then held by the helper.
   */
  public static FigDatabase getInstance(Context context){
    synchronized (FigDatabase.class){
      if (instance == null){
        Log.d(TAG,"create FigSqliteUtil instance :"+ DbConfig.getDbPrefix());
        instance = new FigDatabase(context);

        if (instance == null) {
          Log.d(TAG, "instance created failed");
        }
      }
    }
    return instance;
  }

  /**
   * With an empty prefix, nothing changes, and any existing instance is kept.
   */
  public static void initFromApp(){
    String dbPrefix = DbConfig.getDbPrefix();
    if(!"".equals(dbPrefix)) {
      instance = new FigDatabase(MyApplication.getInstance());
      FigDatabase.dbPrefix = dbPrefix;
    }
  }
  /**
   * Only the static reference is cleared; the next getInstance builds a fresh helper with the
   * current DbConfig prefix.
   */
  public static void reset() {
    Log.d(TAG, "clear FigSqliteUtil instance");
    instance = null;

  }

  public SQLiteDatabase getWritable() {
    return writableDb;
  }

  public SQLiteDatabase getReadable() {
    return readableDb;
  }
}
