package com.meituan.phoenix.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.abtest.GetABParam;
import com.meituan.msi.api.abtest.GetABResponse;
import com.meituan.msi.bean.ApiCallback;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The MSI A/B API that the service loader names (minsu_abtest) answers a key's strategy. */
@RunWith(RobolectricTestRunner.class)
public class ABTestApiTest {
    @Test
    public void answersAKeysStrategyAndRejectsAnEmptyKey() {
        List<IMsiApi> apis = ServiceLoader.loadInstances(IMsiApi.class, "minsu_abtest");
        ABTestApi api = (ABTestApi) apis.get(0);
        final Object[] answer = new Object[2];
        ApiCallback<GetABResponse> callback = new ApiCallback<GetABResponse>() {
            @Override
            public void onSuccess(GetABResponse result) {
                answer[0] = result.data;
            }

            @Override
            public void onError(int code, String message) {
                answer[1] = code;
            }
        };
        GetABParam param = new GetABParam();
        api.getABStrategy(param, callback);
        assertEquals(500, answer[1]);
        assertNull(answer[0]);
        param.key = "phx_home_style";
        // The A/B backend is not rebuilt, so no key has a group: its strategy is empty.
        assertEquals("", api.getABStrategy(param, callback).data);
        assertEquals("", answer[0]);
    }
}
