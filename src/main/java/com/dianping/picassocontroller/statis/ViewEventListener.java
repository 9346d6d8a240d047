/*
 * Callback that receives a view together with a named event string.
 */
package com.dianping.picassocontroller.statis;

import android.view.View;

/**
 * 用于view事件回调监听
 */
public interface ViewEventListener {
	public void onViewEvent(View view, String event);
}
