/*
 * Collects the serving cell, plus GSM neighbours, for SIM slot 0 and for a second slot, caches
 * each slot's list for 60 seconds, and writes the list into a JSON location request. getCellInfos
 * calls getCells, which reads the cell location, network type, neighbours and operator string from
 * the DualTelephonyInfoProvider, checks them with cgiUseful and fills CellInfo objects. getMccMnc
 * splits the operator string into country and network codes, with a static cache shared by all
 * instances as fallback. addCellInfoForLocate serialises a slot's list, while hasRadioInfo and
 * cellChanged judge its first (serving) cell.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.Reflect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DualCellInfoProvider {
    private static final String TAG = "DualCellInfoProvider";
    /**
     * Default telephony service: hasRadioInfo() reads the live location from it, and getMccMnc
     * only requires it to be non-null. It stays null if the service lookup throws.
     */
    private TelephonyManager mTeleManager = null;
    /**
     * Passed to LocationUtils.getCellLocT when cgiUseful classifies a cell location.
     */
    private Context context = null;
    /**
     * Cached list for slot 0. getCells clears and refills this same object in place, so a
     * reference handed out earlier changes with it. When non-empty, element 0 is the serving cell.
     */
    private List<CellInfo> cellInfos;
    /**
     * Cached list shared by every slot other than 0, handled the same way as cellInfos.
     */
    private List<CellInfo> anotherCellInfos;

    /**
     * Start of the 60-second window of each list: lastCollectTime for slot 0 and
     * anotherLastCollectTime for every other slot.
     */
    private long lastCollectTime;
    private long anotherLastCollectTime;
    private static long mCgiAge = -1;
    /**
     * Static, so it is shared by all instances and both slots. It only decides when a network-type
     * change gets logged.
     */
    private static int lastNetworkType = -1;

    /**
     * Last operator pair whose MCC and MNC were both not "0". Because it is static, a value read
     * for one slot can stand in for another slot's failed read.
     */
    private static String[] saCacheMccMnc = null;

    /**
     * Per-slot source of cell location, network type, neighbour list and operator string.
     */
    private DualTelephonyInfoProvider mDualTelephonyProvider;

    /**
     * A failed TelephonyManager lookup is only logged. anotherLastCollectTime keeps its default of
     * 0, just like lastCollectTime.
     */
    public DualCellInfoProvider(Context context, DualTelephonyInfoProvider provider) {
        this.context = context;
        try {
            mTeleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            LogUtils.d("TAGinit exception: " + e.getMessage());
        }
        cellInfos = new ArrayList<CellInfo>();
        anotherCellInfos = new ArrayList<CellInfo>();
        lastCollectTime = 0;
        mDualTelephonyProvider = provider;
    }

    /**
     * Refreshes the slot through getCells, where any exception is only logged, then returns the
     * cached list object itself. Slot 0 maps to cellInfos; any other value, negative ones
     * included, maps to anotherCellInfos.
     */
    public List<CellInfo> getCellInfos(int slotId) {
        try {
            getCells(slotId);
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
        }
        if (slotId == 0) {
            return this.cellInfos;
        } else {
            return this.anotherCellInfos;
        }
    }

    /**
     * Since getCellScore only returns 0 or 10, this is true exactly when the main cells differ, or
     * for null input when empty is true. Example: two main cells with equal lac, cid, bid, nid and
     * sid score 10 and give false.
     */
    public static boolean cellChanged(List<CellInfo> cis, List<CellInfo> other, boolean empty) {
        int simi = getCellScore(cis, other, empty);
        if (simi >= 6) {
            return false;
        }
        return true;
    }

    /**
     * Compares only element 0 of each list, on lac, cid, bid, nid and sid; neighbours and signal
     * strength never matter. For a null list or null main cell, empty picks the score: 0 (counted
     * as changed) when true, 10 (unchanged) when false.
     */
    private static int getCellScore(List<CellInfo> current, List<CellInfo> last, boolean empty) {
        if (current == null || last == null) {
            LogUtils.d(TAG + "list of curr and last are null");
            return empty ? 0 : 10;
        }

        CellInfo currCell = current.get(0);
        CellInfo lastCell = last.get(0);
        if (currCell == null || lastCell == null) {
            LogUtils.d(TAG + "main cell of curr and last are null");
            return empty ? 0 : 10;
        }

        return (currCell.lac == lastCell.lac && currCell.cid == lastCell.cid &&
                currCell.bid == lastCell.bid && currCell.nid == lastCell.nid &&
                currCell.sid == lastCell.sid) ?
                10 : 0;
    }

    public long getCgiAge() {
        return mCgiAge;
    }

    /**
     * Rebuilds an Android CellLocation from the first CellInfo, so that cached data goes through
     * the same cgiUseful checks as live readings. Only "gsm" and "cdma" radio types can pass; any
     * other type, a null first cell or any exception gives false.
     */
    public boolean hasRadioInfo(List<CellInfo> cis) {
        if (cis == null || cis.size() == 0) {
            return false;
        }
        CellLocation cellLocation = null;
        try {
            if (cis != null && cis.size() != 0) {
                CellInfo cell = null;
                if (cis != null && cis.size() != 0) {
                    cell = cis.get(0);
                }
                if (cell == null) {
                    return false;
                }
                if ("gsm".equals(cell.radio_type)) {
                    cellLocation = new GsmCellLocation();
                    GsmCellLocation location = (GsmCellLocation) cellLocation;
                    location.setLacAndCid((int) cell.lac, (int) cell.cid);
                } else if ("cdma".equals(cell.radio_type)) {
                    cellLocation = new CdmaCellLocation();
                    CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                    // Latitude and longitude are passed as 0; cgiUseful checks only the system,
                    // network and base station ids.
                    location.setCellLocationData((int) cell.bid, 0, 0, (int) cell.sid, (int) cell.nid);
                }
            }

            if (cellLocation == null) {
                LogUtils.d("cellLocation is null");
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("get cellLocation exception: " + e.getMessage());
            return false;
        }


        return cgiUseful(cellLocation);
    }

    /**
     * Checks the default TelephonyManager's current location rather than a given slot. Any
     * exception, including one from a null manager, leaves the location null, and cgiUseful
     * rejects null.
     */
    public boolean hasRadioInfo() {
        CellLocation cellLocation = null;
        try {
            cellLocation = mTeleManager.getCellLocation();
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
        }
        return cgiUseful(cellLocation);
    }

    // 没有信号强度接口，自己猜测 模拟
    private List<CellInfo> getCells(int slotId) {
        // Math.random() lies in [0, 1), so this spans (-100, -50], and the int cast truncates
        // toward zero to give -99..-50. Example: 0.37 gives -68.5, stored as -68. It is drawn on
        // every call but used only on a fresh collection.
        int rssValue = (int) (-50.0 * Math.random() - 50.0);
        List<CellInfo> cellInfoList = null;
        long collectTime;
        // Both collection times start at 0 and elapsedRealtime counts from boot, so during the
        // first minute after boot the empty cached list is returned without any read.
        if (slotId == 0) {
            cellInfoList = cellInfos;
            collectTime = lastCollectTime;
        } else {
            cellInfoList = anotherCellInfos;
            collectTime = anotherLastCollectTime;
        }
        // Within 60 s of this slot's last successful collection its cached list is returned
        // unchanged.
        if (SystemClock.elapsedRealtime() - collectTime < 60 * 1000) {
            LogUtils.d("cellid gson time not out");
            return cellInfoList;
        }

        // Cleared before the new read, so an unusable cell location leaves the list empty.
        // The slot's collection time is not advanced then, so the next call tries again.
        cellInfoList.clear();
        if (mDualTelephonyProvider == null) {
            LogUtils.d("cellid gson mDualTelephonyProvider null");
        }

        // The location comes from the slot-specific provider. cgiUseful rejects null, out-of-range
        // GSM ids and a non-positive CDMA system id, and the list then stays empty.
        CellLocation cellLocation = mDualTelephonyProvider.getCellLocation(slotId);
        if (!cgiUseful(cellLocation)) {
            LogUtils.d("cellid gson cellLocation null or invalid");
            return cellInfoList;
        }

        CellInfo cell = new CellInfo();
        // The serving cell is added and the timestamp set before its fields are filled. If a later
        // step throws, the partly filled cell therefore stays cached for 60 s.
        cellInfoList.add(cell);
        if (slotId == 0) {
            lastCollectTime = SystemClock.elapsedRealtime();
        } else {
            anotherLastCollectTime = SystemClock.elapsedRealtime();
        }
        cell.rss = rssValue;

        int networkType = mDualTelephonyProvider.getNetworkType(slotId);

        if (lastNetworkType != networkType) {
            lastNetworkType = networkType;
            LogUtils.d("cellid gson cellLocation mTeleManager.getNetworkType() " + networkType);
        }
        boolean got = false;
        try {
            // A parse failure sets mcc to 999 and leaves mnc to the switch below; if mcc parsed
            // but mnc failed, mcc is still replaced by 999. An unreadable operator comes back from
            // getMccMnc as {"0","0"}, which parses cleanly to mcc 0 and mnc 0 instead of reaching
            // this fallback.
            String[] mccStr = this.getMccMnc(slotId);
            cell.mcc = Integer.parseInt(mccStr[0]);
            cell.mnc = Integer.parseInt(mccStr[1]);
            got = true;
        } catch (Exception e1) {
            got = false;
            cell.mcc = 999;
        }

        if (!got) {
            // Fallback MNC: 0 for GPRS or EDGE, 1 for any other network type.
            switch (mDualTelephonyProvider.getNetworkType(slotId)) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    cell.mnc = 0;
                    break;
                default:
                    cell.mnc = 1;
            }
        }

        LogUtils.d("cell mcc :" + cell.mcc + " mnc:" + cell.mnc);
        // Only GSM and CDMA locations get ids here. Any other CellLocation subclass leaves the
        // cell with just rss, mcc and mnc set, and no radio_type assigned in this method.
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation location = (GsmCellLocation) cellLocation;
            cell.cid = location.getCid();
            cell.lac = location.getLac();
            cell.radio_type = "gsm";

            // Neighbours are read only when the reported network type is not CDMA. Each valid
            // neighbour inherits the serving cell's MCC and MNC and is appended after it, so
            // element 0 stays the serving cell.
            if (networkType != TelephonyManager.NETWORK_TYPE_CDMA) {
                List<NeighboringCellInfo> nbrList = mDualTelephonyProvider.getNeighboringCellInfo(slotId);

                if (nbrList != null) {
                    for (NeighboringCellInfo nbr : nbrList) {
                        if (cgiUseful(nbr)) {
                            CellInfo cellnbr = new CellInfo();
                            cellnbr.mcc = cell.mcc;
                            cellnbr.mnc = cell.mnc;
                            cellnbr.cid = nbr.getCid();
                            cellnbr.lac = nbr.getLac();
                            // Converts the GSM ASU reading to dBm, e.g. ASU 10 gives 10 * 2 - 113
                            // = -93.
                            cellnbr.rss = nbr.getRssi() * 2 - 113;
                            cellnbr.radio_type = "gsm";
                            cellInfoList.add(cellnbr);
                        }
                    }
                }
            }

        } else if (cellLocation instanceof CdmaCellLocation) {
            // A CDMA location yields a single cell with no neighbours; base-station latitude and
            // longitude are copied as the platform reports them.
            CdmaCellLocation location = (CdmaCellLocation) cellLocation;
            cell.sid = location.getSystemId();
            cell.nid = location.getNetworkId();
            cell.bid = location.getBaseStationId();
            cell.cdmalat = location.getBaseStationLatitude();
            cell.cdmalon = location.getBaseStationLongitude();
            cell.radio_type = "cdma";
            LogUtils.d("cdmaCell sid:" + cell.sid + " nid:" + cell.nid + " bid:" + cell.bid);
        }

        return cellInfoList;
    }

    /**
     * Null is rejected. LocationUtils.getCellLocT returns the kind, where 1 is checked as GSM and
     * 2 as CDMA; any other kind is accepted.
     */
    private boolean cgiUseful(CellLocation cellLocation) {
        if (cellLocation != null) {
            int type = LocationUtils.getCellLocT(cellLocation, context);
            switch (type) {
                case 1: // gsm
                    GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                    // GSM passes when lac is not -1, not 0 and at most 65535, and cid is not -1, 0
                    // or 65535 and is below 0xFFFFFFF (268435455). Example: lac 9 with cid 65535
                    // fails, lac 9 with cid 65536 passes.
                    boolean gsmValid = !(gsmLocation.getLac() == -1 || gsmLocation.getLac() == 0 || gsmLocation.getLac() > 65535
                            || gsmLocation.getCid() == -1 || gsmLocation.getCid() == 0 || gsmLocation.getCid() == 65535 || gsmLocation.getCid() >= 0xFFFFFFF);
                    // Cids 8, 10 and 33 are only logged; the result is still gsmValid.
                    switch (gsmLocation.getCid()) {
                        case 8:
                        case 10:
                        case 33:
                            LogUtils.d("cgi|fake");
                            break;
                        default:
                            break;
                    }
                    return gsmValid;
                case 2: // cdma
                    try {
                        // The ids are read by reflection: systemId must be positive, networkId and
                        // baseStationId non-negative. If a reflective call throws, the exception
                        // is logged and the location counts as valid.
                        int systemId = Reflect.invokeIntMethod(cellLocation, "getSystemId");
                        if (systemId <= 0) {
                            return false;
                        }
                        int networkId = Reflect.invokeIntMethod(cellLocation, "getNetworkId");
                        if (networkId < 0) {
                            return false;
                        }
                        int baseStationId = Reflect.invokeIntMethod(cellLocation, "getBaseStationId");
                        if (baseStationId < 0) {
                            return false;
                        }
                    } catch (Exception e) {
                        LogUtils.d(e.getMessage());
                    }
                    return true;
                default:
                    LogUtils.d(TAG + "cgiUseful into default: " + type);

            }
            return true;
        }
        return false;

    }

    /**
     * Returns {mcc, mnc} as strings. The operator string must be non-empty, digits only and at
     * least 5 characters long; the first 3 are then the MCC and the rest the MNC, e.g. "46001"
     * gives {"460", "01"}. Otherwise both are "0".
     */
    public String[] getMccMnc(int slotId) {
        boolean valid = true;
        String mNetworkOperator = null;
        // The operator is read from the dual provider, but only when the default TelephonyManager
        // was obtained.
        if (mTeleManager != null) {
            mNetworkOperator = mDualTelephonyProvider.getNetworkOperator(slotId);
        }

        String[] saOperator = {"0", "0"};
        if (TextUtils.isEmpty(mNetworkOperator)) {
            valid = false;
            LogUtils.d("Network Operator String is null or empty");
        } else if (!TextUtils.isDigitsOnly(mNetworkOperator)) {
            valid = false;
            LogUtils.d("Network Operator is illegal,str: " + mNetworkOperator);
        } else {
            int length = mNetworkOperator.length();
            if (length <= 4) {
                valid = false;
                LogUtils.d("Length of network operator is less than 4,str: " + mNetworkOperator);
            }
        }
        if (valid) {
            saOperator[0] = mNetworkOperator.substring(0, 3);

            String strMNCStage = mNetworkOperator.substring(3);
            char[] cha = strMNCStage.toCharArray();
            int icountLen = 0;
            // The whole string already passed isDigitsOnly, so the loop counts every remaining
            // character and the MNC is everything after the MCC.
            for (int iIndex = 0; iIndex < cha.length; iIndex++) {
                if (!Character.isDigit(cha[iIndex])) break;
                icountLen++;
            }

            saOperator[1] = mNetworkOperator.substring(3, 3 + icountLen);
        }

        int mcc = 0;
        try {
            mcc = Integer.parseInt(saOperator[0]);
        } catch (Exception e) {

        }

        // An MCC that parses to 0, such as "000", is normalised to "0".
        if (mcc == 0) {
            saOperator[0] = "0";
        }

        // If both codes are non-"0" they are stored in the shared cache. If both are "0", the
        // cached pair is substituted when one exists. A mixed pair such as {"0", "01"} is returned
        // as is and does not update the cache.
        if (!saOperator[0].equals("0") && !saOperator[1].equals("0")) {
            saCacheMccMnc = saOperator;
        } else if (saOperator[0].equals("0") && saOperator[1].equals("0") &&
                saCacheMccMnc != null) {
            saOperator = saCacheMccMnc;
            LogUtils.d("Failed to obtain mcc and mnc,the cache value would be used");
        }

        return saOperator;
    }

    /**
     * Applies the same bounds as the GSM branch of cgiUseful(CellLocation) to a neighbour's lac
     * and cid, plus a null check.
     */
    public boolean cgiUseful(NeighboringCellInfo cellNeighboring) {
        return cellNeighboring != null && cellNeighboring.getLac() != -1 && cellNeighboring.getLac() != 0 && cellNeighboring.getLac() <= 65535
                && cellNeighboring.getCid() != -1 && cellNeighboring.getCid() != 0 && cellNeighboring.getCid() != 65535 && cellNeighboring.getCid() < 0xFFFFFFF;
    }

    public boolean addCellInfoForLocate(JSONObject jsonObject, int slotId) {
        // Anything outside 0..1 becomes 1, so -1 and 2 both read slot 1 and write cell_towers2.
        if (slotId > 1 || slotId < 0) {
            slotId = 1;
        }

        boolean ret = false;

        List<CellInfo> cis = getCellInfos(slotId);
        JSONArray jsonarray = new JSONArray();
        if (cis == null || cis.size() > 0) {
            try {
                // Home codes, address_language (zh_CN for MCC 460, otherwise en_US) and radio_type
                // all come from the first cell.
                CellInfo lastcell = cis.get(0);

                jsonObject.put("home_mobile_country_code", lastcell.mcc);
                jsonObject.put("home_mobile_network_code", lastcell.mnc);

                if (lastcell.mcc == 460) {
                    jsonObject.put("address_language", "zh_CN");
                } else {
                    jsonObject.put("address_language", "en_US");
                }

                jsonObject.put("radio_type", lastcell.radio_type);

                // Entries whose identifying ids are all zero for their radio type are skipped;
                // every other entry is written with all fields, whatever its type.
                for (CellInfo info : cis) {
                    if ("cdma".equals(info.radio_type) && info.sid == 0 && info.nid == 0 && info.bid == 0) {
                        LogUtils.d(TAG + "cell info cdma all zero");
                        continue;
                    }

                    if ("gsm".equals(info.radio_type) && info.lac == 0 && info.cid == 0) {
                        LogUtils.d(TAG + "cell info gsm all zero");
                        continue;
                    }

                    JSONObject cellinfo = new JSONObject();
                    cellinfo.put("mobile_country_code", info.mcc);
                    cellinfo.put("mobile_network_code", info.mnc);
                    cellinfo.put("location_area_code", info.lac);
                    cellinfo.put("cell_id", info.cid);
                    cellinfo.put("system_id", info.sid);
                    cellinfo.put("network_id", info.nid);
                    cellinfo.put("base_station_id", info.bid);
                    cellinfo.put("cdma_lat", info.cdmalat);
                    cellinfo.put("cdma_lon", info.cdmalon);
                    cellinfo.put("signal_strength", info.rss);

                    jsonarray.put(cellinfo);
                }

                if (slotId == 0) {
                    jsonObject.put("cell_towers", jsonarray);
                } else {
                    jsonObject.put("cell_towers2", jsonarray);
                }

            } catch (Throwable e) {
                // A JSON error is only logged. Keys already put into jsonObject stay there, and
                // the tower array may be missing.
                LogUtils.d("add cellInfo error: " + e.getMessage());
            }
            // The result only reflects whether the first cell passes the cgiUseful checks, and it
            // is computed even when building the JSON failed.
            ret = hasRadioInfo(cis);
        } else {
            LogUtils.d(TAG + "error:no support dual sim or no radio info has been scanned");
        }
        return ret;
    }

}
