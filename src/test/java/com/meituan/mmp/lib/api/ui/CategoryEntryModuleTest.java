/*
 * Invokes showCategoryEntry on a bare activity with a categoryId of 1. It collects each callback
 * the API makes into a list, by name and in order.
 */
package com.meituan.mmp.lib.api.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meituan.mmp.main.IApiCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** showCategoryEntry answers the mini program; with no entry layer registered it shows nothing and succeeds. */
@RunWith(RobolectricTestRunner.class)
public class CategoryEntryModuleTest {
    @Test
    public void showCategoryEntryAnswersTheMiniProgram() throws Exception {
        // Every callback appends its label, so the list shows both which callbacks ran and how
        // many times.
        final List<String> answers = new ArrayList<>();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answers.add("success");
            }

            @Override
            public void onFail(JSONObject error) {
                answers.add("fail");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryEntryModule$ShowCategoryEntry show = new CategoryEntryModule$ShowCategoryEntry();
        show.attach(page);
        show.invoke("showCategoryEntry", new JSONObject().put("categoryId", 1), callback);
        // Comparing the whole list text checks that exactly one callback fired and that it was
        // onSuccess; a second call or a fail would change the text.
        assertEquals("[success]", answers.toString());
    }
}
