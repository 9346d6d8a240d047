/*
 * Routes messages from Flutter to Java handlers keyed by channel name. A single engine, created on
 * first use, loads the native library in its constructor, using the static libraryLoader if one
 * was set, so setLibraryLoader only takes effect when called before the first getInstance.
 * handlePlatformMessage wraps the incoming bytes and decodes them with the shared MessageCodec. It
 * then converts the result to a map for the registered handler and encodes the handler's return
 * value as the reply.
 */
package com.meituan.flutter.flutter_platform_caller;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Flutter Platform caller 引擎：加载 native 库，并按 channel 分发 Flutter 发来的消息
 * Flutter向Native发送消息：handlePlatformMessage：参数：channel，消息数据
 */
@Keep
public class FPCPlatformCallerEngine {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each channel name to its handler; entries are added and removed only through
     * registerMessageHandlerWithChannel.
     */
    public Map<String, MessageHandler> messageHandlers;

    public static LibraryLoader libraryLoader ;

    public static FPCPlatformCallerEngine instance;

    @Keep
    public static FPCPlatformCallerEngine getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 4369478)) {
            return (FPCPlatformCallerEngine) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 4369478);
        }
        // Created on the first call; the constructor also loads the native library, so that work
        // happens here.
        if (instance == null) {
            instance = new FPCPlatformCallerEngine();
        }
        return instance;
    }

    public FPCPlatformCallerEngine() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13249654)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13249654);
            return;
        }
        messageHandlers = new HashMap<>();
        // 暴露给开发者自行决认定如何加载so
        if (libraryLoader != null) {
            libraryLoader.loadLibrary(LIBRARY_NAME);
        } else {
            System.loadLibrary(LIBRARY_NAME);
        }
    }

    public static void setLibraryLoader(LibraryLoader loader) {
        libraryLoader = loader;
    }

    public static final String LIBRARY_NAME = "flutter_platform_caller";

    @Keep
    private ByteBuffer handlePlatformMessage(String channel, byte[] byteData) {
        if (PatchProxy.isSupport(new Object[]{channel, byteData}, this, changeQuickRedirect, 15239111)) {
            return (ByteBuffer) PatchProxy.accessDispatch(new Object[]{channel, byteData}, this, changeQuickRedirect, 15239111);
        }
        // Handlers are looked up on the shared instance, not on this object.
        MessageHandler messageHandler = FPCPlatformCallerEngine.getInstance().getMessageHandlerWithChannel(channel);
        if (messageHandler != null) {
            ByteBuffer message = null;
            // Null data stays a null buffer and is handed to the decoder as is.
            if (byteData != null) {
                message = ByteBuffer.wrap(byteData);
            }
            MessageCodec messageCodec = MessageCodec.messageCodec;
            Object params = messageCodec.decodeMessage(message);
            Map<Object, Object> paramsMap = (Map) MapConverter.convert(params);
            Object result = messageHandler.handle(paramsMap);
            ByteBuffer resultData = messageCodec.encodeMessage(result);
            return resultData;
        }
        // A channel with no registered handler gives a null reply.
        return null;
    }

    public MessageHandler getMessageHandlerWithChannel(String channel) {
        if (PatchProxy.isSupport(new Object[]{channel}, this, changeQuickRedirect, 129741)) {
            return (MessageHandler) PatchProxy.accessDispatch(new Object[]{channel}, this, changeQuickRedirect, 129741);
        }
        // An empty channel name never maps to a handler.
        if (channel.isEmpty()) {
            return null;
        }
        return messageHandlers.get(channel);
    }

    public void registerMessageHandlerWithChannel(String channel, MessageHandler messageHandler) {
        if (PatchProxy.isSupport(new Object[]{channel, messageHandler}, this, changeQuickRedirect, 1989052)) {
            PatchProxy.accessDispatch(new Object[]{channel, messageHandler}, this, changeQuickRedirect, 1989052);
            return;
        }
        if (channel.isEmpty()) {
            return;
        }
        // Passing a null handler unregisters the channel; a new handler replaces any earlier one
        // for the same name.
        if (messageHandler == null) {
            messageHandlers.remove(channel);
        } else {
            messageHandlers.put(channel, messageHandler);
        }
    }

}
