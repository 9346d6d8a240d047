/*
 * Shows a URL-driven MRN page as a bottom-anchored dialog, and closes it when a close action is
 * broadcast. setUrl stores the URL as a Uri under "mrn_arg" in the arguments, and onViewCreated
 * hands that same bundle to a child PhxMRNFragment. onStart sizes the window from an optional
 * "height" query parameter on that Uri. The close receiver is registered in onCreate and
 * unregistered in onDestroy. Every dismissal publishes a native close event to the JS handlers.
 */
package com.meituan.android.phoenix.atom.mrn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.mrn.container.MRNFragment;
import com.meituan.android.phoenix.atom.IdRes;
import com.meituan.android.phoenix.atom.LayoutIds;
import com.meituan.android.phoenix.atom.PhxResources;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.ReceiverUtil;

import org.json.JSONObject;

/** @noinspection ALL*/
public class MRNBottomDialogFragment extends DialogFragment {
    /**
     * Holds the dialog it closes, so that a broadcast can dismiss it from outside. Intents with
     * any other action are ignored.
     */
    public static class MRNBroadcastReceiver extends BroadcastReceiver {
        public DialogFragment fragment;
        public MRNBroadcastReceiver(DialogFragment dialogFragment) {
            fragment = dialogFragment;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "com.zhenguo.mrn.bullet.close.action")) {
                if (fragment != null) {
                    // Dismisses while allowing state loss, so a broadcast that arrives after the
                    // host has saved its state does not fail.
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }
    public MRNBroadcastReceiver closeReceiver;
    public MRNFragment contentFragment;
    /**
     * Must be called before the dialog is shown, because onViewCreated only adds the content
     * fragment when arguments exist.
     */
    public void setUrl(String url){
        Bundle bundle = new Bundle();
        bundle.putParcelable("mrn_arg", Uri.parse(url));
        setArguments(bundle);
    }

    public final void registerCloseReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhenguo.mrn.bullet.close.action");
        closeReceiver = new MRNBroadcastReceiver(this);
        // Registered once per onCreate and paired with the unregister call in onDestroy.
        ReceiverUtil.registerReceiver(getContext(), closeReceiver, intentFilter);
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_container, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the no-title style and the bottom dialog theme must be set here in onCreate, before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, PhxResources.BottomDialogFragment);
        registerCloseReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a URL from setUrl the container stays empty. The child fragment reads the same
        // "mrn_arg" Uri.
        if (getArguments() != null) {
            FragmentManager manager = getChildFragmentManager();
            contentFragment = new PhxMRNFragment();
            contentFragment.setArguments(getArguments());
            manager.beginTransaction().replace(IdRes.fragment_container, contentFragment).commitAllowingStateLoss();
        }
    }

    public final void adjustWindowHeight() {
        int screenHeight = DeviceUtils.getScreenHeight(getActivity());
        // The default is four fifths of the screen: a 2000 px screen gives 1600.
        int height = screenHeight * 4 / 5;
        Bundle arguments = getArguments();
        if (arguments != null) {
            Uri uri = arguments.getParcelable("mrn_arg");
            if (uri != null) {
                String heightStr = uri.getQueryParameter("height");
                if (!TextUtils.isEmpty(heightStr)) {
                    try {
                        double unPxHeight = Double.parseDouble(heightStr);
                        // The value is read as dp and rounded, so "300.6" becomes 301 and is then
                        // converted to pixels. If parsing fails, the four-fifths default stays.
                        height = (int) Math.round(unPxHeight);
                        // Zero or negative values skip dp conversion and reach the window as raw
                        // layout values, so -1 acts as MATCH_PARENT. If dpToPx throws, the
                        // unconverted dp number is used.
                        if (height > 0) {
                            try {
                                height = DeviceUtils.dpToPx(height);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }
            }
        }

        // The dialog and its window exist only from onStart on, which is why this is called from
        // there and not from onCreate.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = height;
        window.setAttributes(attributes);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Clearing the background lets the themed content decide the look, instead of the default
        // dialog frame.
        window.setBackgroundDrawable(null);

        adjustWindowHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so the receiver does not outlive the fragment.
        ReceiverUtil.unregisterReceiver(getContext(), closeReceiver);
        if (contentFragment != null) {
            contentFragment = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            JSONObject jsonObject = new JSONObject();
            // The payload is this action with an empty data object, sent on every dismissal
            // whatever caused it. Any failure in building or publishing is swallowed.
            jsonObject.put("action", "com.zhenguo.mrn.bullet.native.close.action");
            JSONObject data = new JSONObject();
            jsonObject.put("data", data);
            JsHandlerFactory.publish(jsonObject);
        } catch (Throwable throwable) {
        }
    }
}
