/*
 * Holds drawable resource IDs as named int constants in a non-instantiable holder class. Most are
 * literal compile-time constants. Five of them are blank finals that the static initializer
 * assigns, so callers read those five at run time instead of getting an inlined copy.
 */
package com.meituan.android.phoenix.atom;

public final class DrawableRes2 {
  /**
   * Private so no instance can be created. The class only groups constants.
   */
  private DrawableRes2() {
  }

  public static final int ic_oauth_sina = 2131623947;

  public static final int ic_oauth_tencent = 2131623948;

  public static final int ic_oauth_weixin = 2131623949;

  public static final int phx_ic_add_cannot_click = 2131623974;

  public static final int phx_ic_add_normal = 2131623975;

  public static final int phx_ic_arrow_left_black = 2131623980;

  /**
   * Blank final, and the static block is its single required assignment. The same holds for the
   * other four constants without an initializer in this class.
   */
  public static final int phx_ic_journey_empty;

  public static final int phx_ic_journey_login;

  public static final int phx_ic_me_default_avatar;

  public static final int phx_ic_menu_back_dark = 2131624049;

  public static final int phx_ic_network_error;

  public static final int phx_ic_rating_star_big_off = 2131624079;

  public static final int phx_ic_rating_star_big_on = 2131624080;

  public static final int phx_ic_rating_star_small_off = 2131624083;

  public static final int phx_ic_rating_star_small_on = 2131624084;

  public static final int phx_ic_rating_star_square_off = 2131624085;

  public static final int phx_ic_rating_star_square_on = 2131624086;

  public static final int phx_ic_rating_star_square_small_off = 2131624087;

  public static final int phx_ic_rating_star_square_small_on = 2131624088;

  public static final int phx_ic_server_error;

  public static final int phx_ic_sub_cannot_click = 2131624120;

  public static final int phx_ic_sub_normal = 2131624121;

  public static final int phx_image_loading_error = 2131624143;

  public static final int phx_product_list_select_item_delete = 2131624178;

  public static final int phx_product_loading_image = 2131624179;

  static {
    // Assigns the five blank finals when the class is initialized. Removing any line here is a
    // compile error, because each blank final must be definitely assigned.
    phx_ic_journey_empty = 2131624031;
    phx_ic_journey_login = 2131624032;
    phx_ic_me_default_avatar = 2131624043;
    phx_ic_network_error = 2131624061;
    phx_ic_server_error = 2131624107;
  }
}
