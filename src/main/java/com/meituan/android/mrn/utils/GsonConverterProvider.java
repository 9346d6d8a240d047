package com.meituan.android.mrn.utils;

import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON converter of the container's requests.
 */
public final class GsonConverterProvider {
    private GsonConverterProvider() {
    }

    public static GsonConverterFactory create() {
        return GsonConverterFactory.create();
    }
}
