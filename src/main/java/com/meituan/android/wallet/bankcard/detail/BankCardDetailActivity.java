/*
 * Shows one bank card's details and lets the user start unbinding it. onCreate reads the card as
 * JSON from the "bankcard" intent extra and, when one parses, fills in the name, type, tail
 * number, limits, icon and a rounded gradient background. The watermark loads asynchronously:
 * bitmapCallback is built in the constructor, then handed to ImageLoadUtils.loadBitmap once
 * watermarkView has been found. Tapping unbind opens WalletConfirmPswActivity with the card id and
 * the caller's "from" extra. Each method and block first asks PatchProxy.isSupport whether a
 * replacement is registered under its key; if so, accessDispatch runs that replacement instead of
 * the body.
 */
package com.meituan.android.wallet.bankcard.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.MoneyUtils;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paycommon.lib.utils.BitmapUtils;
import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;
import com.meituan.android.paycommon.lib.utils.PhoneUtils;
import com.meituan.android.paycommon.lib.utils.imageloader.BitmapLoadCallback;
import com.meituan.android.wallet.bankcard.BankCardColorUtils;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static hook read by every PatchProxy.isSupport call in this class; the hex string in each
     * call names the method or block being redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate only when a card parsed, and read by bitmapCallback through
     * getWatermarkView.
     */
    private ImageView watermarkView;
    private BankCard bankCard;
    /**
     * Default gradient start and end colors from resources, given to BankCardColorUtils together
     * with the card's own background color.
     */
    private int gradientStartColor;
    private int gradientEndColor;
    private ViewGroup backgroundLayout;
    /**
     * Created in the constructor's else branch, so when the constructor is redirected this field
     * keeps whatever the replacement leaves in it.
     */
    public BitmapLoadCallback bitmapCallback;

    public BankCardDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fcd0402b0d9309302554aceb853aa3e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fcd0402b0d9309302554aceb853aa3e", new Class[0], Void.TYPE);
        } else {
            this.bitmapCallback = new BitmapLoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "86696407284c79e2ce930a1a7547de4b", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "86696407284c79e2ce930a1a7547de4b", new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    // The loaded bitmap goes through BitmapUtils.transformBitmap with factors 0.8f
                    // and 0.67f before it is shown.
                    Bitmap watermark = BitmapUtils.transformBitmap(bitmap, 0.8f, 0.67f);
                    // Reaches the field through the static accessor; onCreate assigns
                    // watermarkView before it starts the load, so the view is set by the time a
                    // bitmap can arrive.
                    BankCardDetailActivity.getWatermarkView(BankCardDetailActivity.this).setImageBitmap(watermark);
                }
            };
        }
    }

    /**
     * Static accessor the anonymous BitmapLoadCallback uses to reach the private watermarkView.
     */
    public static ImageView getWatermarkView(BankCardDetailActivity bankCardDetailActivity) {
        return bankCardDetailActivity.watermarkView;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "59ecf5a2fc5857b661974eb193eae9be", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "59ecf5a2fc5857b661974eb193eae9be", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.unbind) {
            Intent intent = new Intent(this, WalletConfirmPswActivity.class);
            if (getIntent() != null) {
                // Passes the caller's "from" value on to the password screen, so it receives the
                // same origin tag this screen got.
                intent.putExtra("from", getIntent().getStringExtra("from"));
            }
            // Sends the card's id, or 0 when no card was parsed.
            intent.putExtra("bankcard", this.bankCard != null ? this.bankCard.getBankcardId() : 0);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7f5cb55ab81a11d95d9cb301f1375839", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7f5cb55ab81a11d95d9cb301f1375839", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.wallet__bankcard_detail);
        getSupportActionBar().setTitle(R.string.wallet__bankcard_detail_title);
        if (getIntent() != null) {
            // With Gson, a missing extra (null JSON) gives null, which leaves bankCard null and
            // skips all view setup below.
            this.bankCard = GsonProvider.getGson().fromJson(getIntent().getStringExtra("bankcard"), BankCard.class);
        }
        if (this.bankCard != null) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9de73994fb02785ae20ca3fdda635ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9de73994fb02785ae20ca3fdda635ba", new Class[0], Void.TYPE);
            } else {
                this.gradientStartColor = getResources().getColor(R.color.wallet__bankcard_list_bg_gradient_start);
                this.gradientEndColor = getResources().getColor(R.color.wallet__bankcard_list_bg_gradient_end);
                ((TextView) findViewById(R.id.name)).setText(this.bankCard.getBankName());
                ((TextView) findViewById(R.id.type)).setText(this.bankCard.getCardType());
                // On devices where PhoneUtils.isOppoDevice is true a separate format string is
                // used; both variants insert the card's tail number.
                String string = PhoneUtils.isOppoDevice() ? getString(R.string.wallet__bankcard_detail_bankcard_number_prefix_oppo, new Object[]{this.bankCard.getTailNo()}) : getString(R.string.wallet__bankcard_detail_bankcard_number_prefix, new Object[]{this.bankCard.getTailNo()});
                ((TextView) findViewById(R.id.card_tail)).setText(string);
                ((TextView) findViewById(R.id.max_amount_per_time)).setText(getString(R.string.wallet__text_money, new Object[]{MoneyUtils.formatMoney(this.bankCard.getMaxAmountPerTime())}));
                ((TextView) findViewById(R.id.max_amount_per_day)).setText(getString(R.string.wallet__text_money, new Object[]{MoneyUtils.formatMoney(this.bankCard.getMaxAmountPerDay())}));
                ImageView imageView = (ImageView) findViewById(R.id.bank_icon);
                this.backgroundLayout = (ViewGroup) findViewById(R.id.bankcard_background);
                // The unbind listener is attached only inside this branch, so a screen without a
                // card never reacts to unbind.
                findViewById(R.id.unbind).setOnClickListener(this);
                // An empty icon URL clears the image; otherwise ImageLoadUtils loads the URL
                // straight into the view.
                if (TextUtils.isEmpty(this.bankCard.getIcon())) {
                    imageView.setImageDrawable(null);
                } else {
                    ImageLoadUtils.loadInto(this.bankCard.getIcon(), imageView);
                }
                // The card's background color and the two default colors go to BankCardColorUtils,
                // and the returned array fills a top-left to bottom-right gradient.
                int[] colors = BankCardColorUtils.getGradientColors(this.bankCard.getBackgroundColor(), this.gradientStartColor, this.gradientEndColor);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                // Rounds the corners with the same dimension resource the bank card list items
                // use.
                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.wallet__bankcard_list_item_radius));
                if (PatchProxy.isSupport(new Object[]{gradientDrawable}, this, changeQuickRedirect, false, "8e539963a15444984e4e768dbc81bf0d", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{gradientDrawable}, this, changeQuickRedirect, false, "8e539963a15444984e4e768dbc81bf0d", new Class[]{Drawable.class}, Void.TYPE);
                } else if (this.backgroundLayout != null) {
                    // setBackground exists from API 16; older systems fall back to
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        this.backgroundLayout.setBackground(gradientDrawable);
                    } else {
                        this.backgroundLayout.setBackgroundDrawable(gradientDrawable);
                    }
                }
                this.watermarkView = (ImageView) findViewById(R.id.bank_watermark);
                // With no watermark URL the image is cleared; otherwise the bitmap is fetched
                // asynchronously and arrives in bitmapCallback.
                if (TextUtils.isEmpty(this.bankCard.getWatermark())) {
                    this.watermarkView.setImageDrawable(null);
                } else {
                    ImageLoadUtils.loadBitmap(this.bankCard.getWatermark(), this.bitmapCallback);
                }
            }
        }
    }
}
