/*
 * Hands out one shared Gson instance, created once when the nested holder class initializes.
 */
package com.sankuai.ehcore.tools;

import com.google.gson.Gson;

public final class GsonProvider {
  public static Gson getGson() {
    return GsonHolder.getGson();
  }

  public static class GsonHolder {
    public static final Gson gson = new Gson();
    public static Gson getGson() {
      return gson;
    }
  }
}
