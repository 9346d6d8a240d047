/*
 * Describes how a ScrollUnit should stick: a mode (none, sticky or alternate), an edge (start or
 * end) and an offset. Static helpers turn configuration strings into the int constants and map
 * constants back to names for toString. Other helpers answer null-safe questions about whether a
 * parameter sticks and at which edge. Unrecognised strings fall back to NONE and START instead of
 * failing.
 */
package com.sankuai.meituan.mbc.ui.sticky;

import android.support.annotation.IntDef;
import android.support.annotation.RestrictTo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.unit.ScrollUnit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StickyParameter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Lists every type constant in value order, so each value equals its index; stickyDirections
   * below follows the same rule.
   */
  public static final int[] stickyTypes = {
    StickyParameter.NONE,
    StickyParameter.STICKY,
    StickyParameter.ALTERNATE
  };
  public static final int[] stickyDirections = {
    StickyParameter.START,
    StickyParameter.END
  };

  /**
   * SOURCE retention makes these lint checks only; any int still compiles and is stored unchanged
   * at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({StickyParameter.NONE, StickyParameter.STICKY, StickyParameter.ALTERNATE})
  public @interface StickyType {
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({StickyParameter.START, StickyParameter.END})
  public @interface StickyDirection {
  }

  public static final int NONE = 0;
  public static final int STICKY = 1;
  public static final int ALTERNATE = 2;

  public static final int START = 0;
  public static final int END = 1;
  public int stickyType;
  public int stickyDirection;
  /**
   * Not set by the constructor, so it stays 0 until setStickyOffset is called.
   */
  public int stickyOffset;
  public ScrollUnit stickyUnit;

  /**
   * Stores the values as given, without checking them against the constants; stickyUnit may be
   * null.
   */
  public StickyParameter(@StickyType int stickyType, @StickyDirection int stickyDirection, ScrollUnit stickyUnit) {
    if (PatchProxy.isSupport(new Object[]{stickyType, stickyDirection, stickyUnit}, this, changeQuickRedirect, 2506942)) {
        PatchProxy.accessDispatch(new Object[]{stickyType, stickyDirection, stickyUnit}, this, changeQuickRedirect,
                2506942);
        return;
    }

      this.stickyType = stickyType;
    this.stickyDirection = stickyDirection;
    this.stickyUnit = stickyUnit;
  }

  public static int parseStickyType(String stickyType) {
    if (PatchProxy.isSupport(new Object[]{stickyType}, null, changeQuickRedirect, 10007145)) {
        return ((Integer) PatchProxy.accessDispatch(new Object[]{stickyType}, null, changeQuickRedirect,
                10007145));
    }

      // equals is called on the literal, so a null argument returns NONE instead of throwing;
      // matching is case-sensitive, so "Sticky" also gives NONE.
      if ("sticky".equals(stickyType)) {
      return StickyParameter.STICKY;
    } else if ("alternate".equals(stickyType)) {
      return StickyParameter.ALTERNATE;
    } else {
      return StickyParameter.NONE;
    }
  }

  public static int parseStickyDirection(String stickyDirection) {
    if (PatchProxy.isSupport(new Object[]{stickyDirection}, null, changeQuickRedirect, 15583610)) {
        return ((Integer) PatchProxy.accessDispatch(new Object[]{stickyDirection}, null, changeQuickRedirect,
                15583610));
    }

      // Only the exact lowercase "end" gives END, and null falls through to START without
      // throwing.
      if ("end".equals(stickyDirection)) {
      return StickyParameter.END;
    }
    // treat invalid value as start
    return StickyParameter.START;
  }

  public static String typeToString(@StickyType int type) {
      if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 9169054)) {
          return ((String) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect,
                  9169054));
      }

      // Values outside the three constants fall out of the switch and return "unknown";
      // directionToString does the same for its two constants.
      switch (type) {
        case StickyParameter.NONE: return "none";
        case StickyParameter.STICKY: return "sticky";
        case StickyParameter.ALTERNATE: return "alternate";
    }
    return "unknown";
  }

  public static String directionToString(@StickyDirection int direction) {
      if (PatchProxy.isSupport(new Object[]{direction}, null, changeQuickRedirect, 13888391)) {
          return ((String) PatchProxy.accessDispatch(new Object[]{direction}, null, changeQuickRedirect,
                  13888391));
      }

      switch (direction) {
        case StickyParameter.START: return "start";
        case StickyParameter.END: return "end";
    }
    return "unknown";
  }

  public int getStickyDirection() {
    return stickyDirection;
  }

  public int getStickyType() {
    return stickyType;
  }

  public boolean isSticky() {
    // ALTERNATE counts as sticky too; only NONE returns false.
    return stickyType != StickyParameter.NONE;
  }

  /**
   * Limited to library scope by lint; within this class the offset is only stored and printed by
   * toString.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void setStickyOffset(int stickyOffset) {
    this.stickyOffset = stickyOffset;
  }

  public static boolean isStickyActive(StickyParameter parameter) {
      if (PatchProxy.isSupport(new Object[]{parameter}, null, changeQuickRedirect, 1227927)) {
          return ((Boolean) PatchProxy.accessDispatch(new Object[]{parameter}, null, changeQuickRedirect,
                  1227927));
      }

      // A null parameter is treated as not sticky.
      return parameter != null && parameter.isSticky();
  }

  public static boolean isEndSticky(StickyParameter parameter) {
      if (PatchProxy.isSupport(new Object[]{parameter}, null, changeQuickRedirect, 11068321)) {
          return ((Boolean) PatchProxy.accessDispatch(new Object[]{parameter}, null, changeQuickRedirect,
                  11068321));
      }

      // isStickyActive runs first, so a null parameter short-circuits before stickyDirection is
      // read.
      return isStickyActive(parameter) && parameter.stickyDirection == StickyParameter.END;
  }

  public static boolean isStartSticky(StickyParameter parameter) {
      if (PatchProxy.isSupport(new Object[]{parameter}, null, changeQuickRedirect, 15429849)) {
          return ((Boolean) PatchProxy.accessDispatch(new Object[]{parameter}, null, changeQuickRedirect,
                  15429849));
      }

      // A stored direction other than START or END makes both this and isEndSticky return false.
      return isStickyActive(parameter) && parameter.stickyDirection == StickyParameter.START;
  }

  @Override
  public String toString() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3350358)) {
          return ((String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                  3350358));
      }

      // Type and direction are printed by name through the helpers, so out-of-range values show as
      // "unknown"; stickyUnit is not included.
      return "StickyParameter{" +
        "stickyType=" + typeToString(stickyType) +
        ", stickyDirection=" + directionToString(stickyDirection) +
        ", stickyOffset=" + stickyOffset +
        '}';
  }
}
