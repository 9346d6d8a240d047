/*
 * Opens the discount search screen for one search range and passes that range, with a matching
 * hint text, to a SearchFragment. launchWithRange puts the range into a deep-link URI. On a fresh
 * start onCreate reads the range back from that URI; after recreation it takes both values from
 * saved state. onSaveInstanceState writes them under the same hintWord and rangeType keys that
 * onCreate reads and the fragment arguments use. Pressing back first hides the soft keyboard.
 */
package com.sankuai.conch.discount.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.conch.discount.R;
import com.sankuai.conch.discount.base.BaseActivity;
import com.sankuai.conch.discount.common.utils.KeyboardUtils;
import com.sankuai.conch.discount.search.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hint text for the search box; it stays null when the range is not 1, 2 or 3, or when no URI
     * data arrived.
     */
    private String hintWord;
    private int rangeType;

    public SearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccebd3db4fee469292e17f8fd484de3d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccebd3db4fee469292e17f8fd484de3d", new Class[0], Void.TYPE);
        }
    }

    public static void launchWithRange(@NonNull Activity activity, int i) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, "4393cf42c5a4726f1b5f96fc65fc55d8", 4611686018427387904L, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, "4393cf42c5a4726f1b5f96fc65fc55d8", new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        Uri parse = Uri.parse("iconch://conchSearch/launch?rangeType=" + i);
        // Limits this implicit intent to the app's own package, so it resolves only to the app's
        // own components.
        intent.setPackage(activity.getPackageName());
        intent.setData(parse);
        activity.startActivity(intent);
    }

    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2020639fa265647a27de07166876b03e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2020639fa265647a27de07166876b03e", new Class[0], Void.TYPE);
            return;
        }
        // Hides the keyboard from whichever view has focus before the default back handling closes
        // the screen.
        KeyboardUtils.hideSoftInput(getWindow().getDecorView().findFocus());
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "97bf307b594bc3f800305f8d253ab2b4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "97bf307b594bc3f800305f8d253ab2b4", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.conch_search_empty_layout);
        // Only a fresh start reads the intent; after recreation both values come from
        // onSaveInstanceState instead. If the intent carries no data, rangeType stays 0 and
        // hintWord stays null.
        if (bundle == null) {
            if (getIntent() != null) {
                Uri data = getIntent().getData();
                if (data != null) {
                    try {
                        // A missing parameter yields null, and parseInt throws
                        // NumberFormatException on null or non-numeric text, so in either case the
                        // range falls back to 1.
                        this.rangeType = Integer.parseInt(data.getQueryParameter("rangeType"));
                    } catch (NumberFormatException e) {
                        this.rangeType = 1;
                    }
                    if (this.rangeType == 1) {
                        this.hintWord = getResources().getString(R.string.conch_search_credit_and_poi);
                    } else if (this.rangeType == 2) {
                        this.hintWord = getResources().getString(R.string.conch_search_poi);
                    } else if (this.rangeType == 3) {
                        this.hintWord = getResources().getString(R.string.conch_search_credit);
                    }
                }
            }
        } else {
            this.hintWord = bundle.getString("hintWord");
            this.rangeType = bundle.getInt("rangeType");
        }
        // Each onCreate builds a new fragment, and replace swaps out any fragment already in
        // content_layout, including one the fragment manager restored.
        SearchFragment searchFragment = SearchFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putString("hintWord", this.hintWord);
        bundle2.putInt("rangeType", this.rangeType);
        searchFragment.setArguments(bundle2);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, searchFragment).commit();
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "28ae580e30aae38e56853bd951195cac", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "28ae580e30aae38e56853bd951195cac", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putString("hintWord", this.hintWord);
        bundle.putInt("rangeType", this.rangeType);
    }
}
