/*
 * Round-trips one DownloadListModel through the greenDAO tables under a plain Application: insert,
 * query by link, update and delete.
 */
package com.renlabex.old.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.api.DbUpgradeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadListModelDaoTest {

    @Test
    public void insertsLoadsAndDeletesADownload() {
        // The database is opened through DbUpgradeHelper, so its create and upgrade path runs
        // before the DAO is used.
        DaoSession session = new DaoMaster(new DbUpgradeHelper(RuntimeEnvironment.getApplication(), "mkiddo-db")
                .getWritableDb()).newSession();
        DownloadListModelDao dao = session.getDownloadListModelDao();
        Date when = new Date(1700000000000L);
        DownloadListModel model = new DownloadListModel(null, "266", "Song", "A song", "http://h/v.mp4", "http://h/t.png",
                when, "3", "exo-266", "0", "video/mp4", false, 42.5f, null);
        // insert returns the new row id and also sets it on the model, which the next assertion
        // checks.
        long rowId = dao.insert(model);
        assertEquals(Long.valueOf(rowId), model.getId());

        // Clearing the session's identity scope makes the query read from the database instead of
        // returning the cached object.
        session.clear();
        List<DownloadListModel> rows = dao.queryBuilder()
                .where(DownloadListModelDao.Properties.Link.eq("http://h/v.mp4")).list();
        assertEquals(1, rows.size());
        DownloadListModel loaded = rows.get(0);
        assertEquals("266", loaded.getContent_id());
        // Each column type survives the round trip: the date, the boolean, the float 42.5 exactly,
        // and a null last column.
        assertEquals(when, loaded.getDownloading_date());
        assertEquals(false, loaded.getIsFavorite());
        assertEquals(42.5f, loaded.getDownloading_percentage(), 0f);
        assertEquals(null, loaded.getReserve_column1());

        loaded.setDownloading_percentage(100f);
        dao.update(loaded);
        // Loading by id after the update reads back the stored 100.
        assertEquals(100f, dao.load(rowId).getDownloading_percentage(), 0f);

        dao.delete(loaded);
        assertTrue(dao.loadAll().isEmpty());
    }
}
