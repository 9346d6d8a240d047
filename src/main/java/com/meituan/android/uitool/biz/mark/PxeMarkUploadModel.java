/*
 * The upload payload: a screenshot plus each mark's text and position, with machine_type set to
 * "android" by the constructor. @Keep stops code shrinking from renaming or removing the class and
 * its fields, so lookups by name still find them.
 */
package com.meituan.android.uitool.biz.mark;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class PxeMarkUploadModel {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String mis;
  public long id;
  public String machine_type;
  public byte[] screenshot;
  public List<MarkItem> marks;

  public PxeMarkUploadModel() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 783540)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 783540);
      return;
    }
    machine_type = "android";
  }

  /**
   * Kept under the same shrinking rule as the outer class.
   */
  @Keep
  public static class MarkItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String content;
    public float left;
    public float top;
  }

}
