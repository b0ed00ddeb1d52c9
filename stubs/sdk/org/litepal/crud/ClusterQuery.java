/* Stand-in for LitePal's org.litepal.crud.ClusterQuery (not served by any registry): only the members this app calls.
 * Each setter changes this query and returns it, so a chain or separate calls build the same query. */
package org.litepal.crud;

import android.database.DatabaseUtils;

import org.litepal.LitePalDb;

import java.util.List;

public class ClusterQuery {

    String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    /** Rows to skip; applies together with limit. */
    public ClusterQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T extends DataSupport> List<T> find(Class<T> modelClass) {
        String limitClause = null;
        if (limit >= 0) {
            limitClause = offset > 0 ? offset + "," + limit : String.valueOf(limit);
        }
        return DataSupport.query(modelClass, conditions, orderBy, limitClause);
    }

    /** The first matching row in this query's order, or null when none matches. */
    public <T extends DataSupport> T findFirst(Class<T> modelClass) {
        List<T> models = DataSupport.query(modelClass, conditions, orderBy, offset > 0 ? offset + ",1" : "1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** Number of rows matching the conditions (order, limit and offset do not apply). */
    public int count(Class<?> modelClass) {
        boolean hasWhere = conditions != null && conditions.length > 0;
        return (int) DatabaseUtils.queryNumEntries(LitePalDb.database(modelClass), LitePalDb.table(modelClass),
                hasWhere ? conditions[0] : null, hasWhere ? DataSupport.args(conditions) : null);
    }
}
