/*
 * Hosts the mark fragment full-screen and registers itself with the tool plugin while it is alive.
 * onCreate registers the activity and loads the fragment; onDestroy unregisters it, returns the
 * plugin's controls to fixed states and turns the mock flags off. Leaving is guarded: finish
 * closes at once only when the fragment holds no marks, and otherwise a dialog lets the user
 * either submit the marks or discard them and leave.
 */
package com.meituan.android.uitool.biz.mark;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.dialog.ConfirmDialog;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.MockState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeMarkActivity extends AppCompatActivity {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created in onCreate; finish and hasUnsavedMarks both dereference it, so they rely on onCreate
   * having run.
   */
  public MarkFragment markFragment;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7119508)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7119508);
      return;
    }

    super.onCreate(savedInstanceState);
    // Paired with the null registration in onDestroy.
    UiToolManager.getPlugin().setCurrentPxeMarkActivity(this);
    setContentView(LayoutIdRes.pxe_mark_layout);

    markFragment = MarkFragment.newInstance();
    getSupportFragmentManager().beginTransaction()
      .replace(ViewIdRes.frameLayout, markFragment)
      .commit();

    ActivityUtils.applyWindowStyle(getWindow(), 0);
    ActivityUtils.setupWindow(getWindow());
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6564903)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6564903);
      return;
    }

    UiToolManager.getPlugin().setCurrentPxeMarkActivity(null);
    // Plugin state is reset only while the manager is started, but the mock flags below are turned
    // off in every case.
    if (UiToolManager.isStarted()) {
      UiToolManager.getPlugin().setOnItemClickListener(null);
      UiToolManager.getPlugin().setSeekBarVisible(false);
      UiToolManager.getPlugin().setSeekBarProgress(50);
      UiToolManager.getPlugin().setShowHideViewStatus(3);
      UiToolManager.getPlugin().setMarkViewStatus(1);
    }
    MockState.setDebugMode(false);
    MockState.setMockEnabled(false);
    super.onDestroy();
  }

  @Override
  public void finish() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1435869)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1435869);
      return;
    }

    if (!markFragment.hasMarks()) {
      super.finish();
      return;
    }
    // Unsubmitted marks exist: ask before leaving
    ConfirmDialog dialog = new ConfirmDialog(this);
    // This choice leaves the activity running; only the other button closes it.
    dialog.setNegativeButton("提交问题", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        markFragment.refreshMarkView(true);
      }
    });
    dialog.setPositiveButtonDefault("继续获取数据", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The marks are cleared first, and the activity then finishes through the superclass
        // method, which bypasses this override so the dialog does not appear again. The plugin is
        // made visible again only if the manager is running.
        markFragment.resetMarks();
        PxeMarkActivity.super.finish();
        if (UiToolManager.isStarted()) {
          UiToolManager.getPlugin().setVisible(true);
        }
      }
    });
    dialog.setTitle("温馨提示");
    dialog.setMessage("您当前还有标记问题未提交，若继续获取数据，标记问题将被删除");
    dialog.setTopMargin(DisplayUtils.dpToPx(17.0F));
    dialog.show();
  }

  /**
   * Uses the same check as finish; true means that leaving would go through the confirmation
   * dialog.
   */
  public boolean hasUnsavedMarks() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16746439)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16746439);
    }
    return markFragment.hasMarks();
  }
}
