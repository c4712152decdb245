/*
 * Gives one session its two DAOs. Each DAO gets a private copy of its config from the master, with
 * the identity scope chosen for this session, so entity caches are not shared between sessions.
 */
package com.pelmevex.app111891.greendao.gen;

import com.pelmevex.app111891.greendao.Entity.SystemMsgBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig systemMsgBeanDaoConfig;
    private final DaoConfig userItemDaoConfig;

    private final SystemMsgBeanDao systemMsgBeanDao;
    private final UserItemDao userItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so the master's shared config stays
        // unchanged. A later session with a different scope type therefore starts from a clean
        // copy.
        systemMsgBeanDaoConfig = daoConfigMap.get(SystemMsgBeanDao.class).clone();
        systemMsgBeanDaoConfig.initIdentityScope(type);

        userItemDaoConfig = daoConfigMap.get(UserItemDao.class).clone();
        userItemDaoConfig.initIdentityScope(type);

        systemMsgBeanDao = new SystemMsgBeanDao(systemMsgBeanDaoConfig, this);
        userItemDao = new UserItemDao(userItemDaoConfig, this);

        // registerDao maps each entity class to its DAO. Generic session calls such as
        // insert(entity) find the right table through this map.
        registerDao(SystemMsgBean.class, systemMsgBeanDao);
        registerDao(UserItem.class, userItemDao);
    }

    public SystemMsgBeanDao getSystemMsgBeanDao() {
        return systemMsgBeanDao;
    }

    public UserItemDao getUserItemDao() {
        return userItemDao;
    }

}
