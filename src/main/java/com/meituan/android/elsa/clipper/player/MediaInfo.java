/*
 * Describes one media item, its size, duration, type, url and orientation, as public fields set by
 * the constructor or gathered through the nested MediaInfoBuilder. toString prints every field for
 * logging. The builder exposes chained setters only for duration, type and url, so width, height
 * and orientation come from its public fields or stay zero.
 */
package com.meituan.android.elsa.clipper.player;

import com.meituan.elsa.enumation.MediaType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediaInfo {

  public static ChangeQuickRedirect changeQuickRedirect;
  public int width;
  public int height;
  public int duration;
  public MediaType type;
  public String url;
  public int orientation;

  /**
   * Copies all six values as given, with no checks; a null type or url is kept as is.
   */
  public MediaInfo(int width, int height, int duration, MediaType type,
                   String url, int orientation) {
    if (PatchProxy
        .isSupport(new Object[]{Integer.valueOf(width), Integer.valueOf(height),
            Integer.valueOf(duration), type, url, Integer.valueOf(orientation)}, this,
            changeQuickRedirect, 2876290)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(width), Integer.valueOf(height),
          Integer.valueOf(duration), type, url, Integer.valueOf(orientation)}, this,
          changeQuickRedirect, 2876290);
      return;
    }
    this.width = width;
    this.height = height;
    this.duration = duration;
    this.type = type;
    this.url = url;
    this.orientation = orientation;
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11578316)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11578316);
    }
    // The url is wrapped in single quotes, so a null url prints as url='null'.
    return "MediaInfo{" +
        "width=" + width +
        ", height=" + height +
        ", duration=" + duration +
        ", type=" + type +
        ", url='" + url + '\'' +
        ", orientation=" + orientation +
        '}';
  }

  /**
   * Fields start at zero or null; each setter returns this builder so calls can be chained.
   */
  public static class MediaInfoBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    public int duration;
    public MediaType type;
    public String url;
    public int orientation;

    public MediaInfoBuilder() {
    }

    /**
     * Each call builds a fresh MediaInfo from the current fields, so one builder can yield several
     * objects.
     */
    public MediaInfo build() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11230596)) {
        return (MediaInfo) PatchProxy
            .accessDispatch(new Object[0], this, changeQuickRedirect, 11230596);
      }
      return new MediaInfo(this.width,
          this.height,
          this.duration,
          this.type,
          this.url,
          this.orientation);
    }

    public MediaInfoBuilder setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    public MediaInfoBuilder setType(MediaType type) {
      this.type = type;
      return this;
    }

    public MediaInfoBuilder setUrl(String url) {
      this.url = url;
      return this;
    }
  }
}
