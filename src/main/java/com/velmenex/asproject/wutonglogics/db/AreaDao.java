/*
 * Maps Area objects to and from rows of the _velmenex_area_town table for greenDAO. bindValues
 * writes an entity's thirteen fields into statement parameters 1 to 13, and the two readEntity
 * methods read them back from cursor columns offset to offset + 12. Properties lists the same
 * thirteen columns in that order, so a column's ordinal, its parameter index minus one and its
 * cursor offset all agree. The entity has no primary key: the key type is Void, and every key
 * method returns null or false.
 */
package com.velmenex.asproject.wutonglogics.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "_velmenex_area_town"
 */

public class AreaDao extends AbstractDao<Area, Void> {

    public static final String TABLENAME = "_velmenex_area_town";

    public AreaDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession through to AbstractDao. The other constructor forwards only the
     * config.
     */
    public AreaDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * The first argument is the column ordinal, and the false marks no column as a primary key, Id
     * included. The last argument is the database column name, which differs from the Java name
     * for Id ("Id" vs "id") and AreaId ("areaid").
     */
    public static class Properties {

        public final static Property Id = new Property(0, int.class, "id", false, "Id");
        public final static Property Sheng = new Property(1, String.class, "sheng", false, "sheng");
        public final static Property Shi = new Property(2, String.class, "shi", false, "shi");
        public final static Property Xian = new Property(3, String.class, "xian", false, "xian");
        public final static Property Town = new Property(4, String.class, "town", false, "town");
        public final static Property Lat = new Property(5, String.class, "lat", false, "lat");
        public final static Property Lng = new Property(6, String.class, "lng", false, "lng");
        /**
         * Example: AreaId has ordinal 7, so it binds at parameter 8 and is read from offset + 7.
         */
        public final static Property AreaId = new Property(7, String.class, "areaId", false, "areaid");
        public final static Property Propy = new Property(8, String.class, "propy", false, "propy");
        public final static Property Citypy = new Property(9, String.class, "citypy", false, "citypy");
        public final static Property Areapy = new Property(10, String.class, "areapy", false, "areapy");
        public final static Property Townpy = new Property(11, String.class, "townpy", false, "townpy");
        public final static Property Division = new Property(12, int.class, "division", false, "division");
    }


    /**
     * clearBindings first resets every parameter to NULL. A null string field is therefore simply
     * skipped and stored as NULL; without the clear, a reused statement would keep the previous
     * entity's value in that slot.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Area entity) {
        stmt.clearBindings();
        // id and division are primitive ints, so they are always bound and never NULL.
        stmt.bindLong(1, entity.getId());
 
        String sheng = entity.getSheng();
        if (sheng != null) {
            stmt.bindString(2, sheng);
        }
 
        String shi = entity.getShi();
        if (shi != null) {
            stmt.bindString(3, shi);
        }
 
        String xian = entity.getXian();
        if (xian != null) {
            stmt.bindString(4, xian);
        }
 
        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(5, town);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(7, lng);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(8, areaId);
        }
 
        String propy = entity.getPropy();
        if (propy != null) {
            stmt.bindString(9, propy);
        }
 
        String citypy = entity.getCitypy();
        if (citypy != null) {
            stmt.bindString(10, citypy);
        }
 
        String areapy = entity.getAreapy();
        if (areapy != null) {
            stmt.bindString(11, areapy);
        }
 
        String townpy = entity.getTownpy();
        if (townpy != null) {
            stmt.bindString(12, townpy);
        }
        stmt.bindLong(13, entity.getDivision());
    }

    /**
     * Binds the same parameters in the same order as the DatabaseStatement form, for a raw
     * SQLiteStatement. Both methods must change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Area entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String sheng = entity.getSheng();
        if (sheng != null) {
            stmt.bindString(2, sheng);
        }
 
        String shi = entity.getShi();
        if (shi != null) {
            stmt.bindString(3, shi);
        }
 
        String xian = entity.getXian();
        if (xian != null) {
            stmt.bindString(4, xian);
        }
 
        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(5, town);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(7, lng);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(8, areaId);
        }
 
        String propy = entity.getPropy();
        if (propy != null) {
            stmt.bindString(9, propy);
        }
 
        String citypy = entity.getCitypy();
        if (citypy != null) {
            stmt.bindString(10, citypy);
        }
 
        String areapy = entity.getAreapy();
        if (areapy != null) {
            stmt.bindString(11, areapy);
        }
 
        String townpy = entity.getTownpy();
        if (townpy != null) {
            stmt.bindString(12, townpy);
        }
        stmt.bindLong(13, entity.getDivision());
    }

    /**
     * No key column exists, so nothing is read and null matches the Void key type.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Tells the base class that Area entities may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Overwrites all thirteen fields of the given instance in place. A NULL text column sets its
     * field to null rather than keeping the old value. With offset 2, for example, sheng comes
     * from column 3.
     */
    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        // The two int columns are read with getInt and no isNull check.
        entity.setId(cursor.getInt(offset + 0));
        entity.setSheng(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXian(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTown(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLng(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPropy(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCitypy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAreapy(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTownpy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDivision(cursor.getInt(offset + 12));
     }
    
    /**
     * Builds a new Area through the thirteen-argument constructor, whose parameter order must
     * match the column order.
     */
    @Override
    public Area readEntity(Cursor cursor, int offset) {
        Area entity = new Area(
            cursor.getInt(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sheng
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shi
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // xian
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // town
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lng
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // propy
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // citypy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // areapy
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // townpy
            cursor.getInt(offset + 12) // division
        );
        return entity;
    }
     
    /**
     * The insert's rowId is dropped because there is no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Area entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Area entity) {
        return null;
    }

    /**
     * Reports no key for every entity.
     */
    @Override
    public boolean hasKey(Area entity) {
        return false;
    }

}
