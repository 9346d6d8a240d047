/*
 * Builds the permission rows of the user settings screen by inflating a fixed list of
 * PermissionItem entries into a LinearLayout owned by the hosting activity. Each row shows a
 * title, a subtitle and a state label. The label is recomputed from a live system permission check
 * whenever a row is built or a request result arrives. Tapping a row that is not granted asks for
 * the permission through RxPermissions, while tapping a granted row opens the app's system details
 * page. refresh rebuilds every row, so calling it after the user returns from system settings
 * brings the labels up to date.
 */
package com.meituan.phoenix.user.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.chatkit.util.PermissionUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.model.PermissionItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LinearLayout permissionContainer;
    public List<PermissionItem> permissionItems;
    public RxPermissions rxPermissions;

    /**
     * Like every method here, the constructor first lets PatchProxy take the call when it reports
     * support, returning before the normal body runs. The activity must already have set its
     * content view, otherwise the container lookup finds nothing and later rendering has no
     * container to fill.
     */
    public PermissionSettingsManager(UserSettingActivity userSettingActivity) {
        Object[] objArr = {userSettingActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 332046)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 332046);
            return;
        }
        // Rows appear in the order items are added here, since renderPermissionList iterates this
        // list; the anonymous ArrayList subclass fills itself in its instance initializer.
        this.permissionItems = new ArrayList<PermissionItem>() {
            {
                add(new PermissionItem("\u4f4d\u7f6e\u4fe1\u606f\u6743\u9650", "\u6839\u636e\u4f4d\u7f6e\u4fe1\u606f\u4e3a\u60a8\u7cbe\u51c6\u63a8\u8350\u597d\u623f", PermissionItem.PermissionType.LOCATION));
                add(new PermissionItem("\u76f8\u673a\u6743\u9650", "\u5b9e\u73b0\u60a8\u626b\u7801\u3001\u62cd\u6444\u3001\u5f55\u89c6\u9891\u7b49\u529f\u80fd", PermissionItem.PermissionType.CAMERA));
                add(new PermissionItem("\u76f8\u518c\u6743\u9650", "\u5b9e\u73b0\u56fe\u7247\u6216\u89c6\u9891\u7684\u4e0a\u4f20", PermissionItem.PermissionType.PHOTO));
                add(new PermissionItem("\u9ea6\u514b\u98ce\u6743\u9650", "\u7528\u4e8e\u5f55\u5236\u6709\u58f0\u89c6\u9891\u6216\u8005\u8bed\u97f3", PermissionItem.PermissionType.MIC));
                add(new PermissionItem("\u8bbe\u5907\u4fe1\u606f\u6743\u9650", "\u7528\u4e8e\u4fdd\u969c\u60a8\u7684\u8d26\u53f7\u5b89\u5168\u4ee5\u53ca\u4ea4\u6613\u5b89\u5168", PermissionItem.PermissionType.DEVICE));
                add(new PermissionItem("\u7535\u8bdd\u6743\u9650", "\u4fbf\u4e8e\u60a8\u62e8\u6253\u7535\u8bdd\u54a8\u8be2\u623f\u4e1c", PermissionItem.PermissionType.PHONE));
                add(new PermissionItem("\u65e5\u5386\u6743\u9650", "\u4fbf\u4e8e\u5411\u60a8\u63d0\u4f9b\u6d3b\u52a8\u8ba2\u9605\u548c\u65e5\u7a0b\u63d0\u9192\u670d\u52a1", PermissionItem.PermissionType.CALENDAR));
            }
        };
        this.permissionContainer = (LinearLayout) userSettingActivity.findViewById(R.id.ll_permission_container);
        this.context = userSettingActivity;
        this.rxPermissions = new RxPermissions(userSettingActivity);
    }

    /**
     * Stores the request result on the item and redraws its label; refreshPermissionState then
     * overwrites granted with a fresh system check, so the label follows the actual permission
     * state.
     */
    private void updatePermissionState(PermissionItem permissionItem, TextView textView, Boolean bool) {
        Object[] objArr = {permissionItem, textView, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11510348)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11510348);
            return;
        }
        permissionItem.granted = bool;
        refreshPermissionState(textView, permissionItem);
    }

    /**
     * Inflates one row, fills its texts, sets the state label and attaches a click handler; the
     * returned view is not yet attached to any parent.
     */
    public final View createPermissionItemView(PermissionItem permissionItem) {
        Object[] objArr = {permissionItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12861529)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12861529);
        }
        // A null root with attachToParent false leaves attaching the view to renderPermissionList.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_permission_item, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_permission_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_permission_subtitle);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_permission_info);
        textView.setText(permissionItem.title);
        textView2.setText(permissionItem.subtitle);
        refreshPermissionState(textView3, permissionItem);
        // The listener captures this row's label and item, so a click updates only that row.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionSettingsManager.this.onPermissionClicked(textView3, permissionItem);
            }
        });
        return inflate;
    }

    /**
     * Branches on the granted value last written by refreshPermissionState: a granted item opens
     * the system settings page, and any other item starts a runtime request.
     */
    public final void onPermissionClicked(TextView textView, PermissionItem permissionItem) {
        Object[] objArr = {textView, permissionItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5040901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5040901);
        } else if (permissionItem.granted) {
            openAppSettings();
        } else {
            // RxPermissions emits true when the permission is granted and false otherwise; the row
            // label is updated in the callback, not here.
            this.rxPermissions.request(permissionItem.type.getPermission()).subscribe(granted -> updatePermissionState(permissionItem, textView, granted));
        }
    }

    /**
     * Clears the container before adding, so repeated calls from refresh replace the rows instead
     * of appending duplicates; the seven items give seven rows.
     */
    public final void renderPermissionList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14641574)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14641574);
            return;
        }
        this.permissionContainer.removeAllViews();
        for (PermissionItem permissionItem : this.permissionItems) {
            this.permissionContainer.addView(createPermissionItemView(permissionItem));
        }
    }

    /**
     * Opens the system application-details screen for this package by way of a package URI; the
     * context must be able to start an activity.
     */
    public final void openAppSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5926813)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5926813);
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.context.getPackageName(), null));
        this.context.startActivity(intent);
    }

    /**
     * Writes the current system permission state into the item before choosing the label, so
     * callers that later read granted see the result of this check.
     */
    public final void refreshPermissionState(TextView textView, PermissionItem permissionItem) {
        Object[] objArr = {textView, permissionItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4318208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4318208);
            return;
        }
        permissionItem.granted = PermissionUtils.hasPermission(this.context, permissionItem.type.getPermission());
        if (permissionItem.granted) {
            // The granted and not-granted states each get their own fixed label text and color.
            textView.setText("\u5df2\u5141\u8bb8\u8bbf\u95ee");
            textView.setTextColor(Color.parseColor("#252626"));
            return;
        }
        textView.setText("\u6682\u672a\u5141\u8bb8\uff0c\u53bb\u8bbe\u7f6e");
        textView.setTextColor(Color.parseColor("#00A6FF"));
    }

    /**
     * Public entry point for the hosting activity; it only re-renders the list.
     */
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12340393)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12340393);
        } else {
            renderPermissionList();
        }
    }
}
