// Stand-in for the platform's model holder: hands out the Gson the app's models are read with.
package com.sankuai.model;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson get();
}
