/*
 * Maps DBWrongSyncRead beans to and from rows of the sync_read table through the tinyorm
 * TableProxy interface. create describes the schema: chat_key is a non-null primary key that is
 * not auto-incremented, and eight more columns follow it. insert and query convert a bean to
 * ContentValues and back, one column at a time. update writes only the requested non-key columns,
 * using contains for a case-insensitive name test, and where builds the clause that selects a row
 * by its chat_key. create, insert, query and update return null for a null bean or cursor, and
 * each method first offers the call to PatchProxy so that a redirect through changeQuickRedirect
 * can replace its body.
 */
package com.sankuai.xm.im.cache.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ColumnInfo;
import com.sankuai.xm.base.tinyorm.TableInfo;
import com.sankuai.xm.base.tinyorm.TableProxy;

public class DBWrongSyncRead$$TableProxy implements TableProxy<DBWrongSyncRead> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DBWrongSyncRead$$TableProxy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10464917e81639e09cc40a7e6ff23126", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10464917e81639e09cc40a7e6ff23126", new Class[0], Void.TYPE);
        }
    }

    /**
     * Case-insensitive membership test used by update: contains("lsts", {"LSTS"}) is true, and a
     * null name, a null array or an empty array gives false. Each array element is the receiver of
     * compareToIgnoreCase, so the elements must be non-null.
     */
    private boolean contains(String name, String[] columns) {
        if (PatchProxy.isSupport(new Object[]{name, columns}, this, changeQuickRedirect, false, "c6533e6cdd7978a1362e9c24575b12da", 6917529027641081856L, new Class[]{String.class, String[].class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{name, columns}, this, changeQuickRedirect, false, "c6533e6cdd7978a1362e9c24575b12da", new Class[]{String.class, String[].class}, Boolean.TYPE);
        } else if (name != null && columns != null && columns.length > 0) {
            for (int i = 0; i < columns.length; ++i) {
                if (columns[i].compareToIgnoreCase(name) == 0) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public TableInfo create(DBWrongSyncRead read) {
        if (PatchProxy.isSupport(new Object[]{read}, this, changeQuickRedirect, false, "bad93abdc2e15b63089d81e5ccbc7b3d", 6917529027641081856L, new Class[]{DBWrongSyncRead.class}, TableInfo.class)) {
            return (TableInfo)PatchProxy.accessDispatch(new Object[]{read}, this, changeQuickRedirect, false, "bad93abdc2e15b63089d81e5ccbc7b3d", new Class[]{DBWrongSyncRead.class}, TableInfo.class);
        } else if (read == null) {
            return null;
        } else {
            // The table info records the bean's runtime class from getClass, alongside the fixed
            // table name.
            TableInfo tableInfo = new TableInfo("sync_read", read.getClass());
            // The second ColumnInfo argument is a type code, and the codes here follow the bean's
            // field types: every long column shares one code, every int column another and every
            // short column a third. A new column should take the code used for its field type.
            ColumnInfo chatKeyColumn = new ColumnInfo("chat_key", 1);
            ColumnInfo.PrimaryKeyInfo primaryKey = new ColumnInfo.PrimaryKeyInfo();
            // chat_key is supplied by the caller rather than generated, and it is marked
            // non-nullable, so a stored bean needs a chat key.
            primaryKey.autoIncrement = false;
            chatKeyColumn.primaryKey = primaryKey;
            tableInfo.setPrimaryKey(chatKeyColumn);
            chatKeyColumn.nullable = false;
            tableInfo.addColumn("chat_key", chatKeyColumn);
            tableInfo.addColumn("channel", new ColumnInfo("channel", 7));
            tableInfo.addColumn("peerAppid", new ColumnInfo("peerAppid", 7));
            tableInfo.addColumn("lsts", new ColumnInfo("lsts", 5));
            tableInfo.addColumn("rsts", new ColumnInfo("rsts", 5));
            tableInfo.addColumn("r_unread", new ColumnInfo("r_unread", 6));
            tableInfo.addColumn("r_uts", new ColumnInfo("r_uts", 5));
            tableInfo.addColumn("r_mu_sts", new ColumnInfo("r_mu_sts", 5));
            tableInfo.addColumn("dir", new ColumnInfo("dir", 6));
            return tableInfo;
        }
    }

    @Override
    public ContentValues insert(DBWrongSyncRead read) {
        if (PatchProxy.isSupport(new Object[]{read}, this, changeQuickRedirect, false, "b942ef7f48f0aa7366e6b11f534851fe", 6917529027641081856L, new Class[]{DBWrongSyncRead.class}, ContentValues.class)) {
            return (ContentValues)PatchProxy.accessDispatch(new Object[]{read}, this, changeQuickRedirect, false, "b942ef7f48f0aa7366e6b11f534851fe", new Class[]{DBWrongSyncRead.class}, ContentValues.class);
        } else if (read == null) {
            return null;
        } else {
            ContentValues values = new ContentValues();
            // All nine columns are written, key included; put picks the String, short, long or int
            // overload from each getter's return type.
            values.put("chat_key", read.getChatKey());
            values.put("channel", read.getChannel());
            values.put("peerAppid", read.getPeerAppid());
            values.put("lsts", read.getLsts());
            values.put("rsts", read.getRsts());
            values.put("r_unread", read.getUnread());
            values.put("r_uts", read.getUts());
            values.put("r_mu_sts", read.getMaxUnreadSts());
            values.put("dir", read.getDir());
            return values;
        }
    }

    @Override
    public DBWrongSyncRead query(Cursor cursor) {
        if (PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect, false, "05e42902033a2399f78e6bb09e52b6e0", 6917529027641081856L, new Class[]{Cursor.class}, DBWrongSyncRead.class)) {
            return (DBWrongSyncRead)PatchProxy.accessDispatch(new Object[]{cursor}, this, changeQuickRedirect, false, "05e42902033a2399f78e6bb09e52b6e0", new Class[]{Cursor.class}, DBWrongSyncRead.class);
        } else if (cursor == null) {
            return null;
        } else {
            // Starts from the bean's constructor defaults. The cursor is never moved here, so the
            // current row is the one read, and the caller must position the cursor first.
            DBWrongSyncRead read = new DBWrongSyncRead();
            // getColumnIndex returns -1 for a column missing from the cursor's projection, and
            // that field then keeps its default. A cursor selecting only chat_key and lsts still
            // yields a bean, with the other numeric fields at 0.
            int columnIndex = cursor.getColumnIndex("chat_key");
            if (columnIndex != -1) {
                read.setChatKey(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("channel");
            if (columnIndex != -1) {
                read.setChannel(cursor.getShort(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("peerAppid");
            if (columnIndex != -1) {
                read.setPeerAppid(cursor.getShort(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("lsts");
            if (columnIndex != -1) {
                read.setLsts(cursor.getLong(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("rsts");
            if (columnIndex != -1) {
                read.setRsts(cursor.getLong(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("r_unread");
            if (columnIndex != -1) {
                read.setUnread(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("r_uts");
            if (columnIndex != -1) {
                read.setUts(cursor.getLong(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("r_mu_sts");
            if (columnIndex != -1) {
                read.setMaxUnreadSts(cursor.getLong(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("dir");
            if (columnIndex != -1) {
                read.setDir(cursor.getInt(columnIndex));
            }

            return read;
        }
    }

    @Override
    public ContentValues update(DBWrongSyncRead read, String[] columns) {
        if (PatchProxy.isSupport(new Object[]{read, columns}, this, changeQuickRedirect, false, "8ca23a6f4c9eda340508d354abdd0c0c", 6917529027641081856L, new Class[]{DBWrongSyncRead.class, String[].class}, ContentValues.class)) {
            return (ContentValues)PatchProxy.accessDispatch(new Object[]{read, columns}, this, changeQuickRedirect, false, "8ca23a6f4c9eda340508d354abdd0c0c", new Class[]{DBWrongSyncRead.class, String[].class}, ContentValues.class);
        } else if (read == null) {
            return null;
        } else {
            ContentValues values = new ContentValues();
            // A null columns array means every non-key column. chat_key is never written by
            // update, so the key of an existing row is not changed here. For columns {"lsts",
            // "DIR"} only lsts and dir are put, and an empty array gives an empty ContentValues.
            if (columns == null || this.contains("channel", columns)) {
                values.put("channel", read.getChannel());
            }

            if (columns == null || this.contains("peerAppid", columns)) {
                values.put("peerAppid", read.getPeerAppid());
            }

            if (columns == null || this.contains("lsts", columns)) {
                values.put("lsts", read.getLsts());
            }

            if (columns == null || this.contains("rsts", columns)) {
                values.put("rsts", read.getRsts());
            }

            if (columns == null || this.contains("r_unread", columns)) {
                values.put("r_unread", read.getUnread());
            }

            if (columns == null || this.contains("r_uts", columns)) {
                values.put("r_uts", read.getUts());
            }

            if (columns == null || this.contains("r_mu_sts", columns)) {
                values.put("r_mu_sts", read.getMaxUnreadSts());
            }

            if (columns == null || this.contains("dir", columns)) {
                values.put("dir", read.getDir());
            }

            return values;
        }
    }

    @Override
    public String where(DBWrongSyncRead read) {
        if (PatchProxy.isSupport(new Object[]{read}, this, changeQuickRedirect, false, "ee2b0a97380e63c52cc3db3eded0dc94", 6917529027641081856L, new Class[]{DBWrongSyncRead.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{read}, this, changeQuickRedirect, false, "ee2b0a97380e63c52cc3db3eded0dc94", new Class[]{DBWrongSyncRead.class}, String.class);
        } else {
            // A null chat key becomes the text null through String.valueOf, giving
            // chat_key='null'.
            StringBuilder builder = new StringBuilder();
            // quotes inside the key are doubled so the SQL literal stays closed
            builder.append("chat_key='" + String.valueOf(read.getChatKey()).replace("'", "''") + "'");
            // The separator is appended and then trimmed, so the test below always holds for this
            // single-column key. delete's end index is length - 1, so it removes " AND" but leaves
            // the final space: key ab gives chat_key='ab' followed by one space.
            builder.append(" AND ");
            if (builder.toString().endsWith(" AND ")) {
                builder.delete(builder.lastIndexOf(" AND "), builder.length() - 1);
            }

            return builder.toString();
        }
    }
}
