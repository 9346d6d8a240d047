package com.dianping.model;

/**
 * The message an API request fails with: its status code and text.
 */
public class SimpleMsg extends BasicModel {
    public int statusCode;
    public String content;

    public String getContent() {
        return content;
    }
}
