/*
 * Publisher for the dxsdk.loginStatus event that builds a login status listener feeding the
 * dispatcher and adds it to the IMClient singleton. Registration always reports success and
 * ignores the channel argument, so the first valid bind registers it for good.
 */
package com.sankuai.xm.im.bridge.publish;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.bridge.business.proto.im.IMCallbackFactory;

public class LoginStatusPublisher extends BridgePublisher<IMClient.LoginStatusListener> {

    public LoginStatusPublisher() {
        super("dxsdk.loginStatus");
    }

    @Override
    public IMClient.LoginStatusListener newCallback(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result) {
        return IMCallbackFactory.createLoginStatusListener(result);
    }

    @Override
    public boolean registerCallback(short channelId, IMClient.LoginStatusListener callback) {
        IMClient.getInstance().addLoginStatusListener(callback);
        return true;
    }
}
