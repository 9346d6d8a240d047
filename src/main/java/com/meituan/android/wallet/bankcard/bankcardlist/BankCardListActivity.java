/*
 * Shows the wallet's bank card list in a fragment, and runs a bind-card flow instead when opened
 * through a link containing "bankcardbinding". onCreate settles the scene code. For such a link it
 * requests a bind url under request code 212 and keeps the window translucent. Otherwise onStart
 * either shows the list fragment at once or first requests campaign info under request code 1.
 * Both requests report back through the RequestCallback methods, which tell them apart by code. A
 * successful bind returns through onActivityResult, which relaunches the activity with the
 * campaign flag set so the list reloads with campaign info.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.UrlUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.abtest.AbTestManager;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.wallet.bankcard.append.bean.GenUrlResponse;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardListActivity extends BaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last campaign info loaded by request 1; it is also written into the saved instance state.
     */
    private CampaignInfo campaignInfo;
    /**
     * True while the bind flow owns the screen; it stops onStart from loading the list and lets a
     * 212 error close the screen.
     */
    private boolean bindCardFlow;
    /**
     * Scene code sent with both requests; it starts as "104" and may be replaced by an extra or by
     * a link parameter.
     */
    private String scene;

    public BankCardListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b42650e711eb913267f10d5d34e8541", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b42650e711eb913267f10d5d34e8541", new Class[0], Void.TYPE);
        } else {
            this.bindCardFlow = false;
            this.scene = "104";
        }
    }

    public static void launch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c98733b68187b74a05bb25c2b54b1a56", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c98733b68187b74a05bb25c2b54b1a56", new Class[]{Context.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, BankCardListActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities stacked above an existing
            // instance of this screen are cleared.
            intent.setFlags(67108864);
            context.startActivity(intent);
        }
    }

    public static void launchFrom(Context context, String from) {
        if (PatchProxy.isSupport(new Object[]{context, from}, null, changeQuickRedirect, true, "7e1632db67daf5cad8cd175e702cd6f3", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, from}, null, changeQuickRedirect, true, "7e1632db67daf5cad8cd175e702cd6f3", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, BankCardListActivity.class);
            // The "from" extra is read back by onBackPressed and forwarded again by startBind.
            intent.putExtra("from", from);
            intent.setFlags(67108864);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "05f1e56934fae3b679dbe7cace8beda8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "05f1e56934fae3b679dbe7cace8beda8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.wallet__bankcard_list_title);
        setContentView(R.layout.paycommon__activity_base_fragment);
        Intent intent = getIntent();
        String extraScene = intent.getStringExtra("scene");
        if (!TextUtils.isEmpty(extraScene)) {
            this.scene = extraScene;
        }
        // A data uri overrides the scene extra: its query parameter replaces it, and a missing
        // parameter resets it to "104". For example, an extra of "107" with a link that has no
        // scene ends up as "104".
        if (intent.getData() != null) {
            Uri uri = Uri.parse(intent.getData().toString());
            if (uri != null) {
                this.scene = uri.getQueryParameter("scene");
                if (TextUtils.isEmpty(this.scene)) {
                    this.scene = String.valueOf("104");
                }
                // Opened through the bind-card link: request the bind url and keep the window translucent
                if (uri.toString().contains("bankcardbinding")) {
                    // bindCardFlow is set in this same onCreate call, before onStart runs, so
                    // onStart skips loading the list while the bind url is awaited.
                    PayRetrofit.getInstance().create(WalletRequestService.class, this, 212).getBindCardUrl(this.scene);
                    AbTestManager.getInstance().load();
                    this.bindCardFlow = true;
                    getSupportActionBar().hide();
                    getWindow().setBackgroundDrawableResource(R.color.paycommon__translucent);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "9f9bc750e94278179689222536ed3671", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "9f9bc750e94278179689222536ed3671", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent, and onStart,
        // onBackPressed and startBind would read stale extras.
        setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "b2434a6f784acc929b8223a074bd3879", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "b2434a6f784acc929b8223a074bd3879", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Only campaignInfo goes into the bundle; scene and bindCardFlow are not saved.
        outState.putSerializable("campaignInfo", this.campaignInfo);
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, "13306f5dbe09f11cfab494c9f84d8074", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, "13306f5dbe09f11cfab494c9f84d8074", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Codes 1 and 212 match those given to PayRetrofit in onStart and onCreate, and data is
        // cast to the response type of the matching request.
        if (requestCode == 1) {
            BankCompaignResponse response = (BankCompaignResponse) data;
            this.campaignInfo = response.getCampaignInfo();
            showCampaignFragment(this.campaignInfo);
        }
        if (requestCode == 212) {
            // The bind page opens with result code 333, which onActivityResult checks. An empty
            // url opens nothing and closes the screen.
            String bindCardUrl = ((GenUrlResponse) data).getUrl();
            if (PatchProxy.isSupport(new Object[]{bindCardUrl}, this, changeQuickRedirect, false, "5d2a5ed4ca73af56a25bb2635fcdfac4", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bindCardUrl}, this, changeQuickRedirect, false, "5d2a5ed4ca73af56a25bb2635fcdfac4", new Class[]{String.class}, Void.TYPE);
            } else if (!TextUtils.isEmpty(bindCardUrl)) {
                UrlUtils.openUrlForResult(this, bindCardUrl, 333);
            } else if (!TextUtils.equals("107", this.scene)) {
                finish();
            }
            // For scene "107" the screen closes whatever the url was, just after the bind page
            // opens when there is one. For example, scene "107" with an empty url skips the finish
            // above and closes here.
            if (TextUtils.equals("107", this.scene)) {
                finish();
            }
        }
    }

    @Override
    public final void onRequestError(int requestCode, Exception exceptions) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), exceptions}, this, changeQuickRedirect, false, "a211588d4732b441c11f5e7e9b244c1d", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), exceptions}, this, changeQuickRedirect, false, "a211588d4732b441c11f5e7e9b244c1d", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        if (requestCode == 1) {
            // A failed campaign request still shows the list, with no campaign info; unlike
            // showCampaignFragment, it leaves the action bar and background unchanged.
            BankCardFragment fragment = BankCardFragment.newInstance((CampaignInfo) null);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack((String) null).commit();
        }
        if (requestCode == 212 && this.bindCardFlow) {
            finish();
        }
        // Runs for every request code, after the branches above, with WalletActivity passed to the
        // handler.
        ExceptionUtils.handleException(this, exceptions, WalletActivity.class);
    }

    @Override
    public final void onRequestFinished(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "99cc69563b0058b4323b048a06548a9f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "99cc69563b0058b4323b048a06548a9f", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // onRequestStarted shows nothing here; this hides the progress view once either
            // request ends, whether it succeeded or failed.
            hideProgress();
        }
    }

    @Override
    public final void onRequestStarted(int requestCode) {
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a6d86965f0681a6a3b6d2fafa0bfcfc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a6d86965f0681a6a3b6d2fafa0bfcfc", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // onStart runs every time the screen becomes visible again, so outside the bind flow the
        // fragment is rebuilt, or the campaign requested again, on each return.
        if (!this.bindCardFlow) {
            // The campaignInfo extra is a boolean flag set by startBind. A missing intent or a
            // false flag shows the list without campaign info.
            if (getIntent() == null || !getIntent().getBooleanExtra("campaignInfo", false)) {
                showCampaignFragment(null);
            } else {
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 1).getBindCardCampaign(this.scene);
            }
        }
    }

    private void showCampaignFragment(CampaignInfo campaignInfo) {
        if (PatchProxy.isSupport(new Object[]{campaignInfo}, this, changeQuickRedirect, false, "386e34ab071e2561a8bd0e1dac4fca1a", 4611686018427387904L, new Class[]{CampaignInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{campaignInfo}, this, changeQuickRedirect, false, "386e34ab071e2561a8bd0e1dac4fca1a", new Class[]{CampaignInfo.class}, Void.TYPE);
            return;
        }
        // Undoes the bind flow's hidden action bar and translucent background. The fragment then
        // replaces R.id.content and is pushed on the back stack.
        getSupportActionBar().show();
        getWindow().setBackgroundDrawableResource(R.color.paycommon_background_color);
        BankCardFragment fragment = BankCardFragment.newInstance(campaignInfo);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack((String) null).commit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a12f4da3e99434ea2fd9d99cb3a40080", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a12f4da3e99434ea2fd9d99cb3a40080", new Class[0], Void.TYPE);
            return;
        }
        Intent intent;
        // Back never pops the fragment back stack; it always leaves this screen. It goes to
        // WalletActivity when "from" is empty or missing, and to the "from" uri otherwise.
        if (TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            intent = new Intent(this, WalletActivity.class);
        } else {
            Uri uri = Uri.parse(getIntent().getStringExtra("from")).buildUpon().build();
            // A VIEW intent for the "from" uri, limited to this app's package, with "from" passed
            // on as an extra.
            intent = new Intent("android.intent.action.VIEW", uri);
            intent.putExtra("from", getIntent().getStringExtra("from"));
            intent.setPackage(getPackageName());
        }
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "f3c79c40167a2753d1db4ec3b60494fa", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "f3c79c40167a2753d1db4ec3b60494fa", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Card bound successfully: reopen the list and load the campaign info
        if (requestCode == 333 && resultCode == -1 && data != null && data.getIntExtra("pay_result", -1) == 1) {
            this.bindCardFlow = false;
            startBind();
        }
        // In the bind flow no fragment has been added, so this closes the translucent screen once
        // the bind page returns. After a successful bind, the relaunch from startBind has already
        // been started.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        }
    }

    private void startBind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2707a06a7557bb845f75e5c2b335f0e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2707a06a7557bb845f75e5c2b335f0e", new Class[0], Void.TYPE);
            return;
        }
        // Relaunches this activity with the same "from" value, scene and the campaignInfo flag. If this
        // instance receives the intent, onNewIntent stores it for onStart.
        String from = getIntent().getStringExtra("from");
        if (PatchProxy.isSupport(new Object[]{this, new Byte((byte) 1), from}, null, changeQuickRedirect, true, "252411a0ddd58d31dbda8456e3120eba", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{this, new Byte((byte) 1), from}, null, changeQuickRedirect, true, "252411a0ddd58d31dbda8456e3120eba", new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE);
        } else if (this != null) {
            Intent intent = new Intent(this, BankCardListActivity.class);
            intent.putExtra("from", from);
            intent.setFlags(67108864);
            // A boolean flag, not the CampaignInfo object itself; onStart reads it to request
            // campaign info under code 1.
            intent.putExtra("campaignInfo", true);
            intent.putExtra("scene", this.scene);
            startActivity(intent);
        }
    }
}
