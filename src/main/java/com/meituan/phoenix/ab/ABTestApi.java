/*
 * Looks up the A/B strategy for a key in AbTestManager, reports it through the callback and
 * returns the same response; an empty key is reported as error 500.
 */
package com.meituan.phoenix.ab;

import android.text.TextUtils;

import com.meituan.msi.MsiEnvironment;
import com.meituan.msi.api.abtest.GetABParam;
import com.meituan.msi.api.abtest.GetABResponse;
import com.meituan.msi.api.abtest.IABTest;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.abtestv2.AbTestManager;

public class ABTestApi extends IABTest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up the A/B strategy for {@code param.key} and reports it through the callback.
     */
    @Override
    public GetABResponse getABStrategy(GetABParam param, ApiCallback callback) {
        // When PatchProxy supports this method id, its dispatched result replaces the body.
        if (PatchProxy.isSupport(new Object[]{param, callback}, this, changeQuickRedirect, 1736941)) {
            return (GetABResponse) PatchProxy.accessDispatch(new Object[]{param, callback}, this, changeQuickRedirect, 1736941);
        }
        // TextUtils.isEmpty is true for both null and "", so both take the error path.
        if (TextUtils.isEmpty(param.key)) {
            callback.onError(500, "key is empty!");
            return new GetABResponse();
        }
        String data = AbTestManager.getInstance(MsiEnvironment.getContext()).getStrategy(param.key);
        GetABResponse getABResponse = new GetABResponse();
        // A missing strategy becomes "", so a success response never carries null data.
        getABResponse.data = data == null ? "" : data;
        callback.onSuccess(getABResponse);
        return getABResponse;
    }

}
