/*
 * Signs a phone number in through AccountServer. It then uses save twice to fill and submit the
 * edit screen for new addresses, and book to reopen the list. A pick list chooses the second
 * address for a third save that edits it. The helpers idle the main looper after building or
 * saving, so queued work finishes before the asserts. The checks follow the region rows picked,
 * the list's item text and the address id kept through the edit.
 */
package com.meituan.passport.addifun.information.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServer;

/** The signed-in user's address book: two addresses added with a region from the list, listed, one edited. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the edit screen (for the address, or a new one), fills it, picks the region by its row numbers, and saves. */
    private Address save(Address address, String street, int province, int city, int district, boolean isDefault) {
        Intent intent = new Intent().setClassName(app, AddressEditActivity.class.getName());
        if (address != null) {
            intent.putExtra("address", new Gson().toJson(address));
        }
        AddressEditActivity page = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        // Lets the screen finish the startup work queued on the main looper before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.edit_address_name)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.edit_address_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.edit_address_address)).setText(street);
        ((EditText) page.findViewById(R.id.edit_address_zipcode)).setText("100020");
        ((CheckBox) page.findViewById(R.id.checked_default)).setChecked(isDefault);
        // A negative province skips the region popup, so an edited address keeps its existing
        // region.
        if (province >= 0) {
            page.findViewById(R.id.edit_address_district).performClick();
            // Clicking the district field shows the popup, which is fetched as the latest popup
            // window.
            DistrictPopup regions = (DistrictPopup) shadowOf(app).getLatestPopupWindow();
            // Rows are picked in province, city, district order. For example, rows 0, 0, 0 give
            // the district name "朝阳区", and rows 1, 0, 0 give province "上海市" with district 310115,
            // as checked below.
            regions.provinceWheel.performItemClick(null, province, 0);
            regions.cityWheel.performItemClick(null, city, 0);
            regions.districtWheel.performItemClick(null, district, 0);
        }
        // The save button is the text view inside the action bar's custom view.
        page.getSupportActionBar().getCustomView().findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing screen shows the save was accepted; its result intent carries the saved
        // Address.
        assertTrue(page.isFinishing());
        return (Address) shadowOf(page).getResultIntent().getSerializableExtra("address");
    }

    /**
     * Opens the address list with no id, which shows the user's own book. It idles the main looper
     * so the list loads, then returns the fragment.
     */
    private MyAddressFragment book() {
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().setClassName(app, AddressListActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MyAddressFragment) book.contentFragment;
    }

    @Test
    public void keepsTheSignedInUsersAddresses() {
        // Sends a code to the number and signs in with the code the server reports sending, so the
        // address calls below run for a signed-in user.
        AccountServer.get().sendCode("13900002222");
        UserCenter.getInstance(app).loginSuccess(AccountServer.get().signIn("13900002222", AccountServer.get().codeSentTo("13900002222")));

        Address home = save(null, "1 Wangjing Street", 0, 0, 0, true);
        assertEquals("朝阳区", home.getDistrictName());
        Address work = save(null, "88 Century Avenue", 1, 0, 0, false);
        assertEquals("上海市", work.getProvinceName());
        assertEquals(310115L, work.getDistrict());
        MyAddressFragment mine = book();
        // There are two rows, one per save. Row 1 is the second address, shown as name and phone
        // over the street.
        assertEquals(2, mine.listView.getAdapter().getCount());
        assertEquals("Li Lei 13800000000\n88 Century Avenue", mine.listView.getAdapter().getItem(1));

        // the pick list hands an address to edit
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().setClassName(app, AddressListActivity.class.getName()).putExtra("id", home.getId())).setup().get();
        // Passing the home address id opens the pick list instead of the book.
        shadowOf(Looper.getMainLooper()).idle();
        ((AddressFragment) pick.contentFragment).listView.performItemClick(null, 1, 1);
        // Clicking row 1 hands back the work address as the pick's result.
        Address picked = (Address) shadowOf(pick).getResultIntent().getSerializableExtra("address");
        // Province -1 keeps the address's region, so only the street changes.
        Address edited = save(picked, "99 Century Avenue", -1, 0, 0, false);
        // The unchanged id, together with the count staying at 2, shows the edit updated the
        // address rather than adding one.
        assertEquals(work.getId(), edited.getId());
        mine = book();
        assertEquals(2, mine.listView.getAdapter().getCount());
        assertEquals("Li Lei 13800000000\n99 Century Avenue", mine.listView.getAdapter().getItem(1));
    }
}
