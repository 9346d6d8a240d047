/*
 * Serializable holder for one prompt: a type code and prompt text that are read directly, plus a
 * private url, host id, order count, income and read count.
 */
package com.meituan.phoenix.main.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AppSyncCalPromptBean implements Serializable {
  private int readTimes;
  public int type;
  public String prompt;
  private String url;
  private long hostId;
  private int orderNum;
  private int income;
  public static ChangeQuickRedirect changeQuickRedirect;
}
