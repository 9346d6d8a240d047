// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a set of feature tables
package com.sankuai.waimai.alita.core.base;

import com.sankuai.waimai.alita.core.feature.repo.FeatureRepo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoSet {
    private final Map<String, FeatureRepo> repos = new LinkedHashMap<>();

    public Object getRepo(String key) {
        return repos.get(key);
    }

    public Iterator<FeatureRepo> repoIterator() {
        return repos.values().iterator();
    }
}
