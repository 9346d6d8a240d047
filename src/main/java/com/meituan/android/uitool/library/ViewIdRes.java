/*
 * Maps view and attribute-value names to fixed int resource values, again as static final fields
 * of a final class with a private constructor. Most fields hold their value inline; the rest are
 * declared bare and assigned in one static initializer at the end. Inline values are constant
 * expressions that javac copies into callers, and they can be used as switch labels. Bare values
 * are read at run time, and their first read initializes this class. Several names, such as
 * design_menu_item_action_area and pxe_mock_left_list_item, also appear in LayoutIdRes with
 * different values, so the two classes are not interchangeable.
 */
package com.meituan.android.uitool.library;

/**
 * Final with a private constructor; there is no instance state, so the fields are reached only as
 * ViewIdRes.name.
 */
public final class ViewIdRes {
    /**
     * Six uppercase entries with inline values. They are not one apart (2131361793, 2131361799,
     * 2131361801 and so on), so stepping from one field's value does not land on a neighbouring
     * field.
     */
    public static final int ALT = 2131361793;
    public static final int CTRL = 2131361799;
    public static final int FUNCTION = 2131361801;
    public static final int META = 2131361803;
    public static final int SHIFT = 2131361807;
    public static final int SYM = 2131361809;
    /**
     * The action_ entries are inline constants. Gaps such as 2131361836 to 2131361838 show that
     * the values skip numbers no field here uses.
     */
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
    /**
     * Declared without a value: add becomes 2131361865 and addMarkView becomes 2131361866 in the
     * static block. Reading either one runs this class's static initializer first, while reading
     * an inline field such as alertTitle does not.
     */
    public static final int add;
    public static final int addMarkView;
    /**
     * Inline and bare fields are interleaved. Whether a field is a constant expression depends
     * only on whether its declaration carries the value, not on its position or name.
     */
    public static final int alertTitle = 2131361886;
    public static final int all = 2131361898;
    public static final int always = 2131361903;
    public static final int async = 2131361920;
    /**
     * auto (2131361925) is listed before attrName (2131361923) and attrValue (2131361924), so
     * declaration order is not numeric order. Nothing here supports searching the fields as a
     * sorted list.
     */
    public static final int auto = 2131361925;
    public static final int attrName;
    public static final int attrValue;
    public static final int beginning = 2131361993;
    public static final int blocking = 2131362014;
    public static final int bottom = 2131362018;
    public static final int bottomLine;
    public static final int buttonPanel = 2131362123;
    public static final int cancel_action = 2131362167;
    public static final int center = 2131362241;
    public static final int center_horizontal = 2131362246;
    public static final int center_vertical = 2131362250;
    public static final int checkbox = 2131362274;
    public static final int chronometer = 2131362285;
    public static final int clip_horizontal = 2131362295;
    public static final int clip_vertical = 2131362296;
    public static final int closeView;
    public static final int collapseActionView = 2131362305;
    /**
     * color gets 2131362307 in the static block, so a switch on a view id cannot use
     * ViewIdRes.color as a case label. Any bare field needs an if chain or a lookup instead.
     */
    public static final int color;
    public static final int connectUIView;
    public static final int container = 2131362334;
    public static final int content = 2131362339;
    public static final int contentPanel = 2131362340;
    public static final int coordinator = 2131362358;
    public static final int custom = 2131362382;
    public static final int customPanel = 2131362384;
    public static final int customViewContainer;
    public static final int decor_content_parent = 2131362437;
    public static final int default_activity_button = 2131362444;
    public static final int design_bottom_sheet = 2131362454;
    /**
     * Here this name is 2131362455, while LayoutIdRes declares design_menu_item_action_area as
     * 2131493027. The two classes are separate namespaces, and their values must not be swapped.
     */
    public static final int design_menu_item_action_area = 2131362455;
    public static final int design_menu_item_action_area_stub = 2131362456;
    public static final int design_menu_item_text = 2131362457;
    public static final int design_navigation_view = 2131362458;
    /**
     * Six consecutive bare fields run from detail to dialog_ensure. dialog_title, declared inline
     * as 2131362488, follows dialog_ensure's 2131362486 with one unused value between them.
     */
    public static final int detail;
    public static final int dialogMessage;
    public static final int dialogTitle;
    public static final int dialog_edit_text_left;
    public static final int dialog_edit_text_right;
    public static final int dialog_ensure;
    public static final int dialog_title = 2131362488;
    public static final int disableHome = 2131362492;
    public static final int divider;
    public static final int dragView;
    public static final int drag_bar;
    public static final int edit_query = 2131362547;
    public static final int end = 2131362570;
    public static final int end_padder = 2131362571;
    public static final int enterAlways = 2131362573;
    public static final int enterAlwaysCollapsed = 2131362574;
    public static final int etUetDensity;
    public static final int exitUntilCollapsed = 2131362612;
    public static final int expand_activities_button = 2131362613;
    public static final int expanded_menu = 2131362616;
    public static final int fill = 2131362628;
    public static final int fill_horizontal = 2131362629;
    public static final int fill_vertical = 2131362630;
    public static final int finishView;
    public static final int fixed = 2131362652;
    public static final int forever = 2131362671;
    public static final int frameLayout;
    public static final int function_view;
    public static final int ghost_view = 2131362696;
    public static final int grid = 2131362707;
    public static final int heightAddView;
    public static final int heightMinusView;
    public static final int heightValueView;
    public static final int helpView;
    public static final int hideView;
    public static final int home = 2131362749;
    public static final int homeAsUp = 2131362750;
    public static final int icon = 2131362766;
    /**
     * iconAddView through iconView take 2131362767 to 2131362771 in the static block. They sit
     * between the inline icon at 2131362766 and icon_group at 2131362775.
     */
    public static final int iconAddView;
    public static final int iconContaner;
    public static final int iconDeleteView;
    public static final int iconToCloseView;
    public static final int iconView;
    public static final int icon_group = 2131362775;
    public static final int ifRoom = 2131362801;
    public static final int image;
    public static final int indicator;
    public static final int info;
    public static final int italic = 2131362884;
    public static final int item_touch_helper_previous_elevation = 2131362906;
    public static final int ivTorch;
    public static final int jumpIconView;
    public static final int largeLabel = 2131362995;
    public static final int left = 2131363020;
    public static final int line = 2131363033;
    public static final int line1 = 2131363034;
    public static final int line3 = 2131363035;
    /**
     * list gets 2131363038, then the inline listMode is 2131363039, the bare listViewContainer is
     * 2131363041 and the inline list_item is 2131363043. This shows how the two forms alternate
     * within one name prefix.
     */
    public static final int list;
    public static final int listMode = 2131363039;
    public static final int listViewContainer;
    public static final int list_item = 2131363043;
    public static final int loadImageView;
    public static final int markContainer;
    public static final int markContinueView;
    public static final int markUIView;
    public static final int masked = 2131363183;
    public static final int measureChangedView;
    public static final int measureContainer;
    public static final int media_actions = 2131363209;
    public static final int menuContainer;
    public static final int menuDeleteView;
    public static final int menuItemContainer;
    public static final int message;
    public static final int middle = 2131363234;
    public static final int mini = 2131363237;
    public static final int minus;
    public static final int misIdView;
    public static final int multiply = 2131363451;
    public static final int name;
    public static final int navigation_header_container = 2131363461;
    public static final int negative;
    public static final int negativeBtn;
    public static final int never = 2131363474;
    public static final int none = 2131363482;
    public static final int normal = 2131363483;
    public static final int notification_background = 2131363494;
    public static final int notification_main_column = 2131363496;
    public static final int notification_main_column_container = 2131363497;
    public static final int oldData;
    public static final int openBarContainer;
    public static final int parallax = 2131363567;
    public static final int paramsListView;
    public static final int parentPanel = 2131363570;
    public static final int parent_matrix = 2131363572;
    public static final int pin = 2131363749;
    public static final int point;
    public static final int positive;
    public static final int positiveBtn;
    public static final int progress_circular = 2131363822;
    public static final int progress_horizontal = 2131363826;
    public static final int project_recycler;
    /**
     * The pxe entries here cover 2131363884 to 2131363904 with no gaps. Of these 21 values,
     * pxe_measure_bar, pxe_mock_right_list_content_layout and pxe_mock_right_list_title_layout are
     * inline, and the other 18 are assigned in the static block.
     */
    public static final int pxeIconView;
    public static final int pxeMarkView;
    public static final int pxe_color_view;
    public static final int pxe_decode;
    public static final int pxe_decode_failed;
    public static final int pxe_decode_succeeded;
    public static final int pxe_ignore;
    public static final int pxe_main_container;
    public static final int pxe_measure_bar = 2131363892;
    public static final int pxe_mock_left_list;
    /**
     * pxe_mock_left_list_item also exists in LayoutIdRes with 2131493584, while here it is
     * 2131363894. The name alone does not say which value is meant.
     */
    public static final int pxe_mock_left_list_item;
    public static final int pxe_mock_mis_id;
    public static final int pxe_mock_right_list;
    /**
     * This inline 2131363897 sits between pxe_mock_right_list at 2131363896 and the bare
     * pxe_mock_right_list_content_text at 2131363898. The title pair below repeats the pattern
     * with 2131363899 and 2131363900.
     */
    public static final int pxe_mock_right_list_content_layout = 2131363897;
    public static final int pxe_mock_right_list_content_text;
    public static final int pxe_mock_right_list_title_layout = 2131363899;
    public static final int pxe_mock_right_list_title_text;
    public static final int pxe_mock_switch;
    public static final int pxe_quit;
    public static final int pxe_restart_preview;
    public static final int pxe_view_info;
    public static final int radio = 2131363910;
    public static final int recyclerView;
    public static final int right = 2131363989;
    public static final int right_icon = 2131363996;
    public static final int right_side = 2131363999;
    public static final int save_image_matrix = 2131364095;
    public static final int save_non_transition_alpha = 2131364097;
    public static final int save_scale_type = 2131364098;
    public static final int scanView;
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
    public static final int seekBar;
    public static final int select_dialog_listview = 2131364164;
    public static final int shortcut = 2131364211;
    public static final int showCustom = 2131364213;
    /**
     * showHideUIView takes 2131364214 from the static block, between the inline showCustom
     * (2131364213) and showHome (2131364215).
     */
    public static final int showHideUIView;
    public static final int showHome = 2131364215;
    public static final int showTitle = 2131364216;
    public static final int smallLabel = 2131364224;
    public static final int snackbar_action = 2131364230;
    public static final int snackbar_text = 2131364231;
    public static final int snap = 2131364232;
    public static final int spacer = 2131364236;
    public static final int split_action_bar = 2131364239;
    public static final int src_atop = 2131364242;
    public static final int src_in = 2131364243;
    public static final int src_over = 2131364244;
    public static final int start = 2131364253;
    public static final int state;
    public static final int status_bar_latest_event_content = 2131364262;
    public static final int submenuarrow = 2131364281;
    public static final int submitMarkView;
    public static final int submit_area = 2131364284;
    public static final int surfaceView;
    public static final int switch_view;
    public static final int tabLayout;
    public static final int tabMode = 2131364324;
    public static final int tag_recycler;
    public static final int text = 2131364341;
    public static final int text2 = 2131364343;
    public static final int textContentView;
    public static final int textIndexView;
    public static final int textSpacerNoButtons = 2131364347;
    public static final int textSpacerNoTitle = 2131364348;
    public static final int textView;
    public static final int text_input_password_toggle = 2131364358;
    public static final int textinput_counter = 2131364364;
    public static final int textinput_error = 2131364365;
    public static final int time = 2131364373;
    /**
     * title is bare (2131364402), while the next field, titleDividerNoCustom, is inline at
     * 2131364403.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131364403;
    public static final int title_template = 2131364419;
    public static final int top = 2131364441;
    public static final int topPanel = 2131364447;
    public static final int topSpace;
    public static final int touch_outside = 2131364457;
    public static final int transition_current_scene = 2131364458;
    public static final int transition_layout_save = 2131364459;
    public static final int transition_position = 2131364460;
    public static final int transition_scene_layoutid_cache = 2131364461;
    public static final int transition_transform = 2131364462;
    public static final int uetMisId;
    public static final int uiIdView;
    public static final int uniform = 2131364783;
    public static final int up = 2131364788;
    public static final int uploadImg;
    public static final int uploadOldImg;
    public static final int useLogo = 2131364801;
    /**
     * Both use_newest_mrn fields are bare and receive 2131364805 and 2131364806.
     */
    public static final int use_newest_mrn;
    public static final int use_newest_mrn_image;
    public static final int validViews;
    public static final int valueView;
    public static final int view_offset_helper = 2131364880;
    public static final int viewPager;
    public static final int viewfinderView;
    public static final int visible = 2131364890;
    /**
     * The width trio takes 2131364934, 2131364936 and 2131364937, skipping 2131364935; withText
     * then continues inline at 2131364938.
     */
    public static final int widthAddView;
    public static final int widthMinusView;
    public static final int widthValueView;
    public static final int withText = 2131364938;
    public static final int wrap_content = 2131364942;

    static {
        // Executes once, when the class is first initialized, for example by the first read of add
        // or any other bare field. Every field declared without a value must be assigned exactly
        // once in this block. A missing assignment or a second one for the same field fails
        // compilation, and so does also giving one of these fields an inline value.
        add = 2131361865;
        addMarkView = 2131361866;
        attrName = 2131361923;
        attrValue = 2131361924;
        bottomLine = 2131362024;
        closeView = 2131362298;
        color = 2131362307;
        connectUIView = 2131362332;
        customViewContainer = 2131362385;
        detail = 2131362460;
        dialogMessage = 2131362480;
        dialogTitle = 2131362481;
        dialog_edit_text_left = 2131362484;
        dialog_edit_text_right = 2131362485;
        dialog_ensure = 2131362486;
        divider = 2131362502;
        dragView = 2131362527;
        drag_bar = 2131362528;
        etUetDensity = 2131362585;
        finishView = 2131362642;
        frameLayout = 2131362679;
        function_view = 2131362687;
        heightAddView = 2131362740;
        heightMinusView = 2131362741;
        heightValueView = 2131362742;
        helpView = 2131362745;
        hideView = 2131362746;
        iconAddView = 2131362767;
        iconContaner = 2131362768;
        iconDeleteView = 2131362769;
        iconToCloseView = 2131362770;
        iconView = 2131362771;
        image = 2131362806;
        indicator = 2131362834;
        info = 2131362836;
        ivTorch = 2131362910;
        jumpIconView = 2131362982;
        list = 2131363038;
        listViewContainer = 2131363041;
        loadImageView = 2131363136;
        markContainer = 2131363175;
        markContinueView = 2131363176;
        markUIView = 2131363177;
        measureChangedView = 2131363207;
        measureContainer = 2131363208;
        menuContainer = 2131363217;
        menuDeleteView = 2131363218;
        menuItemContainer = 2131363219;
        message = 2131363227;
        minus = 2131363238;
        misIdView = 2131363242;
        name = 2131363452;
        negative = 2131363464;
        negativeBtn = 2131363465;
        oldData = 2131363509;
        openBarContainer = 2131363515;
        paramsListView = 2131363568;
        point = 2131363794;
        positive = 2131363799;
        positiveBtn = 2131363800;
        project_recycler = 2131363834;
        // pxeIconView opens the pxe run at 2131363884. The assignments continue to 2131363904 but
        // skip 2131363892, 2131363897 and 2131363899, which are the inline values.
        pxeIconView = 2131363884;
        pxeMarkView = 2131363885;
        pxe_color_view = 2131363886;
        pxe_decode = 2131363887;
        pxe_decode_failed = 2131363888;
        pxe_decode_succeeded = 2131363889;
        pxe_ignore = 2131363890;
        pxe_main_container = 2131363891;
        pxe_mock_left_list = 2131363893;
        pxe_mock_left_list_item = 2131363894;
        pxe_mock_mis_id = 2131363895;
        pxe_mock_right_list = 2131363896;
        pxe_mock_right_list_content_text = 2131363898;
        pxe_mock_right_list_title_text = 2131363900;
        pxe_mock_switch = 2131363901;
        pxe_quit = 2131363902;
        pxe_restart_preview = 2131363903;
        pxe_view_info = 2131363904;
        recyclerView = 2131363950;
        scanView = 2131364103;
        seekBar = 2131364162;
        showHideUIView = 2131364214;
        state = 2131364255;
        submitMarkView = 2131364283;
        surfaceView = 2131364290;
        switch_view = 2131364318;
        tabLayout = 2131364323;
        tag_recycler = 2131364337;
        textContentView = 2131364344;
        textIndexView = 2131364346;
        textView = 2131364350;
        title = 2131364402;
        topSpace = 2131364448;
        uetMisId = 2131364775;
        uiIdView = 2131364779;
        uploadImg = 2131364797;
        uploadOldImg = 2131364798;
        use_newest_mrn = 2131364805;
        use_newest_mrn_image = 2131364806;
        validViews = 2131364822;
        valueView = 2131364824;
        viewPager = 2131364864;
        viewfinderView = 2131364887;
        widthAddView = 2131364934;
        widthMinusView = 2131364936;
        // Last assignment in the block; once it has run, every bare field holds its listed value.
        widthValueView = 2131364937;
    }

    /**
     * Empty private constructor; it keeps code outside the class from creating a ViewIdRes.
     */
    private ViewIdRes() {

    }
}
