/*
 * Splits a bitmap area into a grid three columns wide and counts the cells whose pixels are all
 * one color. The resulting ratio drives the white-screen verdict. An area that does not fit inside
 * the bitmap falls back to the whole bitmap, and an area too small to split gives a result with
 * zero counts.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.Logger;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public class WhiteRegionAnalyzer {
  public static AnalysisResult analyze(@NonNull Bitmap bitmap, @NonNull Rect effectiveArea, Logger logger) {
    if (!isValidRect(bitmap, effectiveArea)) {
      effectiveArea = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
    logger.info(WhiteScreenChecker.TAG, "actual check area: " + effectiveArea);
    // A pixel is trimmed from each edge: the first cell starts one pixel inside the area, and the
    // last column and row stop one pixel short of it.
    final int width = effectiveArea.width() - 2;
    final int height = effectiveArea.height() - 2;

    // the area is split into 3 columns of square cells: dx is the cell size, dy the number of rows
    int dx = width / 3;
    // Rows use the column width as their height, so the cells are square. For a 1080x1920 area,
    // width 1078 gives dx 359, and height 1918 gives 1918 / 359 = 5 rows, which makes 15 cells.
    int dy = dx == 0 ? 1 : height / dx;
    // An area shorter than one cell would get 0 rows, so it is forced to a single row that spans
    // the full height.
    if (height != 0 && dy == 0) {
      dy = 1;
    }

    int totalCount = 0;
    int whiteCount = 0;

    // Reached when the trimmed width is under 3, or the trimmed height is 0. The result then has a
    // ratio of 0 and no cells.
    if (0 == dx || 0 == dy) {
      AnalysisResult result = new AnalysisResult(0);
      result.totalCount = 0;
      return result;
    }

    for (int i = 0; i < 3; ++i) {
      int left = effectiveArea.left + dx * i + 1;
      int right;
      // The last column runs to right - 1, so it takes in any width left over by the integer
      // division; in the 1080-wide example it covers 719 to 1079.
      if (i == 2) {
        right = effectiveArea.right - 1;
      } else {
        right = effectiveArea.left + dx * (i + 1);
      }

      for (int j = 0; j < dy; ++j) {
        int top = effectiveArea.top + dx * j + 1;
        int bottom;
        // The last row likewise absorbs leftover height; in the 1920-high example the fifth row
        // covers 1437 to 1919.
        if (j == dy - 1) {
          bottom = effectiveArea.bottom - 1;
        } else {
          bottom = effectiveArea.top + dx * (j + 1);
        }
        boolean white;
        white = isUniformArea(bitmap, left, top, right, bottom);
        logger.debug(WhiteScreenChecker.TAG, "check area: l=" + left + ", t=" + top + ", r=" + right + ", b=" + bottom + ", white=" + white);
        if (white) {
          ++whiteCount;
        }
        ++totalCount;
      }
    }
    // At least three cells exist here, so the division is never by zero.
    AnalysisResult result = new AnalysisResult((double) whiteCount / totalCount);
    result.whiteCount = whiteCount;
    result.totalCount = totalCount;
    return result;
  }

  /**
   * Accepts a non-empty rectangle whose left and top are non-negative and whose right and bottom
   * do not pass the bitmap's width and height. Right equal to the width is allowed because right
   * is exclusive.
   */
  public static boolean isValidRect(@NonNull Bitmap bitmap, @NonNull Rect rect) {
    if (rect.top >= 0
            && rect.left >= 0
            && bitmap.getWidth() >= rect.right && rect.top < rect.bottom
            && bitmap.getHeight() >= rect.bottom && rect.left < rect.right) {
      return true;
    }
    return false;
  }

  // true when every pixel of the inclusive area has the same color as its top-left pixel
  public static boolean isUniformArea(Bitmap bitmap, int left, int top, int right, int bottom) {
    // Inverted or negative bounds count as not uniform. Both right and bottom are inclusive here.
    if (left < 0
            || right < left
            || top < 0
            || bottom < top) {
      return false;
    }
    int firstPixelColor = bitmap.getPixel(left, top);
    for (int x = left; x <= right; ++x) {
      for (int y = top; y <= bottom; ++y) {
        if (firstPixelColor != bitmap.getPixel(x, y)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * The ratio is set in the constructor, and the counts are filled in afterwards by analyze.
   */
  public static class AnalysisResult {
    public int whiteCount;
    public int totalCount;
    public double whiteRatio;

    public AnalysisResult(double ratio) {
      whiteRatio = ratio;
    }
  }
}
