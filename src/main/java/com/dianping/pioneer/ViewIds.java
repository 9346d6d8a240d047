/*
 * Maps names to int view identifiers in one flat table of static constants, for code elsewhere to
 * pass to lookups that take a view number. Names are sorted in ASCII order: upper-case before
 * lower-case, and a capital inside a word before an underscore. Values rise strictly in the same
 * order, so every value is distinct. All fields but two carry constant initializers and are
 * inlined into callers at compile time. The other two are blank finals set in the static block and
 * read from this class at run time. Nothing here checks that a number is used with the right kind
 * of lookup.
 */
package com.dianping.pioneer;

/**
 * Final class with a private constructor; it supplies only static values and holds no other state.
 */
public final class ViewIds {
  /**
   * Upper-case names come first because 'A' through 'Z' sort before any lower-case letter. The
   * first six run from 2131361793 to 2131361809 with gaps; for example, ALT and CTRL are 6 apart.
   */
  public static final int ALT = 2131361793;
  public static final int CTRL = 2131361799;
  public static final int FUNCTION = 2131361801;
  public static final int META = 2131361803;
  public static final int SHIFT = 2131361807;
  public static final int SYM = 2131361809;
  /**
   * Each literal initializer makes the field a compile-time constant, so javac copies the number
   * into any class that reads it. A changed value reaches those classes only after they are
   * recompiled.
   */
  public static final int action0 = 2131361828;
  public static final int action_bar = 2131361830;
  public static final int action_bar_activity_content = 2131361831;
  public static final int action_bar_container = 2131361832;
  public static final int action_bar_root = 2131361833;
  public static final int action_bar_spinner = 2131361834;
  public static final int action_bar_subtitle = 2131361835;
  public static final int action_bar_title = 2131361836;
  public static final int action_container = 2131361838;
  public static final int action_context_bar = 2131361839;
  public static final int action_divider = 2131361841;
  public static final int action_image = 2131361844;
  public static final int action_menu_divider = 2131361845;
  public static final int action_menu_presenter = 2131361846;
  public static final int action_mode_bar = 2131361847;
  public static final int action_mode_bar_stub = 2131361848;
  public static final int action_mode_close_button = 2131361849;
  public static final int action_text = 2131361852;
  public static final int actions = 2131361856;
  public static final int activity_chooser_view_content = 2131361857;
  public static final int add = 2131361865;
  public static final int alertTitle = 2131361886;
  public static final int all = 2131361898;
  public static final int allcorner = 2131361901;
  public static final int always = 2131361903;
  /**
   * Declared without a value and assigned 2131361905 in the static block, so it is not a constant
   * expression. Unlike its neighbours it cannot serve as a switch case label or annotation
   * element, and readers fetch it from this class after its initializer has run.
   */
  public static final int anim_icon;
  public static final int async = 2131361920;
  public static final int auto = 2131361925;
  public static final int auto_height_dialog = 2131361926;
  public static final int baby_toolbar_divider = 2131361930;
  public static final int baby_toolbar_icon_image = 2131361931;
  public static final int baby_toolbar_icon_text = 2131361932;
  public static final int background = 2131361935;
  public static final int beginning = 2131361993;
  public static final int block_name = 2131362010;
  public static final int block_name_container = 2131362011;
  public static final int block_name_divider = 2131362012;
  public static final int blocking = 2131362014;
  public static final int both = 2131362017;
  public static final int bottom = 2131362018;
  /**
   * A gap of 105 separates this from bottom at 2131362018. Numbers are spaced unevenly throughout,
   * so code must name each field rather than compute one id from another.
   */
  public static final int buttonPanel = 2131362123;
  public static final int cancel = 2131362166;
  public static final int cancel_action = 2131362167;
  public static final int cancel_button = 2131362168;
  public static final int center = 2131362241;
  /**
   * Sorted after center and before center_horizontal because 'B' (66) precedes '_' (95) in ASCII.
   * Its value, 2131362242, sits between theirs, 2131362241 and 2131362246, keeping names and
   * numbers in step.
   */
  public static final int centerBottomCrop = 2131362242;
  public static final int centerCrop = 2131362243;
  public static final int centerInside = 2131362244;
  public static final int centerTopCrop = 2131362245;
  public static final int center_horizontal = 2131362246;
  public static final int center_vertical = 2131362250;
  public static final int checkbox = 2131362274;
  public static final int chronometer = 2131362285;
  public static final int clip_horizontal = 2131362295;
  public static final int clip_vertical = 2131362296;
  public static final int collapseActionView = 2131362305;
  public static final int container = 2131362334;
  public static final int contentPanel = 2131362340;
  public static final int content_image = 2131362344;
  public static final int content_view = 2131362349;
  public static final int coordinator = 2131362358;
  public static final int custom = 2131362382;
  public static final int customPanel = 2131362384;
  /**
   * day, day_char, day_container and days hold four consecutive values from 2131362393. hour,
   * hour_char and hours follow the same pattern at 2131362761 to 2131362763. In both, the plain
   * plural sorts last because 's' (115) follows '_' (95) in ASCII.
   */
  public static final int day = 2131362393;
  public static final int day_char = 2131362394;
  public static final int day_container = 2131362395;
  public static final int days = 2131362396;
  public static final int deal_flipper_count = 2131362407;
  public static final int deal_info_header_title_ll = 2131362408;
  public static final int deal_photo_mask = 2131362409;
  public static final int decor_content_parent = 2131362437;
  public static final int default_activity_button = 2131362444;
  public static final int default_mode = 2131362445;
  public static final int design_bottom_sheet = 2131362454;
  /**
   * LayoutIds declares a field with this same name set to 2131493027, while this one is
   * 2131362455. Both are plain int, so the compiler accepts either where the other is meant, and
   * only the class name at each use tells them apart.
   */
  public static final int design_menu_item_action_area = 2131362455;
  public static final int design_menu_item_action_area_stub = 2131362456;
  public static final int design_menu_item_text = 2131362457;
  public static final int design_navigation_view = 2131362458;
  public static final int disableHome = 2131362492;
  /**
   * Five download_ names take 2131362520 to 2131362524 consecutively. Their order follows the
   * characters after download_, so the imediately entries come before the when entry.
   */
  public static final int download_imediately_and_autoplay = 2131362520;
  public static final int download_imediately_and_play_when_click = 2131362521;
  public static final int download_imediately_in_wifi_and_autoplay = 2131362522;
  public static final int download_imediately_in_wifi_and_play_when_click = 2131362523;
  public static final int download_when_click_and_autoplay = 2131362524;
  public static final int edit_add = 2131362541;
  public static final int edit_count_layer = 2131362542;
  public static final int edit_edittext_count = 2131362543;
  public static final int edit_layer = 2131362545;
  public static final int edit_query = 2131362547;
  public static final int edit_sub = 2131362548;
  public static final int edit_textview_count = 2131362551;
  public static final int empty_text = 2131362564;
  public static final int end = 2131362570;
  public static final int end_padder = 2131362571;
  public static final int enterAlways = 2131362573;
  public static final int enterAlwaysCollapsed = 2131362574;
  public static final int exitUntilCollapsed = 2131362612;
  public static final int expand_activities_button = 2131362613;
  public static final int expand_arrow = 2131362614;
  public static final int expand_hint = 2131362615;
  public static final int expanded_menu = 2131362616;
  public static final int ffwd = 2131362626;
  public static final int fill = 2131362628;
  public static final int fill_horizontal = 2131362629;
  public static final int fill_vertical = 2131362630;
  public static final int fitCenter = 2131362647;
  public static final int fitEnd = 2131362648;
  public static final int fitStart = 2131362649;
  public static final int fitXY = 2131362651;
  public static final int fixed = 2131362652;
  public static final int focus_count = 2131362668;
  public static final int forever = 2131362671;
  public static final int ghost_view = 2131362696;
  public static final int goto_next = 2131362702;
  public static final int header_layout = 2131362738;
  public static final int header_tv = 2131362739;
  public static final int hide_all_other = 2131362747;
  public static final int hide_and_display_next = 2131362748;
  public static final int home = 2131362749;
  public static final int homeAsUp = 2131362750;
  public static final int hour = 2131362761;
  public static final int hour_char = 2131362762;
  public static final int hours = 2131362763;
  public static final int icon = 2131362766;
  public static final int icon_group = 2131362775;
  public static final int ifRoom = 2131362801;
  public static final int image = 2131362806;
  public static final int image_count = 2131362809;
  public static final int info = 2131362836;
  public static final int italic = 2131362884;
  public static final int item_list = 2131362897;
  public static final int item_touch_helper_previous_elevation = 2131362906;
  public static final int largeLabel = 2131362995;
  public static final int layer_show_schedule = 2131363004;
  public static final int left = 2131363020;
  public static final int leftbottom = 2131363029;
  public static final int lefttop = 2131363030;
  /**
   * No other name here sorts between line1 and line3, and their numbers, 2131363034 and
   * 2131363035, are consecutive.
   */
  public static final int line1 = 2131363034;
  public static final int line3 = 2131363035;
  public static final int listMode = 2131363039;
  public static final int list_item = 2131363043;
  public static final int masked = 2131363183;
  public static final int media_actions = 2131363209;
  public static final int mediacontroller_progress = 2131363210;
  public static final int message = 2131363227;
  public static final int middle = 2131363234;
  public static final int middle_divder_line = 2131363235;
  public static final int mini = 2131363237;
  public static final int minus_label = 2131363239;
  public static final int minute = 2131363240;
  public static final int minute_point = 2131363241;
  public static final int money_label = 2131363257;
  /**
   * Follows money_label (2131363257) by 194, wider than any earlier gap in this table. Only the
   * later step from tv_empty to uniform, 232, is larger.
   */
  public static final int multiply = 2131363451;
  public static final int navigation_header_container = 2131363461;
  public static final int never = 2131363474;
  public static final int next = 2131363475;
  public static final int none = 2131363482;
  public static final int normal = 2131363483;
  public static final int notification_background = 2131363494;
  public static final int notification_main_column = 2131363496;
  public static final int notification_main_column_container = 2131363497;
  public static final int now = 2131363498;
  public static final int ok_button = 2131363507;
  public static final int one_tenth_second = 2131363513;
  public static final int one_tenth_second_point = 2131363514;
  public static final int origin = 2131363535;
  public static final int pager_footer_text_content = 2131363558;
  public static final int pager_header_text_content = 2131363559;
  public static final int pager_header_view = 2131363560;
  public static final int pager_image_footer_arrow = 2131363561;
  public static final int pager_image_header_arrow = 2131363562;
  public static final int pager_malls_nav_dots = 2131363563;
  public static final int parallax = 2131363567;
  public static final int parentPanel = 2131363570;
  public static final int parent_matrix = 2131363572;
  public static final int pause = 2131363648;
  public static final int pin = 2131363749;
  /**
   * The pioneer_ block runs unbroken from 2131363750 to 2131363766, 17 fields one apart each.
   * Nothing in this class relies on that spacing.
   */
  public static final int pioneer_arrow_image = 2131363750;
  public static final int pioneer_basicinfolayout = 2131363751;
  public static final int pioneer_business_area_text = 2131363752;
  public static final int pioneer_extra_container = 2131363753;
  public static final int pioneer_extra_layout = 2131363754;
  public static final int pioneer_extra_text = 2131363755;
  /**
   * Names ending in a digit sort after the bare name, so pioneer_extra_text (2131363755) precedes
   * pioneer_extra_text2 and pioneer_extra_text3, which take the next two values.
   */
  public static final int pioneer_extra_text2 = 2131363756;
  public static final int pioneer_extra_text3 = 2131363757;
  public static final int pioneer_image_count = 2131363758;
  public static final int pioneer_img_container_layout = 2131363759;
  public static final int pioneer_priceavg_text = 2131363760;
  public static final int pioneer_reviewcount_text = 2131363761;
  public static final int pioneer_shop_image = 2131363762;
  public static final int pioneer_shop_ratingbar = 2131363763;
  public static final int pioneer_shopname_text = 2131363764;
  public static final int pioneer_third_layout = 2131363765;
  public static final int pioneer_topimage_count = 2131363766;
  public static final int play_next = 2131363769;
  public static final int play_repeat = 2131363770;
  public static final int play_repeat_parent = 2131363771;
  public static final int player_button = 2131363776;
  public static final int player_image_view = 2131363777;
  public static final int prev = 2131363808;
  public static final int progress_circular = 2131363822;
  public static final int progress_horizontal = 2131363826;
  /**
   * pullviewpager and its four suffixed names occupy 2131363863 to 2131363867 in a row.
   */
  public static final int pullviewpager = 2131363863;
  public static final int pullviewpager_dotview = 2131363864;
  public static final int pullviewpager_imageview = 2131363865;
  public static final int pullviewpager_rightview = 2131363866;
  public static final int pullviewpager_textview = 2131363867;
  public static final int radio = 2131363910;
  public static final int readonly_count = 2131363935;
  public static final int rew = 2131363985;
  public static final int rg_schedule_show_date = 2131363988;
  public static final int right = 2131363989;
  public static final int right_icon = 2131363996;
  public static final int right_side = 2131363999;
  public static final int rightbottom = 2131364000;
  public static final int righttop = 2131364001;
  public static final int rmb_label = 2131364050;
  public static final int root_layout = 2131364055;
  /**
   * save_image_matrix, save_non_transition_alpha and save_scale_type are 2131364095, 2131364097
   * and 2131364098. The step of 2 before the second shows that adjacent fields need not have
   * adjacent numbers, even inside one name group.
   */
  public static final int save_image_matrix = 2131364095;
  public static final int save_non_transition_alpha = 2131364097;
  public static final int save_scale_type = 2131364098;
  public static final int scale = 2131364101;
  public static final int schedule_showdates_scroll = 2131364108;
  public static final int screen = 2131364117;
  public static final int scroll = 2131364124;
  public static final int scrollIndicatorDown = 2131364125;
  public static final int scrollIndicatorUp = 2131364126;
  public static final int scrollView = 2131364127;
  public static final int scrollable = 2131364130;
  public static final int search_badge = 2131364135;
  public static final int search_bar = 2131364136;
  public static final int search_button = 2131364137;
  public static final int search_close_btn = 2131364139;
  public static final int search_edit_frame = 2131364142;
  public static final int search_go_btn = 2131364143;
  public static final int search_mag_icon = 2131364147;
  public static final int search_plate = 2131364148;
  public static final int search_src_text = 2131364149;
  public static final int search_voice_btn = 2131364152;
  public static final int second = 2131364154;
  public static final int second_point = 2131364155;
  public static final int second_view_container = 2131364156;
  public static final int select_dialog_listview = 2131364164;
  public static final int shopinfo_layout = 2131364209;
  public static final int short_title = 2131364210;
  public static final int shortcut = 2131364211;
  public static final int showCustom = 2131364213;
  public static final int showHome = 2131364215;
  public static final int showTitle = 2131364216;
  public static final int smallLabel = 2131364224;
  public static final int snackbar_action = 2131364230;
  public static final int snackbar_text = 2131364231;
  public static final int snap = 2131364232;
  public static final int spacer = 2131364236;
  public static final int split_action_bar = 2131364239;
  public static final int src_atop = 2131364242;
  public static final int src_in = 2131364243;
  public static final int src_over = 2131364244;
  public static final int start = 2131364253;
  public static final int status_bar_latest_event_content = 2131364262;
  /**
   * style1 through style7 hold seven consecutive values, 2131364267 to 2131364273. The digit in
   * each name and its number both go up by one from the previous field.
   */
  public static final int style1 = 2131364267;
  public static final int style2 = 2131364268;
  public static final int style3 = 2131364269;
  public static final int style4 = 2131364270;
  public static final int style5 = 2131364271;
  public static final int style6 = 2131364272;
  public static final int style7 = 2131364273;
  public static final int sub_content_view = 2131364277;
  public static final int submenuarrow = 2131364281;
  public static final int submit_area = 2131364284;
  public static final int tabMode = 2131364324;
  public static final int tag_image = 2131364336;
  public static final int text = 2131364341;
  /**
   * text2 at 2131364343 is two above text, with textSpacerNoButtons after it. '2' (50) sorts
   * before 'S' (83), so digits precede capitals in the ordering.
   */
  public static final int text2 = 2131364343;
  public static final int textSpacerNoButtons = 2131364347;
  public static final int textSpacerNoTitle = 2131364348;
  public static final int text_image_tag_image = 2131364356;
  public static final int text_image_tag_text = 2131364357;
  public static final int text_input_password_toggle = 2131364358;
  public static final int textinput_counter = 2131364364;
  public static final int textinput_error = 2131364365;
  public static final int time = 2131364373;
  public static final int time_container = 2131364374;
  public static final int time_current = 2131364375;
  public static final int title = 2131364402;
  public static final int titleDividerNoCustom = 2131364403;
  public static final int title_template = 2131364419;
  public static final int toolbar_btn_container = 2131364437;
  public static final int toolbar_icon_container = 2131364438;
  public static final int top = 2131364441;
  public static final int topPanel = 2131364447;
  public static final int touch_outside = 2131364457;
  /**
   * The five transition_ fields run from 2131364458 to 2131364462 with no gap.
   */
  public static final int transition_current_scene = 2131364458;
  public static final int transition_layout_save = 2131364459;
  public static final int transition_position = 2131364460;
  public static final int transition_scene_layoutid_cache = 2131364461;
  public static final int transition_transform = 2131364462;
  public static final int tv_empty = 2131364551;
  /**
   * At 2131364783 it is 232 above tv_empty (2131364551), the largest step between neighbours in
   * this table.
   */
  public static final int uniform = 2131364783;
  public static final int up = 2131364788;
  public static final int useLogo = 2131364801;
  public static final int video_continue = 2131364836;
  public static final int video_continue_play = 2131364837;
  public static final int video_load = 2131364839;
  public static final int video_play_content = 2131364840;
  public static final int video_tag_image = 2131364848;
  public static final int view_offset_helper = 2131364880;
  /**
   * Second blank final, assigned 2131364882 in the static block. That value fits between
   * view_offset_helper at 2131364880 and visible at 2131364890, so the ascending order holds. The
   * same limits as anim_icon apply to switch labels and annotations.
   */
  public static final int view_pager;
  public static final int visible = 2131364890;
  public static final int withText = 2131364938;
  public static final int wrap_content = 2131364942;

  static {
    // Runs once when the class is first initialized. Each blank final must be assigned exactly
    // once here, so dropping either line is a compile error, and a second assignment to the same
    // field is also rejected.
    anim_icon = 2131361905;
    // 2131364882 lies 2 above view_offset_helper, keeping this field's number in its sorted
    // position.
    view_pager = 2131364882;
  }

  /**
   * Private and empty, so the class cannot be instantiated from outside, and only its static
   * fields are reachable.
   */
  private ViewIds() {
  }
}
