/*
 * Holds a three-level tree: the data list of subcategories, each with a task list, and each task
 * with a landing page URL and a case list.
 */
package com.meituan.android.uitool.biz.mock;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MockSubCategory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public List<SubCategory> data;
    public String message;

    @Keep
    public static class SubCategory {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int subCategoryID;
        public String subCategoryName;
        public List<Task> taskList;
    }

    @Keep
    public static class Task {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Case> caseList;
        public String landPageURL;
        public int taskID;
        public String taskName;
    }

    /**
     * Unlike MockCaseData.Case, this case carries only an ID and a name, with no API path or mock
     * data.
     */
    @Keep
    public static class Case {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int caseID;
        public String caseName;
    }
}
