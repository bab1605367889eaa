/*
 * Wires the single greenDAO DAO for SDTSearchEntity into a session. The constructor copies that
 * DAO's shared configuration, gives the copy an identity scope of the requested type, builds the
 * DAO on it and registers it; clear() later empties that scope.
 */
package com.zendeza.selfdrivingtravel.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sDTSearchEntityDaoConfig;

    private final SDTSearchEntityDao sDTSearchEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map.
        sDTSearchEntityDaoConfig = daoConfigMap.get(SDTSearchEntityDao.class).clone();
        sDTSearchEntityDaoConfig.initIdentityScope(type);

        sDTSearchEntityDao = new SDTSearchEntityDao(sDTSearchEntityDaoConfig, this);

        registerDao(SDTSearchEntity.class, sDTSearchEntityDao);
    }
    
    public void clear() {
        sDTSearchEntityDaoConfig.clearIdentityScope();
    }

    public SDTSearchEntityDao getSDTSearchEntityDao() {
        return sDTSearchEntityDao;
    }

}
