/*
 * Receives the Lottie load result for an operation popup and moves the follow-up onto the main
 * thread. Success posts a LottieShowRunnable and failure posts a DismissWindowRunnable. The
 * callback holds only what those runnables need: the manager, the popup data, the view, the Lottie
 * flag and the window. The loaded composition is not passed on; LottieShowRunnable hands the view
 * the lottieImage name again.
 */
package com.meituan.phoenix.popup;

import android.widget.PopupWindow;

import com.airbnb.lottie.LottieComposition;
import com.meituan.android.phoenix.atom.mrn.viewmanager.lottie.LottieLoader;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.phoenix.popup.operation.OperationPopupView;

public class LottieLoadCallback implements LottieLoader.LottieLoadListener {
    public final HomePopupManager homePopupManager;
    public final MainService.PopupResult popupResult;
    public final OperationPopupView operationView;
    public final boolean useLottie;
    public final PopupWindow popupWindow;

    public LottieLoadCallback(HomePopupManager homePopupManager, MainService.PopupResult popupResult,
                              OperationPopupView operationView, boolean useLottie, PopupWindow popupWindow) {
        this.homePopupManager = homePopupManager;
        this.popupResult = popupResult;
        this.operationView = operationView;
        this.useLottie = useLottie;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onSuccess(LottieComposition composition) {
        ThreadPools.postToMainThread(new LottieShowRunnable(this));
    }

    @Override
    public void onError(Throwable error) {
        ThreadPools.postToMainThread(new DismissWindowRunnable(this));
    }
}
