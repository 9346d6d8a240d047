/*
 * Opens a web page inside the pay pages. launch puts a non-empty url into the "url" extra and
 * starts this activity, with or without a result. onCreate then hosts one WebViewFragment in
 * R.id.content, built from buildArguments, which merges the intent extras with the query of the
 * intent data. Activity results, permission results and back presses are all passed to that
 * fragment through the field that onCreate sets, so they rely on onCreate having run. Every method
 * first asks PatchProxy whether a dispatch exists for its signature; if one does, the call goes
 * through PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.paycommon.lib.WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;

/**
 * Activity for webView
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy call in this class as the dispatch target to check.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * The hosted page, set in onCreate: either found again after a recreation or newly made.
     */
    private WebViewFragment fragment;

    public WebViewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "de1f4c20cf03327b8c5984415ac35721", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "de1f4c20cf03327b8c5984415ac35721", new Class[0], Void.TYPE);
        }
    }

    /**
     * A null or empty url starts nothing. Otherwise the result comes back to the caller's
     * onActivityResult under requestCode, and setPackage keeps the intent inside the caller's own
     * app.
     */
    public static void launch(Activity activity, String url, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, url, new Integer(requestCode)}, null, redirect, true, "94630757376e3e372220918657eb08d2", 4611686018427387904L, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, new Integer(requestCode)}, null, redirect, true, "94630757376e3e372220918657eb08d2", new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(url)) {
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("url", url);
            intent.setPackage(activity.getPackageName());
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Like the other launch but with no result expected; an empty url again starts nothing.
     */
    public static void launch(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, redirect, true, "51cf1f53619eff61c12546dff2c950f1", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, redirect, true, "51cf1f53619eff61c12546dff2c950f1", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(url)) {
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("url", url);
            intent.setPackage(context.getPackageName());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    public WebViewFragment createFragment() {
        // Fragment.instantiate builds the page by class name with buildArguments as its arguments,
        // which is where the page finds its "url".
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "2e8c5977f1864093959ff6464535fd1a", 4611686018427387904L, new Class[0], WebViewFragment.class) ? (WebViewFragment) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2e8c5977f1864093959ff6464535fd1a", new Class[0], WebViewFragment.class) : (WebViewFragment) Fragment.instantiate(this, WebViewFragment.class.getName(), buildArguments());
    }

    /**
     * Collects the intent extras and the query parameters of the intent data.
     */
    public final Bundle buildArguments() {
        // The intent extras go in first, so a "url" found in the data's query replaces an extra of
        // the same key.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3483860df006c69661e8ff4c797c3007", 4611686018427387904L, new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3483860df006c69661e8ff4c797c3007", new Class[0], Bundle.class);
        }
        Bundle arguments = new Bundle();
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            arguments.putAll(intentExtras);
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                String query = uri.getEncodedQuery();
                if (!TextUtils.isEmpty(query)) {
                    int urlPos = query.indexOf("url=");
                    int querySep = query.indexOf("?");
                    if (urlPos == 0 && querySep > urlPos) {
                        arguments.putString("url", URLDecoder.decode(query.substring(4)));
                    } else {
                        if (urlPos > 0 && querySep > urlPos) {
                            arguments.putString("url", URLDecoder.decode(query.substring(urlPos + 4)));
                            query = query.substring(0, urlPos);
                        }
                        // Plain pairs are stored undecoded. A pair without "=" or with an empty
                        // value is skipped, and only the text between the first and second "=" is
                        // kept, so "k=a=b" stores k = "a".
                        for (String p : query.split("&")) {
                            String[] pParams = p.split("=");
                            if (pParams.length > 1) {
                                arguments.putString(pParams[0], pParams[1]);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // If any exception is thrown while parsing, the parsing stops there, and the arguments
        // collected before it are still returned.
        return arguments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false, "f2edee5f35c99d2ebdb1bba09f36dc35", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false, "f2edee5f35c99d2ebdb1bba09f36dc35", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after the activity's own handling so that requests made by the page get their
        // answers.
        this.fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "acfd8c5b65c5e29c2d8f0751bc4ca8f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "acfd8c5b65c5e29c2d8f0751bc4ca8f3", new Class[0], Void.TYPE);
        } else {
            // super.onBackPressed is not called here, so whether the screen closes is left to the
            // fragment.
            this.fragment.handleBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, "5042884cb4d6a0d5c95a62f90aade222", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, "5042884cb4d6a0d5c95a62f90aade222", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);
        getSupportActionBar().hide();
        // After a recreation the fragment manager already holds the page in R.id.content; reusing
        // it avoids adding a second copy.
        this.fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (this.fragment == null) {
            this.fragment = createFragment();
            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.content, this.fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, redirect, false, "94cde0694fb526bc07dca233b38c2d93", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, redirect, false, "94cde0694fb526bc07dca233b38c2d93", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that permission requests made by the page reach it.
        this.fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
