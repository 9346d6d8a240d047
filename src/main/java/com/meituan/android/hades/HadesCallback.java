package com.meituan.android.hades;

/**
 * Told the check params once a widget service's checks stop (IHadesService.runChecks).
 */
public interface HadesCallback {
}
