/*
 * Shows developers the A/B test strategies cached on the device. Pressing the load button makes
 * loadCache read a JSON file into cacheMap and label which region it came from. The file path
 * depends on an isolate flag in the "status" preferences. showCacheList then lists the map's keys
 * through CacheListAdapter, whose rows look each key up again in cacheMap and format it with
 * buildInfoText. The strategy button searches the same map, so it only finds values after a load.
 * Each method first asks PatchProxy whether a patch replaces it and, if so, returns the dispatched
 * result instead.
 */
package com.meituan.android.base.abtestsupport;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.base.abtestsupport.mode.ABTestInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FileReadUtils;
import com.sankuai.meituan.abtestdev.AbTestDevIds;
import com.sankuai.meituan.abtestdev.AbTestDevLayouts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ABTest缓存查看器
 * @see com.meituan.android.base.abtestsupport.mode.ABTestInfo
 */
public class ABTestDevCacheActivity extends AppCompatActivity {
  /**
   * Patch redirect shared by all instances; each method passes it to PatchProxy.isSupport before
   * running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public TextView strategyTextView;
  public EditText abKeyEditText;
  public Button loadCacheButton;
  public ListView cacheListView;
  public TextView typeTextView;
  /**
   * Parsed cache from the last loadCache call, keyed by AB key; null before any load, or when the
   * file was empty or failed to parse.
   */
  public Map<String, ABTestInfo> cacheMap;

  public ABTestDevCacheActivity() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14839927)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14839927);
      return;
    }
    // Views stay null until onCreate binds them, so the click handlers depend on onCreate having
    // run first.
    strategyTextView = null;
    abKeyEditText = null;
    loadCacheButton = null;
    cacheListView = null;
    typeTextView = null;
    cacheMap = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] {savedInstanceState}, this, changeQuickRedirect, 8114577)) {
      PatchProxy.accessDispatch(new Object[] {savedInstanceState}, this, changeQuickRedirect, 8114577);
      return;
    }
    super.onCreate(savedInstanceState);
    this.setContentView(AbTestDevLayouts.abtest_activity_dev_cache);
    abKeyEditText = (EditText) findViewById(AbTestDevIds.ab_abkey_edittext);
    strategyTextView = (TextView) findViewById(AbTestDevIds.ab_strategy_textview);
    loadCacheButton = (Button) findViewById(AbTestDevIds.ab_load_cache_button);
    cacheListView = (ListView) findViewById(AbTestDevIds.ab_cache_listview);
    typeTextView = (TextView) findViewById(AbTestDevIds.ab_type_textview);

    ((Button) findViewById(AbTestDevIds.ab_get_strategy_button)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Looks the typed key up in whatever cacheMap holds right now; before the load button is
        // pressed, the shown value is null.
        String abkey = abKeyEditText.getText().toString();
        String text = "the key: " + abkey + "\n"
          + "the value: " + findStrategyValue(abkey);
        strategyTextView.setText(text);
      }
    });
    loadCacheButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Order matters: showCacheList builds its rows from the cacheMap that loadCache has just
        // replaced.
        loadCache();
        showCacheList();
      }
    });
  }

  public final String findStrategyValue(String abKey) {
    String strategyValue = null;
    if (PatchProxy.isSupport(new Object[] {abKey}, this, changeQuickRedirect, 14327372)) {
      return (String) PatchProxy
        .accessDispatch(new Object[] {abKey}, this, changeQuickRedirect, 14327372);
    }
    // An empty or null key returns null without consulting the map.
    if (TextUtils.isEmpty(abKey)) {
      return strategyValue;
    }
    if (cacheMap != null && cacheMap.containsKey(abKey)) {
      // Yields the entry's strategyKey; a missing key or a null map leaves the result null.
      strategyValue = cacheMap.get(abKey).strategyKey;
    }
    return strategyValue;
  }

  public final void loadCache() {
    if (PatchProxy.isSupport(new Object[]{}, this,
      changeQuickRedirect, 14038086)) {
      PatchProxy.accessDispatch(new Object[]{},
        this, changeQuickRedirect, 14038086);
      return;
    }
    // Clears the previous map first, so a failed read or parse leaves no stale entries to list.
    cacheMap = null;
    final String SHARED_PREFERENCE_KEY_ISOLATE = "pref_key_abtest_app_isolate";
    final String DIR_FILE = "base/abtestv2/ABTestImpl/parall/abtest_client_parall";
    final String INDIR_FILE = "base/abtestv2/ABTestImpl/isolate/abtest_client_isolate";
    SharedPreferences pref = getSharedPreferences("status", MODE_PRIVATE);
    boolean isIsolate = false;
    // The flag defaults to false, so without a stored value the parall file is the one read.
    isIsolate = pref.getBoolean(
      SHARED_PREFERENCE_KEY_ISOLATE, false);
    String deviceStategys = null;
    if (isIsolate == true) {
      deviceStategys = FileReadUtils.readFile(this, INDIR_FILE);
    } else {
      deviceStategys = FileReadUtils.readFile(this, DIR_FILE);
    }
    // Only non-empty content is parsed; on a parse exception the trace is printed and cacheMap
    // stays null, which the list shows as empty.
    if (TextUtils.isEmpty(deviceStategys) == false) {
      try {
        // Builds the runtime type Map<String, ABTestInfo> so that each value in the JSON object is
        // decoded as an ABTestInfo.
        cacheMap = (Map<String, ABTestInfo>) com.meituan.android.turbo.JsonParser.fromJson(
          com.meituan.android.turbo.TypeUtils.parameterized(Map.class, String.class, ABTestInfo.class),
          deviceStategys);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The label is set even when nothing loaded, so it still tells which file was tried.
    String typeInfo = isIsolate == true ? "隔离区数据" : "非隔离区数据";
    typeTextView.setText(typeInfo);
  }

  public final void showCacheList() {
    if (PatchProxy.isSupport(new Object[]{}, this,
      changeQuickRedirect, 6972473)) {
      PatchProxy.accessDispatch(new Object[]{},
        this, changeQuickRedirect, 6972473);
      return;
    }
    // Copies the keys into a fresh list; a null or empty map gives an empty list, and the adapter
    // then reports zero rows.
    List<String> keyList = new ArrayList<>();
    if (cacheMap != null && cacheMap.size() > 0) {
      for (String k : cacheMap.keySet()) {
        keyList.add(k);
      }
    }
    // A new adapter on every call replaces the previous list contents.
    CacheListAdapter adapter = new CacheListAdapter(keyList);
    cacheListView.setAdapter(adapter);
  }

  public final String buildInfoText(ABTestInfo testInfo) {
    if (PatchProxy.isSupport(new Object[]{testInfo}, this,
      changeQuickRedirect, 16484032)) {
      return (String) PatchProxy.accessDispatch(new Object[]{testInfo},
        this, changeQuickRedirect, 16484032);
    }
    // A null entry gives null text rather than a string of "null" fields.
    if (testInfo == null) {
      return null;
    }
    // For example, a bucket of 3 and a strategyKey of A produce "bucket: 3\nstrategyKey: A",
    // followed by layerKey and flowkey on their own lines.
    String info = "bucket: " + testInfo.bucket;
    info += "\nstrategyKey: " + testInfo.strategyKey;
    info += "\nlayerKey: " + testInfo.layerKey;
    info += "\nflowkey: " + testInfo.flowKey;
    return info;
  }

  /**
   * Adapter over a snapshot of cache keys; each row's text comes from the enclosing activity's
   * current cacheMap, not from the keys alone.
   */
  public class CacheListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> keys = null;

    public CacheListAdapter(List<String> keys) {
      if (PatchProxy.isSupport(new Object[]{ABTestDevCacheActivity.this, keys}, this,
        changeQuickRedirect, 2350086)) {
        PatchProxy.accessDispatch(new Object[]{ABTestDevCacheActivity.this, keys},
          this, changeQuickRedirect, 2350086);
        return;
      }
      this.keys = keys;
    }

    @Override
    public int getCount() {
      if (PatchProxy.isSupport(new Object[]{}, this,
        changeQuickRedirect, 16293528)) {
        return (int) PatchProxy.accessDispatch(new Object[]{},
          this, changeQuickRedirect, 16293528);
      }
      // A null key list counts as zero rows.
      return keys != null ? keys.size() : 0;
    }

    @Override
    public Object getItem(int index) {
      if (PatchProxy.isSupport(new Object[]{index}, this,
        changeQuickRedirect, 8723224)) {
        return PatchProxy.accessDispatch(new Object[]{index},
          this, changeQuickRedirect, 8723224);
      }
      return keys.get(index);
    }

    @Override
    public long getItemId(int index) {
      // The position doubles as the row id, since the keys carry no ids of their own.
      return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
      if (PatchProxy.isSupport(new Object[]{index, view, parent}, this,
        changeQuickRedirect, 1872083)) {
        return (View) PatchProxy.accessDispatch(new Object[]{index, view, parent},
          this, changeQuickRedirect, 1872083);
      }
      ViewHolder viewHolder = null;
      // Inflates a row only when no recycled view is passed in; recycled rows carry their
      // ViewHolder in the tag, which avoids repeating the findViewById lookups.
      if (view == null) {
        view = LayoutInflater.from(ABTestDevCacheActivity.this).inflate(AbTestDevLayouts.abtest_cache_list_item, null);
        viewHolder = new ViewHolder();
        viewHolder.keyTextView = (TextView) view.findViewById(AbTestDevIds.ab_cache_key);
        viewHolder.contentTextView = (TextView) view.findViewById(AbTestDevIds.ab_cache_content);
        view.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) view.getTag();
      }
      ABTestInfo info = null;
      // Text is set only when the key resolves to an entry; the key column shows info.key from the
      // parsed entry rather than the map key.
      if (cacheMap != null && cacheMap.containsKey(keys.get(index))) {
        info = cacheMap.get(keys.get(index));
      }

      if (info != null) {
        viewHolder.keyTextView.setText(info.key);
        viewHolder.contentTextView.setText(buildInfoText(info));
      }
      return view;
    }
  }

  /**
   * Holds a row's two text views so that getView can reuse them from the view's tag.
   */
  public class ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView keyTextView;
    public TextView contentTextView;

    public ViewHolder() {
      if (PatchProxy.isSupport(new Object[]{ABTestDevCacheActivity.this}, this,
        changeQuickRedirect, 13149685)) {
        PatchProxy.accessDispatch(new Object[]{ABTestDevCacheActivity.this},
          this, changeQuickRedirect, 13149685);
      }
    }
  }
}
