/*
 * Two-way message bridge between Java and the JavaScript in a WebView, exchanging JSON text with a
 * WebViewJavascriptBridge object in the page. Outgoing calls from send and callHandler go through
 * _sendData, which builds a map of data, an optional generated callbackId and an optional
 * handlerName. _dispatchMessage then escapes that map and loads it as a javascript: URL on the UI
 * thread. Incoming text reaches _handleMessageFromJs, which either completes a pending Java
 * callback by responseId or passes data to a named or default handler. That handler also receives
 * a CallbackJs that replies through _callbackJs. The two maps and the id counter are shared state
 * that clearHandlers resets.
 */
package com.sankuai.meituan.android.knb.jsb;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class KNBJSBridge {
	/**
	 * When set, each method asks PatchProxy whether a patch supports it and, if so, runs the patch
	 * and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 运行环境的Context */
	Activity mContext;
	/** WebView实例 */
	WebView mWebView;
	/** KNBJS调用java时候的回调函数 */
	WVJBHandler _messageHandler;
	/** KNBJS按名称调用java时候的注册事件 */
	Map<String, WVJBHandler> messageHandlers;
	/** java调用KNBJS之后，等待KNBJS响应的回调 */
	Map<String, WVJBResponseCallback> responseCallbacks;
	/** 生成callbackId的唯一数字 */
	long _uniqueId;

	/**
	 * @param context
	 *            运行环境的Context
	 * @param webView
	 *            WebView实例
	 * @param handler
	 *            KNBJS调用java时候的回调函数
	 */

	public KNBJSBridge(Activity context, WebView webView,
			WVJBHandler handler) {
		mContext = context;
		mWebView = webView;
		_messageHandler = handler;
		messageHandlers = new HashMap<String, WVJBHandler>();
		responseCallbacks = new HashMap<String, WVJBResponseCallback>();
		// The counter starts at 0 and is pre-incremented before use, so the first callback id is
		// java_cb_1.
		_uniqueId = 0;
	}

	/** 清除注册的事件和回调 */
	public final void clearHandlers() {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 13749)) {
			PatchProxy.accessDispatchVoid(new Object[] {}, this, changeQuickRedirect, false,
					13749);
			return;
		}
		// Pending callbacks are dropped without being called, and resetting the counter means
		// later ids restart at java_cb_1.
		messageHandlers.clear();
		responseCallbacks.clear();
		_uniqueId = 0;
	}

	/**
	 * @param handlerName
	 *            注册事件的名称
	 * @param handler
	 *            KNBJS调用java之后的回调
	 */
	public final void registerHandler(String handlerName, WVJBHandler handler) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { handlerName, handler }, this,
						changeQuickRedirect, false, 13750)) {
			PatchProxy.accessDispatchVoid(new Object[] { handlerName, handler }, this,
					changeQuickRedirect, false, 13750);
			return;
		}
		// A second registration under the same name replaces the first one.
		messageHandlers.put(handlerName,handler);
	}

	private Object getReponseData(String responseData){
		if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {responseData}, this,
                changeQuickRedirect, false, 13751)){
			return PatchProxy.accessDispatch(new Object[] {responseData},this,changeQuickRedirect,false, 13751);
		}
		// Returns a JSONObject when the text parses as a JSON object and otherwise the text
		// itself. An object reply is therefore nested as JSON, while a reply such as ok or [1] is
		// sent as a string.
		Object res = null;
		try{
			JSONObject jsonObject = new JSONObject(responseData);
			res = jsonObject;
		}catch (JSONException e){
			res = responseData;
		}
		return res;
	}

	/**
	 * @param responseId
	 *            KNBJS调用java的唯一id
	 * @param responseData
	 *            java执行结果的data字段，通过调用KNBJS中的responseId
	 */
	public final void _callbackJs(String responseId, String responseData) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { responseId, responseData }, this,
						changeQuickRedirect, false, 13752)) {
			PatchProxy.accessDispatchVoid(new Object[] { responseId, responseData }, this,
					changeQuickRedirect, false, 13752);
			return;
		}
		try {
			JSONObject message = new JSONObject();
			message.put("responseId", responseId);
			// The pattern removes each literal backslash followed by n, two characters, not real
			// newline characters, before the reply is parsed.
			message.put("responseData", getReponseData(responseData.replaceAll("\\\\n","")));
			// The URL has the same form as in _dispatchMessage, but the message carries responseId
			// and responseData instead of data and callbackId.
			final String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromJava('%s');",
					doubleEscapeString(message.toString()));
			// WebView must be touched on the UI thread and handlers may reply from any thread, so
			// loadUrl is posted there.
			mContext.runOnUiThread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (changeQuickRedirect != null
							&& PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 13762)) {
						PatchProxy.accessDispatchVoid(new Object[] {}, this, changeQuickRedirect, false,
								13762);
						return;
					}
					mWebView.loadUrl(javascriptCommand);
				}
			});
		} catch (JSONException e) {
		}
	}

	/**
	 * Binds one callbackId sent by the script, so a handler's reply goes back through _callbackJs
	 * as the response to that id.
	 */
	private class CallbackJs implements WVJBResponseCallback {
		public static ChangeQuickRedirect changeQuickRedirect;
		private final String callbackIdJs;

		public CallbackJs(String callbackIdJs) {
			this.callbackIdJs = callbackIdJs;
		}

		@Override
		public void callback(String s) {
			if (changeQuickRedirect != null
					&& PatchProxy.isSupport(new Object[] { s }, this, changeQuickRedirect, false, 13763)) {
				PatchProxy.accessDispatchVoid(new Object[] { s }, this, changeQuickRedirect, false,
						13763);
				return;
			}
			_callbackJs(callbackIdJs, s);
		}
	}

	/**
	 * @param messageString
	 *            KNBJS发送给java的消息
	 * @return 返回是否执行成功
	 */
	public final boolean _handleMessageFromJs(String messageString) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { messageString }, this,
						changeQuickRedirect, false, 13753)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] { messageString }, this,
					changeQuickRedirect, false, 13753);
		}
		// Empty or null input returns false before any parsing.
		if (TextUtils.isEmpty(messageString)) {
			return false;
		}

		String responseId = null;
		String responseData = null;
		String callbackId = null;
		String handlerName = null;
		String data = null;

		// Missing data, responseId and responseData become empty strings, while a missing
		// callbackId or handlerName stays null, which the null checks below rely on. If the text
		// is not a JSON object, every field stays null, so the default handler is called with null
		// data and no callback.
		try {
			JSONObject template = new JSONObject(messageString);
			if(template.has("data")) {
				data = template.getString("data");
			} else {
				data = "";
			}

			if (template.has("responseId")) {
				responseId = template.getString("responseId");
			} else {
				responseId = "";
			}

			if (template.has("responseData")) {
				responseData = template.getString("responseData");
			} else {
				responseData = "";
			}

			if (template.has("callbackId")) {
				callbackId = template.getString("callbackId");
			} else {
				callbackId = null;
			}

			if (template.has("handlerName")) {
				handlerName = template.getString("handlerName");
			} else {
				handlerName = null;
			}
		} catch (JSONException e) {
		}
		// A responseId means the script is answering an earlier send. The entry is removed even
		// when no callback exists, so each id is answered at most once. Such a message is not
		// passed on to a handler.
		if (!TextUtils.isEmpty(responseId)) {
			WVJBResponseCallback pendingCallback = responseCallbacks.get(responseId);
			if (pendingCallback != null) {
				pendingCallback.callback(responseData);
			}
			responseCallbacks.remove(responseId);
			return true;
		}
		WVJBResponseCallback responseCallback = null;
		// A reply object is created only when the script sent a callbackId.
		if (callbackId != null) {
			responseCallback = new CallbackJs(callbackId);
		}
		WVJBHandler handler;
		// An unknown name returns false without calling anything. With no name, the default
		// handler given to the constructor takes the message.
		if (handlerName != null) {
			handler = messageHandlers.get(handlerName);
			if (handler == null) {
				return false;
			}
		} else {
			handler = _messageHandler;
		}
		try {
			// Any exception from the handler, including one from a null default handler, yields
			// false instead of propagating.
			handler.handle(data, responseCallback);
		} catch (Exception E) {
			return false;
		}
		return true;
	}

	/**
	 * @param data
	 *            Java发送给KNBJS的时候会先被转化成String字符串
	 */
	public final void send(String data) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, false,
						13754)) {
			PatchProxy.accessDispatchVoid(new Object[] { data }, this, changeQuickRedirect, false,
					13754);
			return;
		}
		// A send without a callback expects no reply, so no callback id is generated.
		send(data, null);
	}

	/**
	 * @param data
	 *            Java发送给KNBJS的信息
	 * @param responseCallback
	 *            KNBJS接收并处理完数据之后的回调
	 */
	public final void send(String data, WVJBResponseCallback responseCallback) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { data, responseCallback }, this,
						changeQuickRedirect, false, 13755)) {
			PatchProxy.accessDispatchVoid(new Object[] { data, responseCallback }, this,
					changeQuickRedirect, false, 13755);
			return;
		}
		_sendData(data, responseCallback, null);
	}

	private void _sendData(String data, WVJBResponseCallback responseCallback,
			String handlerName) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { data, responseCallback, handlerName }, this,
						changeQuickRedirect, false, 13756)) {
			PatchProxy.accessDispatchVoid(new Object[] { data, responseCallback, handlerName }, this,
					changeQuickRedirect, false, 13756);
			return;
		}
		Map<String, String> message = new HashMap<String, String>();
		// Null or empty data is replaced by the text data, so the message always has a non-empty
		// data field.
		data = TextUtils.isEmpty(data) ? "data" : data;
		message.put("data", data);
		if (responseCallback != null) {
			// For example, the first two sends with callbacks use java_cb_1 and java_cb_2. Each
			// waits in responseCallbacks until a message with that responseId arrives.
			String callbackId = "java_cb_" + (++_uniqueId);
			responseCallbacks.put(callbackId, responseCallback);
			message.put("callbackId", callbackId);
		}
		if (handlerName != null) {
			message.put("handlerName", handlerName);
		}
		_dispatchMessage(message);
	}

	private void _dispatchMessage(Map<String, String> message) {
		if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13757)){
			PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 13757);
			return;
		}
		// The map is serialized to JSON, escaped for a single-quoted JavaScript string, and passed
		// to the page's WebViewJavascriptBridge._handleMessageFromJava.
		final String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromJava('%s');",
						doubleEscapeString(new JSONObject(message).toString()));
		mContext.runOnUiThread(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (changeQuickRedirect != null
						&& PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 13748)) {
					PatchProxy.accessDispatchVoid(new Object[] {}, this, changeQuickRedirect, false,
							13748);
					return;
				}
				mWebView.loadUrl(javascriptCommand);
			}
		});
	}

	private String doubleEscapeString(String javascript) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { javascript }, this, changeQuickRedirect, false,
						13758)) {
			return (String) PatchProxy.accessDispatch(new Object[] { javascript }, this,
					changeQuickRedirect, false, 13758);
		}
		String result = javascript;
		// Backslashes are escaped first so that those added by later steps are not doubled again.
		// For example, the JSON text \" (backslash, quote) becomes \\\", which the single-quoted
		// literal reads back as \". Escaping the single quote keeps message text from closing the
		// '%s' literal early.
		result = result.replace("\\", "\\\\");
		result = result.replace("\"", "\\\"");
		result = result.replace("\'", "\\\'");
		result = result.replace("\n", "\\n");
		result = result.replace("\r", "\\r");
		result = result.replace("\f", "\\f");
		return result;
	}

	/**
	 * @param handlerName
	 *            java通过此函数来调用KNBJS中的函数
	 */
	public final void callHandler(String handlerName) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { handlerName }, this, changeQuickRedirect, false,
						13759)) {
			PatchProxy.accessDispatchVoid(new Object[] { handlerName }, this, changeQuickRedirect, false,
					13759);
			return;
		}
		// Null data passed on here reaches _sendData, which sends the text data in its place.
		callHandler(handlerName, null, null);
	}

	/**
	 * @param handlerName
	 *            java通过此函数来调用KNBJS中的函数
	 * @param data
	 *            java传给KNBJS的数据
	 */
	public final void callHandler(String handlerName, String data) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { handlerName, data }, this,
						changeQuickRedirect, false, 13760)) {
			PatchProxy.accessDispatchVoid(new Object[] { handlerName, data }, this,
					changeQuickRedirect, false, 13760);
			return;
		}
		callHandler(handlerName, data, null);
	}

	/**
	 * @param handlerName
	 *            java通过此函数来调用KNBJS中的函数
	 * @param data
	 *            java传给KNBJS的数据
	 * @param responseCallback
	 *            KNBJS中函数接收到该数据并处理之后的回调函数
	 */
	public final void callHandler(String handlerName, String data,
			WVJBResponseCallback responseCallback) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { handlerName, data, responseCallback },
						this, changeQuickRedirect, false, 13761)) {
			PatchProxy.accessDispatchVoid(new Object[] { handlerName, data, responseCallback },
					this, changeQuickRedirect, false, 13761);
			return;
		}
		_sendData(data, responseCallback, handlerName);
	}

	/**
	 * Used in both directions. Java passes one to send or callHandler to hear the script's reply,
	 * and the bridge hands CallbackJs to handlers so they can answer the script.
	 */
	public interface WVJBResponseCallback {
		/**
		 * @param responseData
		 *            java层的回调函数执行之后，将要传给js的数据
		 */
		public void callback(String responseData);
	}

	/**
	 * The jsCallback argument is null when the incoming message had no callbackId.
	 */
	public interface WVJBHandler {
		/**
		 * @param data
		 *            js层将要传给java的数据
		 * @param jsCallback
		 *            java层接收到js传递过来的数据data之后处理完的回调函数
		 */
		public void handle(String data, KNBJSBridge.WVJBResponseCallback jsCallback);
	}
}
