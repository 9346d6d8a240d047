/*
 * Keeps accept-check rules in a map keyed by identifier and persists the whole map as JSON under
 * "acceptcheck" in the package's preferences store. The lazily created singleton loads saved rules
 * when it is constructed. addRule, clearRules, removeRule and pruneRules each rewrite the stored
 * JSON in full. retainedKeys tracks which keys the settings screen used: initRetainedKeys starts
 * it, addRule and getRuleName fill it, and pruneRules removes rules not in it. initRetainedKeys
 * must run before pruneRules whenever rules exist.
 */
package com.sankuai.meituan.dev.acceptcheck;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageSPAdapter;
import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * AcceptCheck数据管理类，提供校验规则的增删改查以及持久化
 */
public class AcceptCheckManager {

    /**
     * 单例对象
     */
    public static AcceptCheckManager instance;
    /**
     * 存储AcceptCheck规则的Map
     * key: AcceptCheck唯一标识符
     */
    public Map<String, Rule> rules;

    /**
     * 当前提供的环境设置界面会保留的规则标识
     * 由界面逻辑主动通知进行设置
     * 新增或者删除的设置项会随着该界面周期的启停而即时反映
     * 退出当前页面后自动清除不会在使用的设置项
     */
    public Set<String> retainedKeys;

    /**
     * One Gson instance serves both loading in the constructor and writing in saveRules.
     */
    public Gson gson;

    public AcceptCheckManager() {
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.getDefaultStorageCenter(ContextSingleton.getInstance());
        String id = ContextSingleton.getInstance().getPackageName() + "_preferences";
        CIPStorageSPAdapter cipStorage = CIPStorageSPAdapter.create(cipStorageCenter);
        gson = new Gson();
        // The default "" means nothing was stored, so parsing is skipped and rules stays null
        // until the first putRule.
        String storedValue = cipStorage.getString("acceptcheck", "", id);

        try {
            if (!TextUtils.isEmpty(storedValue)) {
                // Stored JSON has the shape {"k1":{"name":"A","value":"1"}}, matching Rule's
                // fields, so each inner object parses to a map with "name" and "value" entries.
                Map<String, Map<String, String>> map = gson.fromJson(storedValue, Map.class);
                for (String key : map.keySet()) {
                    Map<String, String> ruleMap = map.get(key);
                    // putRule is used rather than addRule, so loading neither marks keys as
                    // retained nor writes the data back.
                    putRule(key, ruleMap.get("name"), ruleMap.get("value"));
                }
            }
        } catch (Exception e) {
            // 已保存的数据无法解析时忽略
        }
    }

    /**
     * Not synchronized; the first call builds the instance and reads storage.
     */
    public static AcceptCheckManager getInstance() {
        if (instance == null) {
            instance = new AcceptCheckManager();
        }
        return instance;
    }

    public void addRule(String key, String name, String value) {
        putRule(key, name, value);
        // retainKey only records the key if initRetainedKeys has created the set; otherwise the
        // rule is saved but not marked.
        retainKey(key);
        saveRules();
    }

    public final void putRule(String key, String name, String value) {
        if (rules == null) {
            rules = new HashMap<>();
        }
        rules.put(key, new Rule(name, value));
    }

    public final void retainKey(String key) {
        if (retainedKeys != null) {
            retainedKeys.add(key);
        }
    }

    public void clearRules() {
        // When no rule was ever loaded or added, nothing is written.
        if (rules != null) {
            rules.clear();
            saveRules();
        }
    }

    /**
     * 获取通过key标识的AcceptCheck规则的规则名称
     *
     * @param key 规则标识符
     * @return 规则名称
     */
    public String getRuleName(String key) {
        // Reading a name counts as use, so any rule whose name the screen displays survives
        // pruneRules.
        retainKey(key);
        if (rules != null) {
            Rule rule = rules.get(key);
            if (rule != null) {
                return rule.name;
            }
        }
        return null;
    }

    public void removeRule(String key) {
        if (rules != null && rules.containsKey(key)) {
            rules.remove(key);
            saveRules();
        }
    }

    /**
     * 规则缓存清理
     * 在提供AcceptCheck设置页面退出界面时统一调用
     * 删除整体退出后无效的规则key标识
     */
    public void pruneRules() {
        if (rules == null) {
            return;
        }

        Iterator<String> iterator = rules.keySet().iterator();
        while (iterator.hasNext()) {
            // Expects retainedKeys to have been created by initRetainedKeys; removing through the
            // iterator keeps the key-set iteration valid.
            if (!retainedKeys.contains(iterator.next())) {
                iterator.remove();
            }
        }
        saveRules();
    }

    public void saveRules() {
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.getDefaultStorageCenter(ContextSingleton.getInstance());
        String id = ContextSingleton.getInstance().getPackageName() + "_preferences";
        CIPStorageSPAdapter cipSp = CIPStorageSPAdapter.create(cipStorageCenter);
        // Serializes the whole map, overwriting the previous JSON; a Rule("A","1") under "k1" is
        // written as {"k1":{"name":"A","value":"1"}}.
        cipSp.setString("acceptcheck", gson.toJson(rules), id);
    }

    public void initRetainedKeys() {
        retainedKeys = new HashSet<>();
    }

    /**
     * AcceptCheck过程中所需的规则对象，包括规则名称和规则取值
     */
    @NoProguard
    public static class Rule {
        /**
         * AcceptCheck设置项名称
         */
        public String name;
        /**
         * 规则对应的value
         */
        public String value;

        public Rule(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
