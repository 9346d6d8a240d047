/*
 * Collects integer string-resource constants under fixed names; unlike the view-id holder beside
 * it, every field here is a literal int, so none follows changes in a generated R class.
 */
package com.sankuai.android.abtest;

public final class StringRes2 {
    /**
     * These values are inlined into callers at compile time; if the generated string table
     * changes, they must be updated by hand and callers recompiled, otherwise a lookup resolves to
     * the wrong entry.
     */
    public static final int abc_action_bar_home_description = 2131820562;
    public static final int abc_action_bar_home_description_format = 2131820563;
    public static final int abc_action_bar_home_subtitle_description_format = 2131820564;
    public static final int abc_action_bar_up_description = 2131820565;
    public static final int abc_action_menu_overflow_description = 2131820566;
    public static final int abc_action_mode_done = 2131820567;
    public static final int abc_activity_chooser_view_see_all = 2131820568;
    public static final int abc_activitychooserview_choose_application = 2131820569;
    public static final int abc_capital_off = 2131820570;
    public static final int abc_capital_on = 2131820571;
    public static final int abc_search_hint = 2131820584;
    public static final int abc_searchview_description_clear = 2131820585;
    public static final int abc_searchview_description_query = 2131820586;
    public static final int abc_searchview_description_search = 2131820587;
    public static final int abc_searchview_description_submit = 2131820588;
    public static final int abc_searchview_description_voice = 2131820589;
    public static final int abc_shareactionprovider_share_with = 2131820590;
    public static final int abc_shareactionprovider_share_with_application = 2131820591;
    public static final int abc_toolbar_collapse_description = 2131820592;
    public static final int abtest_current_strategy = 2131820593;
    public static final int abtest_switcher = 2131820594;
    public static final int status_bar_notification_info_overflow = 2131822655;

    /**
     * Private so the class is used only for its static fields.
     */
    private StringRes2() {
    }
}
