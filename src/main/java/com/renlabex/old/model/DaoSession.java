package com.renlabex.old.model;

import java.util.Map;

import m.a.a.c_2;
import m.a.a.h.b_2;
import m.a.a.h.d_2;
import m.a.a.i.a;

public class DaoSession extends c_2 {

    private final a downloadListModelDaoConfig;

    private final DownloadListModelDao downloadListModelDao;

    /**
     * Builds this session's config from the shared daoConfigMap entry, then sets its u field
     * according to type.
     */
    public DaoSession(m.a.a.g.a db, d_2 type, Map<Class<? extends m.a.a.a<?, ?>>, a> daoConfigMap) {
        super(db);

        a sourceConfig = daoConfigMap.get(DownloadListModelDao.class);
        downloadListModelDaoConfig = new a(sourceConfig);
        // set up the identity scope of the copied config
        if (type == d_2.None) {
            downloadListModelDaoConfig.u = null;
        } else {
            if (type != d_2.Session) {
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            if (downloadListModelDaoConfig.s) {
                downloadListModelDaoConfig.u = new b_2<>();
            } else {
                downloadListModelDaoConfig.u = new m.a.a.h.c_2<>();
            }
        }

        downloadListModelDao = new DownloadListModelDao(downloadListModelDaoConfig, this);

        registerDao(DownloadListModel.class, downloadListModelDao);
    }
    
    /**
     * Clears u if present; for type None this does nothing.
     */
    public void clear() {
        m.a.a.h.a scope = downloadListModelDaoConfig.u;
        if (scope != null) {
            scope.clear();
        }
    }

    public DownloadListModelDao getDownloadListModelDao() {
        return downloadListModelDao;
    }

}
