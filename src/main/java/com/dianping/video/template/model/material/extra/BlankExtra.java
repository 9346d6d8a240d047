/*
 * Marker subclass of TemplateElement that adds no fields or behaviour.
 */
package com.dianping.video.template.model.material.extra;

import com.dianping.video.template.model.TemplateElement;

public class BlankExtra extends TemplateElement {
}
