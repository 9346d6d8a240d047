package com.dianping.videocache.preload;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;

import com.dianping.videoview.cache.VideoPreloader;

import java.util.List;

/**
 * Preloads the videos that pages name: the first part of each is fetched into the player's cache
 * ahead of playing. Where a page gives an H.265 and an H.264 version, the H.265 one is taken only
 * when the device can decode it.
 */
public class VideoPreloadManager {
    private static final VideoPreloadManager INSTANCE = new VideoPreloadManager();
    private Boolean h265Supported;

    public static VideoPreloadManager getInstance() {
        return INSTANCE;
    }

    public void preloadVideo(Context context, String url, String cid, VideoPreloader.PreloadListener listener) {
        VideoPreloader.getInstance().preloadVideo(context, url, cid, null, VideoPreloader.CacheLevel.PRELOAD);
    }

    public void preloadH265Video(Context context, String h265Url, String h264Url, String cid, VideoPreloader.PreloadListener listener) {
        String url = isH265Supported() && !TextUtils.isEmpty(h265Url) ? h265Url : h264Url;
        if (!TextUtils.isEmpty(url)) {
            preloadVideo(context, url, cid, listener);
        }
    }

    public void batchPreloadVideo(Context context, List<String> urls, String cid, VideoPreloader.PreloadListener listener) {
        VideoPreloader.getInstance().preloadVideos(context, urls, cid, null, VideoPreloader.CacheLevel.PRELOAD);
    }

    public void batchPreloadH265Video(Context context, List<String> h265Urls, List<String> h264Urls, String cid, VideoPreloader.PreloadListener listener) {
        List<String> urls = isH265Supported() && h265Urls != null && !h265Urls.isEmpty() ? h265Urls : h264Urls;
        if (urls != null && !urls.isEmpty()) {
            batchPreloadVideo(context, urls, cid, listener);
        }
    }

    /** Whether the device has an H.265 decoder. */
    private synchronized boolean isH265Supported() {
        if (h265Supported == null) {
            h265Supported = false;
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    h265Supported |= "video/hevc".equalsIgnoreCase(type);
                }
            }
        }
        return h265Supported;
    }
}
