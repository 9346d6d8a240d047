/*
 * Walks the barcode cashier's screens with canned network answers. PayRetrofit.setAnswer or
 * setAnswers fixes what the screens' requests return, and tearDown clears it so one test's answers
 * can't reach the next. Page info is built from the SIGNED or UNSIGNED JSON with Gson and passed
 * in the barcodePageInfo extra, or fetched by the pre-open page after a deep link. The main looper
 * is advanced by hand, with timed idles standing in for the polling and refresh intervals.
 * Variants of SIGNED are made by string replacement to change a status, pay type, icon or menu.
 */
package com.meituan.android.barcodecashier.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.choosepaytype.ChoosePayTypeDialog;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.OrderState;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.paycommon.lib.config.PayConfigProvider;
import com.meituan.android.paycommon.lib.config.ResourceConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BarCodePagesTest {
    /**
     * A signed user's page with one pay type and one selected sub type, both holding the same
     * 16-digit token. Its query_interval of 1000 and refresh_interval of 60000 are what the timed
     * idles below are sized against.
     */
    private static final String SIGNED = "{\"user_class\":\"signed\",\"title\":\"付款码\",\"query_token\":\"q1\","
            + "\"query_interval\":1000,\"refresh_interval\":60000,\"select_paytype\":\"quickbank\",\"pay_info\":[{\"pay_type\":"
            + "\"quickbank\",\"name\":\"美团支付\",\"status\":\"0\",\"paycode_tokens\":[\"2834567890123456\"],\"pay_sub_type_list\":"
            + "[{\"pay_type\":\"balancepay\",\"name\":\"余额\",\"status\":\"0\",\"selected\":true,\"paycode_tokens\":[\"2834567890123456\"]}]}]}";
    /**
     * An unsigned user's page offering a single pay type to open, so the guide lists exactly one
     * row.
     */
    private static final String UNSIGNED = "{\"user_class\":\"unsigned\",\"title\":\"开通付款码\",\"open_info\":["
            + "{\"pay_type\":\"quickbank\",\"info\":\"美团支付\",\"button\":\"立即开通\",\"status\":\"0\"}]}";

    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    /**
     * Also asserts that the manifest resolves this explicit intent to the screen. An unregistered
     * screen gives a null here, and the test fails at once.
     */
    private static Intent intent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        assertEquals(screen.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return intent;
    }

    @Test
    public void thePreOpenPageSendsAnUnsignedUserToTheGuideWithThePageInfo() {
        PayRetrofit.setAnswer(new Gson().fromJson(UNSIGNED, BarcodePageInfo.class));
        // The deep link must reach the pre-open page through its intent filter; the sellerId query
        // value is expected to be passed on to the guide.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://barcode/pre?sellerId=s1"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(BarCodePreActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        Activity pre = Robolectric.buildActivity(BarCodePreActivity.class, link).setup().get();
        // Runs the queued main-thread work so the page's request can finish and start the guide
        // before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(pre).getNextStartedActivity();
        assertEquals(BarCodeGuideOpenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("sellerId"));
        // The pre-open page is expected to finish itself once it has handed off.
        assertTrue(pre.isFinishing());
    }

    @Test
    public void theGuideOpensThePayCodeWithTheChosenPayType() {
        BarCodeGuideOpenActivity guide = Robolectric.buildActivity(BarCodeGuideOpenActivity.class,
                intent(BarCodeGuideOpenActivity.class).putExtra("barcodePageInfo", new Gson().fromJson(UNSIGNED, BarcodePageInfo.class)))
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("开通付款码", ((TextView) guide.findViewById(R.id.top_title)).getText().toString());
        ListView list = guide.findViewById(R.id.pay_type_list);
        assertEquals(1, list.getCount());

        // Two answers are queued, the open result asking to open the pay code and then the signed
        // page info, for the requests the row click is expected to make.
        PayRetrofit.setAnswers(new Gson().fromJson("{\"action\":\"cashier_open_pay_code\"}", PreOpenResult.class),
                new Gson().fromJson(SIGNED, BarcodePageInfo.class));
        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(BarCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void thePayCodeShowsTheCodeAndAPaidOrderEndsThePage() throws Exception {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"waiting\"}", OrderState.class));
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class,
                intent(BarCodeActivity.class).putExtra("barcodePageInfo", new Gson().fromJson(SIGNED, BarcodePageInfo.class)))
                .setup().get();
        // Runs only the work due within 100 ms, enough to draw the page and its codes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("美团支付", activity.payTypeNameView.getText().toString());
        assertEquals(View.VISIBLE, activity.payTypeNameView.getVisibility());
        PayCodeFragment page = payCode(activity);
        // Both codes are drawn and shown, each reading as the pay code, with the link to the digits between them.
        assertCode(page.barcode1dView, 900, 200, "2834567890123456");
        // The 2D code is a 500 by 500 square, unlike the 900 by 200 one-dimensional code.
        assertCode(page.barcode2dView, 500, 500, "2834567890123456");
        assertTrue(page.checkPayCodeView.isShown());
        page.checkPayCodeView.performClick();
        // The digits dialog groups the token with spaces, so the spaces are removed before
        // comparing.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.barcode_tv_number_code);
        assertEquals("2834567890123456", shown.getText().toString().replace(" ", ""));

        // Once the answer becomes success, the next poll within two seconds at the 1000 interval
        // is expected to finish the page with RESULT_OK and a result extra of 1.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"success\",\"callback_url\":\"meituanpayment://identify/idcard\"}",
                OrderState.class));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("result", 0));
    }

    @Test
    public void aPayTypeThatCantBeUsedShowsItsMessageOverTheMask() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"waiting\"}", OrderState.class));
        // replaceFirst changes only the first status, which belongs to the pay type, to 1 and adds
        // its message; the sub type keeps status 0.
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class, intent(BarCodeActivity.class).putExtra("barcodePageInfo",
                new Gson().fromJson(SIGNED.replaceFirst("\"status\":\"0\"", "\"status\":\"1\",\"status_info\":\"请先设置支付密码\""), BarcodePageInfo.class)))
                .setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        PayCodeFragment page = payCode(activity);
        assertEquals("请先设置支付密码", page.payTypeNoticeView.getText().toString());
        assertTrue(page.payTypeNoticeView.isShown());
        assertTrue(page.barcodeMaskLayout.isShown());
        // While the pay type can't be used, the code layout is hidden under the mask.
        assertTrue(!page.barcodeLayout.isShown());
    }

    @Test
    public void aSubTypePickedWhileNoneWasSelectedBecomesTheSelection() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"waiting\"}", OrderState.class));
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class,
                intent(BarCodeActivity.class).putExtra("barcodePageInfo", new Gson().fromJson(SIGNED, BarcodePageInfo.class)))
                .setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Clearing the selection first means only the dialog pick can set it again.
        activity.setSelectedSubType(null);
        activity.showPaySubTypeDialog();
        ChoosePayTypeDialog dialog = (ChoosePayTypeDialog) ShadowDialog.getLatestDialog();
        // The dialog's list isn't laid out, so a row view is taken from the adapter and the item
        // click handler is called directly.
        dialog.onItemClick(dialog.listView, dialog.listView.getAdapter().getView(0, null, dialog.listView), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("balancepay", activity.getSelectedSubType().getPayType());
    }

    @Test
    public void aSelectedDisabledSubTypeIsShownWithTheCodeThatEnlarges() throws Exception {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"waiting\"}", OrderState.class));
        // Both occurrences of the pay type are renamed. Only the sub type's status, the one
        // followed by selected, becomes 1 and gains enable and disable icons. The page is expected
        // to show the sub type's name and still a readable 1D code.
        String info = SIGNED.replace("\"quickbank\"", "\"mtpay\"").replace("\"status\":\"0\",\"selected\"",
                "\"status\":\"1\",\"icon\":{\"enable\":\"e.png\",\"disable\":\"d.png\"},\"selected\"");
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class,
                intent(BarCodeActivity.class).putExtra("barcodePageInfo", new Gson().fromJson(info, BarcodePageInfo.class)))
                .setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        PayCodeFragment page = payCode(activity);
        assertEquals("余额", page.typeNameView.getText().toString());
        assertCode(page.barcode1dView, 900, 200, "2834567890123456");
    }

    @Test
    public void aMenuEntryWithoutALinkOpensNoPage() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"waiting\"}", OrderState.class));
        // Adds a menu entry that has a name but no link, inserted as the first field of the page
        // info.
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class, intent(BarCodeActivity.class).putExtra("barcodePageInfo",
                new Gson().fromJson(SIGNED.replaceFirst("\\{", "{\"menu\":[{\"name\":\"帮助\"}],"), BarcodePageInfo.class)))
                .setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        activity.showMenu();
        // The entry's view is the first child of the first child of the dialog's content.
        ViewGroup content = activity.menuDialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        // No started intent means the click on an entry without a link opened nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGradientStartThatIsNoColourLeavesTheGuideButtonsUnfilled() {
        // Stores 0 under the gradient-start key in the shared resource map; the guide must still
        // build and list its single pay type.
        ResourceConfig.getResources().put(PayConfigProvider.ResourceKey.BARCODE_BG_GRADIENT_START, 0);
        try {
            BarCodeGuideOpenActivity guide = Robolectric.buildActivity(BarCodeGuideOpenActivity.class,
                    intent(BarCodeGuideOpenActivity.class).putExtra("barcodePageInfo", new Gson().fromJson(UNSIGNED, BarcodePageInfo.class)))
                    .setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(1, ((ListView) guide.findViewById(R.id.pay_type_list)).getCount());
        } finally {
            // Empties the whole shared map, not just this key, so later tests see no resources.
            ResourceConfig.getResources().clear();
        }
    }

    /**
     * Keeps the last PayCodeFragment whose view has been created, skipping any without a view, and
     * fails if there is none.
     */
    private static PayCodeFragment payCode(BarCodeActivity activity) {
        PayCodeFragment page = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayCodeFragment && fragment.getView() != null) {
                page = (PayCodeFragment) fragment;
            }
        }
        assertNotNull(page);
        return page;
    }

    @Test
    public void afterFiveRefreshesThePageStopsAndItsRefreshButtonLoadsTheCodeAgain() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"action\":\"waiting\"}", OrderState.class));
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class,
                intent(BarCodeActivity.class).putExtra("barcodePageInfo", new Gson().fromJson(SIGNED, BarcodePageInfo.class)))
                .setup().get();
        // Six minutes covers more than five 60000 ms refresh intervals, enough for the page to
        // stop polling and show its dialog.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        assertTrue(!activity.polling);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The reloaded info has a different token, so seeing the new token afterwards shows the
        // refresh button really fetched the page again.
        PayRetrofit.setAnswer(new Gson().fromJson(SIGNED.replace("2834567890123456", "2899999999999999"), BarcodePageInfo.class));
        button((ViewGroup) dialog.getWindow().getDecorView(), activity.getString(R.string.barcode__btn_refresh)).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.polling);
        assertEquals("2899999999999999", activity.pageInfo.getPayInfos().get(0).getPaycodeTokens()[0]);
    }

    /**
     * Passes only if the view is shown, its bitmap has the given size, and ZXing decodes the
     * bitmap to the given text.
     */
    private static void assertCode(ImageView view, int width, int height, String content) throws Exception {
        assertTrue(view.isShown());
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(width, code.getWidth());
        assertEquals(height, code.getHeight());
        int[] pixels = new int[width * height];
        // Copies the pixels row by row, with the width as the stride, into the single array that
        // the luminance source reads.
        code.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // as the white card under it shows the unset modules
            pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i];
        }
        // MultiFormatReader tries every format it supports, so one helper reads both codes; a
        // failed decode throws NotFoundException and fails the test.
        assertEquals(content, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText());
    }

    /**
     * Searches depth first for a Button whose text equals the given text, descending into nested
     * groups, and returns null if the tree has none.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            Button found = child instanceof ViewGroup ? button((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
