/*
 * Holds a list of mock cases with a numeric code and a message; each case pairs an API path with
 * its mock data and an integer ID.
 */
package com.meituan.android.uitool.biz.mock;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MockCaseData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public List<Case> data;
    public String message;

    @Keep
    public static class Case {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String APIPath;
        public String mockData;
        public int mockDataID;
    }
}
