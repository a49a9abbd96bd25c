/*
 * Singleton gateway to the ChannelRuEntity table. The first getsInstance call stores the session
 * and DAO from DaoDbHelper in static fields, and all instance methods go through that DAO, so
 * obtain the instance before calling them. A null channel id is searched as the empty string
 * rather than passed through.
 */
package com.drabetro.zett.db;

import com.drabetro.zett.bean.ChannelRuEntity;
import com.drabetro.zett.bean.ChannelRuEntityDao;
import com.drabetro.zett.bean.DaoSession;

import java.util.List;

public class ChannelRuHelper {
    private static volatile ChannelRuHelper sInstance;
    private static DaoSession daoSession;
    private static ChannelRuEntityDao channelRuEntityDao;


    public static ChannelRuHelper getsInstance() {
        if (sInstance == null) {
            synchronized (ChannelRuHelper.class) {
                if (sInstance == null) {
                    // The DAO is set up only once, under the class lock, before the instance is
                    // published, so a thread that skips the lock never sees a null DAO.
                    daoSession = DaoDbHelper.getInstance().getSession();
                    channelRuEntityDao = daoSession.getChannelRuEntityDao();
                    sInstance = new ChannelRuHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveChannelRuInfo(ChannelRuEntity channelEntity) {
        // Replaces an existing row with the same key, so saving the same entity twice does not
        // throw.
        channelRuEntityDao.insertOrReplace(channelEntity);
    }

    public List<ChannelRuEntity> findChannelRuInfo(String channelID, boolean isCheck) {
        // Rows must match the id and the check flag at once. No match yields an empty list.
        return channelRuEntityDao.queryBuilder()
                .where(ChannelRuEntityDao.Properties.ChannelId.eq(channelID == null ? "" : channelID), ChannelRuEntityDao.Properties.IsCheck.eq(isCheck))
                .build()
                .list();
    }

    public List<ChannelRuEntity> findChannelRuInfo(String channelID) {
        return channelRuEntityDao.queryBuilder()
                .where(ChannelRuEntityDao.Properties.ChannelId.eq(channelID == null ? "" : channelID))
                .build()
                .list();
    }

    public void updateChannelRuInfo(ChannelRuEntity channelRuEntity) {
        // Writes by primary key, so the entity has to be one that is already persisted.
        channelRuEntityDao.update(channelRuEntity);
    }

    public void removeSubChannel(List<ChannelRuEntity> channelRuEntityList) {
        channelRuEntityDao.deleteInTx(channelRuEntityList);
    }

    public void removeAllChannel() {
        // Clears every row of the table.
        channelRuEntityDao.deleteAll();
    }


}
