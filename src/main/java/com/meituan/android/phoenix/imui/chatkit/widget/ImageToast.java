/*
 * Builds a toast whose custom view shows a message and, when given a positive drawable id, an
 * image, centered on screen. The constructor stores the context and then calls initView, which
 * inflates the layout, fills it and installs it with setView. Showing the toast is left to the
 * caller through the inherited show().
 */
package com.meituan.android.phoenix.imui.chatkit.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageToast extends Toast {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public ImageToast(Context context, String message, int resId) {
        super(context);
        // When PatchProxy reports a redirect for this method id, the arguments go to
        // accessDispatch and the body is skipped, so context stays unset and initView never runs.
        if (PatchProxy.isSupport(new Object[]{context, message, resId}, this, changeQuickRedirect, 1683269)) {
            PatchProxy.accessDispatch(new Object[]{context, message, resId}, this, changeQuickRedirect, 1683269);
            return;
        }
        this.context = context;
        initView(resId, message);
    }

    public final void initView(int resId, String message) {
        if (PatchProxy.isSupport(new Object[]{resId, message}, this, changeQuickRedirect, 16168830)) {
            PatchProxy.accessDispatch(new Object[]{resId, message}, this, changeQuickRedirect, 16168830);
            return;
        }
        // Relies on context having been stored by the constructor; the layout is inflated with no
        // parent because the toast, not a view group, hosts it.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = layoutInflater.inflate(R.layout.image_toast_layout, null);
        TextView messageText = (TextView) toastView.findViewById(R.id.toast_message);
        messageText.setText(message);

        // Only positive ids are looked up, so passing 0 leaves the image view as the layout
        // defines it; the drawable is set as the view's background, not its image content.
        if (resId > 0) {
            ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_image);
            imageView.setBackgroundDrawable(context.getResources().getDrawable(resId));
        }

        setView(toastView);
        // Centered with zero x and y offsets.
        setGravity(Gravity.CENTER, 0, 0);
    }

}
