/*
 * Developer screen for registering an A/B experiment locally and for reading the group an
 * experiment currently resolves to. onCreate binds the input fields and wires two buttons. The add
 * button validates the key, description and values. It then splits the values on commas, hands
 * them to ABTestConfigUtils.addABTest and writes the outcome into the result view. The query
 * button asks ABTestClient for the key's group and shows it in a toast.
 */
package com.sankuai.meituan.dev.abtest;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.abtestv2.ABTestClient;
import com.sankuai.meituan.android.ui.widget.ToastWidget;
import com.sankuai.meituan.dev.IdRes;
import com.sankuai.meituan.dev.LayoutRes2;

public class NewABTestConfigActivity extends Activity {
    public EditText editAbKey = null;
    public EditText editAbDescription = null;
    public EditText editAbValues = null;
    public TextView addResultView = null;
    public EditText editGetValuesKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_new_abtest_config);
        editAbKey = (EditText)findViewById(IdRes.edit_ab_key);
        editAbDescription = (EditText)findViewById(IdRes.edit_ab_des);
        editAbValues = (EditText)findViewById(IdRes.edit_ab_values);
        addResultView = (TextView)findViewById(IdRes.tv_add_result);
        editGetValuesKey = (EditText)findViewById(IdRes.edit_get_values_key);
        Button addABBtn = (Button)findViewById(IdRes.btn_add_ab);
        addABBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ab_key = editAbKey.getText().toString();
                String ab_des = editAbDescription.getText().toString();
                String ab_values = editAbValues.getText().toString();
                // Checks run in the order key, description, values, and the first empty field sets
                // its message and returns, so only one error shows at a time.
                if (TextUtils.isEmpty(ab_key)){
                    addResultView.setText("实验key值为空，请填写");
                    return;
                }
                if (TextUtils.isEmpty(ab_des)){
                    addResultView.setText("实验描述信息为空，请填写");
                    return;
                }
                if (TextUtils.isEmpty(ab_values)){
                    addResultView.setText("实验策略值为空，请填写");
                    return;
                }
                // String.split does no trimming and drops trailing empty items: "a, b,," gives
                // ["a", " b"], keeping the leading space on the second value.
                String[] values = ab_values.split(",");
                // A false return is always reported as a possibly duplicate key, whatever the real
                // reason was.
                String resultStr = ABTestConfigUtils.addABTest(NewABTestConfigActivity.this,ab_key,ab_des,values) ?
                        "添加ab实验成功，在ab测试页面中便可选择实验设置策略值" :
                        "添加ab实验失败，可能添加的实验key已经存在";
                addResultView.setText(resultStr);
            }
        });

        Button getValuesButton = (Button)findViewById(IdRes.btn_get_ab);
        getValuesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = editGetValuesKey.getText().toString();
                // An empty key gives no feedback at all; the click is simply ignored.
                if (!TextUtils.isEmpty(key)){
                    // String.valueOf turns a null group into the text "null", so the toast still
                    // appears for an unknown key.
                    String result = String.valueOf(ABTestClient.getInstance(getApplicationContext()).getGroup(String.valueOf(key)));
                    new ToastWidget(NewABTestConfigActivity.this, "实验值为：" + result, -1).setTextColor(-1).setBackgroundColor(-65536).show();
                }
            }
        });
    }
}
