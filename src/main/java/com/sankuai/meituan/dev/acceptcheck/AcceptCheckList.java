/*
 * Response model for the accept-check list: each entry carries a name, a string-to-string mode map
 * and an origin URL.
 */
package com.sankuai.meituan.dev.acceptcheck;

import com.sankuai.model.NoProguard;

import java.util.List;
import java.util.Map;

@NoProguard
public class AcceptCheckList {
    public List<AcceptCheck> list;

    @NoProguard
    public static class AcceptCheck {
        public String name;
        public Map<String, String> mode;
        public String originUrl;
    }
}
