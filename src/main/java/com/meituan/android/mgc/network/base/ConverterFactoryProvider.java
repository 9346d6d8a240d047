/*
 * Supplies a new Gson converter factory on each call. The private constructor leaves only the
 * static method to use.
 */
package com.meituan.android.mgc.network.base;

import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter the container's network services use: Gson.
 */
public final class ConverterFactoryProvider {

    private ConverterFactoryProvider() {
    }

    public static GsonConverterFactory createConverterFactory() {
        return com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create();
    }
}
