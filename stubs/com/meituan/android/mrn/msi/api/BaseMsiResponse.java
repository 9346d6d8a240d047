// Stand-in for the React Native container's MSI response base.
package com.meituan.android.mrn.msi.api;

public class BaseMsiResponse {
}
