/*
 * Contract for a track-based editing session: tracks are added, renamed, merged and removed by
 * string id, and clips within an ElsaTrackInfo are trimmed, split, inserted, moved, removed or
 * locked. Effects and transitions are attached as well, with most mutators returning an int
 * status. Tracks and their clips can be read back, getSessionId names the session, and release
 * frees its resources.
 */
package com.meituan.elsa.intf.clipper;

import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.enumation.ElsaTrackType;

import java.util.List;
import java.util.Map;

public interface VideoEditor {

    /** 添加轨道 */
    public int addTrack(ElsaTrackType trackType, String mediaUrl,
                        ElsaClipperMediaInfo mediaInfo);

    public int removeTrack(String trackId);

    /**
     * Renames by id: the first argument is the current id, the second its replacement.
     */
    public int renameTrackById(String oldId, String newId);

    public int mergeTracks(List<String> inputTrackID);

    public int trimClip(ElsaTrackInfo orgTrackInfo, ElsaClipperMediaInfo leftClip);

    public int splitClip(ElsaTrackInfo orgTrackInfo, ElsaClipperMediaInfo rightClip);

    public int insertClip(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo clip);

    public int removeClip(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo mediaInfo);

    public int moveClip(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo mediaInfo);

    public List<ElsaTrackInfo> getTracks();

    public List<ElsaClipperMediaInfo> getClipsOfTrack(String trackId);

    public int setTimeRange(float start, float end);

    public int addEffect(String trackId, ElsaEffectInfo effect);

    /**
     * Takes String keys mapped to Integer values; besides release, this is the only editing call
     * here with no status return.
     */
    public void setStyleMap(Map<String, Integer> styleMap);

    public int addTransition(ElsaTrackInfo elsaTrackInfo,
                             List<ElsaClipperMediaInfo> clipperMediaInfoList,
                             ClipperTrackParams clipperTrackParams);

    public String getSessionId();

    public int setEffectValue(String trackId, float progress);

    public int updateEffectById(String orgId, ElsaEffectInfo effectInfo);

    public int setClipPath(String id, String filePath);

    public int lockClip(ElsaTrackInfo orgTrackInfo, ElsaClipperMediaInfo leftClip);

    /**
     * Looks up one parameter by key and returns it as a String rather than an int status.
     */
    public String getTrackParam(String key, ClipperTrackParams clipperTrackParams);

    // 释放资源、内存
    public void release();
}
