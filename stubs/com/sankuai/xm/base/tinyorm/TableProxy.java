// Stand-in for the IM SDK's ORM: what a generated table proxy does for its entity.
package com.sankuai.xm.base.tinyorm;

import android.content.ContentValues;
import android.database.Cursor;

public interface TableProxy<T> {
    TableInfo create(T entity);

    ContentValues insert(T entity);

    T query(Cursor cursor);

    ContentValues update(T entity, String[] columns);

    String where(T entity);
}
