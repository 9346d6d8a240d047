/*
 * Material that wraps a Sticker. The constructor leaves type and value null, and the sticker is
 * assigned directly through the public field.
 */
package com.dianping.video.template.model.material.core;

import com.dianping.video.template.model.TemplateMaterial;
import com.dianping.video.videofilter.sticker.Sticker;

public class StickerMaterial extends TemplateMaterial{
    public Sticker sticker;

    protected StickerMaterial() {
        super(null, null);
    }

    public Sticker getSticker() {
        return sticker;
    }
}
