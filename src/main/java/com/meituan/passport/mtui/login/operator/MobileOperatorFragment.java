/*
 * Runs the one-tap operator login screen. initData loads the operator type, icon and privacy-tip
 * flag and creates the presenter, and initView binds the layout and then starts that presenter.
 * The presenter answers through the LoginView methods here, which show the number, the avatar or
 * default icon, loading, toasts, error dialogs and the register dialog. The login button checks
 * the privacy box before calling doLogin. The change-number link and several dialog buttons go to
 * navigateToLoginPage. Every method except getLayoutId first offers the call to PatchProxy and
 * returns at once if PatchProxy dispatches it.
 */
package com.meituan.passport.mtui.login.operator;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.passport.PassportBaseFragment;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportMovementMethod;
import com.meituan.passport.ServiceFactory;
import com.meituan.passport.dialogs.LoadingDialog;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.dialog.CommonDialog;
import com.meituan.passport.mtui.dialog.RegisterDialog;
import com.meituan.passport.mtui.login.LoginPage;
import com.meituan.passport.mtui.login.LoginRecord;
import com.meituan.passport.mtui.model.LoginArguments;
import com.meituan.passport.mtui.oauth.OAuthFragment;
import com.meituan.passport.mtui.oauth.OAuthManager;
import com.meituan.passport.plugins.ImageDownloadHook;
import com.meituan.passport.plugins.OperatorPlugins;
import com.meituan.passport.sso.SSOSharePrefrenceHelper;
import com.meituan.passport.utils.EventTracker;
import com.meituan.passport.utils.PassportUtils;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.navigation.Navigation;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that acts as the operator-login view. It is also the click listener for its own buttons
 * and the image-download callback passed in showPhoneNumber.
 */
public class MobileOperatorFragment extends PassportBaseFragment implements View.OnClickListener,
        OperatorLoginContract.LoginView, ImageDownloadHook.Callback {
    /**
     * Static redirect handle that each PatchProxy check in this class reads; the fragment itself
     * never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initData, started at the end of initView and destroyed in onDestroy; it stays
     * null until initData runs.
     */
    public OperatorLoginContract.Presenter presenter;
    public ImageView operatorImage;
    public TextView phoneNumberView;
    public TextView loginButton;
    public TextView changeNumberView;
    /**
     * Drawable shown whenever no avatar is used. It comes from saved state or the operator hook,
     * and stays 0 if neither supplies it.
     */
    public int imageResId;
    /**
     * Operator code that chooses the tip and terms strings in initView and goes into every
     * operator_type analytics map. The constructor sets it to "".
     */
    public String operatorType;
    /**
     * Last non-empty number given to showPhoneNumber, kept across recreation by
     * onSaveInstanceState.
     */
    public String phoneNumber;
    public View privacyTipsView;
    public AppCompatCheckBox operatorCheckBox;
    public TextView termAgreeView;
    public TextView operatorTermAgreeView;

    /**
     * Tag for the child OAuth fragment, so a recreated view finds the existing instance instead of
     * adding another.
     */
    private static final String FLAG_FRAG_OAUTH = "flag_fragment_oauth";

    /**
     * Read by initView to choose the layout, and by onClick to decide whether the checkbox must be
     * ticked before login.
     */
    public boolean showPrivacyTips; // 是否显示协议勾选区域

    public LinearLayout operatorCenterTips; // 运营商登录的协议展示区域

    public MobileOperatorFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        // When PatchProxy reports support, the call is handed to it and the normal initialisation
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c200159238e890ed8a9d3109b8943ca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c200159238e890ed8a9d3109b8943ca9");
            return;
        }
        // Starts as an empty string rather than null, so analytics maps and TextUtils.equals see a
        // value even if neither source in initData sets one.
        operatorType = "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_operator;
    }

    @Override
    public final void initData(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae4de6fbbf6a4ea0e72a3f941c36c471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae4de6fbbf6a4ea0e72a3f941c36c471");
            return;
        }
        // These keys match the ones written in onSaveInstanceState, and both methods must keep
        // them in step.
        if (bundle != null) {
            imageResId = bundle.getInt("imageDrawableResId");
            operatorType = bundle.getString("operatorType");
            phoneNumber = bundle.getString("phoneNumber");
            showPrivacyTips = bundle.getBoolean("showPrivacyTips");
        } else if (OperatorPlugins.getInstance().operatorHook != null) {
            imageResId = OperatorPlugins.getInstance().operatorHook.getImageResId();
            operatorType = OperatorPlugins.getInstance().operatorHook.getOperatorType();
            showPrivacyTips = PassportConfig.isShowPrivacyTips();
        }
        presenter = new MobileOperatorLoginPresenter(this, this);
        showPrivacyTips = PassportConfig.isShowPrivacyTips();
    }

    @Override
    public final void initView(View view, Bundle bundle) {
        Object[] objArr = new Object[]{view, bundle};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e22036428a2059071fc422beb8db1767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e22036428a2059071fc422beb8db1767");
            return;
        }
        // One map, holding only operator_type, is shared by the three view events below.
        Map<String, Object> linkedHashMap = new HashMap<>();
        linkedHashMap.put("operator_type", operatorType);
        EventTracker.trackView(this, "b_uqf59186", "c_gdkxlx2v", linkedHashMap);
        // OAuth entries appear only when the manager is enabled. An existing tagged fragment is
        // reused and only added if not already attached, so a recreation does not stack a
        // duplicate into passport_index_other.
        if (OAuthManager.INSTANCE.isEnabled()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment oauthFragment = childFragmentManager.findFragmentByTag(FLAG_FRAG_OAUTH);
            if (oauthFragment == null) {
                Bundle arguments = new Bundle();
                arguments.putString("arg_fragment_type", LoginRecord.LoginType.CHINA_MOBILE.typeName);
                oauthFragment = OAuthFragment.newInstance(OAuthFragment.class, arguments);
            }
            if (!oauthFragment.isAdded()) {
                childFragmentManager.beginTransaction().add(R.id.passport_index_other, oauthFragment, FLAG_FRAG_OAUTH).commit();
            }
        }

        operatorCenterTips = view.findViewById(R.id.passport_operator_center_tips);
        operatorCheckBox = view.findViewById(R.id.passport_mobile_operator_checkbox);
        privacyTipsView = view.findViewById(R.id.passport_account_privacy_tips);
        termAgreeView = view.findViewById(R.id.passport_index_term_agree);
        operatorTermAgreeView = view.findViewById(R.id.passport_mobile_operator_tip_term_agree);

        TextView mobileServiceView = view.findViewById(R.id.passport_chinamobile_service);

        // With privacy tips on, the center area holding the checkbox is shown. The bottom terms
        // text becomes INVISIBLE, which keeps its space, and the service tip is pulled 30dp lower
        // with a negative bottom margin.
        if (showPrivacyTips) {
            operatorCenterTips.setVisibility(View.VISIBLE);
            termAgreeView.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.passport_index_other);
            // The cast requires the service tip's parent to be a RelativeLayout; any other parent
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mobileServiceView.getLayoutParams();
            // The int cast truncates: a density of 3.0 gives -90 px, and 2.75 gives -82.5, which
            // becomes -82.
            layoutParams.bottomMargin = (int) (-30 * getResources().getDisplayMetrics().density);
            mobileServiceView.setLayoutParams(layoutParams);
        } else {
            // GONE removes the center tips from layout entirely, unlike the INVISIBLE used above
            // for the terms text.
            operatorCenterTips.setVisibility(View.GONE);
            termAgreeView.setVisibility(View.VISIBLE);
        }

        operatorImage = view.findViewById(R.id.image);
        phoneNumberView = view.findViewById(R.id.phone_number);

        loginButton = view.findViewById(R.id.login);
        // Both clickable views share this listener; onClick tells them apart by comparing view
        // identity.
        loginButton.setOnClickListener(this);
        EventTracker.trackView(this, "b_kpxy14rd", "c_lfb1eao8", linkedHashMap);
        changeNumberView = (TextView) view.findViewById(R.id.change_number);
        changeNumberView.setOnClickListener(this);
        EventTracker.trackView(this, "b_group_nyuhpvw8_mv", "c_lfb1eao8", linkedHashMap);

        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized here to
        // 10dp by 11.5dp, about 20 by 23 px at density 2.
        Drawable drawableCheck = getResources().getDrawable(R.drawable.passport_ic_chinamobile_security);
        drawableCheck.setBounds(0, 0, PassportUtils.dp2px(getContext(), 10), PassportUtils.dp2px(getContext(), 11.5f));
        TextView securityTipsView = view.findViewById(R.id.passport_mobile_security_tips);
        securityTipsView.setCompoundDrawables(drawableCheck, null, null, null);

        // Types "0" and "1" each set their own tip and terms strings. Any other value, including
        // "", keeps whatever text the layout defines.
        if (TextUtils.equals(operatorType, "0")) {
            mobileServiceView.setText(R.string.passport_china_telecom_login_tip);
            termAgreeView.setText(R.string.passport_china_telecom_term_agreed);
            operatorTermAgreeView.setText(R.string.passport_china_telecom_term_agreed);
        } else if (TextUtils.equals(operatorType, "1")) {
            mobileServiceView.setText(R.string.passport_china_mobile_login_tip);
            termAgreeView.setText(R.string.passport_china_mobile_term_agreed);
            operatorTermAgreeView.setText(R.string.passport_china_mobile_term_agreed);
        }

        // The movement method lets the clickable term spans receive taps; both terms views are set
        // up because either may be the visible one.
        termAgreeView.setMovementMethod(PassportMovementMethod.getInstance());
        SpannableHelper.setTermsClickable(termAgreeView);

        operatorTermAgreeView.setMovementMethod(PassportMovementMethod.getInstance());
        SpannableHelper.setTermsClickable(operatorTermAgreeView);
        // Runs last, after every view field is assigned, so any view callback it triggers finds
        // the views bound.
        presenter.start();
    }

    @Override
    public final void showPhoneNumber(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "925a32dddefcaeb34777b83cac42d3ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "925a32dddefcaeb34777b83cac42d3ba");
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            phoneNumber = str;
        }
        if (phoneNumberView != null) {
            phoneNumberView.setText(phoneNumber);
        }
        // A cached avatar URL for this number is downloaded with the fragment as callback; without
        // one, the operator icon is shown directly.
        String avatarUrl = SSOSharePrefrenceHelper.getUserAvatarUrl(getContext(), str);
        if (!TextUtils.isEmpty(avatarUrl)) {
            OperatorPlugins.getInstance().getImageDownloadHook().download(avatarUrl, this);
        } else if (operatorImage != null) {
            operatorImage.setImageResource(imageResId);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "002bb6cc3f43ed13dd3b9d8d6df5d56b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "002bb6cc3f43ed13dd3b9d8d6df5d56b");
            return;
        }
        Map<String, Object> linkedHashMap = new HashMap<>();
        if (view == loginButton) {
            if (showPrivacyTips && !operatorCheckBox.isChecked()) {
                // 弹出气泡
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = MobileOperatorFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ef38d3d6397a41acd8907c093eed48e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ef38d3d6397a41acd8907c093eed48e3");
                    return;
                }
                // Inflated with no parent, so the layout's own root size is ignored and the
                // PopupWindow below supplies the size.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.passport_popupwindow_bg, null);

                // The bubble is 104dp by 28dp, which is 312 by 84 px at density 3.
                PopupWindow popupWindow = new PopupWindow(contentView, (int) (104 * getResources().getDisplayMetrics().density),
                        (int) (28 * getResources().getDisplayMetrics().density));
                // showAsDropDown places the bubble below the anchor. The negative y offset of one
                // bubble height lifts it back so it overlaps the bottom of the privacy tips view.
                popupWindow.showAsDropDown(privacyTipsView, 0, -(int) (28 * getResources().getDisplayMetrics().density));
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(true);
                // Focus and outside-touch flags changed after showing take effect only once
                // update() is called.
                popupWindow.update();
                return;
            }
            // Login starts before the two click events are sent, and the same map later gains
            // operator_type for the second event.
            doLogin();
            EventTracker.trackClick(this, "b_978tvyjh", "c_gdkxlx2v");

            linkedHashMap.put("operator_type", operatorType);
            EventTracker.trackClick(this, "b_7036d6g6", "c_lfb1eao8", linkedHashMap);
        } else if (view == changeNumberView) {
            navigateToLoginPage();
            linkedHashMap.put("operator_type", operatorType);
            EventTracker.trackClick(this, "b_group_nyuhpvw8_mc", "c_lfb1eao8", linkedHashMap);
        }
    }

    /**
     * Builds arguments prefilled with the recorded phone number and country code, then opens the
     * page for the last login type. ACCOUNT opens the password page; DYNAMIC and every other type
     * open the dynamic page.
     */
    private void navigateToLoginPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b437f42c5397f6a130c5c4ab07acdae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b437f42c5397f6a130c5c4ab07acdae");
            return;
        }
        new HashMap().put("operator_type", this.operatorType);
        // The LoginRecord is fetched with the activity three times. The recorded phone number is
        // used here, not the operator number held in the phoneNumber field.
        String phone = LoginRecord.getInstance(getActivity()).getPhoneNumber();
        String countryCode = LoginRecord.getInstance(getActivity()).getCountryCode();
        LoginArguments argumentsBuilder = new LoginArguments();
        argumentsBuilder.phoneNumber = phone;
        argumentsBuilder.countryCode = countryCode;
        Bundle arguments = argumentsBuilder.build();
        switch (LoginRecord.getInstance(getActivity()).getLoginType()) {
            case DYNAMIC:
                // The nav controller is found through loginButton, so this needs the view to
                // exist; dialog buttons that call this rely on that too.
                Navigation.findNavController(loginButton).navigate(LoginPage.DynamicAccount.destination, arguments);
                return;
            case ACCOUNT:
                Navigation.findNavController(loginButton).navigate(LoginPage.AccountPassword.destination, arguments);
                return;
            default:
                Navigation.findNavController(loginButton).navigate(LoginPage.DynamicAccount.destination, arguments);
                return;
        }
    }

    @Override
    public final void showErrorDialog(String msg, final int errorCode) {
        Object[] objArr = new Object[]{msg, Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5234b76e43d38bfe57ea5e59a91dcc1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5234b76e43d38bfe57ea5e59a91dcc1f");
            return;
        }

        String defaultTip = getResources().getString(R.string.passport_operator_login_dialog_text);
        if (TextUtils.isEmpty(msg)) {
            msg = defaultTip;
        }
        EventTracker.trackView(this, "b_w6b4hfry", "c_gdkxlx2v");
        Map<String, Object> itemss = new HashMap<>();
        itemss.put("operator_type", operatorType);
        switch (errorCode) {
            // Offers a retry through doLogin, the same path as the login button, or a switch to
            // the other login pages, which alone sends a click event.
            case 101222: {
                // 可重试，也可改用其它方式登录
                EventTracker.trackView(this, "b_group_flmcqxgq_mv", "c_lfb1eao8", itemss);
                CommonDialog.Builder builder = new CommonDialog.Builder();
                builder.message = msg;
                builder.positiveText = "\u91cd\u8bd5";
                builder.negativeText = "\u5176\u5b83\u65b9\u5f0f\u767b\u5f55";
                builder.positiveListener = (v) -> doLogin();
                builder.negativeListener = (v) -> {
                    navigateToLoginPage();
                    EventTracker.trackClick(this, "b_group_flmcqxgq_mc", "c_lfb1eao8", itemss);
                };

                builder.build().show(getChildFragmentManager(), "fail");
                break;
            }
            // No dialog for these two codes; the view event above is the only trace.
            case 101190:
            case 101157:
                // 这两种错误不弹窗
                break;
            default: {
                // 只有这几种错误显示服务端返回的文案
                if (errorCode != 101144 && errorCode != 101116 && errorCode != 101223) {
                    msg = defaultTip;
                }
                // 101223 has its own view and click event ids; every other code here shares one
                // pair.
                if (errorCode == 101223) {
                    EventTracker.trackView(this, "b_group_vs2vv1bs_mv", "c_lfb1eao8", itemss);
                } else {
                    EventTracker.trackView(this, "b_group_tim1nc6z_mv", "c_lfb1eao8", itemss);
                }
                CommonDialog.Builder builder = new CommonDialog.Builder();
                builder.message = msg;
                builder.positiveText = "\u5176\u5b83\u65b9\u5f0f\u767b\u5f55";
                builder.negativeText = "\u53d6\u6d88";
                // The positive button always navigates away first and then sends the click event
                // matching the error code.
                builder.positiveListener = (v) -> {
                    navigateToLoginPage();
                    if (errorCode == 101223) {
                        EventTracker.trackClick(this, "b_group_vs2vv1bs_mc", "c_lfb1eao8", itemss);
                        return;
                    }
                    EventTracker.trackClick(this, "b_group_tim1nc6z_mc", "c_lfb1eao8", itemss);
                };

                builder.build().show(getChildFragmentManager(), "fail");
                break;
            }
        }
    }

    @Override
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e221a31195ae1e98fe7c09696e0834a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e221a31195ae1e98fe7c09696e0834a");
            return;
        }
        // Shown in the child fragment manager, where hideLoading looks for it.
        LoadingDialog.show(getChildFragmentManager(), R.string.passport_login_loading);
    }

    @Override
    public final void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83391340d2b906bdd31ba3899efe1be2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83391340d2b906bdd31ba3899efe1be2");
            return;
        }
        LoadingDialog.dismiss(getChildFragmentManager());
    }

    @Override
    public final void showRegisterDialog(int i, String str, final String str2) {
        Object[] objArr = new Object[]{Integer.valueOf(i), str, str2};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02b8065259c23721f1dbf356f7def98c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02b8065259c23721f1dbf356f7def98c");
            return;
        }
        Map<String, Object> itemss = new HashMap<>();
        itemss.put("operator_type", operatorType);
        String formattedPhone = ServiceFactory.getInstance().getPhoneFormatter(i).format(str);
        String string = getString(R.string.passport_china_mobile_click_to_login);
        RegisterDialog.Builder builder = new RegisterDialog.Builder();
        builder.topText = getString(R.string.passport_china_mobile_login_register_tip, formattedPhone);
        builder.middleText = getString(R.string.passport_china_mobile_login_register);
        // The clickable bottom text is built with the ContextSingleton context rather than the
        // fragment's context.
        builder.bottomText = PassportUtils.getClickableText(ContextSingleton.getInstance(), R.string.passport_china_mobile_login_login, string);
        builder.middleListener = (view) -> {
            presenter.register(str2);
            EventTracker.trackClick(this, "b_90g0rual", "c_gdkxlx2v");
            EventTracker.trackClick(this, "b_group_gbrmsht5_mc", "c_lfb1eao8", itemss);
        };
        builder.bottomListener = (view) -> {
            navigateToLoginPage();
            EventTracker.trackClick(this, "b_group_zzcd0nxn_mc", "c_lfb1eao8");
        };
        // The dialog is shown before its view events are sent; the bottom button's click event
        // carries no operator_type map.
        builder.build().show(getChildFragmentManager(), "register_dialog");
        EventTracker.trackView(this, "b_c55mb7vh", "c_gdkxlx2v");
        EventTracker.trackView(this, "b_group_gbrmsht5_mv", "c_lfb1eao8", itemss);
    }

    /**
     * Single entry point for login, used by both the login button and the retry button of the
     * 101222 dialog.
     */
    private void doLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f0f374a225a70383b2fb3b4295f88b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f0f374a225a70383b2fb3b4295f88b2");
            return;
        }
        presenter.login();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3f5ff45e25ae564840f97e92ab5b8da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3f5ff45e25ae564840f97e92ab5b8da");
            return;
        }
        // The base class tears down first. The presenter is then released, with a null check for a
        // fragment destroyed before initData ran.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "971cbfee4c7bbb4815e95cd56eb7e191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "971cbfee4c7bbb4815e95cd56eb7e191");
            return;
        }
        // The four keys written here are the ones initData reads back when the bundle is non-null.
        super.onSaveInstanceState(bundle);
        bundle.putInt("imageDrawableResId", imageResId);
        bundle.putString("operatorType", operatorType);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putBoolean("showPrivacyTips", showPrivacyTips);
    }

    @Override
    public final void showToast(int resId) {
        Object[] objArr = new Object[]{Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bc502dbe6ef915312acb122b0a38293", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bc502dbe6ef915312acb122b0a38293");
            return;
        }
        // Uses the activity as the toast context, so it depends on the fragment still being
        // attached.
        ToastUtils.makeToast(getActivity(), resId).show();
    }

    @Override
    public final void showDefaultImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fef34451c4c4e45dee54c9a87b1da115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fef34451c4c4e45dee54c9a87b1da115");
            return;
        }

        // Restores the operator icon; the null check tolerates a call made before initView binds
        // the image view.
        if (operatorImage != null) {
            operatorImage.setImageResource(imageResId);
        }
    }

    @Override
    public final void showOperatorImage(Bitmap bitmap) {
        Object[] objArr = new Object[]{bitmap};
        ChangeQuickRedirect changeQuickRedirect = MobileOperatorFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09e22d98b3c5f13e1a091a4888d01e8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09e22d98b3c5f13e1a091a4888d01e8f");
            return;
        }
        // Shows a downloaded bitmap in place of the operator icon; it is skipped when the view is
        // not bound yet.
        if (operatorImage != null) {
            operatorImage.setImageBitmap(bitmap);
        }
    }
}
