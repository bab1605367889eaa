/*
 * Maps SDTSearchEntity objects to rows of the SDTSEARCH_ENTITY table through greenDAO. bindValues
 * writes an entity's seven fields into statement parameters 1 to 7, and readEntity reads them back
 * from cursor columns offset to offset+6. Property ordinals, CREATE column order, bind indexes and
 * cursor offsets follow one sequence, so a change to one must be mirrored in all. The key type is
 * Void and every key method returns null or false. The only constraint in the schema is the unique
 * index on DNAME.
 */
package com.zendeza.selfdrivingtravel.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SDTSEARCH_ENTITY".
*/
public class SDTSearchEntityDao extends AbstractDao<SDTSearchEntity, Void> {

    public static final String TABLENAME = "SDTSEARCH_ENTITY";

    /**
     * Properties of entity SDTSearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal from 0 to 6 equals the cursor offset step in readEntity and the bind index
         * minus one in bindValues.
         */
        public final static Property DestId = new Property(0, String.class, "destId", false, "DEST_ID");
        public final static Property Dname = new Property(1, String.class, "dname", false, "DNAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Photos = new Property(3, String.class, "photos", false, "PHOTOS");
        public final static Property Lng = new Property(4, double.class, "lng", false, "LNG");
        public final static Property Lat = new Property(5, double.class, "lat", false, "LAT");
        /**
         * collect is a Java boolean stored as INTEGER 0 or 1.
         */
        public final static Property Collect = new Property(6, boolean.class, "collect", false, "COLLECT");
    }


    public SDTSearchEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SDTSearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so ifNotExists=true lets createTable run on an
        // existing schema without errors.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on DNAME makes a plain insert of a second row with an existing dname
        // fail; SQLite still allows several rows whose DNAME is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SDTSEARCH_ENTITY\" (" + //
                "\"DEST_ID\" TEXT," + // 0: destId
                "\"DNAME\" TEXT," + // 1: dname
                "\"TITLE\" TEXT," + // 2: title
                "\"PHOTOS\" TEXT," + // 3: photos
                "\"LNG\" REAL NOT NULL ," + // 4: lng
                "\"LAT\" REAL NOT NULL ," + // 5: lat
                "\"COLLECT\" INTEGER NOT NULL );"); // 6: collect
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SDTSEARCH_ENTITY_DNAME ON SDTSEARCH_ENTITY" +
                " (\"DNAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SDTSEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SDTSearchEntity entity) {
        // Statements are reused, so bindings are cleared first. A null string is then skipped and
        // its parameter stays NULL; a null title, for example, leaves parameter 3 empty instead of
        // holding the previous entity's title.
        stmt.clearBindings();
 
        String destId = entity.getDestId();
        if (destId != null) {
            stmt.bindString(1, destId);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(2, dname);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(4, photos);
        }
        // Lng, lat and collect are primitives and are always bound, matching their NOT NULL
        // columns.
        stmt.bindDouble(5, entity.getLng());
        stmt.bindDouble(6, entity.getLat());
        stmt.bindLong(7, entity.getCollect() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android statement type; both
     * bodies must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SDTSearchEntity entity) {
        stmt.clearBindings();
 
        String destId = entity.getDestId();
        if (destId != null) {
            stmt.bindString(1, destId);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(2, dname);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(4, photos);
        }
        stmt.bindDouble(5, entity.getLng());
        stmt.bindDouble(6, entity.getLat());
        stmt.bindLong(7, entity.getCollect() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SDTSearchEntity readEntity(Cursor cursor, int offset) {
        SDTSearchEntity entity = new SDTSearchEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SDTSearchEntity entity, int offset) {
        // offset lets this entity's columns start past other columns in the same cursor row.
        entity.setDestId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhotos(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.getDouble(offset + 4));
        entity.setLat(cursor.getDouble(offset + 5));
        // Reverses the 1/0 encoding, so any non-zero value reads back as true.
        entity.setCollect(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SDTSearchEntity entity, long rowId) {
        // No key exists to copy from the SQLite rowid, so the inserted row id is discarded.
        return null;
    }
    
    @Override
    public Void getKey(SDTSearchEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(SDTSearchEntity entity) {
        // Always false, so greenDAO never sees an entity of this type as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
