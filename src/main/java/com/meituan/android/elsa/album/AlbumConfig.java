/*
 * Holds the settings for one album picker session as public fields with no checks, so callers fill
 * them in directly. @Keep stops code shrinking from removing or renaming the class and its
 * members. Only isClearCache has a default, true; the other fields start at false, zero or null
 * until set.
 */
package com.meituan.android.elsa.album;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class AlbumConfig {
    // 相册选择模式
    public AlbumSelectMode albumSelectMode;
    // 是否显示选择按钮
    public boolean showChoiceButton;
    // 单个元素的选择模式
    public ItemSelectMode itemSelectMode;
    // 视频的最大时长
    public int maxDuration;
    // 选择的最大个数
    public int maxCount;
    // tab列表
    public List<AlbumTabInfo> tabList;
    // 是否清理缓存
    public boolean isClearCache = true;
    // 是否创建缩略图
    public boolean needThumbnail;
    // 缩略图的宽度
    public int thumbnailWidth;
    // 隐私token
    public String privacyToken;

    /**
     * Prints every field on one line for logging, including privacyToken as it is.
     */
    @Override
    public String toString() {
        return "AlbumConfig{"
                + "albumSelectMode="
                + albumSelectMode
                + ", showChoiceButton="
                + showChoiceButton
                + ", maxCount="
                + maxCount
                + ", itemSelectMode="
                + itemSelectMode
                + ", maxDuration="
                + maxDuration
                + ", tabList="
                + tabList
                + ", clear cache="
                + isClearCache
                + ", needThumbnail="
                + needThumbnail
                + ", thumbnailWidth="
                + thumbnailWidth
                + ", privacyToken='"
                + privacyToken
                + '\''
                + '}';
    }
}
