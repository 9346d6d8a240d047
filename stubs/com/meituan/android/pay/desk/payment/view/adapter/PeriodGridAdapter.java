package com.meituan.android.pay.desk.payment.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.bean.installment.Period;

import java.util.ArrayList;
import java.util.List;

// Stands in for the payment SDK's grid of installment periods: each cell shows a period's title
// and content, the selected one highlighted.
public class PeriodGridAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<Period> periods = new ArrayList<>();
    protected boolean enabled = true;

    public PeriodGridAdapter(Context context) {
        this.context = context;
    }

    public void setPeriods(List<Period> list, boolean enabled) {
        periods.clear();
        if (list != null) {
            periods.addAll(list);
        }
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void refresh(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return periods.size();
    }

    @Override
    public Period getItem(int position) {
        return periods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Period period = periods.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(period.getTitle() + (period.getContent() == null ? "" : "\n" + period.getContent()));
        cell.setTextColor(!enabled ? 0xFFBBBBBB : period.isSelected() ? 0xFFFF6633 : Color.BLACK);
        cell.setEnabled(enabled);
        return cell;
    }
}
