/*
 * Screen listing acceptance-check entries fetched from the dev service, backed by the shared
 * AcceptCheckManager. Opening the screen starts a fresh set of retained keys. Keys the screen
 * reads or adds during its life are recorded there. On destroy, every stored rule whose key was
 * not recorded is pruned. The list is refetched on each resume, and the action button clears all
 * rules.
 */
package com.sankuai.meituan.dev.acceptcheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sankuai.android.spawn.base.BaseActivity;
import com.sankuai.meituan.dev.IdRes;
import com.sankuai.meituan.dev.LayoutRes2;
import com.sankuai.meituan.dev.retrofit2.DevRetrofit;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Callback;

public class AcceptCheckActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public AcceptCheckAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces retainedKeys with an empty set before the adapter is built, so keys used on an
        // earlier visit are not kept. Until this runs, retainKey records nothing.
        AcceptCheckManager.getInstance().initRetainedKeys();

        setContentView(LayoutRes2.activity_accept_check);

        recyclerView = (RecyclerView) findViewById(IdRes.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AcceptCheckAdapter(this);
        recyclerView.setAdapter(adapter);

        // 重置当前校验环境，删除现有规则
        setActionText("重置", view -> {
            // clearRules empties and persists the map; the adapter is then told to redraw so rows
            // stop showing the removed settings.
            AcceptCheckManager.getInstance().clearRules();
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every rule whose key was not recorded by getRuleName or addRule while this screen
        // was open, then saves the remainder.
        AcceptCheckManager.getInstance().pruneRules();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the list from the service.
        Call<AcceptCheckList> call = DevRetrofit.getService(this).getAcceptCheckList();
        call.enqueue(new Callback<AcceptCheckList>() {
            @Override
            public void onResponse(Call<AcceptCheckList> call, Response<AcceptCheckList> response) {
                // A missing response or body leaves the adapter's current data unchanged.
                if (response != null && response.body() != null) {
                    adapter.setData(response.body());
                }
            }

            @Override
            public void onFailure(Call<AcceptCheckList> call, Throwable t) {
                t.getCause();
            }
        });
    }
}
