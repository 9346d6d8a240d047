/*
 * Pairs a numeric result code with a message and optional start and end times, and defines shared
 * constants for success and each failure kind; equality depends on the code alone.
 */
package com.dianping.video.monitor;

import android.support.annotation.Nullable;

/**
 * @Description:转码结果返回码定义
 */
public class ResultCode {
  /**
   * Success uses 200, and each failure constant below uses a negative code.
   */
  public static final ResultCode SUCCESS = new ResultCode(200, "操作成功");
  public static final ResultCode SOURCE_NOT_FOUND = new ResultCode(-10002, "源文件不存在");
  public static final ResultCode BGM_NOT_FOUND = new ResultCode(-10003, "BGM文件不存在");
  public static final ResultCode AUDIO_DECODE_FAILED = new ResultCode(-10004, "音频解码失败");
  public static final ResultCode BGM_PROCESS_FAILED = new ResultCode(-10005, "BGM处理失败");
  public static final ResultCode TARGET_CREATE_FAILED = new ResultCode(-10006, "创建目标文件失败");
  public static final ResultCode VIDEO_TRANSCODE_FAILED = new ResultCode(-10008, "视频转码失败");
  public static final ResultCode PERMISSION_CHECK_FAILED = new ResultCode(-10099, "权限检查失败");
  public int code;
  public String message;

  /**
   * Both times start at -1 and stay there until a caller assigns them; nothing in this class sets
   * them.
   */
  public long startTime = -1;

  public long endTime = -1;

  public ResultCode(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof ResultCode) {
      ResultCode objResultCode = (ResultCode) obj;
      // Message and times are ignored, so new ResultCode(200, "x") equals SUCCESS.
      return code == objResultCode.getCode();
    }
    return false;
  }
}
