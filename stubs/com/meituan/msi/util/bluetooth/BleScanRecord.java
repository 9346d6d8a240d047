// Stand-in for the MSI container's BLE scan record parser: the advertisement's AD structures (service
// UUIDs of 16, 32 and 128 bits, local name, service data, manufacturer data).
package com.meituan.msi.util.bluetooth;

import android.os.ParcelUuid;
import android.support.v4.util.SparseArrayCompat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleScanRecord {
    private static final UUID BASE = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");
    private final List<ParcelUuid> serviceUuids = new ArrayList<>();
    private final SparseArrayCompat<byte[]> manufacturerData = new SparseArrayCompat<>();
    private final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();
    private String deviceName;

    /** The record parsed, or null when there is none or it is malformed. */
    public static BleScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        BleScanRecord record = new BleScanRecord();
        try {
            int at = 0;
            while (at < bytes.length) {
                int length = bytes[at++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int type = bytes[at] & 0xFF;
                int start = at + 1;
                int size = length - 1;
                switch (type) {
                    case 0x02:
                    case 0x03:
                        record.addUuids(bytes, start, size, 2);
                        break;
                    case 0x04:
                    case 0x05:
                        record.addUuids(bytes, start, size, 4);
                        break;
                    case 0x06:
                    case 0x07:
                        record.addUuids(bytes, start, size, 16);
                        break;
                    case 0x08:
                    case 0x09:
                        record.deviceName = new String(bytes, start, size, "UTF-8");
                        break;
                    case 0x16:
                        record.serviceData.put(uuid(bytes, start, 2), copy(bytes, start + 2, size - 2));
                        break;
                    case 0xFF:
                        int id = (bytes[start] & 0xFF) | ((bytes[start + 1] & 0xFF) << 8);
                        record.manufacturerData.put(id, copy(bytes, start + 2, size - 2));
                        break;
                    default:
                        break;
                }
                at += length;
            }
        } catch (RuntimeException | java.io.UnsupportedEncodingException e) {
            return null;
        }
        return record;
    }

    private void addUuids(byte[] bytes, int start, int size, int width) {
        for (int i = start; i + width <= start + size; i += width) {
            serviceUuids.add(uuid(bytes, i, width));
        }
    }

    private static ParcelUuid uuid(byte[] bytes, int start, int width) {
        if (width == 16) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, start, 16).order(ByteOrder.LITTLE_ENDIAN);
            long least = buffer.getLong();
            long most = buffer.getLong();
            return new ParcelUuid(new UUID(most, least));
        }
        long value = 0;
        for (int i = width - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[start + i] & 0xFF);
        }
        return new ParcelUuid(new UUID(BASE.getMostSignificantBits() + (value << 32), BASE.getLeastSignificantBits()));
    }

    private static byte[] copy(byte[] bytes, int start, int size) {
        byte[] out = new byte[Math.max(0, size)];
        System.arraycopy(bytes, start, out, 0, out.length);
        return out;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public SparseArrayCompat<byte[]> getManufacturerSpecificData() {
        return manufacturerData;
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
