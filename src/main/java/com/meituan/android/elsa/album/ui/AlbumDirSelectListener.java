package com.meituan.android.elsa.album.ui;

import com.meituan.android.elsa.album.AlbumInfo;

/**
 * 选中一个AlbumInfo的回调接口
 */
public interface AlbumDirSelectListener {
    /**
     * 选中某个文件夹被点击时的回调
     * @param dir 文件夹
     */
    void onDirSelected(AlbumInfo dir);
}
