/*
 * Holds named int constants in a class that cannot be instantiated. Values rise in declaration
 * order, and all but two are compile-time constants.
 */
package com.meituan.android.phoenix.common;

public final class DrawableIds {

	/**
	 * The private constructor leaves static access as the only use of this class.
	 */
	private DrawableIds() {
	}

	/**
	 * A field with a constant initializer is a compile-time constant, so Java inlines its value
	 * into every class that reads it. An edited value only reaches those classes once they are
	 * recompiled.
	 */
	public static final int ic_oauth_sina = 2131623947;
	public static final int ic_oauth_tencent = 2131623948;
	public static final int ic_oauth_weixin = 2131623949;
	public static final int phx_bg_comment_reward_pop_view = 2131623956;
	public static final int phx_bg_main_pop_fresh_red_package_btn = 2131623961;
	public static final int phx_bg_main_webcelebrity_item = 2131623962;
	public static final int phx_bg_main_webcelebrity_more = 2131623963;
	public static final int phx_default_share_img = 2131623966;
	public static final int phx_detail_v2_buy_now = 2131623967;
	public static final int phx_ic_about_zhenguo = 2131623973;
	public static final int phx_ic_add_cannot_click = 2131623974;
	public static final int phx_ic_add_normal = 2131623975;
	public static final int phx_ic_advice = 2131623976;
	public static final int phx_ic_arrow_down_black = 2131623978;
	public static final int phx_ic_arrow_left_black = 2131623980;
	public static final int phx_ic_arrow_right_black = 2131623981;
	public static final int phx_ic_arrow_right_blue = 2131623982;
	public static final int phx_ic_arrow_right_gray = 2131623983;
	public static final int phx_ic_bg_main_pop_fresh_red_package_bottom = 2131623984;
	public static final int phx_ic_brand_product_tag = 2131623986;
	public static final int phx_ic_business_data = 2131623987;
	public static final int phx_ic_cb_notify_switch_off = 2131623991;
	public static final int phx_ic_cb_notify_switch_on = 2131623992;
	public static final int phx_ic_city_picker_search = 2131623995;
	public static final int phx_ic_cleanup_service = 2131623996;
	public static final int phx_ic_clear_gray = 2131623997;
	public static final int phx_ic_close = 2131623998;
	public static final int phx_ic_close_blue = 2131623999;
	public static final int phx_ic_comment_reward_pop_close = 2131624001;
	public static final int phx_ic_cp_delete = 2131624006;
	public static final int phx_ic_delete = 2131624008;
	public static final int phx_ic_esc = 2131624009;
	public static final int phx_ic_host_bill = 2131624013;
	public static final int phx_ic_host_direct_sale = 2131624015;
	public static final int phx_ic_immediate_book_manage = 2131624029;
	public static final int phx_ic_invite_friend = 2131624030;
	public static final int phx_ic_journey_empty = 2131624031;
	public static final int phx_ic_journey_login = 2131624032;
	public static final int phx_ic_like_transparent = 2131624034;
	public static final int phx_ic_like_yellow = 2131624035;
	public static final int phx_ic_main_arrow_right_black = 2131624039;
	/**
	 * Declared blank and assigned in the static block, so unlike its neighbours this is not a
	 * compile-time constant. It is read at runtime and cannot be used as a switch case label.
	 */
	public static final int phx_ic_map_my_location_position;
	public static final int phx_ic_me_default_avatar = 2131624043;
	public static final int phx_ic_me_item_arrow_right = 2131624047;
	public static final int phx_ic_meituan_wallet = 2131624048;
	public static final int phx_ic_menu_back_dark = 2131624049;
	/**
	 * Also assigned in the static block, with the same consequences as the field above.
	 */
	public static final int phx_ic_mrn_map_marker;
	public static final int phx_ic_my_coupon = 2131624059;
	public static final int phx_ic_my_review = 2131624060;
	public static final int phx_ic_network_error = 2131624061;
	public static final int phx_ic_network_error_middle = 2131624062;
	public static final int phx_ic_product_detail_share_image_logo = 2131624066;
	public static final int phx_ic_product_detail_share_image_qrcode_tip = 2131624067;
	public static final int phx_ic_product_detail_share_image_tip = 2131624068;
	public static final int phx_ic_product_search_box = 2131624069;
	public static final int phx_ic_product_search_box_black = 2131624070;
	public static final int phx_ic_product_search_box_yellow = 2131624071;
	public static final int phx_ic_product_search_list_location = 2131624072;
	public static final int phx_ic_qrcode_scan_white = 2131624077;
	public static final int phx_ic_question_yellow = 2131624078;
	public static final int phx_ic_rating_star_big_off = 2131624079;
	public static final int phx_ic_rating_star_big_on = 2131624080;
	public static final int phx_ic_rating_star_middle_off = 2131624081;
	public static final int phx_ic_rating_star_middle_on = 2131624082;
	public static final int phx_ic_rating_star_small_off = 2131624083;
	public static final int phx_ic_rating_star_small_on = 2131624084;
	public static final int phx_ic_rating_star_square_off = 2131624085;
	public static final int phx_ic_rating_star_square_on = 2131624086;
	public static final int phx_ic_rating_star_square_small_off = 2131624087;
	public static final int phx_ic_rating_star_square_small_on = 2131624088;
	public static final int phx_ic_rn_map_btn_my_house = 2131624094;
	public static final int phx_ic_rn_map_btn_my_location = 2131624095;
	public static final int phx_ic_rn_map_navigation = 2131624096;
	public static final int phx_ic_rn_map_product_marker = 2131624097;
	public static final int phx_ic_search_box_arrow_right_black = 2131624098;
	public static final int phx_ic_search_box_arrow_right_gray = 2131624099;
	public static final int phx_ic_search_box_calander = 2131624100;
	public static final int phx_ic_search_box_location = 2131624101;
	public static final int phx_ic_search_box_mylocation = 2131624102;
	public static final int phx_ic_search_box_search = 2131624103;
	public static final int phx_ic_send_coupon = 2131624106;
	public static final int phx_ic_server_error = 2131624107;
	public static final int phx_ic_service_manage = 2131624108;
	public static final int phx_ic_sub_cannot_click = 2131624120;
	public static final int phx_ic_sub_normal = 2131624121;
	public static final int phx_ic_transform_order = 2131624125;
	public static final int phx_image_loading_error = 2131624143;
	public static final int phx_main_webcelebrity_more = 2131624149;
	public static final int phx_product_list_select_item_delete = 2131624178;
	public static final int phx_product_loading_image = 2131624179;
	public static final int phx_user_center_activity = 2131624195;

	static {
		// Each blank final must be assigned exactly once in this block, or the class does not
		// compile.
		phx_ic_map_my_location_position = 2131624041;
		phx_ic_mrn_map_marker = 2131624057;
	}
}
