// Stand-in for the video cache's model of a video: its streams' URLs, read from the JSON that a
// page gives ({"streams": [{"url": ...}, ...]}); text that is no such JSON gives no streams.
package com.dianping.videocache.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoModel {
    public String[] streams;

    public static VideoModel parse(String json) {
        VideoModel model = new VideoModel();
        try {
            JSONArray list = new JSONObject(json).getJSONArray("streams");
            model.streams = new String[list.length()];
            for (int i = 0; i < list.length(); i++) {
                model.streams[i] = list.getJSONObject(i).getString("url");
            }
        } catch (Exception e) {
            model.streams = null;
        }
        return model;
    }
}
