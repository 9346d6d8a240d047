/*
 * Binds CalendarDay entries to square grid cells. Each position becomes a key through dateKeys,
 * and the key becomes a day through the items map; both come from CalendarAdapter. getView resets
 * a recycled cell to defaults, then applies rules in a fixed order: visibility, festival, work day
 * or weekend, today, selection state, then disabled. Later steps overwrite the text, colors and
 * backgrounds set by earlier ones. Every themed color and background goes through
 * CalendarThemeUtils with the theme string.
 */
package com.meituan.android.phoenix.common.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.meituan.android.phoenix.common.ColorIds;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.ShapeDrawableIds;
import com.meituan.android.phoenix.view.calendar.CalendarAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.TreeMap;

public class CalendarGridAdapter extends CalendarAdapter<CalendarDay> {
    /**
     * Shared static hook for this class's PatchProxy checks. When isSupport is true, the call goes
     * to accessDispatch and the code after the check does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed unchanged to CalendarThemeUtils. Only "hotel", ignoring case, alters any color or
     * background; null gives the default look.
     */
    public String theme;
    //dayWidth默认为0
    public int dayWidth = 0;

    /**
     * Java runs super first, so CalendarAdapter receives the items before the PatchProxy check.
     * theme and dayWidth are assigned only when the normal body runs.
     */
    public CalendarGridAdapter(Context context, TreeMap<String, CalendarDay> items, String theme) {
        super(context, items);
        if (PatchProxy.isSupport(new Object[]{context, items, theme}, this, changeQuickRedirect, 4506817)) {
            PatchProxy.accessDispatch(new Object[]{context, items, theme}, this, changeQuickRedirect, 4506817);
            return;
        }
        this.theme = theme;
        // A seventh of the display width, rounded down. For example, 1080 px gives 154 px, and the
        // 2 px remainder stays unused.
        dayWidth = context.getResources().getDisplayMetrics().widthPixels / 7;
    }


    /**
     * The count comes from the items map, but getView indexes dateKeys by position. dateKeys
     * therefore needs a key for every index below this count.
     */
    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11780964)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11780964);
        }
        return items.size();
    }

    /**
     * Returns the boxed position, not the CalendarDay. To get the day, map the position through
     * getDateKeys.
     */
    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 6948625)) {
            return PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 6948625);
        }
        return position;
    }

    /**
     * The position doubles as the id, so ids stay tied to a day only while the key order is
     * unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Suppresses the deprecation warning for Resources.getColor(int), which the selection-state
     * branches use.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 1163033)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 1163033);
        }
        ViewHolder viewHolder;
        // A fresh cell gets its two TextViews cached in a ViewHolder on the tag; a recycled cell
        // reuses that holder. findViewById therefore runs once per inflated view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent drops the root layout params. That is why new
            // AbsListView.LayoutParams are set at the end of every bind.
            convertView = LayoutInflater.from(context).inflate(Layout2.phx_griditem_calendar_item, null);
            viewHolder.dayNumView = (TextView) convertView.findViewById(ResourceIds.tv_day_num);
            viewHolder.tipView = (TextView) convertView.findViewById(ResourceIds.tv_selected_tip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell still carries the previous day's clickability, background, colors and
        // visibility, so each property a later rule may change is reset first. A non-clickable
        // cell leaves taps to the grid's item click handling.
        convertView.setClickable(false);
        convertView.setBackgroundResource(ColorIds.white);
        viewHolder.dayNumView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, ColorIds.phx_black_333333));
        viewHolder.tipView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, ColorIds.phx_black_333333));

        //初始化
        convertView.setVisibility(View.VISIBLE);
        viewHolder.dayNumView.setVisibility(View.VISIBLE);
        viewHolder.tipView.setVisibility(View.GONE);
        //绘制正常的日期
        viewHolder.dayNumView.setTextSize(13);
        viewHolder.tipView.setTextSize(10);
        viewHolder.dayNumView.setTypeface(null, Typeface.BOLD);
        // Every key in dateKeys must be present in items. A missing key yields null, and the next
        // line throws NullPointerException.
        CalendarDay day = items.get(dateKeys.get(position));
        viewHolder.dayNumView.setText(day.getDayText());
        // INVISIBLE rather than GONE keeps the cell's slot in the grid. Making the cell clickable
        // means the cell itself takes the tap.
        if (!day.isVisibleDay()) {
            convertView.setVisibility(View.INVISIBLE);
            convertView.setClickable(true);
        }
        //绘制节日
        if (day.isFestival()) {
            // Types 1 and 2 both take the themed phx_yellow_FF9B0F color. Any other type keeps the
            // default text color but still shows the tip below.
            if (day.getFestivalType() == 1) {
                viewHolder.tipView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FF9B0F, theme)));
                viewHolder.dayNumView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FF9B0F, theme)));
            } else if (day.getFestivalType() == 2) {
                viewHolder.tipView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FF9B0F, theme)));
                viewHolder.dayNumView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FF9B0F, theme)));
            }
            // for 周末分班
            viewHolder.dayNumView.setTextSize(13);
            viewHolder.tipView.setTextSize(10);
            viewHolder.tipView.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty is true for both null and "", and either case falls back to the
            // fixed "休" tip.
            if (!TextUtils.isEmpty(day.getFestivalText())) {
                viewHolder.tipView.setText(day.getFestivalText());
            } else {
                viewHolder.tipView.setText("休");
            }
        } else {
            viewHolder.tipView.setVisibility(View.GONE);
        }
        //绘制分班 for 周末分班
        if (day.isWorkDay()) {
            viewHolder.tipView.setText("班");
            viewHolder.tipView.setVisibility(View.VISIBLE);
        } else if (day.isWeekend()) {
            viewHolder.tipView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FF9B0F, theme)));
            viewHolder.dayNumView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FF9B0F, theme)));
        }
        //绘制今天
        if (day.isToday()) {
            viewHolder.dayNumView.setTextSize(13);
            viewHolder.tipView.setTextSize(10);
            viewHolder.tipView.setText("今天");
            viewHolder.tipView.setVisibility(View.VISIBLE);
        }
        //绘制入住时间
        if (day.getState() == CalendarDay.DayState.START) {
            convertView.setBackgroundResource(CalendarThemeUtils.hotelBackground(ShapeDrawableIds.phx_shape_calendar_grid_item_selected_left, theme));
            // hotelTextColor is applied twice, with the same result as once. For hotel,
            // phx_black_4e4e4e becomes phx_white_ffffff, which has no mapping and passes through;
            // other themes keep phx_black_4e4e4e.
            viewHolder.tipView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme), theme)));
            viewHolder.dayNumView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme), theme)));
            viewHolder.tipView.setText(day.getStartTip());
            viewHolder.tipView.setVisibility(View.VISIBLE);
            //绘制文字
            viewHolder.dayNumView.setTextSize(13);
            viewHolder.tipView.setTextSize(10);
            if (day.isToday()) {
                // On today, the day number reads "今天" while the tip shows the start tip.
                viewHolder.dayNumView.setText("今天");
            }
        }
        //绘制选中的时间
        if (day.getState() == CalendarDay.DayState.SELECTED) {
            convertView.setBackgroundResource(CalendarThemeUtils.hotelBackground(ShapeDrawableIds.phx_shape_calendar_grid_item_selected, theme));
            viewHolder.tipView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme)));
            viewHolder.dayNumView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme)));
            // SELECTED shows the start tip as well, not a separate one.
            viewHolder.tipView.setText(day.getStartTip());
            viewHolder.tipView.setVisibility(View.VISIBLE);
            //绘制文字
            viewHolder.dayNumView.setTextSize(13);
            viewHolder.tipView.setTextSize(10);
            if (day.isToday()) {
                viewHolder.dayNumView.setText("今天");
            }
        }
        //绘制离店时间
        if (day.getState() == CalendarDay.DayState.END) {
            convertView.setBackgroundResource(CalendarThemeUtils.hotelBackground(ShapeDrawableIds.phx_shape_calendar_grid_item_selected_right, theme));
            viewHolder.tipView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme)));
            viewHolder.dayNumView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme)));
            viewHolder.tipView.setText(day.getEndTip());
            viewHolder.tipView.setVisibility(View.VISIBLE);
            //绘制文字
            viewHolder.dayNumView.setTextSize(13);
            viewHolder.tipView.setTextSize(10);
            if (day.isToday()) {
                viewHolder.dayNumView.setText("今天");
            }
        }
        //绘制中间时间
        if (day.getState() == CalendarDay.DayState.CENTER) {
            // CENTER restyles only the background and colors. The tip keeps the text and
            // visibility left by earlier steps.
            convertView.setBackgroundResource(CalendarThemeUtils.hotelBackground(ShapeDrawableIds.phx_shape_calendar_grid_item_selected_center, theme));
            viewHolder.tipView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme)));
            viewHolder.dayNumView.setTextColor(context.getResources().getColor(CalendarThemeUtils.hotelTextColor(ColorIds.phx_black_4e4e4e, theme)));
            //绘制文字
            viewHolder.dayNumView.setTextSize(13);
            viewHolder.tipView.setTextSize(10);
        }
        // Forces the cell visible even for a day that is not a visible day, and hides both texts
        // so only the background shows.
        if (day.getState() == CalendarDay.DayState.CENTER_NO_TEXT) {
            convertView.setVisibility(View.VISIBLE);
            viewHolder.dayNumView.setVisibility(View.GONE);
            viewHolder.tipView.setVisibility(View.GONE);
            convertView.setBackgroundResource(CalendarThemeUtils.hotelBackground(ShapeDrawableIds.phx_shape_calendar_grid_item_selected_center_not_text, theme));
        }
        //不可点击  for 周末分班
        if (day.getState() == CalendarDay.DayState.DISABLE) {
            // A festival, or a weekend that is not a work day, is drawn in the themed
            // phx_yellow_FFD293; other disabled days are grey. For example, a weekend day marked
            // as a work day turns grey.
            if (day.isFestival() || (!day.isWorkDay() && day.isWeekend())) {
                viewHolder.tipView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FFD293, theme)));
                viewHolder.dayNumView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, CalendarThemeUtils.hotelTextColor(ColorIds.phx_yellow_FFD293, theme)));
            } else {
                viewHolder.tipView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, ColorIds.phx_light_gray_cccccc));
                viewHolder.dayNumView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, ColorIds.phx_light_gray_cccccc));
            }
            // Clickable, so a tap on a disabled day is taken by the cell and does not reach the
            // grid's item click handling.
            convertView.setClickable(true);
        }
        // Sets a square of dayWidth per side on every bind, since the inflated view got no layout
        // params from a parent.
        convertView.setLayoutParams(new AbsListView.LayoutParams(dayWidth, dayWidth));
        return convertView;
    }

    /**
     * Returns the inherited list itself, so changes made through it affect what getView reads.
     */
    @Override
    public List<String> getDateKeys() {
        return dateKeys;
    }

    /**
     * Holds the two TextViews found once per inflated cell and stored in its tag.
     */
    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView dayNumView;
        public TextView tipView;
    }
}
