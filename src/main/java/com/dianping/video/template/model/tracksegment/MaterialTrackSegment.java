/*
 * Effect-track segment that wraps an EffectMaterial and adds a mutable enabled flag; duration
 * comes from the material's index and path from the material's path.
 */
package com.dianping.video.template.model.tracksegment;

import com.dianping.video.template.model.MaterialEntry;
import com.dianping.video.template.model.material.core.EffectMaterial;

/**
 * 特效轨道片段信息
 */
public class MaterialTrackSegment extends MaterialEntry<EffectMaterial> {
    /**
     * Starts false; MaterialRenderState.isPlayable returns false whenever it is false.
     */
    public boolean enabled; // 是否启用

    public MaterialTrackSegment(String name, EffectMaterial material) {
        super(name, material);
    }

    public long getDuration() {
        return getMaterial().getIndex();
    }

    public String getPath() {
        return getMaterial().getPath();
    }

    public boolean getEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
