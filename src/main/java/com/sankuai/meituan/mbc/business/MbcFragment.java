/*
 * Fragment for one MBC page. On creation it parses its data string as a URI to get the page id for
 * a PageInfo, and it records a "fragment" step in its data manager. It forwards page events to the
 * page controller's event bus. The data manager and the page controller come in through setters.
 * Without a data manager before onCreate, no step is recorded. Without a controller, events are
 * dropped. Its touch hooks and back handling report nothing handled.
 */
package com.sankuai.meituan.mbc.business;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.data.DataManager;
import com.sankuai.meituan.mbc.event.Event;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * MBC页面：由页面控制器渲染到自己的容器中
 */
public class MbcFragment extends MbcBaseFragment {
    public DataManager dataManager;
    public Engine pageController;
    public PageInfo pageInfo;

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setPageController(Engine pageController) {
        this.pageController = pageController;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getData();
        // An empty or missing data string gives a PageInfo with a null page id instead of parsing
        // an empty URI.
        pageInfo = new PageInfo(TextUtils.isEmpty(data) ? null : MbcActivity.parsePageId(Uri.parse(data)));
        if (dataManager != null) {
            dataManager.recordStep("fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public boolean dispatchTouch(MotionEvent ev) {
        return false;
    }

    public boolean onTouch(MotionEvent ev) {
        return false;
    }

    /**
     * 页面事件交给页面控制器的事件总线
     */
    public void dispatchPageEvent(String name, String type, JSONObject options) {
        if (pageController == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("options", options);
        pageController.getEventBus().post(Event.create(name, params));
    }

    /**
     * @return 是否已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
