/*
 * Serializable config result for a game, holding only the screen orientation string.
 */
package com.meituan.android.mgc.container.gameloader.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MGCGameConfigResult implements Serializable {

    /**
     *  判断是横竖屏的标记
     */
    public String deviceOrientation;
}
