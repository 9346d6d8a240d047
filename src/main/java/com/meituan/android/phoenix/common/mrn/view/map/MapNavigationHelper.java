/*
 * Sends the user to an installed third-party map app to show a route, a point or an address
 * search. It finds candidate apps through a bare geo VIEW intent. startNavigation stores the trip
 * in static fields: both coordinates, both names and the mode. It then launches the saved app,
 * shows a chooser built from MapAppAdapter, or first asks for confirmation when the end coordinate
 * is invalid. launchMapApp picks a per-package URI builder, and the open* methods read the same
 * static fields, so startNavigation must run before them. Most methods first offer the call to
 * PatchProxy and skip their body when it takes it.
 */
package com.meituan.android.phoenix.common.mrn.view.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Every member is static. A second startNavigation call overwrites the trip fields. A chooser
 * dialog that is still open reads them only when clicked, so it launches the newer trip.
 */
public final class MapNavigationHelper {
    /**
     * Handle passed to PatchProxy.isSupport, together with each method's arguments and its own
     * number, to decide whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Destination coordinate string, checked with DeviceUtils.isValidPointString before any
     * builder relies on it. It starts empty, and startNavigation replaces it exactly as passed,
     * including null.
     */
    public static String endCoord = "";
    /**
     * Null until startNavigation runs, which turns a null mode into DRIVE. The builders treat
     * every value other than WALK or BUS the same way as DRIVE.
     */
    public static NavigationMode navigationMode;
    /**
     * Origin coordinate string. Like endCoord, it is stored without a null guard and only used for
     * routes when isValidPointString accepts it.
     */
    public static String startCoord = "";
    /**
     * Destination label, never null after startNavigation. It is empty when hotelName is null. It
     * doubles as the search text when there is no usable end coordinate.
     */
    public static String endName = "";
    /**
     * Origin label, taken from the addr argument, or empty when that is null.
     */
    public static String startName = "";

    /**
     * Rows for the chooser dialog: one per entry of apps, followed by a single check-box row. That
     * row's state is kept in rememberChoice for the dialog's click handler.
     */
    public static class MapAppAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held by reference. Positions 0 to size-1 map directly to its entries.
         */
        public List<ResolveInfo> apps;
        /**
         * Created once per adapter and attached on every bind of the check row, so even a recycled
         * row writes into this adapter's rememberChoice.
         */
        public CompoundButton.OnCheckedChangeListener checkedListener;
        public LayoutInflater inflater;
        public PackageManager packageManager;
        /**
         * False until the box is ticked. isRemembered reads it at the moment an app row is
         * clicked.
         */
        public boolean rememberChoice;

        /**
         * Icon and label views stored as the tag of an app row, so a recycled row skips
         * findViewById.
         */
        public static class ItemViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public ImageView icon;
            public TextView label;
        }

        /**
         * Tag object of the check row, caching its CheckBox.
         */
        public static class CheckViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public CheckBox checkBox;
        }

        /**
         * Static setter through which the anonymous check listener writes rememberChoice. It
         * returns the value it stored.
         */
        public static boolean updateRemembered(MapAppAdapter mapAppAdapter, boolean remembered) {
            mapAppAdapter.rememberChoice = remembered;
            return remembered;
        }

        public MapAppAdapter(Context context, List<ResolveInfo> apps) {
            Object[] objArr = new Object[]{context, apps};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3582542)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3582542);
                return;
            }
            this.checkedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                // android.widget.CompoundButton.OnCheckedChangeListener
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MapAppAdapter.updateRemembered(MapAppAdapter.this, isChecked);
                }
            };
            this.apps = apps;
            // The string is the platform's layout inflater service name. The package manager is
            // kept so labels and icons can be loaded in getView.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.packageManager = context.getPackageManager();
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4558143)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4558143)).intValue();
            }
            // one extra row for the "remember choice" check box
            return this.apps.size() + 1;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public Object getItem(int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8268360)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8268360);
            }
            // Only app rows have an item. With two apps, position 2 is the check row and returns
            // null.
            if (getItemViewType(position) == 0) {
                return this.apps.get(position);
            }
            return null;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public long getItemId(int position) {
            // Every row reports id 0. The chooser's click handler works from the position instead.
            return 0;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {new Integer(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6617952)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6617952);
            }
            // Because getViewTypeCount returns 2 and getItemViewType separates the rows, the list
            // only passes back a convertView of the same type. That keeps the tag casts below
            // matching their holder class.
            if (getItemViewType(position) == 0) {
                ResolveInfo item = (ResolveInfo) getItem(position);
                ItemViewHolder holder;
                if (convertView == null) {
                    holder = new ItemViewHolder();
                    convertView = this.inflater.inflate(Layout2.phx_layout_map_list_item, parent, false);
                    holder.icon = (ImageView) convertView.findViewById(ResourceIds.icon);
                    holder.label = (TextView) convertView.findViewById(ResourceIds.label);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // The label and icon are loaded from the package manager on every bind, recycled
                // rows included.
                String appName = item.loadLabel(this.packageManager).toString();
                Drawable icon = item.loadIcon(this.packageManager);
                holder.label.setText(appName);
                holder.icon.setImageDrawable(icon);
            } else {
                CheckViewHolder h2;
                if (convertView == null) {
                    h2 = new CheckViewHolder();
                    convertView = this.inflater.inflate(Layout2.phx_layout_map_check_layout, parent, false);
                    h2.checkBox = (CheckBox) convertView.findViewById(ResourceIds.check);
                    convertView.setTag(h2);
                } else {
                    h2 = (CheckViewHolder) convertView.getTag();
                }
                // The listener is attached again on each bind, so whichever view the list reuses
                // for this row reports to this adapter.
                h2.checkBox.setOnCheckedChangeListener(this.checkedListener);
            }
            return convertView;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public int getItemViewType(int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3050004)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3050004)).intValue();
            }
            // The last position is the check row. With three apps getCount is 4, so position 3 is
            // type 1 and positions 0 to 2 are type 0.
            if (position == getCount() - 1) {
                return 1;
            }
            return 0;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Read by showMapChooser's click handler to decide whether the picked package is saved.
         */
        public boolean isRemembered() {
            return this.rememberChoice;
        }
    }

    /**
     * Entry point. With at least one geo handler left after filtering and a valid endCoord2, the
     * saved app or the chooser opens. With an invalid endCoord2, the confirm dialog appears first.
     * With no handler at all, a toast reports that no other map app was found.
     */
    public static void startNavigation(Activity context, String startCoord2, String addr, String endCoord2, String hotelName, NavigationMode mode) {
        Object[] objArr = {context, startCoord2, addr, endCoord2, hotelName, mode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2490583)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2490583);
            return;
        }
        String str = "";
        // Coordinates are stored as given. Names fall back to empty strings so later concatenation
        // never inserts the text null for them.
        startCoord = startCoord2;
        endCoord = endCoord2;
        if (addr != null) {
            str = addr;
        }
        startName = str;
        endName = hotelName != null ? hotelName : "";
        navigationMode = mode == null ? NavigationMode.DRIVE : mode;
        // This list holds any geo handler not filtered out, not just the four recognized packages.
        // showMapChooser narrows it further.
        List<ResolveInfo> installedMaps = queryMapApps(context);
        if (!installedMaps.isEmpty()) {
            // Tests the parameter, which equals endCoord at this point.
            if (DeviceUtils.isValidPointString(endCoord2)) {
                navigateWithPreferredOrChooser(context);
            } else {
                showNoLocationDialog(context);
            }
        } else {
            ToastUtils.showToast(context, "没有检测到其他地图");
        }
    }

    /**
     * Every activity that answers a bare geo VIEW intent, minus the packages filterExcludedApps
     * drops. The list returned is the query's own list, changed in place.
     */
    public static List<ResolveInfo> queryMapApps(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3507134)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3507134);
        }
        return filterExcludedApps(context.getPackageManager().queryIntentActivities(buildGeoIntent(), 0));
    }

    /**
     * A saved choice that still handles geo is launched at once, whatever its package.
     * getPreferredPackage returns an empty string both when nothing is saved and when the saved
     * app no longer resolves, and either way the chooser is shown.
     */
    public static void navigateWithPreferredOrChooser(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9775604)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9775604);
            return;
        }
        String preferredPkg = getPreferredPackage(activity);
        if (TextUtils.isEmpty(preferredPkg)) {
            showMapChooser(activity);
        } else {
            launchMapApp(activity, preferredPkg);
        }
    }

    /**
     * Same as navigateWithPreferredOrChooser. The confirm button of showNoLocationDialog calls it.
     */
    public static void navigateDefault(Activity activity) {
        navigateWithPreferredOrChooser(activity);
    }

    /**
     * Confirm continues on the usual launch path. There, because endCoord fails
     * isValidPointString, launchMapApp uses each app's name-based search on endName. Cancel only
     * dismisses.
     */
    public static void showNoLocationDialog(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7109248)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7109248);
            return;
        }
        new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("该商户没有地理位置信息，将启动第三方地图为您搜索，搜索结果可能不准确。确定启动？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                MapNavigationHelper.navigateDefault(activity);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Narrows the geo handlers to the packages recognized by isBaiduMap, isAmap, isGoogleMaps and
     * isTencentMap, then launches or asks. When none of those remain, it returns without showing
     * or launching anything.
     */
    public static void showMapChooser(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14305402)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14305402);
            return;
        }
        List<ResolveInfo> raw = activity.getPackageManager().queryIntentActivities(buildGeoIntent(), 0);
        final List<ResolveInfo> excluded = filterExcludedApps(raw);
        List<ResolveInfo> filtered = new ArrayList<>();
        if (!CollectionUtils.isEmpty(excluded)) {
            for (ResolveInfo app : excluded) {
                String pkg = app.activityInfo.packageName;
                if (isBaiduMap(pkg) || isAmap(pkg) || isGoogleMaps(pkg) || isTencentMap(pkg)) {
                    filtered.add(app);
                }
            }
        }
        if (!isNullOrEmpty(filtered)) {
            final int count = filtered.size();
            // A single match launches at once with no dialog, so no choice is saved in this case.
            if (count == 1) {
                launchMapApp(activity, filtered.get(0).activityInfo.packageName);
                return;
            }
            MapAppAdapter adapter = new MapAppAdapter(activity, filtered);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请选择导航的地图");
            // Final copies for the click listener. count is captured as well, so the check row, at
            // index count, can be told apart.
            final List<ResolveInfo> finalFiltered = filtered;
            final MapAppAdapter mapAppAdapter = adapter;
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    // A click on the check row gives which == count and does nothing here. With
                    // two apps, which 0 or 1 launches that app and which 2 is ignored.
                    if (which <= count - 1) {
                        String pkgName = finalFiltered.get(which).activityInfo.packageName;
                        if (mapAppAdapter.isRemembered()) {
                            // Saved only if the box was ticked before the click.
                            // getPreferredPackage reads this key next time, so the chooser is
                            // skipped.
                            PhxStorageUtils.putString(activity, "pref_key_map_choice", pkgName);
                        }
                        MapNavigationHelper.launchByPackage(activity, pkgName);
                    }
                }
            });
            final AlertDialog menuDialog = builder.create();
            // Touching outside closes the chooser without launching anything.
            menuDialog.setCanceledOnTouchOutside(true);
            menuDialog.show();
        }
    }

    /**
     * Returns the saved package only while it still has an activity for the geo VIEW intent. An
     * uninstalled app yields an empty string, while the stored key itself stays in storage.
     */
    public static String getPreferredPackage(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15292907)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15292907);
        }
        String savedPkg = PhxStorageUtils.getStringWithDefault(activity, "pref_key_map_choice", "");
        if (!TextUtils.isEmpty(savedPkg)) {
            Intent probe = buildGeoIntent();
            // Restricting the probe to the saved package turns the query into a check of that one
            // app.
            probe.setPackage(savedPkg);
            if (isNullOrEmpty(activity.getPackageManager().queryIntentActivities(probe, 0))) {
                return "";
            }
        }
        return savedPkg;
    }

    /**
     * Query-only probe: VIEW action, DEFAULT category and a URI holding just the geo scheme, so
     * any app registered for geo matches.
     */
    public static Intent buildGeoIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7983386)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7983386);
        }
        Uri geoUri = new Uri.Builder().scheme("geo").build();
        Intent probe = new Intent();
        probe.setAction("android.intent.action.VIEW");
        probe.setData(geoUri);
        probe.addCategory("android.intent.category.DEFAULT");
        return probe;
    }

    /**
     * Same action and category as the probe but with no data. Callers add the package and the URI.
     */
    public static Intent createBaseIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4678900)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4678900);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    /**
     * Removes three specific package names in place through the iterator and returns the same list
     * object. A null list comes back as null, and an empty one comes back unchanged.
     */
    public static List<ResolveInfo> filterExcludedApps(List<ResolveInfo> raw) {
        Object[] objArr = {raw};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15282182)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15282182);
        }
        if (raw != null && !isNullOrEmpty(raw)) {
            Iterator<ResolveInfo> iterator = raw.iterator();
            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                if ("com.google.earth".equals(info.activityInfo.packageName) || "com.tigerknows".equals(info.activityInfo.packageName) || "com.autonavi.xmgd.navigator.toc".equals(info.activityInfo.packageName)) {
                    iterator.remove();
                }
            }
        }
        return raw;
    }

    /**
     * Applies the same narrowing as showMapChooser and reports whether at least one recognized
     * package handles geo. It launches nothing.
     */
    public static boolean hasMapApps(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7125470)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7125470)).booleanValue();
        }
        List<ResolveInfo> raw = context.getPackageManager().queryIntentActivities(buildGeoIntent(), 0);
        List<ResolveInfo> excluded = filterExcludedApps(raw);
        List<ResolveInfo> filtered = new ArrayList<>();
        if (!CollectionUtils.isEmpty(excluded)) {
            for (ResolveInfo app : excluded) {
                String pkg = app.activityInfo.packageName;
                if (isBaiduMap(pkg) || isAmap(pkg) || isGoogleMaps(pkg) || isTencentMap(pkg)) {
                    filtered.add(app);
                }
            }
        }
        return !CollectionUtils.isEmpty(filtered);
    }

    /**
     * For each recognized package it picks the richest view the fields allow. Both coordinates
     * valid gives a route, only the end valid gives a point view, and neither gives a search by
     * endName. For example, an invalid start and a valid end with the package matched by isAmap
     * lead to openAmapView.
     */
    public static void launchMapApp(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2490394)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2490394);
            return;
        }
        if (isBaiduMap(packageName)) {
            if (DeviceUtils.isValidPointString(startCoord) && DeviceUtils.isValidPointString(endCoord)) {
                openBaiduDirection(activity, packageName);
            } else if (DeviceUtils.isValidPointString(endCoord)) {
                openBaiduMarker(activity, packageName);
            } else {
                openBaiduGeocoder(activity, packageName);
            }
        } else if (isAmap(packageName)) {
            if (DeviceUtils.isValidPointString(startCoord) && DeviceUtils.isValidPointString(endCoord)) {
                openAmapRoute(activity, packageName);
            } else if (DeviceUtils.isValidPointString(endCoord)) {
                openAmapView(activity, packageName);
            } else {
                openAmapGeo(activity, packageName);
            }
        } else if (isGoogleMaps(packageName)) {
            if (DeviceUtils.isValidPointString(startCoord) && DeviceUtils.isValidPointString(endCoord)) {
                openGoogleDirection(activity, packageName);
            } else if (DeviceUtils.isValidPointString(endCoord)) {
                openGoogleQuery(activity, packageName);
            } else {
                // Without a valid end coordinate, the package gets a geo:0,0 query on endName.
                openGenericGeoIntent(activity, packageName);
            }
        } else if (isTencentMap(packageName)) {
            if (DeviceUtils.isValidPointString(startCoord) && DeviceUtils.isValidPointString(endCoord)) {
                openQqRoutePlan(activity, packageName);
            } else if (DeviceUtils.isValidPointString(endCoord)) {
                openQqGeocoder(activity, packageName);
            } else {
                openGenericGeoIntent(activity, packageName);
            }
        } else {
            // Any other package gets the plain geo URI of buildGeoUri.
            Intent intent = createBaseIntent();
            intent.setPackage(packageName);
            intent.setData(Uri.parse(buildGeoUri()));
            activity.startActivity(intent);
        }
    }

    /**
     * Alias of launchMapApp, used by the chooser's click handler.
     */
    public static void launchByPackage(Activity activity, String packageName) {
        launchMapApp(activity, packageName);
    }

    /**
     * Address-only case, where endName is the only parameter. startIntentWithPackage substitutes
     * buildGeoUri if the package cannot open this URI.
     */
    public static void openBaiduGeocoder(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12793188)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12793188);
            return;
        }
        Uri.Builder builder = Uri.parse("bdapp://map/geocoder").buildUpon();
        builder.appendQueryParameter("mProductAddress", endName);
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    public static void openBaiduMarker(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5110169)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5110169);
            return;
        }
        Uri.Builder builder = Uri.parse("bdapp://map/marker").buildUpon();
        // The coordinate string is tagged with the gcj02 type, as in openBaiduDirection, and
        // passed through without conversion.
        builder.appendQueryParameter("coord_type", "gcj02");
        builder.appendQueryParameter("location", endCoord);
        builder.appendQueryParameter("mProductTitle", endName);
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    public static void openBaiduDirection(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13616349)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13616349);
            return;
        }
        // With startCoord "a,b" and startName "Home", origin becomes "latlng:a,b|name:Home".
        // appendQueryParameter then percent-encodes the colons, bar and comma in the final URI.
        String startInfo = "latlng:" + startCoord + "|name:" + startName;
        String endInfo = "latlng:" + endCoord + "|name:" + endName;
        Uri.Builder builder = Uri.parse("bdapp://map/direction").buildUpon();
        builder.appendQueryParameter("origin", startInfo);
        builder.appendQueryParameter("destination", endInfo);
        builder.appendQueryParameter("coord_type", "gcj02");
        // Both a null mode and DRIVE reach the driving branch.
        if (navigationMode == NavigationMode.WALK) {
            builder.appendQueryParameter("mode", "walking");
        } else if (navigationMode == NavigationMode.BUS) {
            builder.appendQueryParameter("mode", "transit");
        } else {
            builder.appendQueryParameter("mode", "driving");
        }
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    /**
     * Search by endName, used when endCoord fails isValidPointString.
     */
    public static void openAmapGeo(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13250878)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13250878);
            return;
        }
        Uri.Builder builder = Uri.parse("androidamap://viewGeo").buildUpon();
        builder.appendQueryParameter("addr", endName);
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    public static void openAmapView(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15782172)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15782172);
            return;
        }
        // Reached only after endCoord passed isValidPointString. The first parsed element is sent
        // as lat and the second as lon.
        double[] ll = DeviceUtils.parseLatLng(endCoord);
        double lat = ll[0];
        double lon = ll[1];
        Uri.Builder builder = Uri.parse("androidamap://viewMap").buildUpon();
        builder.appendQueryParameter("lat", String.valueOf(lat));
        builder.appendQueryParameter("lon", String.valueOf(lon));
        builder.appendQueryParameter("poiname", endName);
        builder.appendQueryParameter("dev", String.valueOf(0));
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    public static void openAmapRoute(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5400515)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5400515);
            return;
        }
        // Runs only when launchMapApp found both coordinate strings valid, so both parses feed the
        // start and destination parameters.
        double[] start = DeviceUtils.parseLatLng(startCoord);
        double slat = start[0];
        double slon = start[1];
        double[] dest = DeviceUtils.parseLatLng(endCoord);
        double dlat = dest[0];
        double dlon = dest[1];
        Uri.Builder builder = Uri.parse("androidamap://route").buildUpon();
        builder.appendQueryParameter("slat", String.valueOf(slat));
        builder.appendQueryParameter("slon", String.valueOf(slon));
        builder.appendQueryParameter("sname", startName);
        builder.appendQueryParameter("dlat", String.valueOf(dlat));
        builder.appendQueryParameter("dlon", String.valueOf(dlon));
        builder.appendQueryParameter("dname", endName);
        builder.appendQueryParameter("dev", String.valueOf(0));
        builder.appendQueryParameter("m", String.valueOf(0));
        // BUS and WALK get their own t values. DRIVE and a null mode share the final branch.
        if (navigationMode == NavigationMode.BUS) {
            builder.appendQueryParameter("t", "1");
        } else if (navigationMode == NavigationMode.WALK) {
            builder.appendQueryParameter("t", "4");
        } else {
            builder.appendQueryParameter("t", "2");
        }
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    /**
     * Puts the raw endCoord string in q. startIntentWithPackage falls back to buildGeoUri if the
     * package does not take this http URI.
     */
    public static void openGoogleQuery(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4319414)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4319414);
            return;
        }
        Uri.Builder builder = Uri.parse("http://maps.google.com/maps").buildUpon();
        builder.appendQueryParameter("q", endCoord);
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    public static void openGoogleDirection(Activity activity, String packageName) {
        Object[] objArr = {activity, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6765424)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6765424);
            return;
        }
        // saddr and daddr carry the coordinate strings exactly as stored, not parsed into numbers.
        Uri.Builder builder = Uri.parse("http://maps.google.com/maps").buildUpon();
        builder.appendQueryParameter("saddr", startCoord);
        builder.appendQueryParameter("daddr", endCoord);
        if (navigationMode == NavigationMode.BUS) {
            builder.appendQueryParameter("dirflg", "r");
        } else if (navigationMode == NavigationMode.WALK) {
            builder.appendQueryParameter("dirflg", "w");
        } else {
            builder.appendQueryParameter("dirflg", "d");
        }
        startIntentWithPackage(activity, builder.build().toString(), packageName);
    }

    /**
     * Name search for packages with no coordinate to show. endName is concatenated before
     * Uri.parse rather than encoded by a builder.
     */
    public static void openGenericGeoIntent(Context context, String packageName) {
        Object[] objArr = {context, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4324660)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4324660);
            return;
        }
        String uri = "geo:0,0?q=" + endName;
        Intent intent = createBaseIntent();
        intent.setPackage(packageName);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Opens a web URL through UriRouter with flag "1" instead of sending an intent to qqPackage.
     * With endCoord "a,b" and endName "Inn", marker becomes "coord:a,b;mProductTitle:Inn;addr:".
     */
    public static void openQqGeocoder(Context context, String qqPackage) {
        Object[] objArr = {context, qqPackage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16173537)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16173537);
            return;
        }
        Uri.Builder builder = Uri.parse("http://apis.map.qq.com/uri/v1/geocoder").buildUpon();
        builder.appendQueryParameter("marker", "coord:" + endCoord + ";mProductTitle:" + endName + ";" + "addr" + ":");
        UriRouter.openWebPageWithFlag(context, builder.build().toString(), "1");
    }

    /**
     * Also opened as a web page through UriRouter. type comes from navigationMode with drive as
     * the default, followed by the name and coordinate of each end.
     */
    public static void openQqRoutePlan(Context context, String qqPackage) {
        Object[] objArr = {context, qqPackage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8559022)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8559022);
            return;
        }
        Uri.Builder builder = Uri.parse("http://apis.map.qq.com/uri/v1/routeplan").buildUpon();
        if (navigationMode == NavigationMode.BUS) {
            builder.appendQueryParameter("type", "bus");
        } else if (navigationMode == NavigationMode.WALK) {
            builder.appendQueryParameter("type", "walk");
        } else {
            builder.appendQueryParameter("type", "drive");
        }
        builder.appendQueryParameter("from", startName);
        builder.appendQueryParameter("fromcoord", startCoord);
        builder.appendQueryParameter("to", endName);
        builder.appendQueryParameter("tocoord", endCoord);
        UriRouter.openWebPageWithFlag(context, builder.build().toString(), "1");
    }

    /**
     * Sends the app-specific URI to exactly packageName. The query checks whether that package has
     * an activity for it. If not, only the data is swapped for buildGeoUri and the package
     * restriction stays.
     */
    public static void startIntentWithPackage(Activity activity, String uriString, String packageName) {
        Object[] objArr = {activity, uriString, packageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11478223)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11478223);
            return;
        }
        Uri mapUri = Uri.parse(uriString);
        Intent launchIntent = createBaseIntent();
        launchIntent.setPackage(packageName);
        launchIntent.setData(mapUri);
        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(launchIntent, 0);
        // fall back to a plain geo URI when the app cannot handle the specific one
        if (isNullOrEmpty(apps)) {
            launchIntent.setData(Uri.parse(buildGeoUri()));
        }
        activity.startActivity(launchIntent);
    }

    /**
     * Like the three checks below, an exact, case-sensitive package match. A null pkg gives false
     * because equals is called on the literal.
     */
    public static boolean isBaiduMap(String pkg) {
        Object[] objArr = {pkg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10844905)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10844905)).booleanValue();
        }
        return "com.baidu.BaiduMap".equals(pkg);
    }

    public static boolean isAmap(String pkg) {
        Object[] objArr = {pkg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4341463)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4341463)).booleanValue();
        }
        return "com.autonavi.minimap".equals(pkg);
    }

    public static boolean isGoogleMaps(String pkg) {
        Object[] objArr = {pkg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7613801)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7613801)).booleanValue();
        }
        return "com.google.android.apps.maps".equals(pkg);
    }

    public static boolean isTencentMap(String pkg) {
        Object[] objArr = {pkg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6609333)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6609333)).booleanValue();
        }
        return "com.tencent.map".equals(pkg);
    }

    // true only for a non-null, empty collection; null yields false
    public static <T extends Collection> boolean isNullOrEmpty(T list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12403000)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12403000)).booleanValue();
        }
        return list != null && list.isEmpty();
    }

    /**
     * Fallback URI shared by launchMapApp and startIntentWithPackage. If isValidPointString
     * accepts endCoord, say "a,b" with endName "Inn", it returns "geo:a,b?q=a,b(Inn)", a pin
     * labelled with the name. Otherwise it returns "geo:0,0?q=Inn", a search by name alone.
     */
    public static String buildGeoUri() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5938272)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5938272);
        }
        if (DeviceUtils.isValidPointString(endCoord)) {
            return "geo:" + endCoord + "?q=" + endCoord + "(" + endName + ")";
        }
        return "geo:0,0?q=" + endName;
    }
}
