// Stand-in for the route module's transit step list.
package com.meituan.sankuai.map.unity.lib.modules.route.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusLineEta;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RealTimeInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataHolder;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.LineNameUtils;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The steps of the transit plan picked on the transit screen, one row each: where it starts, each
 * walk (its distance) and each ride (the line in its colour, where to get on and off, how many
 * stops, and the line's next vehicles at the station boarded, from the screen's last live arrivals),
 * and where it ends.
 */
public class TransitDetailAdapter extends RecyclerView.Adapter<TransitDetailAdapter.RowHolder> {
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView view) {
            super(view);
        }
    }

    static class Row {
        final String text;
        final int color;

        Row(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    public final Context context;
    public final List<Row> rows = new ArrayList<>();
    public String startName;
    public String endName;
    public FrontAndCommentsResult frontInfo;
    public String pageInfoKey;
    public String mapSource;

    public TransitDetailAdapter(Context context) {
        this.context = context;
    }

    public void setStartEndName(String startName, String endName) {
        this.startName = startName;
        this.endName = endName;
    }

    public void setFrontInfo(FrontAndCommentsResult frontInfo, String pageInfoKey, String mapSource) {
        this.frontInfo = frontInfo;
        this.pageInfoKey = pageInfoKey;
        this.mapSource = mapSource;
    }

    public void setData(Transit transit, List<TransitSegment> segments, HashMap<String, SubwayColorModel> subwayColors) {
        rows.clear();
        rows.add(new Row(startName == null ? "起点" : startName, 0xFF292929));
        if (segments != null) {
            for (TransitSegment segment : segments) {
                if (segment == null) {
                    continue;
                }
                if (segment.getMode() == 0 && segment.getWalkingRoute() != null) {
                    rows.add(new Row("步行" + DistanceFormatter.formatDistance(segment.getWalkingRoute().getDistance()), 0xFF858687));
                } else if (segment.getMode() == 1 && segment.getTransitRoute() != null && segment.getTransitRoute().getTransitLines() != null
                        && !segment.getTransitRoute().getTransitLines().isEmpty() && segment.getTransitRoute().getTransitLines().get(0) != null) {
                    TransitLine line = segment.getTransitRoute().getTransitLines().get(0);
                    Station on = line.getStationStart();
                    Station off = line.getStationEnd();
                    String text = LineNameUtils.format(line.getTitle()) + "  " + (on == null ? "" : on.getName()) + " → " + (off == null ? "" : off.getName())
                            + (line.getStationCount() > 0 ? "  " + line.getStationCount() + "站" : "") + arrivals(line, on);
                    int color = line.getVehicle() == 1 ? SubwayColorUtils.getLineColor(line.getTitle(), on == null ? null : on.getLocation(), subwayColors) : 0xFF3399FF;
                    rows.add(new Row(text, color));
                }
            }
        }
        rows.add(new Row(endName == null ? "终点" : endName, 0xFF292929));
        notifyDataSetChanged();
    }

    /** The line's next vehicles at the station boarded ("\n3分钟后到站 · 13分钟后到站"), or "" when none is known. */
    static String arrivals(TransitLine line, Station on) {
        Object held = RouteDataHolder.getInstance().get("bus_eta_detail");
        TransitEtaResult eta = held instanceof TransitEtaResult ? (TransitEtaResult) held : null;
        if (eta == null || eta.getLineList() == null || (eta.getEtaStatus() != null && eta.getEtaStatus() == 1) || on == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (BusLineEta lineEta : eta.getLineList()) {
            if (lineEta != null && lineEta.getMapRealTimeInfoList() != null && String.valueOf(line.getTitle()).equals(lineEta.lineName)
                    && String.valueOf(on.getName()).equals(lineEta.stationName)) {
                for (RealTimeInfo vehicle : lineEta.getMapRealTimeInfoList()) {
                    text.append(text.length() == 0 ? "\n" : " · ").append(vehicle.arriveTime < 60 ? "即将到站" : vehicle.arriveTime / 60 + "分钟后到站");
                }
            }
        }
        return text.toString();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(15f);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(rows.get(position).text);
        view.setTextColor(rows.get(position).color);
    }
}
