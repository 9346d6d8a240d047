/*
 * Reads A/B experiment assignments from ABTestManager and turns them into player settings. Boolean
 * switches come from the strategy name, integers are parsed from the experiment's JSON
 * strategyContent, and a preload cache level is chosen per page name. Each static method looks up
 * its experiment again on every call, so nothing is kept between calls. A missing experiment, an
 * unmatched strategy, empty content, bad JSON or a non-numeric value falls back to 0, false or
 * PRELOAD.
 */
package com.dianping.videoview.strategy;

import android.text.TextUtils;

import com.dianping.abtest.ABTestManager;
import com.dianping.model.Experiment;
import com.dianping.videoview.cache.VideoPreloader;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerTestConfig {

    /**
     * These constants are the keys passed to ABTestManager.getExperiment; all are tagged type 2,
     * while SkrPlayerTestConfig tags its Horn key type 1.
     */
    @SKRExperiment(type = 2)
    public static final String AB_PRETYPE_MEISHI_CONTENTSHOPLIST = "pretype_meishi_contentShoplist";

    @SKRExperiment(type = 2)
    public static final String AB_ABR_CHOOSE_CACHED_VIDEO_FIRST = "abr_choose_cached_video_first";

    @SKRExperiment(type = 2)
    public static final String AB_SKRPLAYER_PREPLAY_SKIP = "skrplayer_preplay_skip";

    @SKRExperiment(type = 2)
    public static final String AB_SKRPLAYER_WATER_MARK = "skrplayer_water_mark_enabled";

    @SKRExperiment(type = 2)
    public static final String AB_SKR_AST_DETERIORATION_TEST = "skr_ast_deterioration_test";

    @SKRExperiment(type = 2)
    public static final String AB_SKRPLAYER_STARTING_QUEUE_SIZE = "skrplayer_starting_queue_size";

    /**
     * Any strategy is accepted here, not only "s_a". The value is read as a string and then
     * parsed, so {"ast_delay":"300"} and {"ast_delay":300} both give 300, while {"ast_delay":"x"}
     * throws NumberFormatException and the method returns 0.
     */
    public static int getAstDelay() {
        Experiment experiment = ABTestManager.getExperiment(AB_SKR_AST_DETERIORATION_TEST);
        String content;
        try {
            if (experiment != null && !TextUtils.isEmpty(experiment.strategyContent)) {
                content = experiment.strategyContent;
                JSONObject jsonObject = new JSONObject(content);
                return Integer.parseInt(jsonObject.optString("ast_delay", "0"));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getStartingQueueSize() {
        Experiment experiment = ABTestManager.getExperiment(AB_SKRPLAYER_STARTING_QUEUE_SIZE);
        String content;
        try {
            // Only strategy "s_a" is honoured, so content under any other strategy is ignored and
            // the result is 0.
            if (experiment != null && "s_a".equals(experiment.strategy) && !TextUtils.isEmpty(experiment.strategyContent)) {
                content = experiment.strategyContent;
                JSONObject jsonObject = new JSONObject(content);
                return Integer.parseInt(jsonObject.optString("queue_size", "0"));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isPreplaySkip() {
        Experiment experiment = ABTestManager.getExperiment(AB_SKRPLAYER_PREPLAY_SKIP);
        // Both "s_a" and "s_b" count as enabled; getPreplayTimeInterval checks the same experiment
        // the same way, so it only returns an interval when this is true.
        return experiment != null && ("s_a".equals(experiment.strategy) || "s_b".equals(experiment.strategy));

    }

    public static int getPreplayTimeInterval() {
        Experiment experiment = ABTestManager.getExperiment(AB_SKRPLAYER_PREPLAY_SKIP);
        String content;
        try {
            if (experiment != null && ("s_a".equals(experiment.strategy) || "s_b".equals(experiment.strategy))) {
                content = experiment.strategyContent;
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = new JSONObject(content);
                    // If "timeInterval" is absent, the "0" default parses to 0, the same as having
                    // no experiment.
                    return Integer.parseInt(jsonObject.optString("timeInterval", "0"));
                }

            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isWaterMarkEnabled() {
        Experiment experiment = ABTestManager.getExperiment(AB_SKRPLAYER_WATER_MARK);
        return experiment != null && "s_a".equals(experiment.strategy);
    }

    public static boolean isChooseCachedVideoFirst() {
        Experiment experiment = ABTestManager.getExperiment(AB_ABR_CHOOSE_CACHED_VIDEO_FIRST);
        return experiment != null && "s_a".equals(experiment.strategy);
    }

    /**
     * Only "shoplist", "contentlist" and "meishi_home" map to an experiment; any other name, null
     * or empty, falls through to PRELOAD. For example, "meishi_home" with strategy "s_c" gives
     * PRECONNECTION, and the same page with no assignment or an unknown strategy gives PRELOAD.
     */
    public static VideoPreloader.CacheLevel getPreloadType(String pageName) {
        String experiment = "";
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.equals("shoplist") || pageName.equals("contentlist") || pageName.equals("meishi_home")) {
                experiment = AB_PRETYPE_MEISHI_CONTENTSHOPLIST;
            }
            if (!TextUtils.isEmpty(experiment)) {
                Experiment localExperiment = ABTestManager.getExperiment(experiment);
                if (localExperiment != null) {
                    if ("s_a".equals(localExperiment.strategy)) {
                        return VideoPreloader.CacheLevel.PREPLAY;
                    } else if ("s_b".equals(localExperiment.strategy)) {
                        return VideoPreloader.CacheLevel.PRELOAD;
                    } else if ("s_c".equals(localExperiment.strategy)) {
                        return VideoPreloader.CacheLevel.PRECONNECTION;
                    }
                }
            }
        }
        return VideoPreloader.CacheLevel.PRELOAD;
    }
}
