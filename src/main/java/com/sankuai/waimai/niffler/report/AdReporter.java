package com.sankuai.waimai.niffler.report;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.waimai.niffler.model.WMNFExposeInfo;
import com.sankuai.waimai.niffler.player.Player;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Calls the ad's monitoring links: the impression and auto-play links at the first frame, the
 * play-over link at the end, the click links on a click, the break link when the ad is left and the
 * install link after an install. Each call is a GET on a thread of its own.
 */
public class AdReporter implements Player {
    private final WMNFExposeInfo exposeInfo;

    public AdReporter(WMNFExposeInfo exposeInfo) {
        this.exposeInfo = exposeInfo;
    }

    @Override
    public void onPlayerEvent(Player.PlayerEvent playerEvent) {
        if (exposeInfo == null || playerEvent == null) {
            return;
        }
        switch (playerEvent.getState()) {
            case STATE_FIRST_FRAME_PLAYED:
                call(exposeInfo.monitorImpUrl);
                call(tracking().feedAutoPlay);
                break;
            case STATE_COMPLETED:
                call(tracking().feedOver);
                break;
            default:
                break;
        }
    }

    public void reportClick() {
        if (exposeInfo != null) {
            call(exposeInfo.monitorClickUrl);
        }
    }

    public void reportClose() {
        if (exposeInfo != null) {
            call(tracking().feedBreak);
        }
    }

    public void reportInstalled() {
        if (exposeInfo != null) {
            call(tracking().installFinish);
        }
    }

    private WMNFExposeInfo.TrackingEvent tracking() {
        return exposeInfo.trackingEvent;
    }

    private static void call(String url) {
        call(TextUtils.isEmpty(url) ? null : Collections.singletonList(url));
    }

    private static void call(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> links = new ArrayList<>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String link : links) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (Exception e) {
                        Log.w("AdReporter", "monitor call failed: " + link, e);
                    }
                }
            }
        }, "niffler-monitor").start();
    }
}
