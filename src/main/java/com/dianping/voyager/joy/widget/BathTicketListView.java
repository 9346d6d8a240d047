/*
 * Builds one row view per ticket item for an ItemListView. It reads fields from a DPObject item
 * and from its nested BaseInfo object, and fills an inflated row layout with them. Optional parts
 * (description, sold count, tags, prices, promotion title) are shown only when their data is
 * present; otherwise they are set to GONE. Clicks on the title area open the item's PageUrl and
 * then notify gotoPageClickListener. The buy area gets buyOnClickListener, with the ProductId
 * stored as a view tag. Each patched method first asks PatchProxy; when it reports support, the
 * call goes to accessDispatch and the rest of the body is skipped.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.archive.DPObject;
import com.dianping.util.DpUtils;
import com.dianping.voyager.ColorRes2;
import com.dianping.voyager.DrawableRes2;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.utils.JsonTextUtils;
import com.dianping.voyager.widgets.ItemListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BathTicketListView extends ItemListView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Label returned by getMoreInfo. Both constructors set the same fixed default, and setMoreInfo
     * replaces it.
     */
    public String moreInfo;
    /**
     * Read at click time inside the title-area handler, so it takes effect even for rows built
     * before setOnGotoPageClickListener was called.
     */
    public View.OnClickListener gotoPageClickListener;
    /**
     * Read while each row is built and attached directly to that row's buy area, so rows created
     * before setBuyOnClickListener keep whatever value the field held then.
     */
    public View.OnClickListener buyOnClickListener;
    public BathTicketListView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10102480)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10102480);
            return;
        }
        this.moreInfo = "查看更多";
    }

    public BathTicketListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 411419)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 411419);
            return;
        }
        this.moreInfo = "查看更多";
    }

    @Override
    public String getMoreInfo(int index) {
        // The index is ignored, so every position reports the same text.
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    @Override
    public void onReset() {

    }

    @Override
    public View createItemView(int index, Object data, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{index, data, parent}, this, changeQuickRedirect, 2568281)) {
            return (View) PatchProxy.accessDispatch(new Object[]{index, data, parent}, this, changeQuickRedirect, 2568281);
        }
        // Returns null for data that is not a DPObject and for items with no BaseInfo object, so
        // no row is produced for them.
        if (data instanceof DPObject) {
            DPObject item = ((DPObject) data);
            DPObject baseInfo = item.getObject("BaseInfo");
            if (baseInfo == null) {
                return null;
            }

            View result = LayoutInflater.from(this.getContext()).inflate(LayoutRes2.vy_bath_ticket_list_item_view,
                    parent, false);
            final TextView tvTitle = (TextView) result.findViewById(IdRes.title);
            tvTitle.setText(baseInfo.getString("Title"));

            final TextView tvSubTitle = (TextView) result.findViewById(IdRes.title_desc);
            // Desc, Tags, ButtonText, PageUrl and ButtonUrl are read from the item itself. Title,
            // SoldCount, PriceDisplay, OriginalPrice, PromoTags and ProductId come from BaseInfo.
            String desc = item.getString("Desc");
            if (!TextUtils.isEmpty(desc)) {
                tvSubTitle.setText(JsonTextUtils.parse(desc));
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            TextView tvSoldCount = (TextView) result.findViewById(IdRes.sale_count);
            String soldCount = baseInfo.getString("SoldCount");
            if (TextUtils.isEmpty(soldCount)) {
                tvSoldCount.setVisibility(View.GONE);
            } else {
                tvSoldCount.setText(soldCount);
                tvSoldCount.setVisibility(View.VISIBLE);
            }

            // tags
            LinearLayout tagsContainer = (LinearLayout) result.findViewById(IdRes.tag_container);
            DPObject[] tags = item.getArray("Tags");
            if (tags != null && tags.length > 0) {
                int i = 0;
                // The sold count uses up one of four slots, which caps the number of tags. With a
                // visible sold count, i starts at 1, tags are added at i = 1, 2 and 3, and the
                // break at i = 4 leaves three tags. With it hidden, four tags fit.
                if (tvSoldCount.getVisibility() == View.VISIBLE) {
                    i += 1;
                }
                for (DPObject tag : tags) {
                    // Null tags and tags with an empty Name are skipped without using a slot.
                    if (tag != null && (!TextUtils.isEmpty(tag.getString("Name")))) {
                        TextView tvTag = new TextView(this.getContext());
                        tvTag.setSingleLine();
                        tvTag.setMaxLines(1);
                        tvTag.setTextColor(getResources().getColor(ColorRes2.vy_white));
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        // One dp converted to pixels, used for the badge padding and, multiplied
                        // by four, for the gap between badges.
                        int padding = DpUtils.dip2px(getContext(), 1f);
                        tvTag.setPadding(padding, padding, padding, padding);
                        tvTag.setBackgroundDrawable(getResources().getDrawable(DrawableRes2.voyager_mt_orange_corner_bg));
                        tvTag.setText(tag.getString("Name"));

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        // Only the first entry counted in i gets no left margin. When the sold
                        // count is visible, even the first tag is spaced by four dp.
                        if (i > 0) {
                            layoutParams.leftMargin = padding * 4;
                        }
                        tagsContainer.addView(tvTag, layoutParams);
                        i++;
                        if (i > 3) {
                            break;
                        }
                    }
                }
            }


            TextView tvPrice = (TextView) result.findViewById(IdRes.price);
            String priceDisplay = baseInfo.getString("PriceDisplay");
            if (TextUtils.isEmpty(priceDisplay)) {
                tvPrice.setVisibility(GONE);
            } else {
                tvPrice.setText(JsonTextUtils.parse(priceDisplay));
                tvPrice.setVisibility(VISIBLE);
            }

            TextView tvOriginPrice = (TextView) result.findViewById(IdRes.origin_price);
            double originalPrice = baseInfo.getDouble("OriginalPrice");
            // A zero or negative OriginalPrice hides the original-price view entirely.
            if (originalPrice <= 0) {
                tvOriginPrice.setVisibility(View.GONE);
            } else {
                String originPriceText = com.dianping.voyager.joy.utils.PriceUtils.formatPrice(originalPrice);
                SpannableString sp = new SpannableString(originPriceText);
                // The span starts at index 1, so the first character of the formatted price is
                // left without the strike line. For a five-character string, characters 1 to 4 are
                // struck.
                sp.setSpan(new StrikethroughSpan(), 1, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvOriginPrice.setText(sp);
                tvOriginPrice.setVisibility(View.VISIBLE);
            }


            TextView tvGroupFlag = (TextView) result.findViewById(IdRes.promo);

            boolean flag = false;
            DPObject[] promoTags = baseInfo.getArray("PromoTags");
            if (promoTags != null && promoTags.length > 0) {
                // Only the first promo tag with a non-empty Title is shown; the rest are ignored.
                for (DPObject promoTag : promoTags) {
                    if (promoTag != null && !TextUtils.isEmpty(promoTag.getString("Title"))) {
                        tvGroupFlag.setText(promoTag.getString("Title"));
                        tvGroupFlag.setVisibility(VISIBLE);
                        flag = true;
                        break;
                    }
                }
            }
            // flag stays false when PromoTags is null, empty, or has no usable Title, so the promo
            // view is hidden in all of those cases.
            if (!flag) {
                tvGroupFlag.setVisibility(GONE);
            }

            TextView tvButton = (TextView) result.findViewById(IdRes.book_button);
            String buttonText;
            buttonText = item.getString("ButtonText");
            // An empty ButtonText leaves the label defined in the row layout unchanged.
            if (!TextUtils.isEmpty(buttonText)) {
                tvButton.setText(buttonText);
            }

            final String pageUrl = item.getString("PageUrl");
            // Without a PageUrl, no click listener is set on the title container.
            if (!TextUtils.isEmpty(pageUrl)) {
                result.findViewById(IdRes.title_container).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view intent is started before gotoPageClickListener runs, so the
                        // listener is notified after navigation has been requested.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
                        getContext().startActivity(intent);
                        if (gotoPageClickListener != null) {
                            gotoPageClickListener.onClick(v);
                        }
                    }
                });
            }

            String buttonUrl = item.getString("ButtonUrl");
            //购买
            if (!TextUtils.isEmpty(buttonUrl)) {
                View buyContainer = result.findViewById(IdRes.buy_container);
                // The product id is stored under the buy_container id as key, so
                // buyOnClickListener must read it back with the same key from the clicked view.
                buyContainer.setTag(IdRes.buy_container, baseInfo.getInt("ProductId"));
                buyContainer.setOnClickListener(buyOnClickListener);
            }

            return result;
        }
        return null;
    }

    /**
     * bath 产品单购买监听 start
     **/
    public void setOnGotoPageClickListener(View.OnClickListener listener) {
        this.gotoPageClickListener = listener;
    }

    public void setBuyOnClickListener(View.OnClickListener listener) {
        this.buyOnClickListener = listener;
    }

    /**
     * bath 产品单购买监听 end
     **/
}
