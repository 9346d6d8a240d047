/*
 * Maps readable constant names to the integer ids of string resources, using hard-coded literals
 * rather than values read at runtime. Each constant is a static final int set from a literal, so
 * the compiler copies its value into every class that reads it. A changed value reaches those
 * classes only after they are recompiled. The private constructor leaves the class as a pure
 * namespace of constants.
 */
package com.sankuai.titans.base;

/**
 * String resource ids used by the base module.
 */
public final class TitansStringIds {
    /**
     * Ids rise in declaration order, but with gaps. For example, 0x7f110012 is followed by
     * 0x7f110015, a step of 3. So an id cannot be reached by adding an offset to a neighbour's id;
     * always use the name.
     */
    public static final int abc_action_bar_home_description = 0x7f110012;
    /**
     * From here to abc_toolbar_collapse_description the ids are contiguous: 28 values from
     * 0x7f110015 to 0x7f110030 in steps of 1.
     */
    public static final int abc_action_bar_up_description = 0x7f110015;
    public static final int abc_action_menu_overflow_description = 0x7f110016;
    public static final int abc_action_mode_done = 0x7f110017;
    public static final int abc_activity_chooser_view_see_all = 0x7f110018;
    public static final int abc_activitychooserview_choose_application = 0x7f110019;
    public static final int abc_capital_off = 0x7f11001a;
    public static final int abc_capital_on = 0x7f11001b;
    public static final int abc_font_family_body_1_material = 0x7f11001c;
    public static final int abc_font_family_body_2_material = 0x7f11001d;
    public static final int abc_font_family_button_material = 0x7f11001e;
    public static final int abc_font_family_caption_material = 0x7f11001f;
    public static final int abc_font_family_display_1_material = 0x7f110020;
    public static final int abc_font_family_display_2_material = 0x7f110021;
    public static final int abc_font_family_display_3_material = 0x7f110022;
    public static final int abc_font_family_display_4_material = 0x7f110023;
    public static final int abc_font_family_headline_material = 0x7f110024;
    public static final int abc_font_family_menu_material = 0x7f110025;
    public static final int abc_font_family_subhead_material = 0x7f110026;
    public static final int abc_font_family_title_material = 0x7f110027;
    public static final int abc_search_hint = 0x7f110028;
    public static final int abc_searchview_description_clear = 0x7f110029;
    public static final int abc_searchview_description_query = 0x7f11002a;
    public static final int abc_searchview_description_search = 0x7f11002b;
    public static final int abc_searchview_description_submit = 0x7f11002c;
    public static final int abc_searchview_description_voice = 0x7f11002d;
    public static final int abc_shareactionprovider_share_with = 0x7f11002e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11002f;
    public static final int abc_toolbar_collapse_description = 0x7f110030;
    /**
     * app_name sits 7 above the previous id (0x7f110037 against 0x7f110030), another break in the
     * sequence.
     */
    public static final int app_name = 0x7f110037;
    /**
     * The commonutil_ group is contiguous: 25 entries from 0x7f110158 to 0x7f110170. Any
     * arithmetic over it depends on that layout staying as it is.
     */
    public static final int commonutil_aftertomorrow = 0x7f110158;
    public static final int commonutil_complete = 0x7f110159;
    public static final int commonutil_confirm = 0x7f11015a;
    public static final int commonutil_data_loading = 0x7f11015b;
    public static final int commonutil_day = 0x7f11015c;
    public static final int commonutil_friday = 0x7f11015d;
    public static final int commonutil_hour = 0x7f11015e;
    public static final int commonutil_hr = 0x7f11015f;
    public static final int commonutil_min = 0x7f110160;
    public static final int commonutil_minute = 0x7f110161;
    public static final int commonutil_monday = 0x7f110162;
    public static final int commonutil_month = 0x7f110163;
    public static final int commonutil_noupdatelasttime = 0x7f110164;
    public static final int commonutil_saturday = 0x7f110165;
    public static final int commonutil_second = 0x7f110166;
    public static final int commonutil_sunday = 0x7f110167;
    public static final int commonutil_thursday = 0x7f110168;
    public static final int commonutil_today = 0x7f110169;
    public static final int commonutil_tomorrow = 0x7f11016a;
    public static final int commonutil_tuesday = 0x7f11016b;
    public static final int commonutil_wednesday = 0x7f11016c;
    public static final int commonutil_week = 0x7f11016d;
    public static final int commonutil_year = 0x7f11016e;
    public static final int commonutil_yesterday = 0x7f11016f;
    public static final int commonutil_zhou = 0x7f110170;
    /**
     * file_chooser, image_chooser and video_chooser each have a titans_ counterpart with a
     * different value, for example 0x7f11021a here against 0x7f110859 for titans_file_chooser.
     * Swapping one name for its twin changes which resource is resolved.
     */
    public static final int file_chooser = 0x7f11021a;
    public static final int image_chooser = 0x7f110241;
    /**
     * The knb_ ids are not contiguous: 0x7f11024b is followed by 0x7f11024f, a step of 4.
     */
    public static final int knb_accessibility_content_back = 0x7f11024a;
    public static final int knb_accessibility_content_close = 0x7f11024b;
    public static final int knb_debug_title = 0x7f11024f;
    /**
     * search_menu_title and status_bar_notification_info_overflow sit far apart, at 0x7f1107ea and
     * 0x7f11083f, with no other constant between them.
     */
    public static final int search_menu_title = 0x7f1107ea;
    public static final int status_bar_notification_info_overflow = 0x7f11083f;
    /**
     * The titans_ group runs from 0x7f11084a to 0x7f11086c and holds 33 entries. The values
     * 0x7f110860 and 0x7f11086b are skipped, so titans_please_ensure_permission and
     * titans_whether_access_location each sit 2 above their predecessor.
     */
    public static final int titans_allow = 0x7f11084a;
    public static final int titans_cancel = 0x7f11084b;
    public static final int titans_container_error_back = 0x7f11084c;
    public static final int titans_container_error_msg = 0x7f11084d;
    public static final int titans_container_error_title = 0x7f11084e;
    public static final int titans_debug_save_to_clip = 0x7f11084f;
    public static final int titans_debug_save_to_clip_error = 0x7f110850;
    public static final int titans_default_error_message = 0x7f110851;
    public static final int titans_dialog_title_tips = 0x7f110852;
    public static final int titans_download_ensure = 0x7f110853;
    public static final int titans_download_fail_text = 0x7f110854;
    public static final int titans_download_file = 0x7f110855;
    public static final int titans_download_forbidden = 0x7f110856;
    public static final int titans_download_size = 0x7f110857;
    public static final int titans_download_unknown = 0x7f110858;
    public static final int titans_file_chooser = 0x7f110859;
    public static final int titans_image_chooser = 0x7f11085a;
    public static final int titans_loading = 0x7f11085b;
    public static final int titans_mt_can_not_connect_network = 0x7f11085c;
    public static final int titans_mt_retry = 0x7f11085d;
    public static final int titans_mt_retry_network = 0x7f11085e;
    public static final int titans_not_allow = 0x7f11085f;
    public static final int titans_please_ensure_permission = 0x7f110861;
    public static final int titans_reminder = 0x7f110862;
    public static final int titans_save_failed = 0x7f110863;
    public static final int titans_save_picture_to_album = 0x7f110864;
    public static final int titans_save_success = 0x7f110865;
    public static final int titans_service_unavailable = 0x7f110866;
    public static final int titans_sure = 0x7f110867;
    public static final int titans_video_chooser = 0x7f110868;
    public static final int titans_web_error_msg = 0x7f110869;
    public static final int titans_web_error_title = 0x7f11086a;
    public static final int titans_whether_access_location = 0x7f11086c;
    /**
     * This is the largest value in the class. Every value here is below Integer.MAX_VALUE, so all
     * of them are positive ints.
     */
    public static final int video_chooser = 0x7f1108aa;

    private TitansStringIds() {
    }
}
