/*
 * Implements a scrollable editor whose single vertical LinearLayout holds an optional title edit
 * and divider, followed by content items that are EditTexts and inflated image items. Content is
 * rebuilt from a RichEditModel in setModel and grown with addImageAt and addTextAt. It shrinks
 * through image close buttons or a backspace at the start of an edit, after which neighbouring
 * edits are merged. Child additions, removals and text changes funnel into scheduleContentChanged,
 * which debounces one callback reporting whether the title and the body are non-empty. The index
 * arithmetic relies on contentStartIndex marking where content items begin, and the layout
 * transition is detached around structural edits that should not animate.
 */
package com.dianping.pioneer.widgets.editor;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.imagemanager.utils.OnLoadChangeListener;
import com.dianping.pioneer.ResourceColor;
import com.dianping.pioneer.ResourceDimen;
import com.dianping.pioneer.ResourceId;
import com.dianping.pioneer.ResourceLayout;
import com.dianping.pioneer.ResourceStyleable;
import com.dianping.util.DpUtils;

/**
 * Children of container are addressed by index; an item counts as an image only when it is a
 * RelativeLayout and as text when it is an EditText, so image layouts need a RelativeLayout root
 * for counting, deletion and merging to see them.
 */
public class RichEditor extends ScrollView {
    public boolean hasTitle;
    public boolean supportAnimation;

    public LinearLayout container;
    public LayoutInflater inflater;
    public LayoutTransition layoutTransition;

    /**
     * Last content EditText that gained focus; the title edit never updates it because it carries
     * its own focus listener.
     */
    public EditText lastFocusedEdit;
    public EditText titleEditText;

    public int horizontalPadding;
    public int editVerticalPadding;
    /**
     * Hint put back on the first content edit whenever the content shrinks back to a lone edit;
     * setFirstContentEditHint updates it.
     */
    public CharSequence firstContentHint;
    /**
     * Old position of the most recently removed item, kept so mergeAdjacentEdits can inspect the
     * children that became neighbours there, possibly only after an animation ends.
     */
    public int focusIndex = 0;
    /**
     * Index of the first content item in container: 0 without a title, 2 with one, because the
     * title edit and its divider take indices 0 and 1.
     */
    public int contentStartIndex;
    /**
     * Pixel width available to images, 0 until the first image finishes loading, then computed
     * once and reused for later images.
     */
    public int contentWidth;

    public @LayoutRes
    int imageLayoutRes;

    public ContentChangeListener contentChangeListener;
    public ImageDeleteListener imageDeleteListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(
                attrs, ResourceStyleable.RichEditor, defStyle, 0
        );
        // Defaults when attributes are absent: no title, no animation, and the built-in image item
        // layout.
        hasTitle = a.getBoolean(ResourceStyleable.RichEditor_hasTitle, false);
        supportAnimation = a.getBoolean(ResourceStyleable.RichEditor_supportAnimation, false);
        imageLayoutRes = a.getResourceId(ResourceStyleable.RichEditor_imageLayout, ResourceLayout.pioneer_rich_edit_image);
        a.recycle();

        horizontalPadding = getResources().getDimensionPixelSize(ResourceDimen.pioneer_shopinfo_margin);
        // Base vertical padding for content edits; edits made by addTextEdit get twice this on
        // top.
        editVerticalPadding = DpUtils.dp2px(getContext(), 7.0f);
        inflater = LayoutInflater.from(context);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        initLayoutTransition();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the column fills the width and grows with
        // its items so the ScrollView can scroll it.
        addView(container, new FrameLayout.LayoutParams(-1, -2));

        // The title goes in before the first content edit so it and its divider sit at indices 0
        // and 1, matching contentStartIndex 2.
        if (hasTitle) {
            addTitleEdit();
            contentStartIndex = 2;
        }
        firstContentHint = "输入正文内容";
        lastFocusedEdit = addTextEdit(firstContentHint);

        // Registered after the initial children are added, so building the default layout fires no
        // change notification.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // add
                scheduleContentChanged();
                // Once any image is added, the first edit's placeholder hint is dropped.
                if (isImageView(child)) {
                    EditText contentEdit = getFirstContentEditText();
                    if (contentEdit != null && !TextUtils.isEmpty(contentEdit.getHint())) {
                        contentEdit.setHint(null);
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // delete
                scheduleContentChanged();
                // When removals leave just one content edit, the saved hint is put back on it.
                if (isOnlyTrailingEdit()) {
                    EditText contentEdit = getFirstContentEditText();
                    if (contentEdit != null && TextUtils.isEmpty(contentEdit.getHint())) {
                        contentEdit.setHint(firstContentHint);
                    }
                }
            }
        });
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down of delete is handled; returning false lets the EditText still process
            // the key, so ordinary character deletion is unaffected.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                EditText editText = (EditText) v;
                handleBackspace(editText);
            }
            return false;
        }
    };

    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (contentChangeListener != null) {
                // Emptiness of title and body is read when the debounced callback runs, not at the
                // moment of the change.
                contentChangeListener.onContentChanged(isTitleNotEmpty(), hasContent());
            }
        }
    };

    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted wrapper for scrollToFocus; it is cancelled in onDetachedFromWindow along with
            // the notifier.
            scrollToFocus();
        }
    };

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            scheduleContentChanged();
        }
    };

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The close button may sit deep inside the image item, so walk up to the nearest
            // ancestor that counts as an image item; if none is found the click is ignored.
            View imageParent = (View) view.getParent();
            while (imageParent != null && !isImageView(imageParent)) {
                imageParent = (View) imageParent.getParent();
            }
            if (imageParent == null) {
                return;
            }
            // A registered listener takes over deletion entirely; otherwise the item is removed at
            // once.
            if (imageDeleteListener != null) {
                imageDeleteListener.onImageDelete(imageParent);
            } else {
                removeItemView(imageParent);
            }
        }
    };

    public OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focused) {
            if (focused) {
                lastFocusedEdit = (EditText) view;
            }
        }
    };

    public boolean hasTitleView() {
        return hasTitle;
    }

    public EditText getFirstContentEditText() {
        // Starts at contentStartIndex to skip the title area and returns the first EditText, or
        // null if the content holds none.
        for (int i = contentStartIndex; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (isEditText(child)) {
                return (EditText) child;
            }
        }
        return null;
    }

    public EditText getTitleEditText() {
        return titleEditText;
    }

    public EditText getFocusEdit() {
        // The title edit never becomes lastFocusedEdit, so its focus has to be checked directly.
        if (hasTitleView() && titleEditText.hasFocus()) {
            return titleEditText;
        }
        return lastFocusedEdit;
    }

    public void setOnContentChangedListener(ContentChangeListener listener) {
        contentChangeListener = listener;
    }

    public void setOnImageDeleteClickListener(ImageDeleteListener listener) {
        imageDeleteListener = listener;
    }

    public void setTitleHint(CharSequence hint) {
        if (hasTitleView()) {
            titleEditText.setHint(hint);
        }
    }

    public void setTitleEditMaxInputLength(int max) {
        if (!hasTitleView() || max <= 0) {
            return;
        }
        // The one-slot titleFilters array is reused, so each call replaces the earlier limit;
        // non-positive values are ignored.
        titleFilters[0] = new InputFilter.LengthFilter(max);
        titleEditText.setFilters(titleFilters);
    }

    public InputFilter[] titleFilters = new InputFilter[1];

    public TextWatcher maxLinesWatcher;

    public void setTitleEditMaxLines(int max) {
        if (!hasTitleView() || max <= 0) {
            return;
        }
        // The previous watcher is removed so repeated calls do not stack line limits.
        if (maxLinesWatcher != null) {
            titleEditText.removeTextChangedListener(maxLinesWatcher);
        }
        maxLinesWatcher = new MaxLinesWatcher(titleEditText, max);
        titleEditText.addTextChangedListener(maxLinesWatcher);
    }

    public void setFirstContentEditHint(CharSequence hint) {
        EditText contentEdit = getFirstContentEditText();
        if (contentEdit != null) {
            contentEdit.setHint(hint);
        }
        // Stored even when no content edit exists, so the hint can be put back later.
        firstContentHint = hint;
    }

    public int getInsertPhotoNum() {
        int rel = 0;

        // Scans from index 0; the title edit and the divider are not RelativeLayouts, so they are
        // never counted.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (isImageView(child)) {
                rel++;
            }
        }
        return rel;
    }

    public final boolean isTitleNotEmpty() {
        return hasTitleView()
                && !TextUtils.isEmpty(titleEditText.getText());
    }

    public final boolean hasContent() {
        // more than one content item always counts as content
        if (container.getChildCount() > contentStartIndex + 1) {
            return true;
        }
        // Exactly one item: an edit counts only if it has text, while an image always counts. With
        // a title, 3 children means one item at index 2; 4 or more already returned true above.
        if (container.getChildCount() == contentStartIndex + 1) {
            View contentItem = container.getChildAt(contentStartIndex);
            if (isEditText(contentItem)) {
                return !TextUtils.isEmpty(((EditText) contentItem).getText());
            } else if (isImageView(contentItem)) {
                return true;
            }
        }
        return false;
    }

    public void setModel(RichEditModel model) {
        // A missing or empty model leaves the current content untouched.
        if (model == null || !model.hasContent()) {
            return;
        }
        if (hasTitleView()) {
            // The model's text fills the title.
            titleEditText.setText(model.text);
        }
        // remove all existing content except the title and the first content item
        int childCount = container.getChildCount();
        int indexStart = contentStartIndex + 1;
        if (indexStart < childCount) {
            container.removeViews(indexStart, childCount - indexStart);
        }

        // remove existed image if first content item is image
        // make the first content item as text edit
        View item = container.getChildAt(contentStartIndex);
        if (isEditText(item)) {
            ((EditText) item).setText(null);
        } else if (isImageView(item)) {
            container.removeViewAt(contentStartIndex);
            lastFocusedEdit = addTextEdit(firstContentHint);
        }

        // handle contents from model
        if (model.items != null && !model.items.isEmpty()) {
            // childIndexer points at the last item written. Trace without a title, items Text a,
            // Image u1, Image u2, Text b: a is appended to edit 0; u1 goes to 1; because child 1
            // is an image, u2 goes to 2 and an empty edit to 3; b is appended to that edit, giving
            // edit, image, image, edit.
            int childIndexer = contentStartIndex;
            for (RichEditModel.ItemData itemData : model.items) {
                if (itemData.type == EditItemType.Text) {
                    View child = container.getChildAt(childIndexer);
                    if (isEditText(child)) {
                        ((EditText) child).append(itemData.value);
                    } else if (isImageView(child)) {
                        childIndexer++;
                        addTextAt(childIndexer, itemData.value);
                    }

                } else if (itemData.type == EditItemType.Image) {
                    View child = container.getChildAt(childIndexer);
                    if (isEditText(child)) {
                        childIndexer++;
                        addImageAt(childIndexer, itemData.value);
                    } else if (isImageView(child)) {
                        childIndexer++;
                        addImageAt(childIndexer, itemData.value);
                        childIndexer++;
                        addTextAt(childIndexer, null);
                    }

                }
            }
        }

        // a trailing edit if the last item is image
        if (isImageView(container.getChildAt(container.getChildCount() - 1))) {
            addTextAt(container.getChildCount(), null);
        }
    }

    public final void addTitleEdit() {
        titleEditText = new EditText(getContext());
        // The no-op listener keeps title focus away from focusChangeListener and so out of
        // lastFocusedEdit.
        titleEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        titleEditText.setHintTextColor(getResources().getColor(ResourceColor.pioneer_text_gray_CCC));
        titleEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        titleEditText.setTextColor(getResources().getColor(ResourceColor.pioneer_text_gray_111));
        titleEditText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        titleEditText.setHint("输入标题");
        titleEditText.setBackground(null);
        // Title edits also feed the debounced change notification.
        titleEditText.addTextChangedListener(contentWatcher);
        titleEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = layoutParams.topMargin = horizontalPadding;
        container.addView(titleEditText, layoutParams);
        // The divider is the second child, which is why content starts at index 2.
        addDivider((int) getResources().getDimension(ResourceDimen.pioneer_shopinfo_margin));
    }

    public final void addDivider(int leftMargin) {
        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(ResourceColor.pioneer_gray_e1));
        // One pixel high, inset from the left by leftMargin.
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-1, 1);
        weightParams.height = 1;
        weightParams.leftMargin = leftMargin;
        container.addView(divider, weightParams);
    }

    public final EditText addTextEdit(CharSequence hint) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        EditText edit = createEditText(
                hint, editVerticalPadding << 1, editVerticalPadding
        );
        edit.requestFocus();
        container.addView(edit, layoutParams);
        return edit;
    }

    public final EditText createEditText(CharSequence hint, int paddingTop, int paddingBottom) {
        // Inflated with container only to resolve layout params and not attached; callers add it
        // at the position they need.
        EditText editText = (EditText) inflater.inflate(ResourceLayout.pioneer_rich_edit_text, container, false);
        editText.setOnKeyListener(keyListener);
        editText.setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom);
        editText.setHint(hint);
        editText.setOnFocusChangeListener(focusChangeListener);
        editText.addTextChangedListener(contentWatcher);
        return editText;
    }

    public final void addImageAt(int index, final String url) {
        // An empty URL adds nothing, so the caller's index stays unfilled.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final View imageItem = createImageItem();
        final DPNetworkImageView imageView = (DPNetworkImageView) imageItem.findViewById(
                ResourceId.edit_imageView
        );
        imageView.setOnLoadChangeListener(new OnLoadChangeListener() {
            @Override
            public void onImageLoadStart() {
            }

            @Override
            public void onImageLoadFailed() {
            }

            @Override
            public void onImageLoadSuccess(Bitmap bitmap) {
                // the available width is computed lazily on the first loaded image
                if (bitmap != null) {
                    if (contentWidth <= 0) {
                        // width of rich edit view
                        contentWidth = getWidth();
                        // Falls back to the screen width when the editor has not been laid out
                        // yet.
                        if (contentWidth <= 0) {
                            contentWidth = DpUtils.getScreenWidthPixels(getContext());
                        }
                        // Subtracts the horizontal padding and margins of the image view and each
                        // ancestor below container. Example: 1080 px wide with the image item
                        // padded 30 px on each side and no margins leaves 1020.
                        View parent = imageView;
                        do {
                            contentWidth -= parent.getPaddingLeft() + parent.getPaddingRight();
                            if (parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                                contentWidth -= params.rightMargin + params.leftMargin;
                            }
                            parent = (View) parent.getParent();
                        } while (parent != container && parent != null);
                    }
                    // Narrower bitmaps keep their own width and wider ones are capped to
                    // contentWidth; if contentWidth is still not positive, no size is set.
                    if (bitmap.getWidth() < contentWidth) {
                        imageView.setImageSize(bitmap.getWidth(), 0);
                    } else if (contentWidth > 0) {
                        imageView.setImageSize(contentWidth, 0);
                    }
                }
            }
        });
        imageView.setImage(url);
        // Inserted exactly at index, so it lands where the caller's counter expects.
        container.addView(imageItem, index);
    }

    public final View createImageItem() {
        View imageItem = inflater.inflate(imageLayoutRes, container, false);
        View deleteBtn = imageItem.findViewById(ResourceId.image_close);
        // Every close button shares clickListener, which finds its own item by walking up the
        // tree.
        deleteBtn.setOnClickListener(clickListener);
        return imageItem;
    }

    public final EditText addTextAt(int index, String text) {
        int padding = editVerticalPadding;
        EditText edit = createEditText("", padding, padding);
        edit.setText(text);
        // The transition is detached during the insert so the new edit appears without animation,
        // then restored; it is null when animation is off.
        container.setLayoutTransition(null);
        container.addView(edit, index);
        container.setLayoutTransition(layoutTransition);
        return edit;
    }

    // handle backspace at the start of an edit: delete the image before it or merge into the previous edit
    public final void handleBackspace(EditText editText) {
        // Acts only when the cursor is at the very start of the edit.
        int cursorIndex = editText.getSelectionStart();
        if (cursorIndex != 0) {
            return;
        }
        int editIndex = container.indexOfChild(editText);
        // getChildAt returns null for index -1, so backspace in the first edit without a title
        // does nothing; with a title the previous child is the divider, which is neither an edit
        // nor an image, so nothing happens either.
        View previousView = container.getChildAt(editIndex - 1);
        if (previousView == null) {
            return;
        }
        if (isImageView(previousView)) {
            // delegate image deletion to the listener if one is set
            if (imageDeleteListener != null) {
                imageDeleteListener.onImageDelete(previousView);
            } else {
                removeItemView(previousView);
            }

        } else if (isEditText(previousView)) {
            // This edit's text is appended to the previous edit and the cursor lands at the join:
            // previous "ab" plus "cd" gives "abcd" with the cursor at 2.
            String lastContent = editText.getText().toString();
            EditText previousEdit = (EditText) previousView;
            String previousContent = previousEdit.getText().toString();
            // Removed without animation so the merge looks instant.
            container.setLayoutTransition(null);
            container.removeView(editText);
            container.setLayoutTransition(layoutTransition);
            previousEdit.setText(
                    previousContent
                            + lastContent
            );
            previousEdit.requestFocus();
            previousEdit.setSelection(previousContent.length(), previousContent.length());
            lastFocusedEdit = previousEdit;
        }
    }

    public final boolean isOnlyTrailingEdit() {
        // True when the content is down to a single edit, e.g. 3 children with a title.
        return container.getChildCount() == contentStartIndex + 1
                && isEditText(container.getChildAt(contentStartIndex));
    }

    public final void removeItemView(View view) {
        // With animation, removal is refused while a transition runs, and merging waits for the
        // transition's end callback; without animation, merging happens right away.
        if (supportAnimation) {
            if (layoutTransition.isRunning()) {
                return;
            }
            // After removal this index holds the removed item's successor, so mergeAdjacentEdits
            // checks the pair the removal brought together.
            focusIndex = container.indexOfChild(view);
            if (focusIndex >= 0) {
                container.removeView(view);
            }
        } else {
            focusIndex = container.indexOfChild(view);
            if (focusIndex >= 0) {
                container.removeView(view);
                mergeAdjacentEdits();
            }
        }
    }

    public final void mergeAdjacentEdits() {
        // Example: removing the image from edit, image, edit gives focusIndex 1, with the edits
        // now at 0 and 1; out-of-range indices give null, which is not an EditText.
        View prev = container.getChildAt(focusIndex - 1);
        View next = container.getChildAt(focusIndex);
        if (isEditText(prev) && isEditText(next)) {
            EditText editPrev = (EditText) prev;
            EditText editNext = (EditText) next;
            String prevText = ((EditText) prev).getText().toString();
            // Joining: two non-empty texts are split by a newline ("ab" and "cd" become "ab\ncd");
            // if either side is empty, the other side's text is kept.
            String nextText = editNext.getText().length() > 0 ? editNext.getText().toString() : "";
            if (nextText.length() > 0) {
                if (prevText.length() > 0) {
                    nextText = prevText + "\n" + nextText;
                }
            } else {
                nextText = prevText;
            }
            container.setLayoutTransition(null);
            container.removeView(editNext);
            editPrev.setText(nextText);
            editPrev.requestFocus();
            // The cursor goes to the end of the old previous text, which is the join point.
            editPrev.setSelection(prevText.length(), prevText.length());
            container.setLayoutTransition(layoutTransition);
        }
    }

    public final void scrollToFocus() {
        if (lastFocusedEdit != null) {
            int lastFocusViewXy[] = new int[2];
            lastFocusedEdit.getLocationOnScreen(lastFocusViewXy);

            int scrollViewXy[] = new int[2];
            getLocationOnScreen(scrollViewXy);

            // Compares screen positions. Example: editor top at 200 and edit top at 150 scrolls by
            // -50; with the editor 1000 high (bottom 1200), an edit from 1150 to 1250 scrolls by
            // 50.
            if (lastFocusViewXy[1] < scrollViewXy[1]) {
                scrollBy(0, -(scrollViewXy[1] - lastFocusViewXy[1]));
            } else if (lastFocusViewXy[1] + lastFocusedEdit.getHeight() > scrollViewXy[1] + getHeight()) {
                scrollBy(0, lastFocusViewXy[1] + lastFocusedEdit.getHeight() - (getHeight() + scrollViewXy[1]));
            }
        }
    }

    public final void scheduleContentChanged() {
        // Each call cancels the pending notification and re-posts it 150 ms later, so a burst of
        // edits yields one callback.
        removeCallbacks(notifyRunnable);
        postDelayed(notifyRunnable, 150);
    }

    public final void initLayoutTransition() {
        // Configured only when supportAnimation is true; otherwise layoutTransition stays null and
        // the container never animates.
        boolean enable = supportAnimation;
        if (enable) {
            layoutTransition = new LayoutTransition();
            container.setLayoutTransition(layoutTransition);
            layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
                @Override
                public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                }

                @Override
                public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                    // The merge waits until the whole transition has finished and a
                    // CHANGE_DISAPPEARING pass has ended, after the siblings have moved into the
                    // removed item's gap.
                    if (!transition.isRunning()
                            && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                        mergeAdjacentEdits();
                    }
                }
            });
            layoutTransition.setDuration(300);
        }
    }

    public final boolean isEditText(@NonNull View view) {
        return view instanceof EditText;
    }

    public final boolean isImageView(@NonNull View view) {
        // Any RelativeLayout counts as an image item.
        return view instanceof RelativeLayout;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending notification and scroll callbacks are dropped so they do not run after the view
        // leaves the window.
        removeCallbacks(notifyRunnable);
        removeCallbacks(scrollRunnable);
    }
}
