/*
 * Binds a list of PaySubType entries to rows of a pay type list. getView inflates a row once and
 * caches its views in a PayTypeViewHolder stored as a tag. On every call it rebinds the title,
 * card text, selection mark, status line, icon layout and enabled colors from the item, so a
 * recycled row keeps nothing from its previous item. The list and the mark color are set from
 * outside, and only setItems triggers a refresh.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.widget.rightmark.RightMarkView;
import com.meituan.android.paycommon.lib.utils.ImageUtils;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {

    /**
     * Holds one row's views plus the PaySubType last bound to it, so code holding the row view can
     * get the item back from the tag.
     */
    public static final class PayTypeViewHolder {
        public ImageView icon;
        public TextView titleText;
        public TextView cardText;
        public TextView statusText;
        public RightMarkView markView;
        public RelativeLayout container;
        public PaySubType subType;

        public ImageView getIcon() {
            return icon;
        }

        public PaySubType getSubType() {
            return subType;
        }

        public TextView getCardText() {
            return cardText;
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public RightMarkView getMarkView() {
            return markView;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public void setSubType(PaySubType subType) {
            this.subType = subType;
        }

        public void setCardText(TextView cardText) {
            this.cardText = cardText;
        }

        public void setContainer(RelativeLayout container) {
            this.container = container;
        }

        public void setMarkView(RightMarkView markView) {
            this.markView = markView;
        }

        public void setStatusText(TextView statusText) {
            this.statusText = statusText;
        }

        public void setTitleText(TextView titleText) {
            this.titleText = titleText;
        }
    }

    public ArrayList<PaySubType> items;
    public Context context;
    /**
     * Zero means no override: the mark view keeps its own color.
     */
    public int markColor = 0;

    public PayTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows appear before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id can refer to a different item after setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.barcode__item_choose_pay_type, parent, false);
            PayTypeViewHolder vh = new PayTypeViewHolder();
            vh.setIcon((ImageView) convertView.findViewById(R.id.item_icon));
            vh.setTitleText((TextView) convertView.findViewById(R.id.item_type));
            vh.setCardText((TextView) convertView.findViewById(R.id.item_msg));
            vh.setMarkView((RightMarkView) convertView.findViewById(R.id.item_select));
            vh.setStatusText((TextView) convertView.findViewById(R.id.item_status_info));
            vh.setContainer((RelativeLayout) convertView.findViewById(R.id.item_msg_container));
            // The tag key is a resource id, as View.setTag with a key requires. The getTag below
            // reads it back for both new and recycled rows.
            convertView.setTag(R.string.barcode__holder_tag_k, vh);
        }
        PayTypeViewHolder holder = (PayTypeViewHolder) convertView.getTag(R.string.barcode__holder_tag_k);
        // items is read without a null check; getView is only asked for positions below getCount,
        // which is 0 while items is null.
        PaySubType subType = this.items.get(position);
        holder.setSubType(subType); //保存paySubType数据

        // Only a "quickbank" entry with card info shows the card's name text. Every other entry
        // gets empty text, so a recycled row does not keep an earlier card.
        if (TextUtils.equals("quickbank", subType.getPayType()) && subType.getCardInfo() != null) {
            String cardText = subType.getCardInfo().getNameExt();
            holder.getCardText().setText(cardText);
        } else {
            holder.getCardText().setText("");
        }
        holder.getTitleText().setText(subType.getName());

        if (markColor != 0) {
            holder.getMarkView().setRightMarkColor(markColor);
        }

        // INVISIBLE, unlike GONE, keeps the mark's space, so unselected rows keep the same layout
        // as the selected one.
        holder.getMarkView().setVisibility(subType.isSelected() ? View.VISIBLE : View.INVISIBLE);

        String statusInfo = subType.getStatusInfo();
        // Both branches build fresh square params of this width, which drops any rule from an
        // earlier binding. With no status text the icon is centered vertically. With status text
        // it is pinned to the top with a margin.
        int iconWidth = context.getResources().getDimensionPixelSize(R.dimen.barcode__item_choose_paytype_icon_width);
        if (TextUtils.isEmpty(statusInfo)) {
            //status为空，则居中显示
            holder.getStatusText().setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.getIcon().setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
            int iconMarginTop = context.getResources().getDimensionPixelSize(R.dimen.barcode__item_choose_paytype_icon_margin_top);
            params.topMargin = iconMarginTop;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            holder.getIcon().setLayoutParams(params);
            holder.getStatusText().setVisibility(View.VISIBLE);
            holder.getStatusText().setText(statusInfo);
        }
        // Only a status of "0", ignoring case, counts as available. Any other value, or null,
        // greys the row, disables its container and loads the disabled icon. A null icon object
        // leaves the image view showing what it had.
        if ("0".equalsIgnoreCase(subType.getStatus())) {
            updateItemColors(holder, true);
            if (subType.getIcon() != null) {
                ImageUtils.loadImage(subType.getIcon().getEnable(), holder.getIcon());
            }
        } else {
            updateItemColors(holder, false);
            if (subType.getIcon() != null) {
                ImageUtils.loadImage(subType.getIcon().getDisable(), holder.getIcon());
            }
        }
        return convertView;
    }

    /**
     * Available rows use the barcode text colors and an enabled container; unavailable rows use
     * one grey for all three texts and a disabled container.
     */
    public final void updateItemColors(PayTypeViewHolder vh, boolean enable) {
        if (enable) {
            // 可用
            vh.getStatusText().setTextColor(context.getResources().getColor(R.color.barcode_text_color2));
            vh.getTitleText().setTextColor(context.getResources().getColor(R.color.barcode_text_color));
            vh.getCardText().setTextColor(context.getResources().getColor(R.color.barcode_text_color));
            vh.getContainer().setEnabled(true);
        } else {
            // 不可用
            vh.getStatusText().setTextColor(context.getResources().getColor(R.color.paybase__black4));
            vh.getTitleText().setTextColor(context.getResources().getColor(R.color.paybase__black4));
            vh.getCardText().setTextColor(context.getResources().getColor(R.color.paybase__black4));
            vh.getContainer().setEnabled(false);
        }

    }

    public ArrayList<PaySubType> getItems() {
        return items;
    }

    /**
     * Stores the given list itself and redraws. Later changes to that list show only after another
     * notify.
     */
    public void setItems(ArrayList<PaySubType> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * There is no notify here, so the new color appears only when rows are bound again, for
     * example after setItems.
     */
    public void setMarkColor(int color) {
        markColor = color;
    }
}
