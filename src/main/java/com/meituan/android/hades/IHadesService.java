/*
 * Runs Hades checks and refreshes home-screen widgets by type.
 */
package com.meituan.android.hades;

import android.content.Context;

public interface IHadesService {

    void runChecks(Context context, HadesType type, HadesCallback callback);

    void refreshWidgets(HadesType type);

}
