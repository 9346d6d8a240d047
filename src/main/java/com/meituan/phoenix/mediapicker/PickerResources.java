/*
 * Re-exports this module's mipmap image ids as public int constants, so other code can refer to
 * them through one class. Each value is read from R.mipmap when the class initializes, so removing
 * or renaming a mipmap makes this file fail to compile. Every constant carries the same name as
 * its mipmap, so a constant's name is also the resource name to look for.
 */
package com.meituan.phoenix.mediapicker;

public final class PickerResources {
    public final static int ic_back_white = R.mipmap.ic_back_white;

    public final static int phx_ic_server_error = R.mipmap.phx_ic_server_error;

    public final static int phx_ic_search_empty = R.mipmap.phx_ic_search_empty;
    /**
     * Three ids with the ic_oauth_ prefix; only the ids are held here, and the images themselves
     * stay in the mipmap folders.
     */
    public final static int ic_oauth_sina = R.mipmap.ic_oauth_sina;
    public final static int  ic_oauth_tencent = R.mipmap.ic_oauth_tencent;
    public final static int ic_oauth_weixin = R.mipmap.ic_oauth_weixin;

    /**
     * The add and sub icons each come as a normal id and a cannot_click id, two separate images
     * rather than states of one drawable.
     */
    public static final int phx_ic_add_cannot_click = R.mipmap.phx_ic_add_cannot_click;
    public static final int phx_ic_add_normal = R.mipmap.phx_ic_add_normal;

    public static final int phx_ic_arrow_down_little = R.mipmap.phx_ic_arrow_down_little;
    public static final int phx_ic_arrow_left_black = R.mipmap.phx_ic_arrow_left_black;
    public static final int phx_ic_grid_picker_video_mark = R.mipmap.phx_ic_grid_picker_video_mark;

    public static final int phx_ic_journey_empty = R.mipmap.phx_ic_journey_empty;
    public static final int phx_ic_journey_login = R.mipmap.phx_ic_journey_login;

    public static final int phx_ic_loading = R.mipmap.phx_ic_loading;
    public static final int phx_ic_map_marker = R.mipmap.phx_ic_map_marker;
    public static final int phx_ic_me_default_avatar = R.mipmap.phx_ic_me_default_avatar;
    public static final int phx_ic_menu_back_dark = R.mipmap.phx_ic_menu_back_dark;
    public static final int phx_ic_network_error = R.mipmap.phx_ic_network_error;
    public static final int phx_ic_play = R.mipmap.phx_ic_play;

    /**
     * Eight rating star ids: big, small, square and square_small, each with an off and an on
     * image.
     */
    public static final int phx_ic_rating_star_big_off = R.mipmap.phx_ic_rating_star_big_off;
    public static final int phx_ic_rating_star_big_on = R.mipmap.phx_ic_rating_star_big_on;
    public static final int phx_ic_rating_star_small_off = R.mipmap.phx_ic_rating_star_small_off;
    public static final int phx_ic_rating_star_small_on = R.mipmap.phx_ic_rating_star_small_on;

    public static final int phx_ic_rating_star_square_off = R.mipmap.phx_ic_rating_star_square_off;
    public static final int phx_ic_rating_star_square_on = R.mipmap.phx_ic_rating_star_square_on;
    public static final int phx_ic_rating_star_square_small_off = R.mipmap.phx_ic_rating_star_square_small_off;
    public static final int phx_ic_rating_star_square_small_on = R.mipmap.phx_ic_rating_star_square_small_on;

    public static final int phx_ic_sub_cannot_click = R.mipmap.phx_ic_sub_cannot_click;

    public static final int phx_ic_sub_normal = R.mipmap.phx_ic_sub_normal;
    public static final int phx_ic_video = R.mipmap.phx_ic_video;
    public static final int phx_ic_video_mute = R.mipmap.phx_ic_video_mute;
    public static final int phx_ic_video_ratio = R.mipmap.phx_ic_video_ratio;
    public static final int phx_image_loading_error = R.mipmap.phx_image_loading_error;
    public static final int phx_permission_warn = R.mipmap.phx_permission_warn;
    public static final int phx_product_list_select_item_delete = R.mipmap.phx_product_list_select_item_delete;

    public static final int phx_product_loading_image = R.mipmap.phx_product_loading_image;

    /**
     * The only constructor is private, so no instance can be made outside this class; all use goes
     * through the static fields.
     */
    private PickerResources() {
        //Do not new it
    }
}
