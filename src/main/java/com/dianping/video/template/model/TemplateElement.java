/*
 * Base for timeline elements that add a duration, layer and visibility flag to a material. Two
 * elements count as equal when their value strings are equal, and the hash follows the same value.
 */
package com.dianping.video.template.model;

import android.support.annotation.Nullable;

public abstract class TemplateElement extends TemplateMaterial {
    public int duration;
    public int layer;
    public boolean visible;

    protected TemplateElement(){
        // Type and value start null, so equals and hashCode throw NullPointerException until value
        // is assigned.
        super(null, null);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLayer() {
        return layer;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only value is compared: layer, duration, visibility and the concrete subclass are
        // ignored.
        if(obj instanceof TemplateElement){
            return getValue().equals(((TemplateElement) obj).getValue());
        } else {
            return false;
        }
        
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }
}
