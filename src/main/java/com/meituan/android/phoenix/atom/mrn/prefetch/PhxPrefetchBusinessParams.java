/*
 * Resolves the placeholder keys used by cache prefetching into concrete string values.
 * resolveParam splits a key of the form methodName__filterKey and rejects method names outside the
 * two allow lists. It then reads one of four sources: an AB test value, a shared storage value, a
 * computed check-in or check-out date, or the output of a sync bridge obtained from
 * SyncBridgeRouter. getValueFromMap and getStringValue narrow bridge output to a single scalar
 * rendered as a string. Errors on the bridge and AB paths are logged or caught, so those paths
 * give null or "A" instead of throwing.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.prenetwork.interceptors.IPrefetchBusinessParams;
import com.dianping.titans.utils.StorageUtil;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge.SyncBridgeBase;
import com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge.SyncBridgeRouter;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.model.abtest.PhxAbTestStrategy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * <p>
 * 功能描述：参数值替换的业务方实现  <br/>
 *
 */
public class PhxPrefetchBusinessParams implements IPrefetchBusinessParams {

    /**
     * These names are accepted by resolveParam alongside ALLOWED_METHODS. Among them,
     * getABStrategy with a filter key and getStorage get their own branches, while getNetworkTime
     * goes through the bridge router.
     */
    public static final List<String> SPECIAL_METHODS = new ArrayList<>(Arrays.asList("getABStrategy",
            "getNetworkTime", "getStorage"));

    /**
     * getDefaultDate is computed locally by getDefaultDateRange, and every other name here is
     * looked up in SyncBridgeRouter.
     */
    public static final List<String> ALLOWED_METHODS = new ArrayList<>(Arrays.asList("getBundleVersion",
            "getEnv", "getMode", "getSelectedCity", "getLocatedCity", "getCityInfoByCityId", "fetchCacheCheckDate",
            "getCityInfo", "getDeviceLevelInfo", "getCacheLocation", "getUserInfo", "getDefaultDate"));
    /**
     * 缓存预取时参数值的替换函数
     *
     * @param paramKey 占位符的值.
     * @return 占位符，被替换之后的值.
     */
    @Override
    public String resolveParam(String paramKey) {
        if (TextUtils.isEmpty(paramKey)) {
            return null;
        }
        // For "getEnv__x" this gives methodName "getEnv" and filterKey "x"; any segments after the
        // second are ignored.
        String[] params = paramKey.split("__");
        // Splitting the key "__" alone drops the trailing empty strings and leaves an empty array,
        // which this guard turns into null.
        if (params.length <= 0) {
            return null;
        }
        String methodName = params[0];
        if (!(ALLOWED_METHODS.contains(methodName) || SPECIAL_METHODS.contains(methodName))) {
            return null;
        }
        String filterKey = null;
        if (params.length > 1) {
            filterKey = params[1];
        }
        String result = null;
        Context context = PhoenixAtom.peekInstance().getContext();
        // Without a filter key, getABStrategy skips this branch and is resolved through the bridge
        // router like an ordinary method.
        if ("getABStrategy".equals(methodName) && filterKey != null) {
            result = getAbTestValue(filterKey);
        } else if ("getStorage".equals(methodName)) {
            // The filter key is passed straight to StorageUtil as the storage name and is null
            // when the placeholder has no second segment.
            result = StorageUtil.getSharedValue(context, filterKey);
        } else if ("getDefaultDate".equals(methodName)) {
            result = getDefaultDateRange(filterKey);
        } else {
            try {
                SyncBridgeRouter router = new SyncBridgeRouter(context);
                SyncBridgeBase module = router.getModule(methodName);
                if (module != null) {
                    try {
                        // The bridge runs through execute(), and its map is reduced to one value;
                        // an exception from either the bridge or the router is logged and leaves
                        // result null.
                        WritableMap executeTask = module.execute();
                        result = getValueFromMap(executeTask, filterKey);
                    } catch (Throwable e) {
                        LogUtils2.logWarn("PhxPrefetchBusinessParams",
                                "执行异常，methodName:" + methodName + e.getMessage());
                    }
                }
            } catch (Throwable e) {
                LogUtils2.logWarn("PhxPrefetchBusinessParams",
                        "执行异常，methodName:" + methodName + e.getMessage());
            }
        }
        // Every resolution is logged with its method name and filter key, null results included.
        LogUtils2.logWarn("PhxPrefetchBusinessParams", "methodName:" + methodName + "  " + filterKey + "  " + result);
        return result;
    }

    /**
     * 获取ab实验
     *
     * @param abTestKey ab实验key
     * @return ab实验的取值，未取到时为A
     */
    public final String getAbTestValue(String abTestKey) {
        try {
            ArrayList<PhxAbTestStrategy> phxAbTestStrategies = PhxAbTestRepository
                    .fetchStrategies(DataSource.DISK, CachePolicy.MEMORY_FIRST, 0L).executeQuietly();
            // The disk source with the memory-first policy is tried first, and only an empty
            // cached list leads to a network fetch.
            if (CollectionUtils.isEmpty(phxAbTestStrategies)) {
                LogUtils2.logWarn("PhxABTestRepository", "缓存AB数据空，需要从网络取AB，abkey=" + abTestKey);
                phxAbTestStrategies = PhxAbTestRepository
                        .fetchStrategies(DataSource.NET, CachePolicy.MEMORY_FIRST).executeQuietly();
            }
            // The first non-null strategy whose test key matches wins and its param key is
            // returned; if the list is null here, the resulting exception is caught and "A" is
            // returned.
            for (PhxAbTestStrategy strategize : phxAbTestStrategies) {
                if (strategize != null && TextUtils.equals(abTestKey, strategize.getTestKey())) {
                    return strategize.getParamKey();
                }
            }
        } catch (Exception ignored) {

        }
        // Reached when no strategy matches or any exception occurred, giving the default variant
        // "A".
        return "A";
    }

    /**
     * @param executeTask 通过同步Bridge 获取的数据源
     * @param filterKey   string filterKey 用于过滤数据内容
     * @return 返回 从数据源中根据过滤key过滤出 相应的内容数据
     */
    public final String getValueFromMap(WritableMap executeTask, String filterKey) {
        // With a filter key, the value is read from inside the nested "data" map; without one,
        // "data" itself must be a scalar.
        if (filterKey != null) {
            if (null != executeTask && null != executeTask.getMap("data")) {
                return getStringValue(executeTask.getMap("data"), filterKey);
            } else {
                // A null bridge map or a missing nested "data" map gives null.
                return null;
            }
        } else {
            return getStringValue(executeTask, "data");
        }
    }

    /**
     * 通过map 和过滤key 获取过滤后的内容
     *
     * @param map         数据内容
     * @param subItemType 过滤key
     * @return 返回 从数据源中根据过滤key过滤出 相应的内容数据
     */
    public final String getStringValue(ReadableMap map, String subItemType) {
        Dynamic subObj =
                map.getDynamic(subItemType);
        // Maps, arrays and nulls are rejected, so only Boolean, String or Number values get
        // converted.
        if (null == subObj || !(subObj.getType() == ReadableType.Boolean
                || subObj.getType() == ReadableType.String || subObj.getType() == ReadableType.Number)) {
            return null;
        }
        Object object = map.toHashMap().get(subItemType);
        if (null != object) {
            // Numbers come out of toHashMap as Double and are cut to long, so 12.0 becomes "12"
            // and 3.7 becomes "3" rather than "12.0".
            if (object instanceof Double) {
                object = ((Double) object).longValue();
            }
            return object.toString();
        }
        return null;
    }

    /**
     * 获取预取日期
     */
    public final String getDefaultDateRange(String key) {
        TimeZone chinaTimeZone = DateUtils.getChinaTimeZone();
        Calendar calendar = DateUtils.getCurrentCalendar(DateUtils.getChinaTimeZone());
        // The current instant is taken before the calendar is moved to 20:00, so the cutoff test
        // compares against the real time.
        long currentTime = calendar.getTimeInMillis();

        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));

        final int defaultCheckHour = 20;
        calendar.set(Calendar.HOUR_OF_DAY, defaultCheckHour);
        long defaultDate = calendar.getTimeInMillis();
        // 当前时间晚于标准时间
        if (currentTime >= defaultDate) {
            // At or after 20:00 China time the stay moves by one day: at 19:59 on day D the range
            // is D to D+1, and at 20:00 it becomes D+1 to D+2.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // in is midnight of the check-in day, and out, after the next one-day add, is midnight of
        // the day after it.
        long in = getStartOfDayMillis(calendar.getTimeInMillis(), chinaTimeZone);
        //这一天的凌晨
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        //第二天的凌晨
        long out = getStartOfDayMillis(calendar.getTimeInMillis(), chinaTimeZone);

        String inDate = DateUtils
                .formatTime(in, "yyyyMMdd", chinaTimeZone);
        String outDate = DateUtils
                .formatTime(out, "yyyyMMdd", chinaTimeZone);
        // Any key other than dateBegin or dateEnd, null included, gives an empty string.
        String date = "";
        if ("dateBegin".equals(key)) {
            date = inDate;
        } else if ("dateEnd".equals(key)) {
            date = outDate;
        }
        return date;
    }


    /**
     * 一天的起始时间
     */
    public final long getStartOfDayMillis(long dateMillis, TimeZone timeZone) {
        // Input that is zero or negative returns -1 without building a calendar; otherwise every
        // field below the day is set to its minimum in the given zone.
        if (dateMillis > 0) {
            Calendar calendar = DateUtils
                    .getCalendar(dateMillis, timeZone);
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
            return calendar.getTimeInMillis();
        }
        return -1;
    }

    /**
     * @return 获取APP名称
     */
    @Override
    public String getAppName() {
        return "MINSU";
    }
}
