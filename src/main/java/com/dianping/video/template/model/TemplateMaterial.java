/*
 * Common base for template materials, holding a type tag string and a value string that subclasses
 * fill through the constructor.
 */
package com.dianping.video.template.model;

public abstract class TemplateMaterial {
    @MaterialType
    public String type;

    public String value;

    public TemplateMaterial(@MaterialType String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Marker annotation with no members, applied to the type field and parameter.
     */
    public @interface MaterialType {
    }
}
