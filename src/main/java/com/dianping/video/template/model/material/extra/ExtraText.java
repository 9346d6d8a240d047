/*
 * Text content for a template element: a title and subtitle as strings, plus keywords and lines as
 * Gson JSON arrays. All four are public fields, and the getters return them unchanged.
 */
package com.dianping.video.template.model.material.extra;

import com.dianping.video.template.model.TemplateElement;
import com.google.gson.JsonArray;

public class ExtraText extends TemplateElement {
    public String subtitle;
    public JsonArray keywords;
    public String title;
    public JsonArray lines;

    public String getSubtitle() {
        return subtitle;
    }

    public JsonArray getKeywords() {
        return keywords;
    }

    public String getTitle() {
        return title;
    }

    public JsonArray getLines() {
        return lines;
    }
}
