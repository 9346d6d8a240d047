/*
 * Stores pending report payloads in one SQLite table, one row per request, with url and body
 * encrypted through AesCrypto and a local creation timestamp. getInstance hands out a single
 * shared instance. Each insert, query and delete method synchronizes on it, so calls from several
 * pool threads run one at a time. Reads and deletions share a day window: rows inside it are read
 * for upload, and rows outside it are summed and deleted as stale. A trigger caps the table size
 * by evicting the oldest row.
 */
package com.soldedor.ad.feedback.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheDatabase extends SQLiteOpenHelper {
	public static volatile CacheDatabase instance;

	/**
	 * 获取单例
	 */
	public static CacheDatabase getInstance(Context context) {
		// Double-checked locking on the volatile field yields one instance even when first calls
		// race. The context from the first caller is the one kept.
		if (instance == null) {
			synchronized (CacheDatabase.class) {
				if (instance == null) {
					instance = new CacheDatabase(context);
				}
			}
		}
		return instance;
	}
	
	
	public CacheDatabase(Context context) {
		super(context, "adp-midas-db-cache", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created at version 1. The trigger has to come
		// after the table it is attached to.
		createTable(db);
		createTrigger(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 创建表
	 */
	public final void createTable(SQLiteDatabase sqLiteDatabase) {
		// The column order here fixes the indexes 0 to 4 that queryRecords reads: autokey, url,
		// data_count, data_params_name, body.
		sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS midas_cache ( " + "\n" + "autokey INTEGER PRIMARY KEY AUTOINCREMENT, " + "\n" + "url TEXT, " + "\n" + "data_count INTEGER, " + "\n" + "data_params_name TEXT, " + "\n" + "body TEXT, " + "\n" + "create_time TimeStamp DEFAULT (datetime('now','localtime')));");
	}

	public final void createTrigger(SQLiteDatabase sqLiteDatabase) {
		// Before each insert, once 5000 or more rows exist, the row with the smallest autokey (the
		// oldest insert) is deleted, so the table stays near 5000 rows.
		sqLiteDatabase.execSQL("CREATE TRIGGER midas_cache_trigger BEFORE INSERT\n" + " ON midas_cache WHEN (SELECT COUNT(*) FROM midas_cache)>=5000\n" + " BEGIN\n" + " DELETE FROM midas_cache WHERE midas_cache.autokey IN (SELECT midas_cache.autokey FROM midas_cache ORDER BY midas_cache.autokey ASC LIMIT 1);\n END;");
	}

	public void deleteByAutokey(int autokey) {
		synchronized (this) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				db.beginTransaction();

				db.delete("midas_cache", "autokey = ?", new String[]{String.valueOf(autokey)});
				// Without this call, endTransaction in the finally block rolls the delete back.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "deleteByAutokey", "error:" + e.getMessage());
				e.printStackTrace();
			} finally {
				if (db != null) {
					try {
						db.endTransaction();
					} catch (Exception e) {
						com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "deleteByAutokey", "error:" + e.getMessage());
						e.printStackTrace();
					}
				}

			}
		}
	}

	public int deleteByCreateTime(int dayOffset) {
		synchronized (this) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				db.beginTransaction();

				// Removes rows older than the start of the day shifted by dayOffset, plus rows
				// stamped on or after the next day. Example: dayOffset 0 keeps only today's rows,
				// and dayOffset -1 builds the modifier '-1 day' and keeps yesterday's rows too.
				// Returns the deleted count, or 0 on failure.
				int count = db.delete("midas_cache", "create_time<datetime('now','start of day','" + dayOffset + " day') OR create_time>=datetime('now','start of day','+1 day')", null);
				db.setTransactionSuccessful();

				return count;
			} catch (Exception e) {
				com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "deleteByCreateTime", "error:" + e.getMessage());
				e.printStackTrace();
				return 0;
			} finally {
				if (db != null) {
					try {
						db.endTransaction();
					} catch (Exception e) {
						com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "deleteByCreateTime", "error:" + e.getMessage());
						e.printStackTrace();
					}
				}

			}
		}
	}

	public void insertRecord(String url, final int dataCount,final String paramsName,final String body) {
		synchronized (this) {
			try {
				// Rows without a url or body are dropped silently. paramsName is stored as plain
				// text, while url and body are encrypted.
				if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(body)) {
					SQLiteDatabase db = getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put("url", AesCrypto.encryptString("CACHE_ENCRYPT_KEY_PLACEHOLDER", url));
					values.put("data_count", dataCount);
					values.put("data_params_name", paramsName);
					values.put("body", AesCrypto.encryptString("CACHE_ENCRYPT_KEY_PLACEHOLDER", body));
					db.insert("midas_cache", null, values);
				}
			} catch (Exception e) {
				com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "insert", "error:" + e.getMessage());
				e.printStackTrace();
			}

		}
	}

	public List<CacheRecord> queryRecords(int count, int dayOffset) {
		synchronized (this) {
			Cursor cursor = null;
			try {
				SQLiteDatabase db = getReadableDatabase();
				List<CacheRecord> results = new ArrayList<CacheRecord>();
				// Uses the same window that deleteByCreateTime keeps, newest first, limited to
				// count rows.
				cursor = db.query("midas_cache", null, "create_time>=datetime('now','start of day','" + dayOffset + " day') AND create_time<datetime('now','start of day','+1 day')", null, "", "", "create_time DESC", String.valueOf(count));
				if (cursor == null) {
					return results;
				}

				if (cursor.moveToFirst()) {
					do {
						// Null columns become 0 or null. The CacheRecord constructor decrypts url
						// and body.
						CacheRecord record = new CacheRecord(cursor.isNull(0) ? 0 : cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? 0 : cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4));

								results.add(record);
					} while (cursor.moveToNext());
				}
				return results;
			} catch (Exception e) {
				com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "query", "error:" + e.getMessage());
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}

			// Reached only after an exception. Unlike an empty list, null tells callers that the
			// query itself failed.
			return null;
		}
	}

	public int sumColumn(int dayOffset,String columnName) {
		synchronized (this) {
			Cursor cursor = null;
			try {
				SQLiteDatabase db = getReadableDatabase();

				// Selects exactly the rows deleteByCreateTime would remove, so calling this first
				// gives the data_count total that is about to be discarded.
				cursor = db.rawQuery("select sum("+ columnName +") from midas_cache where create_time<datetime('now','start of day', '" + dayOffset + " day') or create_time>=datetime('now','start of day','+1 day');", null);
				if (cursor == null) {
					return 0;
				}

				int sum = 0;

				if (cursor.moveToFirst()) {
					sum = cursor.getInt(0);
				}

				return sum;
			} catch (Exception e) {
				com.dianping.codelog.CodeLog.debug(CacheDatabase.class, "sumFinialFailed", "error:" + e.getMessage());
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}

			return 0;
		}
	}
}
