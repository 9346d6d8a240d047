/*
 * Shows an origin input and a destination input, each holding its chosen POI as the view tag, and
 * reports user actions to an OnSearchClickListener. onFinishInflate wires the inputs, the swap
 * icon and the back icon. Clicking an input marks it selected, so a later updateView writes the
 * picked POI into that input. The swap icon animates the two inputs past each other and then swaps
 * their tags and texts, so the origin input keeps its role as the origin field. Callers fill the
 * panel with initView and read it back through getters that use the tags, except the name getters,
 * which read the displayed text.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;

/**
 * 起终点搜索视图
 */
@Keep
public class SearchPanelView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Origin input; its tag holds the origin POI or null, and its text shows that POI's name or an
     * alias.
     */
    public EditText mOriginText;

    /**
     * Destination input; its tag holds the destination POI or null, read the same way as the
     * origin.
     */
    public EditText mDestinationTexView;

    /**
     * Vertical distance between the tops of the two inputs, measured after the first layout; the
     * swap animation moves each input by this amount, and it stays 0 until that measurement runs.
     */
    public int mTranslateYForExchange;

    /**
     * Receives close, input-click, reset and exchange events; each call is skipped while this is
     * null.
     */
    public OnSearchClickListener mOnSearchClickListener;

    public SearchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4367730)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4367730);
            return;
        }
        // Inflates the panel layout into this view itself, so the child ids looked up in
        // onFinishInflate are found among its own children.
        inflate(getContext(), LayoutRes2.widget_search_panel, this);
    }

    @Override
    public void onFinishInflate() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4928402)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4928402);
            return;
        }
        super.onFinishInflate();
        mOriginText = (EditText) findViewById(IdRes.start_location);
        mDestinationTexView = (EditText) findViewById(IdRes.end_location);
        // Posted so that it runs after layout, when getTop returns real positions; read any
        // earlier, both tops would be 0.
        post(new Runnable() {
            @Override
            public void run() {
                mTranslateYForExchange = mDestinationTexView.getTop() - mOriginText.getTop();
            }
        });
        findViewById(IdRes.switch_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        findViewById(IdRes.back_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.close();
                }
            }
        });
        mOriginText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set; passing true tells the listener
                // that the origin input was clicked.
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.onInputClick(v, true);
                    mOriginText.setSelected(true);
                    mDestinationTexView.setSelected(false);
                }
            }
        });
        mDestinationTexView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.onInputClick(v, false);
                    mOriginText.setSelected(false);
                    mDestinationTexView.setSelected(true);
                }
            }
        });
    }

    /**
     * exchange two input for origin and destination
     */
    private void exchange() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4612349)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4612349);
            return;
        }
        // The origin moves down and the destination moves up by the same distance; with a
        // 120-pixel gap, each ends on the other's position after 200 ms.
        ObjectAnimator firstHideAnimator = ObjectAnimator.ofFloat(mOriginText, "translationY", mTranslateYForExchange);
        ObjectAnimator secondHiddenAnimator = ObjectAnimator.ofFloat(mDestinationTexView, "translationY", -mTranslateYForExchange);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstHideAnimator, secondHiddenAnimator);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private void notifyExchangeEnd() {
                // The views themselves are never reordered: resetInputState swaps the POIs and
                // texts and clears the translations, and only then does the listener hear of the
                // exchange.
                resetInputState();
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.onInputsExchanged(mOriginText, mDestinationTexView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // A cancelled animation is handled like a finished one, so the inputs still end up
                // swapped and back in place.
                notifyExchangeEnd();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                notifyExchangeEnd();
            }
        });
        animatorSet.start();
    }

    /**
     * Swaps the POI tags between the inputs and shows each new POI's name (empty for null) under
     * the default hints. It then moves both inputs back to translation 0 and calls onInputReset,
     * all before the caller reports onInputsExchanged.
     */
    private void resetInputState() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15815798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15815798);
            return;
        }
        final POI originPOI = (POI) mOriginText.getTag();
        final POI destinationPOI = (POI) mDestinationTexView.getTag();
        mOriginText.setTag(destinationPOI);
        mDestinationTexView.setTag(originPOI);
        mOriginText.setHint(StringRes2.input_start_point);
        mOriginText.setText(destinationPOI == null ? "" : destinationPOI.getName());
        mDestinationTexView.setHint(StringRes2.input_end_point);
        mDestinationTexView.setText(originPOI == null ? "" : originPOI.getName());
        mOriginText.setTranslationY(0);
        mDestinationTexView.setTranslationY(0);
        if (mOnSearchClickListener != null) {
            mOnSearchClickListener.onInputReset();
        }
    }

    private void setHint(EditText text, String hint) {
        Object[] objArr = {text, hint};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8362072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8362072);
            return;
        }
        text.setText("");
        text.setHint(hint);
    }

    /**
     * Sets both inputs from the given POIs; a null POI shows an empty text under the hint. The
     * tags stored here are what the getters and setOriginTextName read.
     */
    public void initView(POI origin, POI destination) {
        Object[] objArr = {origin, destination};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3199594)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3199594);
            return;
        }
        mOriginText.setHint(StringRes2.input_start_point);
        mOriginText.setText(origin == null ? "" : origin.getName());
        mDestinationTexView.setHint(StringRes2.input_end_point);
        mDestinationTexView.setText(destination == null ? "" : destination.getName());
        mOriginText.setTag(origin);
        mDestinationTexView.setTag(destination);
    }

    /**
     * 起终点搜索视图的事件监听接口
     */
    public interface OnSearchClickListener {
        /**
         * close the search view
         */
        void close();

        /**
         * two inputs tags exchanged
         *
         * @param first  the first input view related with origin data
         * @param second the second input view realated with destination data
         */
        void onInputsExchanged(View first, View second);

        void onInputClick(View view, boolean isStartInput);

        void onInputReset();
    }

    /**
     * 设置搜索事件监听器
     */
    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.mOnSearchClickListener = onSearchClickListener;
    }

    /**
     * 获取起点坐标
     */
    public String getStartPoint() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12167341)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12167341);
        }
        // Returns the location string of the origin POI, or null when no origin is set.
        POI startPOI = (POI) mOriginText.getTag();
        if (startPOI != null) {
            return startPOI.getLocation();
        }
        return null;
    }

    /**
     * 获取起点poi
     */
    public POI getStartPoi() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10327417)) {
            return (POI) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10327417);
        }
        return (POI) mOriginText.getTag();
    }

    /**
     * 获取终点坐标
     */
    public String getEndPoint() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8180481)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8180481);
        }
        // Returns the location string of the destination POI, or null when no destination is set.
        POI endPOI = (POI) mDestinationTexView.getTag();
        if (endPOI != null) {
            return endPOI.getLocation();
        }
        return null;
    }

    public POI getEndPoi() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3796416)) {
            return (POI) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3796416);
        }
        return (POI) mDestinationTexView.getTag();
    }

    /**
     * 获取未处于选中状态的输入框对应的poi，起点优先
     * @return poi
     */
    public POI getSelectedPoi() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8313845)) {
            return (POI) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8313845);
        }
        // Returns the POI of the first input that is not selected, checking the origin first. With
        // only the origin selected, the destination POI comes back; with neither selected, the
        // origin POI comes back; only when both are selected is the result null.
        if (!mOriginText.isSelected()) {
            return (POI) mOriginText.getTag();
        } else if (!mDestinationTexView.isSelected()) {
            return (POI) mDestinationTexView.getTag();
        }
        return null;
    }

    /**
     * 更新显示内容
     */
    public void updateView(POI poi) {
        Object[] objArr = {poi};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15321797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15321797);
            return;
        }
        // A null POI only clears the selection and leaves both inputs' tags and texts unchanged.
        if (poi == null) {
            mOriginText.setSelected(false);
            mDestinationTexView.setSelected(false);
            return;
        }
        // The POI goes into the selected input, and the origin wins if both are selected; with
        // neither selected, the POI is dropped. The selection is cleared in every non-null case.
        if (mOriginText.isSelected()) {
            mOriginText.setTag(poi);
            mOriginText.setText(poi.getName());
        } else if (mDestinationTexView.isSelected()) {
            mDestinationTexView.setTag(poi);
            mDestinationTexView.setText(poi.getName());
        }
        mOriginText.setSelected(false);
        mDestinationTexView.setSelected(false);
    }

    /**
     * 设置起点终点显示的别名
     * @param isStart 为true时将"我的位置"对应的输入框显示为别名，否则显示原名并记录别名
     */
    public void setOriginTextName(boolean isStart, String rename) {
        Object[] objArr = {new Byte(isStart ? (byte) 1 : (byte) 0), rename};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11710027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11710027);
            return;
        }
        POI startPoi = (POI) mOriginText.getTag();
        POI endPoi = (POI) mDestinationTexView.getTag();
        // Both inputs must hold a POI; otherwise nothing changes.
        if (startPoi == null || endPoi == null) {
            return;
        }
        // With isStart false, both inputs show their POIs' own names again, and rename is stored
        // as an alias. The origin takes it if rename is not empty and its name equals the
        // my_location string; otherwise the destination takes it whenever its name matches, even
        // when rename is empty.
        if (!isStart) {
            mOriginText.setText(startPoi.getName());
            mDestinationTexView.setText(endPoi.getName());
            if (!TextUtils.isEmpty(rename) && getResources().getString(StringRes2.my_location).equals(startPoi.getName())) {
                startPoi.setAliasName(rename);
            } else if (getResources().getString(StringRes2.my_location).equals(endPoi.getName())) {
                endPoi.setAliasName(rename);
            }
            return;
        }
        // With isStart true, at most one input is relabelled, checking the origin first. A
        // non-empty rename is shown and stored as the alias; an empty one shows the alias stored
        // earlier, if there is one.
        if (getResources().getString(StringRes2.my_location).equals(startPoi.getName())) {
            if (!TextUtils.isEmpty(rename)) {
                mOriginText.setText(rename);
                startPoi.setAliasName(rename);
            } else if (!TextUtils.isEmpty(startPoi.getAliasName())) {
                mOriginText.setText(startPoi.getAliasName());
            }
        } else if (getResources().getString(StringRes2.my_location).equals(endPoi.getName())) {
            if (!TextUtils.isEmpty(rename)) {
                mDestinationTexView.setText(rename);
                endPoi.setAliasName(rename);
            } else if (!TextUtils.isEmpty(endPoi.getAliasName())) {
                mDestinationTexView.setText(endPoi.getAliasName());
            }
        }
    }

    /**
     * 获取起点名字
     */
    public String getOriginName() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8211741)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8211741);
        }
        // Returns the displayed text, which may be an alias set by setOriginTextName rather than
        // the POI's name.
        return mOriginText.getText().toString();
    }

    /**
     * 获取终点名字
     */
    public String getDestinationName() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 462403)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 462403);
        }
        // Returns the displayed destination text, which may likewise be an alias rather than the
        // POI's name.
        return mDestinationTexView.getText().toString();
    }
}
