/*
 * Highlight screen that inflates activity_high_light and passes any region list from the launching
 * intent to its HighLightLayout. It then adds a vertical panel holding one fixed step title on top
 * of that layout. The panel's text color source and position come from a fresh LayerBean, so it
 * uses the constructor's default layer color and geometry.
 */
package com.sankuai.wme.asg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.wme.asg.model.LayerBean;
import com.sankuai.wme.asg.view.highlight.HighLightLayout;

import java.util.ArrayList;

public class HighLightBaseActivity extends android.support.v7.app.AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate and null before then.
     */
    public HighLightLayout highLightLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, 11958200)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    11958200);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.sankuai.meituan.asg.R.layout.activity_high_light);

        Intent intent = getIntent();
        // Raw list of parcelables under extra_region_list. When the extra is absent, setRegions is
        // skipped.
        ArrayList regionList = intent
                .getParcelableArrayListExtra("extra_region_list");

        highLightLayout = (HighLightLayout) findViewById(com.sankuai.meituan.asg.R.id.highLightLayout);
        if (regionList != null) {
            highLightLayout.setRegions(regionList);
        }

        LinearLayout linearLayout = new LinearLayout(this);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // This LayerBean has no lightRectF, so getX and getY each return -1, and the panel gets
        // left and top margins of -1.
        LayerBean layerBean = LayerBean.create();
        layerBean.title = ("Step1：点这里，我们一起找到门店信息的入口～");

        // 标题
        TextView textView1 = new TextView(this);
        textView1.setText(layerBean.title);
        textView1.setTextSize(18);
        textView1.setGravity(Gravity.CENTER);
        // Parses the constructor default layerBgColor. An invalid color string here would make
        // Color.parseColor throw.
        textView1.setBackgroundColor(Color.parseColor(layerBean.layerBgColor));

        linearLayout.addView(textView1);

        linearLayout.setBackground(getDrawable(com.sankuai.meituan.asg.R.drawable.smart_layer_bg));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layerBean.getX();
        layoutParams.topMargin = layerBean.getY();
        highLightLayout.addView(linearLayout, layoutParams);
    }
}
