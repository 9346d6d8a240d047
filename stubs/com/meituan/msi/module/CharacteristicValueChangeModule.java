// Stand-in for the MSI container's BLE characteristic value event (onBLECharacteristicValueChange).
package com.meituan.msi.module;

public class CharacteristicValueChangeModule extends EventModule {
    public void onCharacteristicValueChange(Object valueChange) {
        send("onBLECharacteristicValueChange", valueChange);
    }
}
