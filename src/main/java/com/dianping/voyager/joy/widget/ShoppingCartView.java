/*
 * Shows a cart icon with a count badge that is hidden at zero and shown as 99+ above 99. initView
 * inflates the layout, caches the icon, count text and badge background, then calls setValue with
 * the current count so the initial state is drawn. setValue stores the count and updateView
 * redraws: the badge's visibility, its square size measured from the text, the icon's enabled
 * state and its top and right margins all follow the count. setCartUrl only swaps the icon image.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dianping.agentsdk.framework.ViewUtils;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShoppingCartView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Current badge value; it starts at 0, so a freshly built view shows no badge.
     */
    public int count;
    public DPNetworkImageView iconView;
    public TextView countView;
    public View bgView;

    public ShoppingCartView(Context context) {
        // Chains down to the three-argument constructor, so the layout is inflated before the
        // redirect check here.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15555174)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15555174);
        }
    }

    public ShoppingCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7735736)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7735736);
        }
    }

    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 753863)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 753863);
        } else {
            initView();
        }
    }

    public void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7543487)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7543487);
            return;
        }
        LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_shopping_cart_layout, this);
        countView = findViewById(IdRes.count_view);
        iconView = findViewById(IdRes.icon);
        bgView = findViewById(IdRes.bg);
        // Runs updateView once during construction; with count still 0 this hides the badge and
        // disables the icon.
        setValue(count);
    }

    public void updateView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3302218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3302218);
            return;
        }
        // Only exactly zero takes this branch; a negative count goes to the other branch and is
        // shown as its number, such as -3.
        if (count == 0) {
            bgView.setVisibility(GONE);
            countView.setVisibility(GONE);
            iconView.setEnabled(false);
            // Zeroes the icon margins that the nonzero branch adds to make room for the badge.
            if (iconView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) iconView.getLayoutParams()).rightMargin = 0;
                ((ViewGroup.MarginLayoutParams) iconView.getLayoutParams()).topMargin = 0;
                iconView.requestLayout();
            }
        } else {
            // A count of 150 shows as 99+, a count of 7 as 7.
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
            if (bgView.getLayoutParams() instanceof LayoutParams) {
                // Measured after setText so the size reflects the new label.
                int w = ViewUtils.measureWidth(countView);
                int h = ViewUtils.measureHeight(countView);
                // The badge background is square and at least 3px larger than the text width
                bgView.getLayoutParams().width = h - w > 3 ? h : w + 3;
                // With text 20 px wide and 30 px high the difference 10 exceeds 3, giving a 30 px
                // square; with 30 wide and 20 high the result is 33.
                bgView.getLayoutParams().height = h - w > 3 ? h : w + 3;
                // Setting the same params object again makes the badge lay out with its new size.
                bgView.setLayoutParams(bgView.getLayoutParams());
            }
            iconView.setEnabled(true);
            countView.setVisibility(VISIBLE);
            bgView.setVisibility(VISIBLE);
            // Offsets the icon by 6 dp from the top and right, undoing the zero margins of the
            // empty state.
            if (iconView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) iconView.getLayoutParams()).rightMargin = ViewUtils.dip2px(getContext(), 6);
                ((ViewGroup.MarginLayoutParams) iconView.getLayoutParams()).topMargin = ViewUtils.dip2px(getContext(), 6);
                iconView.requestLayout();
            }
        }
    }

    /**
     * Returns the stored count directly, with no redirect check.
     */
    public int getValue() {
        return count;
    }

    public void setValue(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 851632)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 851632);
            return;
        }
        // Stored before updateView because updateView reads the field.
        count = value;
        updateView();
    }

    public void setCartUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = ShoppingCartView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7928183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7928183);
            return;
        }
        // Changes only the icon image; the badge and count are left as they are.
        iconView.setImage(url);
    }
}
