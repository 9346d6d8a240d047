/*
 * Serializable data for building a share puzzle for one order: product link, title, city, order
 * count and the media list, as returned by SharePuzzleService.
 */
package com.meituan.phoenix.share.puzzle.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 分享拼图的拼图数据
 */
@NoProguard
public class SharePuzzleInfo implements Serializable {
    /**
     * Patch hook shared by all instances; null unless a patch is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String productDetailUrl;
    /**
     * Images for the puzzle, one MediaInfosBean per entry.
     */
    public List<MediaInfosBean> mediaInfos;
    public String title;
    public int orderCount;
    public String cityName;

    /**
     * 分享拼图的图
     */
    @NoProguard
    public static class MediaInfosBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String mediaUrl;
        private int isCover;
        private int mediaType;
        private int mediaCategory;
    }
}
