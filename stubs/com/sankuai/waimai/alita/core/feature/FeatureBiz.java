// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a business's features
package com.sankuai.waimai.alita.core.feature;

import com.sankuai.waimai.alita.core.base.RepoSet;

public class FeatureBiz {
    private final RepoSet repoSet = new RepoSet();

    public RepoSet getRepoSet() {
        return repoSet;
    }
}
