/*
 * Declares one getter for the minimum video duration setting.
 */
package com.meituan.android.elsa.album;

public interface VideoDurationConfig {
    int getVideoMinDuration();
}
