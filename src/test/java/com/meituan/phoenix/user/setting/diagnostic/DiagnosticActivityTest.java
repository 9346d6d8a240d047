/*
 * Runs the network diagnosis screen through one check. The start button begins the check, three
 * taps on the progress view reveal the token info, and the container then switches to a completion
 * fragment whose msg argument holds the report. On success, the Base64 form of the report is
 * copied to the clipboard and the test pops the back stack; on failure, the retry button is
 * pressed. Either way the diagnosis fragment must be shown again, and shown() reads the current
 * fragment from the diagnostic_main container.
 */
package com.meituan.phoenix.user.setting.diagnostic;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticActivityTest {

    @Test
    public void aDiagnosisRunsToItsResultWhichCanBeCopiedOrRunAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device is on a network that handed it its address (DHCP)
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        Intent intent = new Intent().setClassName(app, DiagnosticActivity.class.getName());
        assertEquals(DiagnosticActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        DiagnosticActivity screen = Robolectric.buildActivity(DiagnosticActivity.class, intent).setup().get();
        NetworkDiagnosticFragment diagnosis = (NetworkDiagnosticFragment) shown(screen);

        diagnosis.startButton.performClick();
        // While a check runs, the start button is disabled and the progress view is visible.
        assertFalse(diagnosis.startButton.isEnabled());
        assertEquals(View.VISIBLE, diagnosis.doingView.getVisibility());
        // Three taps on the progress view make the token info view visible.
        for (int i = 0; i < 3; i++) {
            diagnosis.doingView.performClick();
        }
        assertEquals(View.VISIBLE, diagnosis.tokenInfoView.getVisibility());

        // The diagnosis finishes later, so the test waits until the container holds the completion
        // fragment.
        HostUserApps.await(() -> shown(screen) instanceof DiagnosticCompleteFragment);
        DiagnosticCompleteFragment complete = (DiagnosticCompleteFragment) shown(screen);
        String report = complete.getArguments().getString("msg");
        assertTrue(report.contains("\"checkResults\""));
        // The test does not fix the outcome of the run, so it handles both values of isSucceed.
        if (complete.getArguments().getBoolean("isSucceed")) {
            complete.btnCopyToBoard.performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            // The clipboard holds the report Base64-encoded; decoding it as UTF-8 must give back
            // exactly the msg argument.
            assertEquals(report, new String(Base64.decode(copied, Base64.DEFAULT), StandardCharsets.UTF_8));
            screen.popBackStack();
        } else {
            assertEquals("重新诊断", complete.btnComplete.getText().toString());
            complete.btnComplete.performClick();
        }
        // Fragment transactions are queued, and running them now lets the container show the
        // result of the pop or the retry.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(screen) instanceof NetworkDiagnosticFragment);
    }

    /**
     * Returns the fragment now in the diagnostic_main container, or null if none has been added
     * there.
     */
    private static Fragment shown(DiagnosticActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.diagnostic_main);
    }
}
