/*
 * Click handler attached to SelectDateCalendarActivity, holding the activity in this$0 and reading
 * its check-in time, check-out time and tip view through static helpers on that class. On a click
 * it formats both dates as yyyyMMdd, logs an analytics click with them and saves them in
 * SelectedDateManager. Then a visible tip with text is toasted and the screen stays open;
 * otherwise both dates go back to the caller as extras, the result is set and the activity
 * finishes with an exit animation.
 */
package com.meituan.phoenix.guest.product.calendar;

import android.content.Intent;
import android.view.View;

import com.meituan.android.phoenix.atom.common.date.SelectedDateManager;
import com.meituan.android.phoenix.atom.utils.ActivityTransitions;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectDateCalendarActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectDateCalendarActivity this$0;

    public SelectDateCalendarActivity$1(SelectDateCalendarActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        // When a patch handles the click, none of the formatting, saving or result handling below
        // runs.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "842d964e0082acada0b2cccbe1388c2b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "842d964e0082acada0b2cccbe1388c2b", new Class[]{View.class}, Void.TYPE);
        } else {
            // Any exception from formatting, analytics or saving is only printed, so the tip check
            // and result delivery still run afterwards.
            try {
                String str = DateUtils.format(SelectDateCalendarActivity.toCheckDate(this.this$0, SelectDateCalendarActivity.getCheckInTime(this.this$0)), "yyyyMMdd", DateUtils.defaultTimeZone());
                String str2 = DateUtils.format(SelectDateCalendarActivity.toCheckDate(this.this$0, SelectDateCalendarActivity.getCheckOutTime(this.this$0)), "yyyyMMdd", DateUtils.defaultTimeZone());
                // Params are a flat key/value array: "beginDate" then its string, "endDate" then
                // its string.
                AnalyticsHelper.sendClickByIdWithParams(this.this$0, R.string.phx_cid_guest_date_picker_page, R.string.phx_act_click_guest_date_page_save, new String[]{"beginDate", str, "endDate", str2});
                // The dates are saved before the tip check, so they are stored even when a visible
                // tip then keeps the screen open.
                SelectedDateManager.getInstance().save(str, str2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A visible tip means the selection is not acceptable yet; show it instead of returning the dates.
            if (SelectDateCalendarActivity.getTipView(this.this$0).getVisibility() == 0 && SelectDateCalendarActivity.getTipView(this.this$0).getText() != null) {
                ToastUtils.show(this.this$0, SelectDateCalendarActivity.getTipView(this.this$0).getText().toString());
                return;
            }
            Intent j = new Intent();
            // These extras carry toCheckDate's values directly, not the yyyyMMdd strings, so the
            // caller reads them in that form under these two keys.
            j.putExtra("phx_sp_key_check_in_date", SelectDateCalendarActivity.toCheckDate(this.this$0, SelectDateCalendarActivity.getCheckInTime(this.this$0)));
            j.putExtra("phx_sp_key_check_out_date", SelectDateCalendarActivity.toCheckDate(this.this$0, SelectDateCalendarActivity.getCheckOutTime(this.this$0)));
            // -1 is Activity.RESULT_OK, telling the caller the dates in the intent are usable.
            this.this$0.setResult(-1, j);
            this.this$0.finish();
            ActivityTransitions.applyExitAnimation(this.this$0);
        }
    }
}
