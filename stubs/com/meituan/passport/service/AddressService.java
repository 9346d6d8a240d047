// Stand-in for the sign-in SDK's address save service: after the page's own code has run, it sends
// the request's values with the signed-in user's token to the account server's stand-in, which keeps
// the address; the callback gets the saved address, or the page shows the refusal.
package com.meituan.passport.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.Param;
import com.meituan.passport.converter.ResultCallback;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.request.AddressRequest;

import standin.AccountServer;

/**
 * Reads each value from its Param, sends the action values as id, province, city and district,
 * trims the texts and sets default only for 1. It then saves on the main thread with the user's
 * token, and either passes the parsed address to the callback or shows the refusal as a toast.
 */
public class AddressService<Req, Res> {
    private Req request;
    private Activity activity;
    private ResultCallback callback;

    public void setRequest(Req request) {
        this.request = request;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void submit() {
        AddressRequest values = (AddressRequest) request;
        JsonObject fields = new JsonObject();
        fields.addProperty("id", (Number) value(values.nameAction));
        fields.addProperty("province", (Number) value(values.phoneAction));
        fields.addProperty("city", (Number) value(values.zipcodeAction));
        fields.addProperty("district", (Number) value(values.addressAction));
        fields.addProperty("name", ((String) value(values.nameParam)).trim());
        fields.addProperty("phoneNumber", ((String) value(values.phoneParam)).trim());
        fields.addProperty("address", ((String) value(values.addressParam)).trim());
        fields.addProperty("zipCode", ((String) value(values.zipcodeParam)).trim());
        fields.addProperty("isDefault", Integer.valueOf(1).equals(value(values.defaultParam)));
        String token = activity == null ? null : UserCenter.getInstance(activity).getToken();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Address saved = new Gson().fromJson(AccountServer.get().saveAddress(token, fields), Address.class);
                if (callback != null) {
                    callback.onSaveSuccess(saved);
                }
            } catch (ApiException refusal) {
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, refusal.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static Object value(Object param) {
        return param instanceof Param ? ((Param<?>) param).getParam() : null;
    }
}
