package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account upgrade screen hosts the merge page, titled, and back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class AccountMergeConfirmActivityTest {
    @Test
    public void hostsTheMergePageAndClosesOnBack() {
        AccountMergeConfirmActivity page = Robolectric.buildActivity(AccountMergeConfirmActivity.class).setup().get();
        AccountMergeFragment merge = (AccountMergeFragment) page.getSupportFragmentManager().findFragmentByTag("accountmerge");
        assertNotNull(merge.webView);
        assertEquals("\u8d26\u53f7\u5347\u7ea7", page.getSupportActionBar().getTitle().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
