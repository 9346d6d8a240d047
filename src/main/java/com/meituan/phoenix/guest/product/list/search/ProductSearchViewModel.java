/*
 * Keeps the keyword and the word list for the search screen. onKeywordChanged stores the text and
 * drops any request still running. It asks the search service for the city's hot words when the
 * text is empty, and for suggestions otherwise. Either answer goes through show, which refills the
 * adapter and scrolls the screen to the top; an error shows an empty list. load reruns this for
 * the starting keyword, and search with non-empty text sets the result and finishes the activity.
 */
package com.meituan.phoenix.guest.product.list.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.search.bean.SuggestParameter;
import com.meituan.phoenix.product.list.search.bean.SuggestBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The search screen's words: the city's hot words while the keyword is empty, else the search
 * service's suggestions for it (their matches highlighted). Picking a word, or searching the typed
 * keyword, closes the screen with it ("key_extra_search_word", RESULT_OK).
 */
public class ProductSearchViewModel implements ProductSearchContract.ProductSearchPresenter {
    public final ProductSearchActivity activity;
    public final ObservableField<String> keyword = new ObservableField<>("");
    public final Adapter adapter = new Adapter();
    private final int cityId;
    /**
     * The request in flight, replaced on each keyword change.
     */
    private Subscription request;

    public ProductSearchViewModel(ProductSearchActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        // The city is 0 when the intent has none. A missing starting word becomes the empty
        // keyword, so load then asks for hot words.
        cityId = intent.getIntExtra("key_extra_city_id", 0);
        String word = intent.getStringExtra("key_extra_search_word");
        keyword.set(word == null ? "" : word);
    }

    @Override
    public void load() {
        onKeywordChanged(keyword.get());
    }

    public void onKeywordChanged(String text) {
        keyword.set(text);
        if (request != null) {
            // Unsubscribing the previous request stops a slower answer for old text from
            // overwriting the list for the new text.
            request.unsubscribe();
        }
        ProductSearchService service = PhoenixApplication.getInstance().component.getRetrofit().create(ProductSearchService.class);
        if (TextUtils.isEmpty(text)) {
            request = service.getHotWord(cityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<List<String>>bindToLifecycle())
                    .subscribe(words -> {
                        List<CharSequence> rows = new ArrayList<>();
                        if (words != null) {
                            rows.addAll(words);
                        }
                        show(rows);
                    }, error -> show(new ArrayList<>()));
            return;
        }
        SuggestParameter parameter = new SuggestParameter();
        parameter.cityId = cityId;
        parameter.prefix = text;
        request = service.getSuggestWord(parameter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<List<SuggestBean>>bindToLifecycle())
                .subscribe(this::showSuggestions, error -> show(new ArrayList<>()));
    }

    void showSuggestions(List<SuggestBean> suggestions) {
        List<CharSequence> rows = new ArrayList<>();
        int highlight = activity.getResources().getColor(R.color.phx_yellow_FF9B0F);
        // A null answer is treated as no suggestions.
        for (SuggestBean bean : suggestions == null ? new ArrayList<SuggestBean>() : suggestions) {
            SpannableString row = new SpannableString(bean.query);
            if (bean.highlightInfo != null) {
                for (SuggestBean.HighlightInfo info : bean.highlightInfo) {
                    // Ranges that start before the query or run past its end are skipped. Start 2
                    // with length 3 on a 4-character query ends at 5 and is dropped, while start 0
                    // with length 2 colours the first two characters.
                    if (info.start >= 0 && info.start + info.length <= row.length()) {
                        row.setSpan(new ForegroundColorSpan(highlight), info.start, info.start + info.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            rows.add(row);
        }
        show(rows);
    }

    void show(List<CharSequence> rows) {
        adapter.rows.clear();
        adapter.rows.addAll(rows);
        adapter.notifyDataSetChanged();
        activity.scrollToTop();
    }

    /** Searches the word: the screen closes with it. */
    public void search(String word) {
        // An empty or null word is ignored, so the screen stays open.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("key_extra_search_word", word));
        activity.finish();
    }

    /** Rows of words; a tap searches the row's word. */
    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        public final List<CharSequence> rows = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_guest_search_word, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            CharSequence row = rows.get(position);
            holder.word.setText(row);
            // toString drops the highlight spans, so only the plain word is searched.
            holder.itemView.setOnClickListener(v -> search(row.toString()));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView word;

            Holder(View view) {
                super(view);
                word = view.findViewById(R.id.tv_search_word);
            }
        }
    }
}
