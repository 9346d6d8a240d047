/*
 * Bridges user-centre and menu data from native code to React Native under the module name
 * "QcscUserCenter". Login checks, the JSON user string and logout go straight to the passport
 * UserCenter. The operations, city, enterprise binding, recharge and user-info reads go through
 * one MenuInfoProvider that the constructor creates, and closeMenu is forwarded to it. The
 * synchronous getters build a new bridge map or array on each call and return it empty, never
 * null, when the provider has nothing.
 */
package com.sankuai.rn.qcsc.common.passport;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.qcsc.basesdk.GsonHolder;
import com.meituan.android.qcsc.business.im.common.CityIdConverter;
import com.meituan.android.qcsc.business.model.config.ChargeOperationModel;
import com.meituan.android.qcsc.business.model.location.City2;
import com.meituan.android.qcsc.business.mrn.menu.MenuInfoProvider;
import com.meituan.android.qcsc.business.mrn.menu.MenuInfoProviderImpl;
import com.meituan.android.qcsc.business.operation.model.Operation;
import com.meituan.android.qcsc.business.operation.model.OperationCoupon;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import java.util.List;

public class QcscUserCenterModule extends ReactContextBaseJavaModule {

    /**
     * 用户中心
     */

    public MenuInfoProvider mMenuInfoProvider;

    /**
     * Application context from the constructor; getUserInfo passes it to the provider.
     */
    public Context mContext;

    public QcscUserCenterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext.getApplicationContext();
        // Every provider-backed method uses this one instance, so replacing it changes what all of
        // them return.
        mMenuInfoProvider = new MenuInfoProviderImpl();
    }

    @Override
    public String getName() {
        // JavaScript finds the module under this name, so renaming it breaks every caller.
        return "QcscUserCenter";
    }

    @ReactMethod
    public void checkLogin(final Callback callback) {
        // When the React context is null the callback is never invoked, so the JavaScript side
        // gets no reply.
        if (getReactApplicationContext() != null) {
            callback.invoke(UserCenter.getInstance(getReactApplicationContext()).isLogin());
        }
    }

    /**
     * Runs synchronously on the JavaScript thread and copies each Operation, with its coupons and
     * buttons, into a bridge array of maps.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray getActiveInfo() {
        WritableArray activeArray = Arguments.createArray();

        List<Operation> operations = mMenuInfoProvider.getOperations();
        // A null or empty operation list gives an empty array rather than null.
        if (operations != null && !operations.isEmpty()) {
            for (Operation operation : operations) {
                WritableMap map = Arguments.createMap();
                map.putInt("id", operation.id);
                map.putString("title", operation.title);
                map.putInt("showType", operation.showType);
                map.putString("showImage", operation.showImage);
                map.putString("showText", operation.showText);

                // The array is added even when the coupon list is null or empty, so each operation
                // map always has a showVariable key, possibly [].
                WritableArray showVariable = Arguments.createArray();
                List<OperationCoupon> operationCouponList = operation.showVariable;
                if (operationCouponList != null && !operationCouponList.isEmpty()) {
                    for (OperationCoupon coupon : operation.showVariable) {
                        WritableMap couponMap = Arguments.createMap();
                        couponMap.putString("couponId", coupon.couponId);
                        couponMap.putString("couponName", coupon.couponName);
                        couponMap.putInt("status", coupon.status);
                        couponMap.putInt("type", coupon.type);
                        couponMap.putInt("discount", coupon.discount);
                        couponMap.putInt("privilegeMax", coupon.privilegeMax);
                        couponMap.putInt("theshold", coupon.threshold);
                        // Times are written with putDouble because the bridge map has no long
                        // setter.
                        couponMap.putDouble("beginTime", coupon.beginTime);
                        couponMap.putDouble("endTime", coupon.endTime);
                        couponMap.putInt("waitDays", coupon.waitDays);
                        couponMap.putInt("remainDays", coupon.remainDays);

                        // Like showVariable, desc is always present, and is empty when the coupon
                        // has no descriptions.
                        WritableArray couponDescList = Arguments.createArray();
                        List<String> couponDesc = coupon.desc;
                        if (couponDesc != null && !couponDesc.isEmpty()) {
                            for (String desc : coupon.desc) {
                                couponDescList.pushString(desc);
                            }
                        }
                        couponMap.putArray("desc", couponDescList);

                        showVariable.pushMap(couponMap);
                    }
                }
                map.putArray("showVariable", showVariable);
                map.putString("skipUrl", operation.skipUrl);
                map.putString("couponUrl", operation.couponUrl);
                map.putInt("staySecond", operation.staySecond);
                map.putInt("level", operation.level);

                // A button contributes only its buttonText, and the buttons key is always set,
                // possibly to [].
                WritableArray buttons = Arguments.createArray();
                List<Operation.Btn> operationBtns = operation.buttons;
                if (operationBtns != null && !operationBtns.isEmpty()) {
                    for (Operation.Btn btn : operation.buttons) {
                        WritableMap btnMap = Arguments.createMap();
                        btnMap.putString("buttonText", btn.buttonText);
                        buttons.pushMap(btnMap);
                    }
                }
                map.putArray("buttons", buttons);

                activeArray.pushMap(map);
            }
        }

        return activeArray;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getCityInfo() {
        WritableMap cityMap = Arguments.createMap();
        City2 city = mMenuInfoProvider.getCity();
        // With no city the map stays empty, so JavaScript gets {} and no cityID key.
        if (city != null) {
            // The city id goes through CityIdConverter and is then sent as a double.
            cityMap.putDouble("cityID", CityIdConverter.convert(city.cityId));
            cityMap.putString("name", city.cityName);
            cityMap.putDouble("latitude", city.latitude);
            cityMap.putDouble("longitude", city.longitude);
        }
        return cityMap;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getEnterpriseConfig() {
        WritableMap enterPriseMap = Arguments.createMap();
        BindInfo bindInfo = mMenuInfoProvider.getBindInfo();
        if (bindInfo != null) {
            enterPriseMap.putInt("staffBindAttribute", bindInfo.staffBindAttribute);
            enterPriseMap.putString("bindTips", bindInfo.bindTips);
            // The enterprise key is added only when the bind info carries an enterprise, so
            // JavaScript must handle it being absent.
            if (bindInfo.enterprise != null) {
                WritableMap innerEnterppriseMap = Arguments.createMap();
                innerEnterppriseMap.putInt("entId", bindInfo.enterprise.entId);
                innerEnterppriseMap.putString("entName", bindInfo.enterprise.entName);
                enterPriseMap.putMap("enterprise", innerEnterppriseMap);
            }
        }
        return enterPriseMap;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getRecharInfo() {
        WritableMap recharInfo = Arguments.createMap();

        ChargeOperationModel chargeOperationModel = mMenuInfoProvider.getChargeOperation();
        // A null model gives an empty map, not one with zero flags.
        if (chargeOperationModel != null) {
            recharInfo.putInt("open", chargeOperationModel.open);
            recharInfo.putString("tag", chargeOperationModel.tag);
            recharInfo.putInt("balanceOpen", chargeOperationModel.balanceOpen);
            recharInfo.putInt("entranceOpen", chargeOperationModel.entranceOpen);
        }
        return recharInfo;
    }

    @ReactMethod
    public void getUser(Callback callback) {
        // Starts as "{}", so a logged-out user is reported as an empty JSON object rather than
        // null.
        String userStr = "{}";
        if (getReactApplicationContext() != null) {
            User user = UserCenter.getInstance(getReactApplicationContext()).getUser();
            if (user != null) {
                // Serializes the whole passport User with the shared Gson instance, so every field
                // Gson can see reaches JavaScript, unlike the fixed subset in getUserInfo.
                userStr = GsonHolder.getGson().toJson(user);
            }
            // The callback is inside the null check, so a null React context leaves it uncalled.
            callback.invoke(userStr);
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getUserInfo() {
        WritableMap userMap = Arguments.createMap();

        // Reads the user through the menu provider, not UserCenter, and copies only seven fields
        // into the map.
        User user = mMenuInfoProvider.getUser(mContext);
        if (user != null) {
            // The id is sent with putDouble because the bridge map has no long setter.
            userMap.putDouble("userID", user.id);
            userMap.putString("userName", user.username);
            userMap.putString("token", user.token);
            userMap.putInt("avatarType", user.avatartype);
            userMap.putString("avatarURLString", user.avatarurl);
            userMap.putString("email", user.email);
            userMap.putString("mobile", user.mobile);
        }

        return userMap;
    }

    @ReactMethod
    public void logout() {
        if (getReactApplicationContext() != null) {
            // Does nothing when the React context is null.
            UserCenter.getInstance(getReactApplicationContext()).logout();
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void closeMenu() {
        // Declared as a blocking synchronous method, so the call runs on the JavaScript thread
        // before it returns.
        mMenuInfoProvider.closeMenu();
    }
}
