/*
 * Keeps references to the child views of a technician item: an image, a level icon, and title,
 * name and star text, looked up by id once XML inflation finishes, on top of whatever
 * BeautyItemBase sets up. Only the constructors that take attributes exist, so the item is built
 * through layout inflation, and its view fields stay null until onFinishInflate has run.
 */
package com.dianping.voyager.beauty.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.voyager.IdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BeautyTechnicianItem extends BeautyItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 技师图片
     */
    public DPNetworkImageView imageView;

    /**
     * 技师级别图标
     */
    public DPNetworkImageView levelImageView;

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 技师姓名
     */
    public TextView nameView;

    /**
     * 技师星级
     */
    public TextView starView;

    public BeautyTechnicianItem(Context context, @Nullable AttributeSet attrs) {
        // Delegates with a default style attribute of 0; the two-argument form is the one
        // LayoutInflater calls.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = BeautyTechnicianItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15870203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15870203);
        }
    }


    @Override
    public void onFinishInflate() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = BeautyTechnicianItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11490888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11490888);
            return;
        }
        // The superclass's inflate handling runs before the lookups; a layout without one of these
        // ids leaves that field null, since findViewById returns null for an id it does not find.
        super.onFinishInflate();

        imageView = (DPNetworkImageView) findViewById(IdRes.iv_img);
        levelImageView = (DPNetworkImageView) findViewById(IdRes.iv_level);
        titleView = (TextView) findViewById(IdRes.tv_title);
        nameView = (TextView) findViewById(IdRes.tv_name);
        starView = (TextView) findViewById(IdRes.tv_star);
    }

    public BeautyTechnicianItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = BeautyTechnicianItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10729849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10729849);
        }
    }
}
