/*
 * Checked exception that carries only a detail message, passed to Exception.
 */
package com.sankuai.waimai.alita.assistant.playground;

public class TemplateException extends Exception {
    public TemplateException(String detailMessage) {
        super(detailMessage);
    }
}
