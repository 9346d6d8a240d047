package com.meituan.android.uitool.biz.mock.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A project's scenes, as the tool backend lists them.
 */
@Keep
public class SceneListInfo {
    public int code;
    public Data data;
    public String message;

    @Keep
    public static class Data {
        public List<Scene> sceneList;
    }

    @Keep
    public static class Scene {
        public long sceneId;
        public String sceneName;
        /** The project the scene was listed under; set on the device, not sent. */
        public transient ProjectListInfo.Project project;
    }
}
