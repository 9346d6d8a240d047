/*
 * Shows an editable width and height for a PxeDraggingRectView, with minus and plus buttons for
 * each value and a hide button, and keeps itself placed just above or below that rectangle. Text
 * typed or set into either box is passed to the rectangle through setDragSize in afterTextChanged.
 * Because the watchers also fire on setText, the button handlers, bindRectView and setCurrentView
 * reach the rectangle the same way. The rectangle reports its Y position back through
 * onYPositionChanged, which moves this bar by changing its top margin. initViews must have run
 * before any other method, since they all use the views it looks up.
 */
package com.meituan.android.uitool.plugin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 调整测量矩形宽高的View
 */
public class PxeMeasureChangeView extends LinearLayout implements View.OnClickListener, PxeDraggingRectView.PositionChangeListener
{
    /**
     * Redirect consulted by every PatchProxy.isSupport check in this class; when PatchProxy
     * reports support, the call is handed to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The rectangle currently being edited; null until bindRectView or setCurrentView runs, and
     * the text watchers skip their update while it is null.
     */
    public PxeDraggingRectView rectView;
    public View widthMinusButton;
    public EditText widthValueView;
    public View widthAddButton;
    public View heightMinusButton;
    public EditText heightValueView;
    public View heightAddButton;
    public View hideButton;

    public PxeMeasureChangeView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        if ( PatchProxy.isSupport( new Object[]{context,attrs}, this, changeQuickRedirect, 14911968 )) {
            PatchProxy.accessDispatch( new Object[]{context,attrs}, this, changeQuickRedirect,14911968 );
            return ;
        }
        // Skipped when the constructor call is redirected, so in that case none of the child view
        // fields are set here.
        initViews();
    }

    @Override
    public void onXPositionChanged(float xPosition)
    {
    }

    @Override
    public void onYPositionChanged(float yPosition)//根据矩形位置改变控件的对应位置
    {
        if ( PatchProxy.isSupport( new Object[]{Float.valueOf(yPosition)}, this, changeQuickRedirect, 2846510 )) {
            PatchProxy.accessDispatch( new Object[]{Float.valueOf(yPosition)}, this, changeQuickRedirect,2846510 );
            return ;
        }
        // The cast expects the parent to give this view margin layout params; the top margin is
        // the only thing moved.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // When the rectangle sits within twice this bar's height of the top there is no room
        // above, so the bar goes 10dp below the rectangle. Example with bar height 100 and
        // rectangle height 300 at density 3: y=150 is under 200, so topMargin = 150+300+30 = 480;
        // y=800 gives 800-100-30 = 670, above it.
        if (yPosition < getHeight() * 2)
        {
            lp.topMargin = (int) (yPosition + rectView.getMeasuredHeight() + DisplayUtils.dpToPx(10.0F));
        }
        else
        {
            lp.topMargin = (int) (yPosition - getHeight() - DisplayUtils.dpToPx(10.0F));
        }
        setLayoutParams(lp);
    }

    public final void initViews()
    {
        if ( PatchProxy.isSupport( new Object[0], this, changeQuickRedirect, 8667221 )) {
            PatchProxy.accessDispatch( new Object[0], this, changeQuickRedirect,8667221 );
            return ;
        }
        final Context context = getContext();
        // Inflates the layout with this view as the parent, so the buttons and edit boxes found
        // below are children of this layout.
        inflate(context, LayoutIdRes.pxe_measure_change_view, this);

        widthMinusButton = findViewById(ViewIdRes.widthMinusView);
        widthValueView = (EditText) findViewById(ViewIdRes.widthValueView);
        widthAddButton = findViewById(ViewIdRes.widthAddView);
        heightMinusButton = findViewById(ViewIdRes.heightMinusView);
        heightValueView = (EditText) findViewById(ViewIdRes.heightValueView);
        heightAddButton = findViewById(ViewIdRes.heightAddView);
        hideButton = findViewById(ViewIdRes.hideView);

        widthValueView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)//宽值编辑框值改变
            {
                if (rectView != null)
                {
                    // The empty string is passed for the height, which this watcher does not edit.
                    rectView.setDragSize(editable.toString(), "");
                }
            }
        });
        heightValueView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)//高值编辑框值改变
            {
                if (rectView != null)
                {
                    // Mirrors the width watcher, with the width left empty.
                    rectView.setDragSize("", s.toString());
                }
            }
        });
        widthMinusButton.setOnClickListener(this);
        widthAddButton.setOnClickListener(this);
        heightMinusButton.setOnClickListener(this);
        heightAddButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
    }

    /**
     * Stores the rectangle before the layout listener fires, so the setText calls in that listener
     * reach it through the text watchers.
     */
    public void bindRectView(final PxeDraggingRectView rectView)//界面控件绑定矩形View
    {
        if ( PatchProxy.isSupport( new Object[]{rectView}, this, changeQuickRedirect, 13252537 )) {
            PatchProxy.accessDispatch( new Object[]{rectView}, this, changeQuickRedirect,13252537 );
            return ;
        }
        this.rectView = rectView;
        rectView.setOnPositionChangeListener(this);
        rectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()//布局完成
        {
            @Override
            public void onGlobalLayout()//布局完成
            {
                // A measured height of 0 means the rectangle has not been laid out yet, so the
                // listener waits for a later layout pass. After the first pass with a real height
                // it fills in the values, positions the bar and removes itself, so later layouts
                // do not overwrite what the user typed.
                if (rectView.getMeasuredHeight() > 0)//测量高度大于0
                {
                    //设置控件的宽、高为RectView的宽高
                    widthValueView.setText(String.format("%s", DisplayUtils.formatDpValue(rectView.getInitWidth())));
                    heightValueView.setText(String.format("%s", DisplayUtils.formatDpValue(rectView.getInitHeight())));
                    onYPositionChanged(rectView.getY());
                    rectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);//移除监听
                }
            }
        });
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        if ( PatchProxy.isSupport( new Object[]{view}, this, changeQuickRedirect, 1326882 )) {
            PatchProxy.accessDispatch( new Object[]{view}, this, changeQuickRedirect,1326882 );
            return ;
        }
        if (view.getId() == ViewIdRes.widthMinusView)//宽减
        {
            // Text that ParseUtils.parseIntOrDefault cannot turn into a number falls back to 0
            // here, so minus does nothing. For plus, such text becomes 1.
            int original = ParseUtils.parseIntOrDefault(widthValueView.getText().toString(), 0);
            // Stops at 0, so these buttons never push the width below zero.
            if (original == 0)
            {
                return;
            }
            widthValueView.setText("" + (original - 1));
        }
        else if (view.getId() == ViewIdRes.widthAddView)//宽加
        {
            int original = ParseUtils.parseIntOrDefault(widthValueView.getText().toString(), 0);
            widthValueView.setText("" + (original + 1));
        }
        else if (view.getId() == ViewIdRes.heightMinusView)//高减
        {
            int original = ParseUtils.parseIntOrDefault(heightValueView.getText().toString(), 0);
            if (original == 0)
            {
                return;
            }
            heightValueView.setText(""  + (original - 1));
        }
        else if (view.getId() == ViewIdRes.heightAddView)//高加
        {
            int original = ParseUtils.parseIntOrDefault(heightValueView.getText().toString(), 0);
            heightValueView.setText("" + (original + 1));
        }
        else if (view.getId() == ViewIdRes.hideView)
        {
            // Only hides the bar; bindRectView and setCurrentView make it visible again.
            setVisibility(GONE);
        }
    }

    public void setCurrentView(PxeDraggingRectView view)//设置当前的RectView
    {
        if ( PatchProxy.isSupport( new Object[]{view}, this, changeQuickRedirect, 5691862 )) {
            PatchProxy.accessDispatch( new Object[]{view}, this, changeQuickRedirect,5691862 );
            return ;
        }
        // The field is switched before setText so the text watchers push the values to the new
        // rectangle, not to the previously selected one.
        this.rectView = view;
        widthValueView.setText(view.getDragWidth());
        heightValueView.setText(view.getDragHeight());
        view.setOnPositionChangeListener(this);
        setVisibility(VISIBLE);
        onYPositionChanged(view.getY());
    }

    /**
     * Returns null if no rectangle has been bound yet.
     */
    public PxeDraggingRectView getCurrentRectView()//获取当前的RectView
    {
        return rectView;
    }
}
