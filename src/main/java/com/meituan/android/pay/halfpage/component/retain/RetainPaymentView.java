/*
 * Builds a vertical list of other payment options and shows it inside a popup. setThirdPayInfos
 * gives ThirdPayInfo rows to RetainAdapter, which binds each row to a RetainItemView with an
 * optional icon and a title. showPopup puts this whole view into a PopupBuilder popup and forwards
 * the popup's left and right navigation clicks to the callback stored by setINavigationCallback.
 * Row taps go to whatever listener setOnItemClickListener passed to the ListView.
 */
package com.meituan.android.pay.halfpage.component.retain;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paycommon.lib.assist.BaseItemAdapter;
import com.meituan.android.paycommon.lib.widgets.popup.INavigationCallback;
import com.meituan.android.paycommon.lib.widgets.popup.PopupBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RetainPaymentView extends LinearLayout{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only when a popup navigation button is clicked, not when showPopup runs, so it can be
     * set before or after showing but is expected to be set by the first click.
     */
    public INavigationCallback navigationCallback;

    public ListView listView;
    public RetainAdapter adapter;
    public RetainPaymentView(Context context) {
        super(context);
        // Each PatchProxy.isSupport check lets an installed patch take over the method through
        // accessDispatch; when that happens the method's own body is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 556622)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 556622);
            return;
        }
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10307792)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10307792);
            return;
        }
        setOrientation(VERTICAL);
        // The layout is inflated straight into this view, which is already vertical, and the
        // adapter is attached only here; later data changes go through setThirdPayInfos on this
        // same adapter.
        inflate(getContext(), R.layout.mpay__halfpage_ratain_view, this);
        listView = (ListView) findViewById(R.id.mpay__halfpage_retain_listview);
        adapter = new RetainAdapter(getContext());
        listView.setAdapter(adapter);
    }

    // 以本视图为内容弹出，标题为空时使用默认文案
    public void showPopup(String text, int rowHeight) {
        if (PatchProxy.isSupport(new Object[]{text, rowHeight}, this, changeQuickRedirect, 7420774)) {
            PatchProxy.accessDispatch(new Object[]{text, rowHeight}, this, changeQuickRedirect, 7420774);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            text = "使用其他支付方式";
        }
        // rowHeight is passed unchanged as the popup height, not multiplied by the number of rows;
        // this view itself becomes the popup content.
        new PopupBuilder(getContext())
                .setTitle(text)
                .setStyle(0)
                .setHeight(rowHeight)
                .setContentView(this)
                .setNavigationCallback(new INavigationCallback() {
                          // The anonymous callback looks up navigationCallback each time it is
                          // clicked, so the callback set most recently before the click is the one
                          // that gets it.
                          @Override
                          public void onLeftClick(View cxt) {
                              navigationCallback.onLeftClick(cxt);
                          }

                          @Override
                          public void onRightClick(View cxt) {
                              navigationCallback.onRightClick(cxt);
                          }
                      }
                ).show();
    }

    public void setThirdPayInfos(List<ThirdPayInfo> theirInfos) {
        if (PatchProxy.isSupport(new Object[]{theirInfos}, this, changeQuickRedirect, 4717886)) {
            PatchProxy.accessDispatch(new Object[]{theirInfos}, this, changeQuickRedirect, 4717886);
            return;
        }
        // setItems hands the list to the adapter, and notifyDataSetChanged is what makes the
        // ListView redraw its rows from it; without that call the old rows stay on screen.
        adapter.setItems(theirInfos);
        adapter.notifyDataSetChanged();
    }

    public void setINavigationCallback(INavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener) {
        if (PatchProxy.isSupport(new Object[]{onItemClickListener}, this, changeQuickRedirect, 5313037)) {
            PatchProxy.accessDispatch(new Object[]{onItemClickListener}, this, changeQuickRedirect, 5313037);
            return;
        }
        // Passing null removes any earlier row-tap listener from the ListView.
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Binds the ThirdPayInfo items held by BaseItemAdapter to RetainItemView rows.
     */
    public static class RetainAdapter extends BaseItemAdapter<ThirdPayInfo> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public RetainAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11306881)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11306881);
                return;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 7361495)) {
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 7361495);
            }
            // A recycled view is reused only when it is a RetainItemView; null or any other type
            // gets a new row. Every row is bound again below because a recycled row still shows
            // its previous item.
            RetainItemView view = convertView instanceof RetainItemView ? (RetainItemView) convertView : null;
            if (view == null) {
                view = new RetainItemView(getContext());
            }
            view.setListItemData(getItem(position));
            return view;
        }
    }

    /**
     * Data for one row: title is the visible text, and an empty or null iconUrl leaves the row
     * without an icon.
     */
    public static class ThirdPayInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String iconUrl;
    }

    public static class RetainItemView extends RelativeLayout {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageView iconView;

        public TextView nameView;

        public RetainItemView(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16330261)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16330261);
                return;
            }
            initViews();
        }

        public final void initViews() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16451381)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16451381);
                return;
            }
            // The background is set before the item layout is inflated into this RelativeLayout,
            // and the icon and name views are then looked up in that layout.
            setBackgroundResource(R.drawable.mpay__bg_halfpage_retain_item);
            inflate(getContext(), R.layout.mpay__halfpage_ratain_item, this);
            iconView = (ImageView) findViewById(R.id.mpay__halfpage_retain_item_icon);
            nameView = (TextView) findViewById(R.id.mpay__halfpage_retain_item_name);
        }

        public void setListItemData(ThirdPayInfo data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 9385231)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 9385231);
                return;
            }
            // INVISIBLE keeps the icon's space in the layout, unlike CellView, which uses GONE.
            // The VISIBLE branch is needed because a recycled row may have been hidden for an
            // earlier item.
            if(TextUtils.isEmpty(data.iconUrl)) {
                iconView.setVisibility(INVISIBLE);
            } else {
                iconView.setVisibility(VISIBLE);
                PayBaseConfig.getInstance().getImageLoader().load(data.iconUrl).into(iconView);
            }
            nameView.setText(data.title);
        }
    }
}
