// Stand-in for the IM SDK's ORM column description: name, type code, nullability and primary-key settings.
package com.sankuai.xm.base.tinyorm;

public class ColumnInfo {
    public final String name;
    public final int type;
    public boolean nullable = true;
    public PrimaryKeyInfo primaryKey;

    public ColumnInfo(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public static class PrimaryKeyInfo {
        public boolean autoIncrement;
    }
}
