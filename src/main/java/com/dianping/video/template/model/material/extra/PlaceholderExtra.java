package com.dianping.video.template.model.material.extra;

import com.dianping.video.template.model.TemplateElement;

/**
 * 占位符
 * {@link com.dianping.video.template.model.tracksegment.CompositeTrackSegment}内的占位符
 */
public class PlaceholderExtra extends TemplateElement {
}
