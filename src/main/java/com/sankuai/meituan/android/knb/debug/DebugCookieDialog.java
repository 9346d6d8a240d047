/*
 * Shows a debug dialog that lists the WebView cookies stored for one URL, one row per cookie.
 * Callers set the URL through the chainable setUrl before onCreate runs, which for a Dialog
 * happens on its first show, because onCreate reads mUrl only once. The cookie string is split on
 * semicolons into a list that CookieAdapter binds. Each row comes from a CookieViewHolder, which
 * looks up its TextView once. Every constructor and method first checks PatchProxy for a
 * replacement and dispatches to it when one exists.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugCookieDialog extends DebugBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only in onCreate, so calling setUrl after the dialog has been created does not refresh
     * the list already shown.
     */
    public String mUrl;


    public DebugCookieDialog(@NonNull Context context) {
        // super runs unconditionally before the dispatch check, because Java requires the super
        // call first. The constructor has no other body.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "461e47755b8dcfbfcd10988480edc07c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "461e47755b8dcfbfcd10988480edc07c");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3e126e0195b934c9add564cecaef6501", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.knb_view_debug_cookie_dialog);
            CookieManager cookieManager = CookieManager.getInstance();
            // getCookie returns all cookies for the URL as one string, such as "a=1; b=2", or null
            // when none are stored.
            String cookie = cookieManager.getCookie(this.mUrl);
            List<String> cookieList = new ArrayList<>();
            // A null or empty cookie string leaves the list empty, so the adapter reports zero
            // rows. split keeps the space after each semicolon: "a=1; b=2" becomes "a=1" and "
            // b=2".
            if (cookie != null && cookie.length() > 0) {
                cookieList.addAll(Arrays.asList(cookie.split(";")));
            }
            RecyclerView rvCookies = (RecyclerView) findViewById(R.id.list_cookie);
            // RecyclerView lays out and shows no items until a layout manager is set, and
            // LinearLayoutManager stacks the rows vertically by default.
            rvCookies.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list is handed over by reference, so the adapter reads this same ArrayList.
            rvCookies.setAdapter(new CookieAdapter(cookieList));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3e126e0195b934c9add564cecaef6501");
    }

    public DebugCookieDialog setUrl(String url) {
        // Returns this so the URL can be set in the same expression that builds the dialog.
        this.mUrl = url;
        return this;
    }

    private static class CookieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView mCookieTxt;

        public CookieViewHolder(View itemView) {
            super(itemView);
            if (!PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "866dac5586f763f6431a6a72121b1edd", 4611686018427387904L)) {
                // The TextView is found once per holder, so binding only has to set text.
                this.mCookieTxt = (TextView) itemView.findViewById(R.id.txt_cookie);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "866dac5586f763f6431a6a72121b1edd");
        }
    }

    private static class CookieAdapter extends RecyclerView.Adapter<CookieViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null. getItemCount then reports zero rows, so onBindViewHolder is never called
         * for a null list.
         */
        public List<String> mCookieList;

        public CookieAdapter(List<String> cookieList) {
            if (!PatchProxy.isSupport(new Object[]{cookieList}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c", 4611686018427387904L)) {
                this.mCookieList = cookieList;
                return;
            }
            PatchProxy.accessDispatch(new Object[]{cookieList}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c");
        }

        @Override
        public CookieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (!PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443", 4611686018427387904L)) {
                // attachToRoot is false because RecyclerView attaches item views itself. The
                // parent is still passed so the item layout's params are resolved against it.
                return new CookieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.knb_item_cookie, parent, false));
            }
            return (CookieViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443");
        }

        @Override
        public void onBindViewHolder(CookieViewHolder holder, int position) {
            if (!PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2", 4611686018427387904L)) {
                // RecyclerView only binds positions from 0 to getItemCount() - 1, so get stays in
                // range while the list is unchanged.
                holder.mCookieTxt.setText(this.mCookieList.get(position));
                return;
            }
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2");
        }

        @Override
        public int getItemCount() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687", 4611686018427387904L)) {
                return this.mCookieList != null ? this.mCookieList.size() : 0;
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687")).intValue();
        }
    }
}
