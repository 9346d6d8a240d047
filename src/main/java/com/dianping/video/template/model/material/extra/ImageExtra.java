/*
 * Image content for a template element: an Android Bitmap, a float duration2 and a name. These are
 * public fields, and the getters return the same references.
 */
package com.dianping.video.template.model.material.extra;

import android.graphics.Bitmap;

import com.dianping.video.template.model.TemplateElement;

public class ImageExtra extends TemplateElement {
    public Bitmap bitmap;
    public float duration2;
    public String name;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getDuration2() {
        return duration2;
    }

    public String getName() {
        return name;
    }
}
