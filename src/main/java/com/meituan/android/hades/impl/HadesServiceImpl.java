/*
 * Runs Hades checks and widget data refreshes off the main thread. Both public entry points queue
 * their work on a three-thread pool. Checks end with the caller's callback posted to the main
 * thread. Widget refreshes fetch data over the network synchronously on the pool thread, store it,
 * then post the widget redraw to the main thread.
 */
package com.meituan.android.hades.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.hades.HadesCallback;
import com.meituan.android.hades.HadesCheckParams;
import com.meituan.android.hades.HadesContextProvider;
import com.meituan.android.hades.HadesType;
import com.meituan.android.hades.IHadesService;
import com.meituan.android.hades.impl.check.CheckItem;
import com.meituan.android.hades.impl.check.CheckRegistry;
import com.meituan.android.hades.impl.model.BaseResponse;
import com.meituan.android.hades.impl.model.OrderResourceData;
import com.meituan.android.hades.impl.model.SaleResourceData;
import com.meituan.android.hades.impl.net.HadesApiClient;
import com.meituan.android.hades.impl.utils.HadesUtils;
import com.meituan.android.hades.impl.widget.OrderAppWidget;
import com.meituan.android.hades.impl.widget.SaleAppWidget;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class HadesServiceImpl implements IHadesService {

    /**
     * The pool can run up to three of these jobs at once; calls are not serialized against each
     * other.
     */
    public ScheduledExecutorService executor;
    public Handler mainHandler;

    public HadesServiceImpl() {
        executor = Jarvis.newScheduledThreadPool("HadesPool", 3);
        // Bound to the main looper, so callbacks and widget updates run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void runChecks(final Context context, final HadesType type, final HadesCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HadesCheckParams params = new HadesCheckParams(type);
                // The order is fixed: common checks first, then the checks registered for this
                // type, then extra ones.
                List<CheckItem> checkItems = new ArrayList<>();
                List<CheckItem> commonChecks = CheckRegistry.getCommonChecks();
                checkItems.addAll(commonChecks);
                checkItems.addAll((Collection<CheckItem>) CheckRegistry.getTypedChecks().get(type));
                checkItems.addAll(CheckRegistry.getExtraChecks());
                if (!CollectionUtils.isEmpty(checkItems)) {
                    for (CheckItem item : checkItems) {
                        // Stops at the first item that does not pass, and later checks are
                        // skipped.
                        if (!item.check(params).passed) {
                            // The same params object reaches the callback whether the checks stop
                            // early or all pass, so the call itself does not report which
                            // happened.
                            postCallback(callback, params);
                            return;
                        }
                    }
                }
                postCallback(callback, params);
            }
        });
    }

    @Override
    public void refreshWidgets(final HadesType type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Context context = HadesContextProvider.getContext();
                // If the type is disabled, nothing is fetched and the widgets are left alone.
                if (!HadesUtils.isEnabled(context, type)) {
                    return;
                }
                // Only ORDER and SALE fetch anything; other types end here after the enabled
                // check.
                if (type == HadesType.ORDER) {
                    fetchOrderResource(context);
                } else if (type == HadesType.SALE) {
                    fetchSaleResource(context);
                }
            }
        });
    }

    /**
     * Blocks the calling pool thread until the request completes.
     */
    public final void fetchOrderResource(final Context context) {
        try {
            Response<BaseResponse<OrderResourceData>> response = HadesApiClient.getInstance(context)
                    .orderResource().execute();
            // The order widget area must be present; without it nothing is saved and no redraw is
            // posted.
            if (response != null && response.body() != null
                    && response.body().data != null
                    && response.body().data.orderWidgetArea != null) {
                // The data is saved before the redraw is posted, so the widgets update after it is
                // stored.
                HadesUtils.saveOrderWidgetArea(context, response.body().data.orderWidgetArea);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OrderAppWidget.updateAllWidgets(context);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void fetchSaleResource(final Context context) {
        try {
            Response<BaseResponse<SaleResourceData>> response = HadesApiClient.getInstance(context)
                    .saleResource().execute();
            // Unlike the order fetch, only the data object has to be present here.
            if (response != null && response.body() != null && response.body().data != null) {
                HadesUtils.saveSaleData(context, response.body().data);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaleAppWidget.updateAllWidgets(context);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void postCallback(final HadesCallback callback, final HadesCheckParams params) {
        // With a null callback or params, nothing is posted and the caller gets no reply.
        if (callback == null || params == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(params);
            }
        });
    }
}
