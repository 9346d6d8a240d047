/*
 * A screen that inflates activity_bonus through data binding, attaches a new BonusViewModel and
 * sets up the toolbar. Pressing the home button closes the activity.
 */
package com.meituan.phoenix.order.bonus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.ActivityBonusBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BonusActivity extends BaseActivity {
	public static ChangeQuickRedirect redirectPatch;
    private ActivityBonusBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A PatchProxy redirect replaces the whole method and returns early. In that case
        // super.onCreate runs only if the redirect calls it.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectPatch, false, 22928, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectPatch, false, 22928, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as the content view and returns its binding in one call.
        binding = (ActivityBonusBinding) DataBindingUtil.setContentView(this, R.layout.activity_bonus);
        // A fresh view model is built on each onCreate, and nothing from savedInstanceState is
        // passed to it.
        BonusViewModel vm = new BonusViewModel();
        binding.setViewModel(vm);

        // Runs after the content view is set, so the layout is already in place.
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, redirectPatch, false, 22929, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, redirectPatch, false, 22929, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home case has no break or return. After finish() it falls through to the superclass
        // handler, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
