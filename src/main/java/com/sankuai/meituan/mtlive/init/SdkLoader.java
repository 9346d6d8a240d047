/*
 * Makes five native libraries available through DynLoader. isSdkReady loads whichever libraries
 * are present and not yet loaded. loadSdk either reports readiness at once, or requests a download
 * and checks again in the callback. Both methods share per-library flags and a cached initialized
 * flag, so a partial load is resumed later instead of being repeated. Callers get the outcome
 * through the listener's onReady or onError(202).
 */
package com.sankuai.meituan.mtlive.init;

import android.support.annotation.Nullable;

import com.meituan.android.loader.DynDownloadCallback;
import com.meituan.android.loader.DynDownloadConfig;
import com.meituan.android.loader.DynLoader;
import com.sankuai.meituan.mtlive.LiveEngineRegistry;

import java.util.ArrayList;
import java.util.List;

public class SdkLoader extends BaseSdkLoader {
    public volatile boolean sdkInitialized;
    public volatile boolean rtmpInitialized;
    public volatile boolean ffmpegInitialized;
    public volatile boolean playerInitialized;
    public volatile boolean sdlInitialized;
    public volatile boolean initialized;


    /**
     * 异步下载so (加载sdk + rtmp + ffmpeg + player + sdl)
     */
    @Override
    public boolean loadSdk(@Nullable final LiveEngineRegistry.EngineListener listener) {
        // Returns true only when all five libraries are already loaded. False means a download was
        // requested and the result comes later through the listener, which may be null.
        if (isSdkReady()) {
            if (listener!=null) {
                listener.onReady();
            }
            return true;
        } else {
            log("begin download so");
            List<String> soList = new ArrayList<>();
            soList.add("liteavsdk");
            soList.add("traeimp-rtmp");
            soList.add("txffmpeg");
            soList.add("txplayer");
            soList.add("txsdl");
            DynDownloadConfig dynamicConfig = new DynDownloadConfig.Builder()
                    .setSoNames(soList)
                    .build();
            DynLoader.toggleDownload(new DynDownloadCallback() {
                @Override
                public void onDynDownloadSuccess() {
                    log("download so success");
                    // A successful download is not enough, because the libraries must also load.
                    // If they do not, the same 202 error as a failed download is reported.
                    if (isSdkReady()) {
                        if (listener!=null) {
                            listener.onReady();
                        }
                    } else {
                        if (listener!=null) {
                            listener.onError(202);
                        }
                    }
                }

                @Override
                public void onDynDownloadFailure() {
                    log("download so failed");
                    if (listener!=null) {
                        listener.onError(202);
                    }
                }
            }, dynamicConfig, true);
            return false;
        }
    }


    @Override
    public boolean isSdkReady() {
        // Once all five libraries have loaded, later calls skip DynLoader entirely.
        if (initialized) {
            return true;
        }
        // A library is tried only while its flag is false and DynLoader reports it available. A
        // flag that turns true stays true, so no library is loaded twice. For example, if only
        // txffmpeg and txsdl load on this call, initialized stays false and the next call retries
        // only the other three.
        if (!ffmpegInitialized && DynLoader.available("txffmpeg", 1)) {
            ffmpegInitialized = DynLoader.load("txffmpeg");
        }

        if (!rtmpInitialized && DynLoader.available("traeimp-rtmp", 1)) {
            rtmpInitialized = DynLoader.load("traeimp-rtmp");
        }
        if (!sdkInitialized && DynLoader.available("liteavsdk", 1)) {
            sdkInitialized = DynLoader.load("liteavsdk");
        }
        if (!sdlInitialized && DynLoader.available("txsdl", 1)) {
            sdlInitialized = DynLoader.load("txsdl");
        }
        if (!playerInitialized && DynLoader.available("txplayer", 1)) {
            playerInitialized = DynLoader.load("txplayer");
        }

        log("mIsSdkInitialed: " + sdkInitialized
                + ", mIsFfmpegInitialed: " + ffmpegInitialized
                + ",mIsRtmpInitialed: " + rtmpInitialized
                + ", mIsSdlInitialed: " + sdlInitialized
                + " , mIsPlayerInitialed: " + playerInitialized
        );
        initialized = sdkInitialized && rtmpInitialized && ffmpegInitialized && sdlInitialized && playerInitialized;
        return initialized;
    }

}
