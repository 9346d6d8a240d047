/*
 * Hosts a TransitLifecycle delegate chosen from the launching intent and forwards the activity's
 * lifecycle callbacks to it. TransitRegistry finds the delegate by the "transit_origin_action"
 * string. When that string is empty or is the VIEW action, the lookup uses the origin URL instead,
 * lowercased and stripped of its query and trailing slash. setTheme and onCreate both resolve the
 * delegate lazily, so whichever runs first fills the field. Without a delegate, the activity
 * finishes right after creation.
 */
package com.meituan.android.pt.group.transit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.group.R;
import com.sankuai.android.spawn.base.BaseActivity2;

public class TransitCenterActivity extends BaseActivity2 {
    public TransitLifecycle transitDelegate;

    public final TransitLifecycle findTransitFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String transitDelegateString = intent.getStringExtra("transit_origin_action");
        TransitRoute2 route = null;
        if (!TextUtils.isEmpty(transitDelegateString) && !TextUtils.equals(transitDelegateString, "android.intent.action.VIEW")) {
            route = TransitRegistry.findRoute(transitDelegateString);
        } else {
            String origin = intent.getStringExtra("transit_origin_url");
            if (origin != null) {
                String schemeAndAuthority = Uri.parse(origin.toLowerCase()).buildUpon().clearQuery().toString();
                if (!TextUtils.isEmpty(schemeAndAuthority) && schemeAndAuthority.endsWith("/")) {
                    schemeAndAuthority = schemeAndAuthority.substring(0, schemeAndAuthority.length() - 1);
                }
                route = TransitRegistry.findRoute(schemeAndAuthority);
            }
        }
        return (route == null ? null : route.createLifecycle());
    }

    @Override
    public void setTheme(int resId) {
        if (transitDelegate == null) {
            transitDelegate = findTransitFromIntent(getIntent());
        }
        // Only a translucent delegate gets the translucent style. Every other case, including no
        // delegate at all, gets the App theme.
        if (transitDelegate != null && transitDelegate.isTranslucent()) {
            super.setTheme(R.style.weibo_share_translucent);
        } else {
            super.setTheme(R.style.App);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (transitDelegate == null) {
            transitDelegate = findTransitFromIntent(getIntent());
        }
        if (transitDelegate != null) {
            // onPreCreate runs before super.onCreate so the delegate can act before the base
            // activity sets itself up. onActivityCreated runs afterwards.
            transitDelegate.onPreCreate(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        if (transitDelegate != null) {
            transitDelegate.onActivityCreated(this, savedInstanceState);
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (transitDelegate != null) {
            transitDelegate.onActivityStarted(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (transitDelegate != null) {
            transitDelegate.onActivityResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (transitDelegate != null) {
            transitDelegate.onActivityPaused(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (transitDelegate != null) {
            transitDelegate.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (transitDelegate != null) {
            transitDelegate.onActivityStopped(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The delegate may return a different bundle, and that bundle is what super saves.
        super.onSaveInstanceState(transitDelegate == null ? outState : transitDelegate.onSaveInstanceState(this, outState));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (transitDelegate != null) {
            transitDelegate.onActivityDestroyed(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so a back press does nothing when there is no
        // delegate. A delegate that wants the default behavior must call callSuperOnBackPressed.
        if (transitDelegate != null) {
            transitDelegate.onBackPressed(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (transitDelegate != null) {
            transitDelegate.onNewIntent(this, intent);
        }
    }

    @Override
    public void finish() {
        // onFinish runs before super.finish, whether finish is called by the delegate or by other
        // code.
        if (transitDelegate != null) {
            transitDelegate.onFinish(this);
        }
        super.finish();
    }

    // Performs the default back handling, bypassing the delegate.
    public void callSuperOnBackPressed() {
        super.onBackPressed();
    }

}
