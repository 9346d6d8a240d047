/*
 * A developer-tools screen that lists the static menuItems, showing the first four as switches and
 * the rest as tappable rows. The switches select one of three IM environments or turn Logcat
 * output on and off. The tappable rows upload logs or the database, disconnect, or copy
 * identifiers to the clipboard. The activity also acts as a file-transfer listener: onCreate
 * registers it and onDestroy removes it. Meanwhile, progress, start and completion of matching
 * transfers are written into the board view. Every method first asks PatchProxy whether a redirect
 * exists, and if so it dispatches there and skips its own body.
 */
package com.sankuai.xm.devtools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.lifecycle.LifecycleManager;
import com.sankuai.xm.base.util.BuildInfo;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.file.FileManager;
import com.sankuai.xm.file.bean.TransferTask;
import com.sankuai.xm.file.transfer.TransferListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.data.UploadLogUtils;
import com.sankuai.xm.log.LogSettings;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.network.setting.EnvironmentManager;

import java.util.ArrayList;
import java.util.List;

public class XmDevToolsActivity extends Activity implements TransferListener {
    /**
     * The order of entries is meaningful. getView renders positions 0 to 3 as switch rows and maps
     * positions 0 to 2 to TEST, STAGING and RELEASE. Inserting an entry before index 4 therefore
     * shifts that mapping, while appending gives a plain clickable row. The list is static, so it
     * is shared by every instance.
     */
    public static final List<Pair<String, ? extends Runnable>> menuItems = new ArrayList<>();

    static {
        menuItems.add(Pair.create("TEST环境", (Runnable) null));//0
        menuItems.add(Pair.create("STAGE环境", (Runnable) null));//1
        menuItems.add(Pair.create("RELEASE环境", (Runnable) null));//2
        menuItems.add(Pair.create("Logcat输入", (Runnable) null));//3
        menuItems.add(Pair.create("上传日志", new Runnable() {
            @Override
            public void run() {
                // Whatever uploadLogs returns is joined to the prefix by string concatenation, so
                // a null result is copied as the prefix followed by "null".
                copyToClipboard("日志" + UploadLogUtils.uploadLogs(new ArrayList<>(), 0L, Long.MAX_VALUE, Integer.MAX_VALUE));
            }
        }));
        menuItems.add(Pair.create("上传数据库", new Runnable() {
            @Override
            public void run() {
                DatabaseUploader.upload(IMClient.getInstance().getDatabaseName());
            }
        }));
        menuItems.add(Pair.create("手动断开连接", new Runnable() {
            @Override
            public void run() {
                IMClient.getInstance().disconnect();
                ToastUtils.show(LifecycleManager.getInstance().getContext(), "连接已断开");
            }
        }));
        menuItems.add(Pair.create("点击复制大象uid", new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" turns the value into text of any type, and a null value
                // becomes "null".
                copyToClipboard("" + IMClient.getInstance().getUid());
            }
        }));
        menuItems.add(Pair.create("点击复制登录用户名", new Runnable() {
            @Override
            public void run() {
                copyToClipboard("" + LoginManager.getInstance().getUserName());
            }
        }));
        menuItems.add(Pair.create("点击复制设备ID", new Runnable() {
            @Override
            public void run() {
                copyToClipboard("" + LoginManager.getInstance().getDeviceId());
            }
        }));
        menuItems.add(Pair.create("点击复制PushToken", new Runnable() {
            @Override
            public void run() {
                copyToClipboard("" + LoginManager.getInstance().getPushToken());
            }
        }));
        menuItems.add(Pair.create("点击复制当前登录Token", new Runnable() {
            @Override
            public void run() {
                // When a user name is present the token is copied; otherwise the cookie is copied
                // with a label in front.
                copyToClipboard(LoginManager.getInstance().getUserName() != null ?
                        LoginManager.getInstance().getToken() : "大象Cookie:" + LoginManager.getInstance().getCookie());
            }
        }));
    }

    /**
     * 复制文本到剪切板
     *
     * @param text 文本
     */
    public static void copyToClipboard(String text) {
        // The method is static, so null is passed as the receiver to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, 14588253)) {
            PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, 14588253);
            return;
        }
        // The context comes from LifecycleManager rather than an Activity, so the static menu
        // Runnables can call this method without holding an activity reference.
        Context context = LifecycleManager.getInstance().getContext();
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("", text);
        // If the clipboard service is unavailable, nothing is copied and a toast shows the text
        // that would have been copied.
        if (cbm != null) {
            cbm.setPrimaryClip(data);
            ToastUtils.show(context, "已复制：" + text);
        } else {
            ToastUtils.show(context, "剪切板不可用，无法复制：" + text);
        }
    }

    /**
     * listView, boardView and infoView are assigned in initViews and stay null until onCreate has
     * run.
     */
    public ListView listView;
    public TextView boardView;
    public TextView infoView;
    /**
     * Shared by every PatchProxy check in this class, including those in static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4170133)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4170133);
            return;
        }
        super.onCreate(savedInstanceState);
        // The order matters. The layout must be set before initViews looks up views, and initViews
        // must assign infoView before updateInfo writes to it. The transfer listener is added only
        // after boardView exists for its callbacks.
        setContentView(DevToolsLayouts.activity_xm_dev_tools);
        initViews();
        updateInfo();
        FileManager.getInstance().getTransferManager().addTransferListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5219448)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5219448);
            return;
        }
        super.onDestroy();
        // Without this removal, transfer callbacks would keep reaching this finished activity.
        FileManager.getInstance().getTransferManager().removeTransferListener(this);
    }

    /**
     * These static accessors let the anonymous adapter, listeners and Runnables reach the list and
     * the instance members.
     */
    public static List<Pair<String, ? extends Runnable>> getMenuItems() {
        return menuItems;
    }

    public static boolean checkSdkReady(XmDevToolsActivity activity) {
        return activity.isSdkReady();
    }

    public static void applyEnvironment(XmDevToolsActivity activity, EnvType envValue) {
        activity.notifyEnvChanged(envValue);
    }

    public static void refreshInfo(XmDevToolsActivity activity) {
        activity.updateInfo();
    }

    public static TextView getBoardView(XmDevToolsActivity activity) {
        return activity.boardView;
    }

    /**
     * Every row action is gated by this check. When the SDK is uninitialized, the user sees a
     * toast and the action is not run.
     */
    public final boolean isSdkReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16595772)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16595772);
        }
        if (IMClient.getInstance().isUninitialized()) {
            ToastUtils.show(this, "大象SDK未初始化!");
            return false;
        }
        return true;
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14410456)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14410456);
            return;
        }
        findViewById(DevToolsIds.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        boardView = (TextView) findViewById(DevToolsIds.tv_board);
        infoView = (TextView) findViewById(DevToolsIds.tv_info);
        listView = (ListView) findViewById(DevToolsIds.list_view);
        // The adapter reads sizes and items from menuItems on each call, so it always reflects the
        // static list.
        listView.setAdapter(new BaseAdapter() {

            @Override
            public Pair<String, ? extends Runnable> getItem(int position) {
                return getMenuItems().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getCount() {
                return getMenuItems().size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Pair<String, ? extends Runnable> item = getItem(position);
                View itemView;
                String title = item.first;
                LayoutInflater inflater = LayoutInflater.from(XmDevToolsActivity.this);
                // Rows 0 to 3 use the switch layout, and all remaining rows use a single-line text
                // item.
                if (position >= 0 && position < 4) {
                    itemView = inflater.inflate(DevToolsLayouts.xm_sdk_list_item_name_switcher, parent, false);
                    ((TextView) itemView.findViewById(DevToolsIds.name)).setText(title);
                    Switch switcher = (Switch) (itemView.findViewById(DevToolsIds.switcher));
                    // For example, position 1 gives ENV_STAGING, while position 3 gives null
                    // because the Logcat row has no environment.
                    EnvType envValue = position == 0 ? EnvType.ENV_TEST
                                : position == 1 ? EnvType.ENV_STAGING
                                : position == 2 ? EnvType.ENV_RELEASE
                        : null;
                    // 日志Switcher判断
                    if (position == 3) {
                        // The Logcat switch shows the current LogSettings flag.
                        switcher.setChecked(LogSettings.isLogcatEnabled());
                    }
                    if (envValue != null) {
                        // An environment switch is checked only if it matches the client's current
                        // environment, so at most one of the first three is on.
                        switcher.setChecked(envValue == IMClient.getInstance().getSettings().getEnvironment());
                    }
                    // The listener works as follows. If the SDK is ready and the item has a
                    // Runnable, switching it on runs that Runnable. Switching an environment row
                    // on changes the environment, and the Logcat row stores its new state.
                    // Switching an environment row off changes nothing. notifyDataSetChanged
                    // always runs afterwards and rebuilds every row from real state. For example,
                    // choosing STAGE leaves TEST shown unchecked. If the SDK is not ready, the
                    // toggled switch is redrawn in its stored position.
                    switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (checkSdkReady(XmDevToolsActivity.this)) {
                                if (isChecked && item.second != null) item.second.run();
                                else {
                                    if (isChecked && position <= 2) {
                                        // The connection is dropped and EnvironmentManager is
                                        // reset before the new environment is set. Then the
                                        // registered listeners are told about it and the info text
                                        // is refreshed.
                                        IMClient.getInstance().disconnect();
                                        EnvironmentManager.getInstance().reset();
                                        IMClient.getInstance().setEnvironment(envValue);
                                        applyEnvironment(XmDevToolsActivity.this, envValue);
                                        refreshInfo(XmDevToolsActivity.this);
                                    }
                                }
                                if (position == 3) {
                                    LogSettings.setLogcatEnabled(isChecked);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    itemView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                    ((TextView) itemView).setText(item.first);
                    // For a plain row, a click runs its Runnable only when the SDK is ready and
                    // the Runnable is non-null.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkSdkReady(XmDevToolsActivity.this) && item.second != null) {
                                item.second.run();
                            }
                        }
                    });
                }

                return itemView;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A switch row forwards the item click to its Switch, so the toggle and its
                // listener fire. Any other row gets a click on its own view.
                Switch switcher = (Switch) view.findViewById(DevToolsIds.switcher);
                if (switcher != null) switcher.performClick();
                else view.performClick();
            }
        });
    }

    public final void notifyEnvChanged(EnvType envValue) {
        if (PatchProxy.isSupport(new Object[]{envValue}, this, changeQuickRedirect, 5522594)) {
            PatchProxy.accessDispatch(new Object[]{envValue}, this, changeQuickRedirect, 5522594);
            return;
        }
        // The loop runs over a snapshot of the listeners, so a listener that registers or
        // unregisters during onEnvChanged does not change this pass.
        ArrayList<EnvChangeNotifier.EnvChangeListener> arrayList = new ArrayList<EnvChangeNotifier.EnvChangeListener>();
        arrayList.addAll(EnvChangeNotifier.getInstance().getListeners());
        for (EnvChangeNotifier.EnvChangeListener listener : arrayList) {
            listener.onEnvChanged(envValue);
        }
    }

    public final void updateInfo() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3773396)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3773396);
            return;
        }
        // Builds three lines: the environment type, the SDK version, and whether IMClient is
        // initialized ("未" or "已" before "初始化").
        infoView.setText(new StringBuilder()
                .append("当前环境为: ").append(EnvironmentManager.getInstance().getSetting().getType()).append('\n')
                .append("SDK版本号: ").append(BuildInfo.SDK_VERSION).append('\n')
                .append("初始化状态: ").append(IMClient.getInstance().isUninitialized() ? "未" : "已").append("初始化")
                .toString());
    }

    @Override
    public void onStateChanged(final TransferTask item, final int state) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(state)}, this, changeQuickRedirect, 11718033)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(state)}, this, changeQuickRedirect, 11718033);
            return;
        }
        // These callbacks update views, so the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only tasks of type 9 whose source id is Integer.MAX_VALUE or Integer.MAX_VALUE -
                // 1 are shown. For example, source id 2147483646 passes, but 5 is ignored.
                if (item.getTaskType() != 9) {
                    return;
                }
                if (item.getSourceId() != Integer.MAX_VALUE && item.getSourceId() != Integer.MAX_VALUE - 1) {
                    return;
                }
                // State 3 removes any earlier copy-link handler from the board and shows that a
                // file is preparing to upload.
                if (state == 3) {
                    getBoardView(XmDevToolsActivity.this).setText("");
                    getBoardView(XmDevToolsActivity.this).setOnClickListener(null);
                    getBoardView(XmDevToolsActivity.this).setText("文件准备上传");
                }
                if (state == 7) {
                    // State 7 shows the file URL and makes a tap on the board copy it. The file at
                    // the task's local path is then deleted.
                    getBoardView(XmDevToolsActivity.this).setText("文件上传完成,点击复制连接: " + item.getFileInfo().getUrl());
                    getBoardView(XmDevToolsActivity.this).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyToClipboard(item.getFileInfo().getUrl());
                        }
                    });
                    FileUtils.delete(item.getFilePath());
                }
            }
        });
    }

    @Override
    public void onProgress(final TransferTask item, final double curFileSize, final double totalFileSize) {
        if (PatchProxy.isSupport(new Object[]{item, new Double(curFileSize), new Double(totalFileSize)}, this, changeQuickRedirect, 894903)) {
            PatchProxy.accessDispatch(new Object[]{item, new Double(curFileSize), new Double(totalFileSize)}, this, changeQuickRedirect, 894903);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (item.getTaskType() != 9) {
                    return;
                }
                if (item.getSourceId() != Integer.MAX_VALUE && item.getSourceId() != Integer.MAX_VALUE - 1) {
                    return;
                }
                // The sizes are appended as raw doubles, so the text reads like
                // "当前进度512.0/1024.0".
                getBoardView(XmDevToolsActivity.this).setText("当前进度" + curFileSize + '/' + totalFileSize);
            }
        });
    }

    @Override
    public void onError(final TransferTask item, final int errorCode, final String msg) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(errorCode), msg}, this, changeQuickRedirect, 8010462)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(errorCode), msg}, this, changeQuickRedirect, 8010462);
            return;
        }
        // Errors are only logged, and the board keeps whatever text it last showed.
        Log.e("XmDevToolsActivity", errorCode + "/" + msg);
    }

}
