/*
 * Debug home screen for Horn. It initializes the Horn SDK, shows the SDK version in a toast, and
 * routes each button to another debug screen with a VIEW intent whose custom-scheme URI is limited
 * to this package. The network-monitor buttons open or close a floating overlay window through
 * OverlayWindow. On API 23 and later, opening first checks the overlay permission and, if it is
 * missing, sends the user to the system settings screen. onActivityResult then opens the overlay
 * if the permission has been granted. The uninitialized-config button shows the count from
 * NetworkMonitor in its label, and hronObtain turns on Horn debug mode and registers callbacks
 * that print config values.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;
import com.sankuai.meituan.dev.horn.view.OverlayWindow;

import java.util.HashMap;

public class HornConfigActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView hornDebugEdit;
    /**
     * Set to 1 in the constructor. It tags the overlay-permission request so onActivityResult can
     * recognise that return.
     */
    public int requestCode;

    public HornConfigActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7827090)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7827090);
            return;
        }
        requestCode = 1;
    }

    public void hronObtain(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 16095899)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 16095899);
            return;
        }
        // Debug mode is enabled on both the application context and this activity before the
        // callbacks are registered.
        Horn.debug(getApplication(), true);
        HashMap<String, String> cidMap = new HashMap<>();
        cidMap.put("cid", "1");
        Horn.debug(this, true);
        // Both registrations use the key "babel-config", and each callback prints the received
        // string with its own prefix to standard output.
        Horn.register("babel-config", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                System.out.println("babel-config:" + s);
            }
        });
        Horn.register("babel-config", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                System.out.println("aid:" + s);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PrivacyAop.onEnter and onExit bracket the body. The patched early return also calls
        // onExit, so every exit path is balanced.
        PrivacyAop.onEnter();
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 7320856)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 7320856);
            PrivacyAop.onExit();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of this screen's own overlay request is handled. canDrawOverlays is
        // checked again because the user may return from settings without granting the permission.
        // It needs API 23, which matches the RequiresApi annotation.
        if (requestCode == this.requestCode) {
            if (Settings.canDrawOverlays(this)) {
                startFloatWindow();
            }
        }
        PrivacyAop.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11261099)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11261099);
            return;
        }
        super.onCreate(savedInstanceState);
        // 初始化Horn
        Horn.init(this);
        setContentView(Layouts.activity_horn_debug_main);
        hornDebugEdit = findViewById(Ids.horn_debug_edit);
        findViewById(Ids.btn_open_network_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 this click has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(HornConfigActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The settings screen returns through onActivityResult with this request
                        // code; the toast asks the user to enable the floating-window permission.
                        startActivityForResult(intent, requestCode);
                        Toast.makeText(HornConfigActivity.this, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                    } else {
                        startFloatWindow();
                    }
                }
            }
        });
        findViewById(Ids.btn_close_network_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFloatWindow();
            }
        });
        hornDebugEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits resolution of the URI to this app. CLEAR_TOP brings an
                // existing instance of the target forward by clearing the activities above it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imeituan://www.meituan.com/dev/hornconfiglist"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });
        findViewById(Ids.btn_network_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imeituan://www.meituan.com/dev/recentconfig"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });
        findViewById(Ids.btn_focus_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imeituan://www.meituan.com/dev/focusconfig"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });

        // 进入近期使用列表按钮
        findViewById(Ids.btn_network_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imeituan://www.meituan.com/dev/recentconfig"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });

        // With, for example, 3 uninitialized configs, the label becomes "Horn初始化异常监视(3)";
        // otherwise the layout's own text stays.
        if (NetworkMonitor.getUninitializedConfigs() != null && NetworkMonitor.getUninitializedConfigs().size() > 0) {
            ((TextView)(findViewById(Ids.btn_uninitialied_list))).setText("Horn初始化异常监视(" + NetworkMonitor.getUninitializedConfigs().size() + ")");
        }

        findViewById(Ids.btn_uninitialied_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imeituan://www.meituan.com/dev/uninitialized"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });

        // Horn.init has already run, so the SDK version can be read here.
        Toast.makeText(HornConfigActivity.this, "sdkVer:" + Horn.getSdkVersion(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the close button; like startFloatWindow, it forwards to OverlayWindow unless a
     * patch handles the call.
     */
    public final void closeFloatWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8941547)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8941547);
        } else {
            OverlayWindow.close(this, false);
        }
    }

    /**
     * Reached from the open button once the permission is present, and from onActivityResult after
     * it is granted.
     */
    public final void startFloatWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7929970)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7929970);
        } else {
            OverlayWindow.open(this);
        }
    }
}
