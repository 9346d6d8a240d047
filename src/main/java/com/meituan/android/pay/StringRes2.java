/*
 * Holds four named int constants; symbols is a blank final set in the static initializer, the rest
 * inline.
 */
package com.meituan.android.pay;

public final class StringRes2 {
  public static final int __picker_provider_paths = 2132017152;
  public static final int symbols;
  public static final int symbols_half_page = 2132017164;
  public static final int symbols_x = 2132017165;

  static {
    symbols = 2132017163;
  }

  private StringRes2() {}
}
