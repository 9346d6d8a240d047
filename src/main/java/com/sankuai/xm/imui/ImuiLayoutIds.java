/*
 * Gives each layout name a fixed int identifier, exposed as public static final fields on a class
 * that cannot be instantiated or subclassed. Callers read a field by name. Nothing in the class
 * computes, looks up or checks an identifier. Fields given a value where they are declared are
 * compile-time constants, so javac copies the number into every class that reads them. The xm_sdk
 * fields declared without a value get it once, in the static initializer, and callers read those
 * from this class at run time after it has been initialized.
 */
package com.sankuai.xm.imui;

/**
 * The class holds nothing but final ints, so no value can change after class initialization. Each
 * blank final must be assigned exactly once in the static block, or the class does not compile.
 */
public final class ImuiLayoutIds {

    /**
     * Values in this block rise in declaration order but with gaps. For example, 2131492890 is
     * followed by 2131492896, and 2131493034 by 2131493058. So no identifier can be worked out by
     * adding an offset to a neighbour. Because these are inline constants, a caller compiled
     * against an older value keeps that old number until the caller itself is recompiled.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_bar_view_list_nav_layout = 2131492866;
    public static final int abc_action_menu_item_layout = 2131492867;
    public static final int abc_action_menu_layout = 2131492868;
    public static final int abc_action_mode_bar = 2131492869;
    public static final int abc_action_mode_close_item_material = 2131492870;
    public static final int abc_activity_chooser_view = 2131492871;
    public static final int abc_activity_chooser_view_list_item = 2131492872;
    public static final int abc_alert_dialog_button_bar_material = 2131492873;
    public static final int abc_alert_dialog_material = 2131492874;
    public static final int abc_alert_dialog_title_material = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int actionbar_button = 2131492896;
    public static final int activity_oauth_webview = 2131492921;
    public static final int activity_permission_guard = 2131492924;
    public static final int capture = 2131492959;
    public static final int commonui_action_bar_address_title = 2131493006;
    public static final int commonui_action_bar_double_tab = 2131493007;
    public static final int commonui_action_bar_location = 2131493008;
    public static final int commonui_action_bar_search_box = 2131493009;
    public static final int commonui_dialog_list_textview = 2131493010;
    public static final int commonui_dialog_list_view = 2131493011;
    public static final int commonui_dialog_unified_layout = 2131493012;
    public static final int commonui_empty_page = 2131493013;
    public static final int commonui_sales_promotion_layout = 2131493014;
    public static final int default_permissionner_item_layout = 2131493020;
    public static final int design_bottom_navigation_item = 2131493021;
    public static final int design_bottom_sheet_dialog = 2131493022;
    public static final int design_layout_snackbar = 2131493023;
    public static final int design_layout_snackbar_include = 2131493024;
    public static final int design_layout_tab_icon = 2131493025;
    public static final int design_layout_tab_text = 2131493026;
    public static final int design_menu_item_action_area = 2131493027;
    public static final int design_navigation_item = 2131493028;
    public static final int design_navigation_item_header = 2131493029;
    public static final int design_navigation_item_separator = 2131493030;
    public static final int design_navigation_item_subheader = 2131493031;
    public static final int design_navigation_menu = 2131493032;
    public static final int design_navigation_menu_item = 2131493033;
    public static final int design_text_input_password_icon = 2131493034;
    public static final int empty_text = 2131493058;
    public static final int error = 2131493059;
    public static final int error_default = 2131493060;
    public static final int info_empty_view = 2131493091;
    public static final int list_footer_more = 2131493119;
    public static final int mt_vod_debug_view = 2131493246;
    public static final int notification_action = 2131493256;
    public static final int notification_action_tombstone = 2131493257;
    public static final int notification_media_action = 2131493258;
    public static final int notification_media_cancel_action = 2131493259;
    public static final int notification_template_big_media = 2131493260;
    public static final int notification_template_big_media_custom = 2131493261;
    public static final int notification_template_big_media_narrow = 2131493262;
    public static final int notification_template_big_media_narrow_custom = 2131493263;
    public static final int notification_template_custom_big = 2131493264;
    public static final int notification_template_icon_group = 2131493265;
    public static final int notification_template_lines_media = 2131493266;
    public static final int notification_template_media = 2131493267;
    public static final int notification_template_media_custom = 2131493268;
    public static final int notification_template_part_chronometer = 2131493269;
    public static final int notification_template_part_time = 2131493270;
    public static final int progress_layout = 2131493536;
    public static final int pull_to_refresh_center_header = 2131493543;
    public static final int pull_to_refresh_header = 2131493544;
    public static final int select_dialog_item_material = 2131493624;
    public static final int select_dialog_multichoice_material = 2131493625;
    public static final int select_dialog_singlechoice_material = 2131493626;
    public static final int snackbar_design_layout_include_mt = 2131493660;
    public static final int snackbar_design_layout_mt = 2131493661;
    public static final int support_simple_spinner_dropdown_item = 2131493662;
    /**
     * This is the largest value declared before the IMUI group. Every xm_sdk value below starts at
     * 2131493739, which is higher, so no xm_sdk identifier equals any identifier in this first
     * block.
     */
    public static final int tooltip = 2131493681;

    /// IMUI layout
    public static final int xm_sdk_msg_image_content; //聊天界面图片消息内容
    /**
     * Blank finals like this one have no initializer on their declaration, so their values are set
     * in the static block below. These fields are not constant expressions. They cannot serve as
     * switch case labels or annotation element values, and callers read them at run time.
     */
    public static final int xm_sdk_fargment_session; //聊天主界面
    public static final int xm_sdk_view_adaptive_image;
    public static final int xm_sdk_send_panel; //底部面板
    public static final int xm_sdk_chat_progress_bar; //进度条视图
    public static final int xm_sdk_widget_unread_top; //顶部“N条未读”提示条
    public static final int xm_sdk_chatmsg_voice_left; //语音消息界面
    /**
     * Unlike most of its neighbours, this xm_sdk field is an inline compile-time constant. It can
     * therefore appear as a case label, and its value 2131493773 is compiled straight into every
     * class that reads it.
     */
    public static final int xm_sdk_imui_dialog_activity_profile_show_tips = 2131493773;
    public static final int xm_sdk_img_view; // 图片浏览界面
    public static final int xm_sdk_emotion_panel;
    public static final int xm_sdk_activity_session; //聊天主界面
    public static final int xm_sdk_toast_icon_view; //toast自定义view
    public static final int xm_sdk_msg_view_video;
    public static final int xm_sdk_chat_multi_link_msg;
    public static final int xm_sdk_chat_link_msg; // 单图文消息布局
    public static final int xm_sdk_chat_event_msg; //event消息布局
    public static final int xm_sdk_msg_status; //聊天消息发送状态视图
    public static final int xm_sdk_chat_msg_status_below; //消息在下部的消息状态视图
    public static final int xm_sdk_chat_text_msg; //文本消息布局
    public static final int xm_sdk_chat_msg_avatar_default; //消息头像显示
    public static final int xm_sdk_chat_msg_avatar_view; //消息头像显示
    public static final int xm_sdk_chat_unknown_msg; //未知消息布局
    public static final int xm_sdk_chat_file_msg; //文件消息界面
    public static final int xm_sdk_chat_msg_bubble_left; //消息气泡界面，左边箭头
    public static final int xm_sdk_chat_msg_bubble_right; //消息气泡界面，右边箭头
    public static final int xm_sdk_chat_msg_frame; //聊天界面消息item的默认格式
    public static final int xm_sdk_msg_default_inner_side_layout;
    public static final int xm_sdk_msg_default_top_side_layout;
    public static final int xm_sdk_msg_side_inner_default;
    public static final int xm_sdk_msg_side_top_default;
    public static final int xm_sdk_msg_side_bottom_default;
    public static final int xm_sdk_msg_status_layout; //消息状态布局默认样式
    /**
     * Taking the inline xm_sdk fields and the static-block assignments together, the IMUI
     * identifiers cover every value from 2131493739 to 2131493815 exactly once. That is 77 values
     * for 77 fields, so no two xm_sdk layouts share a number. An added entry that reused a value
     * would make two names indistinguishable to any code comparing identifiers.
     */
    public static final int xm_sdk_custom_status_container_layout = 2131493763; //自定义消息状态默认样式
    /**
     * Its value 2131493752 lies between xm_sdk_chat_msg_status_below (2131493751) and
     * xm_sdk_chat_multi_link_msg (2131493753), both set in the static block. The inline and blank
     * fields therefore interleave in value even though they are assigned in different places.
     */
    public static final int xm_sdk_chat_msg_time_layout = 2131493752; //消息的时间布局
    /**
     * The six title bar fields take the consecutive values 2131493803 through 2131493808. Left,
     * middle and right each have a plain entry and a view entry.
     */
    public static final int xm_sdk_title_bar_left = 2131493803; //默认的左侧标题栏
    public static final int xm_sdk_title_bar_left_view = 2131493804; //默认的左侧标题栏
    public static final int xm_sdk_title_bar_middle = 2131493805; //默认的中间标题栏
    public static final int xm_sdk_title_bar_middle_view = 2131493806; //默认的中间标题栏
    public static final int xm_sdk_title_bar_right = 2131493807; //默认的右侧标题栏
    public static final int xm_sdk_title_bar_right_view = 2131493808; //默认的右侧标题栏
    public static final int xm_sdk_send_panel_plugin_icon; //插件的Icon项
    public static final int xm_sdk_send_panel_plugin_icon_with_corner;
    /**
     * This inline field sits among blank plugin fields. Its value 2131493795 falls between the tab
     * item (2131493794) and editor (2131493796) values assigned in the static block.
     */
    public static final int xm_sdk_send_panel_plugin_corner_mark = 2131493795; //插件的角标
    public static final int xm_sdk_send_panel_plugin_editor; //插件的输入框项
    public static final int xm_sdk_send_panel_plugin_voice; //插件的语音项
    public static final int xm_sdk_send_panel_plugin_extra_item; //插件的扩展项
    public static final int xm_sdk_send_panel_plugin_send_msg; //插件的发送消息项
    public static final int xm_sdk_send_panel_plugin_voice_recording_window; //插件录音UI
    public static final int xm_sdk_pager_view; //pager view层
    public static final int xm_sdk_emotion_option_view;
    public static final int xm_sdk_send_panel_option_view_tab_item; //表情分组tab项
    public static final int xm_sdk_send_panel_option_view_item_label; //表情Label项
    public static final int xm_sdk_send_panel_option_view_item_big; //表情项：大表情
    public static final int xm_sdk_send_panel_option_view_item_small; //表情项：小表情
    public static final int xm_sdk_empty; //空内容view
    public static final int xm_sdk_send_panel_input_bar_empty; //输入框空模版
    public static final int xm_sdk_emotion_popup_panel; //弹出层
    public static final int xm_sdk_send_panel_forbidden; //禁言View
    public static final int xm_sdk_chat_multi_link_msg_rich_card_head; //富文本卡片（横线以上）
    public static final int xm_sdk_chat_multi_link_msg_rich_card_item; //富文本卡片（横线以下 N 条 item）
    public static final int xm_sdk_chat_long_text_content; //长文本消息内容
    public static final int xm_sdk_chatmsg_voice_right; //发送语音消息界面
    public static final int xm_sdk_pull_to_refresh_header_vertical; //拉下以刷新
    public static final int xm_sdk_dialog_session;
    public static final int xm_sdk_send_panel_input_bar_emotion;

    /**
     * This is an inline constant whose value 2131493771 sits between xm_sdk_fargment_session
     * (2131493770) and xm_sdk_img_view (2131493772), both of which are assigned later in the
     * static block.
     */
    public static final int xm_sdk_gif_view = 2131493771; //GIF表情展示界面
    public static final int xm_sdk_msg_forward_container_layout; //转发序列化消息容器界面
    public static final int xm_sdk_widget_group_announcement; //群公告界面
    public static final int xm_sdk_send_panel_layout;
    public static final int xm_sdk_widget_unread_bottom; //"未读"条
    public static final int xm_sdk_widget_at; //@条
    public static final int xm_sdk_titlebar_normal; //标题栏布局
    /**
     * The two video activity layouts are inline constants with the adjacent values 2131493740 and
     * 2131493741. The next value down, 2131493739, goes to the blank xm_sdk_activity_session in
     * the static block.
     */
    public static final int xm_sdk_activity_video_play = 2131493740;
    public static final int xm_sdk_activity_video_record = 2131493741;
    public static final int xm_sdk_chat_pub_link_msg;
    public static final int xm_sdk_chatmsg_emotion_content;
    public static final int xm_sdk_extra_panel;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // The assignments do not follow declaration order. For example, xm_sdk_chat_file_msg is
        // declared after xm_sdk_chat_unknown_msg but gets the smaller value, 2131493743 against
        // 2131493759. Java only requires each blank final to be set once before the initializer
        // ends. The block runs when the class is initialized, and reading one of these fields from
        // another class triggers that initialization first, so such reads see the numbers set here
        // rather than the default 0.
        xm_sdk_msg_image_content = 2131493777;
        xm_sdk_fargment_session = 2131493770;
        xm_sdk_view_adaptive_image = 2131493811;
        xm_sdk_send_panel = 2131493786;
        xm_sdk_chat_progress_bar = 2131493756;
        xm_sdk_widget_unread_top = 2131493815;
        xm_sdk_chatmsg_voice_left = 2131493761;
        xm_sdk_img_view = 2131493772;
        xm_sdk_emotion_panel = 2131493766;
        xm_sdk_activity_session = 2131493739;
        xm_sdk_toast_icon_view = 2131493810;
        xm_sdk_msg_view_video = 2131493783;
        xm_sdk_chat_multi_link_msg = 2131493753;
        xm_sdk_chat_link_msg = 2131493744;
        xm_sdk_chat_event_msg = 2131493742;
        xm_sdk_msg_status = 2131493781;
        xm_sdk_chat_msg_status_below = 2131493751;
        xm_sdk_chat_text_msg = 2131493758;
        xm_sdk_chat_msg_avatar_default = 2131493746;
        xm_sdk_chat_msg_avatar_view = 2131493747;
        xm_sdk_chat_unknown_msg = 2131493759;
        xm_sdk_chat_file_msg = 2131493743;
        xm_sdk_chat_msg_bubble_left = 2131493748;
        xm_sdk_chat_msg_bubble_right = 2131493749;
        xm_sdk_chat_msg_frame = 2131493750;
        xm_sdk_msg_default_inner_side_layout = 2131493774;
        xm_sdk_msg_default_top_side_layout = 2131493775;
        xm_sdk_msg_side_inner_default = 2131493779;
        xm_sdk_msg_side_top_default = 2131493780;
        xm_sdk_msg_side_bottom_default = 2131493778;
        xm_sdk_msg_status_layout = 2131493782;
        // The plugin fields take values 2131493796 to 2131493802. The inline corner mark
        // (2131493795) sits just below them and the inline title bar fields (2131493803 onward)
        // sit just above. The plugin values are assigned here in a different order from their
        // declarations.
        xm_sdk_send_panel_plugin_icon = 2131493798;
        xm_sdk_send_panel_plugin_icon_with_corner = 2131493799;
        xm_sdk_send_panel_plugin_editor = 2131493796;
        xm_sdk_send_panel_plugin_voice = 2131493801;
        xm_sdk_send_panel_plugin_extra_item = 2131493797;
        xm_sdk_send_panel_plugin_send_msg = 2131493800;
        xm_sdk_send_panel_plugin_voice_recording_window = 2131493802;
        xm_sdk_pager_view = 2131493784;
        xm_sdk_emotion_option_view = 2131493765;
        xm_sdk_send_panel_option_view_tab_item = 2131493794;
        xm_sdk_send_panel_option_view_item_label = 2131493792;
        xm_sdk_send_panel_option_view_item_big = 2131493791;
        xm_sdk_send_panel_option_view_item_small = 2131493793;
        xm_sdk_empty = 2131493768;
        xm_sdk_send_panel_input_bar_empty = 2131493789;
        xm_sdk_emotion_popup_panel = 2131493767;
        xm_sdk_send_panel_forbidden = 2131493787;
        xm_sdk_chat_multi_link_msg_rich_card_head = 2131493754;
        xm_sdk_chat_multi_link_msg_rich_card_item = 2131493755;
        xm_sdk_chat_long_text_content = 2131493745;
        xm_sdk_chatmsg_voice_right = 2131493762;
        xm_sdk_pull_to_refresh_header_vertical = 2131493785;
        xm_sdk_dialog_session = 2131493764;
        xm_sdk_send_panel_input_bar_emotion = 2131493788;
        xm_sdk_msg_forward_container_layout = 2131493776;
        xm_sdk_widget_group_announcement = 2131493813;
        xm_sdk_send_panel_layout = 2131493790;
        xm_sdk_widget_unread_bottom = 2131493814;
        xm_sdk_widget_at = 2131493812;
        xm_sdk_titlebar_normal = 2131493809;
        xm_sdk_chat_pub_link_msg = 2131493757;
        xm_sdk_chatmsg_emotion_content = 2131493760;
        // This is the last assignment in the block. Once it completes, every field in the class
        // holds its final value, and no later code in the class touches any of them.
        xm_sdk_extra_panel = 2131493769;
    }

    /**
     * The constructor is private with an empty body, so no instance can be created from outside
     * the class. The class is also declared final, so it cannot be subclassed. Its fields are
     * reached only through the class name.
     */
    private ImuiLayoutIds() {

    }
}
