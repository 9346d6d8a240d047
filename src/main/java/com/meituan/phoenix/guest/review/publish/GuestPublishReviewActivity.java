/*
 * Runs the screen where a guest publishes a review for an order. onCreate first looks for an order
 * id above zero, taken from a link's query parameter or an intent extra, and finishes at once
 * without one. With a valid id it binds the layout, creates and starts a GuestPublishPresenter,
 * attaches a KeyboardHeightWatcher to the window's decor view and registers a Messenger handler
 * for comment-tag clicks. Keyboard visibility flows from the watcher into keyboardShown and the
 * presenter, and showKeyboard reads it to avoid asking for the keyboard twice. Back and the
 * toolbar home button go to the presenter's onBack, and onDestroy detaches the watcher and
 * unregisters from Messenger.
 */
package com.meituan.phoenix.guest.review.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.GuestPublishReviewBinding;
import com.meituan.phoenix.guest.review.publish.ReviewPublishContract.ReviewPublishPresenter;
import com.meituan.phoenix.guest.review.publish.ReviewPublishContract.ReviewPublishView;
import com.meituan.phoenix.guest.review.publish.utils.KeyboardHeightWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestPublishReviewActivity extends BaseActivity implements ReviewPublishView, KeyboardHeightWatcher.KeyboardStateListener {
    /**
     * When a redirect is registered here, each method guarded by a PatchProxy check returns the
     * dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuestPublishReviewBinding binding;
    /**
     * Last keyboard state reported by the watcher; false until the first report.
     */
    private boolean keyboardShown;
    /**
     * Created in onCreate only for a valid order id, so it stays null otherwise; onDestroy checks
     * for that.
     */
    private KeyboardHeightWatcher keyboardListener;
    /**
     * Also created only for a valid order id; onKeyboardStateChanged casts it to
     * GuestPublishPresenter to reach its keyboardShown field.
     */
    private ReviewPublishPresenter presenter;

    public GuestPublishReviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb5d490d738b7129881cf2e297be6dbc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb5d490d738b7129881cf2e297be6dbc", new Class[0], Void.TYPE);
        } else {
            this.keyboardShown = false;
        }
    }

    /**
     * The id travels as the key_extra_guest_order_id extra, which hasValidOrderId reads when the
     * intent carries no data URI.
     */
    public static void start(Context context, long j) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, "92671f1c2c0564cb82d87faaaddc12fa", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, "92671f1c2c0564cb82d87faaaddc12fa", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, GuestPublishReviewActivity.class);
        intent.putExtra("key_extra_guest_order_id", j);
        context.startActivity(intent);
    }

    /**
     * Static with the activity passed in, so the tag-click lambda can call it. It does nothing if
     * the keyboard is already shown or the field will not take focus, so the soft input is
     * requested only for a field that just became focused.
     */
    public static void showKeyboard(GuestPublishReviewActivity guestPublishReviewActivity, EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, guestPublishReviewActivity, changeQuickRedirect, false, "008df6f6e4b9ba9edcba70cd0938accc", 4611686018427387904L, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText}, guestPublishReviewActivity, changeQuickRedirect, false, "008df6f6e4b9ba9edcba70cd0938accc", new Class[]{EditText.class}, Void.TYPE);
        } else if (guestPublishReviewActivity.keyboardShown || !editText.requestFocus()) {
        } else {
            ((InputMethodManager) guestPublishReviewActivity.getSystemService("input_method")).showSoftInput(editText, 1);
        }
    }

    /**
     * KeyboardStateListener callback, wired through the watcher's listener field in onCreate; the
     * state is mirrored into this activity and into the presenter.
     */
    @Override
    public final void onKeyboardStateChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ef83226fe3cd2c539beb4c913eb1fdb9", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ef83226fe3cd2c539beb4c913eb1fdb9", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.keyboardShown = z;
        ((GuestPublishPresenter) this.presenter).keyboardShown.set(z);
    }

    /**
     * super.onBackPressed is not called, so the activity does not close by itself here; the
     * presenter's onBack handles the press.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fb4d2c1741be75df9a9ce6935af97d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fb4d2c1741be75df9a9ce6935af97d0", new Class[0], Void.TYPE);
        } else {
            this.presenter.onBack();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "b0eec29668cb18f2697db6ba8efe7277", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "b0eec29668cb18f2697db6ba8efe7277", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The layout is inflated before the id check, so binding exists even when the activity
        // finishes right away.
        this.binding = (GuestPublishReviewBinding) DataBindingUtil.setContentView(this, R.layout.activity_guest_publish_review);
        // Without a valid id all setup below is skipped, and presenter and keyboardListener stay
        // null.
        if (hasValidOrderId()) {
            initToolbar();
            this.presenter = new GuestPublishPresenter(this);
            this.binding.setPresenter((GuestPublishPresenter) this.presenter);
            this.presenter.start();
            // enabled is set before the watcher is attached.
            this.keyboardListener = new KeyboardHeightWatcher();
            this.keyboardListener.enabled = true;
            KeyboardHeightWatcher keyboardHeightWatcher = this.keyboardListener;
            // Unless redirected, the watcher is attached inline. It becomes a global layout
            // listener on the decor view and records the status bar height, the screen height in
            // pixels, the content view, its layout params and their original height.
            if (PatchProxy.isSupport(new Object[]{this}, keyboardHeightWatcher, KeyboardHeightWatcher.changeQuickRedirect, false, "c9c2362a6ea56167dda64d6f5aa88a66", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this}, keyboardHeightWatcher, KeyboardHeightWatcher.changeQuickRedirect, false, "c9c2362a6ea56167dda64d6f5aa88a66", new Class[]{Activity.class}, Void.TYPE);
            } else {
                keyboardHeightWatcher.activity = this;
                if (this != null) {
                    getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardHeightWatcher);
                    keyboardHeightWatcher.statusBarHeight = KeyboardHeightWatcher.getStatusBarHeight(keyboardHeightWatcher.activity);
                    keyboardHeightWatcher.screenHeight = getResources().getDisplayMetrics().heightPixels;
                    keyboardHeightWatcher.contentView = findViewById(android.R.id.content);
                    keyboardHeightWatcher.contentLayoutParams = keyboardHeightWatcher.contentView.getLayoutParams();
                    keyboardHeightWatcher.originalHeight = keyboardHeightWatcher.contentLayoutParams.height;
                }
            }
            // Through this field the watcher's reports reach onKeyboardStateChanged.
            this.keyboardListener.listener = this;
            // The tag handler looks up a view inside the binding, so it is registered only after
            // the layout is bound.
            setupReviewEvent();
            return;
        }
        finish();
    }

    private boolean hasValidOrderId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac32aaf3aa3318af13c46c9d53c76138", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac32aaf3aa3318af13c46c9d53c76138", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A link carries the order id as a query parameter, otherwise it comes as an intent extra.
        long orderId = getIntent() != null && getIntent().getData() != null
                ? NumberUtils.parseLongOrDefault(getIntent().getData().getQueryParameter("orderId"), -1L)
                : getIntent().getLongExtra("key_extra_guest_order_id", -1L);
        // Only ids above zero pass, so the -1 fallback, 0 and negative ids all close the screen.
        return orderId > 0L;
    }

    private void setupReviewEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91ba925704914edf2f46f312957310a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91ba925704914edf2f46f312957310a7", new Class[0], Void.TYPE);
            return;
        }
        // The review field is found inside the binding's contentView and captured by the lambda
        // below, together with this activity.
        EditText editText = (EditText) this.binding.contentView.findViewById(R.id.edit_review);
        // Clicking a comment tag focuses the review input.
        Messenger.getInstance().register(this, "token_click_comment_tag", () -> showKeyboard(this, editText));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5236e1405ee3a8e45daf7f21e129fb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5236e1405ee3a8e45daf7f21e129fb5", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // keyboardListener is null when onCreate finished early, and detaching is skipped then.
        KeyboardHeightWatcher keyboardHeightWatcher = this.keyboardListener;
        if (keyboardHeightWatcher != null) {
            if (PatchProxy.isSupport(new Object[0], keyboardHeightWatcher, KeyboardHeightWatcher.changeQuickRedirect, false, "2d6dc2814b144298337160bbfaf55bec", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], keyboardHeightWatcher, KeyboardHeightWatcher.changeQuickRedirect, false, "2d6dc2814b144298337160bbfaf55bec", new Class[0], Void.TYPE);
            } else {
                // The global layout listener is removed from the decor view, then the watcher's
                // activity reference is cleared so it no longer holds this activity.
                if (keyboardHeightWatcher.activity != null) {
                    keyboardHeightWatcher.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardHeightWatcher);
                }
                keyboardHeightWatcher.activity = null;
            }
        }
        // Pairs with the register call in setupReviewEvent, which used this activity as the key.
        Messenger.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "62853d31bfb57743559ae71b0cea4307", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "62853d31bfb57743559ae71b0cea4307", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The toolbar home button acts like back by calling presenter.onBack; other items go to
        // the base class.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.presenter.onBack();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f35250b7dad978f69bb4a7d2565aa69a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f35250b7dad978f69bb4a7d2565aa69a", new Class[0], Void.TYPE);
            return;
        }
        // Sends a page view with is_host set to "0" each time the screen resumes, before
        // super.onResume.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_publish_comment_leave_dialog, new String[]{"is_host", "0"});
        super.onResume();
    }
}
