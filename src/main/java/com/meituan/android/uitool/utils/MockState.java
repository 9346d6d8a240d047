/*
 * Holds process-wide static flags for debug mode and mocking, plus the selected ProjectSelection,
 * all read and written through static accessors without synchronization. The flags start false and
 * the model starts null until a setter runs.
 */
package com.meituan.android.uitool.utils;

import com.meituan.android.uitool.biz.mock.model.ProjectSelection;

public class MockState {

    public static boolean debugMode;

    public static boolean mockEnabled;

    public static ProjectSelection mockModel;

    public static ProjectSelection getMockModel() {
        return mockModel;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isMockEnabled() {
        return mockEnabled;
    }

    public static void setDebugMode(boolean debugMode) {
        MockState.debugMode = debugMode;
    }

    public static void setMockModel(
            ProjectSelection mockModel) {
        MockState.mockModel = mockModel;
    }

    public static void setMockEnabled(boolean mockEnabled) {
        MockState.mockEnabled = mockEnabled;
    }
}
