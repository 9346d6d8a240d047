/*
 * Holds a flat table of named int ids with no behaviour: every member is a public static final
 * int, and a private constructor blocks instances. Most ids are compile-time constants set in
 * their declarations. A subset is assigned in static initializer blocks instead, which changes how
 * callers see those values. Names run in character-code order, capitals first, and the values rise
 * strictly with them, so no two names share a value.
 */
package com.meituan.debug;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated and
 * works purely as a namespace for the ids.
 */
public final class ViewIds {

    /**
     * Fields like this one, set with a literal in the declaration, are constant variables. The
     * compiler copies 2131361793 into every class that reads ALT, so changing it here has no
     * effect on callers until they are recompiled, and the value may serve as a switch case label
     * or annotation argument.
     */
    public static final int ALT = 2131361793;

    public static final int CTRL = 2131361799;

    public static final int FUNCTION = 2131361801;

    public static final int META = 2131361803;

    public static final int SHIFT = 2131361807;

    public static final int SYM = 2131361809;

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

    public static final int agree_tv = 2131361880;

    public static final int alertTitle = 2131361886;

    public static final int all = 2131361898;

    public static final int all_guard_layout = 2131361900;

    public static final int always = 2131361903;

    public static final int async = 2131361920;

    public static final int auto = 2131361925;

    public static final int beginning = 2131361993;

    public static final int blocking = 2131362014;

    public static final int bottom = 2131362018;

    public static final int bottom_layout = 2131362027;

    /**
     * Unlike the literal fields above, btn_check is a blank final assigned in the static block
     * that follows, so it is not a constant expression. Callers read the field at run time, pick
     * up a new value without being recompiled, and cannot use it as a case label.
     */
    public static final int btn_check;

    static {
        // Reading this or any other block-assigned field triggers initialization of ViewIds, which
        // runs every static block in textual order. Reading only literal fields does not, since
        // their values are already inlined.
        btn_check = 2131362052;
    }

    public static final int btn_check_async;

    static {
        // Each static block assigns one literal and reads no other field, so reordering the blocks
        // changes no value. This one gives 2131362053, one above btn_check.
        btn_check_async = 2131362053;
    }

    public static final int btn_check_netfilter;

    static {
        btn_check_netfilter = 2131362054;
    }

    public static final int btn_goto_netfilter;

    static {
        btn_goto_netfilter = 2131362074;
    }

    public static final int btn_netfilter_show;

    static {
        btn_netfilter_show = 2131362080;
    }

    public static final int btn_open_setting;

    static {
        btn_open_setting = 2131362085;
    }

    public static final int btn_request;

    static {
        btn_request = 2131362090;
    }

    /**
     * bu_et, bu_name_tv and bu_spinner hold the consecutive values 2131362108, 2131362109 and
     * 2131362110, yet only bu_name_tv is a constant variable. Code that branches over all three
     * needs an if-else chain, since bu_et and bu_spinner are not allowed as case labels.
     */
    public static final int bu_et;

    static {
        bu_et = 2131362108;
    }

    /**
     * Being a literal declaration, this value is inlined at use sites. Editing it without
     * rebuilding dependent classes leaves them comparing against 2131362109.
     */
    public static final int bu_name_tv = 2131362109;

    public static final int bu_spinner;

    static {
        bu_spinner = 2131362110;
    }

    public static final int buttonPanel = 2131362123;

    public static final int cancel_action = 2131362167;

    public static final int cb_no_double_check;

    static {
        cb_no_double_check = 2131362226;
    }

    public static final int cb_overlay;

    static {
        cb_overlay = 2131362227;
    }

    public static final int center = 2131362241;

    public static final int center_horizontal = 2131362246;

    public static final int center_vertical = 2131362250;

    public static final int checkbox = 2131362274;

    public static final int chronometer = 2131362285;

    public static final int clip_horizontal = 2131362295;

    public static final int clip_vertical = 2131362296;

    public static final int collapseActionView = 2131362305;

    public static final int container = 2131362334;

    public static final int content = 2131362339;

    public static final int contentPanel = 2131362340;

    public static final int coordinator = 2131362358;

    public static final int custom = 2131362382;

    public static final int customPanel = 2131362384;

    public static final int decor_content_parent = 2131362437;

    public static final int default_activity_button = 2131362444;

    public static final int design_bottom_sheet = 2131362454;

    public static final int design_menu_item_action_area = 2131362455;

    public static final int design_menu_item_action_area_stub = 2131362456;

    public static final int design_menu_item_text = 2131362457;

    public static final int design_navigation_view = 2131362458;

    public static final int disableHome = 2131362492;

    public static final int edit_query = 2131362547;

    /**
     * enable_cb and enable_mock are block-assigned to 2131362567 and 2131362568, while the nearby
     * end at 2131362570 is a literal. So callers need rebuilding after a change to end, but not
     * after a change to these two.
     */
    public static final int enable_cb;

    static {
        enable_cb = 2131362567;
    }

    public static final int enable_mock;

    static {
        enable_mock = 2131362568;
    }

    public static final int end = 2131362570;

    public static final int end_padder = 2131362571;

    public static final int enterAlways = 2131362573;

    public static final int enterAlwaysCollapsed = 2131362574;

    /**
     * et_netfilter_input, like btn_check_netfilter and btn_goto_netfilter, is read through the
     * field at run time rather than inlined.
     */
    public static final int et_netfilter_input;

    static {
        et_netfilter_input = 2131362594;
    }

    public static final int exitUntilCollapsed = 2131362612;

    public static final int expand_activities_button = 2131362613;

    public static final int expanded_menu = 2131362616;

    public static final int fill = 2131362628;

    public static final int fill_horizontal = 2131362629;

    public static final int fill_vertical = 2131362630;

    public static final int fixed = 2131362652;

    public static final int forever = 2131362671;

    public static final int ghost_view = 2131362696;

    public static final int home = 2131362749;

    public static final int homeAsUp = 2131362750;

    public static final int icon = 2131362766;

    public static final int icon_group = 2131362775;

    public static final int ifRoom = 2131362801;

    public static final int image = 2131362806;

    public static final int info = 2131362836;

    /**
     * info_btn is block-assigned while info, one lower at 2131362836, is a literal. If both are
     * edited and callers are not rebuilt, those callers see the new info_btn but still the old
     * info.
     */
    public static final int info_btn;

    static {
        info_btn = 2131362837;
    }

    public static final int italic = 2131362884;

    public static final int item_touch_helper_previous_elevation = 2131362906;

    public static final int largeLabel = 2131362995;

    public static final int left = 2131363020;

    public static final int line1 = 2131363034;

    public static final int line3 = 2131363035;

    public static final int listMode = 2131363039;

    public static final int list_item = 2131363043;

    public static final int logo_iv = 2131363153;

    /**
     * lv_filter at 2131363160 follows logo_iv at 2131363153. The gap shows the values need not be
     * consecutive, only rising.
     */
    public static final int lv_filter;

    static {
        lv_filter = 2131363160;
    }

    public static final int masked = 2131363183;

    public static final int media_actions = 2131363209;

    public static final int message = 2131363227;

    public static final int middle = 2131363234;

    public static final int mini = 2131363237;

    public static final int multiply = 2131363451;

    public static final int navigation_header_container = 2131363461;

    public static final int never = 2131363474;

    public static final int none = 2131363482;

    public static final int normal = 2131363483;

    public static final int notification_background = 2131363494;

    public static final int notification_main_column = 2131363496;

    public static final int notification_main_column_container = 2131363497;

    public static final int parallax = 2131363567;

    public static final int parentPanel = 2131363570;

    public static final int parent_layout = 2131363571;

    public static final int parent_matrix = 2131363572;

    public static final int permission_desc_tv = 2131363697;

    public static final int permissionner_item_body = 2131363700;

    public static final int permissionner_item_icon = 2131363701;

    public static final int permissionner_item_title = 2131363702;

    public static final int pin = 2131363749;

    public static final int progress_circular = 2131363822;

    public static final int progress_horizontal = 2131363826;

    public static final int radio = 2131363910;

    public static final int refuse_tv = 2131363959;

    /**
     * A blank static final must be definitely assigned exactly once in a static initializer.
     * Removing this block, or assigning result a second time, would fail compilation.
     */
    public static final int result;

    static {
        result = 2131363980;
    }

    public static final int right = 2131363989;

    public static final int right_icon = 2131363996;

    public static final int right_side = 2131363999;

    public static final int save_image_matrix = 2131364095;

    public static final int save_non_transition_alpha = 2131364097;

    public static final int save_scale_type = 2131364098;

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

    /**
     * spinner and bu_spinner are separate fields with separate values, 2131364237 and 2131362110,
     * both assigned in static blocks.
     */
    public static final int spinner;

    static {
        spinner = 2131364237;
    }

    public static final int split_action_bar = 2131364239;

    public static final int src_atop = 2131364242;

    public static final int src_in = 2131364243;

    public static final int src_over = 2131364244;

    public static final int start = 2131364253;

    public static final int status_bar_latest_event_content = 2131364262;

    public static final int submenuarrow = 2131364281;

    public static final int submit_area = 2131364284;

    public static final int tabMode = 2131364324;

    public static final int text = 2131364341;

    public static final int text2 = 2131364343;

    public static final int textSpacerNoButtons = 2131364347;

    public static final int textSpacerNoTitle = 2131364348;

    public static final int text_input_password_toggle = 2131364358;

    public static final int textinput_counter = 2131364364;

    public static final int textinput_error = 2131364365;

    public static final int time = 2131364373;

    public static final int title = 2131364402;

    public static final int titleDividerNoCustom = 2131364403;

    public static final int title_template = 2131364419;

    public static final int top = 2131364441;

    public static final int topPanel = 2131364447;

    public static final int touch_outside = 2131364457;

    public static final int transition_current_scene = 2131364458;

    public static final int transition_layout_save = 2131364459;

    public static final int transition_position = 2131364460;

    public static final int transition_scene_layoutid_cache = 2131364461;

    public static final int transition_transform = 2131364462;

    /**
     * tv_status is the last block-assigned field. It jumps from 2131364462 at transition_transform
     * to 2131364705, still above every earlier value.
     */
    public static final int tv_status;

    static {
        tv_status = 2131364705;
    }

    public static final int uniform = 2131364783;

    public static final int up = 2131364788;

    public static final int useLogo = 2131364801;

    public static final int use_desc_tv = 2131364803;

    public static final int view_offset_helper = 2131364880;

    public static final int visible = 2131364890;

    public static final int withText = 2131364938;

    /**
     * wrap_content holds the largest value, 2131364942, and closes the rising sequence.
     */
    public static final int wrap_content = 2131364942;

    /**
     * Private and empty, so no instances exist and every id is reached through the static fields.
     */
    private ViewIds() {
    }
}
