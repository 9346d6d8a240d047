package com.meituan.flutter.plugins.fmp.container;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a mini-program's bundle description (its name and icon) from the app's assets; null when
 * the bundle is not there.
 */
public final class BundleInfoLoader {
    private BundleInfoLoader() {
    }

    public static JsonObject load(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
