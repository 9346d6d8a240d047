package com.meituan.passport.addifun.information.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meituan.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address screen: the address book, or a pick list for an address id; back hands the pick back. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    @Test
    public void showsTheBookOrAPickListAndAnswersOnBack() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AddressListActivity.class.getName());
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(book.getString(R.string.passport_mine_address), book.getSupportActionBar().getTitle().toString());
        MyAddressFragment mine = (MyAddressFragment) book.contentFragment;
        // Nobody is signed in: the account server's stand-in refuses the list, so the book is empty and says so.
        assertEquals(0, mine.listView.getAdapter().getCount());
        assertEquals("请先登录", mine.emptyView.getText().toString());

        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, new Intent(intent).putExtra("id", 12L)).setup().get();
        assertEquals(pick.getString(R.string.passport_select_address), pick.getSupportActionBar().getTitle().toString());
        assertTrue(pick.contentFragment instanceof AddressFragment);
        pick.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertNull(shadowOf(pick).getResultIntent().getSerializableExtra("address"));
        assertTrue(pick.isFinishing());
    }
}
