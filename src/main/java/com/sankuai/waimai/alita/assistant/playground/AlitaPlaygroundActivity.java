/*
 * Debug screen that downloads a template package from one URL and runs its main.js in the Alita
 * engine. It shows the output in a console with a LOG tab and a NETWORK tab. onCreate takes the
 * URL from the "alita_url" extra, falling back to the intent data string, and closes the screen if
 * both are empty. It then builds the views and starts a download. Each fresh package goes to
 * renderTemplate, which releases the template recorded in templateName before evaluating the new
 * script. A defined script result records its tag as templateName, which onDestroy releases. Log
 * and network lines are posted to consoleView, so views must exist before any line is appended.
 */
package com.sankuai.waimai.alita.assistant.playground;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.ui.widget.MeituanToast;
import com.sankuai.waimai.alita.assistant.R;
import com.sankuai.waimai.alita.assistant.playground.console.AlitaConsoleView;
import com.sankuai.waimai.alita.assistant.playground.console.AlitaHVScrollView;
import com.sankuai.waimai.alita.assistant.playground.console.ConsoleTab;
import com.sankuai.waimai.alita.core.engine.EngineCallback;
import com.sankuai.waimai.alita.core.jsexecutor.AlitaJSValue;
import com.sankuai.waimai.alita.core.utils.AlitaLog;
import com.sankuai.waimai.alita.platform.AlitaPlatform;

/**
 * 通过单一地址自动拉取最新template进行展示
 */
public class AlitaPlaygroundActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlitaConsoleView consoleView;
    public AlitaHVScrollView scrollView;

    /**
     * A new loader replaces this one each time startRefresh runs, so it always holds the most
     * recent request.
     */
    public TemplateLoader autoRefresher;

    /**
     * Set only from a successful, defined script result; null until then, and null means no
     * release is needed.
     */
    public String templateName;      // 模板名
    public String alitaUrl = "";     // 模板下载地址
    /**
     * Flips on each fresh download rather than staying set, so it reflects whether the count of
     * fresh downloads is odd.
     */
    public boolean templateChanged = false;

    /**
     * Mirrors every AlitaLog line into the LOG tab in white while this screen is registered as a
     * listener.
     */
    public AlitaLog.LogListener logListener = new AlitaLog.LogListener() {
        @Override
        public void onLog(String logs) {
            appendLogLine(logs, Color.WHITE);
        }
    };

    public EngineCallback jsCallback = new EngineCallback() {
        @Override
        public void onSuccess(@Nullable String tag, @Nullable AlitaJSValue res) {
            // A result whose value is "undefined" is ignored, so it neither replaces templateName
            // nor prints anything.
            if( ! "undefined".equals(res.getValue())) {
                templateName = tag;
                appendLogLine("计算结果: " + res.getType() + " value: " + res.getValue(), Color.WHITE);
            }
        }

        @Override
        public void onFailed(@Nullable Exception error) {
            appendLogLine("计算错误: " + error.getLocalizedMessage(), Color.RED);
        }
    };

    public TemplateLoader.TemplateLoadListener downloadCallback =
            new TemplateLoader.TemplateLoadListener() {
        @Override
        public void onLoaded(@Nullable AlitaTemplateResponseParser.TemplatePackage result) {
            // The loader reports an unchanged template (HTTP 304) as a null result, so nothing is
            // rendered and the current script stays loaded.
            if (result == null) {
                //304
                appendNetworkLine("template not modified since last download", 0xAAFFFFFF);
                return;
            }

            appendNetworkLine("download template success", 0xAAFFFFFF);
            templateChanged = !templateChanged;
            renderTemplate(result);//把下载下来的安装到页面上

        }

        @Override
        public void onFailed(Throwable error) {
            // A failure with no Throwable shows no toast.
            if (error != null) {
                MeituanToast.make(AlitaPlaygroundActivity.this, error.getMessage(), -1).show();
            }
        }
    };

    public final void appendLogLine(final String content, final int color) {
        Log.e("alita", content);

        // post queues the print on the view's message queue so it runs on the UI thread, whichever
        // thread produced the line. It also needs consoleView to be non-null, which only holds
        // after initViews.
        consoleView.post(new Runnable() {
            @Override
            public void run() {
                consoleView.getConsole(ConsoleTab.LOG).print(content, color, 1);
            }
        });
    }

    public final void appendNetworkLine(final String content, final int color) {
        Log.e("alita", content);

        consoleView.post(new Runnable() {
            @Override
            public void run() {
                consoleView.getConsole(ConsoleTab.NETWORK).print(content, color, 1);
            }
        });
    }

    public final void initViews() {
        consoleView = (AlitaConsoleView) findViewById(R.id.alita_auto_test_console);
        scrollView = (AlitaHVScrollView) findViewById(R.id.scroll_view);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.alita_auto_test_toolbar);
        mToolbar.setTitle("Alita Playground");

        mToolbar.setNavigationIcon(R.drawable.mach_playground_ic_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mToolbar.inflateMenu(R.menu.alita_auto_playground_menu);
        mToolbar.setOnMenuItemClickListener(menuListener);
    }

    public Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Toggling the console reports the click as consumed. The re-render and clear items
            // still return false after acting.
            if (item.getItemId() == R.id.action_enable_console) {
                consoleView.toggleConsole();
                return true;
            }
            if (item.getItemId() == R.id.action_re_render) {
                // Re-render starts a full new download; the loader can still answer "not
                // modified", in which case nothing is redrawn.
                startRefresh();
            } else if (item.getItemId() == R.id.action_delete) {
                clearConsoles();
            }
            return false;
        }
    };

    public final void startRefresh() {
        autoRefresher = new TemplateLoader(this, alitaUrl);
        autoRefresher.setListener(downloadCallback);
        autoRefresher.load();
    }

    public final void renderTemplate(AlitaTemplateResponseParser.TemplatePackage template) {
        if (template == null) {
            return;
        }

        // The previously evaluated template is released before the new script runs, so the old and
        // new versions are not loaded at once.
        if(templateName != null)
            AlitaPlatform.getInstance().release(templateName);

        try {
            // Exceptions thrown while evaluating are swallowed here; errors reported through
            // jsCallback.onFailed still reach the LOG tab in red.
            AlitaPlatform.getInstance().evaluateScript(template.jsContent, null, jsCallback);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView; Android rejects it once content has
        // been set.
        getWindow().requestFeature(12);
        setContentView(R.layout.wm_page_alita_playground_main);

        if (getIntent() == null) {
            MeituanToast.make(this, "模版链接为空", -1).show();
            finish();
            return;
        }

        // The "alita_url" extra takes priority; the intent's data URI is only used when the extra
        // is null or empty.
        alitaUrl = getIntent().getStringExtra("alita_url");
        if (TextUtils.isEmpty(alitaUrl)) {
            alitaUrl = getIntent().getDataString();
            if (TextUtils.isEmpty(alitaUrl)) {
                MeituanToast.make(this, "模版链接为空", -1).show();
                finish();
                return;
            }
        }

        // initViews runs before startRefresh and before the log listener is added, because both
        // paths write to consoleView.
        initViews();
        startRefresh();

        AlitaLog.addLogListener(logListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed so AlitaLog no longer posts to this destroyed screen's console.
        AlitaLog.removeLogListener(logListener);
        if (templateName != null) {
            AlitaPlatform.getInstance().release(templateName);
        }
    }

    public final void clearConsoles() {
        consoleView.post(new Runnable() {
            @Override
            public void run() {
                consoleView.getConsole(ConsoleTab.LOG).clear();
                consoleView.getConsole(ConsoleTab.NETWORK).clear();
            }
        });
    }
}
