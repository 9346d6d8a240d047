/*
 * Lists mock projects, optionally filtered by a tag, and lets the user expand a project into its
 * scenes and pick one scene to register. Picking a scene fetches its detail and posts every api
 * response in it to the mock service, then opens a dialog that launches the scene's scheme inside
 * this app. Each request is an HTTP call whose callback first checks isAdded() and then updates
 * the adapters. A shared ProjectSelection keeps the keyword, tags, projects, chosen project and
 * scene, and the tag row's scroll offset, so a recreated view can restore them. It must be
 * supplied through setPageState before the view is created.
 */
package com.meituan.android.uitool.biz.mock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meituan.android.uitool.base.net.HttpRequester;
import com.meituan.android.uitool.biz.mock.adapter.ProjectSceneListAdapter;
import com.meituan.android.uitool.biz.mock.adapter.TagListAdapter;
import com.meituan.android.uitool.biz.mock.model.ProjectListInfo;
import com.meituan.android.uitool.biz.mock.model.ProjectSelection;
import com.meituan.android.uitool.biz.mock.model.SceneDetailInfo;
import com.meituan.android.uitool.biz.mock.model.SceneListInfo;
import com.meituan.android.uitool.biz.mock.view.MockLoadingDialog;
import com.meituan.android.uitool.biz.mock.view.MockSuccessDialog;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.StringRes2;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ToastUtils;
import com.meituan.android.uitool.view.PxeLinearLayoutManagerWithScrollTop;
import com.meituan.android.uitool.view.SpaceItemDecoration;
import com.sankuai.common.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host of the mock list; the "type" argument chooses which project list the server returns.
 */
public class MockListFragment extends Fragment {

    // 页面状态
    public ProjectSelection pageState;

    /**
     * Read from the "type" argument; sent as the "type" request parameter, and the value "mylist"
     * hides the tag row at setup.
     */
    public String listType;

    public RecyclerView tagRecycler;
    public TagListAdapter tagAdapter;

    public RecyclerView projectRecycler;
    public LinearLayoutManager projectLayoutManager;
    public ProjectSceneListAdapter projectAdapter;

    public MockLoadingDialog loadingDialog;
    /**
     * Reset by postCases and incremented by each post callback; checkCasesDone compares their sum
     * with the api count.
     */
    public int successCount = 0;
    public int failureCount = 0;

    /**
     * onCreate reads the type back from the arguments, so instances made without this factory have
     * no arguments to read.
     */
    public static MockListFragment newInstance(String type) {
        MockListFragment listFragment = new MockListFragment();
        final Bundle args = new Bundle();
        args.putString("type", type);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIdRes.pxe_mock_layout, container, false);
        tagRecycler = (RecyclerView) view.findViewById(ViewIdRes.tag_recycler);
        projectRecycler = (RecyclerView) view.findViewById(ViewIdRes.project_recycler);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public final void setupViews() {
        tagRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.setItemAnimator(new DefaultItemAnimator());
        tagRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(6)));
        // This only hides the row at setup; a later loadProjects with a non-empty tag list makes
        // it visible again.
        if (TextUtils.equals("mylist", listType)) {
            tagRecycler.setVisibility(View.GONE);
        }
        tagAdapter = new TagListAdapter(getContext());
        tagRecycler.setAdapter(tagAdapter);

        projectLayoutManager = new PxeLinearLayoutManagerWithScrollTop(getContext());
        projectRecycler.setLayoutManager(projectLayoutManager);
        projectRecycler.setItemAnimator(new DefaultItemAnimator());
        projectAdapter = new ProjectSceneListAdapter(getContext());
        projectRecycler.setAdapter(projectAdapter);

        tagAdapter.setListener(new TagListAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View v, String tag) {
                // The keyword is not stored here; loadProjects saves it only after a successful
                // response.
                loadProjects(tag);
            }
        });

        projectAdapter.setListener(new ProjectSceneListAdapter.ProjectSceneListener() {

            @Override
            public void onProjectClick(ProjectListInfo.Project project, int position) {
                // A null project is still saved as the selection, but scenes are requested only
                // for a non-null one.
                pageState.project = project;
                if (project != null) {
                    loadScenes(project, position);
                }
            }

            @Override
            public void onSceneClick(SceneListInfo.Scene scene) {
                pageState.scene = scene;
                loadSceneDetail(scene);
            }

        });

        // Restores the adapters from pageState, which holds data from an earlier view, before any
        // new request returns.
        if (pageState.tags != null) {
            tagAdapter.setTags(pageState.tags);
        }
        if (pageState.keyword != null) {
            tagAdapter.selectTag(pageState.keyword);
        }
        if (pageState.projects != null) {
            projectAdapter.setProjects(pageState.projects);
        }
        if (pageState.scene != null) {
            projectAdapter.setSelectedScene(pageState.scene);
        }
        if (pageState.project != null) {
            projectAdapter.toggleProject(pageState.project);
            if (pageState.projects != null) {
                final int index = pageState.projects.indexOf(pageState.project);
                if (index != -1) {
                    // Posting waits until the list has laid out its restored items, so scrolling
                    // to the saved project's index has rows to position.
                    projectRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            projectLayoutManager.scrollToPositionWithOffset(index, 0);
                        }
                    });
                }
            }
        }

        tagRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the tag row's horizontal offset. For example, scrolling right 120 px
                // and then left 30 px leaves total at 90.
                pageState.total += dx;
            }
        });
        if (pageState.total != 0) {
            final int total = pageState.total;
            // Zeroed before scrolling because scrollBy fires onScrolled, which adds the offset
            // back. With a saved 90, total goes to 0 and then returns to 90, not 180.
            pageState.total = 0;
            tagRecycler.post(new Runnable() {
                @Override
                public void run() {
                    tagRecycler.scrollBy(total,0);
                }
            });
        }
    }

    public void reloadProjects() {
        // Before onCreateView the adapters do not exist yet, so the reload is skipped.
        if (projectRecycler == null) {
            return;
        }
        loadProjects(pageState.keyword);
    }

    // 加载项目
    public final void loadProjects(final String tag) {
        // Builds the query: the list type, a limit of -1, and a tag only when one is given. An
        // empty or null tag requests the unfiltered list.
        final Map<String, String> params = new HashMap<>();
        params.put("type", listType);
        params.put("limit", "-1");
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        HttpRequester.getFromOnion("/native/api/catefe-onion/projectlist", params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String result) {
                // Responses that arrive after the fragment is detached are dropped, so getString
                // and the views are never touched without a host.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                ProjectListInfo projectListInfo = gson.fromJson(result, ProjectListInfo.class);
                // A response that fails to parse, or has no data, leaves pageState and the lists
                // unchanged, as does any error.
                if (projectListInfo == null || projectListInfo.data == null) {
                    return;
                }
                // The keyword is recorded only here, so a failed filter request keeps the previous
                // keyword for reloadProjects.
                pageState.keyword = tag;
                pageState.projects = projectListInfo.data.projectList;
                pageState.tags = projectListInfo.data.tagList;
                // An empty or null tag list hides the row instead of showing an empty strip.
                if (CollectionUtils.isEmpty(pageState.tags)) {
                    tagRecycler.setVisibility(View.GONE);
                } else {
                    tagAdapter.setTags(projectListInfo.data.tagList);
                    tagRecycler.setVisibility(View.VISIBLE);
                }
                projectAdapter.setProjects(projectListInfo.data.projectList);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    // 加载场景
    public final void loadScenes(final ProjectListInfo.Project project, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "-1");
        // The project id is part of the path; the limit of -1 is sent the same way as for
        // projects.
        HttpRequester.getFromOnion("/native/api/catefe-onion/scenelist/" + project.projectId, params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String result) {
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                SceneListInfo sceneListInfo = gson.fromJson(result, SceneListInfo.class);
                if (sceneListInfo == null || sceneListInfo.data == null) {
                    return;
                }
                // Scenes are stored on the project object that the adapter already holds, so
                // notifyDataSetChanged alone shows them.
                project.sceneList = sceneListInfo.data.sceneList;
                if (project.sceneList != null) {
                    for (SceneListInfo.Scene scene : project.sceneList) {
                        // The back reference lets loadSceneDetail pass scene.project to postCases,
                        // which returns early when it is null.
                        scene.project = project;
                    }
                }
                projectAdapter.notifyDataSetChanged();
                // A position of -1 or an empty scene list skips scrolling. The 200 ms delay gives
                // the rows time to change before smoothScrollToPosition runs.
                if (position != -1 && !CollectionUtils.isEmpty(project.sceneList)) {
                    projectRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            projectRecycler.smoothScrollToPosition(position);
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    // 加载场景详情
    public final void loadSceneDetail(final SceneListInfo.Scene scene) {
        if (scene == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The scene id is sent both in the path and as the sceneId parameter.
        params.put("sceneId", String.valueOf(scene.sceneId));
        HttpRequester.getFromOnion("/native/api/catefe-onion/scene/" + scene.sceneId, params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String result) {
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                SceneDetailInfo sceneDetailInfo = gson.fromJson(result, SceneDetailInfo.class);
                if (sceneDetailInfo == null || sceneDetailInfo.data == null) {
                    return;
                }
                // Registration uses the project attached to the scene, not pageState.project.
                postCases(sceneDetailInfo.data, scene.project);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * 场景详情数据保存到Mock平台
     */
    public final void postCases(final SceneDetailInfo.SceneDetail sceneDetail, ProjectListInfo.Project project) {
        // Nothing to post means no loading dialog is shown and the scheme is never opened.
        if (project == null || sceneDetail == null || CollectionUtils.isEmpty(sceneDetail.apiList)) {
            return;
        }
        showLoading();
        // Counters are reset before the loop, since every callback raises one of them. A scene
        // that is picked again while posts are still running shares these counters.
        failureCount = 0;
        successCount = 0;
        // One POST per api, all sent at once. Each maps the api url to its response data under the
        // project's group name, described as project_scene.
        for (SceneDetailInfo.Api api : sceneDetail.apiList) {
            final Map<String, String> params = new HashMap<>();
            params.put("user", UetoolConfig.getDefaultString());
            params.put("groupName", project.projectName);
            params.put("rule", api.url);
            params.put("desc", project.projectName + "_" + sceneDetail.sceneName);
            params.put("response", api.data);
            HttpRequester.postToOnion("/native/api/catefe-onion/postcase", params, new HttpRequester.Callback2() {
                @Override
                public void onSuccess(String result) {
                    successCount++;
                    checkCasesDone(sceneDetail);
                }

                @Override
                public void onError(Throwable error) {
                    failureCount++;
                    checkCasesDone(sceneDetail);
                }
            });
        }
    }

    // 如果所有的case都上传好了，则关闭loading，并应用场景到App
    public final void checkCasesDone(SceneDetailInfo.SceneDetail sceneDetail) {
        // Results that arrive after detach update the counters but show nothing, so the dialog
        // stays until onDestroy dismisses it.
        if (!isAdded()) {
            return;
        }
        // Successes and failures both count toward completion, so the loading dialog closes even
        // when some posts fail. For example, 3 apis with 2 successes and 1 failure gives 3 == 3,
        // which dismisses the dialog and reports the failure instead of the success dialog.
        if (sceneDetail != null && sceneDetail.apiList != null && successCount + failureCount == sceneDetail.apiList.size()) {
            dismissLoading();
            if (failureCount > 0) {
                ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_tip_register_fail), Toast.LENGTH_SHORT);
                return;
            }
            // Reached only when every post succeeded; a null or empty scheme still opens the
            // dialog, and the error appears when the check is used.
            openUrl(sceneDetail.scheme);
        }
    }

    // 跳转唤起应用
    public final void openUrl(final String url) {
        // A URL counts as MRN when it contains "mrn_component="; an empty URL is treated as not
        // MRN.
        boolean isMrn;
        if (TextUtils.isEmpty(url)) {
            isMrn = false;
        } else {
            isMrn = url.contains("mrn_component=");
        }
        final boolean mrnAllowed = isMrn;

        MockSuccessDialog.Builder builder = new MockSuccessDialog.Builder(getContext());
        // The success dialog can be dismissed only for MRN URLs; for others the user must go
        // through the check callback.
        builder.setCancelable(isMrn);
        builder.setCheckCallback(new MockSuccessDialog.CheckCallback() {
            @Override
            public void onCheckedChanged(View v, boolean checked) {
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_url_error), Toast.LENGTH_SHORT);
                    return;
                }
                Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
                // The "mrn_force=true" query parameter is added only for MRN URLs and only when
                // the check is on.
                if (mrnAllowed && checked) {
                    urlBuilder.appendQueryParameter("mrn_force", String.valueOf(true));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, urlBuilder.build());
                // Limiting the intent to this app's package and querying first means an unmatched
                // scheme shows the error toast instead of starting nothing.
                intent.setPackage(getContext().getPackageName());
                List list = getContext().getPackageManager().queryIntentActivities(intent, 0);
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_url_error), Toast.LENGTH_SHORT);
                } else {
                    try {
                        startActivity(intent);
                        // Finishing the host activity takes the user straight into the launched
                        // page; a failure in either call is ignored.
                        getActivity().finish();
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        });
        builder.create().show();
    }

    public final void showLoading() {
        // A dialog is built only when none exists. dismissLoading clears the field, so the next
        // showLoading builds a fresh one.
        if (loadingDialog == null) {
            MockLoadingDialog.Builder builder = new MockLoadingDialog.Builder(getActivity());
            builder.setMessage(getString(StringRes2.pxe_mock_loading));
            builder.setCancelable(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field also keeps onDestroy from dismissing a dialog twice.
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 加载标签和项目
        loadProjects(pageState.keyword);
    }

    public void setPageState(ProjectSelection pageState) {
        this.pageState = pageState;
    }

    /**
     * Copies field references, so both selections share the same project and tag lists. Either
     * side being null makes this a no-op.
     */
    public void copyPageStateTo(ProjectSelection targetPageState) {
        if (targetPageState == null || pageState == null) {
            return;
        }
        targetPageState.keyword = pageState.keyword;
        targetPageState.projects = pageState.projects;
        targetPageState.tags = pageState.tags;
        targetPageState.project = pageState.project;
        targetPageState.scene = pageState.scene;
        targetPageState.total = pageState.total;
    }
}
