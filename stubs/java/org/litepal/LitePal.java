// Stand-in for LitePal's org.litepal.LitePal (LitePal is served by no reachable registry); own code on
// Android's SQLite, written from the app's callers. initialize reads assets/litepal.xml (dbname, version,
// mapping list) and makes a table per mapped class; tables of other models are made on first use.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static String path;
    private static final Set<String> tables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    /**
     * Opens the database named in assets/litepal.xml. Called again with the same database it keeps it open;
     * with another (a new app data folder) it closes the old one.
     */
    public static synchronized void initialize(Context context) {
        String xml;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            xml = out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml is missing", e);
        }
        String name = value(xml, "dbname") + ".db";
        String dbPath = context.getDatabasePath(name).getAbsolutePath();
        if (helper != null && dbPath.equals(path)) return;
        if (helper != null) helper.close();
        tables.clear();
        path = dbPath;
        helper = new SQLiteOpenHelper(context, name, null, Integer.parseInt(value(xml, "version"))) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Matcher m = Pattern.compile("<mapping\\s+class\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        try {
            while (m.find()) getDatabase(Class.forName(m.group(1).trim()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("litepal.xml maps a missing class", e);
        }
    }

    private static String value(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + "\\s+value\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        if (!m.find()) throw new IllegalStateException("litepal.xml has no " + tag);
        return m.group(1).trim();
    }

    /** The database, with the table of the given model made if it is not there yet. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> model) {
        if (helper == null) throw new IllegalStateException("LitePal.initialize was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(model);
        if (model != null && tables.add(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (Field f : columns(model)) {
                if (!isId(f)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Table name: the lower-case simple class name. */
    public static String tableName(Class<?> model) {
        return model == null ? "" : model.getSimpleName().toLowerCase();
    }

    /**
     * The stored fields: non-static, non-synthetic fields of the class and its superclasses up to DataSupport,
     * not marked @Column(ignore = true), of a type a column can hold (a field "id" stands for the row id).
     */
    public static synchronized List<Field> columns(Class<?> model) {
        List<Field> list = columns.get(model);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = model; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || (col != null && col.ignore())
                        || sqlType(f) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        columns.put(model, list);
        return list;
    }

    public static boolean isId(Field f) {
        Class<?> t = f.getType();
        return f.getName().equalsIgnoreCase("id") && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class)
            return "integer";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "real";
        if (t == List.class) {
            Type g = f.getGenericType();
            if (g instanceof ParameterizedType && ((ParameterizedType) g).getActualTypeArguments()[0] == String.class)
                return "text";
        }
        return null;
    }
}
