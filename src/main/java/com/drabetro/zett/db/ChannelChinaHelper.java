/*
 * Process-wide access point for ChannelEntity rows in the greenDAO database. getsInstance lazily
 * pulls the session and DAO from DaoDbHelper into static fields, and every other method uses that
 * DAO directly, so getsInstance must run before any of them. Lookups query a null channel id as
 * the empty string.
 */
package com.drabetro.zett.db;

import com.drabetro.zett.bean.ChannelEntity;
import com.drabetro.zett.bean.ChannelEntityDao;
import com.drabetro.zett.bean.DaoSession;

import java.util.List;

public class ChannelChinaHelper {
    private static volatile ChannelChinaHelper sInstance;
    private static DaoSession daoSession;
    private static ChannelEntityDao channelEntityDao;


    public static ChannelChinaHelper getsInstance() {
        if (sInstance == null) {
            synchronized (ChannelChinaHelper.class) {
                if (sInstance == null) {
                    // Session and DAO are fetched once, inside the lock, before the instance is
                    // published, so a thread that skips the lock never sees a null DAO.
                    daoSession = DaoDbHelper.getInstance().getSession();
                    channelEntityDao = daoSession.getChannelEntityDao();
                    sInstance = new ChannelChinaHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveChannelInfo(ChannelEntity channelEntity) {
        // insertOrReplace overwrites a row with the same primary key instead of failing on the
        // duplicate.
        channelEntityDao.insertOrReplace(channelEntity);
    }

    public List<ChannelEntity> findChannelInfo(String channelID, boolean isCheck) {
        // Both conditions must hold together. An empty list, not null, comes back when nothing
        // matches.
        return channelEntityDao.queryBuilder()
                .where(ChannelEntityDao.Properties.ChannelId.eq(channelID == null ? "" : channelID), ChannelEntityDao.Properties.IsCheck.eq(isCheck))
                .build()
                .list();
    }

    public List<ChannelEntity> findChannelInfo(String channelID) {
        return channelEntityDao.queryBuilder()
                .where(ChannelEntityDao.Properties.ChannelId.eq(channelID == null ? "" : channelID))
                .build()
                .list();
    }

    public void updateChannelInfo(ChannelEntity channelRuEntity) {
        // Matches on the entity's primary key, so the entity must already be stored.
        channelEntityDao.update(channelRuEntity);
    }

    public void removeSubChannel(List<ChannelEntity> channelEntityList) {
        // Removes all the given rows in a single transaction.
        channelEntityDao.deleteInTx(channelEntityList);
    }

    public void removeAllChannel() {
        channelEntityDao.deleteAll();
    }


}
