/*
 * Opens BindOauthActivity with a BindInfo extra and checks how each platform's binding status is
 * shown and changed. In the first test only WeChat has a binding, with isBinded 1, so WeChat must
 * read as bound and QQ as unbound. Binding QQ starts no activity. Unbinding WeChat first asks in
 * an AlertDialog, and confirming sends the request to the account server, which refuses it and
 * leaves the status unchanged. The second test starts from an empty BindInfo, puts a "tencent"
 * OAuthResult in the private oauthResult field and calls bindCallback.onSuccess, which must mark
 * QQ as bound.
 */
package com.meituan.passport.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.Result;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bindings screen shows each platform's binding; unbinding asks first, then the account server refuses it. */
@RunWith(RobolectricTestRunner.class)
public class BindOauthActivityTest {
    @Test
    public void showsTheBindingsAndAsksBeforeUnbinding() {
        BindInfo info = new BindInfo();
        info.weixin = new BindInfo.Binding();
        // With isBinded 1 the WeChat row must read as bound, while QQ, left unset, must read as
        // unbound.
        info.weixin.isBinded = 1;
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), BindOauthActivity.class.getName())
                .putExtra("bind_info", info);
        BindOauthActivity page = Robolectric.buildActivity(BindOauthActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.passport_bind_oauth_binded), ((TextView) page.findViewById(R.id.bind_wechat_status)).getText().toString());
        assertEquals(page.getString(R.string.passport_bind_oauth_unbind), ((TextView) page.findViewById(R.id.bind_qq_status)).getText().toString());

        // No third-party app signs in here, so binding QQ opens nothing.
        page.findViewById(R.id.bind_qq).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.passport_bind_wechat).performClick();
        // The confirmation is the most recently shown dialog; its positive button confirms the
        // unbind.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the account server cannot check this request", ShadowToast.getTextOfLatestToast());
        // After the refusal the WeChat status must still read as bound.
        assertEquals(page.getString(R.string.passport_bind_oauth_binded), ((TextView) page.findViewById(R.id.bind_wechat_status)).getText().toString());
    }

    @Test
    public void aBindThatSucceedsMarksAnAccountTheBindInfoLeftOutAsBound() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), BindOauthActivity.class.getName())
                .putExtra("bind_info", new BindInfo());
        BindOauthActivity page = Robolectric.buildActivity(BindOauthActivity.class, intent).setup().get();
        // The account server stand-in refuses binds, so the server's success is handed to the callback.
        OAuthResult qq = new OAuthResult();
        qq.type = "tencent";
        // Set by reflection because the private field tells the success callback which platform
        // was bound; type "tencent" leads to the QQ row.
        Field oauthResult = BindOauthActivity.class.getDeclaredField("oauthResult");
        oauthResult.setAccessible(true);
        oauthResult.set(page, qq);
        // onSuccess is called directly with an empty Result, since no bind request is made here.
        page.bindCallback.onSuccess(new Result());
        assertEquals(page.getString(R.string.passport_bind_oauth_binded), ((TextView) page.findViewById(R.id.bind_qq_status)).getText().toString());
    }
}
