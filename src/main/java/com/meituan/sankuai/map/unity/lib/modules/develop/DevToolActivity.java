/*
 * Developer settings screen that reads and writes static mock-location and debug flags in
 * MockLocationConstants, plus display flags in the MapConfigManager config. onCreate inflates the
 * layout and then calls initView, which finds each view, seeds it from the current state, and
 * attaches a listener that writes changes back. Listeners whose values appear in the info panel
 * call showInfo, which rebuilds the summary text from that same shared state. The three
 * data-source checkboxes form one group, with at most one checked, and it is mirrored into
 * SEARCH_KEY.
 */
package com.meituan.sankuai.map.unity.lib.modules.develop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseActivity;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.utils.MapConfigManager;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;

public class DevToolActivity extends BaseActivity {
    /**
     * All view fields are public and filled in initView, so they are null until onCreate has run
     * it.
     */
    public Toolbar toolbar;
    public TextInputLayout longitudeTextInputLayout;
    public TextInputLayout latitudeTextInputLayout;
    public TextInputLayout cityIdInputLayout;
    public TextInputEditText longitudeET;
    public TextInputEditText latitudeET;
    public TextInputEditText cityIdET;
    public TextView showInfoTV;
    public CheckBox customLocationCB;
    public CheckBox isOverseas;
    public CheckBox mShowLocationCB;
    public CheckBox mShowSelectPointCB;
    public CheckBox mCrossRouteCB;
    public CheckBox mHistoryCB;
    public CheckBox mRequestCB;
    public CheckBox mShowMapLevelCB;
    public CheckBox mShowBoundsCB;
    public CheckBox mShowToastCB;

    /**
     * These three boxes act as one exclusive choice. The checked box decides SEARCH_KEY, and an
     * empty key means none is checked.
     */
    public CheckBox mCheckBoxBaidu, mCheckBoxTencent, mCheckBoxGaode;


    /**
     * No intent data is read. The screen is built only from static state and the config.
     */
    @Override
    public void parsingIntent() {

    }


    /**
     * Restores the provider boxes from SEARCH_KEY. Any other key, empty included, leaves the boxes
     * as the layout set them. This runs after the listeners are attached, so checking a box also
     * fires its listener, which writes the same key again and calls showInfo.
     */
    private void initCheckbox(){
        if (MockLocationConstants.SEARCH_KEY.equals("gaode-test")){
            mCheckBoxGaode.setChecked(true);
            mCheckBoxBaidu.setChecked(false);
            mCheckBoxTencent.setChecked(false);
        }else if (MockLocationConstants.SEARCH_KEY.equals("baidu-test")){
            mCheckBoxGaode.setChecked(false);
            mCheckBoxBaidu.setChecked(true);
            mCheckBoxTencent.setChecked(false);
        }else if (MockLocationConstants.SEARCH_KEY.equals("tengxun-test")){
            mCheckBoxGaode.setChecked(false);
            mCheckBoxBaidu.setChecked(false);
            mCheckBoxTencent.setChecked(true);
        }
    }

    /**
     * Rebuilds the whole summary on each call instead of patching it, so any listener that changes
     * a shown value just calls this again. showInfoTV must already be found, and the last four
     * lines come from isCrossRoute, isShowHistory, isShowLocation and isShowSelectPoint.
     */
    private void showInfo() {

        String mockInfo = "\nmock的key为：" + MockLocationConstants.SEARCH_KEY;

        mockInfo += "\nmock定位开关状态：" + (MockLocationConstants.isMockLocation ? "开" : "关");

        mockInfo += "\nmock的lat为：" + MockLocationConstants.lat;

        mockInfo += "\nmock的lon为：" + MockLocationConstants.lon;

        mockInfo += "\n跨城开关：" + isCrossRoute();

        mockInfo += "\n历史记录：" + isShowHistory();

        mockInfo += "\n我的位置：" + isShowLocation();

        mockInfo += "\n地图选点：" + isShowSelectPoint();

        showInfoTV.setText(mockInfo);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(StringRes2.app_name);

        customLocationCB = (CheckBox) findViewById(IdRes.customLocationCB);
        longitudeTextInputLayout = (TextInputLayout) findViewById(IdRes.longitudeTextInputLayout);
        latitudeTextInputLayout = (TextInputLayout) findViewById(IdRes.latitudeTextInputLayout);
        cityIdInputLayout = (TextInputLayout) findViewById(IdRes.cityIdInputLayout);
        longitudeET = (TextInputEditText) findViewById(IdRes.longitudeET);
        latitudeET = (TextInputEditText) findViewById(IdRes.latitudeET);
        cityIdET = (TextInputEditText) findViewById(IdRes.cityIdET);
        showInfoTV = (TextView) findViewById(IdRes.show_info);

        // The box and the coordinates are seeded before the listener below is attached, so this
        // first setChecked does not run that listener.
        customLocationCB.setChecked(MockLocationConstants.isMockLocation);
        if (MockLocationConstants.isMockLocation) {
            longitudeET.setText(MockLocationConstants.lon + "");
            latitudeET.setText(MockLocationConstants.lat + "");
        }

        customLocationCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE is used rather than INVISIBLE, so the three inputs take no space while mock
                // location is off.
                if (isChecked == true) {
                    longitudeTextInputLayout.setVisibility(View.VISIBLE);
                    latitudeTextInputLayout.setVisibility(View.VISIBLE);
                    cityIdInputLayout.setVisibility(View.VISIBLE);
                } else {
                    longitudeTextInputLayout.setVisibility(View.GONE);
                    latitudeTextInputLayout.setVisibility(View.GONE);
                    cityIdInputLayout.setVisibility(View.GONE);
                }
            }
        });

        isOverseas = (CheckBox) findViewById(IdRes.is_overseas);


        mCheckBoxBaidu = findViewById(IdRes.baidu_data);
        mCheckBoxTencent = findViewById(IdRes.tecent_data);
        mCheckBoxGaode = findViewById(IdRes.gaode_data);


        mShowLocationCB = findViewById(IdRes.isShowLocation);
        mShowSelectPointCB = findViewById(IdRes.isShowSelect);
        mCrossRouteCB = findViewById(IdRes.iscrossroute);
        mHistoryCB = findViewById(IdRes.showHostory);
        mRequestCB = findViewById(IdRes.requestdata);
        mShowToastCB = findViewById(IdRes.showToast);


        // The other boxes are unchecked before the key is set, and that order matters. For
        // example, with Gaode checked, checking Baidu first fires Gaode's listener with false,
        // which clears the key. Only then does this line set "baidu-test", so the final key is
        // right.
        mCheckBoxBaidu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxTencent.setChecked(false);
                    mCheckBoxGaode.setChecked(false);
                    MockLocationConstants.SEARCH_KEY = "baidu-test";
                }else{
                    // This runs both when the user unchecks the box and when another provider
                    // unchecks it. In the second case, the other listener overwrites the empty key
                    // right after.
                    MockLocationConstants.SEARCH_KEY = "";
                }
                showInfo();
            }
        });
        mCheckBoxTencent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxBaidu.setChecked(false);
                    mCheckBoxGaode.setChecked(false);
                    MockLocationConstants.SEARCH_KEY = "tengxun-test";

                }else{
                    MockLocationConstants.SEARCH_KEY = "";
                }
                showInfo();
            }
        });
        mCheckBoxGaode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxBaidu.setChecked(false);
                    mCheckBoxTencent.setChecked(false);
                    MockLocationConstants.SEARCH_KEY = "gaode-test";

                }else{
                    MockLocationConstants.SEARCH_KEY = "";

                }
                showInfo();
            }
        });

        initCheckbox();

        findViewById(IdRes.poiDetailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                isOverseas.isChecked();

                // Mock location is turned on only when the box is checked and both coordinates are
                // non-empty. If either is empty, the click changes nothing. Coordinates are stored
                // as the typed text, without parsing.
                if (customLocationCB.isChecked()) {
                    if (longitudeET.getText().toString().isEmpty() == false && latitudeET.getText().toString().isEmpty() == false) {
                        // The city id text is parsed as an int; if it is not a whole number,
                        // nothing is changed.
                        int cityId;
                        try {
                            cityId = Integer.parseInt(cityIdET.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // All four fields are written only after the city id has parsed, so a
                        // failed parse never leaves a half-updated mock location.
                        MockLocationConstants.isMockLocation = true;
                        MockLocationConstants.lon = longitudeET.getText().toString();
                        MockLocationConstants.lat = latitudeET.getText().toString();
                        MockLocationConstants.cityId = cityId;
                        showInfo();
                    }
                }else{
                    // Turning mock off keeps the last lon, lat and city id, so the summary still
                    // shows the old coordinates next to the off state.
                    MockLocationConstants.isMockLocation = false;
                    showInfo();
                }
            }
        });

        // Map type 1 is Tencent, 2 is Baidu
        findViewById(IdRes.map_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any map type other than 1 switches to 1, so repeated clicks toggle between the
                // two types, and the button's own label is updated to match.
                if (MapsInitializer.getMapType() == 1) {
                    MapsInitializer.setMapType(2);
                    ((TextView) view).setText("百度地图");
                }else{
                    MapsInitializer.setMapType(1);
                    ((TextView) view).setText("腾讯地图");
                }
            }
        });



        TextView version = findViewById(IdRes.version_name);
        String verInfo = "版本号:2.9.0";
        version.setText(verInfo);

        // Each config box is seeded before its listener is attached, so seeding does not write the
        // config back. Each listener stores 1 for checked and 0 for unchecked, then refreshes the
        // summary.
        mShowLocationCB.setChecked(isShowLocation());
        mShowLocationCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setShow_user_loc(isChecked ? 1 : 0);
                showInfo();
            }
        });
        mShowSelectPointCB.setChecked(isShowSelectPoint());
        mShowSelectPointCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setShow_map_sel(isChecked ? 1 : 0);
                showInfo();
            }
        });
        mCrossRouteCB.setChecked(isCrossRoute());
        mCrossRouteCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setCross_town(isChecked ? 1 : 0);
                showInfo();
            }
        });
        mHistoryCB.setChecked(isShowHistory());
        mHistoryCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setShow_history_record(isChecked ? 1 : 0);
                showInfo();
            }
        });

        // The request and toast flags are not in the summary, so their listeners only set the
        // static field and do not call showInfo.
        mRequestCB.setChecked(MockLocationConstants.isRequest);

        mRequestCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.isRequest = isChecked;
            }
        });

        mShowToastCB.setChecked(MockLocationConstants.showToast);

        mShowToastCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.showToast = isChecked;
            }
        });


        // Opens a fixed deep link with an ACTION_VIEW intent. Whichever activity is registered for
        // that URI scheme handles it.
        findViewById(IdRes.search_poi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://www.demoapp.example/mapchannel/mapsearch?mapsource=search&keyword=重庆&latitude=41.10&longitude=116.11"));
                startActivity(intent);
            }
        });

        // First full summary, built after every shown control is seeded. Earlier calls came only
        // from listeners fired by initCheckbox.
        showInfo();


        mShowMapLevelCB = findViewById(IdRes.show_level);
        // Writes go straight to the static showLevel, so the choice lasts while the process lives
        // and is seeded again from it next time.
        mShowMapLevelCB.setChecked(MockLocationConstants.showLevel);
        mShowMapLevelCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.showLevel = isChecked;
            }
        });

        mShowBoundsCB = findViewById(IdRes.show_bounds);
        // This box always starts unchecked, whatever showBounds holds. Only a later change from
        // the user writes showBounds.
        mShowBoundsCB.setChecked(false);
        mShowBoundsCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.showBounds = isChecked;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there looks up
        // views in it.
        setContentView(LayoutRes2.activity_dev_tool);
        initView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
