/*
 * Builds a guest list of two guests, one marked verified, with containsAll set to false and a note
 * on the guests who are not listed. That bean goes to CheckInPersonActivity.start() from a plain
 * activity. The intent this records is then used to build the screen itself, which must show one
 * row per guest with a verification label and the note.
 */
package com.meituan.phoenix.host.order.detail.guest;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.host.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckInPersonActivityTest {

    @Test
    public void eachGuestIsListedWithTheNoteOnGuestsNotListed() {
        Application app = RuntimeEnvironment.getApplication();
        HostOrderDetailBean.GuestDetailListInfoBean guests = new HostOrderDetailBean.GuestDetailListInfoBean();
        HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean first = new HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean();
        first.name = "王一";
        first.mobile = "13800000001";
        // Only the first guest sets verifyStatus, to 1. The second keeps the field's default, and
        // the two rows must get different labels.
        first.verifyStatus = 1;
        HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean second = new HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean();
        second.name = "王二";
        second.mobile = "13800000002";
        guests.orderGuestFlatInfoList = Arrays.asList(first, second);
        // containsAll set to false is the case in which otherGuestDescription is shown.
        guests.containsAll = false;
        guests.otherGuestDescription = "另有1位入住人";

        CheckInPersonActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), guests);
        // The started intent is read from the application's shadow. start() is handed a separate
        // activity, and its intent must also resolve to CheckInPersonActivity through the
        // manifest.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckInPersonActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CheckInPersonActivity screen = Robolectric.buildActivity(CheckInPersonActivity.class, intent).setup().get();
        // The rows are checked only after the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = screen.findViewById(R.id.ll_guest_list);
        // ll_guest_list gets exactly one child per guest in the bean: 2 here.
        assertEquals(2, list.getChildCount());
        assertEquals("王一", ((TextView) list.getChildAt(0).findViewById(R.id.tv_guest_name)).getText().toString());
        assertEquals("已验证", ((TextView) list.getChildAt(0).findViewById(R.id.tv_guest_verify)).getText().toString());
        assertEquals("未验证", ((TextView) list.getChildAt(1).findViewById(R.id.tv_guest_verify)).getText().toString());
        TextView note = screen.findViewById(R.id.tv_other_guest_description);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals("另有1位入住人", note.getText().toString());
    }
}
