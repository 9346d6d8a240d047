package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account upgrade screen hosts the merge page, titled; back goes back in the page, then leaves. */
@RunWith(RobolectricTestRunner.class)
public class AccountMergeConfirmActivityTest {
    @Test
    public void hostsTheMergePageAndClosesOnBack() {
        AccountMergeConfirmActivity page = Robolectric.buildActivity(AccountMergeConfirmActivity.class).setup().get();
        AccountMergeFragment merge = (AccountMergeFragment) page.getSupportFragmentManager().findFragmentByTag("accountmerge");
        assertNotNull(merge.webView);
        assertEquals("\u8d26\u53f7\u5347\u7ea7", page.getSupportActionBar().getTitle().toString());
        // back goes back in the page first, then leaves the screen
        shadowOf(merge.webView).pushEntryToHistory("https://m.example/merge/1");
        shadowOf(merge.webView).pushEntryToHistory("https://m.example/merge/2");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
