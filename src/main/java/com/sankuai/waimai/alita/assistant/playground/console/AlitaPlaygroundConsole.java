/*
 * Contract for a console page: print colored text with a direction code, clear all output, and
 * scroll to the newest line; Direction is a source-only marker annotation.
 */
package com.sankuai.waimai.alita.assistant.playground.console;

import android.support.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AlitaPlaygroundConsole {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    void print(String text, @ColorInt int color, int direction);
    void clear();
    void scrollToBottom();
}
