/*
 * Holds int ID constants in a final class with a private constructor, so code outside the class
 * uses only its static fields and cannot create an instance. Names are declared in ASCII order,
 * upper-case names first, and the values rise strictly with them, so no two constants share a
 * value. Every field except dev_kit_tag_id is a compile-time constant that javac copies into the
 * code reading it, so changing one of those values needs callers recompiled. dev_kit_tag_id is a
 * blank final set in the static block, so it is read from this class at run time.
 */
package com.sankuai.meituan.kernel.net;

public final class ResourceIds {
    /**
     * The six upper-case names sort before every lower-case name in ASCII, so they open the list
     * and hold the six lowest values, 2131361793 to 2131361809.
     */
    public static final int ALT = 2131361793;

    public static final int CTRL = 2131361799;

    public static final int FUNCTION = 2131361801;

    public static final int META = 2131361803;

    public static final int SHIFT = 2131361807;

    public static final int SYM = 2131361809;

    /**
     * action0 sorts before action_bar because '0' (48) comes before '_' (95) in ASCII, matching
     * its lower value: 2131361828 against 2131361830.
     */
    public static final int action0 = 2131361828;

    /**
     * action_bar through action_bar_title take seven consecutive values, 2131361830 to 2131361836,
     * one per name.
     */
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

    /**
     * action_menu_divider through action_mode_close_button form another unbroken run of five,
     * 2131361845 to 2131361849.
     */
    public static final int action_menu_divider = 2131361845;

    public static final int action_menu_presenter = 2131361846;

    public static final int action_mode_bar = 2131361847;

    public static final int action_mode_bar_stub = 2131361848;

    public static final int action_mode_close_button = 2131361849;

    public static final int action_text = 2131361852;

    /**
     * actions comes after action_text because '_' (95) sorts below 's' (115), and its value
     * 2131361856 is correspondingly higher than 2131361852.
     */
    public static final int actions = 2131361856;

    public static final int activity_chooser_view_content = 2131361857;

    public static final int add = 2131361865;

    public static final int agree_tv = 2131361880;

    public static final int alertTitle = 2131361886;

    public static final int all = 2131361898;

    public static final int all_guard_layout = 2131361900;

    public static final int always = 2131361903;

    public static final int anim_icon = 2131361905;

    public static final int async = 2131361920;

    public static final int auto = 2131361925;

    public static final int back = 2131361933;

    public static final int backward = 2131361936;

    /**
     * Values are not evenly spaced: beginning at 2131361993 is followed by blocking at 2131362014,
     * a step of 21, so the difference between neighbours has no fixed size.
     */
    public static final int beginning = 2131361993;

    public static final int blocking = 2131362014;

    public static final int bottom = 2131362018;

    public static final int bottom_layout = 2131362027;

    public static final int btn_close_verify = 2131362059;

    public static final int btn_more = 2131362079;

    public static final int btn_start_verify = 2131362102;

    public static final int btn_user_protocol = 2131362105;

    public static final int btn_voice_print = 2131362107;

    public static final int bu_name_tv = 2131362109;

    public static final int button = 2131362121;

    /**
     * buttonPanel precedes button_ll because 'P' (80) sorts before '_' (95); the four button_
     * names after it take 2131362128 to 2131362131 in a row.
     */
    public static final int buttonPanel = 2131362123;

    public static final int button_ll = 2131362128;

    public static final int button_lr = 2131362129;

    public static final int button_rl = 2131362130;

    public static final int button_rr = 2131362131;

    public static final int cancel = 2131362166;

    public static final int cancel_action = 2131362167;

    public static final int center = 2131362241;

    public static final int center_horizontal = 2131362246;

    public static final int center_vertical = 2131362250;

    public static final int check = 2131362269;

    public static final int checkbox = 2131362274;

    public static final int checkbox_wrapper = 2131362275;

    public static final int chronometer = 2131362285;

    public static final int clip_horizontal = 2131362295;

    public static final int clip_vertical = 2131362296;

    public static final int collapseActionView = 2131362305;

    public static final int confirm = 2131362329;

    /**
     * container and its three container_ variants hold 2131362334 to 2131362337; content follows
     * at 2131362339, so that run ends before it.
     */
    public static final int container = 2131362334;

    public static final int container_button = 2131362335;

    public static final int container_main_message = 2131362336;

    public static final int container_sub_message = 2131362337;

    public static final int content = 2131362339;

    public static final int contentPanel = 2131362340;

    public static final int coordinator = 2131362358;

    public static final int custom = 2131362382;

    public static final int customPanel = 2131362384;

    public static final int decor_content_parent = 2131362437;

    public static final int default_activity_button = 2131362444;

    /**
     * The five design_ names take every value from 2131362454 to 2131362458.
     */
    public static final int design_bottom_sheet = 2131362454;

    public static final int design_menu_item_action_area = 2131362455;

    public static final int design_menu_item_action_area_stub = 2131362456;

    public static final int design_menu_item_text = 2131362457;

    public static final int design_navigation_view = 2131362458;

    /**
     * Declared without a value; the static block assigns 2131362462, which still falls between
     * design_navigation_view at 2131362458 and disableHome at 2131362492, so the ascending order
     * holds.
     */
    public static final int dev_kit_tag_id;

    public static final int disableHome = 2131362492;

    public static final int divider = 2131362502;

    public static final int done = 2131362516;

    public static final int duration = 2131362532;

    public static final int dynamicBaseStyleTag = 2131362533;

    public static final int edit_query = 2131362547;

    /**
     * end through error hold 2131362570 to 2131362575 with only 2131362572 between them unused by
     * this class.
     */
    public static final int end = 2131362570;

    public static final int end_padder = 2131362571;

    public static final int enterAlways = 2131362573;

    public static final int enterAlwaysCollapsed = 2131362574;

    public static final int error = 2131362575;

    public static final int error_info = 2131362580;

    public static final int exitUntilCollapsed = 2131362612;

    public static final int expand_activities_button = 2131362613;

    public static final int expanded_menu = 2131362616;

    /**
     * fill, fill_horizontal and fill_vertical take three consecutive values, 2131362628 to
     * 2131362630.
     */
    public static final int fill = 2131362628;

    public static final int fill_horizontal = 2131362629;

    public static final int fill_vertical = 2131362630;

    public static final int first_des_tv = 2131362646;

    public static final int fixed = 2131362652;

    public static final int forever = 2131362671;

    public static final int forward = 2131362673;

    public static final int fragment_container = 2131362676;

    public static final int fullSize = 2131362684;

    public static final int ghost_view = 2131362696;

    public static final int gone = 2131362700;

    public static final int h5_container = 2131362732;

    public static final int home = 2131362749;

    public static final int homeAsUp = 2131362750;

    /**
     * The icon_ names stay in name order inside 2131362772 to 2131362785: bottom before group,
     * group before line, line before top, top before waiting.
     */
    public static final int icon = 2131362766;

    public static final int icon_bottom_left = 2131362772;

    public static final int icon_bottom_right = 2131362773;

    public static final int icon_group = 2131362775;

    public static final int icon_line_1 = 2131362776;

    public static final int icon_line_2 = 2131362777;

    public static final int icon_top_left = 2131362782;

    public static final int icon_top_right = 2131362783;

    public static final int icon_waiting = 2131362785;

    public static final int ifRoom = 2131362801;

    public static final int image = 2131362806;

    public static final int img_switch = 2131362826;

    public static final int info = 2131362836;

    public static final int info_img = 2131362840;

    public static final int info_text = 2131362843;

    public static final int invisible = 2131362878;

    public static final int italic = 2131362884;

    /**
     * itemArrow through itemTitle take eight consecutive values, 2131362885 to 2131362892, and
     * come before item_parent because upper-case letters sort before '_'.
     */
    public static final int itemArrow = 2131362885;

    public static final int itemCheckBox = 2131362886;

    public static final int itemCount = 2131362887;

    public static final int itemInput = 2131362888;

    public static final int itemRight1stPic = 2131362889;

    public static final int itemRight2ndPic = 2131362890;

    public static final int itemSubTitle = 2131362891;

    public static final int itemTitle = 2131362892;

    public static final int item_parent = 2131362902;

    public static final int item_touch_helper_previous_elevation = 2131362906;

    public static final int iv_pager = 2131362958;

    public static final int iv_photo = 2131362961;

    public static final int iv_titans_title_content = 2131362971;

    public static final int iv_titleshadow = 2131362973;

    public static final int largeLabel = 2131362995;

    public static final int lay_navigator = 2131363001;

    public static final int lay_title_bar = 2131363002;

    public static final int lay_web_parent = 2131363003;

    public static final int layout_container = 2131363011;

    public static final int layout_webview = 2131363019;

    public static final int left = 2131363020;

    /**
     * line1 and line3 hold adjacent values, 2131363034 and 2131363035, so a digit in a name says
     * nothing about the value; linearLayout follows at 2131363036 because 'e' sorts after the
     * digits.
     */
    public static final int line1 = 2131363034;

    public static final int line3 = 2131363035;

    public static final int linearLayout = 2131363036;

    public static final int list = 2131363038;

    public static final int listMode = 2131363039;

    public static final int list_item = 2131363043;

    public static final int ll_des = 2131363073;

    public static final int logo_iv = 2131363153;

    public static final int main_message = 2131363167;

    public static final int mask = 2131363181;

    public static final int masked = 2131363183;

    public static final int media_actions = 2131363209;

    public static final int message = 2131363227;

    public static final int middle = 2131363234;

    public static final int mil_container = 2131363236;

    public static final int mini = 2131363237;

    public static final int mtpicasso_view_target = 2131363445;

    public static final int multiply = 2131363451;

    public static final int name = 2131363452;

    public static final int navigation_header_container = 2131363461;

    public static final int never = 2131363474;

    public static final int none = 2131363482;

    public static final int normal = 2131363483;

    public static final int notification_background = 2131363494;

    public static final int notification_main_column = 2131363496;

    public static final int notification_main_column_container = 2131363497;

    public static final int packed = 2131363551;

    public static final int parallax = 2131363567;

    /**
     * parent, parentPanel, parent_layout and parent_matrix hold 2131363569 to 2131363572, and 'P'
     * before '_' again decides the order of the middle two.
     */
    public static final int parent = 2131363569;

    public static final int parentPanel = 2131363570;

    public static final int parent_layout = 2131363571;

    public static final int parent_matrix = 2131363572;

    public static final int pb_progress = 2131363688;

    public static final int percent = 2131363692;

    public static final int permission_desc_tv = 2131363697;

    /**
     * The three permissionner_item_ names take 2131363700 to 2131363702 and follow
     * permission_desc_tv because '_' (95) sorts before 'n' (110).
     */
    public static final int permissionner_item_body = 2131363700;

    public static final int permissionner_item_icon = 2131363701;

    public static final int permissionner_item_title = 2131363702;

    public static final int pin = 2131363749;

    public static final int pop_window = 2131363795;

    public static final int progress_circular = 2131363822;

    public static final int progress_horizontal = 2131363826;

    public static final int radio = 2131363910;

    public static final int recycle_view = 2131363949;

    public static final int refresh = 2131363954;

    public static final int refuse_tv = 2131363959;

    public static final int right = 2131363989;

    public static final int right_icon = 2131363996;

    public static final int right_side = 2131363999;

    public static final int rv_photos = 2131364072;

    public static final int save_image_matrix = 2131364095;

    public static final int save_non_transition_alpha = 2131364097;

    public static final int save_scale_type = 2131364098;

    public static final int screen = 2131364117;

    /**
     * scroll through scrollView take four consecutive values, 2131364124 to 2131364127; upper-case
     * 'I' and 'V' sort before the 'a' of scrollable, which follows at 2131364130.
     */
    public static final int scroll = 2131364124;

    public static final int scrollIndicatorDown = 2131364125;

    public static final int scrollIndicatorUp = 2131364126;

    public static final int scrollView = 2131364127;

    public static final int scrollable = 2131364130;

    /**
     * The fourteen search_ names run from 2131364135 to 2131364152, a span of 18 values, so some
     * values in that range belong to no constant in this class.
     */
    public static final int search_badge = 2131364135;

    public static final int search_bar = 2131364136;

    public static final int search_button = 2131364137;

    public static final int search_close_btn = 2131364139;

    public static final int search_edit = 2131364141;

    public static final int search_edit_frame = 2131364142;

    public static final int search_go_btn = 2131364143;

    public static final int search_icon = 2131364144;

    public static final int search_input = 2131364145;

    public static final int search_mag_icon = 2131364147;

    public static final int search_plate = 2131364148;

    public static final int search_src_text = 2131364149;

    public static final int search_title = 2131364151;

    public static final int search_voice_btn = 2131364152;

    public static final int sec_des_tv = 2131364153;

    public static final int select_dialog_listview = 2131364164;

    public static final int select_iv = 2131364165;

    public static final int select_layout = 2131364166;

    public static final int shortcut = 2131364211;

    public static final int showCustom = 2131364213;

    public static final int showHome = 2131364215;

    public static final int showTitle = 2131364216;

    public static final int smallLabel = 2131364224;

    public static final int snackbar_action = 2131364230;

    public static final int snackbar_text = 2131364231;

    public static final int snap = 2131364232;

    public static final int spacer = 2131364236;

    public static final int spinner = 2131364237;

    /**
     * split_action_bar through src_over take six consecutive values, 2131364239 to 2131364244.
     */
    public static final int split_action_bar = 2131364239;

    public static final int spread = 2131364240;

    public static final int spread_inside = 2131364241;

    public static final int src_atop = 2131364242;

    public static final int src_in = 2131364243;

    public static final int src_over = 2131364244;

    public static final int start = 2131364253;

    public static final int status_bar_latest_event_content = 2131364262;

    public static final int stub_toolbar = 2131364266;

    public static final int sub_message = 2131364278;

    public static final int submenuarrow = 2131364281;

    public static final int submit_area = 2131364284;

    public static final int tabMode = 2131364324;

    public static final int text = 2131364341;

    /**
     * text2 sorts before textSpacerNoButtons because '2' (50) comes before 'S' (83), and the
     * textSpacer names come before text_container because 'S' comes before '_'.
     */
    public static final int text2 = 2131364343;

    public static final int textSpacerNoButtons = 2131364347;

    public static final int textSpacerNoTitle = 2131364348;

    public static final int text_container = 2131364353;

    /**
     * text_input_password_toggle sorts before textinput_counter because '_' (95) is below 'i'
     * (105), matching 2131364358 against 2131364364.
     */
    public static final int text_input_password_toggle = 2131364358;

    public static final int textinput_counter = 2131364364;

    public static final int textinput_error = 2131364365;

    /**
     * The three third_party_ names take 2131364367 to 2131364369 in a row.
     */
    public static final int third_party_content = 2131364367;

    public static final int third_party_icon = 2131364368;

    public static final int third_party_title = 2131364369;

    public static final int time = 2131364373;

    public static final int tips_icons_layout = 2131364381;

    /**
     * The sixteen titans_ names take every value from 2131364386 to 2131364401, and title and
     * titleDividerNoCustom continue that run at 2131364402 and 2131364403.
     */
    public static final int titans_badge_content = 2131364386;

    public static final int titans_debug_bar = 2131364387;

    public static final int titans_dynamic_style_tag = 2131364388;

    public static final int titans_error_layout = 2131364389;

    public static final int titans_loading_view_container = 2131364390;

    public static final int titans_loading_view_container_fullscreen = 2131364391;

    public static final int titans_main_layout = 2131364392;

    public static final int titans_preview_loading = 2131364393;

    public static final int titans_preview_pic_download = 2131364394;

    public static final int titans_preview_video_close = 2131364395;

    public static final int titans_preview_video_float_p_p = 2131364396;

    public static final int titans_preview_video_float_sound = 2131364397;

    public static final int titans_shadow_view = 2131364398;

    public static final int titans_titlebar_container = 2131364399;

    public static final int titans_video_layout = 2131364400;

    public static final int titans_webview_container = 2131364401;

    public static final int title = 2131364402;

    public static final int titleDividerNoCustom = 2131364403;

    public static final int title_bar_left_view_container = 2131364407;

    public static final int title_bar_right_view_container = 2131364410;

    public static final int title_template = 2131364419;

    public static final int toolbar = 2131364436;

    public static final int top = 2131364441;

    public static final int topPanel = 2131364447;

    /**
     * touch_outside and the five transition_ names form an unbroken run of six, 2131364457 to
     * 2131364462.
     */
    public static final int touch_outside = 2131364457;

    public static final int transition_current_scene = 2131364458;

    public static final int transition_layout_save = 2131364459;

    public static final int transition_position = 2131364460;

    public static final int transition_scene_layoutid_cache = 2131364461;

    public static final int transition_transform = 2131364462;

    /**
     * tv_protocol_bubble_tip at 2131364665 sits 203 above transition_transform at 2131364462.
     */
    public static final int tv_protocol_bubble_tip = 2131364665;

    public static final int tv_tips = 2131364723;

    public static final int tv_titans_title_content = 2131364724;

    public static final int tv_user_protocol = 2131364738;

    public static final int txt_title = 2131364762;

    public static final int uncheck = 2131364782;

    public static final int uniform = 2131364783;

    public static final int up = 2131364788;

    public static final int url = 2131364800;

    /**
     * useLogo comes before use_desc_tv because 'L' (76) sorts before '_' (95), matching 2131364801
     * against 2131364803.
     */
    public static final int useLogo = 2131364801;

    public static final int use_desc_tv = 2131364803;

    public static final int v_selected = 2131364818;

    public static final int video = 2131364834;

    public static final int view_offset_helper = 2131364880;

    public static final int visible = 2131364890;

    public static final int vp_hint = 2131364904;

    public static final int vp_indicate = 2131364906;

    public static final int vp_photos = 2131364910;

    /**
     * The three web_ names take 2131364922 to 2131364924 in a row.
     */
    public static final int web_navi_bar = 2131364922;

    public static final int web_title_bar = 2131364923;

    public static final int web_webview = 2131364924;

    public static final int withText = 2131364938;

    public static final int wrap = 2131364941;

    public static final int wrap_content = 2131364942;

    /**
     * The yoda_ names close the list in two unbroken runs: thirteen from 2131365046 to 2131365058,
     * then fourteen from yoda_help at 2131365062 to yoda_webview_container at 2131365075.
     */
    public static final int yoda_activity_rootView = 2131365046;

    public static final int yoda_btn_change_verify = 2131365047;

    public static final int yoda_change_verify = 2131365048;

    public static final int yoda_cl_textView0 = 2131365049;

    public static final int yoda_cl_textView1 = 2131365050;

    public static final int yoda_error_choose_other_type = 2131365051;

    public static final int yoda_error_img = 2131365052;

    public static final int yoda_error_textView0 = 2131365053;

    public static final int yoda_error_textView1 = 2131365054;

    public static final int yoda_facedetection_choose_other_type = 2131365055;

    public static final int yoda_facedetection_guide_content = 2131365056;

    public static final int yoda_facedetection_guide_img = 2131365057;

    public static final int yoda_facedetection_guide_title = 2131365058;

    public static final int yoda_help = 2131365062;

    public static final int yoda_list_item_type_name = 2131365063;

    public static final int yoda_list_recyclerView = 2131365064;

    public static final int yoda_mark_view = 2131365065;

    public static final int yoda_pop_window_change_verify = 2131365066;

    public static final int yoda_pop_window_change_verify_title = 2131365067;

    public static final int yoda_pop_window_help = 2131365068;

    public static final int yoda_real_name = 2131365069;

    public static final int yoda_real_name_layout = 2131365070;

    public static final int yoda_real_num = 2131365071;

    public static final int yoda_statusBar_toolbar = 2131365072;

    public static final int yoda_toolbar_title = 2131365073;

    public static final int yoda_voice_choose_other_type = 2131365074;

    public static final int yoda_webview_container = 2131365075;

    static {
        // This is the field's only assignment and runs during class initialisation, so every later
        // read sees 2131362462; callers load the field rather than carrying a copy of the number.
        dev_kit_tag_id = 2131362462;
    }

    /**
     * Private and empty, so no code outside the class can create an instance.
     */
    private ResourceIds() {
    }
}
