/*
 * Flattens a list of projects into one RecyclerView list in which at most one project, the
 * expanded one, is followed by rows for its scenes. getItemCount, getItemViewType, getProjectAt
 * and getSceneAt each walk the projects in order, counting one row per project plus that project's
 * scene count when it is expanded, so all four must agree on this layout. Row clicks either toggle
 * the expanded project or set the selected scene, rebind every row with notifyDataSetChanged and
 * then report to the listener. setProjects carries the expanded project's scenes over when the
 * project list is replaced.
 */
package com.meituan.android.uitool.biz.mock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.uitool.biz.mock.model.ProjectListInfo;
import com.meituan.android.uitool.biz.mock.model.SceneListInfo;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

/**
 * 项目场景列表的适配器
 */

public class ProjectSceneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * May be null, which every lookup treats as an empty list.
     */
    public List<ProjectListInfo.Project> projects;
    // 已展开的项目
    public ProjectListInfo.Project selectedProject;
    /**
     * Matched by identity or by equal sceneId in SceneViewHolder.bind, so a new object for the
     * same scene still shows as selected.
     */
    public SceneListInfo.Scene selectedScene;
    /**
     * May be null; both click handlers check it before calling.
     */
    public ProjectSceneListener listener;

    /**
     * onProjectClick receives the project that is expanded after the click, or null when the click
     * collapsed it, along with its index in projects rather than its adapter position.
     */
    public interface ProjectSceneListener {
        void onProjectClick(ProjectListInfo.Project project, int position);
        void onSceneClick(SceneListInfo.Scene scene);
    }

    public ProjectSceneListAdapter(Context context) {
        this.context = context;
    }

    // 设置监听器
    public void setListener(ProjectSceneListener listener) {
        this.listener = listener;
    }

    /**
     * 项目是否已展开
     */
    public final boolean isProjectExpanded(ProjectListInfo.Project project) {
        // Compares by identity or by equal projectId, so a new Project object with the same id
        // still counts as expanded.
        return project == selectedProject || (selectedProject != null && selectedProject.projectId == project.projectId);
    }

    /**
     * 根据位置获取项目
     */
    public final ProjectListInfo.Project getProjectAt(int position) {
        if (projects == null) {
            return null;
        }
        // index holds the adapter position of the current project's row. With A expanded with 2
        // scenes, followed by B, A is at 0, its scenes are at 1 and 2, and B is at 3. Position 3
        // returns B, and position 1 matches no project row, so it returns null.
        int index = 0;
        for (ProjectListInfo.Project project : projects) {
            if (index == position) {
                return project;
            }
            index++;
            if (isProjectExpanded(project) && project.sceneList != null) {
                index += project.sceneList.size();
            }
        }
        return null;
    }

    /**
     * 根据位置获取场景
     */
    public final SceneListInfo.Scene getSceneAt(int position) {
        if (projects == null) {
            return null;
        }
        int index = 0;
        for (ProjectListInfo.Project project : projects) {
            // After this increment, index is the position of the project's first scene row. For A
            // expanded with 2 scenes, index is 1, so position 2 falls in [1, 3) and returns
            // sceneList.get(1).
            index++;
            if (isProjectExpanded(project) && project.sceneList != null) {
                if (position >= index && position < index + project.sceneList.size()) {
                    return project.sceneList.get(position - index);
                }
                index += project.sceneList.size();
            }
        }
        return null;
    }

    /**
     * 更新列表数据
     */
    public void setProjects(List<ProjectListInfo.Project> projects) {
        // Finds the new object equal to the expanded project, using Project.equals through
        // indexOf. It gives that object the scene list already loaded and points each scene's
        // project reference at it, so the expanded rows and the last-scene divider check still
        // work after a refresh.
        if (projects != null && selectedProject != null) {
            int index = projects.indexOf(selectedProject);
            if (index != -1) {
                ProjectListInfo.Project project = projects.get(index);
                project.sceneList = selectedProject.sceneList;
                if (project.sceneList != null) {
                    for (SceneListInfo.Scene scene : project.sceneList) {
                        scene.project = project;
                    }
                }
            }
        }

        this.projects = projects;
        notifyDataSetChanged();
    }

    /**
     * 展开或收起项目
     */
    public void toggleProject(ProjectListInfo.Project project) {
        // Only one project is expanded at a time: expanding another one replaces selectedProject,
        // and collapsing clears it. The full refresh is needed because the row count and positions
        // shift.
        if (isProjectExpanded(project)) {
            selectedProject = null;
        } else {
            selectedProject = project;
        }

        notifyDataSetChanged();
    }

    /**
     * 改变选中的场景
     */
    public void setSelectedScene(SceneListInfo.Scene scene) {
        selectedScene = scene;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a project row and type 1 is a scene row, as returned by getItemViewType. Any
        // other type returns null.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(LayoutIdRes.pxe_mock_project_item, parent, false);
            return new ProjectViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(LayoutIdRes.pxe_mock_scene_item, parent, false);
            return new SceneViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class chosen in onCreateViewHolder decides which lookup runs. A null lookup
        // result makes bind return without touching the row.
        if (holder instanceof ProjectViewHolder) {
            ((ProjectViewHolder) holder).bind(getProjectAt(position));
        } else if (holder instanceof SceneViewHolder) {
            ((SceneViewHolder) holder).bind(getSceneAt(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (projects == null) {
            return 0;
        }

        // Returns 0 when position lands on a project row. Once a project row lies past position,
        // position was inside the previous project's scenes. For A expanded with 2 scenes,
        // followed by B, position 2 reaches B at index 3, and 3 > 2 gives 1. Positions past the
        // last project row fall through to 1.
        int index = 0;
        for (ProjectListInfo.Project project : projects) {
            if (index == position) {
                return 0;
            }
            if (index > position) {
                return 1;
            }
            index++;
            if (isProjectExpanded(project) && project.sceneList != null) {
                index += project.sceneList.size();
            }
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        if (projects == null) {
            return 0;
        }

        // One row per project plus the scenes of the expanded one. Three projects, one of them
        // expanded with 4 scenes, give 7.
        int count = 0;
        for (ProjectListInfo.Project project : projects) {
            count++;
            if (isProjectExpanded(project) && project.sceneList != null) {
                count += project.sceneList.size();
            }
        }

        return count;
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView stateView;
        /**
         * Set in bind and read by the click listener, so a click acts on the project this reused
         * holder last showed.
         */
        public ProjectListInfo.Project project;
        public View dividerView;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(ViewIdRes.name);
            stateView = (ImageView) itemView.findViewById(ViewIdRes.state);
            dividerView = itemView.findViewById(ViewIdRes.divider);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle runs first, so selectedProject passed to the listener is the new
                    // state: null when this click collapsed the project. The position is -1 when
                    // projects is null.
                    toggleProject(project);
                    if (listener != null) {
                        int position = projects != null ? projects.indexOf(project) : -1;
                        listener.onProjectClick(selectedProject, position);
                    }
                }
            });
        }

        // 绑定数据
        public void bind(ProjectListInfo.Project project) {
            // Null only when the position maps to no project row; the row then keeps its previous
            // content.
            if (project == null) {
                return;
            }

            this.project = project;

            nameView.setText(project.projectName);
            if (isProjectExpanded(project)) {
                nameView.setTextColor(context.getResources().getColor(ColorResources.pxe_theme_color));
                stateView.setImageResource(R.drawable.pxe_arrow_up);
            } else {
                nameView.setTextColor(context.getResources().getColor(ColorResources.pxe_white));
                stateView.setImageResource(R.drawable.pxe_arrow_down);
            }
            // Hidden under an expanded project that has scenes; the last scene row draws the
            // divider instead.
            if (isProjectExpanded(project) && !CollectionUtils.isEmpty(project.sceneList)) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }

    }

    public class SceneViewHolder extends RecyclerView.ViewHolder {

        public View pointView;
        public TextView nameView;
        public View dividerView;
        public SceneListInfo.Scene scene;

        public SceneViewHolder(View itemView) {
            super(itemView);

            pointView = itemView.findViewById(ViewIdRes.point);
            nameView = (TextView) itemView.findViewById(ViewIdRes.name);
            dividerView = itemView.findViewById(ViewIdRes.divider);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A full rebind through setSelectedScene clears the highlight on the
                    // previously selected scene row.
                    setSelectedScene(scene);
                    if (listener != null) {
                        listener.onSceneClick(scene);
                    }
                }
            });
        }

        // 绑定数据
        public void bind(SceneListInfo.Scene scene) {
            if (scene == null) {
                return;
            }

            this.scene = scene;
            nameView.setText(scene.sceneName);
            if (scene == selectedScene || (selectedScene != null && selectedScene.sceneId == scene.sceneId)) {
                pointView.setBackground(context.getResources().getDrawable(R.drawable.pxe_mock_scene_point_selected_bg));
                nameView.setTextColor(context.getResources().getColor(ColorResources.pxe_theme_color));
            } else {
                pointView.setBackground(context.getResources().getDrawable(R.drawable.pxe_mock_scene_point_unselected_bg));
                nameView.setTextColor(context.getResources().getColor(ColorResources.pxe_white));
            }
            // Visible only on the last scene of an expanded project, closing the group. This
            // requires scene.project, which setProjects sets again on refresh. indexOf compares
            // with equals.
            if (scene.project != null && isProjectExpanded(scene.project) && !CollectionUtils.isEmpty(scene.project.sceneList) && scene.project.sceneList.indexOf(scene) == scene.project.sceneList.size() - 1) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        }

    }

}
