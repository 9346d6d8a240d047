package com.meituan.elsa.intf.clipper;

import java.util.List;

/**
 * Export entry point. The frame rate is a double, and the size is given as width then height.
 * configList is a raw List, and results go to the given ExportCallback.
 */
public final class PlayerExporter {

    /**
     * 开始导出
     * @param player 播放器
     * @param configList 配置信息
     * @param frameRate 帧率
     * @param width 宽度
     * @param height 高度
     */
    public static void startExport(IVideoEditorPlayer player, List configList,
                                   double frameRate, int width, int height,
                                   IVideoEditorPlayer.ExportCallback exportCallback){

    }
}
