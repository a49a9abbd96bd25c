/*
 * Builds a greenDAO session that holds one DAO each for ChannelRuEntity, UserInfoBean and
 * ChannelEntity. Each DAO runs on its own copy of a shared config, with an identity scope of the
 * requested type, and clear empties those scopes.
 */
package com.drabetro.zett.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig channelRuEntityDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig channelEntityDaoConfig;

    private final ChannelRuEntityDao channelRuEntityDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final ChannelEntityDao channelEntityDao;

    /**
     * The map needs an entry for all three DAO classes; if one is missing, get returns null and
     * clone throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning first puts the identity scope on this session's own copy, not on the config held
        // in the shared map.
        channelRuEntityDaoConfig = daoConfigMap.get(ChannelRuEntityDao.class).clone();
        channelRuEntityDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        channelEntityDaoConfig = daoConfigMap.get(ChannelEntityDao.class).clone();
        channelEntityDaoConfig.initIdentityScope(type);

        channelRuEntityDao = new ChannelRuEntityDao(channelRuEntityDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        channelEntityDao = new ChannelEntityDao(channelEntityDaoConfig, this);

        // Registering maps each entity class to its DAO, which the inherited generic session
        // methods use to pick the DAO for an entity.
        registerDao(ChannelRuEntity.class, channelRuEntityDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(ChannelEntity.class, channelEntityDao);
    }

    /**
     * Empties the cached entities in all three identity scopes; the DAOs and configs stay in
     * place.
     */
    public void clear() {
        channelRuEntityDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        channelEntityDaoConfig.clearIdentityScope();
    }

    public ChannelRuEntityDao getChannelRuEntityDao() {
        return channelRuEntityDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public ChannelEntityDao getChannelEntityDao() {
        return channelEntityDao;
    }

}
