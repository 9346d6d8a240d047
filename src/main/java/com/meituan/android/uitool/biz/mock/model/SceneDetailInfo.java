package com.meituan.android.uitool.biz.mock.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One scene's mocked APIs and the page link that shows them.
 */
@Keep
public class SceneDetailInfo {
    public int code;
    public SceneDetail data;
    public String message;

    @Keep
    public static class SceneDetail {
        public String sceneName;
        public String scheme;
        public List<Api> apiList;
    }

    @Keep
    public static class Api {
        public String url;
        public String data;
    }
}
