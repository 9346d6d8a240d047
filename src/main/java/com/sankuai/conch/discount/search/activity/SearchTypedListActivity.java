/*
 * Shows the full list for one typed search result, whose data arrives in a Bundle under the key
 * extra_bundle_typed_list. launch puts the caller's bundle into the intent. onCreate takes it from
 * the intent on a fresh start or from saved state after recreation, and onSaveInstanceState stores
 * it back under the same key. If the bundle or its typed_result_serializable entry is missing, an
 * error dialog appears and its button closes the screen. Otherwise the action bar title is chosen
 * from the result's type, and the whole bundle becomes the arguments of a SearchTypedListFragment.
 */
package com.sankuai.conch.discount.search.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.meituan.android.paybase.dialog.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.conch.discount.R;
import com.sankuai.conch.discount.base.BaseActivity;
import com.sankuai.conch.discount.search.bean.SearchPoiResult;
import com.sankuai.conch.discount.search.fragment.SearchTypedListFragment;

public class SearchTypedListActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle shared by onCreate, onSaveInstanceState and the fragment; it must hold a Serializable
     * under typed_result_serializable before the list is shown.
     */
    private Bundle typedListBundle;

    public SearchTypedListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b906997cf08de88147047b30fb32bd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b906997cf08de88147047b30fb32bd4", new Class[0], Void.TYPE);
        }
    }

    public static void launch(Activity activity, @NonNull Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, null, changeQuickRedirect, true, "fea3c5bfd6b63ffad39515a91203d5bb", 4611686018427387904L, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, null, changeQuickRedirect, true, "fea3c5bfd6b63ffad39515a91203d5bb", new Class[]{Activity.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Explicit intent to this class; the bundle goes in as a single extra so onCreate can read
        // it back whole with getBundleExtra.
        Intent intent = new Intent(activity, SearchTypedListActivity.class);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("extra_bundle_typed_list", bundle);
        activity.startActivity(intent);
    }

    private void setActionBarTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "10b455446099b916cec5e01114c98511", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "10b455446099b916cec5e01114c98511", new Class[]{String.class}, Void.TYPE);
            return;
        }
        ActionBar supportActionBar = getSupportActionBar();
        // Without an action bar the title is skipped; otherwise the result suffix is appended to
        // the given label, so the merchant label plus that suffix forms the title.
        if (supportActionBar != null) {
            supportActionBar.setTitle(str + getResources().getString(R.string.conch_search_relative_result));
        }
    }

    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "8401fa14c9eee20baa4ef32275e09fcb", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "8401fa14c9eee20baa4ef32275e09fcb", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.conch_search_empty_layout);
        if (bundle == null) {
            if (getIntent() != null) {
                this.typedListBundle = getIntent().getBundleExtra("extra_bundle_typed_list");
            }
        } else {
            this.typedListBundle = bundle.getBundle("extra_bundle_typed_list");
        }
        // A null bundle or a missing result entry stops setup here, so no title is set and no
        // fragment is added.
        if (this.typedListBundle == null || this.typedListBundle.getSerializable("typed_result_serializable") == null) {
            new PayDialog.Builder(this).setMessage(getResources().getString(R.string.conch_search_typed_result_error)).setButton(getResources().getString(R.string.conch_discount_know), new PayDialog.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(Dialog dialog) {
                    if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "8685ffd9fc67ca3f1014c35c13ce46ab", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "8685ffd9fc67ca3f1014c35c13ce46ab", new Class[]{Dialog.class}, Void.TYPE);
                    } else {
                        // Closes this activity once the user acknowledges the error, since nothing
                        // else will be shown.
                        SearchTypedListActivity.this.finish();
                    }
                }
            }).build().show();
            // Returning leaves the empty layout under the dialog until its button finishes the
            // activity.
            return;
        }
        // Any result that is not a SearchPoiResult gets the credit card title, so a new result
        // type would also land in the else branch.
        if (this.typedListBundle.getSerializable("typed_result_serializable") instanceof SearchPoiResult) {
            setActionBarTitle(getResources().getString(R.string.conch_discount_merchant));
        } else {
            setActionBarTitle(getResources().getString(R.string.conch_credit_card));
        }
        Fragment searchTypedListFragment = new SearchTypedListFragment();
        // The fragment receives the same bundle object, including the typed_result_serializable
        // entry checked above.
        searchTypedListFragment.setArguments(this.typedListBundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, searchTypedListFragment).commit();
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9f669728af2ec7015dbf3a263c177dec", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9f669728af2ec7015dbf3a263c177dec", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Saves the bundle under the key onCreate reads on recreation; if the bundle was null, the
        // dialog path runs again.
        bundle.putBundle("extra_bundle_typed_list", this.typedListBundle);
    }
}
