/*
 * Reads the serving cell's location and the network operator code from the telephony service and
 * turns them into one CellInfo. isValid checks that the cell's ids are usable, and addCellInfo
 * writes the cells into a request's "cell_towers" array. getCellInfos fills the country and
 * network codes from getCellKeyParts. Because isValid gates addCellInfo, a request gets no cell
 * entry when the ids are out of range.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone's serving cell and network operator, as the platform's telephony service reports them
 * (none without the location permission or a SIM).
 */
public class RadioInfoProvider {
    private final TelephonyManager telephonyManager;

    public RadioInfoProvider(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The serving cell, as a list of one, or an empty list. */
    public List<CellInfo> getCellInfos() {
        List<CellInfo> cells = new ArrayList<>();
        CellLocation location = null;
        try {
            location = telephonyManager == null ? null : telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            LogUtils.d("RadioInfoProvider no permission for the cell location");
        }
        String[] keyParts = getCellKeyParts();
        CellInfo cell = new CellInfo();
        // With operator "46001" these become mcc 460 and mnc 1, since parsing drops the leading
        // zero.
        cell.mcc = parse(keyParts[0]);
        cell.mnc = parse(keyParts[1]);
        if (location instanceof GsmCellLocation) {
            cell.type = "gsm";
            cell.lac = ((GsmCellLocation) location).getLac();
            cell.cid = ((GsmCellLocation) location).getCid();
        } else if (location instanceof CdmaCellLocation) {
            cell.type = "cdma";
            cell.systemId = ((CdmaCellLocation) location).getSystemId();
            cell.networkId = ((CdmaCellLocation) location).getNetworkId();
            cell.baseStationId = ((CdmaCellLocation) location).getBaseStationId();
        } else {
            return cells;
        }
        cells.add(cell);
        return cells;
    }

    /** The network operator's country and network codes ("46000" gives {"460", "00"}); {"0", "0"} when unknown. */
    public String[] getCellKeyParts() {
        String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(operator) || operator.length() < 5 || !TextUtils.isDigitsOnly(operator)) {
            return new String[]{"0", "0"};
        }
        // A six-digit operator gives a three-digit network code.
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }

    /** Whether the serving cell has usable ids: a GSM area and cell id, or a CDMA system id. */
    public boolean isValid(List<CellInfo> cells) {
        // Only the first cell is checked, and it is the only cell that getCellInfos makes.
        if (cells == null || cells.isEmpty() || cells.get(0) == null) {
            return false;
        }
        CellInfo cell = cells.get(0);
        if ("gsm".equals(cell.type)) {
            // A GSM cell needs an area code from 1 to 65535 and a cell id above 0, not 65535 and
            // below 0xFFFFFFF. A CDMA cell needs a positive system id and non-negative network and
            // base station ids.
            return cell.lac > 0 && cell.lac <= 65535 && cell.cid > 0 && cell.cid != 65535 && cell.cid < 0xFFFFFFF;
        }
        return "cdma".equals(cell.type) && cell.systemId > 0 && cell.networkId >= 0 && cell.baseStationId >= 0;
    }

    /** Writes the cells into a location request ("cell_towers"), when they are usable. */
    public boolean addCellInfo(JSONObject request, List<CellInfo> cells) throws JSONException {
        if (!isValid(cells)) {
            return false;
        }
        JSONArray towers = new JSONArray();
        for (CellInfo cell : cells) {
            // Every field is written for every cell whatever its type, so a GSM tower carries zero
            // CDMA ids and a CDMA tower carries zero area and cell ids.
            JSONObject tower = new JSONObject();
            tower.put("radio_type", cell.type);
            tower.put("mobile_country_code", cell.mcc);
            tower.put("mobile_network_code", cell.mnc);
            tower.put("location_area_code", cell.lac);
            tower.put("cell_id", cell.cid);
            tower.put("system_id", cell.systemId);
            tower.put("network_id", cell.networkId);
            tower.put("base_station_id", cell.baseStationId);
            towers.put(tower);
        }
        request.put("cell_towers", towers);
        return true;
    }

    /**
     * Any non-numeric text becomes 0 rather than an exception.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
