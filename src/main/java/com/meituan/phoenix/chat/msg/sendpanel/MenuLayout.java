/*
 * Builds a horizontal bar of equally weighted rows from a list of PubMenuItem, separated by
 * one-pixel dividers, and acts on each click by item type. A "menu" item opens a popup of
 * sub-items above its row. A "view" item starts WebViewActivity with the item's data as
 * "link_url". Any other type goes to dismissSubMenu, which closes an open popup and sends the
 * item's data through ChatMessageService. A row click updates previousIndex and selectedIndex,
 * showSubMenuWindow compares them to decide whether to rebuild subMenuWindow, and the listener
 * classes in this package read subMenuWindow to close it; setMenuItems must run before there are
 * any rows to click.
 */
package com.meituan.phoenix.chat.msg.sendpanel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.activity.WebViewActivity;
import com.meituan.phoenix.chat.msg.service.ChatMessageService;
import com.meituan.phoenix.messages.activies.ChatBubbleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.pub.PubMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuLayout  extends LinearLayout {
    /**
     * When isSupport returns true in any method here, the method body is skipped and
     * accessDispatch runs instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Index of the "menu" row clicked before the latest one, still -1 after the first such click.
     * It is compared with selectedIndex to tell a repeated click on the same row from a click on
     * another row.
     */
    private int previousIndex = -1;

    private int selectedIndex = -1;

    /**
     * Package-visible so SubMenuKeyListener and SubMenuTouchListener can dismiss it; null until
     * the first "menu" row click and again after setMenuItems clears the bar.
     */
    PopupWindow subMenuWindow;

    public MenuLayout(Context context) {
        super(context);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29270, new Class[0], Void.TYPE);
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29271, new Class[0], Void.TYPE);
        } else {
            super.onDetachedFromWindow();
        }
    }

    public final void setMenuItems(ArrayList<PubMenuItem> aChatMenuItems) {
        if (PatchProxy.isSupport(new Object[]{aChatMenuItems}, this, patchRedirect, false, 29272, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aChatMenuItems}, this, patchRedirect, false, 29272, new Class[]{ArrayList.class}, Void.TYPE);
        } else {
            // Replacing the items removes the old rows and closes any popup anchored to them, so
            // no popup outlives its row.
            if (getChildCount() != 0) {
                removeAllViews();
                if (subMenuWindow != null) {
                    subMenuWindow.dismiss();
                    subMenuWindow = null;
                }
            }

            // A null or empty list leaves the bar with no children.
            if (aChatMenuItems != null && !aChatMenuItems.isEmpty()) {

                final int menuItemCount = aChatMenuItems.size();

                for (int i = 0; i < menuItemCount; ++i) {

                    final PubMenuItem menuItem = aChatMenuItems.get(i);

                    final View row = LayoutInflater.from(MenuLayout.this.getContext())
                            .inflate(R.layout.chat_menu_item, null);
                    // The tag holds the position in the list; it is read back as selectedIndex and
                    // used to pick the popup background.
                    row.setTag(i);

                    ((TextView) row.findViewById(R.id.text))
                            .setText(menuItem.title);

                    ImageView arrow = (ImageView) row.findViewById(R.id.arrow);

                    if (TextUtils.equals(menuItem.type, "menu")) {
                        arrow.setImageResource(R.drawable.ic_arrow_down);
                        arrow.setVisibility(View.VISIBLE);
                    } else {
                        arrow.setVisibility(View.GONE);
                    }

                    row.setOnClickListener(new OnClickListener() {

                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view) {

                            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 29275, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 29275, new Class[]{View.class}, Void.TYPE);

                                return;
                            }

                            // The type selects the action. data is cast to a List of sub-items for
                            // "menu" and to a String for every other type, so a data object of
                            // another class throws ClassCastException.
                            if (TextUtils.equals(menuItem.type, "menu")) {
                                // The old selection is shifted before the new one is stored;
                                // showSubMenuWindow rebuilds the popup only when these two differ
                                // or no popup exists.
                                previousIndex = selectedIndex;
                                selectedIndex = (Integer)view.getTag();
                                List<PubMenuItem> subMenuItems = (List<PubMenuItem>)menuItem.data;
                                showSubMenuWindow(row, subMenuItems);

                            } else if (TextUtils.equals(menuItem.type, "view")) {
                                String link = (String)menuItem.data;
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("link_url", link);
                                getContext().startActivity(intent);

                            } else {
                                //直接发送
                                dismissSubMenu(menuItem, row);
                            }
                        }
                    });

                    // Equal weights give each row the same share of the width.
                    addView(row, new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 1.0f));

                    // Dividers go only between rows: for three items the children are row,
                    // divider, row, divider, row.
                    if (i < menuItemCount - 1) {
                        //Add divider
                        View divider = new View(getContext());
                        divider.setLayoutParams(new ViewGroup.LayoutParams(
                                1, ViewGroup.LayoutParams.MATCH_PARENT));
                        divider.setBackgroundColor(Color.rgb(220, 220, 224));

                        addView(divider);
                    }

                }
            }
        }
    }

    /**
     * Builds or reuses the popup for the clicked row, then toggles it. An open popup is closed and
     * the row restored to grey with a down arrow; a closed one is shown above the row with blue
     * text and an up arrow.
     */
    private void showSubMenuWindow(final View itemView, List<PubMenuItem> subMenuItems) {

        if (PatchProxy.isSupport(new Object[]{itemView, subMenuItems}, this, patchRedirect, false, 29273, new Class[]{View.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView, subMenuItems}, this, patchRedirect, false, 29273, new Class[]{View.class, List.class}, Void.TYPE);
        } else {

            //父窗宽
            int parentWidth = ((LinearLayout)getParent()).getWidth();
            final TextView titleView = (TextView) itemView.findViewById(R.id.text);
            final ImageView arrowView = (ImageView) itemView.findViewById(R.id.arrow);


            //如果要显示的窗口不是当前显示的窗口，更新子界面
            if (subMenuWindow == null || previousIndex != selectedIndex) {

                LinearLayout subMenuLayout = (LinearLayout) LayoutInflater.from(
                        MenuLayout.this.getContext()).inflate(R.layout.submenu_layout, null);

                int index = (Integer)itemView.getTag();

                // The background is chosen by position for the first three rows only; rows past
                // index 2 keep the layout's own background.
                if (index == 0) {
                    subMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_submenu_left));
                } else if (index == 1) {
                    subMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_submenu_center));
                } else if (index == 2) {
                    subMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_submenu_right));
                }

                //窗内列表
                ViewGroup subMenuContainer = (ViewGroup) subMenuLayout.findViewById(
                        R.id.submenu_items);

                // Starts at 40 and grows to the widest sub-item text plus that item's horizontal
                // padding.
                int subMenuWidth = 40;

                // The container is freshly inflated, so it is filled here with one view per
                // sub-item and a one-pixel divider between neighbours.
                if (subMenuContainer.getChildCount() == 0) {

                    //二级菜单宽
                    final int menuItemsCount = subMenuItems.size();

                    for (int j = 0; j < menuItemsCount; j++) {

                        final PubMenuItem menuItem = subMenuItems.get(j);

                        TextView subMenuItem = (TextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.submenu_item, null);

                        subMenuItem.setText(menuItem.title);

                        subMenuWidth = Math.max(subMenuWidth, (int) subMenuItem.getPaint().measureText(subMenuItem.getText().toString()) +
                                subMenuItem.getPaddingLeft() + subMenuItem.getPaddingRight());

                        subMenuItem.setOnClickListener(new SubMenuItemClickListener(this, menuItem, itemView));

                        subMenuContainer.addView(subMenuItem);

                        if (j < menuItemsCount - 1) {
                            //Add divider
                            View divider = new View(getContext());
                            divider.setLayoutParams(new ViewGroup.LayoutParams(
                                    LayoutParams.MATCH_PARENT, 1));
                            divider.setBackgroundColor(Color.rgb(220, 220, 224));

                            subMenuContainer.addView(divider);
                        }
                    }

                }

                // Example: a widest text of 120 with 20 + 20 padding gives 160; with
                // submenu_margin 8 the extra is 24, so the width is min(parentWidth, 184).
                int marginSingleSide = (int) (3 * getResources().getDimension(R.dimen.submenu_margin));
                int finalWidth = Math.min(parentWidth, subMenuWidth + marginSingleSide);
                subMenuWindow = new PopupWindow(subMenuLayout,
                        finalWidth, LayoutParams.WRAP_CONTENT);

                subMenuWindow.setAnimationStyle(R.style.DialogAnim);

                //*处理返回键事件 */
                subMenuLayout.setOnKeyListener(new SubMenuKeyListener(this));

                // /**处理触摸区域事件 */
                subMenuWindow.getContentView().setOnTouchListener(new SubMenuTouchListener(this, titleView, arrowView));

            }

            // A newly built window is not showing yet, so it opens; a reused one closes if it is
            // open.
            if (subMenuWindow.isShowing()) {
                titleView.setTextColor(Color.rgb(0x66, 0x66, 0x66));
                arrowView.setImageResource(R.drawable.ic_arrow_down);
                subMenuWindow.dismiss();
            } else {
                titleView.setTextColor(getResources().getColor(R.color.xmui_text_color_blue));
                arrowView.setImageResource(R.drawable.ic_arrow_up);
                subMenuWindow.update();
                // Focusable is set before showing so the popup takes key events and
                // SubMenuKeyListener sees the back key; SubMenuTouchListener turns focus off again
                // when it dismisses.
                subMenuWindow.setFocusable(true);

                //获取要弹出位置
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);

                View contentView = subMenuWindow.getContentView();

                // measure(0, 0) passes an unspecified measure spec, which yields measured sizes
                // without a layout pass.
                itemView.measure(0, 0);
                contentView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // The popup is anchored to the activity's menu_panel; without an Activity context
                // or that view, it is not shown.
                if (getContext() instanceof Activity) {
                    View menuPanel = ((Activity) getContext()).findViewById(R.id.menu_panel);
                    if (menuPanel != null) {
                        // x centres on the row, then shifts left by a third of the popup width; y
                        // puts the popup's bottom at the row's top. Example: a row at screen x 360
                        // with width 360 and a popup width of 184 gives x = 360 + 180 - 61 = 479.
                        subMenuWindow.showAtLocation(menuPanel, Gravity.NO_GRAVITY,
                                location[0] + (itemView.getMeasuredWidth() / 2) - (contentView.getMeasuredWidth() / 3),
                                location[1] - contentView.getMeasuredHeight());
                    }

                }
            }
        }
    }

    /**
     * Despite its name, this also sends. It closes an open popup, resetting the given row to grey
     * text and a down arrow, then shows loading on a ChatBubbleActivity host. It then passes the
     * item's data as a String to ChatMessageService.sendMenuKey. aMenuItemView must be a top-level
     * row that holds the text and arrow views.
     */
    void dismissSubMenu(PubMenuItem aMenuItem, View aMenuItemView) {


        if (PatchProxy.isSupport(new Object[]{aMenuItem, aMenuItemView}, this, patchRedirect, false, 29274, new Class[]{PubMenuItem.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aMenuItem, aMenuItemView}, this, patchRedirect, false, 29274, new Class[]{PubMenuItem.class, View.class}, Void.TYPE);
        } else {

            if (subMenuWindow != null && subMenuWindow.isShowing()) {
                ((TextView) aMenuItemView.findViewById(R.id.text))
                        .setTextColor(Color.rgb(102, 102, 102));
                ((ImageView) aMenuItemView.findViewById(R.id.arrow))
                        .setImageResource(R.drawable.ic_arrow_down);
                subMenuWindow.dismiss();
            }

            if (getContext() instanceof ChatBubbleActivity) {
                ((ChatBubbleActivity) getContext()).setLoading(true);
            }
            ChatMessageService.getInstance().sendMenuKey((String) aMenuItem.data);
        }

    }


}
