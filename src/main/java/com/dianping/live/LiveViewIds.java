/*
 * Collects named int identifiers as static final fields of a class that can be neither
 * instantiated nor subclassed, so callers read them directly as LiveViewIds.NAME. Most fields get
 * a decimal literal in their declaration, which makes them constant variables whose values are
 * inlined into each caller when that caller is compiled. Three live_ fields are declared without a
 * value and assigned by the static block at the end, so reading them is an ordinary static field
 * access that first initializes this class. No mutable state or call order is involved: the fields
 * only map names to numbers, and Java checks neither which of several similar names a caller picks
 * nor whether two fields hold the same number.
 */
package com.dianping.live;

/**
 * Useful constant IDs.
 */
public final class LiveViewIds {
    /**
     * Every literal here must fit in an int, whose largest value is 2147483647; the biggest one in
     * this class, yoda_statusBar_toolbar at 2131365072, leaves 16118575 of room, and a literal
     * past 2147483647 would not compile. Because the value is inlined into callers at their
     * compile time, changing a number here does not reach classes that were already compiled until
     * they are rebuilt.
     */
    public static final int ALT = 2131361793;
    public static final int CTRL = 2131361799;
    /**
     * FILL and the lowercase fill further down are two separate fields, because Java names are
     * case-sensitive, and their values differ: 2131361800 here against 2131362628. Either spelling
     * compiles, so picking the wrong case gives no error and shows up only as the other number at
     * run time.
     */
    public static final int FILL = 2131361800;
    /**
     * FUNCTION (2131361801) is unrelated to function_btn (2131362686) despite the shared word; the
     * class links fields only by the literal each one is given, never by a common prefix.
     */
    public static final int FUNCTION = 2131361801;
    public static final int META = 2131361803;
    public static final int SHIFT = 2131361807;
    public static final int STROKE = 2131361808;
    public static final int SYM = 2131361809;
    /**
     * ab_container (2131361813) and abtest_container (2131361815) are different values, and the
     * abtest_ fields that follow (2131361816 to 2131361819) merely share a prefix; renaming or
     * renumbering one leaves the others as they are.
     */
    public static final int ab_container = 2131361813;
    public static final int abtest_container = 2131361815;
    public static final int abtest_name = 2131361816;
    public static final int abtest_spinner = 2131361817;
    public static final int abtest_strategy = 2131361818;
    public static final int abtest_title = 2131361819;
    public static final int accessibility_actions = 2131361820;
    public static final int accessibility_hint = 2131361821;
    public static final int accessibility_label = 2131361822;
    public static final int accessibility_role = 2131361823;
    public static final int action0 = 2131361828;
    public static final int action_bar = 2131361830;
    public static final int action_bar_activity_content = 2131361831;
    /**
     * action_bar_container holds 2131361832, while actionbar_container, with no underscore after
     * action, holds 2131361855; both names compile, so the spelling a caller writes decides which
     * number it gets.
     */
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
    /**
     * action_mode_bar_stub is 2131361848, exactly one above action_mode_bar at 2131361847. Java
     * does not check that int constants are distinct, so an edit that gave both the same number
     * would compile without any warning.
     */
    public static final int action_mode_bar_stub = 2131361848;
    public static final int action_mode_close_button = 2131361849;
    public static final int action_share = 2131361851;
    public static final int action_text = 2131361852;
    public static final int actionbar_container = 2131361855;
    public static final int actions = 2131361856;
    public static final int activity_chooser_view_content = 2131361857;
    public static final int activity_root = 2131361861;
    public static final int add = 2131361865;
    public static final int adjust = 2131361868;
    public static final int adjust_credit_checkbox = 2131361869;
    public static final int adjust_credit_new = 2131361870;
    public static final int adjust_credit_tip = 2131361871;
    public static final int agreement_container = 2131361882;
    public static final int agreement_name = 2131361883;
    public static final int agreement_prefix = 2131361884;
    /**
     * alertTitle (2131361886) and alert_title (2131361895) are two separate fields, one in camel
     * case and one in snake case, with values nine apart; the alert_ names between them take the
     * numbers from 2131361887 to 2131361894.
     */
    public static final int alertTitle = 2131361886;
    public static final int alert_btn1 = 2131361887;
    public static final int alert_btn2 = 2131361888;
    public static final int alert_button_container = 2131361889;
    public static final int alert_container = 2131361891;
    public static final int alert_content = 2131361892;
    public static final int alert_divider = 2131361893;
    public static final int alert_divider_h = 2131361894;
    public static final int alert_title = 2131361895;
    public static final int all = 2131361898;
    public static final int always = 2131361903;
    public static final int anim_icon = 2131361905;
    public static final int arrow = 2131361918;
    public static final int async = 2131361920;
    public static final int auto = 2131361925;
    public static final int back = 2131361933;
    public static final int back_btn = 2131361934;
    public static final int backward = 2131361936;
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
    public static final int banklist_credit_checkbox = 2131361959;
    public static final int banklist_credit_container = 2131361960;
    public static final int banklist_credit_desc = 2131361961;
    public static final int banklist_debit_checkbox = 2131361962;
    public static final int banklist_debit_container = 2131361963;
    public static final int banklist_debit_desc = 2131361964;
    public static final int banklist_divider = 2131361965;
    /**
     * banklist_divider__bottom keeps its double underscore; a caller who writes a single
     * underscore gets an unresolved symbol when compiling, rather than some other value.
     */
    public static final int banklist_divider__bottom = 2131361966;
    public static final int banklist_mid_divider = 2131361967;
    public static final int barcode_1d = 2131361972;
    public static final int barcode_2d = 2131361973;
    public static final int barcode_back = 2131361974;
    public static final int barcode_bigger = 2131361975;
    public static final int barcode_container = 2131361976;
    public static final int barcode_header = 2131361978;
    public static final int barcode_overview = 2131361982;
    public static final int barrier = 2131361988;
    public static final int beginning = 2131361993;
    public static final int bind_phone_title = 2131362007;
    public static final int bindcard_text = 2131362008;
    public static final int black_color = 2131362009;
    public static final int block_title = 2131362013;
    public static final int blocking = 2131362014;
    public static final int bold = 2131362016;
    public static final int both = 2131362017;
    public static final int bottom = 2131362018;
    public static final int bottom_layout = 2131362027;
    public static final int bottom_operation = 2131362037;
    public static final int bottom_tip = 2131362040;
    public static final int btn = 2131362044;
    public static final int btn_back = 2131362046;
    public static final int btn_cancel = 2131362048;
    public static final int btn_cashier_pay_confirm = 2131362051;
    public static final int btn_delete = 2131362063;
    public static final int btn_download_in_bg = 2131362069;
    public static final int btn_flicker = 2131362072;
    public static final int btn_ok = 2131362082;
    public static final int btn_preview = 2131362088;
    public static final int btn_video_record = 2131362106;
    public static final int business_info_money = 2131362118;
    public static final int button = 2131362121;
    public static final int buttonPanel = 2131362123;
    public static final int button_container = 2131362126;
    /**
     * The four button_ fields ending in ll, lr, rl and rr take four consecutive values, 2131362128
     * to 2131362131; the class offers no array or lookup over them, so code that moves from one to
     * another has to name each field.
     */
    public static final int button_ll = 2131362128;
    public static final int button_lr = 2131362129;
    public static final int button_rl = 2131362130;
    public static final int button_rr = 2131362131;
    public static final int camera = 2131362160;
    public static final int cancel = 2131362166;
    public static final int cancel_action = 2131362167;
    public static final int cashier_content_layout = 2131362198;
    public static final int cashier_no_remaining_time = 2131362210;
    public static final int cashier_pay_icon = 2131362211;
    public static final int cashier_remaining_time_txt = 2131362214;
    public static final int cashier_remaining_time_value = 2131362215;
    public static final int cashier_scroll_layout = 2131362216;
    public static final int center = 2131362241;
    public static final int centerCrop = 2131362243;
    public static final int centerInside = 2131362244;
    public static final int center_horizontal = 2131362246;
    public static final int center_vertical = 2131362250;
    public static final int chains = 2131362251;
    public static final int check = 2131362269;
    public static final int check_bank_limit = 2131362270;
    public static final int checkbox = 2131362274;
    public static final int choose_pay_type_container = 2131362284;
    public static final int chronometer = 2131362285;
    public static final int ckb_cashier_pay_check = 2131362289;
    public static final int clear_code = 2131362292;
    public static final int clip_horizontal = 2131362295;
    public static final int clip_vertical = 2131362296;
    /**
     * close (2131362297), close_btn (2131362299), close_button (2131362300) and close_display
     * (2131362303) are four independent values; close_btn and close_button differ only in spelling
     * yet are one apart.
     */
    public static final int close = 2131362297;
    public static final int close_btn = 2131362299;
    public static final int close_button = 2131362300;
    public static final int close_display = 2131362303;
    public static final int collapseActionView = 2131362305;
    public static final int colon_between_hour_and_min = 2131362306;
    public static final int comment = 2131362314;
    public static final int confirm = 2131362329;
    /**
     * confirm, confirm__num_button and confirm_btn hold the consecutive values 2131362329,
     * 2131362330 and 2131362331; the middle name keeps its double underscore and must be spelled
     * that way to compile.
     */
    public static final int confirm__num_button = 2131362330;
    public static final int confirm_btn = 2131362331;
    public static final int container = 2131362334;
    public static final int content = 2131362339;
    public static final int contentPanel = 2131362340;
    public static final int content_container = 2131362342;
    public static final int content_layout = 2131362345;
    public static final int coordinator = 2131362358;
    public static final int count = 2131362360;
    public static final int credit_container = 2131362366;
    public static final int credit_disable_desc = 2131362367;
    public static final int credit_text1 = 2131362377;
    public static final int credit_text2 = 2131362378;
    public static final int credit_text3 = 2131362379;
    public static final int custom = 2131362382;
    public static final int customPanel = 2131362384;
    public static final int datePicker_cancel = 2131362390;
    public static final int datePicker_confirm = 2131362391;
    public static final int day = 2131362393;
    public static final int decor_content_parent = 2131362437;
    public static final int default_activity_button = 2131362444;
    public static final int delete = 2131362446;
    public static final int desc = 2131362450;
    public static final int description = 2131362453;
    public static final int design_bottom_sheet = 2131362454;
    public static final int design_menu_item_action_area = 2131362455;
    public static final int design_menu_item_action_area_stub = 2131362456;
    public static final int design_menu_item_text = 2131362457;
    public static final int design_navigation_view = 2131362458;
    /**
     * dev_kit_tag_id (2131362462) and mrn_dev_kit_tag_id (2131363434), declared much later, are
     * separate fields with unrelated numbers; the shared suffix carries no meaning to the
     * compiler.
     */
    public static final int dev_kit_tag_id = 2131362462;
    public static final int device = 2131362464;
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
    public static final int dimensions = 2131362490;
    public static final int direct = 2131362491;
    public static final int disableHome = 2131362492;
    public static final int disabled = 2131362493;
    public static final int discount_labels = 2131362497;
    public static final int display_layout = 2131362498;
    public static final int display_num_layout = 2131362499;
    public static final int display_pic = 2131362500;
    public static final int display_title = 2131362501;
    public static final int divider = 2131362502;
    /**
     * divider_down (2131362505) and divider_up (2131362507) sit two apart, with
     * divider_image_view's 2131362506 between them; section_down_divider and section_up_divider
     * further down follow the same order but are a separate pair.
     */
    public static final int divider_down = 2131362505;
    public static final int divider_image_view = 2131362506;
    public static final int divider_up = 2131362507;
    public static final int done = 2131362516;
    public static final int downtoup = 2131362525;
    public static final int duration = 2131362532;
    public static final int dynamicBaseStyleTag = 2131362533;
    public static final int dynamicCode = 2131362534;
    public static final int edit = 2131362540;
    public static final int edit_password = 2131362546;
    public static final int edit_query = 2131362547;
    public static final int edit_text = 2131362549;
    public static final int edit_text_view = 2131362550;
    public static final int email = 2131362560;
    public static final int empty_text = 2131362564;
    public static final int end = 2131362570;
    public static final int end_padder = 2131362571;
    public static final int enterAlways = 2131362573;
    public static final int enterAlwaysCollapsed = 2131362574;
    public static final int error = 2131362575;
    public static final int error_info = 2131362580;
    public static final int error_tip = 2131362584;
    public static final int exitUntilCollapsed = 2131362612;
    public static final int expand_activities_button = 2131362613;
    public static final int expanded_menu = 2131362616;
    public static final int fill = 2131362628;
    public static final int fill_horizontal = 2131362629;
    public static final int fill_vertical = 2131362630;
    public static final int fingerprint_divider = 2131362632;
    public static final int fingerprint_pay_container = 2131362633;
    public static final int fingerprint_pay_desc = 2131362634;
    public static final int fingerprint_pay_go_to_psw = 2131362635;
    public static final int fingerprint_pay_icon = 2131362637;
    public static final int fingerprint_pay_tip = 2131362639;
    public static final int fitCenter = 2131362647;
    public static final int fitEnd = 2131362648;
    public static final int fitStart = 2131362649;
    public static final int fitXY = 2131362651;
    public static final int fixed = 2131362652;
    public static final int fl_inner = 2131362658;
    public static final int forever = 2131362671;
    public static final int forget_psw = 2131362672;
    public static final int forward = 2131362673;
    public static final int fps_view = 2131362674;
    public static final int fragment = 2131362675;
    public static final int fullSize = 2131362684;
    public static final int function_btn = 2131362686;
    public static final int getCode = 2131362695;
    public static final int ghost_view = 2131362696;
    public static final int gone = 2131362700;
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
    public static final int header_divider_up = 2131362737;
    public static final int hellopay_verify_container = 2131362743;
    public static final int home = 2131362749;
    public static final int homeAsUp = 2131362750;
    public static final int horizontal = 2131362751;
    public static final int icon = 2131362766;
    public static final int icon_group = 2131362775;
    public static final int ifRoom = 2131362801;
    public static final int image = 2131362806;
    /**
     * image, imageView, imageView2 and img hold 2131362806, 2131362807, 2131362808 and 2131362816;
     * the trailing 2 in imageView2 is part of the name, not an offset, since the value is only one
     * above imageView.
     */
    public static final int imageView = 2131362807;
    public static final int imageView2 = 2131362808;
    public static final int image_count = 2131362809;
    public static final int image_title = 2131362810;
    public static final int img = 2131362816;
    public static final int indicator = 2131362834;
    public static final int info = 2131362836;
    public static final int invisible = 2131362878;
    public static final int is_selected = 2131362883;
    public static final int italic = 2131362884;
    public static final int itemArrow = 2131362885;
    public static final int itemCheckBox = 2131362886;
    public static final int itemCount = 2131362887;
    public static final int itemInput = 2131362888;
    public static final int itemRight1stPic = 2131362889;
    public static final int itemRight2ndPic = 2131362890;
    public static final int itemSubTitle = 2131362891;
    public static final int itemTitle = 2131362892;
    public static final int item_container = 2131362895;
    public static final int item_icon = 2131362896;
    public static final int item_msg = 2131362900;
    public static final int item_msg_container = 2131362901;
    public static final int item_parent = 2131362902;
    public static final int item_select = 2131362903;
    public static final int item_status_info = 2131362904;
    public static final int item_textview = 2131362905;
    public static final int item_touch_helper_previous_elevation = 2131362906;
    public static final int item_type = 2131362907;
    public static final int iv_arrow = 2131362915;
    public static final int iv_back = 2131362919;
    public static final int iv_flashlight = 2131362939;
    public static final int iv_pager = 2131362958;
    public static final int iv_photo = 2131362961;
    public static final int iv_titans_title_content = 2131362971;
    public static final int iv_titleshadow = 2131362973;
    public static final int keyboard_view = 2131362988;
    public static final int label = 2131362990;
    public static final int label_container = 2131362991;
    public static final int label_layout = 2131362992;
    public static final int largeLabel = 2131362995;
    public static final int lay_navigator = 2131363001;
    public static final int lay_title_bar = 2131363002;
    public static final int lay_web_parent = 2131363003;
    public static final int layout_business_info = 2131363007;
    public static final int layout_cashier_remaining_time = 2131363010;
    public static final int layout_webview = 2131363019;
    public static final int left = 2131363020;
    public static final int leftbottom = 2131363029;
    public static final int lefttop = 2131363030;
    /**
     * line1 (2131363034) and line3 (2131363035) are consecutive numbers even though their names
     * skip a digit; the digit in a name says nothing about the value.
     */
    public static final int line1 = 2131363034;
    public static final int line3 = 2131363035;
    public static final int list = 2131363038;
    public static final int listMode = 2131363039;
    public static final int list_alpha_bar = 2131363042;
    public static final int list_item = 2131363043;
    /**
     * This field and the next two are blank finals: the static block has to assign each of them
     * exactly once, or the class does not compile. Since they have no constant initializer, they
     * are not constant variables, so they cannot be used as switch case labels or annotation
     * element values, even though their numbers never change once assigned.
     */
    public static final int live_float_window_pusher_view;
    /**
     * Set to 2131363054 in the static block, which is one above live_float_window_pusher_view and
     * one below live_pre_play_view.
     */
    public static final int live_float_window_view;
    public static final int live_pre_play_view;
    /**
     * ll_content (2131363071) and ll_title (2131363126) share a prefix but are 55 apart; nothing
     * in the class keeps fields with a common prefix close together in value.
     */
    public static final int ll_content = 2131363071;
    public static final int ll_title = 2131363126;
    public static final int load_image_flag = 2131363138;
    public static final int loading = 2131363140;
    public static final int loading_view = 2131363143;
    public static final int login = 2131363148;
    public static final int login_button = 2131363149;
    public static final int loopForever = 2131363154;
    public static final int lottie_layer_name = 2131363159;
    public static final int main_message = 2131363167;
    public static final int mask = 2131363181;
    public static final int masked = 2131363183;
    public static final int media_actions = 2131363209;
    public static final int message = 2131363227;
    public static final int middle = 2131363234;
    public static final int mil_container = 2131363236;
    public static final int mini = 2131363237;
    public static final int more = 2131363259;
    public static final int mpay_agreements_layout = 2131363419;
    public static final int mpay_bindcard_layout = 2131363420;
    /**
     * mrn_dev_kit_tag_id is 2131363434, which is 972 above dev_kit_tag_id; the two must not be
     * swapped, because both are plain ints and any mix-up compiles.
     */
    public static final int mrn_dev_kit_tag_id = 2131363434;
    public static final int mrn_retry = 2131363439;
    public static final int mtpicasso_view_target = 2131363445;
    public static final int multiply = 2131363451;
    public static final int name = 2131363452;
    public static final int name_and_label_layout = 2131363453;
    public static final int name_label_desc_layout = 2131363455;
    public static final int navigation_header_container = 2131363461;
    public static final int need_bind = 2131363463;
    public static final int nestedscrollview = 2131363471;
    public static final int never = 2131363474;
    public static final int no_password_adjust_credit = 2131363479;
    public static final int none = 2131363482;
    public static final int normal = 2131363483;
    public static final int normal_scrollview = 2131363486;
    public static final int notice_layout = 2131363491;
    public static final int notification_background = 2131363494;
    public static final int notification_main_column = 2131363496;
    public static final int notification_main_column_container = 2131363497;
    public static final int num_a = 2131363499;
    public static final int num_i = 2131363501;
    public static final int number = 2131363502;
    public static final int ok = 2131363506;
    public static final int order_info_container = 2131363529;
    public static final int order_price = 2131363533;
    public static final int origin = 2131363535;
    public static final int origin_price = 2131363536;
    public static final int packed = 2131363551;
    public static final int page_tip = 2131363555;
    public static final int pager = 2131363557;
    public static final int parallax = 2131363567;
    public static final int parent = 2131363569;
    public static final int parentPanel = 2131363570;
    public static final int parent_matrix = 2131363572;
    public static final int passport_am_window = 2131363578;
    public static final int passport_container = 2131363590;
    public static final int passport_country_code = 2131363591;
    public static final int passport_index_inputmobile = 2131363594;
    public static final int passport_index_other = 2131363595;
    public static final int passport_mobile_delete = 2131363599;
    public static final int passport_mobile_phone = 2131363606;
    /**
     * password is 2131363631, and password0 through password5 rise by two, from 2131363632 to
     * 2131363642. No field holds the odd numbers in between, so the digits in the names and the
     * spacing of the values follow no rule the class enforces.
     */
    public static final int password = 2131363631;
    public static final int password0 = 2131363632;
    public static final int password1 = 2131363634;
    public static final int password2 = 2131363636;
    public static final int password3 = 2131363638;
    public static final int password4 = 2131363640;
    public static final int password5 = 2131363642;
    /**
     * password_clean (2131363644) and password_eye_img (2131363645) come right after password5's
     * 2131363642; they are their own fields, not further entries in the numbered run.
     */
    public static final int password_clean = 2131363644;
    public static final int password_eye_img = 2131363645;
    public static final int pay = 2131363649;
    /**
     * The five pay__dynastic_view_ fields take the consecutive values 2131363650 to 2131363654;
     * every one keeps the double underscore after pay, so the exact name has to be copied to
     * compile.
     */
    public static final int pay__dynastic_view_emptyview = 2131363650;
    public static final int pay__dynastic_view_errorview = 2131363651;
    public static final int pay__dynastic_view_listview = 2131363652;
    public static final int pay__dynastic_view_listviewholder = 2131363653;
    public static final int pay__dynastic_view_progress = 2131363654;
    public static final int paytype_cancel = 2131363686;
    public static final int paytype_list = 2131363687;
    public static final int pb_progress = 2131363688;
    public static final int percent = 2131363692;
    public static final int percent_count = 2131363693;
    public static final int percent_data = 2131363694;
    public static final int phone = 2131363703;
    public static final int phone_number = 2131363704;
    public static final int pin = 2131363749;
    public static final int playForOnce = 2131363768;
    public static final int poi_name = 2131363792;
    public static final int popup_window = 2131363796;
    public static final int popup_window_solid = 2131363797;
    public static final int preview_view = 2131363810;
    public static final int price_container = 2131363812;
    public static final int progress = 2131363817;
    public static final int progress_bar_record_video = 2131363820;
    public static final int progress_circular = 2131363822;
    public static final int progress_container = 2131363823;
    public static final int progress_default_loading = 2131363824;
    public static final int progress_default_loading_logo = 2131363825;
    public static final int progress_horizontal = 2131363826;
    public static final int progress_logo = 2131363830;
    public static final int progress_logo_loading = 2131363831;
    public static final int progress_text = 2131363832;
    public static final int promotion_detail_text = 2131363837;
    public static final int promotion_festival = 2131363840;
    public static final int pullDownFromTop = 2131363851;
    public static final int pullUpFromBottom = 2131363854;
    public static final int pull_to_refresh = 2131363856;
    public static final int pull_to_refresh_frame_image = 2131363857;
    public static final int pull_to_refresh_image = 2131363858;
    public static final int pull_to_refresh_sub_text = 2131363860;
    public static final int pull_to_refresh_text = 2131363861;
    public static final int pwd_retrieve_web_layout = 2131363883;
    public static final int radio = 2131363910;
    public static final int rating = 2131363920;
    /**
     * react_lx_id (2131363931) and react_test_id (2131363932) are one apart; like every field
     * here, each is read independently, and equal values would not be caught.
     */
    public static final int react_lx_id = 2131363931;
    public static final int react_test_id = 2131363932;
    public static final int read_only_bankinfo_container = 2131363933;
    public static final int readonly_key = 2131363936;
    public static final int readonly_value = 2131363937;
    public static final int real_price = 2131363939;
    public static final int recycle_view = 2131363949;
    public static final int red_dot = 2131363953;
    public static final int refresh = 2131363954;
    public static final int refreshing_image = 2131363958;
    public static final int remain = 2131363963;
    /**
     * The six remain_time_ fields take the consecutive values 2131363965 to 2131363970 in the
     * order hour1, hour2, min1, min2, sec1, sec2; code that needs one digit field has to name it,
     * since nothing here indexes them.
     */
    public static final int remain_time_hour1 = 2131363965;
    public static final int remain_time_hour2 = 2131363966;
    public static final int remain_time_min1 = 2131363967;
    public static final int remain_time_min2 = 2131363968;
    public static final int remain_time_sec1 = 2131363969;
    public static final int remain_time_sec2 = 2131363970;
    public static final int resend_code_btn = 2131363974;
    public static final int restart = 2131363979;
    public static final int result = 2131363980;
    public static final int retrieve_password = 2131363981;
    public static final int reverse = 2131363983;
    /**
     * right (2131363989) and left (2131363020), like start (2131364253) and end (2131362570), are
     * independent numbers; none of them is computed from another, so swapping sides in calling
     * code means naming the other field.
     */
    public static final int right = 2131363989;
    public static final int right_arrow = 2131363993;
    public static final int right_icon = 2131363996;
    public static final int right_side = 2131363999;
    public static final int rightbottom = 2131364000;
    public static final int righttop = 2131364001;
    public static final int rl_video_record = 2131364049;
    public static final int rollingCircleDotView = 2131364052;
    public static final int root = 2131364053;
    public static final int root_container = 2131364054;
    public static final int root_layout = 2131364055;
    public static final int root_view = 2131364056;
    public static final int rv_photos = 2131364072;
    public static final int safe_keyboard = 2131364075;
    public static final int safe_password = 2131364091;
    public static final int sales_promotion_container = 2131364093;
    public static final int save_image_matrix = 2131364095;
    public static final int save_non_transition_alpha = 2131364097;
    public static final int save_scale_type = 2131364098;
    public static final int score = 2131364109;
    public static final int score_container = 2131364112;
    public static final int score_layout = 2131364113;
    public static final int score_text = 2131364115;
    public static final int screen = 2131364117;
    public static final int scroll = 2131364124;
    public static final int scrollIndicatorDown = 2131364125;
    public static final int scrollIndicatorUp = 2131364126;
    /**
     * scrollView (2131364127), scroll_view (2131364129) and scrollview (2131364131) are three
     * distinct fields whose names differ only in case and underscores, so each spelling maps to
     * its own number.
     */
    public static final int scrollView = 2131364127;
    public static final int scroll_view = 2131364129;
    public static final int scrollable = 2131364130;
    public static final int scrollview = 2131364131;
    public static final int search_badge = 2131364135;
    public static final int search_bar = 2131364136;
    public static final int search_button = 2131364137;
    public static final int search_close_btn = 2131364139;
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
    public static final int section_down_divider = 2131364157;
    public static final int section_up_divider = 2131364158;
    public static final int security_info = 2131364160;
    public static final int select_dialog_listview = 2131364164;
    public static final int send = 2131364169;
    public static final int share_image = 2131364184;
    public static final int share_layout = 2131364185;
    public static final int share_name = 2131364186;
    public static final int share_recycle = 2131364194;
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
    public static final int split_action_bar = 2131364239;
    public static final int spread = 2131364240;
    public static final int spread_inside = 2131364241;
    public static final int src_atop = 2131364242;
    public static final int src_in = 2131364243;
    public static final int src_over = 2131364244;
    public static final int standard = 2131364252;
    public static final int start = 2131364253;
    public static final int status_bar_latest_event_content = 2131364262;
    public static final int strong = 2131364265;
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
    public static final int tabMode = 2131364324;
    /**
     * text (2131364341), text2 (2131364343), textView (2131364350) and tv_text (2131364716) are
     * four separate values; similar names do not share or alias one number.
     */
    public static final int text = 2131364341;
    public static final int text2 = 2131364343;
    public static final int textSpacerNoButtons = 2131364347;
    public static final int textSpacerNoTitle = 2131364348;
    public static final int textView = 2131364350;
    public static final int text_container = 2131364353;
    public static final int text_input_password_toggle = 2131364358;
    public static final int textinput_counter = 2131364364;
    public static final int textinput_error = 2131364365;
    public static final int time = 2131364373;
    public static final int tip = 2131364377;
    /**
     * tip (2131364377) and tips (2131364379) differ only by a trailing s, yet each holds its own
     * number, and either one compiles in place of the other.
     */
    public static final int tips = 2131364379;
    public static final int titans_badge_content = 2131364386;
    public static final int titans_preview_pic_download = 2131364394;
    public static final int titans_preview_video_close = 2131364395;
    public static final int titans_preview_video_float_p_p = 2131364396;
    public static final int titans_preview_video_float_sound = 2131364397;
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
    public static final int top = 2131364441;
    public static final int topPanel = 2131364447;
    public static final int top_message = 2131364450;
    public static final int top_title = 2131364452;
    public static final int total = 2131364455;
    public static final int touch_outside = 2131364457;
    public static final int transition_current_scene = 2131364458;
    public static final int transition_layout_save = 2131364459;
    public static final int transition_position = 2131364460;
    public static final int transition_scene_layoutid_cache = 2131364461;
    public static final int transition_transform = 2131364462;
    public static final int tv_text = 2131364716;
    public static final int tv_tip = 2131364719;
    public static final int tv_titans_title_content = 2131364724;
    public static final int tv_title = 2131364725;
    public static final int txt_cashier_pay_desc = 2131364757;
    public static final int txt_cashier_pay_name = 2131364758;
    public static final int type = 2131364763;
    /**
     * type_1_item_content (2131364764) is followed by type_2_item_content_key and
     * type_2_item_content_value at 2131364765 and 2131364766; the digits in the names are part of
     * the names and are not used as indexes.
     */
    public static final int type_1_item_content = 2131364764;
    public static final int type_2_item_content_key = 2131364765;
    public static final int type_2_item_content_value = 2131364766;
    public static final int type_change = 2131364767;
    public static final int type_holder = 2131364768;
    public static final int type_icon = 2131364769;
    public static final int type_name = 2131364770;
    public static final int uncheck = 2131364782;
    public static final int uniform = 2131364783;
    public static final int unspecific = 2131364787;
    public static final int up = 2131364788;
    public static final int update_barcode = 2131364789;
    public static final int update_barcode_text = 2131364790;
    public static final int uptodown = 2131364799;
    public static final int url = 2131364800;
    public static final int useLogo = 2131364801;
    public static final int use_new_card = 2131364804;
    public static final int use_psw = 2131364807;
    public static final int user_password_login = 2131364810;
    public static final int user_sms_login = 2131364813;
    public static final int v_selected = 2131364818;
    public static final int value = 2131364823;
    public static final int verify_layout = 2131364826;
    public static final int verify_psw_bg = 2131364829;
    public static final int verify_psw_window = 2131364830;
    public static final int vertical = 2131364832;
    public static final int video = 2131364834;
    public static final int video_duration = 2131364838;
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
    /**
     * view_tag_instance_handle (2131364883) and view_tag_native_id (2131364884) are adjacent
     * values, declared and read like every other literal-initialized field.
     */
    public static final int view_tag_instance_handle = 2131364883;
    public static final int view_tag_native_id = 2131364884;
    public static final int viewfinder_view = 2131364888;
    public static final int visible = 2131364890;
    public static final int vp_hint = 2131364904;
    public static final int vp_indicate = 2131364906;
    public static final int vp_photos = 2131364910;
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
    public static final int withText = 2131364938;
    /**
     * wrap (2131364941) and wrap_content (2131364942) are two fields one apart; the shorter name
     * is not an abbreviation of the longer for the compiler.
     */
    public static final int wrap = 2131364941;
    public static final int wrap_content = 2131364942;
    public static final int yellow_color = 2131365045;
    public static final int yoda_activity_rootView = 2131365046;
    public static final int yoda_fragment_toolbar = 2131365059;
    public static final int yoda_fragment_toolbar_icon = 2131365060;
    public static final int yoda_fragment_toolbar_title = 2131365061;
    public static final int yoda_list_item_type_name = 2131365063;
    public static final int yoda_list_recyclerView = 2131365064;
    /**
     * The yoda_ fields run from 2131365046 to this one at 2131365072, the largest value in the
     * class; the camel-case statusBar inside an otherwise underscored name has to be written
     * exactly as it is.
     */
    public static final int yoda_statusBar_toolbar = 2131365072;

    static {
        // Runs once, while this class is being initialized, and that initialization finishes
        // before any outside read of these three fields returns. Reading a literal-initialized
        // field such as ALT does not start this block, because that value is already inlined into
        // the caller. Within this class, a qualified read of these fields made before the block
        // runs would see 0.
        live_float_window_pusher_view = 2131363053;
        live_float_window_view = 2131363054;
        live_pre_play_view = 2131363055;
    }

    /**
     * Together with the final class modifier, this private empty constructor means code outside
     * the class can neither create nor extend LiveViewIds, so every use goes through the static
     * fields; no instance state exists.
     */
    private LiveViewIds() {}
}
