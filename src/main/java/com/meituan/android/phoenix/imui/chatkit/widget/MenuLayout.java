/*
 * Shows the entries of a MenuGroup side by side with equal weight and one-pixel dividers, and
 * opens a pop-up submenu for entries that have sub-items. setMenuData stores the group and
 * buildMenuItems rebuilds the entries. A click either goes to the MenuItemClickListener or, when
 * the entry has sub-items, updates the two selection indices and calls showSubMenu. showSubMenu
 * builds a PopupWindow sized to the widest sub-item, picks a left, centered or right background
 * from the room beside the entry, and places it above the entry. dismissSubMenu restores the
 * entry's look and clears popupWindow, so the next open builds a new window.
 */
package com.meituan.android.phoenix.imui.chatkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.chatkit.util.ViewGroupUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class MenuLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * buildMenuItems reads menuData.items, so it must run after setMenuData has stored a group.
     */
    public MenuGroup menuData;
    public MenuItemClickListener menuItemClickListener;
    /**
     * Created by showSubMenu and set back to null by dismissSubMenu; a null value makes the next
     * showSubMenu build a new window.
     */
    public PopupWindow popupWindow;
    /**
     * Both start at -1 and are updated only by clicks on entries with sub-items.
     */
    public int selectedIndex, lastSelectedIndex;

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4904189)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4904189);
            return;
        }
        this.selectedIndex = -1;
        this.lastSelectedIndex = -1;
        setupBackground();
    }

    /**
     * Toggles the submenu for parentItem: it builds the window when none exists or a different
     * entry was clicked, then dismisses it if it is showing, or else highlights the entry, turns
     * its arrow up and shows the window above it.
     */
    public final void showSubMenu(final View parentItem, final MenuGroup.MenuItem2 itemData, List<MenuGroup.MenuItem2> subItems) {
        if (PatchProxy.isSupport(new Object[]{parentItem, itemData, subItems}, this, changeQuickRedirect, 6839557)) {
            PatchProxy.accessDispatch(new Object[]{parentItem, itemData, subItems}, this, changeQuickRedirect, 6839557);
            return;
        }
        // The parent's width caps the window width and decides which half the entry sits in.
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        final TextView textView = (TextView) parentItem.findViewById(com.horcrux.svg.R.id.text);
        final ImageView imageView = (ImageView) parentItem.findViewById(R.id.arrow);
        if (popupWindow == null || selectedIndex != lastSelectedIndex) {
            LinearLayout submenuLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.xmui_submenu_layout, null);
            final ViewGroup menuItemContainer = (ViewGroup) submenuLayout.findViewById(R.id.submenu_items);
            // Floor for the widest item, so before the parent-width cap the window is at least
            // this plus the margins.
            int maxItemWidth = 40; // minimum width
            if (menuItemContainer.getChildCount() == 0) {
                final int count = subItems.size();
                for (int index = 0; index < count; index++) {
                    final MenuGroup.MenuItem2 menuItem2 = subItems.get(index);
                    TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.xmui_submenu_item, null);
                    itemView.setText(menuItem2.title);
                    // An item's width is its measured text plus left and right padding, and the
                    // widest item wins; e.g. text 90 wide with 12 padding on each side gives 114.
                    maxItemWidth = Math.max(maxItemWidth, (int) (itemView.getPaint().measureText(itemView.getText().toString())) + itemView.getPaddingLeft() + itemView.getPaddingRight());
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (menuItemClickListener != null) {
                                // A listener returning true keeps the submenu open; a false
                                // return, or having no listener, dismisses it.
                                if (!menuItemClickListener.onSubMenuItemClick(menuData, itemData, menuItem2)) {
                                    dismissSubMenu(parentItem);
                                }
                            } else {
                                dismissSubMenu(parentItem);
                            }
                        }
                    });
                    menuItemContainer.addView(itemView);
                    // Dividers go only between items, so n items get n-1 one-pixel lines.
                    if (index < count - 1) {
                        View divider = new View(getContext());
                        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        divider.setBackgroundColor(Color.rgb(220, 220, 224));
                        menuItemContainer.addView(divider);
                    }
                }
            }
            // The widest item plus three margins, capped at the parent width; e.g. a widest item
            // of 114 and a margin of 10 give 144, and a 100-wide parent cuts that to 100.
            int width = Math.min(parentWidth, (int) (maxItemWidth + getResources().getDimension(R.dimen.xmui_submenu_margin) * 3));
            // Height is determined automatically to fit into contents.
            popupWindow = new PopupWindow(submenuLayout, width, LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.xmui_DialogAnim);
            // Back on key-down closes the submenu and consumes the event; other keys pass through.
            submenuLayout.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissSubMenu(parentItem);
                        return true;
                    }
                    return false;
                }
            });
            // Any touch the content view itself receives dismisses the submenu and is consumed.
            popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dismissSubMenu(parentItem);
                    return true;
                }
            });
        }

        // A second click on the same entry while its window shows closes it, because the window is
        // reused when the selection did not change.
        if (popupWindow.isShowing()) {
            dismissSubMenu(parentItem);
        } else {
            // Highlights the entry and points its arrow up; dismissSubMenu undoes both.
            textView.setTextColor(getResources().getColor(R.color.phx_blue_5898f7));
            imageView.setImageResource(R.drawable.xmui_ic_arrow_up);
            popupWindow.update();
            // Focusable so that the window can receive the back key handled above.
            popupWindow.setFocusable(true);
            int[] location = new int[2];
            parentItem.getLocationOnScreen(location);
            View parentViewContent = popupWindow.getContentView();
            parentItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // Measured here because the content is not laid out yet, and its measured width and
            // height drive the background choice and the position below.
            parentViewContent.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int parentItemWidth = parentItem.getWidth();
            int parentItemLeft = location[0];
            int parentItemRight = location[0] + parentItemWidth;
            int midPoint = location[0] + parentItemWidth / 2;
            // Only a window wider than the entry overhangs it, by half the difference on each
            // side; a window no wider than the entry gets the centered background.
            if (parentViewContent.getMeasuredWidth() > parentItemWidth) {
                // An entry left of the parent's middle is checked for room on its left, and one on
                // the right half for room on its right.
                if (midPoint < parentWidth / 2) {
                    // Room for the full overhang, or a shortfall under 10 pixels, keeps the
                    // centered background; otherwise the left-leaning one is used. E.g. window
                    // 300, entry 100, left edge 50: overhang 100, shortfall 50, so the left
                    // background.
                    if (parentItemLeft > (parentViewContent.getMeasuredWidth() - parentItemWidth) / 2) {
                        parentViewContent.setBackgroundResource(R.drawable.xmui_bg_submenu_center);
                    } else if ((parentViewContent.getMeasuredWidth() - parentItemWidth) / 2 - parentItemLeft < 10) {
                        parentViewContent.setBackgroundResource(R.drawable.xmui_bg_submenu_center);
                    } else {
                        parentViewContent.setBackgroundResource(R.drawable.xmui_bg_submenu_left);
                    }
                } else {
                    // The mirrored test compares the space from the entry's right edge to the
                    // parent's width against the overhang, giving a centered or right-leaning
                    // background.
                    int distanceRightOfSection = parentWidth - parentItemRight;
                    if (distanceRightOfSection > (parentViewContent.getMeasuredWidth() - parentItemWidth) / 2) {
                        parentViewContent.setBackgroundResource(R.drawable.xmui_bg_submenu_center);
                    } else if ((parentViewContent.getMeasuredWidth() - parentItemWidth) / 2 - distanceRightOfSection < 10) {
                        parentViewContent.setBackgroundResource(R.drawable.xmui_bg_submenu_center);
                    } else {
                        parentViewContent.setBackgroundResource(R.drawable.xmui_bg_submenu_right);
                    }
                }
            } else {
                parentViewContent.setBackgroundDrawable(getResources().getDrawable(R.drawable.xmui_bg_submenu_center));
            }
            // Centers the window on the entry's midpoint, 3 pixels further left, with its bottom
            // at the entry's top; e.g. midpoint 200, width 300, top 900, height 400 give x 47 and
            // y 500.
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, midPoint - parentViewContent.getMeasuredWidth() / 2 - 3, location[1] - parentViewContent.getMeasuredHeight());
        }
    }

    /**
     * Hide the submenu if it was showing. Always use this method to dismiss
     * the submenu.
     */
    public final void dismissSubMenu(View parentItem) {
        if (PatchProxy.isSupport(new Object[]{parentItem}, this, changeQuickRedirect, 3699063)) {
            PatchProxy.accessDispatch(new Object[]{parentItem}, this, changeQuickRedirect, 3699063);
            return;
        }
        // Returns when no window is showing, so a second call, or one before any open, does not
        // touch parentItem.
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        TextView textView = (TextView) parentItem.findViewById(com.horcrux.svg.R.id.text);
        // Gray text and a down arrow undo showSubMenu's highlight.
        textView.setTextColor(Color.rgb(102, 102, 102));
        ImageView imageView = (ImageView) parentItem.findViewById(R.id.arrow);
        imageView.setImageResource(R.drawable.xmui_ic_arrow_down);
        popupWindow.setFocusable(false);
        popupWindow.dismiss();
        // Dropping the window forces showSubMenu to build a new one next time.
        popupWindow = null;
    }

    /**
     * Removes all children and inflates one entry per item, with a divider after every entry but
     * the last; a list CollectionUtils reports as empty leaves the layout empty.
     */
    public final void buildMenuItems() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5124930)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5124930);
            return;
        }
        ViewGroupUtils.removeAllChildViews(this);
        if (CollectionUtils.isEmpty(menuData.items)) {
            return;
        }
        final int count = menuData.items.size();
        int index = 0;
        for (final MenuGroup.MenuItem2 menuItem : menuData.items) {
            final View menuItemView = LayoutInflater.from(getContext()).inflate(R.layout.xmui_menu_item, null);
            // The entry's position is kept as its tag and read back on click to update
            // lastSelectedIndex.
            menuItemView.setTag(index);
            TextView textView = (TextView) menuItemView.findViewById(com.horcrux.svg.R.id.text);
            textView.setText(menuItem.title);
            ImageView imageView = (ImageView) menuItemView.findViewById(R.id.arrow);
            // The arrow shows only for items with sub-items, which is the same test the click
            // handler uses.
            if (!CollectionUtils.isEmpty(menuItem.subItems)) {
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
            menuItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CollectionUtils.isEmpty(menuItem.subItems)) {
                        // Moves the previous click into selectedIndex and stores this one, so
                        // showSubMenu rebuilds when another entry is clicked; e.g. clicks on 0, 0,
                        // then 1 give selected/last pairs of -1/0, 0/0 and 0/1.
                        selectedIndex = lastSelectedIndex;
                        lastSelectedIndex = (int) (view.getTag());
                        showSubMenu(menuItemView, menuItem, menuItem.subItems);
                    } else if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(menuData, menuItem);
                    }
                }
            });
            // Every entry gets weight 1, so entries share the space equally while the dividers
            // keep a fixed 1-pixel size.
            addView(menuItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
            index++;
            if (index < count) {
                View divider = new View(getContext());
                divider.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                divider.setBackgroundColor(Color.rgb(220, 220, 224));
                addView(divider);
            }
        }
    }

    /**
     * Replaces the data and rebuilds all entries at once.
     */
    public void setMenuData(MenuGroup data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 6693043)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 6693043);
            return;
        }
        this.menuData = data;
        buildMenuItems();
    }

    public final void setupBackground() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6198015)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6198015);
            return;
        }
        setBackgroundColor(getResources().getColor(R.color.phx_white_ffffff));
    }

    public void setOnMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /**
     * Callbacks for both levels; onSubMenuItemClick returns true to keep the submenu open.
     */
    public interface MenuItemClickListener {
        void onMenuItemClick(MenuGroup menuGroup, MenuGroup.MenuItem2 item);

        boolean onSubMenuItemClick(MenuGroup menuGroup, MenuGroup.MenuItem2 item, MenuGroup.MenuItem2 subItem);
    }

    public static class MenuGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MenuItem2> items;

        public boolean hasItems() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8021796)) {
                return (boolean) (PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8021796));
            }
            return !CollectionUtils.isEmpty(items);
        }

        /**
         * One entry: title is displayed, a non-empty subItems makes the entry open a submenu, and
         * data is carried for listeners but not read here.
         */
        public static class MenuItem2 {
            public static ChangeQuickRedirect changeQuickRedirect;
            public Object data;
            public String title;
            public List<MenuItem2> subItems;
        }
    }
}
