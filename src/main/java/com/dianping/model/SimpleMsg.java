package com.dianping.model;

/**
 * The message an API request fails with.
 */
public class SimpleMsg extends BasicModel {
}
