package com.meituan.android.phoenix.common.user;

/**
 * The user module's event names. The chat module names its order-pair broadcast after this class.
 * The me tab's entries post these tokens on the app's messenger; an entry that carries a link posts
 * it under the token that the me tab opens links from.
 */
public final class UserEvents {
    public static final String URL_MESSAGE = "USERtoken_url_message";
    public static final String URL_EVENT = "USERtoken_url_event";
    public static final String LOGIN_OR_ORDERS = "USERtoken_login_or_orders";
    public static final String WALLET = "USERtoken_wallet";
    public static final String COUPONS = "USERtoken_coupons";
    public static final String SERVICE = "USERtoken_service";
    public static final String ABOUT = "USERtoken_about";

    public static final String OPEN_CONTENT = URL_EVENT;
    public static final String IMAGE_LINK = URL_EVENT;
    public static final String CONVERT = URL_EVENT;
    public static final String OPEN_MRN = URL_EVENT;
    public static final String INVITE_USER = "USERtoken_invite_user";
    public static final String QUICK_LOGIN = "USERtoken_quick_login";
    public static final String ALL_HOUSES = "USERtoken_all_houses";
    public static final String ADVANCE_BOOK = "USERtoken_advance_book";
    public static final String STUDENT_DISCOUNT = "USERtoken_student_discount";
    public static final String PARENT_HOUSE = "USERtoken_parent_house";
    public static final String LEASE_APARTMENT = "USERtoken_lease_apartment";
    public static final String LEASE_HOUSE = "USERtoken_lease_house";
    public static final String ASSET_TIP = "USERtoken_asset_tip";

    // the about screen's: its entries post these, its presenter and screen take them
    public static final String SHOW_CONTACT_DIALOG = "USERtoken_show_contact_dialog";
    public static final String LOGOUT = "USERtoken_logout";
    public static final String COPY_WEIBO = "USERtoken_copy_weibo";
    public static final String COPY_WEIXIN = "USERtoken_copy_weixin";
    public static final String ABOUT_PLAN_5003 = "USERtoken_about_plan_5003";
    public static final String ABOUT_PLAN_5005 = "USERtoken_about_plan_5005";
    public static final String ABOUT_PLAN_5006 = "USERtoken_about_plan_5006";
    /** The token that the about screen checks for an update on. */
    public static final String CHECK_UPDATE = "com.meituan.phoenix.user.about.PhoenixAboutActivitytoken_check_update_click";

    private UserEvents() {
    }
}
