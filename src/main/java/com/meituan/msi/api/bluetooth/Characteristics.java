package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A characteristic of a service: its UUID and what it supports.
 */
@MsiSupport
public class Characteristics {
    public String uuid;
    public CharacteristicsProperty properties;
}
