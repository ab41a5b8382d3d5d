package com.hw.sourceworld.database.dao;

import android.content.Context;
import android.database.Cursor;

import com.hw.sourceworld.database.DBManager;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 单表 DAO 基类。Subclasses extend BaseDao&lt;X&gt; directly; rows are read into new X objects
 * made with X's no-argument constructor.
 */
public abstract class BaseDao<T extends IDBBaseEntity> {

    private String mTable;
    protected Context mCtx;

    protected BaseDao(String table, Context ctx) {
        mTable = table;
        mCtx = ctx;
    }

    public long replace(T entity) {
        return DBManager.getInstance(mCtx).replace(mTable, entity.getValues());
    }

    public int delete(String whereClause, String[] whereArgs) {
        return DBManager.getInstance(mCtx).delete(mTable, whereClause, whereArgs);
    }

    /**
     * @return the first row, or null when there is none
     */
    public T rawQuery(String sql, String[] selectionArgs) {
        List<T> list = query(sql, selectionArgs, true);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return an ArrayList of every row, empty when there is none
     */
    public List<T> getList(String sql, String[] selectionArgs) {
        return query(sql, selectionArgs, false);
    }

    private List<T> query(String sql, String[] selectionArgs, boolean firstOnly) {
        List<T> list = new ArrayList<>();
        DBManager manager = DBManager.getInstance(mCtx);
        Cursor cursor = null;
        try {
            cursor = manager.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                T entity = newEntity();
                entity.setValueFromCursor(cursor);
                list.add(entity);
                if (firstOnly) {
                    break;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // DBManager.rawQuery leaves the database open for the cursor.
            manager.closeDatabase();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private T newEntity() {
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            return entityClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
