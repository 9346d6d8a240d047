/*
 * Collects app, identifier, OS, device and carrier values from AppUtil into one nested JSON tree
 * and keeps it for repeated reads. The constructor runs init, which fills nine JSONObjects and
 * links them: the key, secondary and brand objects sit inside the device object, and five sections
 * sit inside the root. getJsonObj, and getDeviceInfo through it, refill an empty simulated id and
 * add the local id the first time, then return that same root. The setters write straight into the
 * section objects, so they change what earlier callers already hold. Each method other than the
 * constructor first lets PatchProxy route the call through changeQuickRedirect, skipping the body
 * when it does.
 */
package com.meituan.android.common.unionid.oneid.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsDeviceInfo implements IDeviceInfo {
    /**
     * Static and shared by all instances; each PatchProxy check below passes it with a distinct
     * integer per method to decide whether a routed version runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

	private static final String TAG = "DeviceInfo";

	public static final String APP = "app";
	public static final String VERSION = "version";
	public static final String SDK_VERSION = "sdkVersion";
	public static final String USER_ID = "userId";
	public static final String UNION_ID = "unionId";
	public static final String LOCAL_UUID = "localUuid";
	public static final String LOCAL_ID = "localId";
	public static final String DPID = "dpid";
	public static final String OS = "os";
	public static final String OS_NAME = "osName";
	public static final String OS_VERSION = "osVersion";
	public static final String CLIENT_TYPE = "clientType";
	public static final String IMEI_1 = "imei1";
	public static final String IMEI_2 = "imei2";
	public static final String MEID = "meid";
	public static final String ANDROID_ID = "androidId";
	public static final String SERIAL_NUM = "serialNumber";
	public static final String ADVERTISING_ID = "advertisingId";
	public static final String BLUETOOTH_MAC = "bluetoothMac";
	public static final String WIFI_MAC = "wifiMac";
	public static final String SIMULATE_ID = "simulateId";
	public static final String BRAND = "brand";
	public static final String DEVICE_MODEL = "deviceModel";
	/**
	 * The JSON keys for the IMSI, ICCID and MNO entries are these short strings, not the constant
	 * names, so code reading communicationInfo must look up these exact values.
	 */
	public static final String IMSI = "jntj";
	public static final String ICCID = "jddje";
	public static final String MNO = "nop";

	private JSONObject mJSONObject;    //总的JSON
	private JSONObject mAppInfo;//app相关信息
	private JSONObject mIdInfo;//id相关信息
	private JSONObject mEnvironmentInfo;//环境相关信息
	private JSONObject mDeviceInfo;//设备相关信息
	/**
	 * mKeyDeviceInfo, mSecondDeviceInfo and mBrandInfo are stored by reference inside mDeviceInfo,
	 * and the five section objects inside mJSONObject, so a put on any of them is visible through
	 * the root.
	 */
	private JSONObject mKeyDeviceInfo;//重要设备相关信息
	private JSONObject mSecondDeviceInfo;//设备相关信息
	private JSONObject mBrandInfo;//手机品牌相关信息
	private JSONObject mCommunicationInfo;//通信相关信息
	private Context mContext;

	/**
	 * localId 是否已写入
	 */
	private volatile boolean mInitComplete = false;
	/**
	 * Static, so one lock guards the lazy local id load across every instance; the empty array
	 * serves only as a monitor.
	 */
	private static byte[] mLock = new byte[0];

	public AbsDeviceInfo(Context context) {
		this.mContext = context;
		// Every AppUtil read happens here, on the constructing thread, so the tree is a snapshot
		// from construction time apart from what the setters and getJsonObj change later.
		init();
	}

	private void init() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1726, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1726, new Class[0], Void.TYPE);
		} else {
			mJSONObject = new JSONObject();

			//APP level
			mAppInfo = new JSONObject();

			//ID level
			mIdInfo = new JSONObject();

			//Environment level
			mEnvironmentInfo = new JSONObject();

			//Device level
			mDeviceInfo = new JSONObject();
			mKeyDeviceInfo = new JSONObject();//重要设备相关信息
			mSecondDeviceInfo = new JSONObject();//次要设备相关信息
			mBrandInfo = new JSONObject();//手机品牌相关信息

			//Communication level
			mCommunicationInfo = new JSONObject();
			// A JSONException from any put ends this block early and is only logged; because the
			// root is linked to its sections last, a failure while reading values leaves
			// mJSONObject without some or all sections. On Android, putting a null value removes
			// the key instead of storing it, so an AppUtil getter that returns null leaves its key
			// absent.
			try {
				//APP layer
				mAppInfo.put(APP, AppUtil.getApp(mContext));
				mAppInfo.put(VERSION, AppUtil.getVersion(mContext));
				mAppInfo.put(SDK_VERSION, AppUtil.getSdkVersion(mContext));
				mAppInfo.put(USER_ID, AppUtil.getUserId(mContext));

				//ID layer
				mIdInfo.put(UNION_ID, AppUtil.getUnionId(mContext));
				mIdInfo.put(LOCAL_UUID, AppUtil.getLocalUUID(mContext));
				mIdInfo.put(DPID, AppUtil.getDPID(mContext));

				//Environment layer
				mEnvironmentInfo.put(OS, AppUtil.getOS(mContext));
				mEnvironmentInfo.put(OS_NAME, AppUtil.getOSName(mContext));
				mEnvironmentInfo.put(OS_VERSION, AppUtil.getOSVersion(mContext));
				mEnvironmentInfo.put(CLIENT_TYPE, AppUtil.getClientType(mContext));

				//key Device layer
				mKeyDeviceInfo.put(IMEI_1, AppUtil.getIMEI1(mContext));
				mKeyDeviceInfo.put(IMEI_2, AppUtil.getIMEI2(mContext));
				mKeyDeviceInfo.put(MEID, AppUtil.getMEID(mContext));
				mKeyDeviceInfo.put(ANDROID_ID, AppUtil.getAndroidId(mContext));
				mKeyDeviceInfo.put(ADVERTISING_ID, AppUtil.getAdId(mContext));

				//Second Device layer
				mSecondDeviceInfo.put(SERIAL_NUM, AppUtil.getSerialNumber(mContext));
				mSecondDeviceInfo.put(BLUETOOTH_MAC, AppUtil.getBluetoothMac(mContext));
				mSecondDeviceInfo.put(WIFI_MAC, AppUtil.getWifiMac(mContext));
				mSecondDeviceInfo.put(SIMULATE_ID, AppUtil.getSimulatedId(mContext));

				//Brand
				mBrandInfo.put(BRAND,AppUtil.getBrand(mContext));
				mBrandInfo.put(DEVICE_MODEL,AppUtil.getDeviceModel(mContext));

				//Device layer
				mDeviceInfo.put("keyDeviceInfo", mKeyDeviceInfo);
				mDeviceInfo.put("secondaryDeviceInfo", mSecondDeviceInfo);
				mDeviceInfo.put("brandInfo", mBrandInfo);

				//Communication layer
				mCommunicationInfo.put(IMSI, AppUtil.getIMSI(mContext));
				mCommunicationInfo.put(ICCID, AppUtil.getICCID(mContext));
				mCommunicationInfo.put(MNO, AppUtil.getMNO(mContext));
				//Aggregate
				mJSONObject.put("appInfo", mAppInfo);
				mJSONObject.put("idInfo", mIdInfo);
				mJSONObject.put("environmentInfo", mEnvironmentInfo);
				mJSONObject.put("deviceInfo", mDeviceInfo);
				mJSONObject.put("communicationInfo", mCommunicationInfo);
			} catch (JSONException e) {
				Log.e(TAG, "init: ", e);
			}
		}
	}

	/**
	 * 延迟获取 localId，只执行一次
	 */
	private void initJsonObject() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1727, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1727, new Class[0], Void.TYPE);
		} else if (!mInitComplete) {
			// The flag is set after the attempt whether or not getLocalId threw, so a failed load
			// is not retried by later calls; only setLocalId can add the value afterwards.
			synchronized (mLock) {
				try {
					mIdInfo.put(LOCAL_ID, AppUtil.getLocalId(mContext));
				} catch (Exception e) {
					//no implement
				}
				mInitComplete = true;
			}
		}
	}

	/**
	 * 获取DeviceInfo JsonObj
	 */
	public JSONObject getJsonObj() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1728, new Class[0], JSONObject.class)) {
			return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1728, new Class[0], JSONObject.class);
		} else {
			try {
				// Retries the simulated id when init stored an empty value. If the key is missing,
				// for example because AppUtil returned null during init, get throws, the exception
				// is logged, and no retry happens.
				if (TextUtils.isEmpty(mSecondDeviceInfo.get(SIMULATE_ID).toString())) {
					mSecondDeviceInfo.put(SIMULATE_ID, AppUtil.getSimulatedId(mContext));
				}
			} catch (JSONException e) {
				Log.e(TAG, "getJsonObj: ", e);
			}
			// Runs after the simulated id check and before returning; the returned object is the
			// live root field, so a caller's changes to it alter this instance.
			initJsonObject();
			return mJSONObject;
		}
	}

    /**
     * 获取设备信息
     */
	@Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1729, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1729, new Class[0], String.class);
        } else {
            // Serializes the root without calling initJsonObject, so the text lacks localId until
            // getJsonObj or setLocalId has added it; the result is empty only if mJSONObject is
            // null.
            String result = "";
            if (mJSONObject != null) {
                result = mJSONObject.toString();
            }
            return result;
        }
    }

    /**
     * 获取设备信息mJSONObject
     */
    @Override
    public JSONObject getDeviceInfo() {
        // Delegates to getJsonObj, so it also triggers the lazy local id load.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1730, new Class[0], JSONObject.class)?(JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1730, new Class[0], JSONObject.class):getJsonObj();
    }

    /**
     * Overwrites the app value in the appInfo section; a null argument removes the key rather than
     * storing null.
     */
    public void setApp(String app) {
        if(PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, false, 1731, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, false, 1731, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mAppInfo.put(APP, app);
            } catch (JSONException e) {
                Log.e(TAG, "setApp: ", e);
            }
        }
    }

    public void setUserId(String userId) {
        if(PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 1732, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 1732, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mAppInfo.put(USER_ID, userId);
            } catch (JSONException e) {
                Log.e(TAG, "setUserId: ", e);
            }
        }
    }

	public void setVersion(String version) {
        if(PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, 1733, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, 1733, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mAppInfo.put(VERSION, version);
            } catch (JSONException e) {
                Log.e(TAG, "setVersion: ", e);
            }
        }
    }

    /**
     * Changes the id section that the root already references, so earlier getJsonObj callers see
     * the new unionId.
     */
    public void setUnionId(String unionId) {
        if(PatchProxy.isSupport(new Object[]{unionId}, this, changeQuickRedirect, false, 1734, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{unionId}, this, changeQuickRedirect, false, 1734, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mIdInfo.put(UNION_ID, unionId);
            } catch (JSONException e) {
                Log.e(TAG, "setUnionId: ", e);
            }
        }
    }

    public void setLocalUUID(String localUUID) {
        if(PatchProxy.isSupport(new Object[]{localUUID}, this, changeQuickRedirect, false, 1735, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localUUID}, this, changeQuickRedirect, false, 1735, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mIdInfo.put(LOCAL_UUID, localUUID);
            } catch (JSONException e) {
                Log.e(TAG, "setLocalUUID: ", e);
            }
        }
    }

    public void setDpid(String dpid) {
        if(PatchProxy.isSupport(new Object[]{dpid}, this, changeQuickRedirect, false, 1736, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dpid}, this, changeQuickRedirect, false, 1736, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mIdInfo.put(DPID, dpid);
            } catch (JSONException e) {
                Log.e(TAG, "setDpid: ", e);
            }
        }
    }

	/**
	 * Writes into the key device section nested under deviceInfo, not into idInfo.
	 */
	public void setAdvertisingId(String advertisingId) {
        if(PatchProxy.isSupport(new Object[]{advertisingId}, this, changeQuickRedirect, false, 1737, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advertisingId}, this, changeQuickRedirect, false, 1737, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                mKeyDeviceInfo.put(ADVERTISING_ID, advertisingId);
            } catch (JSONException e) {
                Log.e(TAG, "setAdvertisingId: ", e);
            }
        }
    }

	/**
	 * Order matters: if this runs before the first getJsonObj, the lazy load there overwrites this
	 * value with AppUtil.getLocalId unless that call throws; after the load, this value stays.
	 */
	public void setLocalId(String localId){
		if(PatchProxy.isSupport(new Object[]{localId}, this, changeQuickRedirect, false, 1738, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{localId}, this, changeQuickRedirect, false, 1738, new Class[]{String.class}, Void.TYPE);
		} else {
			try {
				mIdInfo.put(LOCAL_ID,localId);
			} catch (Exception e) {
				Log.e(TAG, "setLocalId: ", e);
			}
		}
	}
}
