package com.drabetro.zett.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;
import com.drabetro.zett.bean.ChannelEntityDao;
import com.drabetro.zett.bean.ChannelRuEntityDao;
import com.drabetro.zett.bean.DaoSession;
import com.drabetro.zett.bean.UserInfoBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The older app's greenDAO database (channels in both languages and the logged-in user), opened once.
 */
public class DaoDbHelper {
    private static final String DB_NAME = "zett_old.db";
    /**
     * Volatile, so a thread that reads it outside the lock never sees a half-built helper.
     */
    private static volatile DaoDbHelper sInstance;
    private final DaoSession session;

    private DaoDbHelper(Context context) {
        // Version 1. Raising it calls onUpgrade, which leaves every table as it is.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Database database = new StandardDatabase(db);
                // OnCreate runs only for a new file, so the tables cannot exist yet and false is
                // enough.
                ChannelEntityDao.createTable(database, false);
                ChannelRuEntityDao.createTable(database, false);
                UserInfoBeanDao.createTable(database, false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening here creates the file and runs onCreate on first use. This is disk work on the
        // calling thread.
        Database db = new StandardDatabase(helper.getWritableDatabase());
        // A new table needs its DaoConfig here as well as its createTable above.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(ChannelEntityDao.class, new DaoConfig(db, ChannelEntityDao.class));
        configs.put(ChannelRuEntityDao.class, new DaoConfig(db, ChannelRuEntityDao.class));
        configs.put(UserInfoBeanDao.class, new DaoConfig(db, UserInfoBeanDao.class));
        // Session scope hands back the same object for the same key while the session lives.
        session = new DaoSession(db, IdentityScopeType.Session, configs);
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                // The application context is used, so the helper holds no activity.
                if (sInstance == null) sInstance = new DaoDbHelper(Utils.getApp());
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return session;
    }
}
