/*
 * Maps names to fixed int identifiers, one public static final field per named dimension entry, so
 * other code can write a name rather than a bare number. Nothing is computed or stored at run
 * time: each value is a literal, the fields are listed in alphabetical order of name, and the
 * values rise with that order in unbroken runs separated by gaps. Callers only read the fields, so
 * there is no setup and no call order to respect, and the class cannot be instantiated.
 */
package com.meituan.roodesign;

/**
 * Final and holding only constants, so the class has no behaviour to override. Each field is a
 * compile-time constant: javac copies its value into every class that reads it. Changing a number
 * here therefore has no effect on already compiled readers until they are recompiled. Constants
 * like these may also be used as switch case labels. That only compiles while values stay
 * distinct, as they are now.
 */
public final class DimenResIds {

  /**
   * The abc_ fields run without a break from 2131165190 to 2131165263: 74 consecutive values, one
   * per field in alphabetical order. Each value is a hand-written literal that nothing in this
   * class recomputes. It stays meaningful only while it still equals the identifier assigned to
   * the entry of the same name.
   */
  public static final int abc_action_bar_content_inset_material = 2131165190;

  public static final int abc_action_bar_content_inset_with_nav = 2131165191;

  public static final int abc_action_bar_default_height_material = 2131165192;

  public static final int abc_action_bar_default_padding_end_material = 2131165193;

  public static final int abc_action_bar_default_padding_start_material = 2131165194;

  public static final int abc_action_bar_elevation_material = 2131165195;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165197;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165198;

  public static final int abc_action_bar_progress_bar_size = 2131165199;

  public static final int abc_action_bar_stacked_max_height = 2131165200;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165201;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165203;

  public static final int abc_action_button_min_height_material = 2131165204;

  public static final int abc_action_button_min_width_material = 2131165205;

  public static final int abc_action_button_min_width_overflow_material = 2131165206;

  public static final int abc_alert_dialog_button_bar_height = 2131165207;

  public static final int abc_button_inset_horizontal_material = 2131165208;

  public static final int abc_button_inset_vertical_material = 2131165209;

  public static final int abc_button_padding_horizontal_material = 2131165210;

  public static final int abc_button_padding_vertical_material = 2131165211;

  public static final int abc_cascading_menus_min_smallest_width = 2131165212;

  public static final int abc_config_prefDialogWidth = 2131165213;

  public static final int abc_control_corner_material = 2131165214;

  public static final int abc_control_inset_material = 2131165215;

  public static final int abc_control_padding_material = 2131165216;

  public static final int abc_dialog_fixed_height_major = 2131165217;

  public static final int abc_dialog_fixed_height_minor = 2131165218;

  public static final int abc_dialog_fixed_width_major = 2131165219;

  public static final int abc_dialog_fixed_width_minor = 2131165220;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165221;

  public static final int abc_dialog_list_padding_top_no_title = 2131165222;

  public static final int abc_dialog_min_width_major = 2131165223;

  public static final int abc_dialog_min_width_minor = 2131165224;

  public static final int abc_dialog_padding_material = 2131165225;

  public static final int abc_dialog_padding_top_material = 2131165226;

  public static final int abc_dialog_title_divider_material = 2131165227;

  /**
   * Two entries have names that differ from disabled_alpha_material_dark and
   * disabled_alpha_material_light further down only by the abc_ prefix. They hold different
   * numbers: 2131165228 here against 2131165713 there. The prefix therefore marks separate
   * entries, not aliases.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165228;

  public static final int abc_disabled_alpha_material_light = 2131165229;

  public static final int abc_dropdownitem_icon_width = 2131165230;

  public static final int abc_dropdownitem_text_padding_left = 2131165231;

  public static final int abc_dropdownitem_text_padding_right = 2131165232;

  public static final int abc_edit_text_inset_bottom_material = 2131165233;

  public static final int abc_edit_text_inset_horizontal_material = 2131165234;

  public static final int abc_edit_text_inset_top_material = 2131165235;

  public static final int abc_floating_window_z = 2131165236;

  public static final int abc_list_item_padding_horizontal_material = 2131165237;

  public static final int abc_panel_menu_list_width = 2131165238;

  public static final int abc_progress_bar_height_material = 2131165239;

  public static final int abc_search_view_preferred_height = 2131165240;

  public static final int abc_search_view_preferred_width = 2131165241;

  public static final int abc_seekbar_track_background_height_material = 2131165242;

  public static final int abc_seekbar_track_progress_height_material = 2131165243;

  public static final int abc_select_dialog_padding_start_material = 2131165244;

  public static final int abc_switch_padding = 2131165245;

  public static final int abc_text_size_body_1_material = 2131165246;

  public static final int abc_text_size_body_2_material = 2131165247;

  public static final int abc_text_size_button_material = 2131165248;

  public static final int abc_text_size_caption_material = 2131165249;

  public static final int abc_text_size_display_1_material = 2131165250;

  public static final int abc_text_size_display_2_material = 2131165251;

  public static final int abc_text_size_display_3_material = 2131165252;

  public static final int abc_text_size_display_4_material = 2131165253;

  public static final int abc_text_size_headline_material = 2131165254;

  public static final int abc_text_size_large_material = 2131165255;

  public static final int abc_text_size_medium_material = 2131165256;

  public static final int abc_text_size_menu_header_material = 2131165257;

  public static final int abc_text_size_menu_material = 2131165258;

  public static final int abc_text_size_small_material = 2131165259;

  public static final int abc_text_size_subhead_material = 2131165260;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165261;

  public static final int abc_text_size_title_material = 2131165262;

  /**
   * Last and largest value of the abc_ run. The next field jumps from 2131165263 to 2131165657, so
   * the 393 numbers in between are not assigned to any field in this class.
   */
  public static final int abc_text_size_title_material_toolbar = 2131165263;

  /**
   * The compat_ fields take five consecutive values, 2131165657 to 2131165661. The gap that
   * follows, up to design_appbar_elevation at 2131165671, leaves 2131165662 to 2131165670 unnamed
   * here.
   */
  public static final int compat_button_inset_horizontal_material = 2131165657;

  public static final int compat_button_inset_vertical_material = 2131165658;

  public static final int compat_button_padding_horizontal_material = 2131165659;

  public static final int compat_button_padding_vertical_material = 2131165660;

  public static final int compat_control_corner_material = 2131165661;

  /**
   * The design_ fields run unbroken from 2131165671 to 2131165708: 38 values, still in the same
   * name order.
   */
  public static final int design_appbar_elevation = 2131165671;

  public static final int design_bottom_navigation_active_item_max_width = 2131165672;

  public static final int design_bottom_navigation_active_text_size = 2131165673;

  public static final int design_bottom_navigation_elevation = 2131165674;

  public static final int design_bottom_navigation_height = 2131165675;

  public static final int design_bottom_navigation_item_max_width = 2131165676;

  public static final int design_bottom_navigation_item_min_width = 2131165677;

  public static final int design_bottom_navigation_margin = 2131165678;

  public static final int design_bottom_navigation_shadow_height = 2131165679;

  public static final int design_bottom_navigation_text_size = 2131165680;

  public static final int design_bottom_sheet_modal_elevation = 2131165681;

  public static final int design_bottom_sheet_peek_height_min = 2131165682;

  public static final int design_fab_border_width = 2131165683;

  public static final int design_fab_elevation = 2131165684;

  public static final int design_fab_image_size = 2131165685;

  public static final int design_fab_size_mini = 2131165686;

  public static final int design_fab_size_normal = 2131165687;

  public static final int design_fab_translation_z_pressed = 2131165688;

  public static final int design_navigation_elevation = 2131165689;

  public static final int design_navigation_icon_padding = 2131165690;

  public static final int design_navigation_icon_size = 2131165691;

  public static final int design_navigation_max_width = 2131165692;

  public static final int design_navigation_padding_bottom = 2131165693;

  public static final int design_navigation_separator_vertical_padding = 2131165694;

  public static final int design_snackbar_action_inline_max_width = 2131165695;

  public static final int design_snackbar_background_corner_radius = 2131165696;

  public static final int design_snackbar_elevation = 2131165697;

  public static final int design_snackbar_extra_spacing_horizontal = 2131165698;

  public static final int design_snackbar_max_width = 2131165699;

  public static final int design_snackbar_min_width = 2131165700;

  public static final int design_snackbar_padding_horizontal = 2131165701;

  public static final int design_snackbar_padding_vertical = 2131165702;

  public static final int design_snackbar_padding_vertical_2lines = 2131165703;

  public static final int design_snackbar_text_size = 2131165704;

  public static final int design_tab_max_width = 2131165705;

  public static final int design_tab_scrollable_min_width = 2131165706;

  public static final int design_tab_text_size = 2131165707;

  public static final int design_tab_text_size_2line = 2131165708;

  /**
   * The alphabetical order rule holds even for short groups, which is why _dark always comes
   * before _light here: 2131165713 for dark, 2131165714 for light. The numbers 2131165709 to
   * 2131165712 fall between the design_ run and this pair and belong to no field.
   */
  public static final int disabled_alpha_material_dark = 2131165713;

  public static final int disabled_alpha_material_light = 2131165714;

  /**
   * The three fastscroll_ values, 2131165719 to 2131165721, are followed by a single unused
   * number, 2131165722, before the highlight_ group.
   */
  public static final int fastscroll_default_thickness = 2131165719;

  public static final int fastscroll_margin = 2131165720;

  public static final int fastscroll_minimum_range = 2131165721;

  public static final int highlight_alpha_material_colored = 2131165723;

  public static final int highlight_alpha_material_dark = 2131165724;

  public static final int highlight_alpha_material_light = 2131165725;

  /**
   * The hint_ group continues straight on from highlight_ at 2131165726 and ends at 2131165729.
   * Like the highlight_ fields, it lists dark before light.
   */
  public static final int hint_alpha_material_dark = 2131165726;

  public static final int hint_alpha_material_light = 2131165727;

  public static final int hint_pressed_alpha_material_dark = 2131165728;

  public static final int hint_pressed_alpha_material_light = 2131165729;

  /**
   * The item_touch_helper_ values start at 2131165733, leaving 2131165730 to 2131165732 unnamed.
   * From here the next value jumps to 2131165903.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165733;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165734;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165735;

  /**
   * The mtrl_ and notification_ fields form one unbroken run from 2131165903 to 2131165920, 18
   * values, even though the prefix changes at 2131165906. Consecutive numbering follows the sort
   * order of names, not the grouping by prefix.
   */
  public static final int mtrl_shape_corner_size_large_component = 2131165903;

  public static final int mtrl_shape_corner_size_medium_component = 2131165904;

  public static final int mtrl_shape_corner_size_small_component = 2131165905;

  public static final int notification_action_icon_size = 2131165906;

  public static final int notification_action_text_size = 2131165907;

  public static final int notification_big_circle_margin = 2131165908;

  public static final int notification_content_margin_start = 2131165909;

  public static final int notification_large_icon_height = 2131165910;

  public static final int notification_large_icon_width = 2131165911;

  public static final int notification_main_column_padding_top = 2131165912;

  public static final int notification_media_narrow_margin = 2131165913;

  public static final int notification_right_icon_size = 2131165914;

  public static final int notification_right_side_padding_top = 2131165915;

  public static final int notification_small_icon_background_padding = 2131165916;

  public static final int notification_small_icon_size_as_large = 2131165917;

  public static final int notification_subtext_size = 2131165918;

  public static final int notification_top_pad = 2131165919;

  /**
   * Ends the notification_ run at 2131165920. The roo_ fields that follow begin at 2131166089, so
   * 168 numbers separate the two runs.
   */
  public static final int notification_top_pad_large_text = 2131165920;

  /**
   * Badge 距离水平边缘距离
   *  */
  public static final int roo_badge_horizontal_edge_offset = 2131166089;

  /**
   * 长文本Badge 水平距离内部文字的内边距
   *  */
  public static final int roo_badge_long_text_horizontal_padding = 2131166090;

  /**
   * Badge半径
   *  */
  public static final int roo_badge_radius = 2131166091;

  /**
   * 文字Badge 距离水平边缘距离
   *  */
  public static final int roo_badge_text_horizontal_edge_offset = 2131166092;

  /**
   * Badge 字号
   *  */
  public static final int roo_badge_text_size = 2131166093;

  /**
   * 带文字的半径
   *  */
  public static final int roo_badge_with_text_radius = 2131166094;

  /**
   * 底部按钮的高度
   */
  public static final int roo_bottomsheet_button_height = 2131166095;

  /**
   * bottomsheet button的宽度
   */
  public static final int roo_bottomsheet_button_width = 2131166096;

  /**
   * Bottomsheet button 图标间距
   */
  public static final int roo_bottomsheet_icon_button_margin = 2131166097;

  /**
   * bottomsheet button的文字间距
   */
  public static final int roo_bottomsheet_text_button_margin = 2131166098;

  /**
   * bottomsheet 标题栏的高度
   */
  public static final int roo_bottomsheet_titlebar_height = 2131166099;

  /**
   * bottomsheet 标题栏图标高度
   */
  public static final int roo_bottomsheet_titlebar_icon_height = 2131166100;

  /**
   * bottomsheet 标题栏图标宽度
   */
  public static final int roo_bottomsheet_titlebar_icon_width = 2131166101;

  /**
   * The roo_ fields run unbroken from 2131166089 to 2131166159, 71 values. Entries with and
   * without a doc comment share the same sequence. The roo_btn_ subgroup alone spans 2131166102 to
   * 2131166115, and this field is its first.
   */
  public static final int roo_btn_corner_radius = 2131166102;

  /**
   * alertdialog button 的最小宽度
   */
  public static final int roo_btn_dialog_btn_min_width = 2131166103;

  /**
   * 图标按钮的左内边距
   *  */
  public static final int roo_btn_icon_btn_padding_left = 2131166104;

  /** 按钮图标内边距
   *  */
  public static final int roo_btn_icon_padding = 2131166105;

  /**
   * Falls between roo_btn_icon_padding (2131166105) and roo_btn_letter_spacing (2131166107)
   * because "inset" sorts after "icon" and before "letter".
   */
  public static final int roo_btn_inset = 2131166106;

  public static final int roo_btn_letter_spacing = 2131166107;

  public static final int roo_btn_padding_bottom = 2131166108;

  public static final int roo_btn_padding_left = 2131166109;

  public static final int roo_btn_padding_right = 2131166110;

  public static final int roo_btn_padding_top = 2131166111;

  /**
   * The last undocumented roo_btn_ field. The documented text-button fields after it carry on the
   * same count, 2131166113 to 2131166115.
   */
  public static final int roo_btn_stroke_size = 2131166112;

  /**
   * 文字按钮中文字和两侧icon的间距
   *  */
  public static final int roo_btn_text_btn_icon_padding = 2131166113;

  /**
   * 文字按钮的左内边距
   *  */
  public static final int roo_btn_text_btn_padding_left = 2131166114;

  /**
   * 文字按钮的右内边距
   *  */
  public static final int roo_btn_text_btn_padding_right = 2131166115;

  /**
   *  checkbox背景高度
   * */
  public static final int roo_cb_bg_height_default = 2131166116;

  /**
   *  checkbox背景宽度
   * */
  public static final int roo_cb_bg_width_default = 2131166117;

  /**
   * checkbox图标描边宽度
   *  */
  public static final int roo_cb_icon_stroke_width = 2131166118;

  /**
   * 对话框content的padding
   *  */
  public static final int roo_dialog_body_padding = 2131166119;

  /**
   * AlertDialog 的最大高度
   */
  public static final int roo_dialog_fixed_height_major = 2131166120;

  /**
   * AlertDialog 的最小高度
   */
  public static final int roo_dialog_fixed_height_minor = 2131166121;

  /**
   * AlertDialog 的最大宽度
   */
  public static final int roo_dialog_fixed_width_major = 2131166122;

  /**
   * AlertDialog 的最小宽度
   */
  public static final int roo_dialog_fixed_width_minor = 2131166123;

  /**
   * 对话框的padding
   *  */
  public static final int roo_dialog_padding = 2131166124;

  /**
   * 对话框底部的padding
   *  */
  public static final int roo_dialog_padding_bottom = 2131166125;

  /**
   * 对话框标题的 padding
   *  */
  public static final int roo_dialog_title_padding = 2131166126;

  /** high ripple effect default alpha */
  public static final int roo_high_ripple_default_alpha = 2131166127;

  /** high ripple effect focused alpha */
  public static final int roo_high_ripple_focused_alpha = 2131166128;

  /** high ripple effect hovered alpha */
  public static final int roo_high_ripple_hovered_alpha = 2131166129;

  /** high ripple effect pressed alpha */
  public static final int roo_high_ripple_pressed_alpha = 2131166130;

  /**
   * 标签默认圆角
   * */
  public static final int roo_label_corner_radius = 2131166131;

  /**
   * 标签中icon和text的间距
   *  */
  public static final int roo_label_icon_padding = 2131166132;

  /**
   * 标签中icon 的大小
   *  */
  public static final int roo_label_icon_size = 2131166133;

  /**
   * 标签默认底部 padding
   *  */
  public static final int roo_label_padding_bottom = 2131166134;

  /**
   * The roo_label_ group spans 2131166131 to 2131166137. Left, right and top padding follow the
   * documented bottom padding because "bottom" sorts first.
   */
  public static final int roo_label_padding_left = 2131166135;

  public static final int roo_label_padding_right = 2131166136;

  public static final int roo_label_padding_top = 2131166137;

  /**
   * Opens the roo_li_ group at 2131166138. "li_" sorts before "low", which is why these fields
   * come ahead of the low-ripple ones even though they look unrelated.
   */
  public static final int roo_li_description_view_height = 2131166138;

  /**
   * 商品图片圆角设置
   *  */
  public static final int roo_li_image_corner_radius = 2131166139;

  /**
   * 商品角标间距
   *  */
  public static final int roo_li_label_corner_margin = 2131166140;

  /**
   * 商品角标圆角设置
   *  */
  public static final int roo_li_label_corner_radius = 2131166141;

  /**
   * 商品角标水平间距
   *  */
  public static final int roo_li_label_horizontal_margin = 2131166142;

  /**
   * 商品角标垂直间距
   *  */
  public static final int roo_li_label_vertical_margin = 2131166143;

  /** Low ripple effect default alpha */
  public static final int roo_low_ripple_default_alpha = 2131166144;

  /** Low ripple effect focused alpha */
  public static final int roo_low_ripple_focused_alpha = 2131166145;

  /** Low ripple effect hovered alpha */
  public static final int roo_low_ripple_hovered_alpha = 2131166146;

  /** Low ripple effect pressed alpha */
  public static final int roo_low_ripple_pressed_alpha = 2131166147;

  /**
   * A single field wedged between the low-ripple group (ending 2131166147) and the product-card
   * group (starting 2131166149). It is placed purely by alphabetical order of its name.
   */
  public static final int roo_min_touch_target_size = 2131166148;

  /**
   * The roo_product_card_vertical_ fields take 2131166149 to 2131166154. The undocumented caption,
   * content offset and content bottom padding fields come first by name order.
   */
  public static final int roo_product_card_vertical_caption_padding_top = 2131166149;

  public static final int roo_product_card_vertical_content_offset = 2131166150;

  public static final int roo_product_card_vertical_content_padding_bottom = 2131166151;

  /**
   * 商品卡片圆角设置
   *  */
  public static final int roo_product_card_vertical_corner_radius = 2131166152;

  /**
   * 商品卡片间距： 价格顶部间距
   *  */
  public static final int roo_product_card_vertical_price_padding_top = 2131166153;

  /**
   * 商品卡片间距： Title顶部间距
   *  */
  public static final int roo_product_card_vertical_title_padding_top = 2131166154;

  /**
   *  radio 按钮背景高度
   * */
  public static final int roo_rb_bg_height_default = 2131166155;

  /**
   *  radio 按钮背景描边宽度
   * */
  public static final int roo_rb_bg_stroke_width = 2131166156;

  /**
   *  radio 按钮背景宽度
   * */
  public static final int roo_rb_bg_width_default = 2131166157;

  /**
   *  radio 按钮图标高度
   * */
  public static final int roo_rb_icon_height_default = 2131166158;

  /**
   *  radio 按钮图标宽度
   * */
  public static final int roo_rb_icon_width_default = 2131166159;

  /**
   * The tooltip_ fields are the last and largest values in the class, 2131166205 to 2131166212.
   * The 45 numbers from 2131166160 to 2131166204 between the roo_ run and this group belong to no
   * field here.
   */
  public static final int tooltip_corner_radius = 2131166205;

  public static final int tooltip_horizontal_padding = 2131166206;

  public static final int tooltip_margin = 2131166207;

  public static final int tooltip_precise_anchor_extra_offset = 2131166208;

  public static final int tooltip_precise_anchor_threshold = 2131166209;

  public static final int tooltip_vertical_padding = 2131166210;

  public static final int tooltip_y_offset_non_touch = 2131166211;

  /**
   * Largest value in this class, 2131166212. It is still below the smallest value in
   * DrawableResIds (2131230743), so no number appears in both classes.
   */
  public static final int tooltip_y_offset_touch = 2131166212;

  /**
   * With the class also declared final, this private constructor means outside code can neither
   * instantiate nor extend the class. Fields are read statically, for example
   * DimenResIds.roo_btn_inset.
   */
  private DimenResIds() {
    //no instance
  }
}
