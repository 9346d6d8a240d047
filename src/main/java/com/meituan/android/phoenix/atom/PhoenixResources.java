package com.meituan.android.phoenix.atom;

/**
 * Resource ids grouped by type, under the names used in this package.
 */
public final class PhoenixResources {
    private PhoenixResources() {
    }

    public static final class color {
        public static final int phx_image_background = R.color.phx_image_background;
    }

    /**
     * The avatar placeholder is a mipmap; DrawableRes2 gives its id.
     */
    public static final class drawable {
        public static final int phx_ic_me_default_avatar = DrawableRes2.phx_ic_me_default_avatar;
    }
}
