/*
 * Shows one smiley group as swipeable pages of grids and turns taps into text edits.
 * setSmileyParser takes the group from the parser and calls setupPages, which slices the group's
 * titles into pages sized from the style or defaults and installs a new pager adapter.
 * SmileyPagerAdapter builds each page on demand as a RecyclerView grid whose tap handler either
 * deletes or inserts the parser's spanned text at the bound EditText's selection, then tells the
 * listener. The style is read when pages are sliced and again when each grid is built, so it
 * should be set before setSmileyParser.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.widget.CirclePageIndicator;
import com.meituan.android.phoenix.imui.chatkit.widget.ViewPagerListener;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmileyPanelView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Found in the inflated layout and linked to the pager after each setupPages.
     */
    public ViewPagerListener indicator;

    public ViewPager pager;

    public EditText inputEditText;

    public SmileySpanner smileyParser;

    /**
     * The group whose titles are paged; set from the parser in setSmileyParser, and setupPages
     * dereferences it, so it must be set first.
     */
    public PanelMenuItem currentGroup;

    public SmileyActionListener listener;

    public SmileyStyle style;

    public int defaultCountPerLine;
    public int defaultLinesPerPage;


    public interface SmileyActionListener {
        void insertSmiley(CharSequence smiley);

        void deleteSmiley();
    }

    /**
     * Grid settings for one group; a count or line value of zero or less means the width-based
     * column default or three lines is used instead.
     */
    public static class SmileyStyle {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int countPerLine;// 每行的数目
        public int linesPerPage;// 每页的行数
        /**
         * When true, one cell per page is kept back, so a page holds one smiley fewer.
         */
        public boolean deleteKeyEnabled;

        public SmileyStyle() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16682766)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16682766);
            } else {
                deleteKeyEnabled = true;
            }
        }
    }

    public SmileyPanelView(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11176604)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11176604);
        } else {
            defaultCountPerLine = 7;
            defaultLinesPerPage = 3;
            // Must run before setupPages, which needs the pager and indicator it looks up.
            initView();
        }
    }

    /**
     * Inflates with attachToRoot true so the layout's children become children of this view, then
     * finds the pager and indicator by id.
     */
    public final void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4600242)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4600242);
        } else {
            setBackgroundColor(getResources().getColor(R.color.xmui_smiley_pannel_bg));
            LayoutInflater.from(getContext())
                    .inflate(R.layout.xmui_smileys_layout, this, true);

            indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            pager = (ViewPager) findViewById(R.id.pager);
        }
    }

    /**
     * Needs currentGroup and its resources to be non-null.
     */
    public final void setupPages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 965653)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 965653);
        } else {
            List<String> all = Arrays.asList(currentGroup.resources.getTitles());
            List<List<String>> pages = new ArrayList<List<String>>();
            int allCount = all.size();
            int numPerPage = getCountPerPage();
            int page = 0;
            int start = 0;
            // The do-while always adds at least one page, so a group with no titles still gets one
            // empty page. Example: 50 titles at 20 per page give [0,20), [20,40), [40,50), as
            // start moves 20, 40, then 60 and stops.
            do {
                pages.add(all.subList(start, Math.min(start + numPerPage, allCount)));
                start = ++page * numPerPage;
            } while (start < allCount);

            pager.setPageMargin(
                    getResources().getDimensionPixelSize(R.dimen.xmui_smileys_page_margin));
            // A new adapter on every call, so the old pages are dropped and paging restarts for
            // the new group.
            pager.setAdapter(new SmileyPagerAdapter(pages));
            indicator.setViewPager(pager);
        }
    }

    /**
     * Holds the sliced title lists; the page view itself is the key object, which is why
     * isViewFromObject compares identity.
     */
    public class SmileyPagerAdapter extends PagerAdapter {


        public static ChangeQuickRedirect changeQuickRedirect;
        public List<List<String>> pages;

        public SmileyPagerAdapter(List<List<String>> pages) {
            if (PatchProxy.isSupport(new Object[]{SmileyPanelView.this, pages}, this, changeQuickRedirect, 9086187)) {
                PatchProxy.accessDispatch(new Object[]{SmileyPanelView.this, pages}, this, changeQuickRedirect, 9086187);
            } else {
                this.pages = pages;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 3971091)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 3971091);
            } else {
                // Removes the same RecyclerView that instantiateItem added and returned.
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14367810)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14367810);
            } else {
                return pages.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            boolean result;
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 11430039)) {
                result = (boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 11430039);
            } else {
                result = view == object;
            }
            return result;
        }

        @Override
        public View instantiateItem(final ViewGroup container, final int position) {
            View layout;
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 6049201)) {
                layout = (View) PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 6049201);
            } else {
                // 定义适配器
                SmileyAdapter adapter = new SmileyAdapter(
                        pages.get(position),
                        getCurrentGroup(SmileyPanelView.this),
                        checkDeleteKey(SmileyPanelView.this));

                // The grid uses getCountPerLine, the same column count setupPages used to size the
                // page slice.
                RecyclerView recyclerView = (RecyclerView) View.inflate(container.getContext(), R.layout.xmui_smiley_grid, null);

                recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), getCountPerLineOf(SmileyPanelView.this)));
                recyclerView.setAdapter(adapter);

                // An empty smiley text marks a delete tap; any other text is a title to span with
                // the parser, which exists because pages are built only after setSmileyParser.
                adapter.setOnSmileyClickListener(new BigSmileyPanel.SmileyClickListener() {
                    @Override
                    public void onSmileyClick(String smileyText, PanelMenuItem group) {
                        if ("".equals(smileyText)) { // 删除表情
                            if (null != inputEditText) {
                                // Sends a DEL key-down so the EditText's own key handling does the
                                // backspace instead of this code editing the text.
                                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_DEL);
                                inputEditText.dispatchKeyEvent(event);
                            }
                            // The listener is told in both branches, whether or not an EditText is
                            // bound.
                            if (null != listener) {
                                listener.deleteSmiley();
                            }

                        } else { // 添加表情
                            // 解析表情
                            CharSequence spanSmileys = getSmileyParserOf(SmileyPanelView.this)
                                    .spanSmileys(smileyText);

                            if (null != inputEditText) { // 如果有输入框就直接插入
                                int selectionStart = inputEditText.getSelectionStart();
                                int selectionEnd = inputEditText.getSelectionEnd();
                                Editable edittable = inputEditText.getText();
                                // min and max put a reversed selection in order; example: anchor 5
                                // and cursor 2 replace 2..5, and a collapsed cursor at 4 inserts
                                // at 4.
                                edittable.replace(Math.min(selectionStart, selectionEnd),
                                        Math.max(selectionStart, selectionEnd), spanSmileys, 0,
                                        spanSmileys.length());
                            }

                            // 通知表情选择回调
                            if (null != listener) {
                                // The listener receives the spanned text, not the raw title.
                                listener.insertSmiley(spanSmileys);
                            }

                        }
                    }
                });

                // 设置表情的长按响应
                adapter.setOnSmileyLongClickListener(new BigSmileyPanel.SmileyLongClickListener() {
                    @Override
                    public boolean onSmileyLongClick(String smileyText, PanelMenuItem group) {
                        // Returning false reports every long click as not handled.
                        return false;
                    }
                });

                // The grid fills the pager's width and wraps its height.
                container.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layout = recyclerView;
            }

            return layout;
        }

    }

    /**
     * 绑定文本输入框
     *
     * @param inputEditText 输入框
     */
    public void setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
    }

    /**
     * 设置表情选中/删除回调
     *
     * @param listener 表情选中/删除监听
     */
    public void setOnSmileySelectListener(SmileyActionListener listener) {
        this.listener = listener;
    }

    /**
     * The parser must be non-null; storing it, taking its group and then rebuilding pages in that
     * order means a second call switches the panel to the new group.
     */
    public void setSmileyParser(SmileySpanner smileyParser) {
        if (PatchProxy.isSupport(new Object[]{smileyParser}, this, changeQuickRedirect, 6555516)) {
            PatchProxy.accessDispatch(new Object[]{smileyParser}, this, changeQuickRedirect, 6555516);
        } else {
            this.smileyParser = smileyParser;
            currentGroup = smileyParser.getGroup();
            setupPages();
        }
    }

    /**
     * A missing style or a value of zero or less gives 3 lines.
     */
    private int getLinesPerPage() {
        if (style != null && style.linesPerPage > 0) {
            return style.linesPerPage;
        } else {
            return 3;
        }
    }

    /**
     * With no style set the delete key counts as enabled.
     */
    public final boolean hasDeleteKey() {
        return style == null || style.deleteKeyEnabled;
    }


    private int getCountPerPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4565561)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4565561);
        } else {
            // Example with no style: 3 lines times 7 columns is 21, minus 1 for the delete key is
            // 20; on a display wider than 720 pixels 3 times 8 minus 1 is 23.
            int basic = getLinesPerPage() * getCountPerLine();
            return hasDeleteKey() ? basic - 1 : basic;
        }
    }

    /**
     * Slicing reads the style only in setupPages, while grid columns are read whenever a page is
     * built, so set it before setSmileyParser to keep the two in step.
     */
    public void setSmileysStyle(SmileyStyle style) {
        this.style = style;
    }

    private int getCountPerLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7389126)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7389126);
        } else {
            if (style != null && style.countPerLine > 0) {
                return style.countPerLine;
            } else {
                // Uses the display width in pixels, not this view's width; exactly 720 still gives
                // 7 columns.
                if (getResources().getDisplayMetrics().widthPixels > 720) {
                    return 8;
                } else {
                    return 7;
                }
            }
        }
    }

    /**
     * Static accessors through which the inner adapter and listeners read this view's state.
     */
    public static boolean checkDeleteKey(SmileyPanelView that) {
        return that.hasDeleteKey();
    }

    public static int getCountPerLineOf(SmileyPanelView that) {
        return that.getCountPerLine();
    }

    public static EditText getInputEditTextOf(SmileyPanelView that) {
        return that.inputEditText;
    }

    public static SmileyActionListener getListenerOf(SmileyPanelView that) {
        return that.listener;
    }

    public static SmileySpanner getSmileyParserOf(SmileyPanelView that) {
        return that.smileyParser;
    }

    public static PanelMenuItem getCurrentGroup(SmileyPanelView that) {
        return that.currentGroup;
    }
}
