/*
 * Shows one mock category as two linked lists: subcategories on the left and their tasks on the
 * right, grouped under sticky headers. Once the view exists, it fetches the category from
 * "/subCategory" and builds both adapters from the same data. Tapping a left row scrolls the right
 * list, and scrolling the right list moves the left selection. Tapping a task opens a chooser of
 * its cases plus two generated variants. The choice is fetched from "/caseDetail", and each
 * returned case is posted to "/postCase". The shared success and failure counters tell when the
 * whole batch is done, and only then does the fragment report the result and offer to open the
 * task's landing page.
 */
package com.meituan.android.uitool.biz.mock2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.meituan.android.uitool.biz.mock.MockCaseData;
import com.meituan.android.uitool.biz.mock.MockSubCategory;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.ToastUtils;
import com.meituan.android.uitool.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class MockCategoryFragment extends Fragment {

  public RecyclerView leftList;
  public RecyclerView rightList;
  public LinearLayoutManager leftLayoutManager;
  public LinearLayoutManager rightLayoutManager;
  public SubCategoryAdapter categoryAdapter;
  public MockSubCategoryAdapter caseAdapter;
  /**
   * Read from the arguments in loadSubCategories, so it stays 0 until the first load.
   */
  public int categoryId = 0;
  /**
   * Together with failureCount, counts the finished /postCase callbacks of the current batch; the
   * batch is complete when their sum equals the number of cases.
   */
  public int successCount = 0;
  public int failureCount = 0;
  /**
   * The chooser dialog is kept in a field so its item click handler can dismiss it after starting
   * the request.
   */
  public AlertDialog dialog;

  /**
   * Stores the id under "category_id", the same key loadSubCategories reads back, so the fragment
   * must be created through this method.
   */
  public static MockCategoryFragment newInstance(int categoryId) {
    MockCategoryFragment f = new MockCategoryFragment();
    Bundle args = new Bundle();
    args.putInt("category_id", categoryId);
    f.setArguments(args);
    return f;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment's container attaches the returned view itself.
    View rootView = inflater.inflate(LayoutIdRes.pxe_mock2_layout, container, false);
    leftList = (RecyclerView) rootView.findViewById(ViewIdRes.pxe_mock_left_list);
    rightList = (RecyclerView) rootView.findViewById(ViewIdRes.pxe_mock_right_list);
    // The layout managers must exist before onViewCreated starts the request, because the
    // request's callbacks and the sticky header use them.
    setupRecyclerViews();
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadSubCategories();
  }

  public final void loadSubCategories() {
    // Relies on the arguments set by newInstance.
    categoryId = getArguments().getInt("category_id");
    Map<String, String> params = new HashMap<>();
    params.put("categoryID", categoryId + "");
    params.put("sort", "0");
    params.put("withCase", "1");
    HttpRequester.get("/subCategory", params, new HttpRequester.Callback2() {
      @Override
      public void onSuccess(String rsp) {
        final MockSubCategory subCategory = new Gson().fromJson(rsp, MockSubCategory.class);
        // A null body or missing data returns early and leaves both lists empty.
        if (subCategory == null || subCategory.data == null) {
          return;
        }

        // Both adapters take the same subCategory.data list, so a left-list position and the right
        // adapter's subcategory index refer to the same entry.
        categoryAdapter = new SubCategoryAdapter(getActivity(), subCategory.data);
        categoryAdapter.setListener(new SubCategoryAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            categoryAdapter.setSelectedPosition(position);
            // Offset 0 puts the right-list position returned by getItemOffset for the clicked
            // index at the very top of the list.
            rightLayoutManager.scrollToPositionWithOffset(caseAdapter.getItemOffset(position), 0);
          }
        });
        leftList.setAdapter(categoryAdapter);

        caseAdapter = new MockSubCategoryAdapter(getActivity(), subCategory.data);
        // The decoration gets the same adapter so it can look up a header title for any right-list
        // position.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(getActivity(), subCategory.data, caseAdapter);
        rightList.addItemDecoration(decoration);
        rightList.setAdapter(caseAdapter);
        caseAdapter.setListener(new MockSubCategoryAdapter.OnTaskClickListener() {
          @Override
          public void onTaskClick(MockSubCategory.Task info) {
            // The case chooser opens only while the mock switch is on; otherwise a toast asks the
            // user to turn it on first.
            if (UetoolConfig.isMockSwitchOn()) {
              showCaseChooser(info);
            } else {
              ToastUtils.showToast(getActivity(), "请先开启快捷验收~~", Toast.LENGTH_SHORT);
            }
          }
        });
        rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll step: it maps the first visible right row to its subcategory
            // and highlights that entry on the left.
            int firstVisibleItem = rightLayoutManager.findFirstVisibleItemPosition();
            int subcategoryIndex = caseAdapter.getSubCategoryIndex(firstVisibleItem);
            categoryAdapter.setSelectedPosition(subcategoryIndex);
            int first = leftLayoutManager.findFirstVisibleItemPosition();
            int last = leftLayoutManager.findLastVisibleItemPosition();
            // The left list scrolls only when the highlighted entry is off screen; for example,
            // with left rows 0 to 5 visible and index 7 selected, it scrolls to 7.
            if (subcategoryIndex < first || subcategoryIndex > last) {
              leftLayoutManager.scrollToPosition(subcategoryIndex);
            }
          }

          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
          }
        });
      }

      @Override
      public void onError(Throwable error) {

      }
    });
  }

  public final void setupRecyclerViews() {
    // Each list gets its own LinearLayoutManager, kept in a field; the scroll sync uses them, and
    // StickyHeaderDecoration casts the right list's manager to this type.
    leftLayoutManager = new LinearLayoutManager(getContext());
    leftList.setLayoutManager(leftLayoutManager);
    leftList.setItemAnimator(new DefaultItemAnimator());

    rightLayoutManager = new LinearLayoutManager(getContext());
    rightList.setLayoutManager(rightLayoutManager);
    rightList.setItemAnimator(new DefaultItemAnimator());
  }

  public final void showCaseChooser(final MockSubCategory.Task task) {
    // The array holds one slot per case plus two extra. With 3 cases it has length 5: slots 0 to 2
    // hold the case names, 3 holds the long-data variant and 4 the empty-data variant.
    // loadCaseDetail uses the same mapping to read the chosen index.
    final String[] casesList = new String[task.caseList.size() + 2];
    for (int i = 0; i < casesList.length - 2; i++) {
      casesList[i] = task.caseList.get(i).caseName;
    }
    casesList[casesList.length - 2] = "自动生成一键超长数据";
    casesList[casesList.length - 1] = "自动生成一键空数据(空可能导致模块不显示)";
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle("请选择不同的case");
    builder.setItems(casesList, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        //接口请求中不要切换页面
        ViewUtils.showLoading(getActivity());
        // The loading view stays up until the request fails or onCasesPosted sees the whole batch
        // finished.
        loadCaseDetail(task, which);
        MockCategoryFragment.this.dialog.dismiss();
      }
    });
    dialog = builder.create();
    dialog.show();
  }

  public final void loadCaseDetail(final MockSubCategory.Task task, final int which) {
    Map<String, String> params = new HashMap<>();
    // The generated variants reuse the first case's id, so a task without cases has no detail to
    // load and fails as a failed request does. For those variants only the overflow value differs.
    if (task.caseList.isEmpty()) {
      ViewUtils.hideLoading();
      ToastUtils.showToast(getActivity(), "case详情请求失败", Toast.LENGTH_SHORT);
      return;
    }
    // Starts with the first case's id, which the two generated variants keep.
    int caseID = task.caseList.get(0).caseID;
    int overflow = 0;  // 0: no overflow, 1: overflow, 2: empty data
    // With 3 cases: which 0 to 2 sends that case's id with overflow 0, which 3 sends the first id
    // with overflow 1, and which 4 sends it with overflow 2.
    if (which == task.caseList.size()) {
      overflow = 1;
    } else if (which == task.caseList.size() + 1) {
      overflow = 2;
    } else {
      caseID = task.caseList.get(which).caseID;
    }
    params.put("caseID", caseID + "");
    params.put("overflow", overflow + "");
    HttpRequester.get("/caseDetail", params, new HttpRequester.Callback2() {
      @Override
      public void onSuccess(String rsp) {
        MockCaseData caseData = new Gson().fromJson(rsp, MockCaseData.class);
        // The parsed result goes straight to postCases, which reads caseData.data.
        postCases(task, caseData);
      }

      @Override
      public void onError(Throwable error) {
        ViewUtils.hideLoading();
        ToastUtils.showToast(getActivity(), "case详情请求失败", Toast.LENGTH_SHORT);
      }
    });
  }

  public final void postCases(final MockSubCategory.Task task, final MockCaseData caseData) {
    // The counters are reset so the completion check counts only this batch.
    failureCount = 0;
    successCount = 0;
    // An empty batch posts nothing, so completion is checked directly: 0 + 0 equals size 0, which
    // hides the loading view and shows the success dialog.
    if (caseData.data.isEmpty()) {
      onCasesPosted(task, caseData);
    }
    for (MockCaseData.Case subCase : caseData.data) {
      Map<String, String> params = new HashMap<>();
      // Each case is registered under the task name, used as both group and description, with the
      // case's API path as the rule and its mock data as the response.
      params.put("user", UetoolConfig.getDefaultString());
      params.put("groupName", task.taskName);
      params.put("rule", subCase.APIPath);
      params.put("desc", task.taskName);
      params.put("response", subCase.mockData);
      HttpRequester.post2("/postCase", params, new HttpRequester.Callback2() {
        @Override
        public void onError(Throwable error) {
          // Every callback updates one counter and then rechecks completion. With 3 cases, 2
          // successes and 1 failure, the third callback sees 3 == 3 and failureCount 1, and shows
          // the failure toast.
          failureCount++;
          onCasesPosted(task, caseData);
        }

        @Override
        public void onSuccess(String rsp) {
          successCount++;
          onCasesPosted(task, caseData);
        }
      });
    }
  }

  public final void onCasesPosted(final MockSubCategory.Task task, MockCaseData caseData) {
    // Only the callback that completes the batch hides the loading view and shows the result.
    if (successCount + failureCount == caseData.data.size()) {
      ViewUtils.hideLoading();

      // A single failure is enough to replace the success dialog with a toast.
      if (failureCount > 0) {
        ToastUtils.showToast(getActivity(), "mock注册失败", Toast.LENGTH_SHORT);
        return;
      }
      showRegisterDialog(task.landPageURL);
    }
  }

  /**
   * A null or empty landing page gets an info message with only a confirm button; otherwise the
   * dialog offers to open the page.
   */
  public final void showRegisterDialog(final String landingPage) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    if (TextUtils.isEmpty(landingPage)) {
      builder.setMessage("mock注册成功，可跳转到该页面进行查看");
      builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
    } else {
      builder.setMessage("mock注册成功，可直接点击下方按钮跳转到对应页面");
      builder.setPositiveButton("跳转查看结果", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          Uri uri = Uri.parse(landingPage);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          // Limiting the intent to the host app's package means only this app's activities handle
          // the URI; the current activity then finishes.
          intent.setPackage(getContext().getPackageName());
          startActivity(intent);
          getActivity().finish();
        }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
    }
    builder.show();
  }
}
