/*
 * Merges IVideoEditorPlayer playback with VideoEditor track editing, plus a ClipperTrackParams
 * media-info getter and setter and an ElsaInitConfig-based init.
 */
package com.meituan.elsa.intf.clipper;

import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;

public interface ClipperPlayer extends IVideoEditorPlayer, VideoEditor {

    /** 视频的媒体文件信息 */
    public ClipperTrackParams getMediaInfo();

    /** 设置视频媒体文件信息 */
    public void setMediaInfo(ClipperTrackParams clipperTrackInfo);

    /** 初始化 */
    public void init(ElsaInitConfig initConfig);
}
