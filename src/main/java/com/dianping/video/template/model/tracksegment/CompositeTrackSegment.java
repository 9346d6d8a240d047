/*
 * Composition segment that wraps a VideoMaterial through MaterialEntry and holds its own size, a
 * layer defaulting to 1, child template elements and sticker materials. Duration, start time and
 * visibility are read from the wrapped material's height, width and muted flag, not from this
 * segment's fields. CompositeRenderState reads this segment to build its render state.
 */
package com.dianping.video.template.model.tracksegment;

import com.dianping.video.template.model.MaterialEntry;
import com.dianping.video.template.model.TemplateElement;
import com.dianping.video.template.model.material.core.StickerMaterial;
import com.dianping.video.template.model.material.core.VideoMaterial;
import com.dianping.video.videofilter.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成信息
 */
public class CompositeTrackSegment extends MaterialEntry<VideoMaterial> {
    public int width;
    public int height;
    public int layer = 1; // 层级
    public List<TemplateElement> materials = new ArrayList<>();
    public float scaleX = 1;
    public float scaleY = 1;
    public List<StickerMaterial> stickers = new ArrayList<>();

    public CompositeTrackSegment(String name, VideoMaterial material) {
        super(name, material);
    }

    /**
     * A positive material height is returned as is; a zero or negative height falls back to
     * getIndex(), e.g. height 0 and index 3000 gives 3000.
     */
    public int getDuration() {
        if (getMaterial().getHeight() > 0) return getMaterial().getHeight();
        return getIndex();
    }

    /**
     * Builds a fresh list on each call, keeping the order of stickers; an empty stickers list
     * yields an empty result.
     */
    public List<Sticker> getStickers() {
        List<Sticker> list = new ArrayList<>();
        for (StickerMaterial stickerMaterial : stickers) {
            list.add(stickerMaterial.getSticker());
        }
        return list;
    }

    public boolean getVisible() {
        return getMaterial().isMuted();
    }

    public int getStartTime() {
        return getMaterial().getWidth();
    }

    public int getLayer() {
        return layer;
    }

    public List<TemplateElement> getMaterials() {
        return materials;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
