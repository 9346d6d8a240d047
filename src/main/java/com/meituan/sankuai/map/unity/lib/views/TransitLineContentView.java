/*
 * Renders one row of a transit route plan: a start or end title row, a walking leg with its
 * distance, or a ride leg with line names, line colour, station count, an expandable stop list and
 * live bus arrivals. The constructor inflates the layout and binds the child views once. Callers
 * then use initTitle for an endpoint row or initView for a segment. For a ride leg, initView goes
 * through initTransitContent, which chooses between a line-state message and bus ETA read from
 * RouteDataCache. It also sets click listeners that flip the segment's expand flag and rebuild the
 * stop list through addStationItem, so the open or closed state lives on the TransitSegment, not
 * the view.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes;
import com.meituan.sankuai.map.unity.lib.StringRes;
import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusLineEta;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RealTimeInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataCache;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsUtils;
import com.meituan.sankuai.map.unity.lib.utils.BusEtaUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.LineNameFormatter;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.TransitStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Child views are public fields, all assigned in the constructor, so code holding a row can reach
 * them directly.
 */
@Keep
public class TransitLineContentView extends ConstraintLayout {
    /**
     * Each method first passes this field and a per-method numeric id to PatchProxy.isSupport;
     * when that returns true, the arguments go to accessDispatch and the method's own body does
     * not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public StreamerView mStreamerView;
    public TextView startPoint;
    public TextView endPoint;
    public ImageView transforView;
    public TextView walkDistance;
    public TextView startStation;
    public TextView endStation;
    public RoundCornerTextView transitFirstLine;
    public TextView transitOtherLine;
    public TextView totalStations;
    public ImageView stationIcon;
    public TextView transitLineState;
    public LinearLayout mStationListContainer;
    public LinearLayout mBusETAContainer;
    public ImageView mRightArrow;

    /**
     * Plan the row belongs to, set by initView. updateBusInfo sets its isReport flag so the ETA
     * view event is sent once per plan; while it is null the report is skipped.
     */
    public Transit mTransit;

    public TransitLineContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 12468576)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 12468576);
            return;
        }
        // Inflating with this as root attaches the layout's views to this ConstraintLayout, so the
        // findViewById calls below search inside it; the casts assume the layout ids match these
        // view types.
        ViewGroup.inflate(getContext(), LayoutRes.item_transit_line_content, this);
        walkDistance = (TextView) findViewById(IdRes.walk_distance);
        startStation = (TextView) findViewById(IdRes.start_station);
        endStation = (TextView) findViewById(IdRes.end_station);
        transitFirstLine = (RoundCornerTextView) findViewById(IdRes.transit_first_line);
        transitOtherLine = (TextView) findViewById(IdRes.transit_other_line);
        mStreamerView = (StreamerView) findViewById(IdRes.stream_view);
        startPoint = (TextView) findViewById(IdRes.start_point_txt);
        endPoint = (TextView) findViewById(IdRes.end_point_txt);
        transforView = (ImageView) findViewById(IdRes.transportation_icon);
        totalStations = (TextView) findViewById(IdRes.total_station);
        stationIcon = (ImageView) findViewById(IdRes.station_icon);
        transitLineState = (TextView) findViewById(IdRes.transit_line_state);
        mStationListContainer = (LinearLayout) findViewById(IdRes.station_list_container);
        mBusETAContainer = (LinearLayout) findViewById(IdRes.bus_eta_container);
        mRightArrow = (ImageView) findViewById(IdRes.bus_eta_arrow);
        // Caps the station label at screen width minus 31dp in pixels. For example, on a 1080 px
        // screen at density 3 that is 1080 - 93 = 987 px.
        totalStations.setMaxWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 31.0f));
    }

    /**
     * Draws the station header and stop list for the segment's current expand flag, which is why
     * the click listeners call it right after flipping that flag. stationCount and
     * firstStationName come from initTransitContent and fill the station_info string.
     */
    private void addStationItem(final TransitSegment transitSegment, final int stationCount, final String firstStationName) {
        if (PatchProxy.isSupport(new Object[]{transitSegment, new Integer(stationCount), firstStationName}, this, changeQuickRedirect, 10663992)) {
            PatchProxy.accessDispatch(new Object[]{transitSegment, new Integer(stationCount), firstStationName}, this, changeQuickRedirect, 10663992);
            return;
        }
        // The state is read from the segment, so it survives redraws and view reuse.
        boolean collapsed = !transitSegment.expand;
        String string = getResources().getString(StringRes.station_info, stationCount + "", firstStationName);
        totalStations.setText(string);
        // The arrow points down while collapsed and up while expanded.
        stationIcon.setImageResource(collapsed ? DrawableRes.unity_arrow_down : DrawableRes.unity_arrow_up);
        if (collapsed) {
            // Collapsing removes the added StationItemViews as well as hiding the container, so
            // the next expand builds them fresh.
            mStationListContainer.removeAllViews();
            mStationListContainer.setVisibility(View.GONE);
            return;
        }
        // Old rows are removed before new ones are added, so toggling repeatedly never duplicates
        // stops.
        mStationListContainer.removeAllViews();
        List<String> arrayList = new ArrayList<>();
        // Names come only from the first transit line. If any link in this chain is null or its
        // station list is empty, the list stays empty and the container is shown with no rows.
        if (transitSegment.getTransitRoute() != null && transitSegment.getTransitRoute().getTransitLines() != null && transitSegment.getTransitRoute().getTransitLines().size() > 0 && transitSegment.getTransitRoute().getTransitLines().get(0) != null && ((TransitLine) transitSegment.getTransitRoute().getTransitLines().get(0)).getStations() != null && ((TransitLine) transitSegment.getTransitRoute().getTransitLines().get(0)).getStations().size() > 0) {
            for (Station station : ((TransitLine) transitSegment.getTransitRoute().getTransitLines().get(0)).getStations()) {
                // Null stations are skipped here, and null or empty names in the next loop, so
                // those stops get no row.
                if (station != null) {
                    arrayList.add(station.getName());
                }
            }
        }
        for (String stationName : arrayList) {
            if (!TextUtils.isEmpty(stationName)) {
                StationItemView stationItemView = new StationItemView(getContext());
                stationItemView.setData(stationName);
                mStationListContainer.addView(stationItemView);
            }
        }
        mStationListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the ride card from the segment's first transit line and lists the other lines as
     * alternatives. Precondition: the segment has a non-empty line list whose first entry is
     * non-null, as initView checks before calling. The first line's start and end stations are
     * read without checks.
     */
    private void initTransitContent(final TransitSegment transitSegment, final HashMap<String, SubwayColorModel> hashMap) {
        if (PatchProxy.isSupport(new Object[]{transitSegment, hashMap}, this, changeQuickRedirect, 16759667)) {
            PatchProxy.accessDispatch(new Object[]{transitSegment, hashMap}, this, changeQuickRedirect, 16759667);
            return;
        }
        List<TransitLine> transitLines = transitSegment.getTransitRoute().getTransitLines();
        startStation.setText(transitLines.get(0).getStationStart().getName());
        endStation.setText(transitLines.get(0).getStationEnd().getName());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < transitLines.size(); i++) {
            if (i == 0) {
                transitFirstLine.setText(LineNameFormatter.format(((TransitLine) transitLines.get(i)).getTitle()));
                // The colour is looked up from the line title, the start station's location and
                // the colour map. It is used for the subway tint and for the first-line label.
                String lineColor = SubwayColorUtils.getLineColor(((TransitLine) transitLines.get(i)).getTitle(), ((TransitLine) transitLines.get(i)).getStationStart().getLocation(), hashMap);
                // Vehicle 1 gets the subway icon tinted with the line colour and a solid streamer
                // in that colour. Any other value gets the bus icon, with its filter cleared
                // because the view may be reused, and a gradient streamer.
                if (transitLines.get(0).getVehicle() == 1) {
                    transforView.setImageResource(DrawableRes.unity_transportation_subway);
                    try {
                        // Color.parseColor throws for a string it cannot parse; the catch then
                        // gives the streamer and label the fixed fallback colour instead.
                        transforView.setColorFilter(Color.parseColor(lineColor));
                        mStreamerView.setGradient(false);
                        mStreamerView.setColor(lineColor);
                        transitFirstLine.setColor(lineColor);
                    } catch (Exception ignored) {
                        mStreamerView.setColor("#FF0A70F5");
                        transitFirstLine.setColor("#FF0A70F5");
                    }
                } else {
                    transforView.clearColorFilter();
                    transforView.setImageResource(DrawableRes.unity_transportation_bus);
                    try {
                        mStreamerView.setGradient(true);
                        transitFirstLine.setColor(lineColor);
                    } catch (Exception ignored) {
                        mStreamerView.setColor("#FF0A70F5");
                        transitFirstLine.setColor("#FF0A70F5");
                    }
                }
                // A status other than "0" shows the segment's line state instead of bus ETA
                if (!"0".equals(TransitStateUtils.getSegmentStatus(getContext(), transitSegment))) {
                    showLineState(true, TransitStateUtils.getSegmentStateText(getContext(), transitSegment));
                    showBusEta(false);
                } else {
                    // ETA data is read from the shared RouteDataCache under the bus_eta_detail
                    // key. It may be absent, which updateBusInfo handles by hiding both ETA and
                    // state.
                    TransitEtaResult etaResult = (TransitEtaResult) RouteDataCache.getInstance().get("bus_eta_detail");
                    updateBusInfo(transitSegment, (TransitLine) transitLines.get(i), etaResult);
                }
            } else {
                // Each line after the first is appended to one string: the other label once before
                // the second line, then names separated by slashes, with none after the last. For
                // lines A, B and C, the first label shows A and this text becomes the other label
                // followed by B/C.
                if (i == 1) {
                    sb.append(getResources().getString(StringRes.other));
                }
                sb.append(LineNameFormatter.format(((TransitLine) transitLines.get(i)).getTitle()));
                if (i != transitLines.size() - 1) {
                    sb.append("/");
                }
            }
        }
        // With a single line the builder stays empty, so any earlier alternative text is cleared.
        transitOtherLine.setText(sb.toString().trim());
        // The shown count includes the boarding stop, so it is the line's count plus one. A count
        // of 0 with an end station becomes 1, named after that end station. With no usable station
        // list the name is empty. Otherwise the first listed station names it; for example, count
        // 4 with stations gives 5 and the first station's name.
        int stationCount;
        String name;
        if (transitLines.get(0) != null && transitLines.get(0).getStationCount() == 0 && transitLines.get(0).getStationEnd() != null) {
            stationCount = 1;
            name = transitLines.get(0).getStationEnd().getName();
        } else if (transitLines.get(0) == null || transitLines.get(0).getStations() == null || transitLines.get(0).getStations().size() <= 0 || transitLines.get(0).getStations().get(0) == null) {
            if (transitLines.get(0) != null) {
                stationCount = 1 + transitLines.get(0).getStationCount();
            } else {
                stationCount = 0;
            }
            name = "";
        } else {
            stationCount = transitLines.get(0).getStationCount() + 1;
            name = ((Station) transitLines.get(0).getStations().get(0)).getName();
        }
        // With a name the label uses station_info, with only a count it uses station_cont, and a
        // count of 0 hides it.
        if (stationCount > 0 && !TextUtils.isEmpty(name)) {
            totalStations.setVisibility(View.VISIBLE);
            totalStations.setText(getResources().getString(StringRes.station_info, stationCount + "", name));
        } else if (stationCount > 0) {
            totalStations.setVisibility(View.VISIBLE);
            totalStations.setText(getResources().getString(StringRes.station_cont, stationCount + ""));
        } else {
            totalStations.setVisibility(View.GONE);
        }
        // Icon and list start hidden, so a reused view does not keep an earlier segment's expanded
        // state; addStationItem reopens the list when this segment's flag is set.
        stationIcon.setVisibility(View.GONE);
        mStationListContainer.setVisibility(View.GONE);
        // Expanding is offered only for more than one stop with a known first station name.
        // Otherwise any old listeners are cleared, so taps do nothing.
        if (stationCount <= 1 || TextUtils.isEmpty(name)) {
            totalStations.setOnClickListener(null);
            stationIcon.setOnClickListener(null);
        } else {
            stationIcon.setVisibility(View.VISIBLE);
            stationIcon.setImageResource(DrawableRes.unity_arrow_down);
            if (transitSegment.expand) {
                addStationItem(transitSegment, stationCount, name);
            }
            // Copies into final locals so the anonymous listeners can capture the values computed
            // in the branches above.
            final int iconCount = stationCount;
            final String iconName = name;
            // The arrow and the label both flip the same flag and redraw, so either one toggles
            // the list.
            stationIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    transitSegment.expand = !transitSegment.expand;
                    TransitLineContentView.this.addStationItem(transitSegment, iconCount, iconName);
                }
            });
            final int labelCount = stationCount;
            final String labelName = name;
            totalStations.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    transitSegment.expand = !transitSegment.expand;
                    TransitLineContentView.this.addStationItem(transitSegment, labelCount, labelName);
                }
            });
        }
        final int listCount = stationCount;
        final String listName = name;
        // Tapping the open list redraws it without changing the flag, so it stays in the same
        // state.
        mStationListContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                TransitLineContentView.this.addStationItem(transitSegment, listCount, listName);
            }
        });
    }

    /**
     * Shows or hides the ETA block together with its arrow, keeping the two in step.
     */
    private void showBusEta(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, 12609325)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, 12609325);
            return;
        }
        mBusETAContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mRightArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showLineState(boolean show, String state) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : 0), state}, this, changeQuickRedirect, 15194653)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : 0), state}, this, changeQuickRedirect, 15194653);
            return;
        }
        // A null text hides the label even when show is true, so callers can pass whatever state
        // text they received.
        if (!show || state == null) {
            transitLineState.setVisibility(View.GONE);
        } else {
            transitLineState.setVisibility(View.VISIBLE);
            transitLineState.setText(state);
        }
    }

    /**
     * Fills at most two arrival slots from the first two real-time entries. Both slots and icons
     * are reset first, so a reused view shows no stale arrival. Each slot, and the ETA block,
     * becomes visible only when its arrival text is non-empty.
     */
    private void updateEtaItem(BusLineEta etaLine) {
        if (PatchProxy.isSupport(new Object[]{etaLine}, this, changeQuickRedirect, 13694317)) {
            PatchProxy.accessDispatch(new Object[]{etaLine}, this, changeQuickRedirect, 13694317);
            return;
        }
        View firstContainer = findViewById(IdRes.bus_eta_container1);
        View secondContainer = findViewById(IdRes.bus_eta_container2);
        TextView textView = (TextView) findViewById(IdRes.bus_eta_message);
        ImageView imageView = (ImageView) findViewById(IdRes.bus_eta_icon);
        TextView textView2 = (TextView) findViewById(IdRes.bus_eta_message2);
        ImageView imageView2 = (ImageView) findViewById(IdRes.bus_eta_icon2);
        imageView.setImageBitmap(null);
        imageView2.setImageBitmap(null);
        firstContainer.setVisibility(View.GONE);
        secondContainer.setVisibility(View.GONE);
        List<RealTimeInfo> mapRealTimeInfoList = etaLine.getMapRealTimeInfoList();
        if (mapRealTimeInfoList.size() > 0) {
            BusEtaUtils.Companion companion = BusEtaUtils.Companion;
            String arrivalText = companion.getArrivalText(getContext(), etaLine, 0);
            int arrivalColor = companion.getArrivalColor(getContext(), etaLine, 0);
            if (!TextUtils.isEmpty(arrivalText)) {
                showBusEta(true);
                firstContainer.setVisibility(View.VISIBLE);
                textView.setText(arrivalText);
                textView.setTextColor(arrivalColor);
                // Arrive type 60 gets the static warning icon; any other type gets the broadcast
                // animation tinted with the arrival colour.
                if (mapRealTimeInfoList.get(0).getArriveType().intValue() == 60) {
                    imageView.setImageResource(DrawableRes.unity_warning_icon_transit);
                } else {
                    imageView.setImageResource(DrawableRes.unity_transit_broadcast);
                    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    // mutate gives this ImageView its own drawable state, so the tint does not
                    // spread to other users of the same resource.
                    animationDrawable.mutate();
                    animationDrawable.setColorFilter(arrivalColor, PorterDuff.Mode.SRC_ATOP);
                    animationDrawable.start();
                }
            }
        }
        // The second slot repeats the first slot's steps for index 1. Returning after the warning
        // icon only skips the animation setup.
        if (mapRealTimeInfoList.size() > 1) {
            BusEtaUtils.Companion companion2 = BusEtaUtils.Companion;
            String arrivalText2 = companion2.getArrivalText(getContext(), etaLine, 1);
            int arrivalColor2 = companion2.getArrivalColor(getContext(), etaLine, 1);
            if (!TextUtils.isEmpty(arrivalText2)) {
                showBusEta(true);
                secondContainer.setVisibility(View.VISIBLE);
                textView2.setText(arrivalText2);
                textView2.setTextColor(arrivalColor2);
                if (((RealTimeInfo) mapRealTimeInfoList.get(1)).getArriveType().intValue() == 60) {
                    imageView2.setImageResource(DrawableRes.unity_warning_icon_transit);
                    return;
                }
                imageView2.setImageResource(DrawableRes.unity_transit_broadcast);
                AnimationDrawable animationDrawable2 = (AnimationDrawable) imageView2.getDrawable();
                animationDrawable2.mutate();
                animationDrawable2.setColorFilter(arrivalColor2, PorterDuff.Mode.SRC_ATOP);
                animationDrawable2.start();
            }
        }
    }

    /**
     * Fills the arrival slots and replaces the block's click listener. A tap sends the click
     * statistic and opens url with an ACTION_VIEW intent started from this view's context.
     */
    private void addETAInfo(BusLineEta etaLine, final String url) {
        if (PatchProxy.isSupport(new Object[]{etaLine, url}, this, changeQuickRedirect, 183623)) {
            PatchProxy.accessDispatch(new Object[]{etaLine, url}, this, changeQuickRedirect, 183623);
            return;
        }
        updateEtaItem(etaLine);
        mBusETAContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                StatisticsUtils.reportClick("b_ditu_jb39is52_mc");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                TransitLineContentView.this.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Chooses what the ride card shows below the line: nothing, the line state, or arrivals. A
     * null segment or line leaves the views untouched. A missing ETA result or line list, no
     * matching line, or no real-time entries hide both. ETA status 1 shows the state text only.
     * Otherwise arrivals are drawn and the state is hidden.
     */
    private void updateBusInfo(TransitSegment transitSegment, TransitLine transitLine, TransitEtaResult transitEtaResult) {
        if (PatchProxy.isSupport(new Object[]{transitSegment, transitLine, transitEtaResult}, this, changeQuickRedirect, 7011008)) {
            PatchProxy.accessDispatch(new Object[]{transitSegment, transitLine, transitEtaResult}, this, changeQuickRedirect, 7011008);
        } else if (transitSegment != null && transitLine != null) {
            String lineState = TransitStateUtils.getLineStateText(getContext(), transitLine);
            if (transitEtaResult == null || transitEtaResult.getLineList() == null) {
                showLineState(false, lineState);
                showBusEta(false);
            } else if (transitEtaResult.getEtaStatus().intValue() == 1) {
                showLineState(true, lineState);
                showBusEta(false);
            } else {
                // BusEtaUtils.findEtaLine matches this route line against the result's line list.
                BusLineEta etaLine = BusEtaUtils.Companion.findEtaLine(transitLine, transitEtaResult.getLineList());
                if (etaLine == null) {
                    showLineState(false, lineState);
                    showBusEta(false);
                } else if (etaLine.getMapRealTimeInfoList() == null || etaLine.getMapRealTimeInfoList().size() <= 0) {
                    showLineState(false, lineState);
                    showBusEta(false);
                } else {
                    Transit transit = this.mTransit;
                    // Report the ETA exposure only once per transit plan
                    if (!(transit == null || transit.isReport)) {
                        StatisticsUtils.reportView("b_ditu_jb39is52_mv");
                        this.mTransit.isReport = true;
                    }
                    // The ETA block itself is made visible inside updateEtaItem, and only when an
                    // arrival text exists.
                    showLineState(false, lineState);
                    addETAInfo(etaLine, etaLine.getUrl());
                }
            }
        }
    }

    /**
     * Turns the row into the start or end title. Both segment containers are hidden, and only the
     * top container (start) or the bottom container (end) is shown with the title.
     */
    public void initTitle(boolean isStart, String title) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isStart ? (byte) 1 : 0), title}, this, changeQuickRedirect, 9791092)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isStart ? (byte) 1 : 0), title}, this, changeQuickRedirect, 9791092);
            return;
        }
        findViewById(IdRes.transit_container).setVisibility(View.GONE);
        findViewById(IdRes.walk_container).setVisibility(View.GONE);
        findViewById(IdRes.top_container).setVisibility(isStart ? View.VISIBLE : View.GONE);
        findViewById(IdRes.bottom_container).setVisibility(isStart ? View.GONE : View.VISIBLE);
        if (isStart) {
            startPoint.setText(title);
        } else {
            endPoint.setText(title);
        }
    }

    /**
     * Entry point for a segment row. A null segment only stores the plan and leaves the containers
     * as they were. Mode 0 shows the walking container and mode 1 the ride container; any other
     * mode shows the ride container without filling it.
     */
    public void initView(Transit transit, TransitSegment transitSegment, HashMap<String, SubwayColorModel> hashMap) {
        if (PatchProxy.isSupport(new Object[]{transit, transitSegment, hashMap}, this, changeQuickRedirect, 4267495)) {
            PatchProxy.accessDispatch(new Object[]{transit, transitSegment, hashMap}, this, changeQuickRedirect, 4267495);
            return;
        }
        this.mTransit = transit;
        if (transitSegment != null) {
            findViewById(IdRes.top_container).setVisibility(View.GONE);
            findViewById(IdRes.bottom_container).setVisibility(View.GONE);
            findViewById(IdRes.transit_container).setVisibility(transitSegment.getMode() == 0 ? View.GONE : View.VISIBLE);
            findViewById(IdRes.walk_container).setVisibility(transitSegment.getMode() == 0 ? View.VISIBLE : View.GONE);
            if (transitSegment.getMode() == 0 && transitSegment.getWalkingRoute() != null) {
                // A positive distance is formatted by DistanceFormatter. Zero or less still shows
                // the label, but with an empty argument in walk_distance. A null walking route
                // leaves the label untouched.
                if (transitSegment.getWalkingRoute().getDistance() > 0.0) {
                    String distance = DistanceFormatter.format(transitSegment.getWalkingRoute().getDistance());
                    walkDistance.setVisibility(View.VISIBLE);
                    walkDistance.setText(getResources().getString(StringRes.walk_distance, new Object[]{distance}));
                } else {
                    walkDistance.setVisibility(View.VISIBLE);
                    walkDistance.setText(getResources().getString(StringRes.walk_distance, new Object[]{""}));
                }
            } else if (transitSegment.getMode() == 1 && transitSegment.getTransitRoute() != null && transitSegment.getTransitRoute().getTransitLines() != null && transitSegment.getTransitRoute().getTransitLines().size() > 0 && transitSegment.getTransitRoute().getTransitLines().get(0) != null) {
                initTransitContent(transitSegment, hashMap);
            }
        }
    }
}
