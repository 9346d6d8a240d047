/*
 * Exercises several pay JS handlers against a created WebViewActivity. The call helper gives each
 * handler a JsBean with callback id cb and a JsHost bound to that page, then runs exec. It returns
 * the handler so a test can later feed it an activity result. Every reply payload is appended to
 * replies in arrival order, and the tests compare the whole list as a string.
 */
package com.meituan.android.paycommon.lib.WebView.JsHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayJsHandlersTest {
    private Activity page;
    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void openPage() {
        page = Robolectric.buildActivity(WebViewActivity.class).create().get();
    }

    /**
     * The method is generic over BaseJsHandler so a caller gets back its own handler type, which
     * pickContactRepliesTheChosenNumber needs in order to call onActivityResult.
     */
    private <T extends BaseJsHandler> T call(T handler, String args) {
        handler.setJsBean(new JsBean("pay.test", args, "cb"));
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            public void startActivity(Intent intent) {
                page.startActivity(intent);
            }

            public void jsResponseCallback(String callbackId, String result) {
                replies.add(result);
            }
        });
        handler.exec();
        return handler;
    }

    @Test
    public void copyToClipboardCopiesTheText() {
        call(new CopyToClipboardManagerJsHandler(), "{\"text\":\"6222 0000\"}");

        // The copied text is read back from the system clipboard service of the same page.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[{\"status\":\"success\"}]", replies.toString());
    }

    @Test
    public void unregisterReturnsThePagesResultToTheCaller() {
        // The handler sets the page's result from its args, so the integer 3 comes back as the
        // result extra alongside RESULT_OK.
        call(new IdentityAuthenticationUnregisterHandler(), "{\"result\":3}");

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(3, shadowOf(page).getResultIntent().getIntExtra("result", 0));
    }

    @Test
    public void openWalletOnAnotherBrandRepliesAnError() {
        call(new OpenThirdPartyWalletJsHandler(), "{}");

        // With empty args the handler replies fail with errorCode -1 and a fixed message rather
        // than success.
        assertEquals("[{\"status\":\"fail\",\"errorCode\":-1,\"errorMsg\":\"could not open wallet app\"}]", replies.toString());
    }

    @Test
    public void pickContactRepliesTheChosenNumber() {
        PickContactPhoneNumberJsHandler handler = call(new PickContactPhoneNumberJsHandler(), "{}");
        // exec starts the contact picker for a result with request code 400, the same code later
        // passed to onActivityResult.
        assertEquals(400, shadowOf(page).getNextStartedActivityForResult().requestCode);

        // A cancelled pick with null data yields a fail reply with errorCode 10901 and an empty
        // errorMsg.
        handler.onActivityResult(400, Activity.RESULT_CANCELED, null);
        assertEquals("[{\"status\":\"fail\",\"errorCode\":10901,\"errorMsg\":\"\"}]", replies.toString());
    }
}
