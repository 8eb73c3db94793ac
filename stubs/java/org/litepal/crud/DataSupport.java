// Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is served by no reachable registry); own code
// on Android's SQLite with only the forms the app calls. A model's table is the lower-case simple class name,
// a column per stored field (see LitePal.columns) plus the row id "id". Conditions are a where clause with
// "?" followed by its values, which are bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {
    /** The row this object was loaded from or saved to; 0 when it has none. */
    transient long baseObjId;

    /**
     * Stores the object: a new row, or, when it was loaded or saved before, its own row written again
     * (inserted again under its id when that row is gone). false when the database refuses it.
     */
    public synchronized boolean save() {
        try {
            store();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    void store() {
        Class<?> c = getClass();
        SQLiteDatabase db = LitePal.getDatabase(c);
        ContentValues values = values(this);
        String table = LitePal.tableName(c);
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{"" + baseObjId}) > 0) return;
        if (baseObjId > 0) values.put("id", baseObjId);
        setRowId(this, db.insertOrThrow(table, null, values));
    }

    /** Deletes this object's row; 0 when it has none. */
    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int n = LitePal.getDatabase(getClass()).delete(LitePal.tableName(getClass()), "id = ?", new String[]{"" + baseObjId});
        baseObjId = 0;
        return n;
    }

    /** Writes all stored fields of this object to row id. */
    public synchronized int update(long id) {
        return updateAll("id = ?", "" + id);
    }

    /** Writes all stored fields of this object to every row matching the conditions. */
    public synchronized int updateAll(String... conditions) {
        return LitePal.getDatabase(getClass()).update(LitePal.tableName(getClass()), values(this), clause(conditions), args(conditions));
    }

    /**
     * LitePal's updateAll leaves out fields that hold their type's default unless they are named here. This
     * updateAll writes every stored field, defaults included, so there is nothing to mark.
     */
    public void setToDefault(String fieldName) {
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery(null).find(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return new ClusterQuery(null).findLast(modelClass);
    }

    /** Saves every object in one transaction; throws (and stores none) when one cannot be stored. */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) return;
        SQLiteDatabase db = LitePal.getDatabase(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T t : collection) t.store();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase(modelClass).delete(LitePal.tableName(modelClass), clause(conditions), args(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePal.getDatabase(modelClass).update(LitePal.tableName(modelClass), values, clause(conditions), args(conditions));
    }

    /** Runs raw SQL (sql[0]) with the values that follow it bound to its "?". */
    public static Cursor findBySQL(String... sql) {
        return LitePal.getDatabase(null).rawQuery(sql[0], args(sql));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static ContentValues values(Object o) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(o.getClass())) {
                if (LitePal.isId(f)) continue;
                Object v = f.get(o);
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else if (v instanceof List) values.put(name, new JSONArray((List<?>) v).toString());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void setRowId(DataSupport o, long id) {
        o.baseObjId = id;
        try {
            for (Field f : LitePal.columns(o.getClass())) {
                if (!LitePal.isId(f)) continue;
                Class<?> t = f.getType();
                f.set(o, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds an object of modelClass from the cursor's current row. */
    static <T> T load(Class<T> modelClass, Cursor cursor) throws Exception {
        Constructor<T> ctor = modelClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        T o = ctor.newInstance();
        setRowId((DataSupport) o, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : LitePal.columns(modelClass)) {
            int i = cursor.getColumnIndex(f.getName());
            if (LitePal.isId(f) || i < 0 || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(o, cursor.getString(i));
            else if (t == int.class || t == Integer.class) f.set(o, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(o, cursor.getLong(i));
            else if (t == short.class || t == Short.class) f.set(o, cursor.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(o, (byte) cursor.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(o, cursor.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(o, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(o, cursor.getDouble(i));
            else if (t == char.class || t == Character.class) f.set(o, cursor.getString(i).charAt(0));
            else {
                JSONArray a = new JSONArray(cursor.getString(i));
                List<String> list = new ArrayList<>();
                for (int k = 0; k < a.length(); k++) list.add(a.isNull(k) ? null : a.getString(k));
                f.set(o, list);
            }
        }
        return o;
    }
}
