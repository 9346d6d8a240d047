// Stand-in for the network library's Gson converter factory under the short name some callers use;
// both methods give a GsonConverterFactory over a default Gson.
package com.sankuai.meituan.retrofit2.converter.gson;

import com.google.gson.Gson;

public final class a {
    private a() {
    }

    public static GsonConverterFactory a() {
        return GsonConverterFactory.create(new Gson());
    }

    public static GsonConverterFactory d() {
        return GsonConverterFactory.create(new Gson());
    }
}
