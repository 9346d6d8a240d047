// Stand-in for the effects engine's clip model (its native side), an engine that is not rebuilt:
// it keeps the tracks and their clips in memory in the order they are given; effects, transitions,
// styles and time ranges are taken and change no frame.
package com.meituan.elsa.video.jni;

import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.enumation.ElsaTrackType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ClipperJni {
    private final String sessionId = UUID.randomUUID().toString();
    private final Map<String, List<ElsaClipperMediaInfo>> clips = new LinkedHashMap<>();
    private final Map<String, ElsaTrackInfo> tracks = new LinkedHashMap<>();
    private String tempDir;

    public String getSessionId() {
        return sessionId;
    }

    public long getNativeHandle() {
        return 0;
    }

    public boolean isHwDecodeEnabled() {
        return false;
    }

    public void setTempDir(String dir) {
        tempDir = dir;
    }

    public int checkTypeName(int type, String name) {
        return 0;
    }

    public int checkTypeMedia(ElsaTrackType type, ElsaClipperMediaInfo mediaInfo) {
        return 0;
    }

    private List<ElsaClipperMediaInfo> clipsOf(ElsaTrackInfo track) {
        if (!tracks.containsKey(track.trackId)) {
            tracks.put(track.trackId, track);
        }
        List<ElsaClipperMediaInfo> list = clips.get(track.trackId);
        if (list == null) {
            list = new ArrayList<>();
            clips.put(track.trackId, list);
        }
        return list;
    }

    public synchronized int insertClip(ElsaTrackInfo track, ElsaClipperMediaInfo clip) {
        clipsOf(track).add(clip);
        return 0;
    }

    public synchronized int removeClip(ElsaTrackInfo track, ElsaClipperMediaInfo clip) {
        return clipsOf(track).remove(clip) ? 0 : -1;
    }

    public synchronized int moveClip(ElsaTrackInfo track, ElsaClipperMediaInfo clip) {
        return clipsOf(track).contains(clip) ? 0 : -1;
    }

    public synchronized int splitClip(ElsaTrackInfo track, ElsaClipperMediaInfo clip) {
        return clipsOf(track).contains(clip) ? 0 : -1;
    }

    public synchronized int trimClip(ElsaTrackInfo track, ElsaClipperMediaInfo clip) {
        return clipsOf(track).contains(clip) ? 0 : -1;
    }

    public synchronized int lockClip(ElsaTrackInfo track, ElsaClipperMediaInfo clip) {
        return clipsOf(track).contains(clip) ? 0 : -1;
    }

    public synchronized List<ElsaClipperMediaInfo> getClipsOfTrack(String trackId) {
        List<ElsaClipperMediaInfo> list = clips.get(trackId);
        return list == null ? new ArrayList<ElsaClipperMediaInfo>() : new ArrayList<>(list);
    }

    public synchronized List<ElsaTrackInfo> getTracks() {
        return new ArrayList<>(tracks.values());
    }

    public synchronized int removeTrack(String trackId) {
        clips.remove(trackId);
        return tracks.remove(trackId) != null ? 0 : -1;
    }

    public synchronized int renameTrackById(String trackId, String newId) {
        ElsaTrackInfo track = tracks.remove(trackId);
        if (track == null) {
            return -1;
        }
        track.trackId = newId;
        tracks.put(newId, track);
        List<ElsaClipperMediaInfo> list = clips.remove(trackId);
        if (list != null) {
            clips.put(newId, list);
        }
        return 0;
    }

    public synchronized int mergeTracks(List<String> trackIds) {
        if (trackIds == null || trackIds.isEmpty() || !tracks.containsKey(trackIds.get(0))) {
            return -1;
        }
        List<ElsaClipperMediaInfo> first = clips.get(trackIds.get(0));
        for (String id : trackIds.subList(1, trackIds.size())) {
            List<ElsaClipperMediaInfo> list = clips.remove(id);
            tracks.remove(id);
            if (list != null && first != null) {
                first.addAll(list);
            }
        }
        return 0;
    }

    public int addTransition(ElsaTrackInfo track, List<ElsaClipperMediaInfo> list, float start, float end,
                             String transitionType, float transitionDuration) {
        return 0;
    }

    public int addEffect(String trackId, String shaderId, ElsaEffectInfo effectInfo) {
        return 0;
    }

    public int updateEffectById(String effectId, ElsaEffectInfo effectInfo) {
        return 0;
    }

    public int setEffectValue(String trackId, float value) {
        return 0;
    }

    public void setStyleMap(Map<String, Integer> styleMap) {
    }

    public int setTimeRange(int startMs, int endMs) {
        return 0;
    }

    public int setClipPath(String clipId, String path) {
        return 0;
    }

    public String getTrackParam(String key, ClipperTrackParams params) {
        return "";
    }

    public synchronized void release() {
        clips.clear();
        tracks.clear();
    }
}
