/*
 * Shows two half-page detail fragments over a fully set-up PayActivity and checks how they render
 * and how they close. Fragments are added through KeyboardUtils.showFragment, and the main looper
 * is idled after each step so the fragment transactions commit before views are read.
 */
package com.meituan.android.pay.desk.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.desk.component.bean.precomponent.MTHalfPageOrderInfo;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HalfPageDetailFragmentsTest {

    private static PayActivity payPage() {
        return Robolectric.buildActivity(PayActivity.class).setup().get();
    }

    @Test
    public void orderInfoPageListsTheOrderAndBackClosesIt() {
        PayActivity activity = payPage();
        // One block titled 订单 holds two rows, and the second row has an empty value.
        MTHalfPageOrderInfo info = new Gson().fromJson("{\"block\":[{\"title\":\"订单\",\"content\":"
                + "[{\"name\":\"房费\",\"value\":\"300.00\"},{\"name\":\"押金\",\"value\":\"\"}]}]}", MTHalfPageOrderInfo.class);

        KeyboardUtils.showFragment(activity, OrderInfoFragment.newInstance(info));
        ShadowLooper.idleMainLooper();

        assertEquals("订单", ((TextView) activity.findViewById(R.id.mpay__order_detail_item_title)).getText().toString());
        // A row with a value reads as the name, four spaces, then the value; the row with an empty
        // value shows its name alone, and rows are joined by a newline.
        assertEquals("房费    300.00\n押金", ((TextView) activity.findViewById(R.id.mpay__order_detail_item_content)).getText().toString());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // After back and an idle, the content container is empty, so back removed the order
        // fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    @Test
    public void discountPageTotalsTheCheckedDiscountsAndConfirmsThem() {
        PayActivity activity = payPage();
        // The first discount, 2, has its switch checked with 1; the second, 3.5, is unchecked with
        // 0.
        List<PayLabel> labels = new Gson().fromJson("[{\"item_type\":\"discount\",\"discount\":2,\"switch\":{\"check\":1}},"
                + "{\"item_type\":\"discount\",\"discount\":3.5,\"switch\":{\"check\":0}}]", new TypeToken<List<PayLabel>>() {
        }.getType());
        // newInstance takes an ArrayList, so the parsed list is copied into one.
        PromotionDiscountFragment fragment = PromotionDiscountFragment.newInstance(new ArrayList<>(labels));
        List<ArrayList<PayLabel>> confirmed = new ArrayList<>();
        // Each confirmation hands a list to the callback, and this list collects them so the
        // number of calls can be counted.
        fragment.setCallback(confirmed::add);

        KeyboardUtils.showFragment(activity, fragment);
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.mpay__half_page_discount_list);
        assertEquals(2, list.getAdapter().getCount());
        // Only checked discounts are totalled, so 2 counts and 3.5 does not, giving 2 even though
        // both rows are listed.
        assertEquals("共优惠2元", ((TextView) activity.findViewById(R.id.mpay__half_page_discount_total)).getText().toString());

        activity.findViewById(R.id.mpay__half_page_discount_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.size());
        // Confirming calls the callback once and removes the fragment, leaving none in the
        // manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
