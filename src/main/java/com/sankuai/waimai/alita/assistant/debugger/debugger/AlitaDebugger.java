/*
 * Connects the app to a remote debugging server and relays traffic both ways. One shared instance
 * registers the debug modules, builds a DebugController and acts as its message handler and
 * connection listener, and as the callback for the modules. Incoming messages go by method name to
 * a registered DebugMethod, which replies through sendText, sendEvent or sendJson; each wraps the
 * result in a JSON message with id, task, method and args. connect installs a fresh log listener
 * and records that auto-connect should happen next time. disconnect removes the listener, destroys
 * the debug JS executor, clears and reloads hot-loaded bundles and clears that flag.
 */
package com.sankuai.waimai.alita.assistant.debugger.debugger;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.assistant.debugger.controller.DebugController;
import com.sankuai.waimai.alita.assistant.debugger.modules.ApplicationLogListener;
import com.sankuai.waimai.alita.assistant.debugger.modules.CloseHotloadBundleMethod;
import com.sankuai.waimai.alita.assistant.debugger.modules.DebugMethod;
import com.sankuai.waimai.alita.assistant.debugger.modules.DebugModuleRegistry;
import com.sankuai.waimai.alita.assistant.debugger.modules.HotloadBundleMethod;
import com.sankuai.waimai.alita.assistant.debugger.socket.SocketConfig;
import com.sankuai.waimai.alita.assistant.platform.utils.DevelopStorage;
import com.sankuai.waimai.alita.core.engine.JsEngineManager;
import com.sankuai.waimai.alita.core.jsexecutor.modules.JsDebugSwitch;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 唯一 debugger 入口
 * 单例模式，使用之前必须先连接服务端
 */
public class AlitaDebugger implements DebugController.MessageHandler, DebugController.ConnectionListener, DebugMethod.DebugCallback {

    /**
     * Created lazily by getInstance and shared by every caller, including DebugRunTask.
     */
    public static AlitaDebugger instance;

    // 强制连接或开关打开时，按保存的服务端地址自动连接
    public static void autoConnect(boolean autoConnect) {
        AlitaLog.logDebugger("autoConnect forceConnect: " + autoConnect);
        // connect sets this stored flag to true and disconnect sets it to false, so a device left
        // connected reconnects on its own until someone calls disconnect.
        boolean shouldAutoConnect = DevelopStorage.getBoolean(ContextSingleton.getInstance().getApplicationContext(), "alita_should_auto_connect", false);
        // Returns early only when the caller does not force it and the stored flag is off; for
        // example, autoConnect(false) with the flag on still goes ahead.
        if (!autoConnect && !shouldAutoConnect) {
            return;
        }
        String url = DevelopStorage.getString(ContextSingleton.getInstance().getApplicationContext(), "alita_assistant_server_url", "");
        AlitaLog.logDebugger("autoConnect url: " + url);
        // With no saved server URL there is nothing to connect to, even when forced.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        getInstance().connect(uri);
    }

    public static AlitaDebugger getInstance() {
        if (instance == null) {
            synchronized (AlitaDebugger.class) {
                if (instance == null) {
                    instance = new AlitaDebugger();
                }
            }
        }
        return instance;
    }


    public DebugController controller;
    public ApplicationLogListener messageHandler;

    public AlitaDebugger() {

        // 所有逻辑前，先进行注册
        DebugModuleRegistry.getInstance().registerModules();

        // The controller sends incoming messages to onMessage and connection state changes to
        // onDisconnect and onConnectSuccess on this object.
        controller = new DebugController();
        controller.setMessageHandler(this);
        controller.setConnectionListener(this);
    }

    public void connect(Uri uri) {
        // 添加 log 的监听，先移除上次连接留下的监听
        unregisterHandler();
        initMessageHandler();

        SocketConfig config = new SocketConfig();
        config.setHostUrl(uri.toString().split("\\?")[0]);
        String query = uri.getQuery();
        config.setQuery((TextUtils.isEmpty(query) ? "" : query + "&") + "userId=alita_app_android");
        AlitaLog.logDebugger(" <CONNECT> config : " + config);

        controller.connect(config);
        // The flag is stored as soon as the connection is requested, so autoConnect will use this
        // address again later.
        DevelopStorage.putBoolean(ContextSingleton.getInstance().getApplicationContext(), "alita_should_auto_connect", true);
    }

    public void disconnect() {
        unregisterHandler();
        if (controller != null) {
            controller.disconnect();
            JsEngineManager.getInstance().destroyDebugJSExecutor();
            // 清除内存中的 bundle 资源，并通知底层清除
            List<HotloadBundleMethod.PendingBundle> beforeHotloadBundles = ((HotloadBundleMethod)(DebugModuleRegistry.getInstance().getModule("hotloadBundle"))).getBundleInfos();
            // With no hot-loaded bundles recorded, only the auto-connect flag below is reset.
            if (beforeHotloadBundles.size() > 0) {
                CloseHotloadBundleMethod closeHotloadBundleMethod = (CloseHotloadBundleMethod) (DebugModuleRegistry.getInstance().getModule("closeHotloadBundle"));
                // 依次加载 bundle
                for (HotloadBundleMethod.PendingBundle bundle : beforeHotloadBundles) {
                    // 清除 bundle
                    closeHotloadBundleMethod.clearBundle(bundle.key, bundle.value);
                    // 再次加载，以期待底层 clear 后又重新生成
                    closeHotloadBundleMethod.loadBundle(bundle.key, bundle.value);
                }
            }
            // 连接管理的状态也要修改
            DevelopStorage.putBoolean(ContextSingleton.getInstance().getApplicationContext(), "alita_should_auto_connect", false);
        }
    }

    public final void unregisterHandler() {
        // Removes the same object from both listener lists; before the first connect,
        // messageHandler is still null and that null is what gets passed.
        AlitaLog.removeLogListener(messageHandler);
        AlitaLog.removeApplicationLogListener(messageHandler);
    }

    // 运行指定的 bundle
    public void runTask(String bundleName, List<JSONObject> params) {
        AlitaLog.logDebugger(" AlitaDebugger runTask bundleName : " + bundleName + ", params: " + params);
        try {
            // The request asks the server side to call invokeAlita in main.js, e.g.
            // {"task":"main.js","method":"invokeAlita","args":{"method":"main","bundleID":name,"arguments":[...]}}.
            JSONObject mainJson = new JSONObject();
            mainJson.put("task", "main.js");
            mainJson.put("method", "invokeAlita");
            JSONObject taskJson = new JSONObject();
            taskJson.put("method", "main");
            taskJson.put("bundleID", bundleName);

            JSONArray args = new JSONArray();
            // Null or empty params still give an empty "arguments" array, so the key is always
            // present.
            if (params != null && params.size() > 0) {
                for (JSONObject json: params) {
                    args.put(json);
                }
            }
            taskJson.put("arguments", args);
            mainJson.put("args", taskJson);

            AlitaLog.logDebugger(" <SEND> callJSMain : " + mainJson);

            // Any JSON error is swallowed by the catch, so a failed build sends nothing.
            controller.sendMessage(mainJson);
        } catch (Exception ignored) {}
    }

    // 添加 applicationLog 的监听，以告知调试服务器 ApplicationLog
    public final void initMessageHandler() {
        // The listener gets this debugger as its callback; a new one is created on each connect,
        // after the old one was unregistered.
        messageHandler = new ApplicationLogListener(this);
        AlitaLog.addLogListener(messageHandler);
        AlitaLog.addApplicationLogListener(messageHandler);
    }

    // 消息处理
    @Override
    public void onMessage(AlitaDebugMessage messages, JSONObject reqMsg) {
        if (null == messages) {
            return;
        }
        AlitaLog.logDebugger(" <REC> messages : " + messages);
        // 监听各种消息实体
        String method = messages.method;
        // The message's method name is the registry key, so an unknown name is logged and the
        // message dropped.
        DebugMethod executeMethod = DebugModuleRegistry.getInstance().getModule(method);
        if (executeMethod == null) {
            AlitaLog.logDebugger(" <REC> 无法匹配到对应的 method | " + method);
            return;
        }
        // The module gets this object as its DebugCallback and sends its reply through one of the
        // send methods below.
        executeMethod.handle(messages, reqMsg, this);
    }

    // 连接相关状态
    @Override
    public void onDisconnect() {
        AlitaLog.logDebugger(" <DISCONNECT>");
        // Only the debugging switch is reset here; the log listeners and the auto-connect flag
        // stay until disconnect is called.
        JsDebugSwitch.setIsDebugging(false);
    }

    @Override
    public void onConnectSuccess() {
        AlitaLog.logDebugger(" <CONNECT_SUCCESS>");
    }

    @Override
    public void sendText(int id, String task, String method, String args) {
        try {
            JSONObject msg = new JSONObject();

            // Here args is put as a plain string value, not as nested JSON.
            msg.put("id", id);
            msg.put("task", task);
            msg.put("method", method);
            msg.put("args", args);
            AlitaLog.logDebugger(" <SEND> DebugResult : " + msg);
            controller.sendMessage(msg);
        } catch (Exception ignored) {}
    }

    @Override
    public void sendEvent(int id, String task, String method, String module, String innerMethod, String res, String callBackID) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("id", id);
            msg.put("task", task);
            msg.put("method", method);
            JSONObject args = new JSONObject();
            args.put("module", module);
            args.put("method", innerMethod);
            // res must be a JSON object string; anything else makes this constructor throw, and
            // the catch drops the whole message.
            JSONObject resJSON =  new JSONObject(res);
            args.put("res", resJSON);
            args.put("callBackID", callBackID);
            msg.put("args", args);
            AlitaLog.logDebugger(" <SEND> NativeResultBackToJS : " + msg);
            controller.sendMessage(msg);
        } catch (Exception ignored) {}
    }

    @Override
    public void sendJson(int id, String task, String method, JSONObject args) {
        try {
            JSONObject msg = new JSONObject();

            msg.put("id", id);
            msg.put("task", task);
            msg.put("method", method);
            // Unlike sendText, args is nested as a JSON object.
            msg.put("args", args);
            AlitaLog.logDebugger(" <SEND> DebugResult : " + msg);
            controller.sendMessage(msg);
        } catch (Exception ignored) {}
    }
}
