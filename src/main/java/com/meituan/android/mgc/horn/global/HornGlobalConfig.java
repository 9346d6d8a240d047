package com.meituan.android.mgc.horn.global;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The container's global Horn settings as the launch reads them: the games to preload.
 */
public final class HornGlobalConfig {
    private static final HornGlobalConfig INSTANCE = new HornGlobalConfig();

    public static HornGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** The names of the game bundles to preload (mgc_game_preload), none when unset. */
    @NonNull
    public List<String> getBundleNames() {
        List<String> names = MGCFeatureGlobalHornManager.getInstance().getConfig().mgc_game_preload;
        return names != null ? names : new ArrayList<String>();
    }
}
