/*
 * Bottom-of-screen operation strip that owns a swipe presenter and the templates it shows, and
 * forwards lifecycle calls to both. The constructor sets the styling and builds the presenter.
 * updatePlace passes a new place to the presenter, which decides whether valid data exists. The
 * expose height comes from that data check, the measured height and a 60dp cap.
 */
package com.meituan.android.qcsc.business.operation.bottomswipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.operation.templates.OperationTemplate;
import com.meituan.android.qcsc.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomOperationView extends LinearLayoutCompat implements OperationSwipeView {

    /**
     * 底部挂件的 presenter
     */
    public OperationSwipePresenter presenter;

    /**
     * 遍历所有的 template 执行 destroy 方法
     */
    public List<OperationTemplate> templates = new ArrayList<>();

    /**
     * 运营位 id
     */
    public int placeId;

    /**
     * 当前的index
     */
    public int index = -1;

    public String placeUrl;
    /**
     * Starts true. disableExpose is the only shown code that changes it, and nothing sets it back.
     */
    public boolean exposeEnabled = true;
    public int maxExposeHeight;


    public BottomOperationView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BottomOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setClickable(true);
        setBackgroundResource(ColorRes2.qcsc_bg_bottom_operation);
        maxExposeHeight = DensityUtils.dp2px(getContext(), 60.0F);
        // Runs from the base constructor, so subclass overrides execute before the subclass's
        // field initializers.
        createPresenter();
    }

    public void createPresenter() {
        presenter = new DefaultSwipePresenter();
        presenter.attachView(this);
    }

    /**
     * 更新当前的地点
     */
    public void updatePlace(int placeIndex, String url) {
        this.placeUrl = url;
        this.placeId = placeIndex;
        presenter.onPlaceChanged(placeIndex);
    }


    @Override
    public boolean isExposed() {
        // Both conditions must hold. A zero height, from missing data or no layout yet, means not
        // exposed.
        return exposeEnabled && getOperationExposeHeight() > 0;
    }

    /**
     * 禁止显示的暴露高度
     *
     * 和 {@link #isExposed()}相反
     */
    @Override
    public void disableExpose() {
        this.exposeEnabled = false;
    }

    public boolean getValidOpData() {
        return presenter.hasValidData();
    }

    /**
     * 获取挂件可以暴露的高度
     *
     * 不暴露或者未创建在底部，则为 0
     */
    @Override
    public int getOperationExposeHeight() {
        if (presenter.hasValidData()) {
            int height = getHeight();
            if (height > 0) {
                // Caps the height at maxExposeHeight. At density 3 the cap is 180px, so a 300px
                // view reports 180 and a 120px view reports 120.
                return Math.min(height, maxExposeHeight);
            }
        }
        return 0;
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // Templates are stopped before the presenter, the reverse of the order in onDestroy.
        stopTemplates();
        presenter.onStop();

    }

    /**
     * 暂停所有的 templates
     */
    public final void stopTemplates() {
        for (OperationTemplate t : templates) {
            t.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, then each template. The templates list is not cleared.
        presenter.onDestroy();
        destroyTemplates();
    }

    /**
     * 销毁所有的 templates
     */
    public final void destroyTemplates() {
        for (OperationTemplate t : templates) {
            t.onDestroy();
        }
    }

}
