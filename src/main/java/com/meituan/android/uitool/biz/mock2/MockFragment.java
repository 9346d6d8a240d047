/*
 * Shows a screen for switching network mocking on and off and for browsing mock categories in
 * tabs. Once the activity exists it requests /allCategory through HttpRequester and adds one tab
 * and one MockCategoryFragment per category, shown through MockPagerAdapter. A tap on the switch
 * saves the misId text to UetoolConfig. It then refuses to enable with an empty misId, or
 * registers with MockRegistry using the URL from buildRegisterUrl, and the result is written by
 * setMockEnabled. Each method of the class first asks PatchProxy whether a replacement exists and,
 * if so, hands the call to accessDispatch instead of running its own body.
 */
package com.meituan.android.uitool.biz.mock2;

import com.meituan.android.uitool.biz.mock.MockAllCategory;
import com.meituan.android.uitool.biz.mock.PxeMockFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.MockRegistry;
import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.base.net.HttpRequester;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.library.StringRes2;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MockFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by all instances. When PatchProxy.isSupport reports a replacement for a method's id,
     * that method's body is skipped and the dispatched code runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View finishButton;
    public View helpButton;

    public EditText misIdInput;
    public SwitchCompat mockSwitch;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public MockPagerAdapter pagerAdapter;
    /**
     * Holds one page per fetched category, in response order, so page i, tab i and data entry i
     * all refer to the same category.
     */
    public List<Fragment> fragments;

    public MockFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16729993)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 16729993);
        } else {
            fragments = new ArrayList<>();
        }
    }

    public static MockFragment newInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2685937)
                ? (MockFragment) PatchProxy.accessDispatch(new Object[0], null,
                changeQuickRedirect, 2685937) : new MockFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, 11047013) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container,
                savedInstanceState}, this, changeQuickRedirect, 11047013)
                : inflater.inflate(LayoutIdRes.pxe_mock2_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                13039357)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this,
                    changeQuickRedirect, 13039357);
            return;
        }
        // Wires the three clickable views to onClick. The input and switch are filled from
        // UetoolConfig, so the screen opens showing the last saved id and mock state.
        super.onViewCreated(view, savedInstanceState);
        finishButton = view.findViewById(ViewIdRes.finishView);
        helpButton = view.findViewById(ViewIdRes.helpView);
        misIdInput = (EditText) view.findViewById(ViewIdRes.pxe_mock_mis_id);
        mockSwitch = (SwitchCompat) view.findViewById(ViewIdRes.pxe_mock_switch);

        tabLayout = (TabLayout) view.findViewById(ViewIdRes.tabLayout);
        viewPager = (ViewPager) view.findViewById(ViewIdRes.viewPager);

        finishButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        mockSwitch.setOnClickListener(this);
        misIdInput.setText(UetoolConfig.getDefaultString());
        mockSwitch.setChecked(UetoolConfig.isMockSwitchOn());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy
                .isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6877329)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    6877329);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Only the success path builds the tabs; onError leaves the tab bar and pager as they
        // were.
        HttpRequester.get("/allCategory", null, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String s) {
                MockAllCategory mockAllCategory = new Gson()
                        .fromJson(s, MockAllCategory.class);
                // Each category adds a bare tab and a page fragment keyed by its categoryID; the
                // tab's title is set later, by index.
                for (MockAllCategory.Category category : mockAllCategory.data) {
                    tabLayout.addTab(tabLayout.newTab());
                    MockCategoryFragment mockCategoryFragment = MockCategoryFragment
                            .newInstance(category.categoryID);
                    fragments.add(mockCategoryFragment);
                }
                // The tabs are linked to the pager before the adapter is attached, and the titles
                // are applied only after setAdapter. For three categories, the last loop names
                // tabs 0, 1 and 2 from data entries 0, 1 and 2.
                tabLayout.setupWithViewPager(viewPager, false);
                // The child fragment manager is used because the pages live inside this fragment.
                pagerAdapter = new MockPagerAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);

                for (int i = 0; i < mockAllCategory.data.size(); i++) {
                    tabLayout.getTabAt(i).setText(mockAllCategory.data.get(i).categoryName);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1575629)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1575629);
            return;
        }
        // Each of the three wired views is told apart by its id.
        int id = v.getId();
        if (id == ViewIdRes.finishView) {
            getActivity().finish();
        } else if (id == ViewIdRes.helpView) {
            // the help button has no action here
        } else if (id == ViewIdRes.pxe_mock_switch) {
            // This also writes the current misId to UetoolConfig, so the typed value is saved on
            // every switch tap, whatever the switch ends up showing.
            hideKeyboard();
            // enable
            if (mockSwitch.isChecked() && !isMisIdNotEmpty()) {
                mockSwitch.setChecked(false);
                showToast(getString(StringRes2.pxe_mock_tip_open_mock_switch));
            } else {
                applyMockSwitch(mockSwitch.isChecked());
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14418359)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14418359);
            return;
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9667527)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9667527);
            return;
        }
        super.onPause();
        // This undoes onResume: the tool's overlay is shown again when this screen leaves the
        // foreground, but only while the tool is started.
        if (UiToolManager.isStarted()) {
            UiToolManager.getPlugin().setVisible(true);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14109518)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14109518);
            return;
        }
        super.onResume();
        // hide the tool's own overlay while this screen is shown
        if (UiToolManager.isStarted()) {
            UiToolManager.getPlugin().setVisible(false);
        }
    }

    public final void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 11820140)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 11820140);
            return;
        }
        // The toast is tied to the host activity, so this must run while the fragment is attached.
        ToastUtils.showToast(getActivity(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Reads the input text afresh on every call, with no trimming. An id of a single space
     * therefore counts as non-empty in isMisIdNotEmpty, because TextUtils.isEmpty is true only for
     * null or zero length.
     */
    public final String getMisId() {
        return PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 5069550)
                ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5069550)
                : misIdInput.getText().toString();
    }

    public final boolean isMisIdNotEmpty() {
        return PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 5511428)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[0],
                this,
                changeQuickRedirect, 5511428)).booleanValue() : !TextUtils
                .isEmpty(getMisId());
    }

    public final void hideKeyboard() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 8441146)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8441146);
            return;
        }
        // The id is saved before the keyboard is hidden. If the input service is unavailable, only
        // the save happens.
        UetoolConfig.setRawString(getMisId());
        InputMethodManager inputManger = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManger != null) {
            inputManger.hideSoftInputFromWindow(misIdInput.getWindowToken(), 0);
        }
    }

    /**
     * Returns the URL that applyMockSwitch passes to MockRegistry. For misId "abc" it is
     * registerHost + "/mw/register?_=0__0&uid=abc".
     */
    public final String buildRegisterUrl(String misId) {
        if (PatchProxy
                .isSupport(new Object[]{misId}, this, changeQuickRedirect, 7997194)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[]{misId}, this, changeQuickRedirect, 7997194);
        }
        String url;
        // The tool's register hosts (PxeMockFragment's settings): an empty id selects the inner one
        // with redirect=true. Otherwise the id is appended as the uid parameter without encoding.
        if (TextUtils.isEmpty(misId)) {
            url = PxeMockFragment.innerRegisterHost + "/mw/register?_=0__0&redirect=true";
        } else {
            url = PxeMockFragment.registerHost + "/mw/register?_=0__0&uid=" + misId;
        }
        return url;
    }

    /**
     * Enabling marks the flag as on at once, then registers asynchronously, and the callback sets
     * the final state. Disabling needs no registration and applies the off state immediately, with
     * a toast.
     */
    public final void applyMockSwitch(boolean isEnabled) {
        if (PatchProxy
                .isSupport(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, 2730329)) {
            PatchProxy
                    .accessDispatch(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, 2730329);
        } else if (isEnabled) {
            // Only the two storage keys are set here, before registration finishes. MockRegistry
            // and UetoolConfig change only when a callback calls setMockEnabled.
            saveMockEnabled(true);
            String url = buildRegisterUrl(getMisId());
            NVGlobal.init(ActivityUtils.getContext(), 10, null);
            MockRegistry.getInstance().register(url, new MockRegistry.RegisterCallback() {
                @Override
                public void onRegisterFailed(String s) {
                    // A failure turns all three stores off and flips the switch back, so the
                    // screen again matches the stored state.
                    setMockEnabled(false);
                    mockSwitch.setChecked(false);
                    // isAdded guards getString and the toast, because the callback can arrive
                    // after the fragment has been detached, and getString needs an attached
                    // fragment.
                    if (isAdded()) {
                        showToast(getString(StringRes2.pxe_mock_tip_register_fail));
                    }
                }

                @Override
                public void onRegistered() {
                    setMockEnabled(true);
                    if (isAdded()) {
                        showToast(getString(StringRes2.pxe_mock_tip_register_success));
                    }
                }
            });
        } else {
            setMockEnabled(false);
            showToast(getString(StringRes2.pxe_mock_tip_appMock_close));
        }
    }

    /**
     * Keeps three places in step: the MockRegistry.getInstance() state, both storage keys, and UetoolConfig. Change
     * them together or they will disagree.
     */
    public final void setMockEnabled(boolean isEnabled) {
        if (PatchProxy
                .isSupport(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, 13002254)) {
            PatchProxy
                    .accessDispatch(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, 13002254);
        } else {
            MockRegistry.getInstance().setMockEnabled(isEnabled);
            saveMockEnabled(isEnabled);
            UetoolConfig.setMockSwitchOn(isEnabled);
        }
    }

    /**
     * Writes the same flag under both keys of the default CIPStorageCenter. MockRegistry and
     * UetoolConfig are left alone, so callers that need all three in step go through
     * setMockEnabled.
     */
    public final void saveMockEnabled(boolean isEnabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, 7142938)) {
            PatchProxy
                    .accessDispatch(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, 7142938);
            return;
        }
        CIPStorageCenter.getDefaultStorageCenter(ActivityUtils.getContext())
                .setBoolean("dianping_mock_enable", isEnabled);
        CIPStorageCenter.getDefaultStorageCenter(ActivityUtils.getContext())
                .setBoolean("enable_dianping_mock", isEnabled);
    }
}
