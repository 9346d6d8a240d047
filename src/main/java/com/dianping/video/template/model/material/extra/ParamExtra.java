/*
 * Custom-parameter configuration for a template element: display text, a label, an integer count,
 * and options and values kept as Gson JSON arrays. Every field is public and is returned unchanged
 * by its getter, with no parsing or validation.
 */
package com.dianping.video.template.model.material.extra;

import com.dianping.video.template.model.TemplateElement;
import com.google.gson.JsonArray;

/**
 * 自定义参数的配置信息
 */
public class ParamExtra extends TemplateElement {
    public String text;
    public JsonArray options;
    public int count;
    public String label; // 参数名称label
    public JsonArray values;

    public String getText() {
        return text;
    }

    public JsonArray getOptions() {
        return options;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public JsonArray getValues() {
        return values;
    }
}
