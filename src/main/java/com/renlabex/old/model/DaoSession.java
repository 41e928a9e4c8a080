/*
 * A greenDAO session holding one DownloadListModelDao built on its own copy of the master's
 * config. The copy gives each session a separate identity scope, so entity caching in one session
 * does not affect another. clear empties that cache, and getDownloadListModelDao hands callers the
 * DAO bound to this session.
 */
package com.renlabex.old.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadListModelDaoConfig;

    private final DownloadListModelDao downloadListModelDao;

    /**
     * Builds this session's config from the shared daoConfigMap entry, then sets its identity scope
     * according to type.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig sourceConfig = daoConfigMap.get(DownloadListModelDao.class);
        downloadListModelDaoConfig = new DaoConfig(sourceConfig);
        // set up the identity scope of the copied config
        if (type == IdentityScopeType.None) {
            downloadListModelDaoConfig.setIdentityScope(null);
        } else {
            if (type != IdentityScopeType.Session) {
                // Only None and Session are supported; any other type fails here, before a DAO is
                // created.
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            // Numeric keys get the long-keyed scope, and other keys get the object-keyed one.
            if (downloadListModelDaoConfig.keyIsNumeric) {
                downloadListModelDaoConfig.setIdentityScope(new IdentityScopeLong<>());
            } else {
                downloadListModelDaoConfig.setIdentityScope(new IdentityScopeObject<>());
            }
        }

        downloadListModelDao = new DownloadListModelDao(downloadListModelDaoConfig, this);

        // Registration lets the base session route entity-level calls for DownloadListModel to
        // this DAO.
        registerDao(DownloadListModel.class, downloadListModelDao);
    }
    
    /**
     * Clears the identity scope if present; for type None this does nothing.
     */
    public void clear() {
        IdentityScope<?, ?> scope = downloadListModelDaoConfig.getIdentityScope();
        if (scope != null) {
            scope.clear();
        }
    }

    public DownloadListModelDao getDownloadListModelDao() {
        return downloadListModelDao;
    }

}
