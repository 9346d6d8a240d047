/*
 * Fills in NewABTestConfigActivity's form and checks the result text after each press of the add
 * button.
 */
package com.sankuai.meituan.dev.abtest;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.dev.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewABTestConfigActivityTest {
    @Test
    public void addsTestOnceAndAsksForMissingFields() {
        NewABTestConfigActivity activity = Robolectric.buildActivity(NewABTestConfigActivity.class).setup().get();
        TextView result = (TextView) activity.findViewById(IdRes.tv_add_result);
        ((EditText) activity.findViewById(IdRes.edit_ab_key)).setText("ab_group_home");
        // With only the key filled in, the screen refuses and asks for the missing description.
        activity.findViewById(IdRes.btn_add_ab).performClick();
        assertEquals("实验描述信息为空，请填写", result.getText().toString());

        ((EditText) activity.findViewById(IdRes.edit_ab_des)).setText("home test");
        ((EditText) activity.findViewById(IdRes.edit_ab_values)).setText("a,b");
        // Key, description and values a,b together add the test and report success.
        activity.findViewById(IdRes.btn_add_ab).performClick();
        assertEquals("添加ab实验成功，在ab测试页面中便可选择实验设置策略值", result.getText().toString());
        // Adding the same key again fails, with the message that the key may already exist.
        activity.findViewById(IdRes.btn_add_ab).performClick();
        assertEquals("添加ab实验失败，可能添加的实验key已经存在", result.getText().toString());
    }
}
