/*
 * Shows the network records held by NetworkMonitor as a list that can be searched and filtered by
 * method. Every refresh follows the same path: filterRecords runs over NetworkMonitor.getRecords()
 * into requestList, then the adapter is notified. Refreshes happen on creation, on each query
 * change or submit, on each checkbox toggle, on the clear button and on each local broadcast.
 * RequestAdapter binds requestList in reverse, so its last element is at the top. Row taps start
 * detail screens inside this app's package or open a DetailPopupWindow, and the fields pw and
 * popupShowing let the next touch or back press close that popup.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.common.horn.devtools.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkRecord;
import com.sankuai.meituan.dev.horn.view.DetailPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Is its own listener for the two method checkboxes, so onCheckedChanged handles toggles of both
 * boxes.
 */
public class RecentConfigActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Checked by the PatchProxy.isSupport guard at the top of each method of this class; when the
     * guard reports support, the result of PatchProxy.accessDispatch is used instead of running
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Popup opened by showPopup; reset to null on each dismissal so a later touch or back press
     * does not try to dismiss it again.
     */
    public DetailPopupWindow pw;

    /**
     * True from showPopup until the next dismissal; dispatchTouchEvent and onBackPressed require
     * both this flag and a non-null pw before closing anything.
     */
    public boolean popupShowing;

    public RecyclerView recyclerView;
    public SearchView searchView;
    public ImageView clearButton;
    public CheckBox postCheckBox;
    public CheckBox getCheckBox;
    public RelativeLayout headerLayout;
    public ImageView backButton;
    public ImageView listButton;

    /**
     * The filtered list the adapter reads. filterRecords receives it as the destination and clears
     * and refills the same object, and callers store the returned list back here.
     */
    public List<NetworkRecord> requestList;
    /**
     * Current search query; it starts empty, so matchesKeyword accepts every record until the user
     * types.
     */
    public String searchText;
    /**
     * Method filters driven by the checkboxes; both start true, so POST and GET records are listed
     * before any toggle.
     */
    public boolean postEnabled;
    public boolean getEnabled;

    /**
     * Receiver created in listenForBroadcasts and passed to unregisterReceiver in onDestroy.
     */
    public static BroadcastReceiver networkReceiver;

    /**
     * Built in the constructor, so it already exists when onCreate attaches it and when any
     * refresh path calls notifyDataSetChanged.
     */
    public RequestAdapter adapter;

    public RecentConfigActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11918231)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11918231);
            return;
        }
        // Default state: no popup, an empty list, an empty query and both methods enabled.
        popupShowing = false;
        requestList = new ArrayList<>();
        searchText = "";
        postEnabled = true;
        getEnabled = true;
        adapter = new RequestAdapter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 1472906)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 1472906);
        }
        if (pw != null && popupShowing) {
            pw.dismiss();
            pw = null;
            popupShowing = false;
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Accepts a record only when its method is exactly "POST" with enablePost set, or exactly
     * "GET" with enableGet set. The comparison is case-sensitive, so "post" or "PUT" return false
     * whatever the flags are; a null record or empty method also returns false.
     */
    public final boolean matchesType(NetworkRecord record, boolean enableGet, boolean enablePost) {
        if (PatchProxy.isSupport(new Object[]{record, new Byte(enableGet ? (byte) 1 : (byte) 0), new Byte(enablePost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 236008)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{record, new Byte(enableGet ? (byte) 1 : (byte) 0), new Byte(enablePost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 236008);
        }
        if (record != null && !TextUtils.isEmpty(record.getMethod())) {
            if (record.getMethod().equals("POST") && enablePost) {
                return true;
            } else if (record.getMethod().equals("GET") && enableGet) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty keyword matches every record. Otherwise the test is a case-sensitive
     * substring match, first on the record name and then on each response map key; map values are
     * never searched. For example, keyword "abc" matches name "x_abc_y" but not "ABC".
     */
    public final boolean matchesKeyword(NetworkRecord record, String keyword) {
        if (PatchProxy.isSupport(new Object[]{record, keyword}, this, changeQuickRedirect, 12409201)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{record, keyword}, this, changeQuickRedirect, 12409201);
        }
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        if (record != null && !TextUtils.isEmpty(record.getName()) && record.getName().contains(keyword)) {
            return true;
        }
        // Reached when the name is empty or lacks the keyword; a null record or a null response
        // map ends here with false.
        if (record != null && record.getResponseMap() != null) {
            // 遍历map依次处理每一个元素
            for (String key : record.getResponseMap().keySet()) {
                if (key.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the records of src that pass both matchesKeyword and matchesType, in src order. The
     * method filters come from the fields getEnabled and postEnabled rather than from parameters.
     * It returns dst, or a new list when dst is null, so callers must use the return value.
     */
    public final List<NetworkRecord> filterRecords(List<NetworkRecord> src, List<NetworkRecord> dst, String keyword) {
        if (PatchProxy.isSupport(new Object[]{src, dst, keyword}, this, changeQuickRedirect, 5733528)) {
            return (List<NetworkRecord>) PatchProxy.accessDispatch(new Object[]{src, dst, keyword}, this, changeQuickRedirect, 5733528);
        }
        // Clearing dst instead of allocating keeps the list object the adapter already reads; its
        // contents change before the caller notifies the adapter, and each caller notifies right
        // after this returns.
        if (dst == null) {
            dst = new ArrayList<>();
        } else {
            dst.clear();
        }
        // A null or empty src leaves dst empty, so the list shows no rows.
        if (src != null && src.size() > 0) {
            for (NetworkRecord record : src) {
                if (matchesKeyword(record, keyword) && matchesType(record, getEnabled, postEnabled)) {
                    dst.add(record);
                }
            }
        }
        return dst;
    }

    /**
     * Registers through LocalBroadcastManager for a single action name. Each matching broadcast
     * re-filters the current NetworkMonitor records using the live query and checkbox flags, then
     * refreshes the list; the broadcast's extras are not read.
     */
    public final void listenForBroadcasts(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2756091)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2756091);
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                requestList = filterRecords(NetworkMonitor.getRecords(), requestList, searchText);
                adapter.notifyDataSetChanged();
            }
        };
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER");
        LocalBroadcastManager.getInstance(context).registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Creates a new DetailPopupWindow, fills in the URL and name, and shows it at the bottom of
     * the window that holds anchor. Setting popupShowing afterwards arms the close-on-touch and
     * close-on-back handling.
     */
    public final void showPopup(Context parent, String name, String url, View anchor) {
        if (PatchProxy.isSupport(new Object[]{parent, name, url, anchor}, this, changeQuickRedirect, 13117583)) {
            PatchProxy.accessDispatch(new Object[]{parent, name, url, anchor}, this, changeQuickRedirect, 13117583);
            return;
        }
        pw = new DetailPopupWindow(parent);
        pw.setUrl(url);
        pw.setName(name);
        // 打开由此菜单控制的显示器，并设置其位置。
        pw.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupShowing = true;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15588214)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15588214);
            return;
        }
        if (pw != null && popupShowing) {
            pw.dismiss();
            pw = null;
            popupShowing = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2682255)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2682255);
            return;
        }
        final int id = buttonView.getId();
        if (id == R.id.cb_get) {
            if (isChecked) {
                getEnabled = true;
            } else {
                getEnabled = false;
            }
        } else if (id == R.id.cb_post) {
            if (isChecked) {
                postEnabled = true;
            } else {
                postEnabled = false;
            }
        }
        // Re-filters after every toggle so the list reflects the new flag at once; unchecking both
        // boxes makes matchesType reject every record, leaving the list empty.
        requestList = filterRecords(NetworkMonitor.getRecords(), requestList, searchText);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3247020)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3247020);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rencent_config);
        HornConfigStore.init(this);

        requestList = filterRecords(NetworkMonitor.getRecords(), requestList, searchText);

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // The adapter reads requestList from this activity on each call, so reassigning
        // requestList later needs only notifyDataSetChanged, not a new adapter.
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        searchView = (SearchView) findViewById(R.id.sv_search);
        // Both submit and every text change re-filter, so the list narrows as the user types;
        // returning false leaves the SearchView's own handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                requestList = filterRecords(NetworkMonitor.getRecords(), requestList, searchText);
                adapter.notifyDataSetChanged();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                requestList = filterRecords(NetworkMonitor.getRecords(), requestList, searchText);
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the monitor's records first, then re-filters from what NetworkMonitor
                // holds afterwards, so the list matches the cleared store.
                NetworkMonitor.clearRecords();
                if (adapter != null) {
                    requestList = filterRecords(NetworkMonitor.getRecords(), requestList, searchText);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Registered once per onCreate, matched by the unregister call in onDestroy.
        listenForBroadcasts(this);

        postCheckBox = (CheckBox) findViewById(R.id.cb_post);
        getCheckBox = (CheckBox) findViewById(R.id.cb_get);
        postCheckBox.setOnCheckedChangeListener(this);
        getCheckBox.setOnCheckedChangeListener(this);

        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        // Scrolls to position 0, which holds the last element of requestList because of the
        // reverse binding.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        listButton = (ImageView) findViewById(R.id.iv_list);
        listButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // setPackage limits intent resolution to this app's own package.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("devapp://www.devapp.example/dev/hornconfiglist"));
                intent.setPackage(getPackageName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3446296)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3446296);
            return;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * Reads requestList from the outer activity on every call instead of holding its own copy, and
     * binds rows in reverse order.
     */
    public class RequestAdapter extends RecyclerView.Adapter<RequestViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        @Override
        public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 378099)) {
                return (RequestViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 378099);
            }
            // The item layout is inflated with a null parent, so layout_* attributes on its root
            // element are not applied.
            return new RequestViewHolder(LayoutInflater.from(RecentConfigActivity.this).inflate(R.layout.item_recent_config_list, null));
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2468499)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2468499);
            }
            if (requestList == null) {
                return 0;
            }
            return requestList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 16315898)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 16315898);
                return;
            }
            // Skips binding when position is out of range for the current list instead of indexing
            // past its end.
            if (requestList.size() <= position) {
                return;
            }
            // Reverse index: with 5 records, position 0 binds index 4 and position 4 binds index
            // 0, so the last record in the list shows at the top.
            NetworkRecord record = requestList.get(requestList.size() - 1 - position);
            if (record != null && holder != null) {
                holder.setMethod(record.getMethod());
                holder.setName(record.getName());
                holder.setTime(record.getTime());
                // Only POST rows show a request count. Other rows hide the count views, because a
                // recycled holder may still display a count from an earlier POST row.
                if (record.getMethod().equals("POST")) {
                    holder.setRequestCount(record.getRequestCount());
                } else {
                    holder.hideRequestCount();
                }
                holder.setOs(record.getOs());
                holder.setSource(record.getSource());
                holder.setSourceName(record.getSourceName());
                // Listeners are set again on each bind because holders are recycled; each listener
                // captures the record for this row.
                holder.setContainerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row with a name opens the edit screen in read-only, auto mode for that
                        // name. A row without a name but with a non-empty response map opens the
                        // POST detail screen with both maps, the time, the source name and the OS.
                        // Any other row shows a toast.
                        if (!TextUtils.isEmpty(record.getName())) {
                            final Intent intent = new Intent("com.sankuai.meituan.dev.horn.EDIT");
                            intent.setData(Uri.parse("devapp://www.devapp.example/dev/hornedit"));
                            intent.putExtra("isEditable", false);
                            intent.putExtra("type", record.getName());
                            intent.putExtra("isDebug", false);
                            intent.putExtra("isAuto", true);
                            intent.setPackage(getPackageName());
                            startActivity(intent);
                        } else if (record.getResponseMap() != null && record.getResponseMap().size() > 0) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("devapp://www.devapp.example/dev/postdetail"));
                            intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP", record.getResponseMap());
                            intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP", record.getRequestMap());
                            intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RECEIVE_TIME", record.getTime());
                            intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_SOURCE", record.getSourceName());
                            intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_OS", record.getOs());
                            intent.setPackage(getPackageName());
                            startActivity(intent);
                        } else {
                            Toast.makeText(RecentConfigActivity.this, "未返回有效配置", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // A long press copies the config name and consumes the event; with no name it
                // returns false, so the press is not consumed.
                holder.setContainerLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!TextUtils.isEmpty(record.getName())) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(record.getName());
                            clipboard.getText();
                            Toast.makeText(RecentConfigActivity.this, "配置名已复制:" + record.getName(), Toast.LENGTH_LONG).show();
                            return true;
                        }
                        return false;
                    }
                });

                // An empty URL makes the URL view INVISIBLE, so it keeps its space. The other
                // branch calls showUrl because a recycled holder may have been hidden for an
                // earlier row.
                if (TextUtils.isEmpty(record.getUrl())) {
                    holder.hideUrl();
                } else {
                    holder.showUrl();
                    holder.setUrl(record.getUrl());
                    holder.setUrlClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A POST record with a non-empty response map opens the POST detail
                            // screen. A GET record opens the popup instead. A POST record without
                            // responses, or any other method, only shows a toast.
                            if (record.getMethod().equals("POST") && record.getResponseMap() != null && record.getResponseMap().size() > 0) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("devapp://www.devapp.example/dev/postdetail"));
                                intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP", record.getResponseMap());
                                intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP", record.getRequestMap());
                                intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RECEIVE_TIME", record.getTime());
                                intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_SOURCE", record.getSourceName());
                                intent.putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_OS", record.getOs());
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                            } else if (record.getMethod().equals("GET")) {
                                // recyclerView is passed as the anchor, so the popup is placed at
                                // the bottom of the window that holds the list.
                                showPopup(RecentConfigActivity.this, record.getName(), record.getUrl(), recyclerView);
                            } else {
                                Toast.makeText(RecentConfigActivity.this, "未返回有效配置", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    holder.setUrlLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Copies the URL and consumes the long press; an empty URL returns
                            // false.
                            if (!TextUtils.isEmpty(record.getUrl())) {
                                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(record.getUrl());
                                clipboard.getText();
                                Toast.makeText(RecentConfigActivity.this, "URL已复制:" + record.getUrl(), Toast.LENGTH_LONG).show();
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        }

        public RequestAdapter() {
            if (PatchProxy.isSupport(new Object[]{RecentConfigActivity.this}, this, changeQuickRedirect, 15958069)) {
                PatchProxy.accessDispatch(new Object[]{RecentConfigActivity.this}, this, changeQuickRedirect, 15958069);
            }
        }
    }

    /**
     * Looks up each child view of the item once, at construction, so binding does not repeat
     * findViewById. Each setter null-checks the views it touches and does nothing when they are
     * absent.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RelativeLayout container;
        public TextView nameLabel;
        public TextView nameView;
        public TextView methodView;
        public TextView timeView;
        public TextView sourceLabel;
        public TextView sourceNameView;
        public TextView osView;
        public TextView countLabel;
        public TextView countView;
        public TextView urlView;

        public RequestViewHolder(final View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{RecentConfigActivity.this, view}, this, changeQuickRedirect, 6895120)) {
                PatchProxy.accessDispatch(new Object[]{RecentConfigActivity.this, view}, this, changeQuickRedirect, 6895120);
                return;
            }
            container = (RelativeLayout) view.findViewById(R.id.ll_container);
            nameLabel = (TextView) view.findViewById(R.id.tv_name_text);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            methodView = (TextView) view.findViewById(R.id.tv_method);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            sourceLabel = (TextView) view.findViewById(R.id.tv_horn_source);
            sourceNameView = (TextView) view.findViewById(R.id.tv_source_name);
            osView = (TextView) view.findViewById(R.id.tv_os);
            countLabel = (TextView) view.findViewById(R.id.tv_request_config_count_text);
            countView = (TextView) view.findViewById(R.id.tv_request_config_count);
            urlView = (TextView) view.findViewById(R.id.tv_url);
        }

        /**
         * GONE removes both the count and its label from the layout; setRequestCount makes them
         * visible again.
         */
        public void hideRequestCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3560930)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3560930);
                return;
            }
            if (countView != null && countLabel != null) {
                countView.setVisibility(View.GONE);
                countLabel.setVisibility(View.GONE);
            }
        }

        /**
         * INVISIBLE hides the URL but keeps its space in the row.
         */
        public void hideUrl() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 790903)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 790903);
                return;
            }
            if (urlView != null) {
                urlView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * An empty method leaves whatever text the view already has.
         */
        public void setMethod(String method) {
            if (PatchProxy.isSupport(new Object[]{method}, this, changeQuickRedirect, 5684208)) {
                PatchProxy.accessDispatch(new Object[]{method}, this, changeQuickRedirect, 5684208);
                return;
            }
            if (methodView != null) {
                if (!TextUtils.isEmpty(method)) {
                    methodView.setText(method);
                }
            }
        }

        /**
         * An empty name hides both the label and the value; a non-empty name sets the text and
         * shows both, undoing an earlier hide on a recycled holder.
         */
        public void setName(String name) {
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 9312853)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 9312853);
                return;
            }
            if (nameView != null && nameLabel != null) {
                if (!TextUtils.isEmpty(name)) {
                    nameView.setText(name);
                    nameLabel.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.VISIBLE);
                } else {
                    nameLabel.setVisibility(View.GONE);
                    nameView.setVisibility(View.GONE);
                }
            }
        }

        public void setContainerLongClickListener(View.OnLongClickListener longClickListener) {
            if (PatchProxy.isSupport(new Object[]{longClickListener}, this, changeQuickRedirect, 6725149)) {
                PatchProxy.accessDispatch(new Object[]{longClickListener}, this, changeQuickRedirect, 6725149);
                return;
            }
            if (container != null) {
                container.setOnLongClickListener(longClickListener);
            }
        }

        public void setContainerClickListener(View.OnClickListener clickListener) {
            if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, 12621689)) {
                PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, 12621689);
                return;
            }
            if (container != null) {
                container.setOnClickListener(clickListener);
            }
        }

        /**
         * An empty OS clears the view to "", so a recycled holder shows no text from an earlier
         * row.
         */
        public void setOs(String os) {
            if (PatchProxy.isSupport(new Object[]{os}, this, changeQuickRedirect, 4628131)) {
                PatchProxy.accessDispatch(new Object[]{os}, this, changeQuickRedirect, 4628131);
                return;
            }
            if (osView != null) {
                if (!TextUtils.isEmpty(os)) {
                    osView.setText(os);
                } else {
                    osView.setText("");
                }
            }
        }

        /**
         * Writes the source into sourceLabel, clearing it to "" when the source is empty.
         */
        public void setSource(String source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 10139444)) {
                PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 10139444);
                return;
            }
            if (sourceLabel != null) {
                if (!TextUtils.isEmpty(source)) {
                    sourceLabel.setText(source);
                } else {
                    sourceLabel.setText("");
                }
            }
        }

        /**
         * An empty source name clears the view to "".
         */
        public void setSourceName(String sourceName) {
            if (PatchProxy.isSupport(new Object[]{sourceName}, this, changeQuickRedirect, 7198233)) {
                PatchProxy.accessDispatch(new Object[]{sourceName}, this, changeQuickRedirect, 7198233);
                return;
            }
            if (sourceNameView != null) {
                if (!TextUtils.isEmpty(sourceName)) {
                    sourceNameView.setText(sourceName);
                } else {
                    sourceNameView.setText("");
                }
            }
        }

        /**
         * An empty time leaves the existing text unchanged.
         */
        public void setTime(String time) {
            if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, 9914695)) {
                PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, 9914695);
                return;
            }
            if (timeView != null) {
                if (!TextUtils.isEmpty(time)) {
                    timeView.setText(time);
                }
            }
        }

        /**
         * setFlags replaces every paint flag with underline alone, which clears anti-aliasing;
         * setAntiAlias(true) then turns it back on, so the result is underline plus anti-alias.
         */
        public void setUrl(String urlString) {
            if (PatchProxy.isSupport(new Object[]{urlString}, this, changeQuickRedirect, 2625873)) {
                PatchProxy.accessDispatch(new Object[]{urlString}, this, changeQuickRedirect, 2625873);
                return;
            }
            if (urlView != null) {
                urlView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                urlView.getPaint().setAntiAlias(true);
                urlView.setText(urlString);
            }
        }

        public void setUrlClickListener(View.OnClickListener clickListener) {
            if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, 11403716)) {
                PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, 11403716);
                return;
            }
            if (urlView != null) {
                urlView.setOnClickListener(clickListener);
            }
        }

        public void setUrlLongClickListener(View.OnLongClickListener longClickListener) {
            if (PatchProxy.isSupport(new Object[]{longClickListener}, this, changeQuickRedirect, 12890280)) {
                PatchProxy.accessDispatch(new Object[]{longClickListener}, this, changeQuickRedirect, 12890280);
                return;
            }
            if (urlView != null) {
                urlView.setOnLongClickListener(longClickListener);
            }
        }

        /**
         * Shows the count and its label and writes the count in decimal, so 3 appears as "3".
         */
        public void setRequestCount(int count) {
            if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 5532256)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 5532256);
                return;
            }
            if (countView != null && countLabel != null) {
                countView.setVisibility(View.VISIBLE);
                countLabel.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(count));
            }
        }

        /**
         * Restores visibility after hideUrl, so a recycled holder shows the URL again.
         */
        public void showUrl() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15651314)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15651314);
                return;
            }
            if (urlView != null) {
                urlView.setVisibility(View.VISIBLE);
            }
        }
    }
}
