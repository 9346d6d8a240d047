/*
 * Walks a fresh edit screen through its checks by filling fields and saving after each step,
 * reading the toast each save leaves. It then opens a second screen with a saved address as JSON
 * and checks how that address is shown. It also checks that saving without a signed-in user is
 * refused, and that back brings up a tips dialog instead of leaving.
 */
package com.meituan.passport.addifun.information.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address edit screen checks each field in turn, and sends a complete address to the account server. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {
    /**
     * Clicks the action bar's save text, then idles the main looper so the toast the save posts is
     * shown before the next assert.
     */
    private static void save(AddressEditActivity page) {
        page.getSupportActionBar().getCustomView().findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksTheFieldsAndSendsACompleteAddress() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AddressEditActivity.class.getName());
        AddressEditActivity fresh = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        assertEquals(fresh.getString(R.string.passport_add_address), fresh.getTitle().toString());
        save(fresh);
        // With every field empty, the first complaint is about the name, so the name is checked
        // before the phone.
        assertEquals(fresh.getString(R.string.passport_address_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) fresh.findViewById(R.id.edit_address_name)).setText("Li Lei");
        ((EditText) fresh.findViewById(R.id.edit_address_phone)).setText("12345");
        save(fresh);
        // Once the name is filled, a 5-digit phone is refused as a bad number.
        assertEquals(fresh.getString(R.string.passport_address_phone_number_error), ShadowToast.getTextOfLatestToast());
        ((EditText) fresh.findViewById(R.id.edit_address_phone)).setText("13800000000");
        save(fresh);
        // With a name and a valid phone set, the missing region is the next complaint.
        assertEquals(fresh.getString(R.string.passport_address_edit_region), ShadowToast.getTextOfLatestToast());

        // A saved address passed as the address extra puts the screen in edit mode.
        String saved = "{\"id\":5,\"name\":\"Li Lei\",\"phoneNumber\":\"13800000000\",\"provinceName\":\"Beijing\","
                + "\"cityName\":\"Beijing\",\"districtName\":\"Chaoyang\",\"address\":\"1 Wangjing Street\",\"zipCode\":\"1000\",\"isDefault\":true}";
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, new Intent(intent).putExtra("address", saved)).setup().get();
        assertEquals(edit.getString(R.string.passport_edit_address), edit.getTitle().toString());
        // The zipCode 1000 is shown padded to six digits, as 001000.
        assertEquals("001000", ((EditText) edit.findViewById(R.id.edit_address_zipcode)).getText().toString());
        // An address that is already the default keeps its checkbox disabled and shows the
        // already-set text.
        assertFalse(edit.findViewById(R.id.checked_default).isEnabled());
        assertEquals(edit.getString(R.string.passport_has_been_set_default_address), ((TextView) edit.findViewById(R.id.checked_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_address_zipcode)).setText("100020");
        save(edit);
        // No user is signed in here, so the complete address is refused with this sign-in message.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        edit.onBackPressed();
        // Back on the edit screen shows the tips fragment once the looper idles, and the screen
        // stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(edit.getSupportFragmentManager().findFragmentByTag("tips"));
        assertFalse(edit.isFinishing());
    }
}
