package com.meituan.phoenix.user.model;

import android.Manifest;

/**
 * One row of the settings screen's permission list: its title, what the permission is for, the
 * system permission it stands for, and whether that was granted when the row was last drawn.
 */
public class PermissionItem {
    public enum PermissionType {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        CAMERA(Manifest.permission.CAMERA),
        PHOTO(Manifest.permission.READ_EXTERNAL_STORAGE),
        MIC(Manifest.permission.RECORD_AUDIO),
        DEVICE(Manifest.permission.READ_PHONE_STATE),
        PHONE(Manifest.permission.CALL_PHONE),
        CALENDAR(Manifest.permission.WRITE_CALENDAR);

        private final String permission;

        PermissionType(String permission) {
            this.permission = permission;
        }

        public String getPermission() {
            return permission;
        }
    }

    public final String title;
    public final String subtitle;
    public final PermissionType type;
    public boolean granted;

    public PermissionItem(String title, String subtitle, PermissionType type) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }
}
