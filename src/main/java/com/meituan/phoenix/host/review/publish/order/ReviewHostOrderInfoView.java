/*
 * Shows a host's view of one order under review: guest avatar and nickname, listing title, stay
 * dates and the days left to leave a review. The constructor inflates the layout into this frame
 * and caches its child views. setData then fills those cached views from a HostOrderDetailBean and
 * can be called again to overwrite them.
 */
package com.meituan.phoenix.host.review.publish.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkTransformation;

public class ReviewHostOrderInfoView extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * One circle-crop transformation is created per view and reused for each avatar load.
   */
  public ForkTransformation avatarOptions;
  public View rootView;

  public ImageView avatarView;
  public TextView nickNameView;
  public TextView orderTimeView;
  public TextView productTitleView;
  public TextView remainDaysView;

  public ReviewHostOrderInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[] {context, attrs}, this, changeQuickRedirect,
            15089277)) {
      PatchProxy.accessDispatch(new Object[] {context, attrs}, this, changeQuickRedirect,
              15089277);
      return;
    }
    avatarOptions = new CropCircleTransformation();
    // Passing this with attach set to true adds the layout as a child, which is what lets the
    // findViewById calls below find the views.
    rootView = LayoutInflater.from(context)
            .inflate(R.layout.phx_view_host_publish_review_order_info, this, true);
    avatarView = findViewById(R.id.iv_avatar);
    nickNameView = findViewById(R.id.nick_name);
    orderTimeView = findViewById(R.id.tv_order_time);
    productTitleView = findViewById(R.id.product_title);
    remainDaysView = findViewById(R.id.tv_comment_remain_days);
  }

  public void setData(HostOrderDetailBean orderDetailBean) {
    if (PatchProxy.isSupport(new Object[] {orderDetailBean}, this, changeQuickRedirect, 219769)) {
      PatchProxy.accessDispatch(new Object[] {orderDetailBean}, this, changeQuickRedirect,
              219769);
      return;
    }
    // The title is set only when product info exists; otherwise the view keeps whatever text it
    // already had.
    if (orderDetailBean.getProductAllInfo() != null) {
      productTitleView.setText(orderDetailBean.getProductAllInfo().getDisplayTitle());
    }
    nickNameView.setText(orderDetailBean.getUserNickname());
    // The avatar URL is first converted to a square thumbnail URL, and the circle transformation
    // and center-crop scale type go along with the load.
    ImageLoader.load(getContext(),
            ImageUrlUtils.getSquareThumbnailUrl(orderDetailBean.getUserAvatarUrl()),
            avatarView,
            R.mipmap.phx_ic_me_default_avatar,
            0, false, ImageLoader.ScaleType.CENTER_CROP,
            avatarOptions, null);
    StringBuffer stringBuffer = new StringBuffer();
    // Dates arrive as numbers in yyyyMMdd form and are reformatted into a month-day string with
    // the month and day unit characters.
    String some_check_in_day = DateUtils.convertDateFormat(
            String.valueOf(orderDetailBean.getCheckinDate()), "yyyyMMdd", "MM月dd日");
    String some_check_out_day = DateUtils.convertDateFormat(
            String.valueOf(orderDetailBean.getCheckoutDate()), "yyyyMMdd", "MM月dd日");
    // Only the first character is dropped, so a leading zero on the month is removed while a
    // zero-padded day keeps its zero.
    if (some_check_in_day.startsWith("0")) {
      some_check_in_day = some_check_in_day.substring(1);
    }
    if (some_check_out_day.startsWith("0")) {
      some_check_out_day = some_check_out_day.substring(1);
    }
    // Joins the check-in and check-out dates, each followed by its label word, with a spaced bar
    // between them.
    stringBuffer.append(some_check_in_day)
            .append("入住")
            .append("  |  ")
            .append(some_check_out_day)
            .append("退房");

    orderTimeView.setText(stringBuffer.toString());

    // The remaining days are compared as a string: exactly "0" shows the near-expiry message, and
    // any other value is inserted into the remaining-days template.
    if ("0".equals(orderDetailBean.getCommentRemainingDays())) {
      remainDaysView.setText("评价时间即将到期");
    } else {
      remainDaysView.setText(String.format("还剩%s天可以评价", orderDetailBean.getCommentRemainingDays()));
    }
  }
}
