/*
 * Calls the start-business API through its IStartBizAdapter interface for a business whose config
 * cannot load. The MsiContext records the answer, which must be an error with code 500, reason
 * 2001 and a message naming the business.
 */
package com.sankuai.waimai.alita.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.bean.MsiContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartBizMSITest {
    @Test
    public void aBusinessWhoseConfigCantLoadIsRefusedWith500() {
        StartBizRequest request = new StartBizRequest();
        request.biz = "wm_search";
        request.bundle_ids = Collections.singletonList("wm_search_rank");
        // The context keeps the answer in its answered, errorCode, errorStatus and errorMessage
        // fields, which are read below.
        MsiContext context = new MsiContext(RuntimeEnvironment.getApplication());
        IStartBizAdapter api = new StartBizMSI();
        api.msiStartBiz(request, context);
        // answered must be set, so the call replied at once rather than leaving the context
        // waiting.
        assertTrue(context.answered);
        assertEquals(500, context.errorCode);
        assertEquals(2001, context.errorStatus.reason);
        assertTrue(context.errorMessage.contains("wm_search"));
    }
}
