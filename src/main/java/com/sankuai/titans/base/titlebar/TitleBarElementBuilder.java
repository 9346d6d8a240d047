/*
 * Turns a TitleBarElement into a title bar view and its TitleBarItem. buildElement first calls
 * createItem, which copies the element's styling into the caller's TitleBarConfig and returns the
 * item. It then reuses or detaches any existing view and lets the subclass build the content view
 * through createContentView. It wraps that view in a badge FrameLayout through createBadgeView,
 * applies background and padding, and lets the subclass fill it through bindContentView. Because
 * createItem mutates the config first, createContentView already sees the element's values.
 */
package com.sankuai.titans.base.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.base.Layouts;
import com.sankuai.titans.base.ViewIds;
import com.sankuai.titans.protocol.utils.ColorUtils;
import com.sankuai.titans.protocol.utils.UnitUtils;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarElement;

public abstract class TitleBarElementBuilder<T extends View> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void bindContentView(T view, TitleBarElement element, RealNameDialog.displayDialog displaydialog);

    public abstract T createContentView(Context context, T view, TitleBarConfig titleBarConfig, RealNameDialog.displayDialog displaydialog);

    /**
     * Returns view unchanged when there is no badge text; otherwise it styles the badge text view
     * and returns the wrapper. A non-null badgeView is an earlier wrapper that is restyled in
     * place; a null one means a new wrapper is inflated and view is moved into it.
     */
    public final View createBadgeView(Context context, final View badgeView, final View view, final TitleBarElement rightElement) {
        Object[] objArr = {context, badgeView, view, rightElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect, the call goes to PatchProxy.accessDispatch
        // and its result is returned instead of the body running; every method here follows this
        // pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2301030)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2301030);
        } else if (rightElement == null || rightElement.getText() == null) {
            return view;
        } else {
            final String badgeTextValue = rightElement.getText();
            final FrameLayout frameLayout = badgeView != null ? (FrameLayout) badgeView : (FrameLayout) LayoutInflater.from(context).inflate(Layouts.titans_protocol_badge, (ViewGroup) null);
            final TextView badgeView2 = (TextView) frameLayout.findViewById(ViewIds.titans_badge_content);
            int color = ColorUtils.parseColor(rightElement.getBackgroundColor(), -65536);
            int fontSize = rightElement.getFontSize();
            int textSize;
            // A font size of -1 means none was given, so the text view keeps its layout size;
            // otherwise the dp value is converted to pixels and set with unit 0, which is pixels.
            if (fontSize != -1) {
                textSize = UnitUtils.dp2px(context, fontSize);
                badgeView2.setTextSize(0, textSize);
            } else {
                textSize = (int) badgeView2.getTextSize();
            }
            if (badgeTextValue.length() > 1) {
                int padding = UnitUtils.dp2px(context, 2.0f);
                badgeView2.setPadding(padding, 0, padding, 0);
            }
            // The minimum width is text size plus 2dp, and the corner radius is half of it, so one
            // character shows as a round badge: a 20px text size at density 2 gives a minWidth of
            // 24px and a radius of 12px.
            int minWidth = textSize + UnitUtils.dp2px(context, 2.0f);
            badgeView2.setMinWidth(minWidth);
            // A newly created badge stays hidden until its maximum width is known.
            if (badgeView == null) {
                badgeView2.setVisibility(8);
            }
            // Posted so it runs after layout, when view has a real width; the badge is capped to
            // the content's width, and only then is a newly inflated badge shown.
            badgeView2.post(new Runnable() {
                @Override
                public void run() {
                    badgeView2.setMaxWidth(view.getWidth());
                    if (badgeView == null) {
                        badgeView2.setVisibility(0);
                    }
                }
            });
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius((float) (minWidth / 2));
            gradientDrawable.setColor(color);
            badgeView2.setBackgroundDrawable(gradientDrawable);
            badgeView2.setTextColor(ColorUtils.parseColor(rightElement.getFontColor(), -1));
            badgeView2.setText(badgeTextValue);
            if (badgeView == null) {
                // A view can have only one parent, so the content is detached first. It is then
                // added at index 0 with match-parent size, so the badge text stays on top of it.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frameLayout.addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
            }
            return frameLayout;
        }
    }

    public final Pair<View, TitleBarItem> buildElement(Context context, T existingView, TitleBarConfig titleBarConfig, TitleBarElement element, RealNameDialog.displayDialog displaydialog) {
        T view;
        TitleBarConfig titleBarConfig2 = titleBarConfig;
        Object[] objArr = {context, existingView, titleBarConfig2, element, displaydialog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5808692)) {
            return (Pair<View, TitleBarItem>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5808692);
        }
        // If the element has no name, createItem returns null before touching the config, and the
        // whole build is abandoned.
        TitleBarItem createItem = createItem(context, titleBarConfig2, element);
        if (createItem == null) {
            return null;
        }
        // An existing view group is a badge wrapper; its first child is the content view.
        ViewGroup viewGroup = existingView instanceof ViewGroup ? (ViewGroup) existingView : null;
        if (viewGroup != null) {
            existingView = (T) viewGroup.getChildAt(0);
        }
        TitleBarElement badge = element.getBadge();
        // The view is changed only when the element has a badge, no wrapper exists yet and the
        // view is attached. Its background and padding are cleared because padding is reapplied on
        // the wrapper, and it is detached so createBadgeView can place it in the new wrapper.
        if (badge == null || badge.getText() == null || viewGroup != null || existingView == null || existingView.getParent() == null) {
            view = existingView;
        } else {
            existingView.setBackgroundColor(0);
            existingView.setBackground((Drawable) null);
            existingView.setPadding(0, 0, 0, 0);
            ((ViewGroup) existingView.getParent()).removeView(existingView);
            view = existingView;
        }
        T createContentView = createContentView(context, view, titleBarConfig2, displaydialog);
        if (createContentView == null) {
            return null;
        }
        View createBadgeView = createBadgeView(context, viewGroup, createContentView, element.getBadge());
        // A background colour takes precedence over the background image. config.text holds the
        // background image that createItem copied from the element, and it is passed on only when
        // non-empty.
        if (titleBarConfig2.backgroundColor != -1) {
            createContentView.setBackgroundColor(titleBarConfig2.backgroundColor);
        } else if (!TextUtils.isEmpty(titleBarConfig2.text)) {
            RealNameDialog.applyBackground(createContentView, displaydialog, titleBarConfig2.text);
        }
        // Padding goes on the outer view, which is the wrapper when a badge is shown and the
        // content view otherwise.
        createBadgeView.setPadding(titleBarConfig2.paddingLeft, titleBarConfig2.paddingTop, titleBarConfig2.paddingRight, titleBarConfig2.paddingBottom);
        bindContentView(createContentView, element, displaydialog);
        Pair<View, TitleBarItem> create = Pair.create(createBadgeView, createItem);
        return create;
    }

    /**
     * Mutates titleBarConfig in place and returns a new item. Missing element values (null, a font
     * size of -1, a padding of 0) leave the config's earlier value, while textColor,
     * backgroundColor and badgeText are always overwritten.
     */
    public static TitleBarItem createItem(Context context, TitleBarConfig titleBarConfig, TitleBarElement element) {
        Object[] objArr = {context, titleBarConfig, element};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 15970326)) {
            return (TitleBarItem) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 15970326);
        }
        String name = element.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int fontSize = element.getFontSize();
        if (fontSize != -1) {
            titleBarConfig.textSize = UnitUtils.dp2px(context, fontSize);
        }
        titleBarConfig.textColor = ColorUtils.parseColor(element.getFontColor(), -14540254);
        String[] images = element.getImages();
        if (images != null) {
            titleBarConfig.images = images;
        }
        String defaultText = element.getDefaultText();
        if (defaultText == null) {
            defaultText = titleBarConfig.defaultText;
        }
        titleBarConfig.defaultText = defaultText;
        titleBarConfig.backgroundColor = ColorUtils.parseColor(element.getBackgroundColor(), -1);
        String text = element.getBackgroundImage();
        if (text == null) {
            text = titleBarConfig.text;
        }
        titleBarConfig.text = text;
        int paddingLeft = element.getPaddingLeft();
        // A padding of 0 counts as not given, so an element cannot reset an earlier non-zero
        // padding back to zero.
        if (paddingLeft != 0) {
            titleBarConfig.paddingLeft = UnitUtils.dp2px(context, paddingLeft);
        }
        int paddingTop = element.getPaddingTop();
        if (paddingTop != 0) {
            titleBarConfig.paddingTop = UnitUtils.dp2px(context, paddingTop);
        }
        int paddingRight = element.getPaddingRight();
        if (paddingRight != 0) {
            titleBarConfig.paddingRight = UnitUtils.dp2px(context, paddingRight);
        }
        int paddingBottom = element.getPaddingBottom();
        if (paddingBottom != 0) {
            titleBarConfig.paddingBottom = UnitUtils.dp2px(context, paddingBottom);
        }
        titleBarConfig.badgeText = element.getText();
        TitleBarItem titleBarItem = new TitleBarItem(-2, titleBarConfig.type);
        titleBarItem.action = element.getAction();
        // A fixed item is also pinned; a non-fixed item leaves pinned untouched.
        if (titleBarItem.fixed = element.isFixed()) {
            titleBarItem.pinned = true;
        }
        titleBarItem.name = name;
        // Values above 1 are an absolute width in dp; negative values fall back to 0.
        double width = element.getWidth();
        // Widths from 0 to 1 become the layout weight: 0.5 gives weight 0.5, 48 gives width
        // dp2px(48) with weight 0, and -3 gives weight 0.
        if (width < 0.0d) {
            width = 0.0d;
        } else if (width > 1.0d) {
            titleBarItem.width = UnitUtils.dp2px(context, (float) width);
            width = 0.0d;
        }
        titleBarItem.weight = width;
        return titleBarItem;
    }
}
