package com.meituan.android.pay.process;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.pay.model.bean.BankInfo;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the payment SDK's pay process, which isn't rebuilt. A process started with the pay
// backend's answer goes on as PayProcessUtils does with it; one started without (a web or hybrid
// cashier) can't run, so its listener hears at once that the payment is unpaid.
public class ProcessManager {
    public static final String UNPAID = "unpaid";
    private static final ProcessManager INSTANCE = new ProcessManager();
    private PayProcessCallback callback;

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    /** The web bridge that hears the process's progress. */
    public void setCallback(PayProcessCallback callback) {
        this.callback = callback;
    }

    public void startProcess(FragmentActivity activity, BankInfo bankInfo) {
        if (bankInfo != null) {
            PayProcessUtils.handleBankInfo(activity, bankInfo);
            return;
        }
        if (callback != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("status", UNPAID);
            } catch (JSONException e) {
                // Not thrown for a plain string.
            }
            callback.callBackData(result);
        }
    }
}
