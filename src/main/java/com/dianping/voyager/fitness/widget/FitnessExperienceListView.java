/*
 * Turns each DPObject given to a BaseItemListView into a row for a fitness experience product. The
 * row shows an icon, a title, attribute text, either a new-product label or a sold count, a button
 * text, and the current and original prices. Each getView call inflates a fresh row and sets two
 * click listeners: the button opens ButtonUrl and the container layout opens ItemUrl, each through
 * an ACTION_VIEW intent, and both write a click event to the "gc" statistics channel. shopId and
 * shopuuid are read when a click happens, so they only need to be set before the user taps.
 * getMoreInfo returns the single moreInfo string for every position.
 */
package com.dianping.voyager.fitness.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.archive.DPObject;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.utils.JsonTextUtils;
import com.dianping.voyager.widgets.BaseItemListView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FitnessExperienceListView extends BaseItemListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One value for the whole list, not one per position.
     */
    public String moreInfo;
    /**
     * Read inside the click listeners rather than at bind time, so a later setter call still
     * changes what clicks report.
     */
    public String shopuuid;
    public String shopId;

    public FitnessExperienceListView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = FitnessExperienceListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5584179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5584179);
        }
    }

    @Override
    public View getView(int position, Object object, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), object, parent};
        ChangeQuickRedirect changeQuickRedirect = FitnessExperienceListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2225997)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2225997);
        }
        // Any other item type, including null, yields a null row.
        if (!(object instanceof DPObject)) {
            return null;
        }
        // No view is reused; each call inflates a new row with attachToRoot false, leaving it to
        // the caller to add the row to the parent.
        View converView = LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_fitness_experience_item, parent, false);
        final DPNetworkImageView pic = (DPNetworkImageView) (converView.findViewById(IdRes.fitness_experience_pic));
        TextView title = (TextView) (converView.findViewById(IdRes.fitness_experience_title));
        TextView desc = (TextView) (converView.findViewById(IdRes.fitness_experience_desc));
        TextView ordered = (TextView) (converView.findViewById(IdRes.fitness_experience_ordered));
        TextView nnew = (TextView) (converView.findViewById(IdRes.fitness_experience_new));
        TextView preorder = (TextView) (converView.findViewById(IdRes.fitness_experience_preorder));
        TextView price = (TextView) (converView.findViewById(IdRes.fitness_experience_price));
        TextView priceorigin = (TextView) (converView.findViewById(IdRes.fitness_experience_price_origin));
        LinearLayout container = (LinearLayout) (converView.findViewById(IdRes.fitness_experience_container));
        DPObject itemObject = (DPObject) object;
        String NewProduct = itemObject.B("NewProduct");
        // ItemUrl, ButtonUrl and ProductId are final because the click listeners below capture
        // them.
        final String ItemUrl = itemObject.B("ItemUrl");
        String CourseAttrDesc = itemObject.B("CourseAttrDesc");
        String ButtonText = itemObject.B("ButtonText");
        final String ButtonUrl = itemObject.B("ButtonUrl");
        itemObject.u("OriginalPrice");
        String SoldCount = itemObject.B("SoldCount");
        String PriceDisplay = itemObject.B("PriceDisplay");
        String OriginalPriceDisplay = itemObject.B("OriginalPriceDisplay");
        String Icon = itemObject.B("Icon");
        String Title = itemObject.B("Title");
        final int ProductId = itemObject.w("ProductId");
        pic.setImage(Icon);
        // Title and both price strings pass through JsonTextUtils.parseJsonText before display,
        // while CourseAttrDesc, NewProduct, SoldCount and ButtonText are shown as they come.
        title.setText(JsonTextUtils.parseJsonText(Title));
        desc.setText(CourseAttrDesc);
        // Exactly one of the two labels is visible: a non-empty NewProduct is shown and the sold
        // count is hidden, while a null or empty NewProduct shows SoldCount instead.
        if (!TextUtils.isEmpty(NewProduct)) {
            nnew.setVisibility(View.VISIBLE);
            ordered.setVisibility(View.GONE);
            nnew.setText(NewProduct);
        } else {
            nnew.setVisibility(View.GONE);
            ordered.setVisibility(View.VISIBLE);
            ordered.setText(SoldCount);
        }
        preorder.setText(ButtonText);
        preorder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ButtonUrl opens nothing, but the click event below is still written.
                if (!TextUtils.isEmpty(ButtonUrl)) {
                    Uri uri = Uri.parse(ButtonUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
                // Only JSONObject.put can throw JSONException here; it is caught and ignored, so
                // that click writes no statistics event.
                try {
                    Map<String, Object> mgeParams = new HashMap();
                    mgeParams.put("poi_id", shopId);
                    mgeParams.put("shopuuid", shopuuid);
                    JSONObject custom = new JSONObject();
                    // ProductId is stored as a string under spu_id inside the nested custom
                    // object.
                    custom.put("spu_id", String.valueOf(ProductId));
                    mgeParams.put("custom", custom);
                    String pageInfoKey = AppUtil.generatePageInfoKey(getContext());
                    Statistics.getChannel("gc").writeModelClick(pageInfoKey, "b_2xfqc7o0", mgeParams, null);
                } catch (JSONException e) {
                }
            }
        });
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ItemUrl)) {
                    Uri uri = Uri.parse(ItemUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
                // The row click reports the same shop keys as the button click, but with its own
                // event id and no custom object.
                Map<String, Object> mgeParams = new HashMap();
                mgeParams.put("poi_id", shopId);
                mgeParams.put("shopuuid", shopuuid);
                String pageInfoKey = AppUtil.generatePageInfoKey(getContext());
                Statistics.getChannel("gc").writeModelClick(pageInfoKey, "b_72v0utp1", mgeParams, null);
            }
        });
        price.setText(JsonTextUtils.parseJsonText(PriceDisplay));
        priceorigin.setText(JsonTextUtils.parseJsonText(OriginalPriceDisplay));
        return converView;
    }

    @Override
    public String getMoreInfo(int position) {
        // The position is ignored.
        return moreInfo;
    }

    @Override
    public void reset() {

    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setShopuuid(String shopuuid) {
        this.shopuuid = shopuuid;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    public FitnessExperienceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = FitnessExperienceListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14794966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14794966);
        }
    }
}
