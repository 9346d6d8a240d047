/*
 * Four flags, one per operation the characteristic allows, each false unless set.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * What a characteristic supports.
 */
@MsiSupport
public class CharacteristicsProperty {
    public boolean read;
    public boolean write;
    public boolean notify;
    public boolean indicate;
}
