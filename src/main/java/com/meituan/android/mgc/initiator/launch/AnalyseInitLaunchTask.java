/*
 * Launch task that sets up the statistics library. execute sets the library's default channel,
 * then initializes it with a StatisticsEnvironment that supplies device, user and location fields
 * on demand. Both UI-thread flags return true. The environment reads AppBaseInfo, the current
 * user, the city controller and the location manager at each call rather than caching values.
 * Fields it has no source for return null.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.common.locate.AddressResult;
import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.mgc.utils.AppUtils;
import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.android.mgc.utils.log.Logger2;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AnalyseInitLaunchTask extends AndroidLaunchTask<String> {

  public static final String TAG = "AnalyseInitLaunchTask";
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean callOnUiThread() {
    return true;
  }

  @Override
  public boolean waitOnUiThread() {
    return true;
  }

  @Nullable
  @Override
  public String execute(@NonNull Context context) throws Exception {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4059774)) {
      return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4059774);
    }
    // The channel is set before initStatistics, so it is already in place when the environment is
    // handed over.
    Statistics.setDefaultChannelName(AppBaseInfo.channel);
    Statistics.initStatistics(context, new com.meituan.android.mgc.initiator.launch.AnalyseInitLaunchTask.StatisticsEnvironment(context));
    // The result is only the class's simple name, "AnalyseInitLaunchTask".
    return com.meituan.android.mgc.initiator.launch.AnalyseInitLaunchTask.class.getSimpleName();
  }


  /**
   * Adapter that answers the statistics library's environment queries. It keeps the context given
   * at construction, and each getter reads its source afresh.
   */
  public static class StatisticsEnvironment extends AbsEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public Context context;

    public StatisticsEnvironment(@NonNull Context context) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12445343)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12445343);
        return;
      }
      this.context = context;
    }

    @Override
    public String getUUID() {
      return AppBaseInfo.uuid;
    }

    @Override
    public String getCh() {
      return AppBaseInfo.channel;
    }

    /**
     * getCanaryRelease and getAdid have no source and return null.
     */
    @Override
    @Nullable
    public String getCanaryRelease() {
      return null;
    }

    @Override
    @Nullable
    public String getAdid() {
      return null;
    }

    @Override
    public String getCityId() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7423525)) {
        return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7423525);
      }
      // Starts at 0 and is replaced only when the city is accessible. An inaccessible city
      // therefore yields "0", while a city id of 10 yields "10".
      long cityId = 0;
      if (AppUtils.isCityAccessible(context.getApplicationContext())) {
        //城市id, 长整型
        cityId = CityControllerSingleton.getInstance().getCityId();
      }
      // Logged on every call, including the 0 fallback.
      Logger2.log(TAG, "MGCAnalyseInitTask.AbsEnvironment.getCityId, cityId = " + cityId);
      return String.valueOf(cityId);
    }

    @Override
    @Nullable
    public String getUid() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4835171)) {
        return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4835171);
      }
      User user = com.meituan.android.mgc.api.user.MGCUserApi.getUser();
      // Null when no user is returned; otherwise the numeric id as text, so id 42 gives "42".
      return user != null ? String.valueOf(user.id) : null;
    }

    @Override
    @Nullable
    public String getLat() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2919821)) {
        return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2919821);
      }
      // Fetched fresh on each call. A null location gives null; otherwise the latitude goes
      // through String.valueOf(double), so 31.2 gives "31.2".
      Location location = com.meituan.android.mgc.location.MGCLocationManager.getInstance(context).getLocation();
      return location != null ? String.valueOf(location.getLatitude()) : null;
    }

    @Override
    @Nullable
    public String getLng() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16048243)) {
        return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16048243);
      }
      // Looks up the location again, separately from getLat, and returns null when none is
      // available.
      Location location = com.meituan.android.mgc.location.MGCLocationManager.getInstance(context).getLocation();
      return location != null ? String.valueOf(location.getLongitude()) : null;
    }

    /**
     * Returns null, as do getLch, getDPID, getLoginType, getLocalSource and getPs below, so the
     * library gets no value for these six fields.
     */
    @Override
    @Nullable
    public String getPushId() {
      return null;
    }

    @Override
    @Nullable
    public String getLch() {
      return null;
    }

    @Override
    @Nullable
    public String getDPID() {
      return null;
    }

    @Override
    @Nullable
    public String getLoginType() {
      return null;
    }

    @Override
    @Nullable
    public String getLocalSource() {
      return null;
    }

    @Override
    @Nullable
    public String getPs() {
      return null;
    }

    @Override
    @Nullable
    public String getLocateCityId() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13136141)) {
        return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13136141);
      }
      // City id taken from the location manager's address result, not the city controller value
      // that getCityId uses; null when no address result exists.
      AddressResult addressResult = com.meituan.android.mgc.location.MGCLocationManager.getInstance(context).getAddressResult();
      return addressResult != null ? String.valueOf(addressResult.getCityId()) : null;
    }

  }
}
