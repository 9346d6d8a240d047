package com.meituan.android.yoda.retrofit;

import java.util.Map;

/**
 * The verification server's answer: its status (1 when it passed), its data, or its error.
 */
public class YodaResult {
    public int status;
    public Map<String, Object> data;
    public Error error;
}
