// Stand-in for the business component SDK's media model store: one media model a key.
package com.dianping.bizcomponent.picasso.manager;

import com.dianping.bizcomponent.picasso.model.PicassoModel2;

import java.util.HashMap;
import java.util.Map;

public class PicassoManager {
    private static final PicassoManager INSTANCE = new PicassoManager();
    private final Map<String, PicassoModel2> models = new HashMap<>();

    public static PicassoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void resetModel(String key) {
        models.put(key, new PicassoModel2());
    }

    public synchronized PicassoModel2 getModel(String key) {
        PicassoModel2 model = models.get(key);
        if (model == null) {
            model = new PicassoModel2();
            models.put(key, model);
        }
        return model;
    }
}
