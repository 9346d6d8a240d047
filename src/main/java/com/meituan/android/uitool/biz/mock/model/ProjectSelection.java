/*
 * Holds one selection state: a position, a search keyword, the chosen project and scene, tags, a
 * project list and a total count; copy() yields a second instance whose fields can be reassigned
 * without touching the first.
 */
package com.meituan.android.uitool.biz.mock.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProjectSelection {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int position;
    public String keyword;

    public ProjectListInfo.Project project;
    public SceneListInfo.Scene scene;
    public List<String> tags;
    public List<ProjectListInfo.Project> projects;

    public int total;

    public ProjectSelection copy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4271265)) {
            return (ProjectSelection) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4271265);
        }
        // The copy is shallow: project, scene and both lists are the same objects, so adding to
        // the copy's tags also changes the original's tags; only reassigning a field stays
        // independent.
        ProjectSelection projectSelection = new ProjectSelection();
        projectSelection.position = position;
        projectSelection.keyword = keyword;
        projectSelection.project = project;
        projectSelection.scene = scene;
        projectSelection.tags = tags;
        projectSelection.projects = projects;
        projectSelection.total = total;
        return projectSelection;
    }
}
