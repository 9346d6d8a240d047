/*
 * A web fragment that customizes its base web container. onCreate sets the back and search icons
 * and the progress drawable, turns off file-URL cross access, and installs loading-view and
 * page-event listeners. onCreateView then hands the inflated view to EhPageOpener, which returns
 * the view actually shown. Back presses go to the web container, and on pause a config switch can
 * pause the page's audio.
 */
package com.meituan.phoenix.construction.knb;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dianping.titans.ui.TitansUIManager;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EhPageOpener;
import com.sankuai.meituan.android.knb.KNBWebFragment;
import com.sankuai.meituan.android.knb.listener.AbsOnWebClientListener;
import com.sankuai.meituan.android.knb.listener.OnLoadingListener;

public class PhoenixWebFragment extends KNBWebFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called only from onCreate, after super.onCreate; both anonymous listeners reach the fragment
     * through PhoenixWebFragment.this.
     */
    public final void initKnbListeners() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10436540)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10436540);
            return;
        }
        this.knbWebCompat.setOnLoadingListener(new OnLoadingListener() {
            // One loading view per listener, shared by both getters: whichever getter runs first
            // inflates it and the other reuses it.
            public View loadingView = null;

            @Override
            public View getLoadingView(LayoutInflater inflater) {
                if (this.loadingView == null) {
                    this.loadingView = inflater.inflate(R.layout.view_image_loading, null);
                }
                return this.loadingView;
            }

            @Override
            public ImageView getLoadingImageView() {
                if (this.loadingView == null) {
                    // If the image view is requested first there is no inflater parameter, so the
                    // app context from PhoenixAtom is used, and the view is inflated with no
                    // parent.
                    this.loadingView = LayoutInflater.from(PhoenixAtom.peekInstance().getContext()).inflate(R.layout.view_image_loading, null);
                }
                return (ImageView) this.loadingView.findViewById(R.id.progress_loading);
            }

            @Override
            public AnimationDrawable getLoadingDrawable() {
                // getResources needs the fragment attached to an activity. When it is not
                // attached, an empty AnimationDrawable is returned so the caller still gets a
                // non-null drawable.
                if (PhoenixWebFragment.this.isAdded()) {
                    return (AnimationDrawable) PhoenixWebFragment.this.getResources().getDrawable(R.drawable.phx_loading);
                }
                return new AnimationDrawable();
            }
        });
        this.knbWebCompat.setOnWebViewClientListener(new AbsOnWebClientListener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                // Resets the progress bar color at the start of every page load.
                EhPageOpener.resetProgressColor(PhoenixWebFragment.this.getActivity(), PhoenixWebFragment.this.knbWebCompat);
            }

            @Override
            public void onPageFinished(String url) {
                // Each finished page triggers EhPageOpener's prefetch for the host activity.
                EhPageOpener.prefetch(PhoenixWebFragment.this.getActivity());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = new Object[]{savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = PhoenixWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14669593)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14669593);
            return;
        }
        super.onCreate(savedInstanceState);
        // The custom icons and progress drawable reach the container through the web settings' UI
        // manager.
        TitansUIManager uiManager = new TitansUIManager();
        uiManager.setBackIconId(R.mipmap.phx_ic_menu_back_dark);
        uiManager.setSearchIconId(R.mipmap.phx_ic_menu_msg);
        uiManager.setProgressDrawableResId(R.drawable.phx_bg_webview_progress);
        getWebSettings().setUIManager(uiManager);
        // Pages loaded from file URLs may not read other file URLs or content from any origin.
        this.knbWebCompat.setAllowUniversalAccessFromFileURLs(false);
        this.knbWebCompat.setAllowFileAccessFromFileURLs(false);
        initKnbListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] args = new Object[]{inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = PhoenixWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9199463)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9199463);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's url argument is passed as the error page url; without arguments an empty
        // string is used.
        String errorPageUrl = getArguments() != null ? getArguments().getString("url") : "";
        // The view returned by EhPageOpener, not super's view, becomes the fragment's root.
        return EhPageOpener.openPageDefault(getActivity(), view, this.knbWebCompat, errorPageUrl);
    }

    @Override
    public void onBackPressed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6008363)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6008363);
        } else if (this.knbWebCompat != null) {
            this.knbWebCompat.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4769052)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4769052);
            return;
        }
        super.onPause();
        // Pauses the page's first audio element while the fragment is in the background
        if (PhxDynamicCfgMgr.getConfig().getSwitchValue("enablePauseKNBAudio", false)) {
            // The switch defaults to false when the config has no value. The script does nothing
            // when there is no audio element or it is already paused, and it swallows errors from
            // pause.
            this.knbWebCompat.getWebView().loadUrl("javascript:audioEty = document.getElementsByTagName('audio')[0]; if(audioEty && !audioEty.paused) {try{ audioEty.pause();}catch(err){}}");
        }
    }
}
