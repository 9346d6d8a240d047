package com.meituan.mmp.lib.api.location;

import com.meituan.android.base.CityController;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.mp.ProcessType;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the host's selected city (the platform's city controller) in the given process and answers
 * the mini program's call: the city's id and name, or a failure when the host has no city.
 */
public class SelectedCityInfoTask {
    private final IApiCallback callback;

    public SelectedCityInfoTask(IApiCallback callback) {
        this.callback = callback;
    }

    /** Runs the task in the process given (the host's tasks all run in its main process here). */
    public void execute(ProcessType process, IApiCallback... params) {
        CityController cityController = CityControllerSingleton.getInstance();
        if (cityController == null) {
            ApiFunction.notifyFail(-1, "no selected city", callback);
            return;
        }
        JSONObject city = new JSONObject();
        try {
            city.put("cityId", cityController.getCityId());
            city.put("cityName", cityController.getCurrentCityName());
        } catch (JSONException e) {
            ApiFunction.notifyFail(-1, e.getMessage(), callback);
            return;
        }
        callback.onSuccess(city);
    }
}
