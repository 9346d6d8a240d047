/*
 * Keeps one process-wide instance that holds an optional message processor and a client delegate,
 * both public fields left null by the constructor until other code sets them. The nested holder
 * creates the instance when first used, so both getInstance methods return the same object.
 */
package com.sankuai.xm.im.bridge;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;

public class IMBridge {
    public interface MessageProcessor {
        IMMessage process(IMMessage message);
    }

    public MessageProcessor processor;
    public IMClient.BridgeDelegate client;

    public MessageProcessor getProcessor() {
        return processor;
    }

    public IMClient.BridgeDelegate getClient() {
        return client;
    }

    public IMBridge() {
        processor = null;
        client = null;
    }

    public static class InstanceHolder {
        public static final IMBridge INSTANCE = new IMBridge();

        public static IMBridge getInstance() {
            return INSTANCE;
        }
    }

    public static IMBridge getInstance() {
        return InstanceHolder.getInstance();
    }
}
