/*
 * Defines a table of named int constants and nothing else: it has no methods, no mutable state,
 * and no instance can be made. Most fields are compile-time constants set from int literals, so
 * javac copies their values straight into any class that reads them, and later edits here reach
 * those classes only when they are recompiled. Six fields are blank finals that get their values
 * in the static initializer at the end. Reads of those six go through the field at run time and
 * first make the JVM initialize IdRes. Neighbouring fields usually hold nearby values, but the
 * numbers are not consecutive, so no value should be computed from another.
 */
package com.dianping.ad;

/**
 * Declared final so no subclass can be made. With the private constructor, fields can be reached
 * only through the class name, as in IdRes.ALT.
 */
public final class IdRes {

    /**
     * Private and empty, so no code outside the class can create an instance. Nothing inside calls
     * it, and since every field is static, an instance would carry no data anyway.
     */
    private IdRes() {
    }

    /**
     * Holds 2131361793, the smallest value in the class. The largest, yoda_webview_container at
     * 2131365075, lies 3282 above it, so the whole set spans a narrow band far below
     * Integer.MAX_VALUE.
     */
    public static final int ALT = 2131361793;

    /**
     * CTRL (2131361799) sits 6 above ALT (2131361793), an example of the gaps between neighbouring
     * values. Code that steps from one field to the next by adding 1 would land on a number that
     * no field here holds.
     */
    public static final int CTRL = 2131361799;

    /**
     * FILL and the lower-case fill further down are separate fields because Java names are
     * case-sensitive. FILL is 2131361800 and fill is 2131362628, so getting the case wrong in a
     * reference silently yields a different number rather than a compile error.
     */
    public static final int FILL = 2131361800;

    /**
     * FUNCTION follows FILL by exactly one (2131361800 to 2131361801), while META, two lines down,
     * jumps by two to 2131361803. Whether neighbours are contiguous has to be checked case by
     * case.
     */
    public static final int FUNCTION = 2131361801;

    public static final int META = 2131361803;

    public static final int SHIFT = 2131361807;

    /**
     * STROKE (2131361808) and SYM (2131361809) are contiguous. The next field, ab_container, is
     * 2131361813, four above SYM.
     */
    public static final int STROKE = 2131361808;

    public static final int SYM = 2131361809;

    public static final int ab_container = 2131361813;

    /**
     * abtest_container is 2131361815, and the four abtest fields after it run from 2131361816
     * through 2131361819 without gaps. Within this small group each value is the previous plus
     * one, but nothing in the code enforces that if values are edited.
     */
    public static final int abtest_container = 2131361815;

    public static final int abtest_name = 2131361816;

    public static final int abtest_spinner = 2131361817;

    public static final int abtest_strategy = 2131361818;

    public static final int abtest_title = 2131361819;

    /**
     * The four accessibility fields take 2131361820 to 2131361823 in sequence. Each is a separate
     * literal, so changing one does not shift the others.
     */
    public static final int accessibility_actions = 2131361820;

    public static final int accessibility_hint = 2131361821;

    public static final int accessibility_label = 2131361822;

    public static final int accessibility_role = 2131361823;

    public static final int account_login = 2131361827;

    /**
     * action0 is 2131361828 while action_bar is 2131361830, and no field here holds 2131361829
     * between them. Comparisons must therefore use the named constants rather than arithmetic on
     * them.
     */
    public static final int action0 = 2131361828;

    /**
     * action_bar through action_bar_title run from 2131361830 to 2131361836 without a gap.
     * action_container, at 2131361838, then skips one value.
     */
    public static final int action_bar = 2131361830;

    public static final int action_bar_activity_content = 2131361831;

    public static final int action_bar_container = 2131361832;

    public static final int action_bar_root = 2131361833;

    public static final int action_bar_spinner = 2131361834;

    public static final int action_bar_subtitle = 2131361835;

    public static final int action_bar_title = 2131361836;

    /**
     * action_container (2131361838) and action_context_bar (2131361839) differ by one. As
     * compile-time constants both can appear as case labels in a switch over an int, and two
     * labels with equal values in one switch would fail compilation.
     */
    public static final int action_container = 2131361838;

    public static final int action_context_bar = 2131361839;

    public static final int action_divider = 2131361841;

    public static final int action_image = 2131361844;

    public static final int action_menu_divider = 2131361845;

    public static final int action_menu_presenter = 2131361846;

    /**
     * action_mode_bar, action_mode_bar_stub and action_mode_close_button hold 2131361847 to
     * 2131361849. action_menu_divider and action_menu_presenter, just above, take 2131361845 and
     * 2131361846.
     */
    public static final int action_mode_bar = 2131361847;

    public static final int action_mode_bar_stub = 2131361848;

    public static final int action_mode_close_button = 2131361849;

    /**
     * action_share and action_text are 2131361851 and 2131361852. Because literals are inlined, a
     * caller compiled against these values keeps them even if this class is later rebuilt with
     * different numbers.
     */
    public static final int action_share = 2131361851;

    public static final int action_text = 2131361852;

    public static final int actionbar_container = 2131361855;

    public static final int actions = 2131361856;

    public static final int activity_chooser_view_content = 2131361857;

    public static final int activity_page_performance = 2131361859;

    public static final int activity_performance = 2131361860;

    /**
     * activity_root holds 2131361861, and the static initializer assigns 2131361862 and 2131361863
     * to the two fields just below. Literal and blank-final fields therefore interleave in value
     * even though they get their values at different times.
     */
    public static final int activity_root = 2131361861;

    /**
     * Declared without an initializer, so it is a blank final that the static block at the end
     * must assign exactly once. Leaving that assignment out, or adding an initializer here while
     * keeping it, stops compilation. Its value, 2131361862, is not a constant expression, so it
     * cannot be used as a switch case label or an annotation value.
     */
    public static final int ad_container_body;

    /**
     * Same blank-final form as ad_container_body; the static block gives it 2131361863. Any class
     * reading it fetches the field at run time, which first runs IdRes initialization, so a
     * changed value here reaches callers without recompiling them.
     */
    public static final int ad_container_content;

    /**
     * adapter_cell_tag_id (2131361864) resumes literal initialization right after the two blank
     * finals, one above ad_container_content's 2131361863.
     */
    public static final int adapter_cell_tag_id = 2131361864;

    /**
     * add is 2131361865 and adjust jumps to 2131361868. The adjust_credit fields then run from
     * 2131361869 to 2131361871.
     */
    public static final int add = 2131361865;

    public static final int adjust = 2131361868;

    public static final int adjust_credit_checkbox = 2131361869;

    public static final int adjust_credit_new = 2131361870;

    public static final int adjust_credit_tip = 2131361871;

    public static final int advancedModeOff = 2131361874;

    public static final int agent = 2131361875;

    public static final int agent_class = 2131361876;

    /**
     * agentmap_item_agent_classname (2131361877) and agentmap_item_agentkey (2131361878) are
     * consecutive. agree_tv, at 2131361880, skips one value.
     */
    public static final int agentmap_item_agent_classname = 2131361877;

    public static final int agentmap_item_agentkey = 2131361878;

    public static final int agree_tv = 2131361880;

    public static final int agreement_container = 2131361882;

    public static final int agreement_name = 2131361883;

    public static final int agreement_prefix = 2131361884;

    /**
     * alertTitle (2131361886) and alert_btn1 (2131361887) are distinct fields despite sharing a
     * prefix. The camel-case name is listed first and holds the lower value.
     */
    public static final int alertTitle = 2131361886;

    /**
     * alert_btn1 and alert_btn2 are 2131361887 and 2131361888. Both the numeric suffix and the
     * value rise by one, but the suffix is part of the name and is not derived from the value.
     */
    public static final int alert_btn1 = 2131361887;

    public static final int alert_btn2 = 2131361888;

    public static final int alert_button_container = 2131361889;

    public static final int alert_container = 2131361891;

    public static final int alert_content = 2131361892;

    /**
     * alert_divider (2131361893) and alert_divider_h (2131361894) are separate constants one
     * apart; neither is computed from the other.
     */
    public static final int alert_divider = 2131361893;

    public static final int alert_divider_h = 2131361894;

    public static final int alert_title = 2131361895;

    public static final int all = 2131361898;

    public static final int all_guard_layout = 2131361900;

    public static final int allcorner = 2131361901;

    public static final int always = 2131361903;

    public static final int always_light_on = 2131361904;

    public static final int anim_icon = 2131361905;

    /**
     * Another blank final, assigned 2131361906 in the static block, which falls between anim_icon
     * at 2131361905 and arrow at 2131361918. A read made while IdRes is still being initialized,
     * for example through a circular initialization chain, would see the default 0 instead.
     */
    public static final int announcelay_head_id;

    public static final int arrow = 2131361918;

    public static final int arrow_wrapper = 2131361919;

    public static final int async = 2131361920;

    /**
     * auto (2131361925) and auto_height_dialog (2131361926) are consecutive, five above async at
     * 2131361920.
     */
    public static final int auto = 2131361925;

    public static final int auto_height_dialog = 2131361926;

    public static final int baby_toolbar_divider = 2131361930;

    public static final int baby_toolbar_icon_image = 2131361931;

    public static final int baby_toolbar_icon_text = 2131361932;

    /**
     * back and back_btn take 2131361933 and 2131361934, and background and backward follow at
     * 2131361935 and 2131361936, a run of four.
     */
    public static final int back = 2131361933;

    public static final int back_btn = 2131361934;

    public static final int background = 2131361935;

    public static final int backward = 2131361936;

    /**
     * bank_container (2131361941) through bank_name (2131361948) share a prefix but not a
     * contiguous range: bank_icon is 2131361943 and bank_limit jumps to 2131361946.
     */
    public static final int bank_container = 2131361941;

    public static final int bank_desc = 2131361942;

    public static final int bank_icon = 2131361943;

    public static final int bank_limit = 2131361946;

    public static final int bank_list = 2131361947;

    public static final int bank_name = 2131361948;

    public static final int bank_tips = 2131361951;

    public static final int bankinfo_container = 2131361954;

    public static final int bankinfo_container_up_divider = 2131361955;

    public static final int bankinfo_edittext = 2131361956;

    public static final int bankinfo_title = 2131361957;

    /**
     * The six banklist credit and debit fields run from 2131361959 to 2131361964 with no gap. The
     * three divider fields follow at 2131361965 to 2131361967.
     */
    public static final int banklist_credit_checkbox = 2131361959;

    public static final int banklist_credit_container = 2131361960;

    public static final int banklist_credit_desc = 2131361961;

    public static final int banklist_debit_checkbox = 2131361962;

    public static final int banklist_debit_container = 2131361963;

    public static final int banklist_debit_desc = 2131361964;

    public static final int banklist_divider = 2131361965;

    public static final int banklist_divider__bottom = 2131361966;

    public static final int banklist_mid_divider = 2131361967;

    /**
     * Blank final set to 2131361970 in the static block, two below barcode_1d (2131361972). Like
     * the others assigned there, reading it from another class is a run-time field access rather
     * than an inlined number.
     */
    public static final int banner_pager_layout;

    /**
     * barcode_1d and barcode_2d are 2131361972 and 2131361973; the digits in their names have no
     * link to the values.
     */
    public static final int barcode_1d = 2131361972;

    public static final int barcode_2d = 2131361973;

    public static final int barcode_back = 2131361974;

    public static final int barcode_bigger = 2131361975;

    public static final int barcode_container = 2131361976;

    public static final int barcode_header = 2131361978;

    public static final int barcode_overview = 2131361982;

    public static final int barrier = 2131361988;

    public static final int basic = 2131361990;

    public static final int basic_clear = 2131361991;

    public static final int basic_title = 2131361992;

    public static final int beginning = 2131361993;

    /**
     * bind_phone_title is 2131362007, fourteen above beginning at 2131361993, one of the wider
     * jumps between neighbours.
     */
    public static final int bind_phone_title = 2131362007;

    public static final int bindcard_text = 2131362008;

    public static final int black_color = 2131362009;

    public static final int block_name = 2131362010;

    public static final int block_name_container = 2131362011;

    public static final int block_name_divider = 2131362012;

    public static final int block_title = 2131362013;

    public static final int blocking = 2131362014;

    public static final int bold = 2131362016;

    public static final int both = 2131362017;

    public static final int bottom = 2131362018;

    /**
     * The five bottomInfo fields occupy 2131362019 to 2131362023 consecutively and come before
     * bottom_layout (2131362027). An upper-case letter sorts before an underscore in character
     * order, which matches where they are listed.
     */
    public static final int bottomInfo_endType = 2131362019;

    public static final int bottomInfo_needAutoOffset = 2131362020;

    public static final int bottomInfo_offset = 2131362021;

    public static final int bottomInfo_startType = 2131362022;

    public static final int bottomInfo_switch = 2131362023;

    public static final int bottom_layout = 2131362027;

    public static final int bottom_operation = 2131362037;

    public static final int bottom_tip = 2131362040;

    public static final int bottom_view = 2131362041;

    /**
     * btn (2131362044), btnClose (2131362045) and btn_back (2131362046) are three distinct fields.
     * Names that differ only in case or separators still map to different numbers.
     */
    public static final int btn = 2131362044;

    public static final int btnClose = 2131362045;

    public static final int btn_back = 2131362046;

    public static final int btn_background = 2131362047;

    public static final int btn_cancel = 2131362048;

    /**
     * btn_cashier_pay_confirm is 2131362051. The btn fields from here to btn_video_record
     * (2131362106) spread over 55 values with irregular gaps.
     */
    public static final int btn_cashier_pay_confirm = 2131362051;

    public static final int btn_close = 2131362057;

    public static final int btn_confirm = 2131362061;

    public static final int btn_delete = 2131362063;

    public static final int btn_download_in_bg = 2131362069;

    public static final int btn_flicker = 2131362072;

    public static final int btn_more = 2131362079;

    public static final int btn_ok = 2131362082;

    public static final int btn_preview = 2131362088;

    public static final int btn_refresh = 2131362089;

    public static final int btn_start_verify = 2131362102;

    public static final int btn_user_protocol = 2131362105;

    public static final int btn_video_record = 2131362106;

    public static final int bu_name_tv = 2131362109;

    public static final int business_info_money = 2131362118;

    public static final int button = 2131362121;

    public static final int buttonPanel = 2131362123;

    public static final int button_container = 2131362126;

    /**
     * button_ll, button_lr, button_rl and button_rr hold 2131362128 to 2131362131 in that order.
     */
    public static final int button_ll = 2131362128;

    public static final int button_lr = 2131362129;

    public static final int button_rl = 2131362130;

    public static final int button_rr = 2131362131;

    /**
     * cache_file, cache_interval and cache_size are 2131362134 to 2131362136. camera then jumps to
     * 2131362160, 24 higher.
     */
    public static final int cache_file = 2131362134;

    public static final int cache_interval = 2131362135;

    public static final int cache_size = 2131362136;

    public static final int camera = 2131362160;

    public static final int cancel = 2131362166;

    public static final int cancel_action = 2131362167;

    public static final int cancel_button = 2131362168;

    /**
     * cashier_content_layout is 2131362198 and cashier_no_remaining_time is 2131362210, a gap of
     * twelve. After that the cashier fields climb unevenly to 2131362216.
     */
    public static final int cashier_content_layout = 2131362198;

    public static final int cashier_no_remaining_time = 2131362210;

    public static final int cashier_pay_icon = 2131362211;

    public static final int cashier_remaining_time_txt = 2131362214;

    public static final int cashier_remaining_time_value = 2131362215;

    public static final int cashier_scroll_layout = 2131362216;

    /**
     * cellBottomLineOffset (2131362234) and cellTopLineOffset (2131362235) are followed by five
     * cell_ fields at 2131362236 to 2131362240, an unbroken run of seven values.
     */
    public static final int cellBottomLineOffset = 2131362234;

    public static final int cellTopLineOffset = 2131362235;

    public static final int cell_empty = 2131362236;

    public static final int cell_error = 2131362237;

    public static final int cell_loading = 2131362238;

    public static final int cell_more_error = 2131362239;

    public static final int cell_more_loading = 2131362240;

    /**
     * center through centerTopCrop run from 2131362241 to 2131362245. center_horizontal and
     * center_layout continue at 2131362246 and 2131362247, but center_vertical is 2131362250.
     */
    public static final int center = 2131362241;

    public static final int centerBottomCrop = 2131362242;

    public static final int centerCrop = 2131362243;

    public static final int centerInside = 2131362244;

    public static final int centerTopCrop = 2131362245;

    public static final int center_horizontal = 2131362246;

    public static final int center_layout = 2131362247;

    public static final int center_vertical = 2131362250;

    public static final int chains = 2131362251;

    /**
     * check (2131362269) has no link in value to uncheck (2131364782) further down; the two are
     * independent literals.
     */
    public static final int check = 2131362269;

    public static final int check_bank_limit = 2131362270;

    public static final int checkbox = 2131362274;

    public static final int checkbox_wrapper = 2131362275;

    public static final int china_mobile = 2131362282;

    public static final int choose_pay_type_container = 2131362284;

    public static final int chronometer = 2131362285;

    public static final int ckb_cashier_pay_check = 2131362289;

    public static final int clear_code = 2131362292;

    public static final int clear_title = 2131362293;

    public static final int clip_horizontal = 2131362295;

    public static final int clip_vertical = 2131362296;

    /**
     * close (2131362297) and close_btn (2131362299) are literal constants, while close_button, two
     * lines down, is a blank final. Names that look alike can therefore behave differently at
     * compile time.
     */
    public static final int close = 2131362297;

    public static final int close_btn = 2131362299;

    /**
     * Blank final given 2131362300 in the static block, exactly between close_btn (2131362299) and
     * close_button_layout (2131362301). Because it is not a constant expression, code such as case
     * IdRes.close_button: does not compile, while case IdRes.close_btn: does.
     */
    public static final int close_button;

    public static final int close_button_layout = 2131362301;

    public static final int close_display = 2131362303;

    public static final int collapseActionView = 2131362305;

    public static final int colon_between_hour_and_min = 2131362306;

    public static final int comment = 2131362314;

    public static final int confirm = 2131362329;

    public static final int confirm__num_button = 2131362330;

    public static final int confirm_btn = 2131362331;

    /**
     * container, container_button and the two message containers form a run from 2131362334 to
     * 2131362337.
     */
    public static final int container = 2131362334;

    public static final int container_button = 2131362335;

    public static final int container_main_message = 2131362336;

    public static final int container_sub_message = 2131362337;

    public static final int contaner = 2131362338;

    /**
     * content (2131362339) and contentPanel (2131362340) are consecutive. content_view, at
     * 2131362349, closes the group after several values no field holds.
     */
    public static final int content = 2131362339;

    public static final int contentPanel = 2131362340;

    public static final int content_bg = 2131362341;

    public static final int content_container = 2131362342;

    public static final int content_image = 2131362344;

    public static final int content_layout = 2131362345;

    public static final int content_view = 2131362349;

    /**
     * The seven control_panel fields run from 2131362351 to 2131362357 without a gap.
     */
    public static final int control_panel_bottom_layout = 2131362351;

    public static final int control_panel_current_time = 2131362352;

    public static final int control_panel_fullscreen_icon = 2131362353;

    public static final int control_panel_seekbar = 2131362354;

    public static final int control_panel_start_pause_icon = 2131362355;

    public static final int control_panel_total_time = 2131362356;

    public static final int control_panel_volumn_icon = 2131362357;

    public static final int coordinator = 2131362358;

    public static final int count = 2131362360;

    public static final int credit_container = 2131362366;

    public static final int credit_disable_desc = 2131362367;

    public static final int credit_text1 = 2131362377;

    public static final int credit_text2 = 2131362378;

    public static final int credit_text3 = 2131362379;

    public static final int current = 2131362381;

    public static final int custom = 2131362382;

    public static final int customNavigationBar = 2131362383;

    public static final int customPanel = 2131362384;

    /**
     * datePicker_cancel and datePicker_confirm are 2131362390 and 2131362391.
     */
    public static final int datePicker_cancel = 2131362390;

    public static final int datePicker_confirm = 2131362391;

    /**
     * day, day_char, day_container and days run from 2131362393 to 2131362396. day and days are
     * different fields, one letter apart in name and 3 apart in value.
     */
    public static final int day = 2131362393;

    public static final int day_char = 2131362394;

    public static final int day_container = 2131362395;

    public static final int days = 2131362396;

    public static final int deal_flipper_count = 2131362407;

    public static final int deal_info_header_title_ll = 2131362408;

    public static final int deal_photo_mask = 2131362409;

    /**
     * debug_backBtn is 2131362410 and debug_cancelBtn is 2131362415. The debug fields reach
     * debug_title_layout at 2131362428.
     */
    public static final int debug_backBtn = 2131362410;

    public static final int debug_cancelBtn = 2131362415;

    public static final int debug_clearBtn = 2131362416;

    public static final int debug_recyclerview = 2131362419;

    public static final int debug_searchBtn = 2131362420;

    public static final int debug_search_content = 2131362421;

    public static final int debug_search_edit = 2131362422;

    public static final int debug_search_lay = 2131362423;

    public static final int debug_search_layout = 2131362424;

    public static final int debug_spinner = 2131362425;

    public static final int debug_title = 2131362427;

    public static final int debug_title_layout = 2131362428;

    /**
     * decor_content_parent (2131362437) jumps nine past debug_title_layout (2131362428).
     */
    public static final int decor_content_parent = 2131362437;

    public static final int default_activity_button = 2131362444;

    public static final int default_mode = 2131362445;

    public static final int delete = 2131362446;

    public static final int desc = 2131362450;

    public static final int description = 2131362453;

    public static final int design_bottom_sheet = 2131362454;

    public static final int design_menu_item_action_area = 2131362455;

    public static final int design_menu_item_action_area_stub = 2131362456;

    public static final int design_menu_item_text = 2131362457;

    public static final int design_navigation_view = 2131362458;

    public static final int dev_kit_tag_id = 2131362462;

    public static final int device = 2131362464;

    /**
     * The diagnostic fields start at 2131362467 and reach diagnostic_start at 2131362474, with no
     * field holding 2131362469.
     */
    public static final int diagnostic_complete_btn = 2131362467;

    public static final int diagnostic_complete_txt = 2131362468;

    public static final int diagnostic_doing = 2131362470;

    public static final int diagnostic_hint = 2131362471;

    public static final int diagnostic_main = 2131362472;

    public static final int diagnostic_progressbar = 2131362473;

    public static final int diagnostic_start = 2131362474;

    public static final int dialog_bg = 2131362482;

    public static final int dialog_close = 2131362483;

    public static final int dialog_title = 2131362488;

    public static final int dialog_view = 2131362489;

    public static final int dimensions = 2131362490;

    public static final int direct = 2131362491;

    public static final int disableHome = 2131362492;

    public static final int disabled = 2131362493;

    public static final int discount_labels = 2131362497;

    public static final int display_layout = 2131362498;

    public static final int display_num_layout = 2131362499;

    public static final int display_pic = 2131362500;

    public static final int display_title = 2131362501;

    /**
     * divider, divider1 and divider2 are 2131362502 to 2131362504, so the bare divider is one
     * lower than divider1.
     */
    public static final int divider = 2131362502;

    public static final int divider1 = 2131362503;

    public static final int divider2 = 2131362504;

    public static final int divider_down = 2131362505;

    public static final int divider_image_view = 2131362506;

    public static final int divider_up = 2131362507;

    public static final int done = 2131362516;

    public static final int dont_change = 2131362517;

    /**
     * The five download fields hold 2131362520 to 2131362524 consecutively. Each name is a
     * separate constant and none is built from the others.
     */
    public static final int download_imediately_and_autoplay = 2131362520;

    public static final int download_imediately_and_play_when_click = 2131362521;

    public static final int download_imediately_in_wifi_and_autoplay = 2131362522;

    public static final int download_imediately_in_wifi_and_play_when_click = 2131362523;

    public static final int download_when_click_and_autoplay = 2131362524;

    public static final int downtoup = 2131362525;

    public static final int dper = 2131362526;

    public static final int dtanalytic_tag_click = 2131362530;

    public static final int dtanalytic_tag_view = 2131362531;

    public static final int duration = 2131362532;

    public static final int dynamicBaseStyleTag = 2131362533;

    public static final int dynamicCode = 2131362534;

    public static final int dynamic_account = 2131362535;

    public static final int dynamic_checkbox = 2131362537;

    public static final int dynamic_verify = 2131362539;

    /**
     * edit (2131362540) through edit_textview_count (2131362551) form an unbroken run of twelve
     * values.
     */
    public static final int edit = 2131362540;

    public static final int edit_add = 2131362541;

    public static final int edit_count_layer = 2131362542;

    public static final int edit_edittext_count = 2131362543;

    public static final int edit_input = 2131362544;

    public static final int edit_layer = 2131362545;

    public static final int edit_password = 2131362546;

    public static final int edit_query = 2131362547;

    public static final int edit_sub = 2131362548;

    public static final int edit_text = 2131362549;

    public static final int edit_text_view = 2131362550;

    public static final int edit_textview_count = 2131362551;

    public static final int email = 2131362560;

    public static final int empty_tab_container = 2131362562;

    public static final int empty_tab_image = 2131362563;

    public static final int empty_text = 2131362564;

    public static final int end = 2131362570;

    public static final int end_padder = 2131362571;

    public static final int enterAlways = 2131362573;

    public static final int enterAlwaysCollapsed = 2131362574;

    /**
     * error (2131362575) and error_bad (2131362577) skip one value, and error_info jumps to
     * 2131362580.
     */
    public static final int error = 2131362575;

    public static final int error_bad = 2131362577;

    public static final int error_info = 2131362580;

    public static final int error_message = 2131362581;

    public static final int error_msg = 2131362582;

    public static final int error_text_bad = 2131362583;

    public static final int error_tip = 2131362584;

    /**
     * The twelve eunomia fields fill 2131362599 to 2131362610 without a gap.
     */
    public static final int eunomia_clear_container = 2131362599;

    public static final int eunomia_clear_header = 2131362600;

    public static final int eunomia_item_edit_text = 2131362601;

    public static final int eunomia_item_text_view = 2131362602;

    public static final int eunomia_module_container = 2131362603;

    public static final int eunomia_module_header = 2131362604;

    public static final int eunomia_other_container = 2131362605;

    public static final int eunomia_other_header = 2131362606;

    public static final int eunomia_request_container = 2131362607;

    public static final int eunomia_request_header = 2131362608;

    public static final int eunomia_template_container = 2131362609;

    public static final int eunomia_template_header = 2131362610;

    public static final int exitUntilCollapsed = 2131362612;

    public static final int expand_activities_button = 2131362613;

    public static final int expand_arrow = 2131362614;

    public static final int expand_hint = 2131362615;

    public static final int expanded_menu = 2131362616;

    public static final int extra_key = 2131362618;

    public static final int extra_key_value = 2131362619;

    public static final int ffwd = 2131362626;

    /**
     * fill, the lower-case namesake of FILL, is 2131362628. fill_horizontal and fill_vertical
     * follow at 2131362629 and 2131362630.
     */
    public static final int fill = 2131362628;

    public static final int fill_horizontal = 2131362629;

    public static final int fill_vertical = 2131362630;

    public static final int fingerprint_divider = 2131362632;

    public static final int fingerprint_pay_container = 2131362633;

    public static final int fingerprint_pay_desc = 2131362634;

    public static final int fingerprint_pay_go_to_psw = 2131362635;

    public static final int fingerprint_pay_icon = 2131362637;

    public static final int fingerprint_pay_tip = 2131362639;

    public static final int finish_btn = 2131362643;

    /**
     * fitCenter, fitEnd, fitStart, fitX and fitXY run from 2131362647 to 2131362651. fitX and
     * fitXY are distinct names with adjacent values.
     */
    public static final int fitCenter = 2131362647;

    public static final int fitEnd = 2131362648;

    public static final int fitStart = 2131362649;

    public static final int fitX = 2131362650;

    public static final int fitXY = 2131362651;

    public static final int fixed = 2131362652;

    public static final int fl_inner = 2131362658;

    public static final int floatcover_layout = 2131362666;

    public static final int focus_count = 2131362668;

    public static final int footerGapHeight = 2131362669;

    public static final int forever = 2131362671;

    public static final int forget_psw = 2131362672;

    public static final int forward = 2131362673;

    public static final int fps_view = 2131362674;

    public static final int fragment = 2131362675;

    public static final int fragment_container = 2131362676;

    public static final int fragment_container_identify = 2131362677;

    public static final int fullSize = 2131362684;

    public static final int function_btn = 2131362686;

    public static final int gc_action_bar_btn_tag = 2131362689;

    public static final int getCode = 2131362695;

    public static final int ghost_view = 2131362696;

    public static final int gone = 2131362700;

    public static final int goto_next = 2131362702;

    public static final int gprs_reminder_btn = 2131362703;

    public static final int gprs_reminder_text = 2131362704;

    public static final int gray_color = 2131362705;

    public static final int gridview = 2131362708;

    public static final int groups = 2131362713;

    public static final int guide_agreement = 2131362714;

    public static final int guide_agreement_tip = 2131362717;

    public static final int guide_cancel = 2131362718;

    public static final int guide_description = 2131362721;

    public static final int guide_img = 2131362723;

    public static final int guide_open = 2131362728;

    public static final int guide_title = 2131362731;

    public static final int head = 2131362733;

    public static final int header = 2131362735;

    public static final int headerGapHeight = 2131362736;

    public static final int header_divider_up = 2131362737;

    public static final int header_layout = 2131362738;

    public static final int header_tv = 2131362739;

    public static final int hellopay_verify_container = 2131362743;

    public static final int hide_all_other = 2131362747;

    public static final int hide_and_display_next = 2131362748;

    public static final int home = 2131362749;

    public static final int homeAsUp = 2131362750;

    public static final int horizontal = 2131362751;

    /**
     * hour, hour_char and hours run from 2131362761 to 2131362763.
     */
    public static final int hour = 2131362761;

    public static final int hour_char = 2131362762;

    public static final int hours = 2131362763;

    public static final int hover_type_tag_id = 2131362764;

    public static final int icon = 2131362766;

    public static final int icon_group = 2131362775;

    public static final int icon_search = 2131362779;

    public static final int icon_state = 2131362781;

    /**
     * The four id_picasso fields are 2131362787 to 2131362790, and id_spacing_extra follows at
     * 2131362791.
     */
    public static final int id_picasso_index = 2131362787;

    public static final int id_picasso_inputaccessory = 2131362788;

    public static final int id_picasso_inputview = 2131362789;

    public static final int id_picasso_model = 2131362790;

    public static final int id_spacing_extra = 2131362791;

    public static final int identify_verify_image = 2131362797;

    public static final int identify_verify_name = 2131362798;

    public static final int ifRoom = 2131362801;

    public static final int image = 2131362806;

    /**
     * imageView and imageView2 are 2131362807 and 2131362808, and image is one lower at
     * 2131362806.
     */
    public static final int imageView = 2131362807;

    public static final int imageView2 = 2131362808;

    public static final int image_count = 2131362809;

    public static final int image_title = 2131362810;

    public static final int img = 2131362816;

    public static final int immediately_light_off = 2131362830;

    public static final int indicator = 2131362834;

    public static final int indistinct_error_message = 2131362835;

    public static final int info = 2131362836;

    public static final int inside_right_warning = 2131362858;

    public static final int invisible = 2131362878;

    public static final int is_selected = 2131362883;

    public static final int italic = 2131362884;

    /**
     * The eight item fields from itemArrow to itemTitle run from 2131362885 to 2131362892. The
     * lower-case item_ fields continue without a break from 2131362893 to 2131362908, sixteen more
     * values.
     */
    public static final int itemArrow = 2131362885;

    public static final int itemCheckBox = 2131362886;

    public static final int itemCount = 2131362887;

    public static final int itemInput = 2131362888;

    public static final int itemRight1stPic = 2131362889;

    public static final int itemRight2ndPic = 2131362890;

    public static final int itemSubTitle = 2131362891;

    public static final int itemTitle = 2131362892;

    public static final int item_click_tag_data_id = 2131362893;

    public static final int item_click_tag_key_id = 2131362894;

    public static final int item_container = 2131362895;

    public static final int item_icon = 2131362896;

    public static final int item_list = 2131362897;

    public static final int item_longclick_tag_data_id = 2131362898;

    public static final int item_longclick_tag_key_id = 2131362899;

    public static final int item_msg = 2131362900;

    public static final int item_msg_container = 2131362901;

    public static final int item_parent = 2131362902;

    public static final int item_select = 2131362903;

    public static final int item_status_info = 2131362904;

    public static final int item_textview = 2131362905;

    public static final int item_touch_helper_previous_elevation = 2131362906;

    public static final int item_type = 2131362907;

    public static final int item_view = 2131362908;

    public static final int iv_address_icon = 2131362913;

    public static final int iv_arrow = 2131362915;

    public static final int iv_back = 2131362919;

    public static final int iv_flashlight = 2131362939;

    public static final int iv_location = 2131362949;

    public static final int iv_pager = 2131362958;

    public static final int iv_photo = 2131362961;

    public static final int iv_search_icon = 2131362966;

    public static final int iv_titans_title_content = 2131362971;

    /**
     * iv_title_shadow (2131362972) and iv_titleshadow (2131362973) differ only by an underscore
     * and are separate constants one apart.
     */
    public static final int iv_title_shadow = 2131362972;

    public static final int iv_titleshadow = 2131362973;

    public static final int key = 2131362984;

    public static final int keyPointSeekBar = 2131362985;

    public static final int key_value = 2131362986;

    public static final int keyboard_view = 2131362988;

    public static final int label = 2131362990;

    public static final int label_container = 2131362991;

    public static final int label_layout = 2131362992;

    /**
     * largeLabel is 2131362995, while smallLabel, which shares the suffix, is 2131364224. Similar
     * names do not imply related numbers.
     */
    public static final int largeLabel = 2131362995;

    public static final int largetext = 2131362997;

    public static final int lay_navigator = 2131363001;

    public static final int lay_title_bar = 2131363002;

    public static final int lay_web_parent = 2131363003;

    public static final int layer_show_schedule = 2131363004;

    public static final int layout_business_info = 2131363007;

    public static final int layout_cashier_remaining_time = 2131363010;

    public static final int layout_container = 2131363011;

    public static final int layout_extra = 2131363012;

    public static final int layout_key = 2131363013;

    public static final int layout_webview = 2131363019;

    public static final int left = 2131363020;

    public static final int left_container = 2131363025;

    public static final int leftbottom = 2131363029;

    public static final int lefttop = 2131363030;

    public static final int light_on_temporarily = 2131363032;

    /**
     * line1 is 2131363034 and line3 is 2131363035: the names skip a digit but the values are
     * consecutive.
     */
    public static final int line1 = 2131363034;

    public static final int line3 = 2131363035;

    public static final int linearLayout = 2131363036;

    public static final int list = 2131363038;

    public static final int listMode = 2131363039;

    public static final int list_alpha_bar = 2131363042;

    public static final int list_item = 2131363043;

    public static final int list_section_header = 2131363044;

    public static final int list_view = 2131363045;

    public static final int listview_header_background = 2131363047;

    public static final int listview_header_content = 2131363048;

    public static final int listview_header_hint_textview = 2131363049;

    public static final int listview_header_image = 2131363050;

    public static final int listview_header_text = 2131363051;

    public static final int listview_item = 2131363052;

    public static final int live_float_window_pusher_view = 2131363053;

    public static final int live_float_window_view = 2131363054;

    public static final int live_pre_play_view = 2131363055;

    public static final int ll_content = 2131363071;

    /**
     * ll_tab1 and ll_tab2 are 2131363123 and 2131363124.
     */
    public static final int ll_tab1 = 2131363123;

    public static final int ll_tab2 = 2131363124;

    public static final int ll_title = 2131363126;

    public static final int load_data_view = 2131363137;

    public static final int load_image_flag = 2131363138;

    public static final int loading = 2131363140;

    public static final int loading_view = 2131363143;

    public static final int login = 2131363148;

    public static final int login_button = 2131363149;

    public static final int login_question = 2131363152;

    public static final int logo_iv = 2131363153;

    public static final int loopForever = 2131363154;

    public static final int lottie_layer_name = 2131363159;

    public static final int main_message = 2131363167;

    public static final int mask = 2131363181;

    public static final int masked = 2131363183;

    public static final int media_actions = 2131363209;

    public static final int mediacontroller_progress = 2131363210;

    public static final int menu = 2131363216;

    public static final int menu_icon = 2131363221;

    public static final int menu_root = 2131363223;

    public static final int menu_title = 2131363224;

    public static final int message = 2131363227;

    public static final int middle = 2131363234;

    public static final int middle_divder_line = 2131363235;

    public static final int mil_container = 2131363236;

    public static final int mini = 2131363237;

    public static final int minus_label = 2131363239;

    public static final int minute = 2131363240;

    public static final int minute_point = 2131363241;

    public static final int mobile_edittext = 2131363243;

    public static final int mode_forever = 2131363246;

    public static final int mode_once = 2131363247;

    public static final int module = 2131363249;

    public static final int module_edit = 2131363250;

    public static final int module_expend = 2131363251;

    public static final int module_list = 2131363252;

    public static final int module_name = 2131363253;

    public static final int module_path = 2131363254;

    public static final int module_path_value = 2131363255;

    public static final int module_search = 2131363256;

    public static final int money_label = 2131363257;

    /**
     * more (2131363259) and mpay_agreements_layout (2131363419) are 160 apart, one of the largest
     * gaps between adjacent fields in the listing.
     */
    public static final int more = 2131363259;

    public static final int mpay_agreements_layout = 2131363419;

    public static final int mpay_bindcard_layout = 2131363420;

    public static final int mrn_dev_kit_tag_id = 2131363434;

    public static final int mrn_dev_kit_tag_layout_change_listener = 2131363435;

    public static final int mrn_module_vcpage = 2131363438;

    public static final int mrn_retry = 2131363439;

    public static final int mtpicasso_view_target = 2131363445;

    public static final int multiline = 2131363446;

    public static final int multiline_all_hint = 2131363447;

    public static final int multiline_comment = 2131363448;

    public static final int multiline_hint = 2131363449;

    public static final int multiline_hint_border = 2131363450;

    public static final int multiply = 2131363451;

    public static final int name = 2131363452;

    public static final int name_and_label_layout = 2131363453;

    public static final int name_label_desc_layout = 2131363455;

    public static final int nav_controller_view_tag = 2131363458;

    /**
     * naviDot is the last blank final, given 2131363459 in the static block.
     * nav_controller_view_tag, just above, holds 2131363458, so the two are adjacent in value even
     * though one is inlined and the other read at run time.
     */
    public static final int naviDot;

    public static final int navigation_header_container = 2131363461;

    public static final int need_bind = 2131363463;

    public static final int negative = 2131363464;

    public static final int negative_button = 2131363466;

    public static final int nestedscrollview = 2131363471;

    public static final int never = 2131363474;

    public static final int next = 2131363475;

    public static final int no_password_adjust_credit = 2131363479;

    public static final int node_select = 2131363480;

    public static final int node_view = 2131363481;

    public static final int none = 2131363482;

    public static final int normal = 2131363483;

    public static final int normal_cell_view = 2131363484;

    public static final int normal_scrollview = 2131363486;

    public static final int notice_layout = 2131363491;

    public static final int notification_background = 2131363494;

    public static final int notification_main_column = 2131363496;

    public static final int notification_main_column_container = 2131363497;

    public static final int now = 2131363498;

    /**
     * num_a, num_bg, num_i and number hold 2131363499 to 2131363502 consecutively.
     */
    public static final int num_a = 2131363499;

    public static final int num_bg = 2131363500;

    public static final int num_i = 2131363501;

    public static final int number = 2131363502;

    /**
     * ok and ok_button are 2131363506 and 2131363507, and oauth_page_progressbar just above is
     * 2131363503.
     */
    public static final int oauth_page_progressbar = 2131363503;

    public static final int ok = 2131363506;

    public static final int ok_button = 2131363507;

    public static final int one_tenth_second = 2131363513;

    public static final int one_tenth_second_point = 2131363514;

    public static final int order_info_container = 2131363529;

    public static final int order_price = 2131363533;

    public static final int origin = 2131363535;

    public static final int origin_price = 2131363536;

    public static final int outside_right_warning = 2131363549;

    public static final int packed = 2131363551;

    public static final int page_bg_layout = 2131363552;

    public static final int page_mask_layout = 2131363554;

    public static final int page_tip = 2131363555;

    public static final int pagecontainer_recyclerview = 2131363556;

    public static final int pager = 2131363557;

    public static final int pager_footer_text_content = 2131363558;

    public static final int pager_header_text_content = 2131363559;

    public static final int pager_header_view = 2131363560;

    public static final int pager_image_footer_arrow = 2131363561;

    public static final int pager_image_header_arrow = 2131363562;

    public static final int pager_malls_nav_dots = 2131363563;

    public static final int panoramicPic = 2131363564;

    public static final int panoramicPicGyroscope = 2131363565;

    public static final int papssport_mobile_scrollview = 2131363566;

    public static final int parallax = 2131363567;

    public static final int parent = 2131363569;

    public static final int parentPanel = 2131363570;

    public static final int parent_layout = 2131363571;

    public static final int parent_matrix = 2131363572;

    /**
     * The passport fields start at 2131363573 and reach 2131363630 with irregular gaps, such as
     * from passport_am_window (2131363578) to passport_center_tips (2131363586).
     */
    public static final int passport_account_center_tips = 2131363573;

    public static final int passport_account_checkbox = 2131363574;

    public static final int passport_account_privacy_tips = 2131363575;

    public static final int passport_account_tips = 2131363576;

    public static final int passport_am_window = 2131363578;

    public static final int passport_center_tips = 2131363586;

    public static final int passport_code_tips = 2131363589;

    public static final int passport_container = 2131363590;

    public static final int passport_country_code = 2131363591;

    public static final int passport_index_account_tip_term_agree = 2131363593;

    public static final int passport_index_inputmobile = 2131363594;

    public static final int passport_index_other = 2131363595;

    public static final int passport_index_tip_term_agree = 2131363596;

    public static final int passport_index_title = 2131363597;

    public static final int passport_mobile_delete = 2131363599;

    public static final int passport_mobile_index = 2131363600;

    public static final int passport_mobile_next = 2131363601;

    public static final int passport_mobile_phone = 2131363606;

    public static final int passport_mobile_privacy_tips = 2131363607;

    public static final int passport_mobile_tips = 2131363609;

    public static final int passport_more_other = 2131363610;

    public static final int passport_more_other_bg = 2131363611;

    public static final int passport_more_other_cancel = 2131363612;

    public static final int passport_more_other_layout = 2131363613;

    public static final int passport_other_container = 2131363614;

    public static final int passport_progress_text = 2131363622;

    public static final int passport_warning_agree = 2131363625;

    public static final int passport_warning_bg = 2131363626;

    public static final int passport_warning_cancel = 2131363627;

    public static final int passport_warning_image = 2131363628;

    public static final int passport_warning_message = 2131363629;

    public static final int passport_warning_title = 2131363630;

    public static final int password = 2131363631;

    /**
     * password0 through password5 hold 2131363632, 2131363634, 2131363636, 2131363638, 2131363640
     * and 2131363642, stepping by two. Here the value for suffix n is 2131363632 + 2n; for
     * password3 that gives 2131363632 + 6 = 2131363638. This pattern is only a fact of these
     * literals, not a rule the code keeps.
     */
    public static final int password0 = 2131363632;

    public static final int password1 = 2131363634;

    public static final int password2 = 2131363636;

    public static final int password3 = 2131363638;

    public static final int password4 = 2131363640;

    public static final int password5 = 2131363642;

    /**
     * password_clean (2131363644) and password_eye_img (2131363645) come two and three above
     * password5.
     */
    public static final int password_clean = 2131363644;

    public static final int password_eye_img = 2131363645;

    public static final int pause = 2131363648;

    public static final int pay = 2131363649;

    /**
     * The five pay__dynastic_view fields hold 2131363650 to 2131363654, and paytype_cancel then
     * jumps 32 to 2131363686.
     */
    public static final int pay__dynastic_view_emptyview = 2131363650;

    public static final int pay__dynastic_view_errorview = 2131363651;

    public static final int pay__dynastic_view_listview = 2131363652;

    public static final int pay__dynastic_view_listviewholder = 2131363653;

    public static final int pay__dynastic_view_progress = 2131363654;

    public static final int paytype_cancel = 2131363686;

    public static final int paytype_list = 2131363687;

    public static final int pb_progress = 2131363688;

    public static final int pcs_nav = 2131363690;

    public static final int percent = 2131363692;

    public static final int percent_count = 2131363693;

    public static final int percent_data = 2131363694;

    public static final int permission_desc_tv = 2131363697;

    public static final int permissionner_item_body = 2131363700;

    public static final int permissionner_item_icon = 2131363701;

    public static final int permissionner_item_title = 2131363702;

    public static final int phone = 2131363703;

    public static final int phone_number = 2131363704;

    public static final int picasso_statistics = 2131363737;

    public static final int picasso_view = 2131363738;

    public static final int picassocache_clear_bt = 2131363739;

    public static final int picassocache_delete = 2131363740;

    public static final int picassocache_js_file_et = 2131363741;

    public static final int picassocache_js_info_tv = 2131363742;

    public static final int picassocache_js_list_view = 2131363743;

    public static final int picassocache_update = 2131363744;

    public static final int pin = 2131363749;

    /**
     * The pioneer fields from pioneer_arrow_image (2131363750) to pioneer_topimage_count
     * (2131363766) form an unbroken run of seventeen values.
     */
    public static final int pioneer_arrow_image = 2131363750;

    public static final int pioneer_basicinfolayout = 2131363751;

    public static final int pioneer_business_area_text = 2131363752;

    public static final int pioneer_extra_container = 2131363753;

    public static final int pioneer_extra_layout = 2131363754;

    public static final int pioneer_extra_text = 2131363755;

    /**
     * pioneer_extra_text2 and pioneer_extra_text3 follow pioneer_extra_text (2131363755) with
     * 2131363756 and 2131363757. Their suffixed values step by one, unlike the password fields,
     * which step by two.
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

    public static final int playForOnce = 2131363768;

    public static final int play_next = 2131363769;

    public static final int play_repeat = 2131363770;

    public static final int play_repeat_parent = 2131363771;

    public static final int player_button = 2131363776;

    public static final int player_image_view = 2131363777;

    public static final int pm_dialog_container = 2131363785;

    public static final int pm_empty_image = 2131363786;

    public static final int pm_empty_text = 2131363787;

    public static final int poi_name = 2131363792;

    public static final int popup_window = 2131363796;

    public static final int popup_window_solid = 2131363797;

    public static final int positive = 2131363799;

    public static final int positive_button = 2131363801;

    public static final int prefix_txt = 2131363805;

    public static final int prev = 2131363808;

    public static final int preview_view = 2131363810;

    public static final int price_container = 2131363812;

    /**
     * progress (2131363817) and progressBar (2131363818) are distinct constants, and the progress
     * fields reach progress_text at 2131363832.
     */
    public static final int progress = 2131363817;

    public static final int progressBar = 2131363818;

    public static final int progress_bar_record_video = 2131363820;

    public static final int progress_circular = 2131363822;

    public static final int progress_container = 2131363823;

    public static final int progress_default_loading = 2131363824;

    public static final int progress_default_loading_logo = 2131363825;

    public static final int progress_horizontal = 2131363826;

    public static final int progress_line = 2131363828;

    public static final int progress_logo = 2131363830;

    public static final int progress_logo_loading = 2131363831;

    public static final int progress_text = 2131363832;

    public static final int project = 2131363833;

    public static final int promotion_detail_text = 2131363837;

    public static final int promotion_festival = 2131363840;

    public static final int properties_label = 2131363847;

    public static final int properties_textview = 2131363848;

    public static final int pullDownFromTop = 2131363851;

    public static final int pullUpFromBottom = 2131363854;

    public static final int pull_to_refresh = 2131363856;

    public static final int pull_to_refresh_frame_image = 2131363857;

    public static final int pull_to_refresh_image = 2131363858;

    public static final int pull_to_refresh_progress = 2131363859;

    public static final int pull_to_refresh_sub_text = 2131363860;

    public static final int pull_to_refresh_text = 2131363861;

    public static final int pullviewpager = 2131363863;

    public static final int pullviewpager_dotview = 2131363864;

    public static final int pullviewpager_imageview = 2131363865;

    public static final int pullviewpager_rightview = 2131363866;

    public static final int pullviewpager_textview = 2131363867;

    /**
     * The push fields run from 2131363868 to 2131363880 with no gaps, thirteen consecutive values.
     */
    public static final int push_big_bigtext_defaultView = 2131363868;

    public static final int push_big_bigview_defaultView = 2131363869;

    public static final int push_big_defaultView = 2131363870;

    public static final int push_big_notification = 2131363871;

    public static final int push_big_notification_content = 2131363872;

    public static final int push_big_notification_date = 2131363873;

    public static final int push_big_notification_icon = 2131363874;

    public static final int push_big_notification_icon2 = 2131363875;

    public static final int push_big_notification_title = 2131363876;

    public static final int push_big_pic_default_Content = 2131363877;

    public static final int push_big_text_notification_area = 2131363878;

    public static final int push_pure_bigview_banner = 2131363879;

    public static final int push_pure_bigview_expanded = 2131363880;

    public static final int pwd_retrieve_web_layout = 2131363883;

    public static final int radio = 2131363910;

    public static final int rating = 2131363920;

    public static final int react_lx_id = 2131363931;

    public static final int react_test_id = 2131363932;

    public static final int read_only_bankinfo_container = 2131363933;

    public static final int readonly_count = 2131363935;

    public static final int readonly_key = 2131363936;

    public static final int readonly_value = 2131363937;

    public static final int real_price = 2131363939;

    public static final int recycle_view = 2131363949;

    public static final int recycler_layout = 2131363951;

    public static final int red_dot = 2131363953;

    public static final int refresh = 2131363954;

    public static final int refresh_header_image = 2131363955;

    public static final int refresh_view_container = 2131363956;

    public static final int refreshing_image = 2131363958;

    public static final int refuse_tv = 2131363959;

    public static final int remain = 2131363963;

    /**
     * The six remain_time fields hold 2131363965 to 2131363970 in hour, minute, second order, with
     * each pair one apart.
     */
    public static final int remain_time_hour1 = 2131363965;

    public static final int remain_time_hour2 = 2131363966;

    public static final int remain_time_min1 = 2131363967;

    public static final int remain_time_min2 = 2131363968;

    public static final int remain_time_sec1 = 2131363969;

    public static final int remain_time_sec2 = 2131363970;

    public static final int remove = 2131363973;

    public static final int resend_code_btn = 2131363974;

    public static final int restart = 2131363979;

    public static final int result = 2131363980;

    public static final int retrieve_password = 2131363981;

    public static final int reverse = 2131363983;

    public static final int rew = 2131363985;

    public static final int rg_schedule_show_date = 2131363988;

    public static final int right = 2131363989;

    public static final int right_arrow = 2131363993;

    public static final int right_btn = 2131363994;

    public static final int right_container = 2131363995;

    public static final int right_icon = 2131363996;

    public static final int right_side = 2131363999;

    public static final int rightbottom = 2131364000;

    public static final int righttop = 2131364001;

    public static final int rl_video_record = 2131364049;

    public static final int rmb_label = 2131364050;

    /**
     * rollingCircleDotView (2131364052) and the four root fields after it run without a gap to
     * root_view at 2131364056.
     */
    public static final int rollingCircleDotView = 2131364052;

    public static final int root = 2131364053;

    public static final int root_container = 2131364054;

    public static final int root_layout = 2131364055;

    public static final int root_view = 2131364056;

    public static final int rotate = 2131364060;

    public static final int rv_bg_layout = 2131364064;

    public static final int rv_mask_layout = 2131364069;

    public static final int rv_photos = 2131364072;

    public static final int safe_keyboard = 2131364075;

    public static final int safe_password = 2131364091;

    public static final int sales_promotion_container = 2131364093;

    public static final int save_image_matrix = 2131364095;

    public static final int save_non_transition_alpha = 2131364097;

    public static final int save_scale_type = 2131364098;

    public static final int scale = 2131364101;

    public static final int schedule_showdates_scroll = 2131364108;

    public static final int score = 2131364109;

    public static final int score_container = 2131364112;

    public static final int score_layout = 2131364113;

    public static final int score_text = 2131364115;

    public static final int screen = 2131364117;

    public static final int screen_share_bg = 2131364118;

    /**
     * scroll (2131364124), scrollView (2131364127), scroll_view (2131364129) and scrollview
     * (2131364131) are four distinct fields. Because the names differ only in case or an
     * underscore, the wrong spelling still compiles and silently yields another number.
     */
    public static final int scroll = 2131364124;

    public static final int scrollIndicatorDown = 2131364125;

    public static final int scrollIndicatorUp = 2131364126;

    public static final int scrollView = 2131364127;

    public static final int scroll_tab_pager = 2131364128;

    public static final int scroll_view = 2131364129;

    public static final int scrollable = 2131364130;

    public static final int scrollview = 2131364131;

    /**
     * The eighteen search fields run from 2131364135 to 2131364152 with no gaps.
     */
    public static final int search_badge = 2131364135;

    public static final int search_bar = 2131364136;

    public static final int search_button = 2131364137;

    public static final int search_clear = 2131364138;

    public static final int search_close_btn = 2131364139;

    public static final int search_content = 2131364140;

    public static final int search_edit = 2131364141;

    public static final int search_edit_frame = 2131364142;

    public static final int search_go_btn = 2131364143;

    public static final int search_icon = 2131364144;

    public static final int search_input = 2131364145;

    public static final int search_layout = 2131364146;

    public static final int search_mag_icon = 2131364147;

    public static final int search_plate = 2131364148;

    public static final int search_src_text = 2131364149;

    public static final int search_text = 2131364150;

    public static final int search_title = 2131364151;

    public static final int search_voice_btn = 2131364152;

    public static final int second = 2131364154;

    public static final int second_point = 2131364155;

    public static final int second_view_container = 2131364156;

    public static final int section_down_divider = 2131364157;

    public static final int section_up_divider = 2131364158;

    public static final int sections_whole_view = 2131364159;

    public static final int security_info = 2131364160;

    public static final int seekBar = 2131364162;

    public static final int select_dialog_listview = 2131364164;

    public static final int select_iv = 2131364165;

    public static final int select_layout = 2131364166;

    public static final int selected = 2131364167;

    public static final int send = 2131364169;

    public static final int share_image = 2131364184;

    public static final int share_layout = 2131364185;

    public static final int share_name = 2131364186;

    public static final int share_recycle = 2131364194;

    /**
     * The eleven shieldc fields hold 2131364198 to 2131364208 in sequence.
     */
    public static final int shieldc_left_title_button = 2131364198;

    public static final int shieldc_title_bar = 2131364199;

    public static final int shieldc_title_bar_container = 2131364200;

    public static final int shieldc_title_bar_content_container = 2131364201;

    public static final int shieldc_title_bar_custom_title_container = 2131364202;

    public static final int shieldc_title_bar_left_item_tag = 2131364203;

    public static final int shieldc_title_bar_left_view_container = 2131364204;

    public static final int shieldc_title_bar_right_item_tag = 2131364205;

    public static final int shieldc_title_bar_right_view_container = 2131364206;

    public static final int shieldc_title_bar_subtitle = 2131364207;

    public static final int shieldc_title_bar_title = 2131364208;

    public static final int shopinfo_layout = 2131364209;

    public static final int short_title = 2131364210;

    public static final int shortcut = 2131364211;

    public static final int showAsStatic = 2131364212;

    public static final int showCustom = 2131364213;

    public static final int showHome = 2131364215;

    public static final int showTitle = 2131364216;

    public static final int small = 2131364223;

    public static final int smallLabel = 2131364224;

    public static final int snackbar_action = 2131364230;

    public static final int snackbar_text = 2131364231;

    public static final int snap = 2131364232;

    public static final int space = 2131364235;

    public static final int spacer = 2131364236;

    public static final int spinner = 2131364237;

    public static final int spinner_text = 2131364238;

    public static final int split_action_bar = 2131364239;

    public static final int spread = 2131364240;

    public static final int spread_inside = 2131364241;

    /**
     * src_atop, src_in and src_over are 2131364242 to 2131364244.
     */
    public static final int src_atop = 2131364242;

    public static final int src_in = 2131364243;

    public static final int src_over = 2131364244;

    public static final int staggeredGridLeftMargin = 2131364248;

    public static final int staggeredGridRightMargin = 2131364249;

    public static final int staggeredGridXGap = 2131364250;

    public static final int staggeredGridYGap = 2131364251;

    public static final int standard = 2131364252;

    public static final int start = 2131364253;

    public static final int state_tips = 2131364260;

    public static final int status_bar_latest_event_content = 2131364262;

    public static final int strong = 2131364265;

    public static final int stub_toolbar = 2131364266;

    /**
     * style1 through style7 run from 2131364267 to 2131364273, so here the value is 2131364266 + n
     * for suffix n; for example, style5 is 2131364271. stub_toolbar, just above, itself holds
     * 2131364266.
     */
    public static final int style1 = 2131364267;

    public static final int style2 = 2131364268;

    public static final int style3 = 2131364269;

    public static final int style4 = 2131364270;

    public static final int style5 = 2131364271;

    public static final int style6 = 2131364272;

    public static final int style7 = 2131364273;

    public static final int sub_content_view = 2131364277;

    public static final int sub_message = 2131364278;

    public static final int sub_title = 2131364279;

    public static final int submenuarrow = 2131364281;

    public static final int submit = 2131364282;

    public static final int submit_area = 2131364284;

    public static final int submit_button = 2131364285;

    public static final int subtitle = 2131364286;

    public static final int suggestion_container = 2131364287;

    public static final int suggestion_phone_num = 2131364288;

    public static final int suggestion_text = 2131364289;

    public static final int switchButton = 2131364317;

    public static final int switch_view = 2131364318;

    public static final int tabMode = 2131364324;

    public static final int tab_body = 2131364325;

    public static final int tab_container = 2131364327;

    public static final int tab_layout = 2131364330;

    public static final int tab_list_container = 2131364331;

    public static final int tag_image = 2131364336;

    /**
     * text is 2131364341 and text2 is 2131364343, two apart, while the next field,
     * textSpacerNoButtons, is 2131364347.
     */
    public static final int text = 2131364341;

    public static final int text2 = 2131364343;

    public static final int textSpacerNoButtons = 2131364347;

    public static final int textSpacerNoTitle = 2131364348;

    public static final int textView = 2131364350;

    public static final int text_container = 2131364353;

    public static final int text_image_tag_image = 2131364356;

    public static final int text_image_tag_text = 2131364357;

    public static final int text_input_password_toggle = 2131364358;

    public static final int text_view = 2131364361;

    public static final int textinput_counter = 2131364364;

    public static final int textinput_error = 2131364365;

    public static final int third_party_content = 2131364367;

    public static final int third_party_icon = 2131364368;

    public static final int third_party_title = 2131364369;

    public static final int time = 2131364373;

    public static final int time_container = 2131364374;

    public static final int time_current = 2131364375;

    public static final int tip = 2131364377;

    public static final int tips = 2131364379;

    /**
     * The titans fields from titans_badge_content (2131364386) to titans_webview_container
     * (2131364401) form an unbroken run of sixteen values.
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

    /**
     * title is 2131364402 and titleDividerNoCustom is 2131364403. The title fields reach
     * title_text_view at 2131364421.
     */
    public static final int title = 2131364402;

    public static final int titleDividerNoCustom = 2131364403;

    public static final int title_bar_left_view_container = 2131364407;

    public static final int title_bar_right_view_container = 2131364410;

    public static final int title_container = 2131364411;

    public static final int title_holder = 2131364413;

    public static final int title_layout = 2131364414;

    public static final int title_template = 2131364419;

    public static final int title_text = 2131364420;

    public static final int title_text_view = 2131364421;

    public static final int toast_icon = 2131364428;

    public static final int toast_text = 2131364433;

    public static final int toggle_button = 2131364434;

    public static final int toolbar = 2131364436;

    public static final int toolbar_btn_container = 2131364437;

    public static final int toolbar_icon_container = 2131364438;

    public static final int top = 2131364441;

    /**
     * The five topInfo fields are 2131364442 to 2131364446. Each is 2131364442 − 2131362019 = 2423
     * higher than its bottomInfo namesake, but only because of these literals; nothing links the
     * two groups.
     */
    public static final int topInfo_endType = 2131364442;

    public static final int topInfo_needAutoOffset = 2131364443;

    public static final int topInfo_offset = 2131364444;

    public static final int topInfo_startType = 2131364445;

    public static final int topInfo_switch = 2131364446;

    public static final int topPanel = 2131364447;

    public static final int top_message = 2131364450;

    public static final int top_title = 2131364452;

    public static final int top_update_tips = 2131364453;

    public static final int total = 2131364455;

    public static final int total_size = 2131364456;

    public static final int touch_outside = 2131364457;

    /**
     * The five transition fields run from 2131364458 to 2131364462.
     */
    public static final int transition_current_scene = 2131364458;

    public static final int transition_layout_save = 2131364459;

    public static final int transition_position = 2131364460;

    public static final int transition_scene_layoutid_cache = 2131364461;

    public static final int transition_transform = 2131364462;

    public static final int trigger_programmatically = 2131364464;

    public static final int tv_address_text = 2131364474;

    public static final int tv_back = 2131364486;

    public static final int tv_empty = 2131364551;

    public static final int tv_location = 2131364593;

    public static final int tv_msg = 2131364609;

    public static final int tv_picker_title = 2131364654;

    public static final int tv_protocol_bubble_tip = 2131364665;

    public static final int tv_search_text = 2131364689;

    /**
     * tv_tab1_text and tv_tab2_text are 2131364714 and 2131364715, one apart like ll_tab1 and
     * ll_tab2.
     */
    public static final int tv_tab1_text = 2131364714;

    public static final int tv_tab2_text = 2131364715;

    public static final int tv_text = 2131364716;

    public static final int tv_tip = 2131364719;

    public static final int tv_titans_title_content = 2131364724;

    public static final int tv_title = 2131364725;

    public static final int tv_user_protocol = 2131364738;

    public static final int txt_cashier_pay_desc = 2131364757;

    public static final int txt_cashier_pay_name = 2131364758;

    /**
     * type (2131364763) and the type fields that follow run without gaps to type_name at
     * 2131364770.
     */
    public static final int type = 2131364763;

    public static final int type_1_item_content = 2131364764;

    public static final int type_2_item_content_key = 2131364765;

    public static final int type_2_item_content_value = 2131364766;

    public static final int type_change = 2131364767;

    public static final int type_holder = 2131364768;

    public static final int type_icon = 2131364769;

    public static final int type_name = 2131364770;

    /**
     * uncheck, uniform, unspecific and up hold 2131364782, 2131364783, 2131364787 and 2131364788.
     */
    public static final int uncheck = 2131364782;

    public static final int uniform = 2131364783;

    public static final int unspecific = 2131364787;

    public static final int up = 2131364788;

    public static final int update_barcode = 2131364789;

    public static final int update_barcode_text = 2131364790;

    public static final int update_content = 2131364791;

    public static final int update_content_transition = 2131364792;

    public static final int update_logo = 2131364793;

    public static final int update_tips = 2131364795;

    public static final int update_title = 2131364796;

    public static final int uptodown = 2131364799;

    public static final int url = 2131364800;

    public static final int useLogo = 2131364801;

    public static final int use_desc_tv = 2131364803;

    public static final int use_new_card = 2131364804;

    public static final int use_psw = 2131364807;

    public static final int user_password_login = 2131364810;

    public static final int user_password_login_question = 2131364811;

    public static final int user_sms_login = 2131364813;

    public static final int v_selected = 2131364818;

    public static final int v_tab1_underline = 2131364820;

    public static final int v_tab2_underline = 2131364821;

    public static final int value = 2131364823;

    public static final int verify_layout = 2131364826;

    public static final int verify_psw_bg = 2131364829;

    public static final int verify_psw_window = 2131364830;

    /**
     * vertical (2131364832) and horizontal (2131362751) are far apart; names that read as a pair
     * are not paired by value.
     */
    public static final int vertical = 2131364832;

    public static final int verticalLongPic = 2131364833;

    public static final int video = 2131364834;

    public static final int video_continue = 2131364836;

    public static final int video_continue_play = 2131364837;

    public static final int video_duration = 2131364838;

    public static final int video_load = 2131364839;

    public static final int video_play_content = 2131364840;

    public static final int video_tag_image = 2131364848;

    /**
     * The twelve videolib fields from videolib_img_download_bg run from 2131364849 to 2131364860.
     * videolib_videoview_play_video then skips to 2131364862.
     */
    public static final int videolib_img_download_bg = 2131364849;

    public static final int videolib_img_play_screenshot = 2131364850;

    public static final int videolib_img_record_return = 2131364851;

    public static final int videolib_progress_play = 2131364852;

    public static final int videolib_progress_play_download = 2131364853;

    public static final int videolib_rl_play_video = 2131364854;

    public static final int videolib_surface_record = 2131364855;

    public static final int videolib_tv_play_choose = 2131364856;

    public static final int videolib_tv_play_disclaimer = 2131364857;

    public static final int videolib_tv_play_return = 2131364858;

    public static final int videolib_tv_play_touch = 2131364859;

    public static final int videolib_tv_record_remind = 2131364860;

    public static final int videolib_videoview_play_video = 2131364862;

    public static final int view = 2131364863;

    public static final int view_offset_helper = 2131364880;

    public static final int view_pager = 2131364882;

    public static final int view_tag_instance_handle = 2131364883;

    public static final int view_tag_native_id = 2131364884;

    public static final int viewcell_info = 2131364885;

    public static final int viewcell_name = 2131364886;

    public static final int viewfinder_view = 2131364888;

    public static final int visible = 2131364890;

    /**
     * The eight voyager fields fill 2131364895 to 2131364902.
     */
    public static final int voyager_anim_icon = 2131364895;

    public static final int voyager_empty_layout = 2131364896;

    public static final int voyager_empty_view = 2131364897;

    public static final int voyager_error_layout = 2131364898;

    public static final int voyager_error_view = 2131364899;

    public static final int voyager_loading_layout = 2131364900;

    public static final int voyager_loading_view = 2131364901;

    public static final int voyager_retry_view = 2131364902;

    public static final int vp_hint = 2131364904;

    public static final int vp_indicate = 2131364906;

    public static final int vp_photos = 2131364910;

    /**
     * The four wallet fields are consecutive at 2131364911 to 2131364914.
     */
    public static final int wallet_home_item_func_key = 2131364911;

    public static final int wallet_home_item_hottag_key = 2131364912;

    public static final int wallet_home_item_setting_key = 2131364913;

    public static final int wallet_setting_page_title_key = 2131364914;

    public static final int weak = 2131364921;

    public static final int web_navi_bar = 2131364922;

    public static final int web_title_bar = 2131364923;

    public static final int web_webview = 2131364924;

    public static final int webview = 2131364925;

    public static final int wheel_left = 2131364930;

    public static final int wheel_right = 2131364931;

    public static final int whiteboard_view = 2131364932;

    public static final int withText = 2131364938;

    public static final int wrap = 2131364941;

    public static final int wrap_content = 2131364942;

    public static final int wrapper_picasso_view = 2131364944;

    public static final int wrapper_tag = 2131364948;

    /**
     * yellow_color jumps to 2131365045, 97 above wrapper_tag (2131364948). Alongside black_color
     * (2131362009) and gray_color (2131362705), it shows that names with a shared suffix are
     * spread across the whole range.
     */
    public static final int yellow_color = 2131365045;

    /**
     * The yoda fields from here run to 2131365075 with small gaps, for example from
     * yoda_activity_rootView at 2131365046 to yoda_cl_textView0 at 2131365049.
     */
    public static final int yoda_activity_rootView = 2131365046;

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

    public static final int yoda_fragment_toolbar = 2131365059;

    public static final int yoda_fragment_toolbar_icon = 2131365060;

    public static final int yoda_fragment_toolbar_title = 2131365061;

    public static final int yoda_list_item_type_name = 2131365063;

    public static final int yoda_list_recyclerView = 2131365064;

    public static final int yoda_mark_view = 2131365065;

    public static final int yoda_statusBar_toolbar = 2131365072;

    public static final int yoda_toolbar_title = 2131365073;

    public static final int yoda_voice_choose_other_type = 2131365074;

    /**
     * 2131365075 is the largest value in the class, leaving 2147483647 − 2131365075 = 16118572
     * below Integer.MAX_VALUE. Adding a larger offset to it in int arithmetic would wrap around to
     * a negative number.
     */
    public static final int yoda_webview_container = 2131365075;

    static {
        // Runs once, when the JVM initializes IdRes, and these six assignments are the only writes
        // to the blank finals. The class-initialization lock makes the values visible to every
        // thread that reads them afterwards. No assignment reads another field, so their order
        // does not matter.
        ad_container_body = 2131361862;
        // Gives ad_container_content 2131361863, one above ad_container_body. Unlike the
        // literal-initialized fields, changing a value here changes what every caller sees on its
        // next run without recompiling callers.
        ad_container_content = 2131361863;
        announcelay_head_id = 2131361906;
        banner_pager_layout = 2131361970;
        // close_button receives 2131362300. A second assignment to it, here or elsewhere, would be
        // a compile error because the field is final.
        close_button = 2131362300;
        // naviDot is the last field assigned. Reading any of these six from another class triggers
        // the whole static initializer, including the other five assignments.
        naviDot = 2131363459;
    }

}
