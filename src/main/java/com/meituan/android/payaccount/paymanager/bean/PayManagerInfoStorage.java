/*
 * Keeps one process-wide, file-backed list of PayPassResponse objects, one per user id, and
 * returns the entry for the user that PayConfig reports as current. getInstance reads the whole
 * object through CacheUtils only when a shared-preferences stamp equals "5.3.0", and otherwise
 * starts with an empty store. updatePayManagerInfo writes that stamp, then replaces the current
 * user's entry or appends a new one, and both paths rewrite the whole instance to cacheDir.
 */
package com.meituan.android.payaccount.paymanager.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.utils.dynamiclayout.CacheUtils;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class PayManagerInfoStorage implements Serializable {

    private static final String SP_PAY_MANAGER = "paymanager";
    private static final String VERSION_KEY = "sdkversion";

    private static final long serialVersionUID = 868105644311375887L;
    private static PayManagerInfoStorage instance;
    private ArrayList<PayPassResponse> payPassResponseList;
    /**
     * Every write after loading goes to this directory, and getInstance does not set it, so
     * setCacheDir must be called before updatePayManagerInfo.
     */
    private String cacheDir;

    private void appendPayPassResponseInfo(PayPassResponse payPassResponse) {
        payPassResponseList = getPayPassResponses();
        payPassResponseList.add(payPassResponse);
        CacheUtils.writeObject(cacheDir, instance);
    }

    private static boolean checkCacheVersion(Context context) {
        // A missing stamp reads as the empty string, so on first run the check fails and any
        // existing cache file is ignored.
        return "5.3.0".equals(context.getSharedPreferences(SP_PAY_MANAGER, Context.MODE_PRIVATE).getString(VERSION_KEY, ""));
    }

    /**
     * Singleton
     */
    @MTPaySuppressFBWarnings
    public static PayManagerInfoStorage getInstance(Context context, String cacheDir) {
        // Once an instance exists, later calls return it and ignore both arguments.
        if (instance == null) {
            Object payManagerInfo = null;
            if (checkCacheVersion(context)) {
                payManagerInfo = CacheUtils.readObject(cacheDir);
            }

            // Reached both when the version check fails and when the read returns null. The fresh
            // instance is written at once, replacing the old file.
            if (payManagerInfo == null) {
                payManagerInfo = new PayManagerInfoStorage();
                CacheUtils.writeObject(cacheDir, payManagerInfo);
            }

            instance = (PayManagerInfoStorage) payManagerInfo;
        }

        return instance;
    }

    private ArrayList<PayPassResponse> getPayPassResponses() {
        if (payPassResponseList == null) {
            payPassResponseList = new ArrayList<>();
        }
        return payPassResponseList;
    }

    private int lastCachePosition(String userId) {
        ArrayList<PayPassResponse> payPassResponses = getPayPassResponses();
        int size = payPassResponses.size();
        for (int i = 0; i < size; i++) {
            // TextUtils.equals treats two nulls as equal, so a null current id matches an entry
            // whose userId is null. The first match wins: for stored users [A, B] and id B, this
            // returns 1.
            if (TextUtils.equals(userId, payPassResponses.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    private void setPayManagerInfoListAtPosition(int position, PayPassResponse info) {
        if (CollectionUtils.isEmpty(payPassResponseList) || payPassResponseList.size() <= position) {
            return;
        }

        payPassResponseList.set(position, info);
        setPayPassResponseInfoList(payPassResponseList);
    }

    private void setPayPassResponseInfoList(ArrayList<PayPassResponse> payPassResponseList) {
        this.payPassResponseList = payPassResponseList == null ? new ArrayList<PayPassResponse>() : payPassResponseList;
        CacheUtils.writeObject(cacheDir, instance);
    }

    private void updateCacheVersion(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_PAY_MANAGER, Context.MODE_PRIVATE).edit();
        editor.putString(VERSION_KEY, "5.3.0");
        editor.apply();
    }

    public PayPassResponse getPayManagerInfo() {
        int pos = lastCachePosition(PayConfig.getInstance().getUserId());
        if (pos >= 0) {
            return getPayPassResponses().get(pos);
        } else {
            return null;
        }
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 把某一版本后的数据写入缓存，不同版本前后使用方式存在区别，不能共用缓存
     */
    public void updatePayManagerInfo(Context context, PayPassResponse payPassResponse) {
        updateCacheVersion(context);

        // The position comes from the current PayConfig id, but lookups compare that id with each
        // stored response's own userId, so a response is found later only if its userId equals the
        // current id.
        int pos = lastCachePosition(PayConfig.getInstance().getUserId());
        if (pos >= 0) {
            setPayManagerInfoListAtPosition(pos, payPassResponse);
        } else {
            appendPayPassResponseInfo(payPassResponse);
        }
    }
}
