/*
 * Maps DownloadListModel objects to rows of a SQLite table through greenDAO. Properties fixes each
 * column's ordinal and name, createTable and dropTable manage the table, the two bindValues
 * overloads write an entity into a statement, and readEntity rebuilds one from a cursor. Both
 * directions use the same 0-based column order, and a statement parameter index is always the
 * ordinal plus one. Text and date columns may be NULL, while the favourite flag and download
 * percentage are NOT NULL integer and real columns. The date is stored as epoch milliseconds.
 */
package com.renlabex.old.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "DOWNLOAD_LIST_MODEL": one row per DownloadListModel, a column per field, in the
 * field order of DownloadListModel's full constructor.
 */
public class DownloadListModelDao extends AbstractDao<DownloadListModel, Long> {

    public static final String TABLENAME = "DOWNLOAD_LIST_MODEL";

    /**
     * Properties of entity DownloadListModel. Can be used for QueryBuilder and for referencing
     * column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in the "_id" column; every ordinal here must match both the
         * CREATE TABLE column order and the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content_id = new Property(1, String.class, "content_id", false, "CONTENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * Kept as an INTEGER of milliseconds since the epoch, as bindValues and readEntity convert
         * it.
         */
        public final static Property Downloading_date = new Property(6, Date.class, "downloading_date", false, "DOWNLOADING_DATE");
        public final static Property View_count = new Property(7, String.class, "view_count", false, "VIEW_COUNT");
        public final static Property Exo_content_id = new Property(8, String.class, "exo_content_id", false, "EXO_CONTENT_ID");
        public final static Property Download_index = new Property(9, String.class, "download_index", false, "DOWNLOAD_INDEX");
        public final static Property Mimetype = new Property(10, String.class, "mimetype", false, "MIMETYPE");
        /**
         * A primitive boolean, hence the NOT NULL INTEGER column holding 0 or 1.
         */
        public final static Property IsFavorite = new Property(11, boolean.class, "isFavorite", false, "IS_FAVORITE");
        /**
         * A primitive float, hence the NOT NULL REAL column.
         */
        public final static Property Downloading_percentage = new Property(12, float.class, "downloading_percentage", false, "DOWNLOADING_PERCENTAGE");
        public final static Property Reserve_column1 = new Property(13, String.class, "reserve_column1", false, "RESERVE_COLUMN1");
    }

    public DownloadListModelDao(DaoConfig config) {
        super(config);
    }

    public DownloadListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "DOWNLOAD_LIST_MODEL" (...), which does nothing on an existing table; with false it
        // fails when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the rowid of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTENT_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"LINK\" TEXT," +
                "\"THUMBNAIL\" TEXT," +
                "\"DOWNLOADING_DATE\" INTEGER," +
                "\"VIEW_COUNT\" TEXT," +
                "\"EXO_CONTENT_ID\" TEXT," +
                "\"DOWNLOAD_INDEX\" TEXT," +
                "\"MIMETYPE\" TEXT," +
                "\"IS_FAVORITE\" INTEGER NOT NULL ," +
                "\"DOWNLOADING_PERCENTAGE\" REAL NOT NULL ," +
                "\"RESERVE_COLUMN1\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    /**
     * Text values by column ordinal: slot i is bound to parameter i + 1. Slots 0, 6, 11 and 12
     * stay null because the id, date, favourite flag and percentage are bound separately with
     * their own types.
     */
    private static String[] texts(DownloadListModel entity) {
        return new String[]{null, entity.getContent_id(), entity.getName(), entity.getDescription(), entity.getLink(),
                entity.getThumbnail(), null, entity.getView_count(), entity.getExo_content_id(),
                entity.getDownload_index(), entity.getMimetype(), null, null, entity.getReserve_column1()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadListModel entity) {
        // The statement is reused between entities and a null field skips its bind, so without
        // this clear a field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = texts(entity);
        // Starts at 1 to skip the id slot: i = 1 binds content_id to parameter 2, and i = 13 binds
        // reserve_column1 to parameter 14.
        for (int i = 1; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        Date date = entity.getDownloading_date();
        if (date != null) {
            // Parameter 7 is DOWNLOADING_DATE, ordinal 6; the Date goes in as its getTime()
            // milliseconds.
            stmt.bindLong(7, date.getTime());
        }
        // Parameters 12 and 13 are the NOT NULL columns, so they are bound on every call: true
        // becomes 1 and false becomes 0.
        stmt.bindLong(12, entity.getIsFavorite() ? 1L : 0L);
        stmt.bindDouble(13, entity.getDownloading_percentage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadListModel entity) {
        // Same binding as the DatabaseStatement overload above, done on the platform
        // SQLiteStatement; any column change must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = texts(entity);
        for (int i = 1; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        Date date = entity.getDownloading_date();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(12, entity.getIsFavorite() ? 1L : 0L);
        stmt.bindDouble(13, entity.getDownloading_percentage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column at offset; a NULL there yields a null id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownloadListModel readEntity(Cursor cursor, int offset) {
        // A blank entity from the no-arg constructor, filled in by the overload below.
        DownloadListModel entity = new DownloadListModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadListModel entity, int offset) {
        // Each column is read at offset plus its ordinal, so the entity can start at any column of
        // the cursor.
        entity.setId(readKey(cursor, offset));
        entity.setContent_id(text(cursor, offset + 1));
        entity.setName(text(cursor, offset + 2));
        entity.setDescription(text(cursor, offset + 3));
        entity.setLink(text(cursor, offset + 4));
        entity.setThumbnail(text(cursor, offset + 5));
        // A NULL date stays null; otherwise the stored milliseconds become a Date again.
        entity.setDownloading_date(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setView_count(text(cursor, offset + 7));
        entity.setExo_content_id(text(cursor, offset + 8));
        entity.setDownload_index(text(cursor, offset + 9));
        entity.setMimetype(text(cursor, offset + 10));
        // Any non-zero stored value reads as true.
        entity.setIsFavorite(cursor.getShort(offset + 11) != 0);
        entity.setDownloading_percentage(cursor.getFloat(offset + 12));
        entity.setReserve_column1(text(cursor, offset + 13));
    }

    /**
     * Maps SQL NULL to Java null explicitly for every nullable text column.
     */
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadListModel entity, long rowId) {
        // After an insert, the new rowid is written back into the entity so later updates and
        // deletes can find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadListModel entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadListModel entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity in place, by key.
        return true;
    }
}
