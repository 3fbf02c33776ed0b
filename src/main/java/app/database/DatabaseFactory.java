/*
 * Opens one shared SQLite database file in the app's storage directory and hands out BaseDao
 * objects bound to it. init rebuilds the file path, creates the folder and an empty file if they
 * are missing, then creates the singleton, whose constructor opens the database. createDao pairs
 * that open database with an entity class. init must run before the first getInstance, because the
 * constructor reads the dbPath that init rewrites.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import dao.BaseDao;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.dbhelper.ExceptionHander;

public class DatabaseFactory {
    private static String dbName = "app.db";
    /**
     * Computed when the class loads, so the application context must already be reachable at that
     * point.
     */
    private static String dbDir = getStorageDir() + File.separator + "database";
    /**
     * Joined without a separator; init rebuilds this path with one before the singleton is
     * created.
     */
    private static String dbPath = dbDir + dbName;

    private SQLiteDatabase database;

    private static DatabaseFactory instance;

    private DatabaseFactory() {
        database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
    }

    public static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs(); // create dir
        }
        return dir;
    }

    private static String getStorageDir() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        // Uses the app-specific external files directory when storage is mounted and that
        // directory is non-null; otherwise uses internal files storage.
        if (sdCardExist) { // 当sd卡存在或者不为空时
            File file = TGApplication.getContext().getExternalFilesDir(null);
            if (file != null) {
                return file.getAbsolutePath();
            }
            else {
                file = TGApplication.getContext().getFilesDir();
                return file.getAbsolutePath();
            }
        }
        else {
            File file = TGApplication.getContext().getFilesDir();
            return file.getAbsolutePath();
        }
    }

    public static synchronized DatabaseFactory getInstance() {
        if (instance == null) {
            instance = new DatabaseFactory();
        }
        return instance;
    }

    public static void init() {
        Log.i("DbFactory", "BaseDaoFactory---init");
        DatabaseFactory.dbPath = DatabaseFactory.dbDir + File.separator
                + DatabaseFactory.dbName;
        DatabaseFactory.ensureDirectory(DatabaseFactory.dbDir);
        File dbFile = new File(DatabaseFactory.dbPath);
        if (!dbFile.exists()) {
            try {
                dbFile.createNewFile();
            } catch (IOException e) {
                // A failed createNewFile only prints the trace; openOrCreateDatabase in the
                // constructor can still create the file.
                e.printStackTrace();
            }
            Log.i("DbFactory", "createNew dbFile---" + dbFile);
        }
        else {
            Log.i("DbFactory", "dbFile exists---" + dbFile);
        }
        DatabaseFactory.getInstance();
    }

    /**
     * Returns null when BaseDao.init throws ExceptionHander, so callers must check the result.
     */
    public synchronized <M> BaseDao createDao(Class<M> type) {
        BaseDao baseDao = null;
        try {
            baseDao = new BaseDao<>();
            baseDao.init(database, type);
        } catch (ExceptionHander e) {
            e.printStackTrace();
        }
        return baseDao;
    }

}
