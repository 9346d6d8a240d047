/*
 * Builds an MRN link with MrnRouter and checks that it resolves to PhxMRNActivity. It then
 * launches that activity and expects its root view to show the error text and the React context of
 * its MRN instance to point back at the activity.
 */
package com.meituan.android.phoenix.atom.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PhxMRNActivityTest {

    @Test
    public void mrnLinkOpensTheContainerWhichShowsThePagesErrorViewAndRunsItsReactContext() {
        Application app = RuntimeEnvironment.getApplication();
        PhoenixAtom.getInstance(app);
        ActivityStack.init(app);
        Robolectric.buildActivity(Activity.class).setup();
        HashMap<String, String> params = new HashMap<>();
        params.put("isTransparent", "true");
        // The biz, entry and component names and the isTransparent parameter are all carried in
        // the intent the router builds.
        Intent link = MrnRouter.buildIntent(app, "zhenguo", "collect", "zhenguo-collect", params);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(PhxMRNActivity.class.getName(), resolved.activityInfo.name);

        PhxMRNActivity activity = Robolectric.buildActivity(PhxMRNActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The error text is taken from the first child of rootView's first child; any change in
        // that nesting breaks the cast chain.
        TextView error = (TextView) ((android.view.ViewGroup) activity.rootView.getChildAt(0)).getChildAt(0);
        assertEquals("页面加载失败", error.getText().toString());
        // assertSame checks identity, so the React context's current activity must be this exact
        // container instance.
        assertSame(activity, activity.mrnInstance.getReactContext().getCurrentActivity());
    }
}
