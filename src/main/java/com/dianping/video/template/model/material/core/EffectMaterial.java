/*
 * Material tagged with the type "effects", whose value and label come from the constructor. index,
 * path, duration and loop are filled in afterwards and stay 0, null or false until then.
 */
package com.dianping.video.template.model.material.core;

import com.dianping.video.template.model.TemplateMaterial;

public class EffectMaterial extends TemplateMaterial {

    public int index;

    public String path;

    public String label;

    public int duration;

    public boolean loop;

    /**
     * The type is fixed here, so callers supply only the value and a label.
     */
    public EffectMaterial(String value, String label) {
        super("effects", value);
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
