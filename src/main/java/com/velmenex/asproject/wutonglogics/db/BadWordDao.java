/*
 * Maps BadWord objects to the _velmenex_badword table for greenDAO, with an integer id column and
 * a text word column. The table has no primary key: the key methods return null or false, so
 * entities can be inserted and loaded but not looked up or refreshed by key.
 */
package com.velmenex.asproject.wutonglogics.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "_velmenex_badword".
*/
public class BadWordDao extends AbstractDao<BadWord, Void> {

    public static final String TABLENAME = "_velmenex_badword";

    /**
     * Properties of entity BadWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index used by readEntity; the last is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "id");
        public final static Property Word = new Property(1, String.class, "word", false, "word");
    }


    public BadWordDao(DaoConfig config) {
        super(config);
    }
    
    public BadWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BadWord entity) {
        // Clearing first matters because a null word is left unbound, and a cleared binding is
        // written as SQL NULL instead of the previous row's value.
        stmt.clearBindings();
        // Statement bind indexes start at 1, while cursor columns start at offset + 0.
        stmt.bindLong(1, entity.getId());
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BadWord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BadWord readEntity(Cursor cursor, int offset) {
        // A NULL word column is read back as null, not as an empty string.
        BadWord entity = new BadWord( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // word
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BadWord entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * No row id is copied back after an insert, because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(BadWord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BadWord entity) {
        return null;
    }

    @Override
    public boolean hasKey(BadWord entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
