/*
 * A WebView that applies the same hardening from each of its four constructors and accepts
 * JavaScript interfaces only on API 17 and later. On earlier versions it also drops the built-in
 * "searchBoxJavaBridge_" object where that object exists.
 */
package com.meituan.android.paycommon.lib.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SafeWebView extends WebView {
	public SafeWebView(Context context) {
		super(context);
		applySettings();
	}

	public SafeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applySettings();
	}

	public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applySettings();
	}

    @SuppressLint("NewApi")
    public SafeWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        applySettings();
    }

	/**
	 * Runs after super in every constructor, so the settings hold for any way the view is built.
	 */
	private void applySettings() {
        /*
          WebView have vulnerability about searchBoxJavaBridge.
           */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Limited to API 11 through 16, the only range this check removes the object in.
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Blocks file access and password saving for every page this view loads.
        getSettings().setAllowFileAccess(false);
        getSettings().setSavePassword(false);
    }

	@Override
	@SuppressLint("JavascriptInterface")
	public void addJavascriptInterface(Object object, String name) {
		// Below API 17 the call is silently ignored, so callers get no bridge on those versions
		// and no error is raised.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			super.addJavascriptInterface(object, name);
		}
	}
	
}
