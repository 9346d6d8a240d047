/*
 * Turns update broadcasts into on-screen update dialogs and follow-up update checks.
 * UpdateReceiver reads a numeric state, a progress percent and a VersionInfo from the intent
 * extras, then branches on the state. Depending on it, the receiver clears the notification flag,
 * cancels the dialog, shows a download or state dialog through the UpdateDialogHost singleton, or
 * asks UpdateManagerV2 for a new check. When no page is current, dialogs come from factories and a
 * home-page URI is started afterwards. The two static helpers route straight to the same host.
 */
package com.meituan.android.pt.homepage.windows.windows.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.PrintStream;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.pt.homepage.windows.windows.update.dialog.UpdateDialogController;
import com.meituan.android.pt.homepage.windows.windows.update.dialog.UpdateDialogHost;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.singleton.ApplicationProvider;
import com.meituan.android.uptodate.UpdateManagerV2;
import com.meituan.android.uptodate.interfac.UpdateListener;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.BuildConfigFlags;
import com.sankuai.meituan.mbc.dsp.core.ComponentSwitcher;

public class UpdateView implements UpdateListener {

    /**
     * True in debug builds or when the app channel equals the literal below; in this file it gates
     * only the System.out tracing in the receiver.
     */
    public static final boolean DEBUG_ENABLED = BuildConfigFlags.debug || "acmeinternaltest".equals(AppBaseInfo.channel);
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class UpdateReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            // When PatchProxy reports a redirect for this call, the redirect runs instead and none
            // of the logic below does.
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10840674)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10840674);
            } else if (intent != null) {
                // Defaults apply when extras are missing: state 0 and percent 0 fall through to
                // the final else branch, which cancels the dialog, and versionInfo stays null.
                VersionInfo versionInfo = null;
                int state = 0;
                int percent = 0;
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    state = extras.getInt("state", 0);
                    percent = extras.getInt("percent", 0);
                    versionInfo = (VersionInfo) extras.getSerializable("version");
                }

                if (UpdateView.DEBUG_ENABLED) {
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    sb.append("UpdateView:下载 -- UpdateReceiver ");
                    sb.append(state);
                    sb.append(" ");
                    sb.append(intent.getAction());
                    sb.append(" ");
                    sb.append(intent.getDataString());
                    printStream.println(sb.toString());
                }
                // A dismissed notification only resets the controller's showing flag; returning
                // here skips the state handling and the home launch below.
                if ("com.meituan.android.pt.homepage.upgrade.upgradedialog.UpdateNotificationManager.UpdateReceiver.delete".equals(intent.getAction())) {
                    UpdateDialogController.getInstance().setNotificationShowing(false);
                    return;
                }
                // A package-replaced broadcast whose data string equals this app's package name
                // cancels the dialog but does not return, so the state branches still run; with no
                // extras the state is 0 and the else branch cancels again.
                if ("android.intent.action.PACKAGE_REPLACED".equals(intent.getAction()) && ApplicationProvider.getApplication().getPackageName().equals(intent.getDataString())) {
                    if (UpdateView.DEBUG_ENABLED) {
                        System.out.println("UpdateView:下载 -- UpdateReceiver 替换安装包");
                    }
                    UpdateDialogController.getInstance().cancel();
                }
                // State 14 is handed to ImageDeleteListener and returns, so it never reaches the
                // home launch at the end.
                if (state == 14) {
                    ImageDeleteListener.handle(context);
                    return;
                } else if (state == 4) {
                    // With no current page the host shows a dialog built by UpdateDialogFactory;
                    // otherwise it switches its existing view with showState(0, ...), the same
                    // call showDownloadDialog makes.
                    if (ComponentSwitcher.getInstance().getCurrentPage() == null) {
                        UpdateDialogHost.getInstance().show(UpdateDialogFactory.create(versionInfo, percent));
                    } else {
                        UpdateDialogHost.getInstance().showState(0, versionInfo, percent);
                    }
                } else if (state == 10 || state == 9 || state == 12 || state == 8) {
                    if (!UpdateDialogHost.getInstance().isShowing()) {
                        if (ComponentSwitcher.getInstance().getCurrentPage() == null) {
                            UpdateDialogHost.getInstance().show(UpdateStateDialogFactory.create(state, versionInfo, percent));
                        } else {
                            UpdateDialogHost.getInstance().showState(state, versionInfo, percent);
                        }
                    }
                    if (!UpdateManagerV2.getInstance(ApplicationProvider.getApplication()).isChecking()) {
                        // The checking flag is raised before checkUpdate runs, so a later
                        // broadcast sees isChecking() as true and does not start a second check.
                        UpdateManagerV2.getInstance(ApplicationProvider.getApplication()).setChecking(true);
                        UpdateManagerV2.getInstance(ApplicationProvider.getApplication()).checkUpdate(false, GetUUID.getInstance().getSyncUUID(AppContextProvider.getContext().getApplicationContext(), null));
                    }
                } else if (state == -1) {
                    if (!UpdateManagerV2.getInstance(ApplicationProvider.getApplication()).isChecking()) {
                        UpdateManagerV2.getInstance(ApplicationProvider.getApplication()).setChecking(true);
                        UpdateManagerV2.getInstance(ApplicationProvider.getApplication()).checkUpdate(false, GetUUID.getInstance().getSyncUUID(AppContextProvider.getContext().getApplicationContext(), null));
                    }
                } else {
                    UpdateDialogController.getInstance().cancel();
                }
                // Reached for every state except 14 and the delete action: with no current page,
                // an intent carrying only the home URI and a flag is started from the application
                // context.
                if (ComponentSwitcher.getInstance().getCurrentPage() == null) {
                    Intent intent2 = new Intent();
                    intent2.setData(Uri.parse("ihome://www.home.example/"));
                    intent2.addFlags(268435456);
                    ApplicationProvider.getApplication().startActivity(intent2);
                }
            }
        }

        /**
         * Both helpers are static, so the patch check passes null as its target;
         * showDownloadDialog fixes the first showState argument to 0, while showStateDialog
         * forwards the caller's state.
         */
        public static void showDownloadDialog(VersionInfo versionInfo, int i) {
            if (PatchProxy.isSupport(new Object[]{versionInfo, new Integer(i)}, null, changeQuickRedirect, 4627343)) {
                PatchProxy.accessDispatch(new Object[]{versionInfo, new Integer(i)}, null, changeQuickRedirect, 4627343);
            } else {
                UpdateDialogHost.getInstance().showState(0, versionInfo, i);
            }
        }

        public static void showStateDialog(int i, VersionInfo versionInfo, int i2) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), versionInfo, new Integer(i2)}, null, changeQuickRedirect, 8265100)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i), versionInfo, new Integer(i2)}, null, changeQuickRedirect, 8265100);
            } else {
                UpdateDialogHost.getInstance().showState(i, versionInfo, i2);
            }
        }
    }
}
