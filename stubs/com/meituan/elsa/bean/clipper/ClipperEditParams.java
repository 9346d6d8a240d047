// Stand-in for the effects engine's edit params: which editor a session is for (an album's).
package com.meituan.elsa.bean.clipper;

public class ClipperEditParams {
    public static final ClipperEditParams ALBUM = new ClipperEditParams("album");

    public final String scene;

    public ClipperEditParams(String scene) {
        this.scene = scene;
    }
}
