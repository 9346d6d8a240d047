/*
 * A full-screen panel for editing the text of existing marks. show copies the mark models held by
 * a PxeMarkView into a local list, and a RecyclerView lists each one with its index and an
 * editable description; typing writes straight into those shared model objects. The submit button
 * only raises a flag, and dismiss later reads that flag to decide whether to ask the mark view to
 * upload. The tool plugin is hidden whenever the panel opens. Most methods open with a PatchProxy
 * check, and when it reports a patch the dispatched call stands in for the rest of the body.
 */
package com.meituan.android.uitool.biz.mark;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PxeAddMarkView extends FrameLayout implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A local copy of the mark view's list that holds the same model objects, so edits made here
   * change the marks the mark view keeps.
   */
  public List<MarkItemModel> models;
  public MarkAdapter adapter;
  public RecyclerView recyclerView;
  public View closeView;
  public View continueView;
  public View submitView;
  public PxeMarkView markView;
  /**
   * Set only by the submit button and cleared by both show and dismiss; dismiss uploads only while
   * it is true.
   */
  public boolean submitted;
  /**
   * The model whose editor should take focus; it is cleared once its row has been bound.
   */
  public MarkItemModel currentModel;

  /**
   * Delegates to the three-argument constructor, which builds the list and adapter and inflates
   * the layout, so the patch check here runs only after that work is done.
   */
  public PxeAddMarkView(@NonNull final Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9593024)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9593024);
      return;
    }
  }

  public PxeAddMarkView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12990547)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12990547);
      return;
    }

    // The list and adapter must exist before initViews attaches the adapter to the RecyclerView.
    models = new ArrayList<>();
    adapter = new MarkAdapter();
    initViews();
  }

  /**
   * Ends an editing session. If submit was pressed since the last show, it asks the mark view to
   * upload with the argument true, then clears the flag so that a later dismiss with no new submit
   * uploads nothing; the panel's visibility is not changed here.
   */
  public void dismiss() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3275812)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3275812);
      return;
    }

    if (submitted) {
      if (markView != null) {
        markView.uploadMarks(true);
      }
    }
    submitted = false;
  }

  public final void initViews() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5878630)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5878630);
      return;
    }

    // Inflates into this view itself, so the ids below are looked up among its own children.
    inflate(getContext(), LayoutIdRes.pxe_add_mark_view, this);
    closeView = findViewById(ViewIdRes.closeView);
    continueView = findViewById(ViewIdRes.markContinueView);
    submitView = findViewById(ViewIdRes.submitMarkView);
    recyclerView = (RecyclerView) findViewById(ViewIdRes.recyclerView);
    continueView.setOnClickListener(this);
    submitView.setOnClickListener(this);
    closeView.setOnClickListener(this);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new ItemSpacingDecoration());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Setting even a null listener makes this view clickable, so taps on empty parts of the panel
    // are consumed and do not reach the views underneath.
    setOnClickListener(null);
  }

  public void show(PxeMarkView markView, MarkItemModel markItemModel) {
    if (PatchProxy.isSupport(new Object[]{markView, markItemModel}, this, changeQuickRedirect, 1539645)) {
      PatchProxy.accessDispatch(new Object[]{markView, markItemModel}, this, changeQuickRedirect, 1539645);
      return;
    }

    // Each session starts unsubmitted, so a submit from an earlier session cannot trigger an
    // upload on the next dismiss.
    submitted = false;
    setVisibility(VISIBLE);
    UiToolManager.getPlugin().setVisible(false);
    this.markView = markView;
    currentModel = markItemModel;
    // Clearing before copying keeps the list in step with the mark view; for example, a mark
    // removed there no longer shows here.
    models.clear();
    models.addAll(markView.getModels());
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    if (models != null && markItemModel != null) {
      int index = models.indexOf(markItemModel);
      // When the model is not in the list, indexOf returns -1 and the list keeps its current
      // scroll position.
      if (index != -1) {
        recyclerView.scrollToPosition(index);
      }
    }
    updateListHeight();
  }

  /**
   * With fewer than three marks the list wraps its rows; with three or more it is capped at 120dp
   * and scrolls. For example, 2 marks give wrap_content and 5 marks give 120dp.
   */
  public final void updateListHeight() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14603170)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14603170);
      return;
    }

    if (recyclerView != null) {
      ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
      if (models.size() < 3) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else {
        layoutParams.height = DisplayUtils.dpToPx(120.0F);
      }
      // Setting the params again makes the view request a layout pass with the new height.
      recyclerView.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 14564958)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 14564958);
      return;
    }
    if (v.getId() == ViewIdRes.submitMarkView) {
      submitted = true;
    }
    KeyboardUtils.hideKeyboard(this);
  }

  /**
   * An inner class, so it reads the outer models list and currentModel directly.
   */
  public class MarkAdapter extends RecyclerView.Adapter<MarkViewHolder> {

    public MarkAdapter() {
      if (PatchProxy.isSupport(new Object[]{PxeAddMarkView.this}, this, changeQuickRedirect, 14552392)) {
        PatchProxy.accessDispatch(new Object[]{PxeAddMarkView.this}, this, changeQuickRedirect, 14552392);
      }
    }

    @Override
    public MarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 9793780)) {
        return (MarkViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 9793780);
      }
      // Passing the parent with false uses the parent's layout params without attaching the view;
      // the RecyclerView attaches it itself.
      View view = LayoutInflater.from(getContext()).inflate(LayoutIdRes.pxe_add_mark_item, parent, false);
      return new MarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarkViewHolder holder, int position) {
      if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10151363)) {
        PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10151363);
        return;
      }
      MarkItemModel model = models.get(position);
      // Concatenating with "" passes a String, so a numeric index is shown as text instead of
      // being taken as a resource id.
      holder.indexText.setText("" + model.index);
      // The tag is set before setText because setText fires afterTextChanged, which writes into
      // the tagged model; a recycled holder must already point at its new model, or the previous
      // model's description would be overwritten with this one's text.
      holder.descEdit.setTag(model);
      holder.descEdit.setText(model.desc);
      // Focus the item the view was opened for, only once
      if (currentModel == model) {
        KeyboardUtils.showKeyboardDelayed(holder.descEdit);
        currentModel = null;
      }
    }

    @Override
    public int getItemCount() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12573143)) {
        return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12573143);
      }
      return models.size();
    }
  }

  /**
   * Holds one row's index label and description editor. Its text listener is added once per holder
   * and writes to whichever model the editor is tagged with at that moment.
   */
  public static class MarkViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView indexText;
    public EditText descEdit;

    public MarkViewHolder(View view) {
      super(view);
      if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1767358)) {
        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1767358);
        return;
      }
      descEdit = (EditText) view.findViewById(ViewIdRes.textContentView);
      indexText = (TextView) view.findViewById(ViewIdRes.textIndexView);
      descEdit.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          // The tag check skips text changes that happen before any bind has tagged the editor.
          if (descEdit.getTag() instanceof MarkItemModel) {
            ((MarkItemModel) descEdit.getTag()).desc = editable.toString();
          }
        }
      });
    }
  }

  /**
   * Adds a 10dp gap above every row except the first, so three rows get two gaps.
   */
  public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 5046885)) {
        PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 5046885);
        return;
      }
      super.getItemOffsets(outRect, view, parent, state);
      // Views being removed report position -1 and therefore also get the gap.
      if (parent.getChildAdapterPosition(view) != 0) {
        outRect.top = DisplayUtils.dpToPx(10.0F);
      }
    }
  }
}
