/*
 * Holds a flat table of named int constants, one per color name, with no methods, no instances and
 * no mutable state. Callers read the fields statically by name. All but two are compile-time
 * constants, which the Java compiler copies into each class that references them. The other two
 * are blank finals set in the static initializer and read at run time. Across all fields, the
 * values rise strictly in declaration order and no value repeats, while the names are in ASCII
 * string order.
 */
package com.meituan.android.cashier.common;

/**
 * Declared final with only a private constructor, so the class cannot be subclassed and its static
 * fields are the only thing it offers. Every field is public, static and final, so no caller can
 * reassign a value after class initialization.
 */
public final class ColorResources {
    /**
     * The class itself never calls this constructor, so no instance is ever created through
     * ordinary code. Adding a public constructor would not expose anything, because there are no
     * instance members.
     */
    private ColorResources() {}

    /**
     * Each field from here down with a literal initializer is a constant variable in Java terms.
     * The compiler inlines its value into every referencing class at that class's compile time. If
     * a number here changes, classes compiled against the old number keep using it until they are
     * recompiled. The __picker_ group runs 2131099648 to 2131099656, one apart per field.
     */
    public static final int __picker_black_40 = 2131099648;
    public static final int __picker_common_primary = 2131099649;
    public static final int __picker_item_photo_border_n = 2131099650;
    public static final int __picker_item_photo_border_selected = 2131099651;
    public static final int __picker_pager_bg = 2131099652;
    public static final int __picker_selected_bg = 2131099653;
    public static final int __picker_text_120 = 2131099654;
    public static final int __picker_text_40 = 2131099655;
    public static final int __picker_text_80 = 2131099656;
    /**
     * The abc_ group continues straight on from the __picker_ group without a gap, from 2131099657
     * to 2131099680. The next field jumps to 2131099682, skipping 2131099681, so gaps between
     * neighbours occur throughout the table. Because no two fields share a value, all of them can
     * serve together as case labels in one switch. A duplicated value would make such a switch
     * fail to compile with a duplicate case label.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099657;
    public static final int abc_background_cache_hint_selector_material_light = 2131099658;
    public static final int abc_btn_colored_borderless_text_material = 2131099659;
    public static final int abc_btn_colored_text_material = 2131099660;
    public static final int abc_color_highlight_material = 2131099661;
    public static final int abc_hint_foreground_material_dark = 2131099662;
    public static final int abc_hint_foreground_material_light = 2131099663;
    public static final int abc_input_method_navigation_guard = 2131099664;
    public static final int abc_primary_text_disable_only_material_dark = 2131099665;
    public static final int abc_primary_text_disable_only_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099667;
    public static final int abc_primary_text_material_light = 2131099668;
    public static final int abc_search_url_text = 2131099669;
    public static final int abc_search_url_text_normal = 2131099670;
    public static final int abc_search_url_text_pressed = 2131099671;
    public static final int abc_search_url_text_selected = 2131099672;
    public static final int abc_secondary_text_material_dark = 2131099673;
    public static final int abc_secondary_text_material_light = 2131099674;
    public static final int abc_tint_btn_checkable = 2131099675;
    public static final int abc_tint_default = 2131099676;
    public static final int abc_tint_edittext = 2131099677;
    public static final int abc_tint_seek_thumb = 2131099678;
    public static final int abc_tint_spinner = 2131099679;
    public static final int abc_tint_switch_track = 2131099680;
    /**
     * The values skip 2131099681 here, and then skip again after background_floating and
     * background_material. For example, 2131099683 on accent_material_light is followed by
     * 2131099690 on the next line.
     */
    public static final int accent_material_dark = 2131099682;
    public static final int accent_material_light = 2131099683;
    public static final int background_floating_material_dark = 2131099690;
    public static final int background_floating_material_light = 2131099691;
    public static final int background_material_dark = 2131099692;
    public static final int background_material_light = 2131099693;
    /**
     * Jumps 27 from 2131099693 on the line above to 2131099720. A new field placed between them in
     * name order could take a value in that gap without breaking the rising order.
     */
    public static final int black = 2131099720;
    public static final int bright_foreground_disabled_material_dark = 2131099735;
    public static final int bright_foreground_disabled_material_light = 2131099736;
    public static final int bright_foreground_inverse_material_dark = 2131099737;
    public static final int bright_foreground_inverse_material_light = 2131099738;
    public static final int bright_foreground_material_dark = 2131099739;
    public static final int bright_foreground_material_light = 2131099740;
    public static final int button_material_dark = 2131099742;
    public static final int button_material_light = 2131099743;
    public static final int cardview_dark_background = 2131099748;
    public static final int cardview_light_background = 2131099749;
    public static final int cardview_shadow_end_color = 2131099750;
    public static final int cardview_shadow_start_color = 2131099751;
    /**
     * The two blank finals that follow get 2131099839 and 2131099840 in the static block. That
     * continues this 2131099838 by one each, so the rising value order holds even though those two
     * values are written further down.
     */
    public static final int cashiercommon__actionbar_title = 2131099838;
    /**
     * A blank final with no initializer, so Java's definite-assignment rule forces the static
     * block below to assign it exactly once. Without that assignment the class does not compile.
     * It is not a constant variable, so it cannot be a switch case label or an annotation element
     * value. Other classes load it at run time, and a read from outside first triggers
     * initialization of this class. Reads of the literal-valued fields trigger no initialization.
     */
    public static final int cashiercommon__bg_gray;
    /**
     * Same treatment as the field above. Its value, 2131099840, comes from the static block and is
     * one above cashiercommon__bg_gray.
     */
    public static final int cashiercommon__transparent;
    /**
     * These four commonui_ values are not consecutive: 2131099889, 2131099894, 2131099895,
     * 2131099901. Neighbouring names do not imply neighbouring numbers.
     */
    public static final int commonui_button_content = 2131099889;
    public static final int commonui_button_green_normal = 2131099894;
    public static final int commonui_button_green_press = 2131099895;
    public static final int commonui_button_normal = 2131099901;
    /**
     * From here through dim_foreground_material_light, fifteen fields run consecutively from
     * 2131099964 to 2131099978 with no gap.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099964;
    public static final int design_error = 2131099965;
    public static final int design_fab_shadow_end_color = 2131099966;
    public static final int design_fab_shadow_mid_color = 2131099967;
    public static final int design_fab_shadow_start_color = 2131099968;
    public static final int design_fab_stroke_end_inner_color = 2131099969;
    public static final int design_fab_stroke_end_outer_color = 2131099970;
    public static final int design_fab_stroke_top_inner_color = 2131099971;
    public static final int design_fab_stroke_top_outer_color = 2131099972;
    public static final int design_snackbar_background_color = 2131099973;
    public static final int design_tint_password_toggle = 2131099974;
    public static final int dim_foreground_disabled_material_dark = 2131099975;
    public static final int dim_foreground_disabled_material_light = 2131099976;
    public static final int dim_foreground_material_dark = 2131099977;
    public static final int dim_foreground_material_light = 2131099978;
    public static final int eh_white = 2131099982;
    public static final int error_color_material = 2131099988;
    public static final int foreground_material_dark = 2131099991;
    public static final int foreground_material_light = 2131099992;
    /**
     * The name is kept exactly as declared. Java identifiers are case- and spelling-sensitive, so
     * every reference must match it letter for letter.
     */
    public static final int helf_red_dark = 2131100009;
    public static final int highlighted_text_material_dark = 2131100010;
    public static final int highlighted_text_material_light = 2131100011;
    public static final int knb_titlebar_action_hint_text_color = 2131100023;
    public static final int light_gray = 2131100024;
    public static final int light_red = 2131100026;
    /**
     * The material_ fields run consecutively from 2131100031 to 2131100042, twelve in a row. They
     * are ordered as strings, not as numbers, so material_grey_50 comes after material_grey_300.
     * Its value, 2131100038, follows that string order rather than the numeric suffix.
     */
    public static final int material_blue_grey_800 = 2131100031;
    public static final int material_blue_grey_900 = 2131100032;
    public static final int material_blue_grey_950 = 2131100033;
    public static final int material_deep_teal_200 = 2131100034;
    public static final int material_deep_teal_500 = 2131100035;
    public static final int material_grey_100 = 2131100036;
    public static final int material_grey_300 = 2131100037;
    public static final int material_grey_50 = 2131100038;
    public static final int material_grey_600 = 2131100039;
    public static final int material_grey_800 = 2131100040;
    public static final int material_grey_850 = 2131100041;
    public static final int material_grey_900 = 2131100042;
    /**
     * The three mtpaysdk__ values, 2131100138 to 2131100140, come 96 after material_grey_900 at
     * 2131100042. This is the widest gap so far in the table.
     */
    public static final int mtpaysdk__button_textcolor = 2131100138;
    public static final int mtpaysdk__button_textcolor_selector = 2131100139;
    public static final int mtpaysdk__weak_button_text_color_selector = 2131100140;
    public static final int neohybrid__base_background = 2131100142;
    public static final int neohybrid__status_bar_color = 2131100143;
    public static final int neohybrid__transparent = 2131100144;
    public static final int notification_action_color_filter = 2131100148;
    public static final int notification_icon_bg_color = 2131100149;
    public static final int notification_material_background_media_default_color = 2131100150;
    /**
     * In the passport_ group, passport_black1 through passport_black4 take 2131100167 to
     * 2131100170. passport_black_actionbar then jumps to 2131100174, so 2131100171 to 2131100173
     * go unused between them.
     */
    public static final int passport_actionbar_bg = 2131100161;
    public static final int passport_bind_tip_color = 2131100164;
    public static final int passport_black = 2131100166;
    public static final int passport_black1 = 2131100167;
    public static final int passport_black2 = 2131100168;
    public static final int passport_black3 = 2131100169;
    public static final int passport_black4 = 2131100170;
    public static final int passport_black_actionbar = 2131100174;
    public static final int passport_black_bule_radio_button_selector = 2131100175;
    /**
     * Five passport_ fields run from 2131100190 to 2131100194. The next field,
     * passport_dialog_title, resumes at 2131100198 after a gap of three.
     */
    public static final int passport_captcha_default = 2131100190;
    public static final int passport_code_border = 2131100191;
    public static final int passport_code_disable = 2131100192;
    public static final int passport_code_selector = 2131100193;
    public static final int passport_code_tip_back = 2131100194;
    public static final int passport_dialog_title = 2131100198;
    public static final int passport_divider = 2131100199;
    public static final int passport_divider_color = 2131100200;
    public static final int passport_edittext_border = 2131100201;
    public static final int passport_login_bg_color = 2131100222;
    public static final int passport_login_meituan_selected_color = 2131100223;
    public static final int passport_login_meituan_unselected_color = 2131100224;
    public static final int passport_login_selected_color = 2131100225;
    public static final int passport_login_selected_color_insert = 2131100226;
    public static final int passport_meituan_color = 2131100228;
    public static final int passport_oauth_divider_color = 2131100243;
    public static final int passport_point_grey = 2131100245;
    public static final int passport_selector_black = 2131100247;
    public static final int passport_transparent = 2131100249;
    /**
     * From this field through payhybrid__transparent, 129 fields run from 2131100252 to 2131100380
     * with no gap. That is the longest unbroken run in the table. Inserting a field inside this
     * run while keeping values unique and rising would need renumbering of every later field in
     * the run.
     */
    public static final int pay_hybrid_cashier__transparent = 2131100252;
    public static final int paybase__agreement_color = 2131100253;
    public static final int paybase__background_color = 2131100254;
    public static final int paybase__background_main_color1 = 2131100255;
    public static final int paybase__background_main_color2 = 2131100256;
    public static final int paybase__background_sub_color1 = 2131100257;
    public static final int paybase__bankcard_list_bg_gradient_end = 2131100258;
    public static final int paybase__bankcard_list_bg_gradient_start = 2131100259;
    public static final int paybase__bankcard_list_nobind_down_mask = 2131100260;
    public static final int paybase__base_green = 2131100261;
    public static final int paybase__bg_notice = 2131100262;
    public static final int paybase__bg_notice2 = 2131100263;
    public static final int paybase__bg_notice3 = 2131100264;
    /**
     * The name suffixes go 1, 3, 4, but the values 2131100265, 2131100266 and 2131100267 are
     * consecutive. The numbers in names carry no relation to the numbers assigned.
     */
    public static final int paybase__black1 = 2131100265;
    public static final int paybase__black3 = 2131100266;
    public static final int paybase__black4 = 2131100267;
    public static final int paybase__btn_disabled_end_color = 2131100268;
    public static final int paybase__btn_disabled_start_color = 2131100269;
    public static final int paybase__btn_enabled_end_color = 2131100270;
    public static final int paybase__btn_pressed_end_color = 2131100271;
    public static final int paybase__btn_pressed_start_color = 2131100272;
    public static final int paybase__btn_text_disabled_color = 2131100273;
    public static final int paybase__btn_text_enabled_color = 2131100274;
    public static final int paybase__btn_text_pressed_color = 2131100275;
    public static final int paybase__bubble_label = 2131100276;
    public static final int paybase__business_color1 = 2131100277;
    public static final int paybase__business_color2 = 2131100278;
    public static final int paybase__business_color3 = 2131100279;
    public static final int paybase__business_color4 = 2131100280;
    public static final int paybase__button_color = 2131100281;
    public static final int paybase__button_disabled_color = 2131100282;
    public static final int paybase__button_selected_color = 2131100283;
    public static final int paybase__camera_half_transparent = 2131100284;
    public static final int paybase__camera_preview_background = 2131100285;
    public static final int paybase__camera_transparent = 2131100286;
    public static final int paybase__cell_normal = 2131100287;
    public static final int paybase__cell_selected = 2131100288;
    public static final int paybase__confirm_btn_disabled_end_color = 2131100289;
    public static final int paybase__confirm_btn_disabled_start_color = 2131100290;
    public static final int paybase__confirm_btn_enabled_end_color = 2131100291;
    public static final int paybase__confirm_btn_enabled_start_color = 2131100292;
    public static final int paybase__confirm_btn_pressed_end_color = 2131100293;
    public static final int paybase__confirm_btn_pressed_start_color = 2131100294;
    public static final int paybase__confirm_card_number_divider = 2131100295;
    public static final int paybase__default_fill_color = 2131100296;
    public static final int paybase__dialog_horizontal_divider = 2131100297;
    public static final int paybase__display_card_num_bg = 2131100298;
    public static final int paybase__divider_color = 2131100299;
    public static final int paybase__divider_color1 = 2131100300;
    public static final int paybase__divider_color2 = 2131100301;
    public static final int paybase__half_page_background = 2131100302;
    public static final int paybase__half_page_content_text_color = 2131100303;
    public static final int paybase__half_page_dialog_confirm_btn_enabled_bg_color = 2131100304;
    public static final int paybase__half_page_dialog_confirm_btn_text_color = 2131100305;
    public static final int paybase__half_page_input_box_fill_color = 2131100306;
    public static final int paybase__half_transparent = 2131100307;
    public static final int paybase__hint_text_color = 2131100308;
    public static final int paybase__item_pressed_color = 2131100309;
    public static final int paybase__keyboard_border_color = 2131100310;
    public static final int paybase__keyboard_click_color = 2131100311;
    public static final int paybase__keyboard_special_button_bg = 2131100312;
    public static final int paybase__keyboard_special_button_click_bg = 2131100313;
    public static final int paybase__keyboard_text_color = 2131100314;
    public static final int paybase__keyboard_top_message_color = 2131100315;
    public static final int paybase__label_border_color = 2131100316;
    public static final int paybase__label_content_color = 2131100317;
    public static final int paybase__label_recommend = 2131100318;
    public static final int paybase__normal_text_color = 2131100319;
    public static final int paybase__notice_background_color = 2131100320;
    public static final int paybase__notice_divider = 2131100321;
    public static final int paybase__notice_divider2 = 2131100322;
    public static final int paybase__notice_divider3 = 2131100323;
    public static final int paybase__notice_text = 2131100324;
    public static final int paybase__notice_text2 = 2131100325;
    public static final int paybase__notice_text3 = 2131100326;
    public static final int paybase__notice_text_color = 2131100327;
    public static final int paybase__password_input_dialog_stroke = 2131100328;
    public static final int paybase__progress_color = 2131100329;
    public static final int paybase__safe_color = 2131100330;
    public static final int paybase__scan_card_num_bg = 2131100331;
    public static final int paybase__serious_error_text_color = 2131100332;
    public static final int paybase__small_error_text_color = 2131100333;
    public static final int paybase__success_text_color = 2131100334;
    /**
     * paybase__text_color_1 to paybase__text_color_4 take 2131100335 to 2131100338 in the same
     * order as their name suffixes. This matches only because the string order and the value order
     * agree here.
     */
    public static final int paybase__text_color_1 = 2131100335;
    public static final int paybase__text_color_2 = 2131100336;
    public static final int paybase__text_color_3 = 2131100337;
    public static final int paybase__text_color_4 = 2131100338;
    public static final int paybase__toast_background_color = 2131100339;
    public static final int paybase__transparent = 2131100340;
    public static final int paybase__wallet_button_textcolor = 2131100341;
    public static final int paybase__warning_text = 2131100342;
    public static final int paybase__weak_btn_text_disabled_color = 2131100343;
    public static final int paybase__weak_btn_text_enabled_color = 2131100344;
    public static final int paybase__weak_btn_text_pressed_color = 2131100345;
    public static final int paybase__weak_confirm_btn_disabled_color = 2131100346;
    public static final int paybase__weak_confirm_btn_enabled_color = 2131100347;
    public static final int paybase__weak_confirm_btn_pressed_color = 2131100348;
    public static final int paybase__weak_guide_color = 2131100349;
    public static final int paybase__white = 2131100350;
    public static final int paybase__win_prize_color = 2131100351;
    /**
     * The paycommon__ fields use a double underscore. paycommon_divider_color_2 further down uses
     * a single one and sorts after all of them, since '_' (95) orders before 'd' (100). A search
     * by the double-underscore prefix does not match that field.
     */
    public static final int paycommon__bg_button_disabled_color = 2131100352;
    public static final int paycommon__bg_button_enabled_color = 2131100353;
    public static final int paycommon__bg_button_pressed_color = 2131100354;
    public static final int paycommon__bg_dialog = 2131100355;
    public static final int paycommon__common_detail_item_highlight_orange = 2131100356;
    public static final int paycommon__coupon_dialog_coupon_text = 2131100357;
    public static final int paycommon__dialog_divider = 2131100358;
    public static final int paycommon__divider = 2131100359;
    public static final int paycommon__fingerprint_to_password_text = 2131100360;
    public static final int paycommon__green = 2131100361;
    public static final int paycommon__hint_text_color = 2131100362;
    public static final int paycommon__hint_with_link = 2131100363;
    public static final int paycommon__keyboard_button_action = 2131100364;
    public static final int paycommon__keyboard_button_digit = 2131100365;
    public static final int paycommon__keyboard_button_pressed = 2131100366;
    public static final int paycommon__keyboard_line = 2131100367;
    public static final int paycommon__keyboard_text = 2131100368;
    public static final int paycommon__orange = 2131100369;
    public static final int paycommon__password_dialog_retrieve_psw_color = 2131100370;
    public static final int paycommon__password_line = 2131100371;
    public static final int paycommon__selector_black = 2131100372;
    public static final int paycommon__text_disable = 2131100373;
    public static final int paycommon__text_normal = 2131100374;
    public static final int paycommon__wechat_agreement = 2131100375;
    public static final int paycommon__wechat_button_ok = 2131100376;
    /**
     * The single underscore after paycommon makes this a distinct name from the paycommon__ group.
     * Its value, 2131100377, still continues the unbroken run.
     */
    public static final int paycommon_divider_color_2 = 2131100377;
    public static final int payhybrid__cashier_white = 2131100378;
    public static final int payhybrid__status_bar_color = 2131100379;
    public static final int payhybrid__transparent = 2131100380;
    /**
     * Jumps 155 from payhybrid__transparent at 2131100380 to 2131100535. Within the primary_
     * fields, 2131100537 and 2131100540 are skipped.
     */
    public static final int primary_dark_material_dark = 2131100535;
    public static final int primary_dark_material_light = 2131100536;
    public static final int primary_material_dark = 2131100538;
    public static final int primary_material_light = 2131100539;
    public static final int primary_text_default_material_dark = 2131100541;
    public static final int primary_text_default_material_light = 2131100542;
    public static final int primary_text_disabled_material_dark = 2131100543;
    public static final int primary_text_disabled_material_light = 2131100544;
    public static final int ripple_material_dark = 2131100586;
    public static final int ripple_material_light = 2131100587;
    public static final int secondary_text_default_material_dark = 2131100678;
    public static final int secondary_text_default_material_light = 2131100679;
    public static final int secondary_text_disabled_material_dark = 2131100680;
    public static final int secondary_text_disabled_material_light = 2131100681;
    public static final int snackbar_design_background_color_mt = 2131100698;
    public static final int switch_thumb_disabled_material_dark = 2131100699;
    public static final int switch_thumb_disabled_material_light = 2131100700;
    public static final int switch_thumb_material_dark = 2131100701;
    public static final int switch_thumb_material_light = 2131100702;
    public static final int switch_thumb_normal_material_dark = 2131100703;
    public static final int switch_thumb_normal_material_light = 2131100704;
    /**
     * The camelCase names textColorLink through textColorSecondary sort after switch_ because 't'
     * follows 's'. Their values, 2131100705 to 2131100707, continue directly from 2131100704
     * above.
     */
    public static final int textColorLink = 2131100705;
    public static final int textColorPrimary = 2131100706;
    public static final int textColorSecondary = 2131100707;
    public static final int title_background = 2131100723;
    public static final int titlebar_main_title_text_color = 2131100725;
    public static final int tooltip_background_dark = 2131100727;
    public static final int tooltip_background_light = 2131100728;
    public static final int translucent = 2131100732;
    public static final int transparent = 2131100733;
    /**
     * white, at 2131100775, is the last field before the yoda_ group. That group starts 107 higher
     * at 2131100882.
     */
    public static final int white = 2131100775;
    /**
     * The yoda_ fields run from 2131100882 to 2131100896. yoda_textColorPrimary then skips to
     * 2131100898, and the rest continue one apart up to 2131100904.
     */
    public static final int yoda_button_disabled = 2131100882;
    public static final int yoda_button_enabled = 2131100883;
    public static final int yoda_colorPrimary = 2131100884;
    public static final int yoda_color_decent = 2131100885;
    public static final int yoda_default_btn_background_active_color = 2131100886;
    public static final int yoda_default_btn_background_ban_color = 2131100887;
    public static final int yoda_default_btn_background_normal_color = 2131100888;
    public static final int yoda_default_cursor_color = 2131100889;
    public static final int yoda_default_frame_color = 2131100890;
    public static final int yoda_default_status_arrow_color = 2131100891;
    public static final int yoda_default_status_background_color = 2131100892;
    public static final int yoda_default_status_title_color = 2131100893;
    public static final int yoda_default_text_color = 2131100894;
    public static final int yoda_editTextHintColor = 2131100895;
    public static final int yoda_edittext_border = 2131100896;
    public static final int yoda_textColorPrimary = 2131100898;
    public static final int yoda_textColorSecondary = 2131100899;
    public static final int yoda_textColorThird = 2131100900;
    /**
     * The capital B in Button puts this name before the lowercase yoda_verify_button entries in
     * ASCII order. References must use this exact casing, since
     * yoda_verify_button_disable_gradient_end is not declared.
     */
    public static final int yoda_verify_Button_disable_gradient_end = 2131100901;
    public static final int yoda_verify_button_disable_gradient_start = 2131100902;
    public static final int yoda_verify_button_enable_gradient_end = 2131100903;
    /**
     * 2131100904 is the highest value in the table. A field added later in name order would need a
     * larger value to keep values rising with declaration order.
     */
    public static final int yoda_verify_button_enable_gradient_start = 2131100904;

    // Assigned at class init so these are not compile-time constants
    static {
        // Runs once, during initialization of this class, and assigns each blank final exactly
        // once. The two assignments read no other field, so their order does not matter. Their
        // values sit between 2131099838 and 2131099889, so they keep the table free of duplicates.
        cashiercommon__bg_gray = 2131099839;
        cashiercommon__transparent = 2131099840;
    }
}
