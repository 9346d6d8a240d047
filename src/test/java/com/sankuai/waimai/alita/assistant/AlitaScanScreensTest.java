/*
 * Starts the assistant's scan, autotest and playground screens as links would open them. The open
 * helper resolves each intent through the manifest within the app's package, builds the activity
 * and drains the main looper. The autotest row starts the scanner, and a decoded link finishes the
 * scanner and hands the link on to the autotest screen. The autotest screen logs the bundle it
 * tries to download and the failure, or a message about missing parameters. The playground shows a
 * toast when its template can't be fetched, and its toolbar action hides the console.
 */
package com.sankuai.waimai.alita.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.autotest.AlitaAutoTestActivity;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlitaScanScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the screen the manifest resolves for the intent, as the app's links open it. */
    private <T extends Activity> T open(Intent intent) throws Exception {
        // Setting the package keeps resolution to this app's own activities, even for implicit
        // intents.
        intent.setPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work the screen posted during setup runs here, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String consoleText(AlitaAutoTestActivity activity) {
        // Reads the list view inside the console's LOG tab, which holds one item per logged line.
        ListView lines = (ListView) ((View) activity.consoleView.getConsole(com.sankuai.waimai.alita.assistant.playground.console.ConsoleTab.LOG)).findViewById(ResIds.tv_console_screen);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            // Each item is followed by a newline, so a check can match several lines in a row, as
            // in "开始下载模型文件...\nb1\n1.0".
            out.append(lines.getAdapter().getItem(i)).append('\n');
        }
        return out.toString();
    }

    @Test
    public void autotestRowScansAndTheScannedLinkOpensTheAutoTest() throws Exception {
        AlitaDevSettingActivity settings = Robolectric.buildActivity(AlitaDevSettingActivity.class).setup().get();
        // Only the row titled "Alita Autotest" is clicked; if none matches, nothing is started and
        // the next line gets null.
        for (Object item : settings.adapter.visibleItems) {
            if ("Alita Autotest".equals(((TreeItem) item).getTitle())) {
                ((TreeItem) item).getClickListener().onClick(settings.listView);
            }
        }
        Intent scan = shadowOf(settings).getNextStartedActivity();
        AlitaCaptureActivity capture = open(scan);
        // The scanner opened from this row is expected to carry launch type 3.
        assertEquals(3, capture.launchType);

        // The link carries biz, runId, data, a percent-encoded bundleUrl, bundleID and
        // bundleVersion.
        String scanned = "https://alita.example/test?biz=home&runId=7&data=abc&bundleUrl=https%3A%2F%2Fcdn.example%2Fb.zip&bundleID=b1&bundleVersion=1.0";
        // handleDecode is called directly with the link text, standing in for a camera decode.
        capture.handleDecode(scanned);
        assertTrue(capture.isFinishing());
        Intent autotest = shadowOf(capture).getNextStartedActivity();
        assertEquals(scanned, autotest.getStringExtra("autotest_url"));
        // The started intent is resolved within the app's package and must land on
        // AlitaAutoTestActivity.
        assertEquals(AlitaAutoTestActivity.class.getName(),
                app.getPackageManager().resolveActivity(autotest.setPackage(app.getPackageName()), 0).activityInfo.name);
    }

    @Test
    public void autoTestDownloadsTheBundleItNamesAndLogsTheOutcome() throws Exception {
        // Every parameter is present, but the bundleUrl points to a reserved .example host, so the
        // download cannot succeed and a failure with -1 is logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("iaphx://alita.waimai.meituan.com/autotest"))
                .putExtra("autotest_url", "https://alita.example/test?biz=home&runId=7&data=abc&bundleUrl=https%3A%2F%2Fcdn.example%2Fb.zip&bundleID=b1&bundleVersion=1.0");
        AlitaAutoTestActivity activity = open(intent);
        String console = consoleText(activity);
        // The start message, the bundle ID b1 and the version 1.0 must appear as consecutive
        // lines.
        assertTrue(console, console.contains("开始下载模型文件...\nb1\n1.0"));
        assertTrue(console, console.contains("模型文件下载失败: -1"));

        // A link with only biz lacks the other parameters, so the screen logs that its start
        // parameters are incomplete.
        activity = open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("iaphx://alita.waimai.meituan.com/autotest"))
                .putExtra("autotest_url", "https://alita.example/test?biz=home"));
        assertTrue(consoleText(activity).contains("启动参数不完全，请完善参数！"));
    }

    @Test
    public void playgroundTellsWhenItsTemplateCannotBeFetchedAndTogglesItsConsole() throws Exception {
        // The template URL is on port 1 of the loopback address, where nothing is expected to
        // listen, so the fetch fails.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("iaphx://alita.waimai.meituan.com/playgruond"))
                .putExtra("alita_url", "http://127.0.0.1:1/template.zip");
        com.sankuai.waimai.alita.assistant.playground.AlitaPlaygroundActivity activity = open(intent);
        // The fetch fails off the main thread, so the test polls up to 100 times at 100 ms, about
        // 10 s, and drains the looper each time so a posted toast can show.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast() != null);

        android.support.v7.widget.Toolbar toolbar = activity.findViewById(ResIds.alita_auto_test_toolbar);
        // The console starts shown, so one press of the toggle action hides it.
        toolbar.getMenu().performIdentifierAction(R.id.action_enable_console, 0);
        assertEquals(View.GONE, activity.consoleView.getVisibility());
    }
}
