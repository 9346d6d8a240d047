package com.meituan.android.phoenix.model.abtest;

import android.support.annotation.Keep;

/**
 * The body of the A/B strategy query: who asks (token), for which city, and which layer of
 * experiments.
 */
@Keep
public class PhxAbTestParam {
    public String token;
    public String cityId;
    public String layer;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public enum Layer {
        UI_LAYER("ui");

        private final String value;

        Layer(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
