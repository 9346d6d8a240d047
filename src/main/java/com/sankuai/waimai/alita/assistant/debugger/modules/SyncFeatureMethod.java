/*
 * Answers a feature query from the debugger. The query comes as a dotted "args" string of biz,
 * table and feature names. It looks up the named FeatureBiz and replies with JSON keyed by the biz
 * name. That JSON holds either one feature query result, one whole table, or every table of the
 * biz, depending on how many parts were given. Failures are replied as plain text strings instead
 * of JSON.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import android.text.TextUtils;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.core.base.RepoSet;
import com.sankuai.waimai.alita.core.feature.FeatureBiz;
import com.sankuai.waimai.alita.core.feature.FeatureManager;
import com.sankuai.waimai.alita.core.feature.FeatureQuery;
import com.sankuai.waimai.alita.core.feature.repo.FeatureRepo;
import com.sankuai.waimai.alita.core.base.util.FeatureJsonUtils;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.Iterator;

import org.json.JSONObject;

public class SyncFeatureMethod implements DebugMethod {
  @Override
  public void handle(AlitaDebugMessage message, JSONObject data, DebugCallback callback) {
    AlitaLog.logDebugger("SyncAlitaFeatureMethod REC: " + data);

    if (message == null || data == null) {
      return;
    }

    final String args = data.optString("args");
    if (TextUtils.isEmpty(args)) {
      return;
    }

    // The dot is escaped because split takes a regex; "order.user.age" gives three keys, while "."
    // gives none and leads to "params error".
    final String[] keys = args.split("\\.");
    final JSONObject result = new JSONObject();

    FeatureQuery query = null;
    // tables are collected under the biz entry of the result
    JSONObject bizJson = null;
    if (keys.length > 0) {
      query = new FeatureQuery();
      // With args "order", keys[1] throws after the biz entry is already in place, so tableKey
      // stays unset and every table of the biz is returned.
      try {
        query.bizName = keys[0];
        bizJson = new JSONObject();
        result.put(query.bizName, bizJson);
        query.tableKey = keys[1];
        query.featureKey = keys[2];
      } catch (Exception e) {
        // missing table or feature key leaves the query partial
      }
    }

    if (query == null) {
      callback.sendText(message.messageId, message.module, "callback", "params error");
      return;
    }

    final FeatureBiz biz = FeatureManager.getInstance().getFeatureBiz(query.bizName);

    try {
      if (biz != null) {
        if (!TextUtils.isEmpty(query.tableKey)) {
          final FeatureRepo tableRepo;
          final RepoSet features = biz.getRepoSet();
          AlitaLog.logDebugger("SyncAlitaFeatureMethod tableKey : " + query.tableKey + ", repoSet : " + features);
          // Looks up the single table named by the second key; a missing table ends the request
          // with "cannot find table" and no JSON.
          tableRepo = (FeatureRepo) features.getRepo(query.tableKey);
          AlitaLog.logDebugger("SyncAlitaFeatureMethod repo : " + tableRepo);

          if (tableRepo != null) {
            if (!TextUtils.isEmpty(query.featureKey)) {
              final JSONObject tableJsonObject = tableRepo.getFeatureJson();
              // Narrows the table's JSON down to the queried feature; the result is still stored
              // under the repo's table name.
              JSONObject featureDetailJson = FeatureJsonUtils.queryFeature(tableJsonObject, query);
              bizJson.put(tableRepo.getTableName(), featureDetailJson);
            } else {
              bizJson.put(tableRepo.getTableName(), tableRepo.getFeatureJson());
            }
          } else {
            callback.sendText(message.messageId, message.module, "callback", "cannot find table");
            return;
          }
        } else {
          final RepoSet features = biz.getRepoSet();
          final Iterator<FeatureRepo> itr = features.repoIterator();

          while (itr.hasNext()) {
            FeatureRepo repo = itr.next();
            if (null != repo) {
              final JSONObject tableJsonObject = repo.getFeatureJson();
              AlitaLog.logDebugger("SyncAlitaFeatureMethod tableName :" + repo.getTableName() + ", features : " + tableJsonObject);

              // If two repos share a table name, the first one iterated is kept.
              if (bizJson.opt(repo.getTableName()) == null) {
                bizJson.put(repo.getTableName(), tableJsonObject);
              }
            }
          }
        }
        callback.sendText(message.messageId, message.module, "callback", result.toString());
      } else {
        callback.sendText(message.messageId, message.module, "callback", "biz not exist");
      }
    } catch (Exception e) {
      // Any exception during lookup is reported as its message text in place of the JSON reply.
      callback.sendText(message.messageId, message.module, "callback", e.getMessage());
    }
  }
}
