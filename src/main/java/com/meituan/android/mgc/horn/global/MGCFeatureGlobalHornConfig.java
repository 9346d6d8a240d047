/*
 * Plain holder for global feature switches, with defaults assigned in its constructor. Most flags
 * default to false. Size check, the IPC service, the JNI node log and destroying images on node
 * stop default to true, and the process-alive retry count defaults to 1.
 */
package com.meituan.android.mgc.horn.global;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

@Keep
public final class MGCFeatureGlobalHornConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 业务Feature开关 block


    public boolean mgc_size_check_enable;
    public boolean mgc_recreate_texture_in_resize_enable;
    // 业务Feature开关 end

    // 流程/策略开关 block
    public boolean mgc_ipc_service_enable;
    // 流程/策略开关 end

    // 业务降级 block
    public boolean mgc_degrade_white_list;
    // 业务降级 end

    // native 优化 block
    // 关闭: node进程监听主进程的Signal
    public boolean mgc_node_signal_listener_enabled;
    // 关闭: jni中直接使用logan
    public boolean mgc_jni_logan_enabled;
    // 开启: jni中快速存取日志
    public boolean mgc_jni_node_log_enabled;
    // native 优化 end

    public List<String> mgc_game_preload;

    /**
     * The constructor sets neither degradeUrl nor mgc_game_preload, so both stay null unless
     * assigned elsewhere.
     */
    public Map<String, String> degradeUrl;

    public boolean mgc_destroy_image_in_node_stop_enabled;

    public boolean mgc_game_force_width_height_enabled;

    public boolean mgc_filter_texture_available;

    public boolean mgc_is_block_size_change;

    public int mgc_process_alive_max_game_retry_count;

    public boolean mgc_capture_enable;

    public MGCFeatureGlobalHornConfig() {
        // When PatchProxy dispatches, the constructor returns before any default below is
        // assigned. That leaves every boolean false and the retry count 0.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14007785)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14007785);
            return;
        }
        mgc_size_check_enable = true;
        mgc_recreate_texture_in_resize_enable = false;
        mgc_ipc_service_enable = true;
        mgc_degrade_white_list = false;
        mgc_node_signal_listener_enabled = false;
        mgc_jni_logan_enabled = false;
        mgc_jni_node_log_enabled = true;
        mgc_destroy_image_in_node_stop_enabled = true;
        mgc_game_force_width_height_enabled = false;
        mgc_filter_texture_available = false;
        mgc_is_block_size_change = false;
        mgc_process_alive_max_game_retry_count = 1;
        mgc_capture_enable = false;
    }

}
