/*
 * Hosts the advanced filter screen: it is started for a result with a serialized
 * AdvancedFilterParam, inflates its layout through data binding and hands that param to an
 * AdvancedFilterPresenter bound to the layout. The presenter calls back through the callback
 * methods, which read the selected indices of the left and right filter views and scroll the
 * container to the top. A room-device picker result under request code 1000 goes to the same
 * presenter. Each method first asks PatchProxy whether a redirect applies and, if so, dispatches
 * there and skips its own body.
 */
package com.meituan.phoenix.product.list.advance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.android.pay.utils.CollectionUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.ActivityAdvancedFilterBinding;
import com.meituan.phoenix.product.list.advance.model.AdvancedFilterParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class AdvancedFilterActivity extends BaseActivity implements AdvancedFilterContract.AdvancedFilterCallback {

    /**
     * Static, so every instance shares one redirect; each method passes it to PatchProxy together
     * with its own method number.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate; the callback methods read views through it, so they must not run before
     * onCreate.
     */
    private ActivityAdvancedFilterBinding binding;
    private AdvancedFilterPresenter presenter;

    /**
     * Casts context to Activity, so a non-Activity context fails with ClassCastException before
     * anything starts.
     */
    public static void start(Context context, AdvancedFilterParam filterParam, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, filterParam, Integer.valueOf(requestCode)}, null, patchRedirect, true, 27889, new Class[]{Context.class, AdvancedFilterParam.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, filterParam, Integer.valueOf(requestCode)}, null, patchRedirect, true, 27889, new Class[]{Context.class, AdvancedFilterParam.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Results come back under the given request code, so callers must match it in their own
            // onActivityResult.
            Intent intent = new Intent(context, AdvancedFilterActivity.class);
            // The key must match the one read back with getSerializableExtra in onCreate, so the
            // param travels as a Serializable.
            intent.putExtra("advanced_filter_param", filterParam);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 27890, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 27890, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be inflated before initToolbar runs and before the presenter is
            // bound to it.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_advanced_filter);
            initToolbar();
            // This activity is passed twice, once as the context and once as the
            // AdvancedFilterCallback the presenter calls back into.
            presenter = new AdvancedFilterPresenter(this, this, new AdvancedFilterBridge(this));
            binding.setPresenter(presenter);
            AdvancedFilterParam param = new AdvancedFilterParam();
            if (getIntent() != null) {
                // The default instance survives only when getIntent() is null; an intent without
                // this extra yields null, which is then passed to the presenter.
                param = (AdvancedFilterParam) getIntent().getSerializableExtra("advanced_filter_param");
            }
            // Runs after binding.setPresenter, so the bound layout already references the
            // presenter when the param arrives.
            presenter.setFilterParam(param);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 27891, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 27891, new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Home closes the screen without setting a result here, then still falls
                    // through to the superclass, whose return value is used.
                    finish();
                    break;
                default:
                    break;
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 27892, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 27892, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // 1000 is the code to start AdvancedRoomDeviceFilterActivity with, and -1 is RESULT_OK.
            // Cancelled results and results without data are ignored.
            if (requestCode == 1000 && resultCode == -1 && data != null) {
                ArrayList<Long> roomFilterSelectList = (ArrayList) data.getSerializableExtra("room_filter_select_list");
                // An empty or missing list leaves the presenter's current room selection
                // unchanged, as does a result that arrives before the presenter exists.
                if (CollectionUtils.isEmpty(roomFilterSelectList) || presenter == null) {
                    return;
                }
                presenter.setRoomFilterSelectList(roomFilterSelectList);
            }
        }
    }

    @Override
    public final ArrayList<Integer> getLeftFilterSelection() {
        // Returns the indices currently selected in the left filter view, as that view reports
        // them.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27893, new Class[0], ArrayList.class) ? (ArrayList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27893, new Class[0], ArrayList.class) : binding.leftFilter.getAllItemSelectedIndex();
    }

    @Override
    public final ArrayList<Integer> getRightFilterSelection() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27894, new Class[0], ArrayList.class) ? (ArrayList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27894, new Class[0], ArrayList.class) : binding.rightFilter.getAllItemSelectedIndex();
    }

    @Override
    public final void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27895, new Class[0], Void.TYPE);
        } else {
            // Scrolls the container back to its origin, x 0 and y 0.
            binding.scrollContainer.scrollTo(0, 0);
        }
    }

    @Override
    public final void onFilterChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27896, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27896, new Class[0], Void.TYPE);
        }
    }
}
