/*
 * Holds integer view-id constants under fixed names so code in this package can refer to layout
 * views by these fields. Most fields are written-out int literals, while six of them (abtest_name,
 * abtest_spinner, abtest_strategy, abtest_title, list and toggle_button) copy their value from
 * another package's R.id class, so only those six follow that generated class when it changes.
 */
package com.sankuai.android.abtest;

/**
 * Final class with a private constructor: it is never instantiated and serves only as a namespace
 * for its static fields.
 */
public final class IdRes {
    /**
     * Literal values are compile-time constants that the Java compiler copies into each class that
     * reads them, so editing one here changes nothing in classes compiled earlier until they are
     * recompiled; each value must equal the id the view hierarchy really uses, or a lookup by it
     * will not match the intended view.
     */
    public static final int ab_container = 2131361813;
    /**
     * ab_container and abtest_container are literals even though the abtest_* fields just below
     * alias R.id, so a change in the generated ids updates those four fields but not these two.
     */
    public static final int abtest_container = 2131361815;
    /**
     * Taken from the other package's R.id instead of written out, so the value tracks that
     * generated class; whether it is also inlined into callers depends on how that class declares
     * the field.
     */
    public static final int abtest_name = com.sankuai.meituan.R.id.abtest_name;
    public static final int abtest_spinner = com.sankuai.meituan.R.id.abtest_spinner;
    public static final int abtest_strategy = com.sankuai.meituan.R.id.abtest_strategy;
    public static final int abtest_title = com.sankuai.meituan.R.id.abtest_title;
    public static final int action0 = 2131361828;
    public static final int action_bar = 2131361830;
    public static final int action_bar_activity_content = 2131361831;
    public static final int action_bar_container = 2131361832;
    public static final int action_bar_root = 2131361833;
    public static final int action_bar_spinner = 2131361834;
    public static final int action_bar_subtitle = 2131361835;
    public static final int action_bar_title = 2131361836;
    public static final int action_context_bar = 2131361839;
    public static final int action_divider = 2131361841;
    public static final int action_menu_divider = 2131361845;
    public static final int action_menu_presenter = 2131361846;
    public static final int action_mode_bar = 2131361847;
    public static final int action_mode_bar_stub = 2131361848;
    public static final int action_mode_close_button = 2131361849;
    public static final int activity_chooser_view_content = 2131361857;
    public static final int alertTitle = 2131361886;
    public static final int always = 2131361903;
    public static final int beginning = 2131361993;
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
    public static final int home = 2131362749;
    public static final int homeAsUp = 2131362750;
    public static final int icon = 2131362766;
    public static final int ifRoom = 2131362801;
    public static final int image = 2131362806;
    public static final int info = 2131362836;
    public static final int line1 = 2131363034;
    public static final int line3 = 2131363035;
    /**
     * Like the abtest_* fields, this one aliases R.id, unlike its literal neighbours listMode and
     * list_item.
     */
    public static final int list = com.sankuai.meituan.R.id.list;
    public static final int listMode = 2131363039;
    public static final int list_item = 2131363043;
    public static final int media_actions = 2131363209;
    public static final int middle = 2131363234;
    public static final int multiply = 2131363451;
    public static final int never = 2131363474;
    public static final int none = 2131363482;
    public static final int normal = 2131363483;
    public static final int parentPanel = 2131363570;
    public static final int progress_circular = 2131363822;
    public static final int progress_horizontal = 2131363826;
    public static final int radio = 2131363910;
    public static final int screen = 2131364117;
    public static final int scrollIndicatorDown = 2131364125;
    public static final int scrollIndicatorUp = 2131364126;
    public static final int scrollView = 2131364127;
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
    public static final int shortcut = 2131364211;
    public static final int showCustom = 2131364213;
    public static final int showHome = 2131364215;
    public static final int showTitle = 2131364216;
    public static final int space = 2131364235;
    public static final int spacer = 2131364236;
    public static final int split_action_bar = 2131364239;
    public static final int src_atop = 2131364242;
    public static final int src_in = 2131364243;
    public static final int src_over = 2131364244;
    public static final int status_bar_latest_event_content = 2131364262;
    public static final int submit_area = 2131364284;
    public static final int tabMode = 2131364324;
    public static final int text = 2131364341;
    public static final int text2 = 2131364343;
    public static final int textSpacerNoButtons = 2131364347;
    public static final int time = 2131364373;
    public static final int title = 2131364402;
    public static final int title_template = 2131364419;
    /**
     * Aliases R.id as well, so it may differ from the literal ids around it after the generated
     * ids change.
     */
    public static final int toggle_button = com.sankuai.meituan.R.id.toggle_button;
    public static final int topPanel = 2131364447;
    public static final int up = 2131364788;
    public static final int useLogo = 2131364801;
    public static final int withText = 2131364938;
    public static final int wrap_content = 2131364942;

    /**
     * Private so the class cannot be instantiated.
     */
    private IdRes() {
    }
}
