/*
 * Declares two POST endpoints with Retrofit-style annotations; each takes a HashMap sent as the
 * request body and returns an rx Observable, one of a list of popup results and one of a quit
 * result.
 */
package com.meituan.phoenix.popup;

import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface LandlordMainService {

    @POST("/ad/api/v1/delivery/getPopupSet")
    Observable<List<MainService.PopupResult>> getDeliveryPopupSet(@Body HashMap<String, Object> param);

    @POST("/marketing/api/v1/invt/hostQuit")
    Observable<QuitResult> quitAct(@Body HashMap<String, Object> param);

    /**
     * Only the message field is read back from the quit response.
     */
    class QuitResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String message;

        public String getMessage() {
            return message;
        }
    }
}
