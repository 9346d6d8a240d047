/*
 * Base fragment whose arguments carry one string under ARG_DATA: the Builder fills a Bundle for
 * setArguments, and getData reads the string back.
 */
package com.sankuai.meituan.mbc.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * MBC页面Fragment的基类：参数中带页面的链接
 */
public class MbcBaseFragment extends Fragment {
    public static final String ARG_DATA = "data";

    public String getData() {
        Bundle args = getArguments();
        // Null when no arguments were set or the key is absent.
        return args == null ? null : args.getString(ARG_DATA);
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setData(String data) {
            args.putString(ARG_DATA, data);
            return this;
        }

        public Bundle build() {
            return args;
        }
    }
}
