/*
 * Exposes video preloading to Picasso scripts as the bridge module "DPVideoPreloadManager". Each
 * bridge method reads fields from a JSON params object and forwards them to one of three
 * singletons: VideoPreloadManager, VideoPreloader, or the cache helper held by VideoCacheContext.
 * A null params object makes every method return without effect, and none of them calls the
 * callback argument. The two URL-list methods share getListFromJSONArray to turn JSON arrays into
 * lists of non-empty strings.
 */
package com.dianping.videocache.preload;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.vc.PicassoVCHost;
import com.dianping.videocache.base.VideoCacheContext;
import com.dianping.videocache.model.VideoModel;
import com.dianping.videoview.cache.VideoPreloader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@PCSBModule(name = "DPVideoPreloadManager", stringify = true)
@Keep
public class DPVideoPreloadModule {
    @PCSBMethod(name = "preloadVideoWithParams")
    @Keep
    public void preloadVideo(PicassoVCHost controller, JSONObject params, com.dianping.picassocontroller.bridge.BridgeCallback callback) {
        if (params == null) {
            return;
        }
        String url = params.optString("videoURL");
        // The two-argument optString returns null when "cid" is absent, whereas the one-argument
        // form used for the URL returns an empty string.
        String cid = params.optString("cid", null);
        // A missing or empty "videoURL" skips the preload entirely.
        if (!TextUtils.isEmpty(url)) {
            VideoPreloadManager.getInstance().preloadVideo(controller.getContext(), url, cid, null);
        }
    }

    @PCSBMethod(name = "preloadH265VideoWithParams")
    @Keep
    public void preloadH265Video(PicassoVCHost controller, JSONObject params, com.dianping.picassocontroller.bridge.BridgeCallback callback) {
        if (params == null) {
            return;
        }
        String h265Url = params.optString("h265URL");
        String h264Url = params.optString("h264URL");
        String cid = params.optString("cid", null);
        // Unlike the single-URL method, both URLs are forwarded without an emptiness check, so a
        // missing key arrives as an empty string.
        VideoPreloadManager.getInstance().preloadH265Video(controller.getContext(), h265Url, h264Url, cid, null);
    }

    @PCSBMethod(name = "batchPreloadVideoWithParams")
    @Keep
    public void batchPreloadVideo(PicassoVCHost controller, JSONObject params, com.dianping.picassocontroller.bridge.BridgeCallback callback) {
        if (params == null) {
            return;
        }

        JSONArray jsonArray = params.optJSONArray("videoURLs");
        String cid = params.optString("cid", null);

        ArrayList<String> list = getListFromJSONArray(jsonArray);
        // The list is null when "videoURLs" is missing and empty when every entry was blank;
        // either case stops here.
        if (list == null || list.isEmpty()) {
            return;
        }
        VideoPreloadManager.getInstance().batchPreloadVideo(controller.getContext(), list, cid, null);
    }

    @PCSBMethod(name = "batchPreloadH265VideoWithParams")
    @Keep
    public void batchPreloadH265Video(PicassoVCHost controller, JSONObject params, com.dianping.picassocontroller.bridge.BridgeCallback callback) {
        if (params == null) {
            return;
        }
        JSONArray h265Array = params.optJSONArray("h265URLs");
        JSONArray h264Array = params.optJSONArray("h264URLs");
        String cid = params.optString("cid", null);
        ArrayList<String> h265List = getListFromJSONArray(h265Array);
        ArrayList<String> h264List = getListFromJSONArray(h264Array);
        // Either list may be null (array missing) or empty and is passed on as is.
        VideoPreloadManager.getInstance().batchPreloadH265Video(controller.getContext(), h265List, h264List, cid, null);
    }

    @PCSBMethod(name = "preConnection")
    @Keep
    public void preConnection(PicassoVCHost controller, JSONObject params, com.dianping.picassocontroller.bridge.BridgeCallback callback) {
        if (params == null) {
            return;
        }
        String videoUrl = params.optString("videoURL");
        if (!TextUtils.isEmpty(videoUrl)) {
            com.dianping.videoview.cache.VideoCacheHelper helper = VideoCacheContext.getInstance().getCacheHelper();
            // Pre-connecting is skipped while no cache helper is available, or when one already
            // holds a connection for this URL, so the same URL is not connected twice.
            if (helper == null || helper.hasConnection(videoUrl)) {
                return;
            }
            helper.preConnect(videoUrl);
        }
    }

    @PCSBMethod(name = "preManageVideoWithParams")
    @Keep
    public void preManageVideoWithParams(PicassoVCHost controller, JSONObject params, com.dianping.picassocontroller.bridge.BridgeCallback callback) {
        if (params == null) {
            return;
        }

        // Here a missing "cid" becomes an empty string, not null as in the other methods.
        String cid = params.optString("cid");
        String abrVideo = params.optString("abrVideo");
        JSONArray mp4AndHlsList = params.optJSONArray("videoList");

        // A non-empty "abrVideo" takes precedence, and "videoList" is read only when it is absent
        // or empty.
        if (!TextUtils.isEmpty(abrVideo)) {
            VideoModel info = VideoModel.parse(abrVideo);
            // Parsed models with a null or empty streams array are not preloaded.
            if (info.streams != null && info.streams.length > 0) {
                VideoPreloader.getInstance().preload(controller.getContext(), info, cid, null);
            }
        } else if (mp4AndHlsList != null && mp4AndHlsList.length() > 0) {
            for (int i = 0; i < mp4AndHlsList.length(); i++) {
                // Each list entry is parsed as its own string, and each entry with streams
                // triggers a separate preload call under the same cid.
                VideoModel info = VideoModel.parse(mp4AndHlsList.optString(i));
                if (info.streams != null && info.streams.length > 0) {
                    VideoPreloader.getInstance().preload(controller.getContext(), info, cid, null);
                }
            }
        }
    }

    /**
     * Returns null for a missing array; otherwise keeps entries in order and drops empty ones, so
     * ["a", "", "b"] becomes [a, b].
     */
    private ArrayList<String> getListFromJSONArray(JSONArray jsonArray) {
        if (jsonArray == null){
            return null;
        }

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String url = jsonArray.optString(i);
            if (!TextUtils.isEmpty(url)) {
                list.add(url);
            }
        }
        return list;
    }
}
