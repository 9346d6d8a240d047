package com.sankuai.meituan.switchtestenv;

import java.util.List;
import java.util.Map;

/**
 * Switches to a test environment of the env switch service: finds it by name in the service's
 * list and loads its URLs, which the service's helper keeps (DevOnekeySwitchTestEnvRetrofit.urlList).
 * With no environment named, or none of that name, nothing changes.
 */
public class SwitchTestEnv {
    public static void switchTo(final String env) {
        if (env == null) {
            return;
        }
        DevOnekeySwitchTestEnvRetrofit.loadEnvList(new DevOnekeySwitchTestEnvRetrofit.EnvListListener() {
            @Override
            public void onEnvListFailed() {
            }

            @Override
            public void onEnvListLoaded(Map map) {
                Object data = map.get("data");
                if (!(data instanceof List)) {
                    return;
                }
                for (Object item : (List) data) {
                    if (item instanceof Map && env.equals(String.valueOf(((Map) item).get("name")))) {
                        Object id = ((Map) item).get("id");
                        DevOnekeySwitchTestEnvRetrofit.loadUrlList(id instanceof Number ? ((Number) id).intValue() : 0, null);
                        return;
                    }
                }
            }
        });
    }
}
