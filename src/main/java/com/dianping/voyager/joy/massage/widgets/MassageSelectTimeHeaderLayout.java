/*
 * A header tab strip for MassageTabModel items. It extends BaseTabItemsLayout and supplies the
 * per-item binding. Each bound item gets a width derived from the screen width and the inherited
 * itemCount. It also gets its title, its description and an optional promo icon loaded from a URL,
 * and binding position 0 clicks that item. The width is computed on the first sized bind, cached
 * in itemWidth and reused for every later item.
 */
package com.dianping.voyager.joy.massage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dianping.agentsdk.framework.ScreenUtils;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.joy.massage.model.MassageTabModel;
import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MassageSelectTimeHeaderLayout extends BaseTabItemsLayout<MassageTabModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached item width in pixels; it is 0 until the first bind that has layout params, and the
     * shown code never resets it, so a later change in itemCount does not resize items.
     */
    public int itemWidth;

    public MassageSelectTimeHeaderLayout(Context context) {
        // Chains to the two-argument constructor, which also sets the one-pixel bottom padding.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13648027)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13648027);
        return;
    }
    }

    public MassageSelectTimeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3149303)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3149303);
        return;
    }
        // Leaves one pixel free below the items at the bottom edge.
        setPadding(0, 0, 0, 1);

    }

    private void setViewItemWidth(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 885533)) {
        PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 885533);
        return;
    }
        if (itemView == null) {
            return;
        }
        // Item views without layout params keep their inflated width.
        if (itemView.getLayoutParams() != null) {
            if (itemWidth == 0) {
                // Up to three items fill the screen width; with more, part of a fourth item peeks in
                float divideNum = 3f;
                if (itemCount > 3) {
                    divideNum = 3.6f;
                } else if (itemCount < 3) {
                    divideNum = (float) itemCount;
                }

                // Example on a 1080px screen: 4 items give 1080 / 3.6 = 300, 3 items give 360, 2
                // give 540; the int cast truncates, so 1000 / 3.6 = 277.7 becomes 277.
                itemWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 1f / divideNum);
            }
            itemView.getLayoutParams().width = itemWidth;
        }
    }

    @Override
    public void bindItemView(int position, MassageTabModel data, View itemView) {
        if (PatchProxy.isSupport(new Object[]{position, data, itemView}, this, changeQuickRedirect, 13123176)) {
        PatchProxy.accessDispatch(new Object[]{position, data, itemView}, this, changeQuickRedirect, 13123176);
        return;
    }
        // Items with an empty title are skipped entirely: they are not sized or filled, and at
        // position 0 they are not clicked.
        if (itemView == null || data == null || TextUtils.isEmpty(data.title)) {
            return;
        }

        setViewItemWidth(itemView);

        TextView title = (TextView) itemView.findViewById(IdRes.item_title);
        if (title != null) {
            title.setText(data.title);
        }

        TextView titleDesc = (TextView) itemView.findViewById(IdRes.item_title_desc);
        if (titleDesc != null) {
            // desc is applied even when it is empty, so an item with no description shows blank
            // text rather than stale text.
            titleDesc.setText(data.desc);
        }

        DPNetworkImageView promoIcon = (DPNetworkImageView) itemView.findViewById(IdRes.promo_icon);
        if (promoIcon != null) {
            if (TextUtils.isEmpty(data.promoIconUrl)) {

                promoIcon.setVisibility(GONE);
            } else {
                promoIcon.setImage(data.promoIconUrl);
                promoIcon.setVisibility(VISIBLE);
            }
        }

        // 默认选中第一个item
        if (position == 0) {
            // This uses the inherited onClick on the first item's view, and it repeats on every
            // bind of position 0 that passes the checks above.
            onClick(itemView);
        }
    }
}
