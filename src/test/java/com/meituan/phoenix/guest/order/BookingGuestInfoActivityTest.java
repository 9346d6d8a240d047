/*
 * Opens the guest info page twice: once with a known guest and a masked ID number, once with no
 * extras. Each time it leaves by the back key. The first run checks the prefilled name, the ID
 * field clearing on focus, and the typed name and ID in the result. The second run checks for a
 * cancelled result.
 */
package com.meituan.phoenix.guest.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.submit.guest.BookingGuestInfoActivity;
import com.meituan.phoenix.guest.order.submit.model.TravelerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booking's guest page: the ID field clears on first focus; leaving hands the named guest back, or cancels. */
@RunWith(RobolectricTestRunner.class)
public class BookingGuestInfoActivityTest {
    /**
     * Resolves the explicit intent through the manifest first. It adds the guest and a masked ID
     * only when a guest is given, so passing null opens the page with no extras.
     */
    private BookingGuestInfoActivity open(TravelerInfo guest) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), BookingGuestInfoActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        if (guest != null) {
            intent.putExtra("guest_info", guest).putExtra("id_num", "310***********1234");
        }
        return Robolectric.buildActivity(BookingGuestInfoActivity.class, intent).setup().get();
    }

    @Test
    public void theTypedGuestIsHandedBack() {
        TravelerInfo known = new TravelerInfo();
        known.name = "林小";
        BookingGuestInfoActivity page = open(known);
        EditText name = page.findViewById(R.id.et_name);
        EditText idNum = page.findViewById(R.id.et_id_num);
        assertEquals("林小", name.getText().toString());
        // After the field gains focus, the masked value taken from the extra is expected to be
        // gone.
        idNum.requestFocus();
        assertEquals("", idNum.getText().toString());
        name.setText("林小小");
        idNum.setText("310101199001011234");
        // Pressing back is what sets the result, here RESULT_OK with the edited name and the full
        // ID number.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("林小小", ((TravelerInfo) shadowOf(page).getResultIntent().getSerializableExtra("guest_info")).name);
        assertEquals("310101199001011234", shadowOf(page).getResultIntent().getStringExtra("id_num"));

        BookingGuestInfoActivity empty = open(null);
        // With no guest extra and nothing typed, back gives RESULT_CANCELED and no guest.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
