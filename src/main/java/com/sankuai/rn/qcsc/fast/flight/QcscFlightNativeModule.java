/*
 * Opens three native dialogs from JavaScript (a flight date picker, an airport picker and a
 * flight-info error notice) and reports the user's choice back through a React Native Callback.
 * Each bridge method only posts a Runnable to a lazily created main-thread Handler. That Runnable
 * builds the dialog's argument Bundle, attaches a listener that turns the selection into a JSON
 * string for the callback, and shows the dialog. It shows the dialog only if the current activity
 * is a FragmentActivity. Otherwise nothing is shown, and the callback is never invoked. All three
 * dialogs use the same fragment tag.
 */
package com.sankuai.rn.qcsc.fast.flight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.business.basebizmodule.jsj.AirportSelectDialogFragment;
import com.meituan.android.qcsc.business.basebizmodule.jsj.FlightDateDialogFragment;
import com.meituan.android.qcsc.business.basebizmodule.jsj.FlightInfoErrorDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class QcscFlightNativeModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler mMainHandler;

    /**
     * Creates the Handler on first use and keeps it in mMainHandler, so every later post goes to
     * the same main-looper Handler. Bridge methods are not called on the UI thread, and fragment
     * transactions must run on it.
     */
    private Handler getMainHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2170362)) {
            return (Handler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2170362);
        }
        if (this.mMainHandler == null) {
            this.mMainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mMainHandler;
    }

    public QcscFlightNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8355432)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8355432);
        }
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11307531)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11307531);
        }
        return "QcscSelectFlightUtil";
    }

    @ReactMethod
    public void selectFlightDate(final String currentDate, final Callback callback) {
        Object[] objArr = {currentDate, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 832070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 832070);
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FlightDateDialogFragment mDateDialog = new FlightDateDialogFragment();
                Bundle mArguments = new Bundle();
                // currentDate must be a decimal string of a long. For example, "12345" stores
                // 12345 under current_date. A non-numeric value such as "abc" makes Long.valueOf
                // throw, the exception is swallowed, and the dialog opens with no current_date
                // argument.
                if (!TextUtils.isEmpty(currentDate)) {
                    try {
                        Long currentTime = Long.valueOf(currentDate);
                        mArguments.putLong("current_date", currentTime.longValue());
                    } catch (Exception e) {
                    }
                }
                mDateDialog.setArguments(mArguments);
                mDateDialog.setListener(new FlightDateDialogFragment.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The callback receives a JSON string rather than a map, for example
                        // {"date":"<selected value>"}. A React Native Callback may be invoked only
                        // once, so only the first selection can be delivered.
                        JSONObject mResultWritableMap = new JSONObject();
                        try {
                            mResultWritableMap.put("date", date);
                            callback.invoke(mResultWritableMap.toString());
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }

                    // Cancelling leaves the callback uninvoked, so JavaScript gets no reply on
                    // that path.
                    @Override
                    public void onCancel() {
                    }
                });
                // getCurrentActivity is read again when the Runnable runs, not when the bridge
                // call arrived. The activity therefore may have changed or become null by the time
                // the dialog is shown.
                if (QcscFlightNativeModule.this.getCurrentActivity() != null && (QcscFlightNativeModule.this.getCurrentActivity() instanceof FragmentActivity)) {
                    mDateDialog.showDialog(((FragmentActivity) QcscFlightNativeModule.this.getCurrentActivity()).getSupportFragmentManager(), "airPortDialogFragment");
                }
            }
        });
    }

    @ReactMethod
    public void selectFlightDestCity(final String data, final String current_data, final String flightNo, final String flightDate, final Callback callback) {
        Object[] objArr = {data, current_data, flightNo, flightDate, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6583822)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6583822);
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AirportSelectDialogFragment mApdt = new AirportSelectDialogFragment();
                Bundle mArguments = new Bundle();
                // All four strings are stored only when data is non-empty. An empty or null data
                // opens the dialog with an empty Bundle, and current_data, the flight number and
                // the flight date are dropped too.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        mArguments.putString("data", data);
                        mArguments.putString("current_data", current_data);
                        mArguments.putString("flight_date", flightDate);
                        mArguments.putString("flight_number", flightNo);
                    } catch (Exception e) {
                    }
                }
                mApdt.setArguments(mArguments);
                mApdt.setListener(new AirportSelectDialogFragment.OnAirportSelectListener() {
                    @Override
                    public void onAirportSelected(int index) {
                        // The selected position is reported as an int inside JSON. For example,
                        // choosing the third entry, index 2, yields {"index":2}.
                        JSONObject mResultWritableMap = new JSONObject();
                        try {
                            mResultWritableMap.put("index", index);
                            callback.invoke(mResultWritableMap.toString());
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                if (QcscFlightNativeModule.this.getCurrentActivity() != null && (QcscFlightNativeModule.this.getCurrentActivity() instanceof FragmentActivity)) {
                    mApdt.showDialog(((FragmentActivity) QcscFlightNativeModule.this.getCurrentActivity()).getSupportFragmentManager(), "airPortDialogFragment");
                }
            }
        });
    }

    @ReactMethod
    public void userSelectFlightInfoError(final String flightNo, final String tipContent, final Callback callback) {
        Object[] objArr = {flightNo, tipContent, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 720413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 720413);
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FlightInfoErrorDialogFragment mApdt = new FlightInfoErrorDialogFragment();
                Bundle mArguments = new Bundle();
                // The tip is stored only alongside a non-empty flight number. A null or empty
                // flightNo leaves the Bundle empty even when tipContent is given.
                if (!TextUtils.isEmpty(flightNo)) {
                    try {
                        mArguments.putString("flight", flightNo);
                        mArguments.putString("tip", tipContent);
                    } catch (Exception e) {
                    }
                }
                mApdt.setArguments(mArguments);
                mApdt.setListener(new FlightInfoErrorDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The callback is invoked with no arguments, so JavaScript only learns
                        // that the user confirmed. The listener has no cancel path.
                        callback.invoke(new Object[0]);
                    }
                });
                if (QcscFlightNativeModule.this.getCurrentActivity() != null && (QcscFlightNativeModule.this.getCurrentActivity() instanceof FragmentActivity)) {
                    mApdt.showDialog(((FragmentActivity) QcscFlightNativeModule.this.getCurrentActivity()).getSupportFragmentManager(), "airPortDialogFragment");
                }
            }
        });
    }
}
