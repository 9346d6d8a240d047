/*
 * Mirrors a project-list result: a status code and a message around a Data payload that lists
 * projects, their total and the available tags, with each Project holding its scenes. @Keep on the
 * outer and nested classes stops code shrinking from removing or renaming them.
 */
package com.meituan.android.uitool.biz.mock.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class ProjectListInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;
    public Data data;
    public String message;

    @Keep
    public static class Data {

        public static ChangeQuickRedirect changeQuickRedirect;

        public List<Project> projectList;
        public long total;
        public List<String> tagList;
    }

    @Keep
    public static class Project {

        public static ChangeQuickRedirect changeQuickRedirect;

        public long projectId;
        public String projectName;
        public List<SceneListInfo.Scene> sceneList;

        @Override
        public boolean equals(Object obj) {
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 5547586)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 5547586);
            }
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            Project project = (Project) obj;

            // Equality rests on projectId alone: two projects with the same id but different names
            // or scene lists compare equal, and null or an object of any other class never does.
            return projectId == project.projectId;
        }
    }
}
