/*
 * Hosts one RN page of the landlord bundle in R.id.content and rebuilds it whenever the tab
 * changes. The tab comes from the launching intent (the tabIndex query parameter and the tabName
 * extra) in onCreate and onNewIntent, or from handleRnTabSwitch. Each path sets the two fields
 * first and then calls showTab, which reads them. isActive is set on every resume and cleared on
 * destroy.
 */
package com.meituan.phoenix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.mrn.PhxMRNFragment;
import com.meituan.phoenix.host.user.v2.UserFragment;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.router.UriRouter;

import java.util.HashMap;

/**
 * The host-mode main screen, opened by the landlord main link (UriRouter.buildLandlordMainIntent):
 * it shows the landlord's RN app on the tab that the link or startMainTab names (a name wins over
 * an index), and RN pages switch its tab through handleRnTabSwitch. isActive tells the host pages
 * that they run inside it.
 */
public class LandlordMainActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; pausing does not clear it, only onDestroy does.
     */
    public static boolean isActive;

    public String tabName = "";
    public int tabIndex;

    public static void startMainTab(Context context, int tabIndex, String tabName) {
        Intent intent = UriRouter.buildLandlordMainIntent(tabIndex);
        intent.putExtra("tabName", tabName);
        UriRouter.startIntentSafely(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_main);
        readTab(getIntent());
        showTab();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new link rather than the
        // first one.
        setIntent(intent);
        readTab(intent);
        showTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    public void handleRnTabSwitch(String tabName, int tabIndex) {
        // A null name becomes empty, so showTab falls back to the index.
        this.tabName = tabName == null ? "" : tabName;
        this.tabIndex = tabIndex;
        showTab();
    }

    public final void readTab(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        String index = uri == null ? null : uri.getQueryParameter("tabIndex");
        // A missing, empty or non-digit value (for example "-1" or "2a") gives tab 0; "3" gives 3.
        tabIndex = TextUtils.isEmpty(index) || !TextUtils.isDigitsOnly(index) ? 0 : Integer.parseInt(index);
        String name = intent == null ? null : intent.getStringExtra("tabName");
        tabName = name == null ? "" : name;
    }

    public final void showTab() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mrn_translucent", "true");
        // A non-empty tabName wins: with tabName "mine" and tabIndex 2, only pageName=mine is
        // sent. tabIndex is sent only when the name is empty.
        if (!TextUtils.isEmpty(tabName)) {
            params.put("pageName", tabName);
        } else {
            params.put("tabIndex", String.valueOf(tabIndex));
        }
        Intent page = MrnRouter.buildIntent(this, "zhenguo", "mrn-zhenguo-landlord", "zhenguo-landlord", params);
        // the user tab ("mine") is the host's user page
        PhxMRNFragment fragment = "mine".equals(tabName) ? new UserFragment() : new PhxMRNFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("mrn_arg", page.getData());
        fragment.setArguments(arguments);
        // Replaces the previous tab's fragment. Committing with state loss allowed lets
        // onNewIntent or an RN switch rebuild the page after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }
}
