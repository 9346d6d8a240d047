/*
 * Renders a list of OpenInfo entries as rows, each with an icon, a description and either an
 * action button or, in the colour style, an arrow. The mode field picks the style. getView
 * inflates the matching layout and fills a ViewHolder once per new row. bindView then loads images
 * through the configured image loader and sets text and visibility on every call. applyButtonStyle
 * gives the button a filled pill in mode 0 and an outlined one otherwise, and configured resource
 * ids can override colours, falling back to built-in app colours.
 */
package com.meituan.android.barcodecashier.barcode.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.AppColors;
import com.meituan.android.barcodecashier.BarcodeIdRes;
import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.DimenIds;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.PayConfigProvider;
import com.meituan.android.paycommon.lib.utils.CustomResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 *主要工作是渲染列表数据
 */
public class PayTypeAdapter extends BaseAdapter {
    /**
     * Every method checks this first: when PatchProxy.isSupport accepts the call, its arguments go
     * to PatchProxy.accessDispatch and the method's own body is skipped, returning the dispatched
     * result where there is one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Read by getCount, getItem and getView at call time, so the list is held by reference and
     * must be non-null once the adapter is queried.
     */
    public ArrayList<OpenInfo> openInfos;
    /**
     * Values other than 0 and 1 get the mode-0 layout in getView but the outlined button style
     * from applyButtonStyle.
     */
    public int mode = 0;//0: 普通样式  1: 彩色样式


    //构造方法
    public PayTypeAdapter(Context context, ArrayList<OpenInfo> openInfos) {
        if (PatchProxy.isSupport(new Object[]{context, openInfos}, this, changeQuickRedirect, 5518985)) {
            PatchProxy.accessDispatch(new Object[]{context, openInfos}, this, changeQuickRedirect, 5518985);
            return;
        }
        this.context = context;
        this.openInfos = openInfos;
    }

    /**
     * 获取标题文字颜色
     */
    public final int getTitleColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13460971)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13460971);
        }
        // getResourceId gives -1 when no title colour is configured, which selects
        // barcode_text_color3; any other value is used as a colour resource id.
        int titleColorId = CustomResourceUtils.getResourceId(PayConfigProvider.ResourceKey.BARCODE_TITLE_COLOR);
        return titleColorId == -1 ? context.getResources().getColor(AppColors.barcode_text_color3) : context.getResources().getColor(titleColorId);
    }

    /**
     * 应用按钮样式
     */
    public final void applyButtonStyle(TextView btn) {
        if (PatchProxy.isSupport(new Object[]{btn}, this, changeQuickRedirect, 3884312)) {
            PatchProxy.accessDispatch(new Object[]{btn}, this, changeQuickRedirect, 3884312);
            return;
        }
        //根据模式设置不同的颜色
        if (mode == 0) {
            applyGradientStyle(btn);
        } else {
            applyColourStyle(btn);
        }
    }

    /**
     * 设置按钮的颜色
     */
    public final void applyColourStyle(TextView btn){
        if (PatchProxy.isSupport(new Object[]{btn}, this, changeQuickRedirect, 16295851)) {
            PatchProxy.accessDispatch(new Object[]{btn}, this, changeQuickRedirect, 16295851);
            return;
        }
        // Outlined pill: corner radius is half the colour-style button height in pixels (a 60 px
        // button gives 30), the fill is transparent, and the stroke takes the grey line height as
        // width and the title colour.
        GradientDrawable roundRectShape = DrawableUtils.createStrokedDrawable(getDimen(DimenIds.barcode__paytype_colour_item_button_height) / 2.0f,
                context.getResources().getColor(AppColors.transparent),
                getDimen(DimenIds.barcode__grey_line_height), getTitleColor());
        // Text and stroke both use getTitleColor, so a configured title colour recolours both.
        btn.setTextColor(getTitleColor());
        btn.setBackgroundDrawable(roundRectShape);
    }


    /**
     * 按钮以渐变起始色填充
     */
    public final void applyGradientStyle(TextView btn) {
        if (PatchProxy.isSupport(new Object[]{btn}, this, changeQuickRedirect, 15556631)) {
            PatchProxy.accessDispatch(new Object[]{btn}, this, changeQuickRedirect, 15556631);
            return;
        }
        GradientDrawable roundRectShape = null;
        // Any non-negative id counts as a configured start colour here; a negative result falls
        // back to barcode__conch_bg.
        int bgStartColor = CustomResourceUtils.getResourceId(PayConfigProvider.ResourceKey.BARCODE_BG_GRADIENT_START);
        // Uses the mode-0 button height, matching the layout inflated for mode 0.
        float radius = getDimen(DimenIds.barcode__paytype_item_button_height) / 2.0f;
        if (bgStartColor >= 0) {
            // If the colour lookup or creation fails, the error is reported, roundRectShape stays
            // null and the button is left with no background.
            try {
                int bgStart = ContextCompat.getColor(context, bgStartColor);
                roundRectShape = DrawableUtils.createFilledDrawable(radius, bgStart);
            } catch (Resources.NotFoundException e) {
                AnalyticsReporter.reportException(e, "BarCodeActivity_setCustomUI", null);
            }
        } else {
            roundRectShape = DrawableUtils.createFilledDrawable(radius, context.getResources().getColor(AppColors.barcode__conch_bg));
        }
        btn.setBackgroundDrawable(roundRectShape);
    }

    /**
     * 列有不同的样式需要加载
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 1059779)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 1059779);
        }
        ViewHolder viewHolder;
        // Only new rows are inflated and looked up; recycled rows reuse the ViewHolder in their
        // tag, which reflects the mode in force when they were inflated.
        if (convertView == null) {
            //根据操作模式加载不同的布局
            if (mode == 0) {
                convertView = LayoutInflater.from(context).inflate(BarcodeLayoutRes.barcode__layout_paytype_item, parent, false);
            } else if (mode == 1) {
                convertView = LayoutInflater.from(context).inflate(BarcodeLayoutRes.barcode__layout_paytype_colour_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(BarcodeLayoutRes.barcode__layout_paytype_item, parent, false);
            }

            //初始化界面数据
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(BarcodeIdRes.iv_paytype_icon);
            viewHolder.info = (TextView) convertView.findViewById(BarcodeIdRes.tv_info);
            viewHolder.button = (TextView) convertView.findViewById(BarcodeIdRes.tv_button);
            //不同模式加载不同视图
            if (mode == 0) {
                // Only the current mode's extra view is looked up, leaving nameIcon null in mode 1
                // and arrowIcon null in mode 0; bindView touches each only under the same mode
                // check.
                viewHolder.nameIcon = (ImageView) convertView.findViewById(BarcodeIdRes.iv_paytype_name);
            } else if (mode == 1) {
                viewHolder.arrowIcon = (ImageView) convertView.findViewById(BarcodeIdRes.iv_arrow_icon);
                // Set once at inflation, since bindView never changes the description colour.
                viewHolder.info.setTextColor(getTitleColor());
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //视图数据渲染
        OpenInfo openInfo = openInfos.get(position);
        bindView(openInfo, viewHolder);

        return convertView;
    }

    /**
     * 为列表项的各个小视图赋值
     */
    public final void bindView(OpenInfo openInfo, ViewHolder viewHolder) {
        if (PatchProxy.isSupport(new Object[]{openInfo, viewHolder}, this, changeQuickRedirect, 7806727)) {
            PatchProxy.accessDispatch(new Object[]{openInfo, viewHolder}, this, changeQuickRedirect, 7806727);
            return;
        }
        // Both images go through this provider's image loader, and the icon load is requested on
        // every bind, recycled rows included.
        PayConfigProvider config = PayConfig.getProvider();
        //设置小图
        config.getImageLoader().load(openInfo.getIcon()).into(viewHolder.icon);
        //设置描述
        viewHolder.info.setText(openInfo.getInfo());
        //设置按钮/箭头
        if (TextUtils.isEmpty(openInfo.getButton())) {
            viewHolder.button.setVisibility(View.GONE);//无按钮则隐藏按钮
            if (mode == 1) {
                //彩色样式显示箭头
                viewHolder.arrowIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Both branches set button and arrow visibility explicitly, because a recycled row may
            // still show its previous item's state.
            viewHolder.button.setVisibility(View.VISIBLE);
            viewHolder.button.setText(openInfo.getButton());
            // Reapplied on each bind, reading mode and the configured colours at that moment.
            applyButtonStyle(viewHolder.button);
            if (mode == 1) {
                viewHolder.arrowIcon.setVisibility(View.GONE);//有按钮则隐藏箭头
            }
        }
        //设置大图
        if (mode == 0) {
            // The name icon is likewise hidden or shown on every bind; in other modes it is never
            // looked up or touched.
            if (TextUtils.isEmpty(openInfo.getIconName())) {//无名称icon则隐藏
                viewHolder.nameIcon.setVisibility(View.GONE);
            } else {//设置名称icon
                viewHolder.nameIcon.setVisibility(View.VISIBLE);
                config.getImageLoader().load(openInfo.getIconName()).into(viewHolder.nameIcon);
            }
        }
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13313803)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13313803);
        }
        // Tracks the list's current size; an empty list yields no rows.
        return openInfos.size();
    }

    @Override
    public OpenInfo getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 14281849)) {
            return (OpenInfo) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 14281849);
        }
        return openInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an item when the list changes.
        return position;
    }

    /**
     * 获取控件尺寸信息
     */
    public final int getDimen(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 13514437)) {
            return (int) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 13514437);
        }
        // Converts a dimension resource to whole pixels for the current display, as used for
        // radius and stroke width.
        return context.getResources().getDimensionPixelSize(id);
    }

    public void setMode(int mode) {
        // Only stores the value; rows already created keep their layout and ViewHolder fields
        // until new rows are inflated.
        this.mode = mode;
    }

    /**
     * Stored in each row's tag by getView so recycled rows skip findViewById; which image fields
     * are filled depends on the mode at inflation.
     */
    public static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView info;
        public TextView button;
        public ImageView icon;
        public ImageView nameIcon;//支付方式名的icon图标
        public ImageView arrowIcon;//箭头图标
    }

}
