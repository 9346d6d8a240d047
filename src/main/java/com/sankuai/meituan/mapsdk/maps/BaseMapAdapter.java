/*
 * Acts as a map adapter that picks its real implementation late, when a view is first asked for.
 * Each getInnerMapView overload stores the context, lets the subclass's decideMapAdapter set
 * mapType and call createDelegateAdapter, and then forwards to the new delegate. getMapView and
 * getMap forward without deciding, so they need an earlier getInnerMapView call, or
 * mDelegateAdapter is still null. getMapType reports the stored mapType until a delegate exists.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.mapcore.utils.Logger;
import com.sankuai.meituan.mapsdk.mapcore.utils.ReflectUtil;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapView;

/**
 * 用于区分真正要加载同类型地图的适配器
 */
public abstract class BaseMapAdapter implements MapAdapter {
    // 强制，ConfigPreference中存放的地图信息直接生效
    public static final int INTENT_FORCE = 1;
    public static final int INTENT_FADING = 2;
    // 高德转百度
    public static final int INTENT_AMAP_TO_BAIDU = 11;

    public Context mContext;
    public MapAdapter mDelegateAdapter;
    /**
     * 0 -> 高德地图
     * 1 -> 腾讯地图
     * 2 -> 百度地图
     * 3 -> 美团地图
     */
    public int mapType;
    public boolean isTextureMapView = false;
    /**
     * Matches the single boolean constructor argument that every delegate gets, which is
     * isTextureMapView.
     */
    public static final Class[] parameterTypes = {boolean.class};

    /**
     * 创建对应类型的MapAdapter
     */
    public void createDelegateAdapter() {
        // The delegate class is loaded by name through reflection, so only the module for the
        // chosen mapType has to be present at run time.
        if (mapType == 1) {
            mDelegateAdapter = (MapAdapter) ReflectUtil.newInstance("com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter",
                    parameterTypes, isTextureMapView);
        } else if (mapType == 2) {
            mDelegateAdapter = (MapAdapter) ReflectUtil.newInstance("com.sankuai.meituan.mapsdk.baiduadapter.BaiduMapAdapter",
                    parameterTypes, isTextureMapView);
        } else if (mapType == 0) {
            mDelegateAdapter = (MapAdapter) ReflectUtil.newInstance("com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMapAdapter",
                    parameterTypes, isTextureMapView);
        } else if (mapType == 3) {
            mDelegateAdapter = (MapAdapter) ReflectUtil.newInstance("com.sankuai.meituan.mapsdk.mtmapadapter.NativeMapAdapter",
                    parameterTypes, isTextureMapView);
        } else {
            // Any mapType outside 0 to 3 ends here, for example -1 or 4.
            Logger.error("mtmap_adapter_create_fail:" + mapType);
            throw new IllegalStateException("地图类型错误，请检查config地图类型，或地图SDK是否正确初始化。 mapType=" + mapType);
        }

        // A null result from ReflectUtil is turned into an exception whose message points to the
        // target module not existing.
        if (mDelegateAdapter == null) {
            Logger.error("mtmap_adapter_create_fail:" + mapType);
            throw new IllegalArgumentException("please check target module exist");
        }
    }

    /**
     * 决定地图提供商
     */
    public abstract void decideMapAdapter();

    @Override
    public View getInnerMapView(Context context) {
        mContext = context;
        // decideMapAdapter reads its config through mContext, so the context must be stored before
        // it runs. The choice is made again on every call, and each call creates a new delegate.
        decideMapAdapter();
        return mDelegateAdapter.getInnerMapView(context);
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attributeSet) {
        mContext = context;
        decideMapAdapter();
        return mDelegateAdapter.getInnerMapView(context, attributeSet);
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attributeSet, int i) {
        mContext = context;
        decideMapAdapter();
        return mDelegateAdapter.getInnerMapView(context, attributeSet, i);
    }

    @Override
    public MapView getMapView() {
        return mDelegateAdapter.getMapView();
    }

    @Override
    public MTMap getMap() {
        return mDelegateAdapter.getMap();
    }

    @Override
    public int getMapType() {
        // Once a delegate exists, its own answer takes precedence over the stored mapType.
        if (mDelegateAdapter != null) {
            return mDelegateAdapter.getMapType();
        }
        return mapType;
    }
}
