package com.sankuai.meituan.mbc.dsp.lpab;

/**
 * Loads landing-page A/B results; the config manager sets its connect timeout.
 */
public class AbConfigDispatcher {
    private static final AbConfigDispatcher INSTANCE = new AbConfigDispatcher();

    public int connectTimeout;

    public static AbConfigDispatcher getInstance() {
        return INSTANCE;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
}
