/*
 * Hosts one mini-program in a FlutterActivity that borrows the shared engine held by FmpManager.
 * onCreate rebuilds the app config from the launch URI's query string, overlays a top bar whose
 * icon and title come from the app's .bundleInfo.json, attaches itself to FmpManager and
 * dispatches OnLoad. onStart posts a single launch report, and onDestroy dispatches OnUnload.
 * Config, engine-init and launch failures all go through reportLaunchError, which ends the
 * activity. IntentBuilder writes the config into the URI query that parseConfigFromIntent reads
 * back.
 */
package com.meituan.flutter.plugins.fmp.container;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.flutter.plugins.fmp.core.ConfigException;
import com.meituan.flutter.plugins.fmp.core.FmpAppConfig;
import com.meituan.flutter.plugins.fmp.core.FmpConfig;
import com.meituan.flutter.plugins.fmp.core.FmpManager;
import com.meituan.flutter.plugins.fmp.core.LifecycleEvent;
import com.meituan.flutter.plugins.fmp.interfaces.ActivityResultListener;
import com.meituan.flutter.plugins.fmp.interfaces.FmpContainer;
import com.meituan.flutter.plugins.fmp.utils.DefaultIconProvider;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FmpFlutterActivity extends FlutterActivity implements FmpContainer {
    public FmpAppConfig appConfig;
    public ActivityResultListener resultCallback;
    public boolean resumed = false;
    public boolean engineReady = false;
    public boolean appLaunched = false;
    public long createTimeMillis;
    // Id of the loading overlay view, used to find it again later
    public int containerViewId = 52767;

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // FlutterActivity calls this during super.onCreate. engineReady is true only when the
        // engine existed before this activity, so it marks a preloaded engine. If init throws, the
        // activity is finished and the engine returned here may be null.
        if (FmpManager.getInstance().getFlutterEngine() == null) {
            engineReady = false;
            try {
                FmpManager.getInstance().init(getApplication());
            } catch (Exception e) {
                reportLaunchError(e, "initManager error");
            }
        } else {
            engineReady = true;
        }
        FlutterEngine engine = FmpManager.getInstance().getFlutterEngine();
        return engine;
    }

    /**
     * Shows a toast, logs the error and sends the hint plus the exception message as a JSON
     * detail, then calls finish().
     */
    public void reportLaunchError(Exception e, String hint) {
        Toast.makeText(FmpFlutterActivity.this, "小程序启动失败!", Toast.LENGTH_SHORT).show();
        Log.e("FmpFlutterActivity", hint, e);
        JsonObject object = new JsonObject();
        object.addProperty("originMsg", hint);
        object.addProperty("errorMessage", e.getMessage());
        Sniffer.reportWithDetail("fmp", "fmp_flutter_activity", "launch", "launch error", object.toString());
        finish();
    }

    @Override
    public void setResultCallback(ActivityResultListener listener) {
        resultCallback = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public FmpAppConfig getConfig() {
        return appConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The timestamp is taken before super.onCreate, so it covers engine setup. It is sent
        // later as containerInitTimestamp.
        createTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        parseConfigFromIntent();
        // A null config means parsing failed and finish() was already requested, so the overlay,
        // attach and OnLoad steps are skipped.
        if (appConfig == null) {
            return;
        }
        setupContentView(appConfig);
        attachToManager();
        notifyLifecycle(LifecycleEvent.OnLoad);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded like onCreate, so OnUnload is sent only for a container whose config parsed.
        if (appConfig != null) {
            notifyLifecycle(LifecycleEvent.OnUnload);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; the flag limits the report to one
        // successful launch.
        if (!appLaunched) {
            launchApp();
        }
    }

    public boolean isPreloaded() {
        return appLaunched;
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    // Named apart from Activity.isResumed(), which the platform jar that this builds against holds as final.
    public boolean isContainerResumed() {
        return resumed;
    }

    public void launchApp() {
        // The Handler is created on the UI thread in onStart, so the report runs on the main
        // looper after onStart returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("containerInitTimestamp", createTimeMillis);
                    params.put("preload", engineReady);
                    FmpManager.getInstance().getReporter().report(appConfig, params);
                    // This is set only after report returns. If report throws, the flag stays
                    // false and the activity is finished.
                    appLaunched = true;
                } catch (Exception e) {
                    appLaunched = false;
                    reportLaunchError(e, "launchApp error");
                }
            }
        });
    }

    public void hideLoading() {
        // The overlay is found by the id given in setupContentView. It is absent when config
        // parsing failed.
        TopBarView topBarView = (TopBarView) findViewById(containerViewId);
        if (topBarView != null) {
            topBarView.hide();
        }
    }

    @Override
    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public final void parseConfigFromIntent() {
        FmpAppConfig config = null;
        try {
            Uri uri = getIntent().getData();
            if (uri == null) {
                throw new IllegalArgumentException("fmp activity just should launched by uri!!");
            }
            Bundle bundle = new Bundle();
            // Every query parameter becomes a string entry. For example, "?a=1&b=2" yields a→"1"
            // and b→"2", and a repeated key keeps its first value.
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                bundle.putString(key, value);
            }
            config = new FmpAppConfig(bundle);
            config.validate();
        } catch (ConfigException e) {
            config = null;
            reportLaunchError(e, "init config error");
        } catch (IllegalArgumentException e) {
            config = null;
            reportLaunchError(e, "init config error");
        }
        this.appConfig = config;
    }

    public final void setupTopBar(TopBarView topBarView) {
        Context context = getContext();
        // For app id "demo" the file read is "fmp/app/demo/.bundleInfo.json".
        JsonObject bundle = BundleInfoLoader.load(context, "fmp/app/" + appConfig.getAppId() + "/.bundleInfo.json");
        if (bundle != null && bundle.getAsJsonObject("bundle") != null && bundle.getAsJsonObject("bundle").get("icon") != null) {
            String iconPath = bundle.getAsJsonObject("bundle").getAsJsonPrimitive("icon").getAsString();
            // A non-empty icon path is loaded by Picasso into the icon view, an empty one falls
            // back to the default icon, and a missing bundle or icon key also uses the default.
            if (!iconPath.isEmpty()) {
                Picasso.with(context).load(iconPath).into(topBarView.iconView);
                topBarView.iconView.setVisibility(View.VISIBLE);
            } else {
                topBarView.setTopIcon(DefaultIconProvider.create(context.getApplicationContext()));
            }
            String nameString = bundle.getAsJsonObject("bundle").getAsJsonPrimitive("name").getAsString();
            // The title is set only when the icon key exists and the name is non-empty; otherwise
            // the TopBarView keeps its own title.
            if (!nameString.isEmpty()) {
                topBarView.setTitle(nameString);
            }
        } else {
            topBarView.setTopIcon(DefaultIconProvider.create(context.getApplicationContext()));
        }
    }

    public void setupContentView(FmpConfig config) {
        TopBarView topBarView = new TopBarView(this);
        // The id lets hideLoading find this view again. addContentView layers it full-size over
        // the Flutter view until it is hidden.
        topBarView.setId(containerViewId);
        setupTopBar(topBarView);
        topBarView.show();
        addContentView(topBarView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void attachToManager() {
        FmpManager.getInstance().attach(this);
    }

    public final void notifyLifecycle(LifecycleEvent event) {
        FmpManager.getInstance().dispatchLifecycle(event, appConfig);
    }

    public static class IntentBuilder {
        public String uri;
        public FmpAppConfig config;
        public Context context;

        /**
         * A null or empty uri becomes "", so the data is just the query. For example, toMap
         * {k:"v", n:null} yields "?k=v", because null values are skipped. A ConfigException from
         * validate returns null, while the IllegalArgumentException for a missing config is not
         * caught here.
         */
        public Intent build() {
            Intent intent = null;
            try {
                if (TextUtils.isEmpty(uri)) {
                    uri = "";
                }
                if (config == null) {
                    throw new IllegalArgumentException("config is required!");
                }
                config.validate();
                Uri.Builder builder = Uri.parse(uri).buildUpon();
                for (Map.Entry<String, Object> item : config.toMap().entrySet()) {
                    String key = item.getKey();
                    Object value = item.getValue();
                    if (value != null) {
                        builder.appendQueryParameter(key, value.toString());
                    }
                }
                // setContext must be called before build, because the explicit component comes
                // from this context.
                intent = new Intent(context, FmpFlutterActivity.class);
                intent.setData(builder.build());
            } catch (ConfigException e) {
                Log.e("FmpFlutterActIntentBd", "intent build params error", e);
            }
            return intent;
        }

        public IntentBuilder setConfig(FmpAppConfig config) {
            this.config = config;
            return this;
        }

        public IntentBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
