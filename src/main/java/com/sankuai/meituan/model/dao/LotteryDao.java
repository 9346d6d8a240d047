/*
 * greenDAO access object for Lottery entities keyed by a Long id and stored in the "lottery"
 * SQLite table. Properties maps each entity field to its column name and ordinal, and createTable
 * and dropTable build and remove that table. The ordinals in Properties must match the column
 * order in the CREATE statement, because greenDAO reads cursor columns by ordinal. Both static
 * methods first let a Robust patch replace them.
 */
package com.sankuai.meituan.model.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class LotteryDao extends AbstractDao<Lottery, Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "lottery";

    /**
     * Declared out of order, but the ordinals run 0 to 16 in the same order as the columns in
     * createTable: ID is 0, TITLE 1, DID 5 and WINNUM 16.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Did = new Property(5, Long.class, "did", false, "DID");
        public static final Property Code = new Property(6, Long.class, "code", false, "CODE");
        public static final Property Opt = new Property(7, String.class, "opt", false, "OPT");
        public static final Property Imgurl = new Property(8, String.class, "imgurl", false, "IMGURL");
        public static final Property Poiid = new Property(9, Long.class, "poiid", false, "POIID");
        public static final Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public static final Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public static final Property Lotterytime = new Property(12, String.class, "lotterytime", false, "LOTTERYTIME");
        public static final Property Isrun = new Property(13, Integer.class, "isrun", false, "ISRUN");
        public static final Property Iswin = new Property(14, Integer.class, "iswin", false, "ISWIN");
        public static final Property Isusefreecard = new Property(15, Integer.class, "isusefreecard", false, "ISUSEFREECARD");
        public static final Property Winnum = new Property(16, Integer.class, "winnum", false, "WINNUM");
        /**
         * The true flag marks ID as the primary key, matching the INTEGER PRIMARY KEY column in
         * createTable.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Time = new Property(2, Long.class, "time", false, "TIME");
        public static final Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public static final Property Opturl = new Property(4, String.class, "opturl", false, "OPTURL");
    }

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        // The test is inverted compared to dropTable: with no patch installed the SQL runs here,
        // otherwise the patch runs instead. The boolean is boxed as a Byte, 1 or 0, to fit the
        // patch's Object[] arguments.
        if (!PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e0f5f3506c0ceb3cbe0333c5e172ea05", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            // With z false this builds "CREATE TABLE 'lottery' (...)", which fails if the table
            // already exists; z true adds "IF NOT EXISTS " so a repeated call does nothing. Long
            // and Integer properties become INTEGER columns and Strings become TEXT.
            sQLiteDatabase.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'lottery' ('ID' INTEGER PRIMARY KEY ,'TITLE' TEXT,'TIME' INTEGER,'SOURCE' TEXT,'OPTURL' TEXT,'DID' INTEGER,'CODE' INTEGER,'OPT' TEXT,'IMGURL' TEXT,'POIID' INTEGER,'STATUS' INTEGER,'TYPE' INTEGER,'LOTTERYTIME' TEXT,'ISRUN' INTEGER,'ISWIN' INTEGER,'ISUSEFREECARD' INTEGER,'WINNUM' INTEGER);");
        } else {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e0f5f3506c0ceb3cbe0333c5e172ea05", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
        }
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e2dd8bc3d04ae0b08a6e7eeaef4a8d5e", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e2dd8bc3d04ae0b08a6e7eeaef4a8d5e", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With z true this builds "DROP TABLE IF EXISTS 'lottery'", a no-op when the table is
        // missing; with z false it builds "DROP TABLE 'lottery'", and execSQL throws SQLException
        // if the table is absent.
        sQLiteDatabase.execSQL(new StringBuilder("DROP TABLE ").append(z ? "IF EXISTS " : "").append("'lottery'").toString());
    }
}
