/*
 * A settings screen that turns network mocking on or off and lists mock projects in two tabbed
 * pages. Clicking the switch runs a remote check of the id typed in the input; only a positive
 * answer stores the id, registers with MockRegistry, shows the tabs and fetches the unread-prompt
 * flag, while every other outcome hides the tabs and turns the switch back off. The mock-enabled
 * flag is written to the registry, persistent storage and UetoolConfig together. onViewCreated
 * binds the views that onActivityCreated then uses to build the pages. The selected page and its
 * state pass between instances through MockState, saved in onDestroy and read back in
 * onActivityCreated.
 */
package com.meituan.android.uitool.biz.mock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.MockRegistry;
import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.base.net.HttpRequester;
import com.meituan.android.uitool.biz.mock.adapter.MockFragmentPagerAdapter;
import com.meituan.android.uitool.biz.mock.model.KeyValuePair;
import com.meituan.android.uitool.biz.mock.model.ProjectSelection;
import com.meituan.android.uitool.biz.mock.model.ResultInfo;
import com.meituan.android.uitool.biz.mock.view.MockTabItemView;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.StringRes2;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.MockState;
import com.meituan.android.uitool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PxeMockFragment extends Fragment implements View.OnClickListener {

    /**
     * The mock server's hosts that the register request goes to: a setting, which the start
     * command and the tests point at the backend stand-in.
     */
    public static String registerHost = "https://mock.example";
    /**
     * Used by buildRegisterUrl in place of registerHost when the typed id is empty.
     */
    public static String innerRegisterHost = "https://mockinner.example";

    private View finishButton;

    private EditText misIdInput;

    private View oldDataButton;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * Pages in tab order, so an index here matches both the pager position and mockState.position;
     * stays empty until onActivityCreated fills it, which keeps the bounds check in onDestroy
     * valid.
     */
    private List<MockListFragment> tabs;

    private MockFragmentPagerAdapter pagerAdapter;

    /**
     * Selection state carried across instances; its position field follows the pager through
     * onPageSelected.
     */
    private ProjectSelection mockState;

    private Switch mockSwitch;

    /**
     * Custom view of the "mylist" tab, which carries the unread dot; it is null until
     * onActivityCreated assigns it.
     */
    private MockTabItemView mylistTab;

    public PxeMockFragment() {
        tabs = new ArrayList<>();
    }

    /**
     * 从onion获取特定人员的权限信息，并控制不同用户的打开关闭
     */
    private void checkUserAndEnable() {
        // A Switch toggles itself before its click listener runs, so isChecked here is the state
        // the user just chose; turning it off needs no server check.
        if (!mockSwitch.isChecked()) {
            setTabsVisible(false);
            registerMock(false);
            return;
        }
        String mis = getMisId();
        // With no id there is nothing to verify, so the switch is put back off at once.
        if (TextUtils.isEmpty(mis)) {
            setTabsVisible(false);
            mockSwitch.setChecked(false);
            ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_mis_error), 0);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mis", mis);
        String path = "/native/api/catefe-onion/usercheck";
        HttpRequester.getFromOnion(path, params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String responseInfo) {
                // The reply is asynchronous and may arrive after the fragment is detached, when
                // getString and getActivity cannot be used.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                ResultInfo result = gson.fromJson(responseInfo, ResultInfo.class);
                // A null parse, missing data or a false result are all treated as a refusal.
                if (result != null && result.data != null && result.data.result) {
                    // saveMisId runs first; registerMock then reads the id again from the input
                    // field, not from the captured mis.
                    saveMisId(mis);
                    registerMock(true);
                    setTabsVisible(true);
                    fetchUserPrompt();
                } else {
                    setTabsVisible(false);
                    mockSwitch.setChecked(false);
                    ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_mis_error), 0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isAdded()) {
                    return;
                }
                setTabsVisible(false);
                mockSwitch.setChecked(false);
                ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_network_error), 0);
            }
        });
    }

    /**
     * 获取用户Prompt，当列表有更新时，显示提示
     */
    private void fetchUserPrompt() {
        // Passes no parameters; a true result shows the dot on the "mylist" tab and any other
        // result hides it.
        HttpRequester.getFromOnion("/native/api/catefe-onion/userprompt", null, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String responseInfo) {
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                ResultInfo result = gson.fromJson(responseInfo, ResultInfo.class);
                if (result != null && result.data != null && result.data.result) {
                    mylistTab.setPointVisible(true);
                } else {
                    mylistTab.setPointVisible(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void setTabsVisible(boolean visible) {
        if (visible) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    private void registerMock(boolean open) {
        if (open) {
            // 注册时，将mock权限打开
            saveMockEnabled(true);

            String url = buildRegisterUrl(getMisId());
            // The network library is initialised before registering with the mock registry.
            NVGlobal.init(ActivityUtils.getContext(), 10, null);
            MockRegistry.getInstance().register(url, new MockRegistry.RegisterCallback() {
                @Override
                public void onRegisterFailed(String msg) {
                    // A failed registration reverts the registry, storage, config and the switch;
                    // the toast is only shown while the fragment is attached.
                    setMockEnabled(false);
                    mockSwitch.setChecked(false);
                    if (isAdded()) {
                        ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_tip_register_fail), 0);
                    }
                }

                @Override
                public void onRegistered() {
                    setMockEnabled(true);
                    if (isAdded()) {
                        ToastUtils.showToast(getActivity(), getString(StringRes2.pxe_mock_tip_register_success), 0);
                    }
                }
            });
        } else {
            setMockEnabled(false);
        }
    }

    private String buildRegisterUrl(String misId) {
        // Example: an empty id gives innerRegisterHost + "/mw/register?_=0__0&redirect=true",
        // while id "abc" gives registerHost + "/mw/register?_=0__0&uid=abc".
        if (TextUtils.isEmpty(misId)) {
            return innerRegisterHost + "/mw/register?_=0__0&redirect=true";
        } else {
            return registerHost + "/mw/register?_=0__0&uid=" + misId;
        }
    }

    /**
     * 是否打开了mock开关
     */
    private void setMockEnabled(boolean open) {
        // Keeps the registry, persistent storage and UetoolConfig in step; onViewCreated restores
        // the switch from UetoolConfig.
        MockRegistry.getInstance().setMockEnabled(open);
        saveMockEnabled(open);
        UetoolConfig.setMockSwitchOn(open);
    }

    private void saveMockEnabled(boolean open) {
        // The same value is written under two storage keys, so both always agree after this
        // method.
        CIPStorageCenter.getDefaultStorageCenter(ActivityUtils.getContext()).setBoolean("dianping_mock_enable", open);
        CIPStorageCenter.getDefaultStorageCenter(ActivityUtils.getContext()).setBoolean("enable_dianping_mock", open);

    }

    private void saveMisId(String misId) {
        // Called only from the success path of the user check, so a stored id is one the server
        // accepted.
        UetoolConfig.setRawString(misId);
        // Hides the keyboard once the id is accepted; callers reach this only after isAdded, so
        // getActivity is non-null.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(misIdInput.getWindowToken(), 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIdRes.pxe_mock_container, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses the state saved by an earlier instance, or starts with a fresh selection.
        mockState = MockState.getMockModel();
        if (mockState == null) {
            mockState = new ProjectSelection();
        }
        // Each pair's key becomes the tab label and its value the list type handed to the page.
        List<KeyValuePair> keyValuePairs = new ArrayList<>();
        keyValuePairs.add(new KeyValuePair("\u5168\u90e8", "all"));
        keyValuePairs.add(new KeyValuePair("\u6211\u7684", "mylist"));

        for (int i = 0; i < keyValuePairs.size(); i++) {
            MockListFragment fragment = MockListFragment.newInstance(keyValuePairs.get(i).value);
            // After a recreation the child manager has restored the pages, and the pager shows
            // those, so the restored page takes the new one's place.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                if (restored instanceof MockListFragment
                        && TextUtils.equals(((MockListFragment) restored).listType, keyValuePairs.get(i).value)) {
                    fragment = (MockListFragment) restored;
                }
            }
            // Only the page at the saved position gets a copy of the saved state; e.g. with
            // position 1 the "mylist" page gets the copy and the "all" page a fresh
            // ProjectSelection.
            fragment.setPageState(i == mockState.position ? mockState.copy() : new ProjectSelection());
            tabs.add(fragment);
        }
        // TabLayout builds its tabs from the pager's adapter once one is set, so getTabAt below
        // only returns tabs after setAdapter has run.
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new MockFragmentPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < keyValuePairs.size(); i++) {
            KeyValuePair keyValuePair = keyValuePairs.get(i);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            MockTabItemView mockTabItemView = new MockTabItemView(getContext());
            mockTabItemView.setName(keyValuePair.key);
            // The "mylist" value marks the tab whose view shows the unread dot.
            if (TextUtils.equals(keyValuePair.value, "mylist")) {
                mylistTab = mockTabItemView;
            }
            tabAt.setCustomView(mockTabItemView);
        }

        // 标签选中的响应
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The custom view draws the selected look itself, so it is cleared here and set in
                // onTabSelected.
                View custom = tab.getCustomView();
                if (custom instanceof MockTabItemView) {
                    ((MockTabItemView) custom).setSelected(false);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View custom = tab.getCustomView();
                if (custom instanceof MockTabItemView) {
                    MockTabItemView tabView = (MockTabItemView) custom;
                    tabView.setSelected(true);
                    // 我的页面，点击后隐藏提示点，并上报已读
                    if (tabView == mylistTab) {
                        mylistTab.setPointVisible(false);
                        requestPrompt();
                    }
                }
            }
        });
        // view pager 页面切换时的响应，切换时刷新数据
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires over and over while a page is dragged, with i the index of
                // the left-most visible page, so reloadProjects can run many times per swipe.
                if (i >= 0 && i < tabs.size()) {
                    MockListFragment tab = tabs.get(i);
                    tab.reloadProjects();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Remembered so onDestroy knows which page's state to save.
                mockState.position = i;
            }
        });
        // Restores the saved page; when this is already the current page, onPageSelected does not
        // fire.
        viewPager.setCurrentItem(mockState.position);

        // 自动刷新一次userPrompt
        if (mockSwitch.isChecked()) {
            setTabsVisible(true);
            fetchUserPrompt();
        } else {
            setTabsVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against an empty tabs list or a saved position out of range; the current page
        // copies its state into mockState before that is stored.
        if (mockState.position >= 0 && mockState.position < tabs.size()) {
            MockListFragment listFragment = tabs.get(mockState.position);
            listFragment.copyPageStateTo(mockState);
        }
        MockState.setMockModel(mockState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the tool's floating plugin while this screen is in front and shows it again on
        // pause.
        if (UiToolManager.isStarted()) {
            UiToolManager.getPlugin().setVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (UiToolManager.isStarted()) {
            UiToolManager.getPlugin().setVisible(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, so these fields are set before the tabs are
        // built.
        finishButton = view.findViewById(ViewIdRes.finishView);
        misIdInput = (EditText) view.findViewById(ViewIdRes.pxe_mock_mis_id);
        oldDataButton = view.findViewById(ViewIdRes.oldData);
        mockSwitch = (Switch) view.findViewById(ViewIdRes.pxe_mock_switch);

        tabLayout = (TabLayout) view.findViewById(ViewIdRes.tabLayout);
        viewPager = (ViewPager) view.findViewById(ViewIdRes.viewPager);
        finishButton.setOnClickListener(this);
        mockSwitch.setOnClickListener(this);
        oldDataButton.setOnClickListener(this);
        misIdInput.setText(UetoolConfig.getDefaultString());
        // setChecked does not fire the click listener, so restoring the switch here does not start
        // a user check.
        mockSwitch.setChecked(UetoolConfig.isMockSwitchOn());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIdRes.finishView) {
            getActivity().finish();
        } else if (viewId == ViewIdRes.pxe_mock_switch) {
            checkUserAndEnable();
        } else if (viewId == ViewIdRes.oldData) {
            // Opens another screen of the same app by deep link; setPackage limits resolution to
            // this app's own package.
            Uri.Builder uriBuilder = Uri.parse("exampleapp://www.app.example/food/pxe").buildUpon();
            uriBuilder.appendQueryParameter("functionType", String.valueOf(10));
            Intent intent = new Intent(Intent.ACTION_VIEW, uriBuilder.build());
            intent.setPackage(getContext().getPackageName());
            getActivity().startActivity(intent);
            // Zero resources turn off the activity transition animation.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    public static PxeMockFragment newInstance() {
        return new PxeMockFragment();
    }

    private void requestPrompt() {
        Map<String, String> params = new HashMap<>();
        // Reads the current input, which may differ from the id that passed the user check if it
        // was edited since.
        params.put("mis", getMisId());
        String path = "/native/api/catefe-onion/userprompt";
        HttpRequester.putToOnion(path, params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String responseInfo) {
                Gson gson = new Gson();
                ResultInfo result = gson.fromJson(responseInfo, ResultInfo.class);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private String getMisId() {
        // Returns the field's text as typed, an empty string when nothing is entered.
        return misIdInput.getText().toString();
    }
}
