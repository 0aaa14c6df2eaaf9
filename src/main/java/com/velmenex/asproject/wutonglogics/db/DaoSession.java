/*
 * Holds one AreaDao and one BadWordDao per session, each with its own copy of the DaoConfig
 * prepared by DaoMaster. Registering each DAO under its entity class lets generic session calls
 * such as loadAll(BadWord.class) and queryBuilder(Area.class) reach it.
 */
package com.velmenex.asproject.wutonglogics.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaDaoConfig;
    private final DaoConfig badWordDaoConfig;

    private final AreaDao areaDao;
    private final BadWordDao badWordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so cached entities are not shared
        // with other sessions.
        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        badWordDaoConfig = daoConfigMap.get(BadWordDao.class).clone();
        badWordDaoConfig.initIdentityScope(type);

        areaDao = new AreaDao(areaDaoConfig, this);
        badWordDao = new BadWordDao(badWordDaoConfig, this);

        registerDao(Area.class, areaDao);
        registerDao(BadWord.class, badWordDao);
    }
    
    /**
     * Empties both identity caches, so later loads read fresh objects from the database.
     */
    public void clear() {
        areaDaoConfig.clearIdentityScope();
        badWordDaoConfig.clearIdentityScope();
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public BadWordDao getBadWordDao() {
        return badWordDao;
    }

}
