/*
 * Holds named int constants for view-level names, in a class that cannot be instantiated and has
 * no methods. Each field is a compile-time constant, so readers get its value copied in when they
 * are compiled and must be rebuilt to see a change. Most of the file is one block sorted by name,
 * whose values rise with the names. A tail of thirteen constants after that block follows neither
 * order, and no two constants share a value.
 */
package com.dianping.shield.core;

/**
 * Final with a private constructor, so it works only as a holder of constants and cannot be
 * extended or instantiated.
 */
public final class ViewIds {

    private ViewIds() {
    }

    /**
     * From action0 to wrap_content the names are in ASCII order, where uppercase letters and
     * digits sort before underscore and lowercase. The values strictly increase with the names,
     * from 2131361828 to 2131364942. Unlike the drawable table, many values are skipped between
     * neighbours.
     */
    public static final int action0 = 2131361828;
    /**
     * The gap of two here, 2131361828 to 2131361830, shows that consecutive names in this block do
     * not imply consecutive values.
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
    public static final int action_menu_divider = 2131361845;
    public static final int action_menu_presenter = 2131361846;
    public static final int action_mode_bar = 2131361847;
    public static final int action_mode_bar_stub = 2131361848;
    public static final int action_mode_close_button = 2131361849;
    public static final int action_text = 2131361852;
    public static final int actions = 2131361856;
    public static final int activity_chooser_view_content = 2131361857;
    public static final int add = 2131361865;
    /**
     * alertTitle sorts after add because comparison is by character code, 'l' after 'd'.
     * Mixed-case names are placed by the same rule, as with homeAsUp after home and ifRoom after
     * icon_search.
     */
    public static final int alertTitle = 2131361886;
    public static final int always = 2131361903;
    public static final int async = 2131361920;
    public static final int beginning = 2131361993;
    public static final int blocking = 2131362014;
    public static final int bottom = 2131362018;
    public static final int buttonPanel = 2131362123;
    public static final int cancel_action = 2131362167;
    public static final int checkbox = 2131362274;
    public static final int chronometer = 2131362285;
    public static final int collapseActionView = 2131362305;
    public static final int contentPanel = 2131362340;
    public static final int custom = 2131362382;
    public static final int customPanel = 2131362384;
    public static final int decor_content_parent = 2131362437;
    public static final int default_activity_button = 2131362444;
    public static final int disableHome = 2131362492;
    public static final int edit_query = 2131362547;
    public static final int end = 2131362570;
    public static final int end_padder = 2131362571;
    public static final int expand_activities_button = 2131362613;
    public static final int expanded_menu = 2131362616;
    public static final int forever = 2131362671;
    public static final int home = 2131362749;
    public static final int homeAsUp = 2131362750;
    public static final int icon = 2131362766;
    public static final int icon_group = 2131362775;
    public static final int icon_search = 2131362779;
    public static final int ifRoom = 2131362801;
    public static final int image = 2131362806;
    public static final int info = 2131362836;
    public static final int italic = 2131362884;
    public static final int left = 2131363020;
    public static final int line1 = 2131363034;
    public static final int line3 = 2131363035;
    /**
     * listMode comes before list_item since 'M' has a lower code than '_'; text2 and
     * textSpacerNoButtons come before text_view by the same rule.
     */
    public static final int listMode = 2131363039;
    public static final int list_item = 2131363043;
    public static final int media_actions = 2131363209;
    public static final int message = 2131363227;
    public static final int middle = 2131363234;
    public static final int multiply = 2131363451;
    public static final int never = 2131363474;
    public static final int none = 2131363482;
    public static final int normal = 2131363483;
    public static final int notification_background = 2131363494;
    public static final int notification_main_column = 2131363496;
    public static final int notification_main_column_container = 2131363497;
    public static final int parentPanel = 2131363570;
    public static final int progress_circular = 2131363822;
    public static final int progress_horizontal = 2131363826;
    public static final int radio = 2131363910;
    public static final int recycler_layout = 2131363951;
    public static final int right = 2131363989;
    public static final int right_icon = 2131363996;
    public static final int right_side = 2131363999;
    public static final int screen = 2131364117;
    public static final int scrollIndicatorDown = 2131364125;
    public static final int scrollIndicatorUp = 2131364126;
    public static final int scrollView = 2131364127;
    public static final int search_badge = 2131364135;
    public static final int search_bar = 2131364136;
    public static final int search_button = 2131364137;
    public static final int search_close_btn = 2131364139;
    public static final int search_content = 2131364140;
    public static final int search_edit = 2131364141;
    public static final int search_edit_frame = 2131364142;
    public static final int search_go_btn = 2131364143;
    public static final int search_layout = 2131364146;
    public static final int search_mag_icon = 2131364147;
    public static final int search_plate = 2131364148;
    public static final int search_src_text = 2131364149;
    public static final int search_text = 2131364150;
    public static final int search_voice_btn = 2131364152;
    public static final int select_dialog_listview = 2131364164;
    public static final int shortcut = 2131364211;
    public static final int showCustom = 2131364213;
    public static final int showHome = 2131364215;
    public static final int showTitle = 2131364216;
    public static final int spacer = 2131364236;
    public static final int spinner_text = 2131364238;
    public static final int split_action_bar = 2131364239;
    public static final int src_atop = 2131364242;
    public static final int src_in = 2131364243;
    public static final int src_over = 2131364244;
    public static final int start = 2131364253;
    public static final int status_bar_latest_event_content = 2131364262;
    public static final int submenuarrow = 2131364281;
    public static final int submit_area = 2131364284;
    public static final int switch_view = 2131364318;
    public static final int tabMode = 2131364324;
    public static final int text = 2131364341;
    public static final int text2 = 2131364343;
    public static final int textSpacerNoButtons = 2131364347;
    public static final int textSpacerNoTitle = 2131364348;
    public static final int text_view = 2131364361;
    public static final int time = 2131364373;
    public static final int title = 2131364402;
    public static final int titleDividerNoCustom = 2131364403;
    public static final int title_template = 2131364419;
    public static final int top = 2131364441;
    public static final int topPanel = 2131364447;
    /**
     * The largest step in the block, from topPanel at 2131364447 to uniform at 2131364783, still
     * keeps the value order intact.
     */
    public static final int uniform = 2131364783;
    public static final int up = 2131364788;
    public static final int useLogo = 2131364801;
    public static final int withText = 2131364938;
    /**
     * Last entry of the sorted block and the largest value in the class.
     */
    public static final int wrap_content = 2131364942;
    /**
     * The tail starts here: agent is 2131361875, far below wrap_content, and the entries after it
     * jump up and down. A lookup that assumes sorted names or values would miss these thirteen.
     */
    public static final int agent = 2131361875;
    /**
     * adapter_cell_tag_id at 2131361864, and activity_page_performance and activity_performance at
     * 2131361859 and 2131361860, fall between action ids of the sorted block without being part of
     * it.
     */
    public static final int adapter_cell_tag_id = 2131361864;
    public static final int key = 2131362984;
    /**
     * hover_type_tag_id, at 2131362764, lies between homeAsUp and icon in value, and key, at
     * 2131362984, lies between italic and left.
     */
    public static final int hover_type_tag_id = 2131362764;
    /**
     * The click and long-click pairs each hold a data id and a key id one apart, data first;
     * item_touch_helper_previous_elevation, at 2131362906, sits just above them.
     */
    public static final int item_click_tag_data_id = 2131362893;
    public static final int item_click_tag_key_id = 2131362894;
    public static final int item_longclick_tag_data_id = 2131362898;
    public static final int item_longclick_tag_key_id = 2131362899;
    public static final int item_touch_helper_previous_elevation = 2131362906;
    public static final int activity_performance = 2131361860;
    public static final int activity_page_performance = 2131361859;
    /**
     * The two agentmap ids are one apart in reverse order: agentmap_item_agentkey is 2131361878
     * and agentmap_item_agent_classname is 2131361877.
     */
    public static final int agentmap_item_agentkey = 2131361878;
    public static final int agentmap_item_agent_classname = 2131361877;
}
