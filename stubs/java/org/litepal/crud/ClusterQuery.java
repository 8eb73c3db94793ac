// Stand-in for LitePal's org.litepal.crud.ClusterQuery, the query DataSupport.where returns (LitePal is served
// by no reachable registry); own code on Android's SQLite with only the forms the app calls.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** An SQL order clause such as "date ASC, start_time ASC"; without one rows come in id order. */
    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase(modelClass).query(LitePal.tableName(modelClass), null,
                DataSupport.clause(conditions), DataSupport.args(conditions), null, null, orderBy == null ? "id" : orderBy);
        try {
            while (cursor.moveToNext()) list.add(DataSupport.load(modelClass, cursor));
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last matching row (the newest without an order), or null. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
