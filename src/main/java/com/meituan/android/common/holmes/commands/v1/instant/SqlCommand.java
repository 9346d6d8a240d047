/*
 * Runs the SQL from dbSql against the database named by dbName through SqlScanner and stores the
 * returned row list in a "db" Data; missing arguments produce an info message instead.
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.scanner.SqlScanner;

import java.util.Map;

public class SqlCommand implements InstantCommand {

    @Override
    public Data execute(String requestId, Map<String, String> cmdArgs) throws Exception {
        Data data = new Data(requestId, "db");
        if (cmdArgs == null) {
            data.addInfo("db args is null");
            return data;
        }
        String fileName = cmdArgs.get("dbName");
        String sql = cmdArgs.get("dbSql");
        String dbType = cmdArgs.get("dbType");
        //默认为0
        dbType = TextUtils.isEmpty(dbType) ? "0" : dbType;
        // The name is checked before the SQL, so when both are missing only "db name is null" is
        // reported; dbType needs no check because it falls back to "0".
        if (TextUtils.isEmpty(fileName)) {
            data.addInfo("db name is null");
        } else if (TextUtils.isEmpty(sql)) {
            data.addInfo("db sql command is null");
        } else {
            data.setMapList(SqlScanner.getDBInfo(fileName, sql, dbType));
        }
        return data;
    }

    @Override
    public String getName() {
        return "instant_db";
    }
}
