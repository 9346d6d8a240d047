// Stand-in for the IM SDK's ORM table description: its name, entity class, primary key and columns in order.
package com.sankuai.xm.base.tinyorm;

import java.util.LinkedHashMap;
import java.util.Map;

public class TableInfo {
    public final String name;
    public final Class<?> entityClass;
    public ColumnInfo primaryKey;
    public final Map<String, ColumnInfo> columns = new LinkedHashMap<>();

    public TableInfo(String name, Class<?> entityClass) {
        this.name = name;
        this.entityClass = entityClass;
    }

    public void setPrimaryKey(ColumnInfo column) {
        primaryKey = column;
    }

    public void addColumn(String name, ColumnInfo column) {
        columns.put(name, column);
    }
}
