/*
 * Holds one runtime-permission request: a callback, request code, tag and a map from permission
 * name to Permission record, seeded from a key-value store named cip_permission. The constructor
 * loads any saved record for each name, updatePermission rewrites both the in-memory map and the
 * store after a result, and notifyCallback filters the map by status code and reports matching
 * names and codes to the listener. Codes are ints: -1 is the default for a name with no saved
 * record and the denied state, 0 is logged as granted, 1 as over frequency, and 10 means no
 * filtering. Most methods first ask PatchProxy.isSupport and, when it returns true, run
 * PatchProxy.accessDispatch instead of their own body.
 */
package com.dianping.permission;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.codelog.Logger;
import com.dianping.util.PermissionCheckHelper;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PermissionRequestInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PermissionCheckHelper.PermissionResultListener callback;
    public String tag;
    // 只返回的key仅为permissionName (非规范写法);
    public HashMap<String, Permission> permissions;
    public CIPStorageCenter storage;
    /**
     * Only read and written through isGranted and setGranted here; no method in this class derives
     * it from the permission codes.
     */
    public boolean granted;
    public int requestCode;

    public PermissionRequestInfo(PermissionCheckHelper.PermissionResultListener callback, int requestCode,
                                  String[] permissions, String[] messages, String tag) {
        // When PatchProxy.isSupport is true, none of the fields are assigned, so permissions stays
        // null and every null check below applies.
        if (!PatchProxy.isSupport(new Object[]{callback, new Integer(requestCode), permissions, messages, tag}, this, changeQuickRedirect, 10172419)) {
            this.callback = callback;
            this.requestCode = requestCode;
            this.tag = tag;

            this.permissions = new HashMap<>();
            // If the arrays are missing, empty or of unequal length, the map stays empty and
            // storage stays null. updatePermission depends on this: it returns on an empty map
            // before it touches storage.
            if (permissions != null && messages != null && messages.length != 0 && permissions.length == messages.length) {
                //单独创建一个key = cip_permission的数据库
                storage = CIPStorageCenter.instance(Logger.getContext(), "cip_permission", 1);
                for (int i = 0; i < permissions.length; i++) {
                    String key = permissions[i];
                    // A saved record supplies only the code, deny count and time; the message
                    // always comes from the current arguments. A name with no record starts at
                    // code -1, count 0, time 0.
                    Permission temp = storage.getParcelable(key, Permission.CREATOR);
                    this.permissions.put(key, new Permission(key, messages[i],
                            temp == null ? -1 : temp.code,
                            temp == null ? 0 : temp.denyFrequency,
                            temp == null ? 0 : temp.lastAppliedTime));
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{callback, new Integer(requestCode), permissions, messages, tag}, this, changeQuickRedirect, 10172419);
    }

    public void notifyCallback(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, 8065262)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, 8065262);
            return;
        }
        if (callback == null) {
            return;
        }
        // getPermissionNames and getPermissionCodes walk the same HashMap with no change in
        // between, so entry i of both arrays describes the same permission.
        String[] names = getPermissionNames(code);
        if (names == null || names.length < 1) return;

        int[] codes = getPermissionCodes(code);
        // A mismatch cannot arise from the shown code, but it stops the listener from receiving
        // unaligned arrays.
        if (names.length != codes.length) return;

        for (int i = 0; i < names.length; i++) {
            Logger.log(PermissionRequestInfo.class, "PermissionSDK", "回调 --> 权限:" + names[i] + (codes[i] == 0 ? "已授权" : codes[i] == 1 ? "超频" : "被拒绝"));
        }
        callback.onRequestPermissionsResult(requestCode, names, codes);
    }

    public HashMap<String, Permission> getPermissions() {
        return permissions;
    }

    public String[] getPermissionNames(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, 15442221)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, 15442221);
        }
        if (permissions == null) return null;
        ArrayList<String> names = new ArrayList<>();
        // 10 表示不按状态筛选
        for (Map.Entry<String, Permission> entry : permissions.entrySet()) {
            // Code 10 matches every entry, so notifyCallback(10) reports every permission in the
            // request, whatever its state.
            if (code == 10 || entry.getValue().code == code) {
                names.add(entry.getValue().permissionName);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public int[] getPermissionCodes(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, 283344)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, 283344);
        }
        if (permissions == null) return null;
        ArrayList<Integer> codes = new ArrayList<>();
        for (Map.Entry<String, Permission> entry : permissions.entrySet()) {
            // Filtering here must stay identical to getPermissionNames, or the arrays handed to
            // the listener stop lining up.
            if (code == 10 || entry.getValue().code == code) {
                codes.add(entry.getValue().code);
            }
        }
        int[] ac = new int[codes.size()];
        int i = 0;
        for (Integer c : codes) {
            ac[i] = c;
            i++;
        }
        return ac;
    }

    public String[] getMessages(String[] permissionNames) {
        if (PatchProxy.isSupport(new Object[]{permissionNames}, this, changeQuickRedirect, 3045162)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{permissionNames}, this, changeQuickRedirect, 3045162);
        }
        if (permissions == null || permissionNames == null) return null;
        ArrayList<String> messages = new ArrayList<>();
        // Matching ignores case and names with no match add nothing, so the result can be shorter
        // than the input and is not index-aligned with it; a repeated input name repeats its
        // message.
        for (String permissionName : permissionNames) {
            for (Map.Entry<String, Permission> entry : permissions.entrySet()) {
                if (permissionName.equalsIgnoreCase(entry.getValue().permissionName)) {
                    messages.add(entry.getValue().message);
                }
            }
        }
        return messages.toArray(new String[messages.size()]);
    }

    public void updatePermission(String permissionName, String message, int code, boolean isDenyCurrentRequest) {
        if (PatchProxy.isSupport(new Object[]{permissionName, message, new Integer(code), new Byte(isDenyCurrentRequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13212215)) {
            PatchProxy.accessDispatch(new Object[]{permissionName, message, new Integer(code), new Byte(isDenyCurrentRequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13212215);
            return;
        }
        // Only names given at construction are updated; an unknown name is ignored and nothing is
        // written to storage.
        if (permissions == null || !permissions.containsKey(permissionName)) return;
        boolean needSave;
        // The stored record, not the in-memory map, decides whether a denial is a repeat.
        Permission perm = storage.getParcelable(permissionName, Permission.CREATOR);
        long time = 0;
        int denyFrequency = 0;
        switch (code) {
            // A first denial, or one after a different stored code, is saved with count 0 and time
            // 0. A repeat denial counts only when isDenyCurrentRequest is true; for example a
            // stored count of 2 becomes 3, with the current time.
            case -1:
                needSave = true;
                if (perm != null && perm.code == -1) {
                    // 已被拒绝过：仅在本次请求再次被拒绝时累加并保存
                    if (isDenyCurrentRequest) {
                        time = System.currentTimeMillis();
                        denyFrequency = perm.denyFrequency + 1;
                    } else {
                        // A stored denial seen again without a new denial in this request keeps
                        // its saved count and time untouched.
                        needSave = false;
                    }
                }
                break;
            case 0:
                // Granting resets the first-apply value to 0, and the record is saved with count 0
                // and time 0, so earlier denials are forgotten.
                storage.setLong(permissionName + "_First_Apply", 0);
                needSave = true;
                break;
            case 1:
                needSave = true;
                // Code 1 carries the stored deny count forward but writes time 0.
                denyFrequency = perm == null ? 0 : perm.denyFrequency;
                break;
            default:
                // Any other code leaves both the map and storage unchanged.
                needSave = false;
                break;
        }
        if (!needSave) return;
        Permission p = new Permission(permissionName, message, code, denyFrequency, time);
        // Map and storage are written together so that a later constructor for the same name sees
        // this code and count.
        permissions.put(permissionName, p);
        storage.setParcelable(permissionName, p);
        // The first-apply value is only read back for the log line; this class writes it solely as
        // the 0 in the grant branch.
        long firstApplyTime = storage.getLong(permissionName + "_First_Apply", 0);
        Logger.log(PermissionHandlerActivity.class, "PermissionSDK", permissionName + "_First_Apply" + ":" + firstApplyTime);
        String perName = p.toString();
        Logger.log(PermissionHandlerActivity.class, "PermissionSDK", "更新权限新:" + perName);

    }

    public String getTag() {
        return tag;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public static class PermissionRequestBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PermissionCheckHelper.PermissionResultListener callback;
        public String tag;
        public int requestCode;
        public String permissionNames[];
        public String[] messages;

        public PermissionRequestBuilder() {
        }

        /**
         * build throws IllegalArgumentException instead of returning a request whose map would be
         * empty; an empty messages array is already ruled out by the non-empty, equal-length
         * check.
         */
        public PermissionRequestInfo build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4139852)) {
                return (PermissionRequestInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4139852);
            }
            if (callback == null
                    || permissionNames == null
                    || permissionNames.length == 0
                    || messages == null
                    || permissionNames.length != messages.length) {
                // tag and requestCode are not validated: a null tag and a request code of 0 are
                // accepted.
                throw new IllegalArgumentException("permission request build failed: params error");
            }
            return new PermissionRequestInfo(callback, requestCode, permissionNames, messages, tag);
        }

        public PermissionRequestBuilder setCallback(PermissionCheckHelper.PermissionResultListener callback) {
            this.callback = callback;
            return this;
        }

        public PermissionRequestBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * The varargs array is stored as given, not copied.
         */
        public PermissionRequestBuilder setPermissionNames(String... permissionNames) {
            this.permissionNames = permissionNames;
            return this;
        }

        public PermissionRequestBuilder setMessages(String... messages) {
            this.messages = messages;
            return this;
        }

    }

    public static class Permission implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String permissionName;
        public String message;
        public int code;
        public int denyFrequency;
        /**
         * Set only when a repeated denial is counted in updatePermission; every other save writes
         * 0.
         */
        public long lastAppliedTime;//再次被拒绝时记录的时间

        public Permission(String permissionName, String message, int code, int denyFrequency, long lastAppliedTime) {
            if (!PatchProxy.isSupport(new Object[]{permissionName, message, new Integer(code), new Integer(denyFrequency), new Long(lastAppliedTime)}, this, changeQuickRedirect, 4862493)) {
                this.permissionName = permissionName;
                this.message = message;
                this.code = code;
                this.denyFrequency = denyFrequency;
                this.lastAppliedTime = lastAppliedTime;
                return;
            }
            PatchProxy.accessDispatch(new Object[]{permissionName, message, new Integer(code), new Integer(denyFrequency), new Long(lastAppliedTime)}, this, changeQuickRedirect, 4862493);
        }

        /**
         * Passed to storage.getParcelable so saved records are rebuilt through the Parcel
         * constructor below.
         */
        public static final Creator<Permission> CREATOR = new Creator<Permission>() {
            @Override
            public Permission createFromParcel(Parcel source) {
                return new Permission(source);
            }

            @Override
            public Permission[] newArray(int size) {
                return new Permission[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 13131796)) {
                // Fields are written in a fixed order that the Parcel constructor reads back in
                // the same order; changing one without the other corrupts every saved record.
                dest.writeString(permissionName);
                dest.writeString(message);
                dest.writeInt(code);
                dest.writeInt(denyFrequency);
                dest.writeLong(lastAppliedTime);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 13131796);
        }

        public Permission(Parcel in) {
            if (!PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 3147152)) {
                permissionName = in.readString();
                message = in.readString();
                code = in.readInt();
                denyFrequency = in.readInt();
                lastAppliedTime = in.readLong();
                return;
            }
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 3147152);
        }

        @Override
        public String toString(){
            if (PatchProxy.isSupport(new Object[0],this, changeQuickRedirect, 760433)) {
                return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 760433);
            }
            return "Permission{" +
                    "permissionName='" + permissionName + '\'' +
                    ", message='" + message + '\'' +
                    ", code=" + code +
                    ", denyFrequency=" + denyFrequency +
                    ", lastAppliedTime=" + lastAppliedTime +
                    '}';
        }
    }
}
