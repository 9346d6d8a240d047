/*
 * Static façade over clip editing. Each operation takes the VideoEditor to act on as its first
 * argument: adding tracks and clips, replacing, positioning, deleting, removing, moving and
 * inserting clips, adding or updating effects, reordering and renaming tracks, and reading track
 * info. The class keeps no fields, so calls share no state and need no particular order. As
 * written, each int method returns 0 and getTrackInfo returns an empty string, without reading any
 * argument.
 */
package com.meituan.elsa.intf.clipper;

import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.enumation.ElsaTrackType;

import java.util.List;

/**
 * Final, so it cannot be subclassed; it holds no instance state, only static methods.
 */
public final class ClipperApi {

    /** 添加轨道片段 */
    public static int addTrackClip(VideoEditor videoEditor, ElsaTrackType trackType,
                                   String transitionType, ElsaClipperMediaInfo elsaClipperMediaInfo){

        return 0;
    }

    /** 设置特效参数 */
    public static int setEffectParam(VideoEditor videoEditor, String paramName, float paramVal){

        return 0;
    }

    /** 替换片段 */
    public static int replaceClip(VideoEditor videoEditor,
                            String oldMediaUrl, String newMediaUrl) {

        return 0;
    }

    /** 设置片段位置 */
    public static int setClipPosition(VideoEditor videoEditor, float start, float end){

        return 0;
    }

    /** 添加轨道 */
    public static int addTrack(VideoEditor videoEditor, ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo){

        return 0;
    }

    /** 删除片段 */
    public static int deleteClip(VideoEditor videoEditor, ElsaTrackInfo elsaTrackInfo,
                                 ElsaClipperMediaInfo elsaClipperMediaInfo){

        return 0;
    }

    /** 移除片段 */
    public static int removeClip(VideoEditor videoEditor, ElsaTrackInfo elsaTrackInfo,
                                 ElsaClipperMediaInfo elsaClipperMediaInfo){

        return 0;
    }

    /** 移动片段 */
    public static int moveClip(VideoEditor videoEditor, ElsaTrackInfo elsaTrackInfo,
                               ElsaClipperMediaInfo elsaClipperMediaInfo){

        return 0;
    }

    /** 添加特效 */
    public static int addEffect(VideoEditor videoEditor, String assetId,
                                ElsaEffectInfo elsaEffectInfo){

        return 0;
    }

    /** 更新特效 */
    public static int updateEffect(VideoEditor videoEditor, String assetId,
                                   ElsaEffectInfo elsaEffectInfo){

        return 0;
    }

    /** 获取轨道信息 */
    public static String getTrackInfo(VideoEditor videoEditor, String trackId,
                                      ClipperTrackParams clipperTrackParams){

        return "";
    }

    /** 插入片段 */
    public static int insertClips(VideoEditor videoEditor,
                                  ElsaTrackInfo elsaTrackInfo,
                                  List list,
                                  ClipperTrackParams clipperTrackParams){

        // list is a raw List, so the compiler checks no element type; callers and implementation
        // must agree on what it contains.
        return 0;
    }

    /** 调整多轨道的顺序 */
    public static int setTrackOrder(VideoEditor videoEditor, List list){

        return 0;
    }

    /** 更改轨道的名字 */
    public static int renameTrack(VideoEditor videoEditor,
                                  String newName, String oldName){

        // Parameter order is newName then oldName, the reverse of
        // VideoEditor.renameTrackById(oldId, newId), so arguments carried over between the two
        // must be swapped.
        return 0;
    }
}
