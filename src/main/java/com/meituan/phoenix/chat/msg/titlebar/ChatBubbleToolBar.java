/*
 * A toolbar view that inflates its own layout holding back, title and right areas, and routes
 * their clicks to listeners set by the host. The constructor inflates the layout, then looks up
 * the three views and registers the toolbar itself as their click listener. onClick dispatches by
 * view id to the matching optional listener. Setters change the count text and icon inside the
 * back area, the title text and the right area's enabled state. The title double-click listener
 * occupies the same slot as the plain title listener and times successive clicks with
 * lastTitleClickTime.
 */
package com.meituan.phoenix.chat.msg.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.utils.DateUtils2;
import com.orhanobut.logger.Logger;

/**
 * Simple toolbar view for 聊天气泡页面
 */
public class ChatBubbleToolBar extends FrameLayout implements View.OnClickListener {

    /**
     * Used as the logger tag in setTitle(Spannable).
     */
    private static String TAG = "ChatBubbleToolBar";
    private Button titleButton;
    public View backView;
    public View rightView;
    private OnClickListener onRightClickListener;
    private OnClickListener onBackClickListener;
    private OnClickListener onTitleClickListener;
    /**
     * -1 means no title click has been recorded yet; only the double-click wrapper reads or
     * updates it.
     */
    private long lastTitleClickTime = -1;

    public ChatBubbleToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this FrameLayout;
        // initView must run afterwards so that findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.view_chat_bubble_toolbar, this, true);
        initView();
    }

    private void initView() {
        backView = this.findViewById(R.id.view_back);
        titleButton = (Button) this.findViewById(R.id.btn_title);
        rightView = this.findViewById(R.id.view_right);
        backView.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each listener is optional, and a click whose listener is unset does nothing.
        if (v.getId() == backView.getId()) {
            if (onBackClickListener != null) {
                onBackClickListener.onClick(v);
            }
        } else if (v.getId() == rightView.getId()) {
            if (onRightClickListener != null) {
                onRightClickListener.onClick(v);
            }
        } else if (v.getId() == titleButton.getId()) {
            if (onTitleClickListener != null) {
                onTitleClickListener.onClick(v);
            }
        }
    }

    /**
     * The int is a string resource id passed to setText(int). The count TextView is looked up
     * inside backView on every call.
     */
    public void setCountText(int id) {
        if (backView == null) {
            throw new RuntimeException("Back Button View haven't been infalte yet!");
        }
        TextView countTextView = (TextView) backView.findViewById(R.id.count);
        countTextView.setText(id);
    }

    public void setCountText(CharSequence count) {
        if (backView == null) {
            throw new RuntimeException("Back Button View haven't been infalte yet!");
        }
        TextView countTextView = (TextView) backView.findViewById(R.id.count);
        countTextView.setText(count);
    }


    public void setTitle(int id) {
        if (titleButton == null) {
            throw new RuntimeException("Middle Title View haven't been infalte yet!");
        }
        titleButton.setText(id);
    }

    public void setTitle(CharSequence title) {
        if (titleButton == null) {
            throw new RuntimeException("Middle Title View haven't been infalte yet!");
        }
        titleButton.setText(title);
    }

    /**
     * Java picks this overload over the CharSequence one when the argument's static type is
     * Spannable; it also logs the plain text.
     */
    public void setTitle(Spannable title) {
        Logger.t(TAG).d(title.toString());
        if (titleButton == null) {
            throw new RuntimeException("Middle Title View haven't been infalte yet!");
        }
        titleButton.setText(title);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        onBackClickListener = onClickListener;
    }

    public void setOnRightClickListener(OnClickListener onClickListener) {
        onRightClickListener = onClickListener;
    }

    public void setOnTitleClickListener(OnClickListener onClickListener) {
        onTitleClickListener = onClickListener;
    }

    /**
     * Replaces any title listener set earlier, and a later setOnTitleClickListener call replaces
     * this one, because both use onTitleClickListener.
     */
    public void setOnTitleDoubleClickListener(final ChatTitleBar.OnDoubleClickListener listener) {
        // two title clicks within 250 ms count as a double click
        onTitleClickListener = new OnClickListener() {
            @Override
            public final void onClick(View view) {
                final long currentTime = DateUtils2.currentTimeMillis();
                // Example: clicks at 1000 ms and 1200 ms differ by 200 ms, which is at most 250,
                // so onDoubleClick fires. A third click at 1400 ms fires it again, because the
                // previous click time is now 1200 ms.
                if (lastTitleClickTime != -1l && currentTime - lastTitleClickTime <= 250) {
                    listener.onDoubleClick();
                }
                // Stored on every click, whether or not a double click fired.
                lastTitleClickTime = currentTime;
            }
        };
    }

    /**
     * Disabling the right view only changes its enabled state; the right-click listener stays
     * registered.
     */
    public void setRightEnabled(boolean enable) {
        if (rightView == null) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        rightView.setEnabled(enable);
    }

    public void setBackImage(int resId) {
        if (backView == null) {
            throw new RuntimeException("Back Button View haven't been infalte yet!");
        }
        ImageView backIconImage = (ImageView) backView.findViewById(R.id.back);
        backIconImage.setImageResource(resId);
    }

    /**
     * Does the same as the resource-id overload, but takes a ready Drawable instead.
     */
    public void setBackImage(Drawable drawable) {
        if (backView == null) {
            throw new RuntimeException("Back Button View haven't been infalte yet!");
        }
        ImageView backIconImage = (ImageView) backView.findViewById(R.id.back);
        backIconImage.setImageDrawable(drawable);
    }


}
