/*
 * Shows a room-device picker that is started for a result with a list of room metadata and the ids
 * already selected. onCreate inflates the layout, calls r.b with false on the four filter lists,
 * fills in missing inputs and binds a RoomDeviceFilterPresenter built from them.
 * AdvancedFilterActivity reads the chosen ids from a "room_filter_select_list" result extra under
 * request code 1000.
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
import com.meituan.phoenix.databinding.ActivityAdvancedRoomDeviceFilterBinding;
import com.meituan.phoenix.global.GlobalDataHelper;
import com.meituan.phoenix.global.model.MetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class AdvancedRoomDeviceFilterActivity extends BaseActivity {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate before initFilterLists, which reads its four filter views.
     */
    private ActivityAdvancedRoomDeviceFilterBinding binding;

    /**
     * Starts the room-device picker under the given request code. AdvancedFilterActivity checks for
     * 1000 when it reads "room_filter_select_list" from the result.
     */
    public static void start(Context context, ArrayList<MetaData> roomList, ArrayList<Long> roomSelectList, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, roomList, roomSelectList, Integer.valueOf(requestCode)}, null, patchRedirect, true, 27897, new Class[]{Context.class, ArrayList.class, ArrayList.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, roomList, roomSelectList, Integer.valueOf(requestCode)}, null, patchRedirect, true, 27897, new Class[]{Context.class, ArrayList.class, ArrayList.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Casts context to Activity; the two extra keys must match those read in onCreate.
            Intent intent = new Intent(context, AdvancedRoomDeviceFilterActivity.class);
            intent.putExtra("room_meta_list", roomList);
            intent.putExtra("room_meta_select_list", roomSelectList);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 27898, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 27898, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            binding = (ActivityAdvancedRoomDeviceFilterBinding) DataBindingUtil.setContentView(this, R.layout.activity_advanced_room_device_filter);
            initToolbar();
            // Needs binding, so it stays after setContentView.
            initFilterLists();
            // Without an intent, the layout gets no presenter.
            if (getIntent() != null) {
                ArrayList<MetaData> roomList = (ArrayList) getIntent().getSerializableExtra("room_meta_list");
                ArrayList<Long> roomSelectList = (ArrayList) getIntent().getSerializableExtra("room_meta_select_list");
                // A null or empty list falls back to the room metadata from GlobalDataHelper, so
                // opening with no list still offers the global rooms.
                if (CollectionUtils.isEmpty(roomList)) {
                    roomList = (ArrayList) GlobalDataHelper.getRoomMetaList(this);
                }
                // A missing selection becomes a new empty list, so the presenter always gets a
                // non-null selection.
                if (CollectionUtils.isEmpty(roomSelectList)) {
                    roomSelectList = new ArrayList();
                }
                // The presenter is kept only through the binding; no field holds it.
                RoomDeviceFilterPresenter presenter = new RoomDeviceFilterPresenter(this, roomList, roomSelectList);
                binding.setPresenter(presenter);
            }
        }
    }

    private void initFilterLists() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27899, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27899, new Class[0], Void.TYPE);
        } else {
            // Called with false on each of the four filter views in turn, so the binding must
            // already exist.
            android.support.v4.view.r.b(binding.firstFilter, false);
            android.support.v4.view.r.b(binding.secondFilter, false);
            android.support.v4.view.r.b(binding.thirdFilter, false);
            android.support.v4.view.r.b(binding.fourthFilter, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 27900, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 27900, new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            switch (item.getItemId()) {
                // finish() sets no result here; unless one was set earlier, the caller receives
                // RESULT_CANCELED and AdvancedFilterActivity keeps its current room selection.
                case android.R.id.home:
                    finish();
                    break;
                default:
                    break;
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
