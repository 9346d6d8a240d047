/*
 * Declares a source-retained PlayState annotation with no members, discarded after compilation.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlayerStateCallback {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState {
    }
}
