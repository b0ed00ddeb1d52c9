/* Stand-in for LitePal's org.litepal.crud.DataSupport (not served by any registry): only the members this app calls.
 * Models extend it; their fields are stored by org.litepal.LitePalDb. Conditions are a where clause with "?"
 * placeholders followed by its arguments, bound as SQL parameters. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {

    /** Id of this object's row; 0 while it has not been saved. */
    long baseObjId;

    /** Inserts this object, or updates its row if it was saved or read before. False if the write fails. */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Same as save, but a failed write throws. */
    public void saveThrows() {
        SQLiteDatabase db = LitePalDb.database(getClass());
        ContentValues values = LitePalDb.values(this);
        if (baseObjId > 0) {
            db.update(LitePalDb.table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = db.insertOrThrow(LitePalDb.table(getClass()), "id", values);
        }
    }

    /** Overwrites every row matching the conditions with this object's fields, or saves it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            SQLiteDatabase db = LitePalDb.database(getClass());
            String table = LitePalDb.table(getClass());
            String[] args = args(conditions);
            long matchedId = 0;
            Cursor cursor = db.query(table, new String[]{"id"}, conditions[0], args, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    matchedId = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
            if (matchedId == 0) {
                saveThrows();
            } else {
                db.update(table, LitePalDb.values(this), conditions[0], args);
                baseObjId = matchedId;
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Saves every object in one transaction; if one fails, none is written and the error is thrown. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = LitePalDb.database(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.saveThrows();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the rows matching the conditions, or all rows when none are given; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePalDb.database(modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.delete(LitePalDb.table(modelClass), null, null);
        }
        return db.delete(LitePalDb.table(modelClass), conditions[0], args(conditions));
    }

    /** Sets the given column values on the rows matching the conditions; returns how many. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = LitePalDb.database(modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.update(LitePalDb.table(modelClass), values, null, null);
        }
        return db.update(LitePalDb.table(modelClass), values, conditions[0], args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static int count(Class<?> modelClass) {
        return new ClusterQuery().count(modelClass);
    }

    /** The first stored row (lowest id), or null when the table is empty. */
    public static <T extends DataSupport> T findFirst(Class<T> modelClass) {
        return new ClusterQuery().findFirst(modelClass);
    }

    /** All stored rows in the order they were inserted. */
    public static <T extends DataSupport> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Reads the rows matching the conditions; without an order they come by id. */
    static <T extends DataSupport> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = LitePalDb.database(modelClass);
        boolean hasWhere = conditions != null && conditions.length > 0;
        Cursor cursor = db.query(LitePalDb.table(modelClass), null,
                hasWhere ? conditions[0] : null, hasWhere ? args(conditions) : null,
                null, null, orderBy == null ? "id" : orderBy, limit);
        List<T> models = new ArrayList<>();
        try {
            int idIndex = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                T model = LitePalDb.read(modelClass, cursor);
                model.baseObjId = cursor.getLong(idIndex);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
