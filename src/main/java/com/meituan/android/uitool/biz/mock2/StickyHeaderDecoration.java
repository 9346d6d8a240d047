/*
 * Draws a header above the right-hand list that shows the subcategory name of the first visible
 * row. When that row is the last one of its subcategory and scrolls above the header height, the
 * header shifts up so the next section appears to push it off. The header view is inflated,
 * measured, laid out and drawn again on every onDrawOver call. Item offsets stay at the defaults,
 * so the header covers rows instead of taking space.
 */
package com.meituan.android.uitool.biz.mock2;

import com.meituan.android.uitool.biz.mock.MockSubCategory;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

  /**
   * Supplies the subcategory name for any adapter position.
   */
  public MockSubCategoryAdapter caseAdapter;
  public int titleHeight;
  public List<String> titles = new ArrayList<>();
  public Context context;
  public LayoutInflater inflater;

  public StickyHeaderDecoration(Context context, List<MockSubCategory.SubCategory> subCategories, MockSubCategoryAdapter adapter) {
    this.caseAdapter = adapter;
    this.context = context;
    titles.clear();
    for (MockSubCategory.SubCategory subCategory : subCategories) {
      titles.add(subCategory.subCategoryName);
    }
    Paint textPaint = new Paint();
    // 30dp in pixels; at density 3 this is 90 px. It sets the push-up threshold and the height
    // used for fixed-size headers.
    titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
    int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
    textPaint.setTextSize(textSize);
    textPaint.setAntiAlias(true);
    inflater = LayoutInflater.from(context);
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // 获得当前可见的第一个Item的itemPosition
    int position = ((LinearLayoutManager) parent.getLayoutManager())
        .findFirstVisibleItemPosition();
    String title = caseAdapter.getSubCategoryName(position);
    // 获得该Item对应的ViewHolder
    RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
    // If no view holder is found, for example while no row is laid out, no header is drawn.
    if (holder == null) {
      return;
    }
    View childView = holder.itemView;

    // 当前Item的title和下一个Item的title不一样时 触发切换机制
    boolean flag = false;
    String nextTitle = caseAdapter.getSubCategoryName(position + 1);
    // Shifts only when the first row ends its section and its bottom edge is above titleHeight.
    // Example: titleHeight 90, row top -40 and height 100 give a bottom of 60, so the canvas moves
    // by 60 - 90 = -30. At bottom 0 the header is fully pushed out. A null title never shifts.
    if (title != null && !title.equals(nextTitle) && childView.getHeight() + childView.getTop() < titleHeight) {
      // The save is paired with the restore at the end, and both run only when flag is set, so the
      // translation does not leak into later drawing.
      c.save();
      flag = true;
      // 在Canvas上方向画布——>上移（负值）
      c.translate(0, childView.getHeight() + childView.getTop() - titleHeight);
    }

    // Passing parent without attaching lets the inflated header get RecyclerView layout params.
    View detailView = inflater.inflate(LayoutIdRes.pxe_mock_right_list_item_title, parent, false);
    TextView titleText = (TextView) detailView.findViewById(ViewIdRes.pxe_mock_right_list_title_text);
    titleText.setText(title);

    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) detailView.getLayoutParams();
    // If the layout has no params, the header falls back to full width and wrapped height.
    if (layoutParams == null) {
      layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      detailView.setLayoutParams(layoutParams);
    }
    detailView.setLayoutParams(layoutParams);
    int widthSpec;
    int heightSpec;
    // MATCH_PARENT measures exactly to the padded parent width and WRAP_CONTENT at most that
    // width; a fixed width is used as given. Example: width 1080 with no padding gives EXACTLY
    // 1080.
    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
      widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
    } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
      widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
    } else {
      widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
    }

    if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
      heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
    } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
    } else {
      // A fixed layout height is replaced by titleHeight, so the drawn header matches the push-up
      // threshold.
      heightSpec = View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY);
    }
    detailView.measure(widthSpec, heightSpec);
    // The header is placed at the parent's padded top-left corner; any shift comes from the canvas
    // translation.
    detailView.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + detailView.getMeasuredWidth(), parent.getPaddingTop() + detailView.getMeasuredHeight());
    // Because this runs in onDrawOver, the header is painted after the rows and covers them.
    detailView.draw(c);
    if (flag) {
      c.restore();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see android.support.v7.widget.RecyclerView.ItemDecoration
   * #getItemOffsets(android.graphics.Rect, android.view.View,
   * android.support.v7.widget.RecyclerView,
   * android.support.v7.widget.RecyclerView.State)
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The default offsets are zero, so rows reserve no space for the header.
    super.getItemOffsets(outRect, view, parent, state);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
  }
}
