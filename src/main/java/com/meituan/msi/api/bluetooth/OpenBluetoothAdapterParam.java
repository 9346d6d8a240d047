package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openBluetoothAdapter's params.
 */
@MsiSupport
public class OpenBluetoothAdapterParam extends MtPrivacyParam {
}
