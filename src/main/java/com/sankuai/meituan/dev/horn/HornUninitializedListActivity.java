/*
 * Shows a scrolling list of UninitializedInfo records from NetworkMonitor, each row giving a time
 * and a stack trace, plus a back button that closes the screen. The constructor creates an empty
 * list and the adapter. onCreate then swaps in NetworkMonitor.getUninitializedList() before wiring
 * up the RecyclerView. The inner adapter reads the activity's items field on every call, so
 * whatever list that field holds is what gets drawn. UninitializedViewHolder finds its two
 * TextViews once, and its setters write to them.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;
import com.sankuai.meituan.dev.horn.networkmonitor.UninitializedInfo;

import java.util.ArrayList;
import java.util.List;

public class HornUninitializedListActivity extends Activity{

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView backButton;
    public UninitializedAdapter adapter;
    public List<UninitializedInfo> items;
    public RecyclerView recyclerView;

    public HornUninitializedListActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8622480)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8622480);
        } else {
            // Starting with an empty list means the adapter reports zero rows until onCreate
            // assigns the monitor's list.
            this.items = new ArrayList();
            this.adapter = new UninitializedAdapter();

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15426956)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15426956);
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(Layouts.activity_uninitialied_list);
            // items is assigned before setAdapter, so the first layout pass already counts these
            // records. A null result shows as an empty list through getItemCount.
            this.items = NetworkMonitor.getUninitializedList();
            this.recyclerView = (RecyclerView)this.findViewById(Ids.rv_list);
            this.recyclerView.setAdapter(this.adapter);
            // RecyclerView lays out no rows without a layout manager. LinearLayoutManager defaults
            // to a vertical list.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            this.recyclerView.setLayoutManager(layoutManager);
            this.backButton = (ImageView)this.findViewById(Ids.iv_back);
            this.bindBackButton();
        }
    }

    /**
     * This must run after backButton has been found in onCreate. Being final, it cannot be
     * overridden by a subclass.
     */
    public final void bindBackButton() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2057298)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2057298);
        } else {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing ends only this activity; the monitor's list itself is left
                    // untouched.
                    HornUninitializedListActivity.this.finish();
                }
            });
        }
    }

    public class UninitializedAdapter extends RecyclerView.Adapter<UninitializedViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * As an inner class, the adapter passes its enclosing activity to the redirect check and
         * keeps no list of its own.
         */
        public UninitializedAdapter() {
            if(PatchProxy.isSupport(new Object[]{HornUninitializedListActivity.this}, this, changeQuickRedirect, 7816756)) {
                PatchProxy.accessDispatch(new Object[]{HornUninitializedListActivity.this}, this, changeQuickRedirect, 7816756);
            }
        }

        @NonNull
        @Override
        public UninitializedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 11159688)) {
                return (UninitializedViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 11159688);
            } else {
                // Each holder gets a new row view inflated from item_uninitialized_info, which is
                // not attached to any parent.
                View view = LayoutInflater.from(HornUninitializedListActivity.this).inflate(Layouts.item_uninitialized_info, (ViewGroup)null);
                return new UninitializedViewHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            // Null items count as zero rows, which is also what the list shows before onCreate
            // finishes.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16440369)?((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16440369)).intValue():HornUninitializedListActivity.this.items == null?0:HornUninitializedListActivity.this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull UninitializedViewHolder holder, int position) {
            if(PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 16556782)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 16556782);
            } else if(HornUninitializedListActivity.this.items.size() <= position) {
                ;
            } else {
                UninitializedInfo item = HornUninitializedListActivity.this.items.get(position);
                if(item != null && holder != null) {
                    holder.setTime(item.getTime());
                    holder.setStackInfo(item.getStackInfo());
                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 10021705)) {
                return ((Integer)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 10021705)).intValue();
            } else {
                // Every row uses the default view type, so any holder can be reused for any
                // position.
                return super.getItemViewType(position);
            }
        }
    }

    public class UninitializedViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView stackInfoView;
        public TextView timeView;

        /**
         * Because this is an inner class, the enclosing activity is passed as the first argument
         * to the redirect check.
         */
        public UninitializedViewHolder(View itemView) {
            super(itemView);
            if(PatchProxy.isSupport(new Object[]{HornUninitializedListActivity.this, itemView}, this, changeQuickRedirect, 2051091)) {
                PatchProxy.accessDispatch(new Object[]{HornUninitializedListActivity.this, itemView}, this, changeQuickRedirect, 2051091);
            } else {
                this.timeView = (TextView)itemView.findViewById(Ids.tv_time);
                this.stackInfoView = (TextView)itemView.findViewById(Ids.tv_stack_info);
            }
        }

        /**
         * Empty or null stack text leaves whatever the view already shows.
         */
        public void setStackInfo(String stackInfo) {
            if(PatchProxy.isSupport(new Object[]{stackInfo}, this, changeQuickRedirect, 15123930)) {
                PatchProxy.accessDispatch(new Object[]{stackInfo}, this, changeQuickRedirect, 15123930);
            } else if(this.stackInfoView != null && !TextUtils.isEmpty(stackInfo)) {
                this.stackInfoView.setText(stackInfo);
            }
        }

        public void setTime(String time) {
            if(PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, 10181822)) {
                PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, 10181822);
            } else if(this.timeView != null) {
                // Unlike setStackInfo, an empty or null time clears the view to "", so a recycled
                // row does not keep its previous time.
                if(TextUtils.isEmpty(time)) {
                    this.timeView.setText("");
                } else {
                    this.timeView.setText(time);
                }

            }
        }
    }
}
