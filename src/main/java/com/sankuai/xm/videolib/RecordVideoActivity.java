/*
 * A hold-to-record video screen. Pressing the record button starts a VideoRecorder, a timer
 * message drives a shrinking progress bar, sliding the finger up past a tenth of the screen height
 * arms cancellation, and lifting the finger stops or cancels the recording. Recorder callbacks and
 * touch events both go through setState, which stores an integer state and sets the prompt text,
 * progress bar and button area to match. The preview starts only on the first window focus, after
 * the surface is sized, and onReady then moves the state from 0 to idle, the only state in which a
 * touch-down starts recording. A finished video is passed to the listener held by RecordManager
 * and the activity closes; the return button and onPause cancel any active recording and release
 * the recorder.
 */
package com.sankuai.xm.videolib;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.videorecorder.RecorderCallback;
import com.sankuai.xm.videorecorder.VideoRecorder;

public class RecordVideoActivity extends BaseVideoActivity {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check returns true,
     * accessDispatch runs instead of the method body. Each anonymous inner class declares its own
     * field.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 录制过程的界面状态, 每个状态对应一种界面效果
     */
    private static final int STATE_IDLE = 0x01;
    /**
     * setState switches on the literal values 1 to 7, not on these names, so renumbering a state
     * means editing both places.
     */
    private static final int STATE_WILL_START = 0x02;
    private static final int STATE_STARTED = 0x03;
    private static final int STATE_RECORDING = 0x04;
    private static final int STATE_FINISHED = 0x05;
    private static final int STATE_WILL_CANCEL = 0x06;
    private static final int STATE_ERROR = 0x07;

    /**
     * Message id passed to the base class's scheduleTimer and cancelTimer and matched in
     * handleTimerMessage.
     */
    private static final int MESSAGE_UPDATE_PROGRESS = 0x67;

    /**
     * Set each time the state enters STATE_STARTED. Both the timer and the slide-back logic
     * measure elapsed time from it.
     */
    private long recordStartTime;

    private ProgressBar progressBar;
    private Button recordButton;
    private TextView remindText;
    private SurfaceView surfaceView;
    private RelativeLayout recordLayout;
    private ImageView returnView;

    /**
     * Swapped in as the progress bar's drawable: the main color normally and the cancel color
     * while in STATE_WILL_CANCEL.
     */
    private ClipDrawable mainProgressDrawable;
    private ClipDrawable cancelProgressDrawable;

    // 预览就绪前为0
    private int state = 0;
    private VideoRecorder recorder;

    /**
     * Makes the surface sizing and startPreview run only on the first focus change, since the
     * window can gain focus many times.
     */
    private boolean focusHandled = false;
    /**
     * Set to false on down and move and to true on up and cancel. The recorder callbacks read it
     * to tell whether the finger was already lifted when an asynchronous start or stop arrived.
     */
    private boolean isPressed;

    /**
     * Read from the "videoPath" intent extra and passed unchanged to every startRecording call. It
     * stays null if the extra is absent.
     */
    private String videoPath = null;
    /**
     * Replaced in onCreate by the RecordManager value unless that value is 1000 or less.
     */
    private int maxRecordTime = 10*1000;//毫秒

    private RecorderCallback recorderListener = new RecorderCallback() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onReady() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16351, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16351, new Class[0], Void.TYPE);
            } else {
                // Fires once the preview is running. It lifts the state from 0 to STATE_IDLE,
                // which enables touch-down recording.
                setState(STATE_IDLE);
            }
        }

        @Override
        public final void onRecordStart(String filePath, String thumbPath) {
            if (PatchProxy.isSupport(new Object[]{filePath, thumbPath}, this, patchRedirect, false, 16352, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{filePath, thumbPath}, this, patchRedirect, false, 16352, new Class[]{String.class, String.class}, Void.TYPE);
            } else if (!RecordVideoActivity.this.isPressed) {
                RecordVideoActivity.this.setState(STATE_STARTED);
            } else {
                RecordVideoActivity.this.recorder.cancelRecording();
            }
        }

        @Override
        public final void onRecordStop(String filePath, String thumbPath) {
            if (PatchProxy.isSupport(new Object[]{filePath, thumbPath}, this, patchRedirect, false, 16353, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{filePath, thumbPath}, this, patchRedirect, false, 16353, new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            // Returns to idle, which cancels the timer and hides the bar. If the finger is still
            // down, recording restarts at the same videoPath.
            RecordVideoActivity.this.setState(STATE_IDLE);
            if (!RecordVideoActivity.this.isPressed) {
                RecordVideoActivity.this.recorder.startRecording(videoPath);
            }
        }

        @Override
        public final void onRecordFinished(String filePath, String thumbPath, int duration, int fileSize, short width, short height, int bitrate, int frameRate) {
            if (PatchProxy.isSupport(new Object[]{filePath, thumbPath, new Integer(duration), new Integer(fileSize), new Short(width), new Short(height), new Integer(450000), new Integer(30)}, this, patchRedirect, false, 16354, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Short.TYPE, Short.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{filePath, thumbPath, new Integer(duration), new Integer(fileSize), new Short(width), new Short(height), new Integer(450000), new Integer(30)}, this, patchRedirect, false, 16354, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Short.TYPE, Short.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            // If no listener is registered, the result is simply not reported, but the activity
            // still finishes.
            RecordVideoActivity.this.setState(STATE_FINISHED);
            VideoRecordListener videoRecordListener = RecordManager.getInstance().videoRecordListener;
            if (videoRecordListener != null) {
                VideoInfo videoInfo = new VideoInfo(filePath, thumbPath, duration, fileSize, width, height, 450000, 30);
                videoRecordListener.onVideoRecorded(videoInfo);
            }
            RecordVideoActivity.this.finish();
        }

        @Override
        public final void onError(int errCode, String errMsg) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errCode), errMsg}, this, patchRedirect, false, 16355, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errCode), errMsg}, this, patchRedirect, false, 16355, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                return;
            }
            // Codes 2 and 3 move to STATE_ERROR, whose UI looks idle, but touch-down only acts in
            // STATE_IDLE, so recording cannot restart. Code 5 returns to STATE_IDLE so the user
            // can try again. Any other code is ignored.
            switch (errCode) {
                case 2:
                case 3:
                    RecordVideoActivity.this.setState(STATE_ERROR);
                    Toast.makeText(RecordVideoActivity.this, "初始化错误，请确认您是否关闭了权限", Toast.LENGTH_SHORT).show();
                    return;
                case 5:
                    Toast.makeText(RecordVideoActivity.this, "录制出错,请确认您是否关闭了录音权限", Toast.LENGTH_SHORT).show();
                    RecordVideoActivity.this.setState(STATE_IDLE);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * 手指是否上滑到取消区域
     */
    private boolean isMoveToCancelArea(float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(y)}, this, patchRedirect, false, 16361, new Class[]{Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(y)}, this, patchRedirect, false, 16361, new Class[]{Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // y comes from the record button's touch listener, so it is relative to that view, and
        // negative values lie above it. Example: a screen height of 1920 gives a threshold of
        // -192, so y = -200 counts as the cancel area and y = -150 does not.
        return y < (-(ScreenUtils.getScreenHeight(this) / 10));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 16357, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 16357, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolib_activity_record_video);

        // May be null when the caller sets no such extra.
        videoPath = getIntent().getStringExtra("videoPath");

        ColorDrawable mainProgressColor = new ColorDrawable(getResources().getColor(R.color.videolib_main_color));
        // ProgressBar sets the drawable's level from progress/max. With CENTER gravity, the
        // colored strip shrinks evenly toward the middle as progress falls.
        mainProgressDrawable = new ClipDrawable(mainProgressColor, Gravity.CENTER, ClipDrawable.HORIZONTAL);

        ColorDrawable cancelProgressColor = new ColorDrawable(getResources().getColor(R.color.videolib_record_remind_cancel_bg));
        cancelProgressDrawable = new ClipDrawable(cancelProgressColor, Gravity.CENTER, ClipDrawable.HORIZONTAL);

        surfaceView = (SurfaceView) findViewById(R.id.videolib_surface_record);
        recordButton = (Button) findViewById(R.id.btn_video_record);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_video_record);
        remindText = (TextView) findViewById(R.id.videolib_tv_record_remind);
        returnView = (ImageView) findViewById(R.id.videolib_img_record_return);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_record_video);
        recordButton.setOnTouchListener(touchListener);
        remindText.setVisibility(View.GONE);

        // A value of 1000 or less, including 0, falls back to 10000 ms. The one-second minimum in
        // the timer logic needs a longer limit than that.
        maxRecordTime = RecordManager.getInstance().maxRecordTime;
        if (maxRecordTime <= 1000) {
            maxRecordTime = 10*1000;
        }

        // Max is in milliseconds, so progress values are milliseconds of remaining time.
        progressBar.setMax(maxRecordTime);
        progressBar.setProgress(0);
        progressBar.setProgressDrawable(mainProgressDrawable);

        returnView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 16349, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 16349, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Cancels only when a recording is underway. The recorder is always released
                // before the activity finishes.
                if (RecordVideoActivity.this.state == RecordVideoActivity.STATE_RECORDING || RecordVideoActivity.this.state == RecordVideoActivity.STATE_STARTED) {
                    RecordVideoActivity.this.recorder.cancelRecording();
                }
                RecordVideoActivity.this.recorder.release();
                RecordManager.getInstance();
                RecordVideoActivity.this.finish();
            }
        });
        //当点击屏幕时触发聚焦事件
        surfaceView.setFocusable(true);
        // A tap on the preview asks the recorder to refocus the camera.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 16350, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 16350, new Class[]{View.class}, Void.TYPE);
                } else {
                    recorder.forceAutoFocus();
                }
            }
        });

        // Created last. The recorderListener field is already initialized because field
        // initializers run before onCreate.
        recorder = new VideoRecorder(recorderListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 16358, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 16358, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // By the first focus change the views have been laid out, so getTop and getBottom return
        // real positions for the sizing below.
        super.onWindowFocusChanged(hasFocus);
        if (!focusHandled) {
            focusHandled = true;
            // A separate PatchProxy check, with its own id, guards only the sizing and preview
            // block.
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16359, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16359, new Class[0], Void.TYPE);
            } else {
                ViewGroup.LayoutParams surfacePara = surfaceView.getLayoutParams();
                ViewGroup.LayoutParams btnPara = recordLayout.getLayoutParams();

                // The preview area is the space between the return icon's bottom edge and a 90dp
                // strip kept for the record button.
                int top = getWindow().findViewById(android.R.id.content).getTop();
                top += returnView.getBottom();
                float bottom = ScreenUtils.dip2px(this, 90.0f);

                float screenWidth = ScreenUtils.getScreenWidth(this);
                float previewHeight = ScreenUtils.getScreenHeight(this) - bottom - top;

                // Fits the surface to a 288:352 width-to-height ratio. Example: width 1080 and
                // previewHeight 1200 give 1080/288*352 = 1320 > 1200, so width becomes 981, height
                // 1200, and the button strip stays at 90dp. With previewHeight 1600, the third
                // branch gives height 1320, and the extra 280 is added to the button strip. If the
                // ratios compare exactly equal, btnPara is left as laid out.
                if ((screenWidth / 288.0f) == (previewHeight / 352.0f)) {
                    surfacePara.width = (int) screenWidth;
                    surfacePara.height = (int) previewHeight;
                } else if (screenWidth / 288.0f * 352.0f > previewHeight) {
                    // 以高度为准,按比例缩小宽度
                    surfacePara.width = (int) (previewHeight / 352.0f * 288.0f);
                    surfacePara.height = (int) previewHeight;
                    btnPara.height = (int) bottom;
                } else if (previewHeight / 352.0f * 288.0f > screenWidth) {
                    // 以宽度为准,多出的高度留给底部布局
                    surfacePara.width = (int) screenWidth;
                    surfacePara.height = (int) (screenWidth / 288.0f * 352.0f);
                    btnPara.height = (int) (bottom + (previewHeight - surfacePara.height));
                }
                surfaceView.setLayoutParams(surfacePara);
                recordLayout.setLayoutParams(btnPara);

                //设置预览界面
                surfaceView.setVisibility(View.VISIBLE);
                // Started only after the layout params are applied. The recorder's onReady then
                // sets STATE_IDLE.
                recorder.startPreview(surfaceView.getHolder());
            }
        }
    }

    /**
     * STATE_WILL_START falls to the default branch: the state is stored but the UI is left as it
     * was until onRecordStart.
     */
    public final void setState(int newState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(newState)}, this, patchRedirect, false, 16360, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(newState)}, this, patchRedirect, false, 16360, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        state = newState;
        switch (state) {
            case 1:
            case 5:
                // Idle and finished both stop the progress timer and reset the bar to 0, so the
                // next recording starts from an empty bar.
                cancelTimer(MESSAGE_UPDATE_PROGRESS);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                recordLayout.setVisibility(View.VISIBLE);
                remindText.setVisibility(View.GONE);
                return;
            case 3:
                // Entering STARTED schedules the progress message and resets recordStartTime.
                // Reaching this state again from the cancel area resets that clock too.
                scheduleTimer(MESSAGE_UPDATE_PROGRESS, 50, true);
                recordStartTime = System.currentTimeMillis();

                remindText.setVisibility(View.VISIBLE);
                remindText.setText(R.string.videolib_record_do_not_release_finger);
                remindText.setBackgroundColor(getResources().getColor(R.color.videolib_record_remind_cancel_bg));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(mainProgressDrawable);
                recordLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                remindText.setVisibility(View.VISIBLE);
                remindText.setText(R.string.videolib_record_move_to_cancel);
                remindText.setBackgroundColor(getResources().getColor(R.color.videolib_main_color));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(mainProgressDrawable);
                recordLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                remindText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(cancelProgressDrawable);

                remindText.setText(R.string.videolib_record_release_to_cancel);
                remindText.setBackgroundColor(getResources().getColor(R.color.videolib_record_remind_cancel_bg));
                // INVISIBLE rather than GONE keeps the button area's space, so the layout does not
                // shift while cancel is armed.
                recordLayout.setVisibility(View.INVISIBLE);
                return;
            case 7:
                // Same UI as idle, but the state stays 7, so touch-down does not start a new
                // recording.
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                recordLayout.setVisibility(View.VISIBLE);
                cancelTimer(MESSAGE_UPDATE_PROGRESS);
                remindText.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * 定时器触发处理逻辑
     */
    @Override
    public final void handleTimerMessage(int message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(message)}, this, patchRedirect, false, 16362, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(message)}, this, patchRedirect, false, 16362, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Remaining time is maxRecordTime minus elapsed time. Example with a limit of 10000: at
        // 1020 ms in STARTED, progress becomes 8980 and the state moves to RECORDING, which
        // happens only once. At 5000 ms progress is 5000, including while in WILL_CANCEL. Past
        // 10000 ms the bar is filled, the timer stops and the recording stops.
        switch (message) {
            case MESSAGE_UPDATE_PROGRESS:
                int nowTime = (int) (System.currentTimeMillis() - recordStartTime);
                if (nowTime >= 1000 && state == STATE_STARTED) {
                    int progress = maxRecordTime - nowTime;
                    progressBar.setProgress(progress);
                    setState(STATE_RECORDING);
                } else if (nowTime <= maxRecordTime) {
                    int progress = maxRecordTime - nowTime;
                    progressBar.setProgress(progress);
                } else {//超时
                    progressBar.setProgress(maxRecordTime);
                    cancelTimer(MESSAGE_UPDATE_PROGRESS);
                    // The state is set to FINISHED here. The recorder's onRecordFinished sets it
                    // again and closes the activity.
                    recorder.stopRecording();
                    setState(STATE_FINISHED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 响应视频录制过程中的事件
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, 16356, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, 16356, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // Always true, so the button keeps receiving the move, up and cancel events of the
            // gesture that began with the down event.
            boolean result = true;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isPressed = false;
                    if (state == STATE_IDLE) {
                        // WILL_START is set before the asynchronous start, so a second down event
                        // during start-up does nothing. onRecordStart moves the state on to
                        // STARTED.
                        setState(STATE_WILL_START);
                        recorder.startRecording(videoPath);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    isPressed = false;
                    // Cancellation can only be armed from STARTED or RECORDING.
                    if ((state == STATE_RECORDING || state == STATE_STARTED) && isMoveToCancelArea(motionEvent.getY())) {
                        setState(STATE_WILL_CANCEL);
                    } else if (state == STATE_WILL_CANCEL && !isMoveToCancelArea(motionEvent.getY())) {
                        // Sliding back out of the cancel area returns to STARTED when 1000 ms or
                        // less has passed since recordStartTime, for example 800 ms, and to
                        // RECORDING otherwise, for example 1500 ms.
                        int timePast = (int) (System.currentTimeMillis() - recordStartTime);
                        if (state == STATE_WILL_CANCEL && timePast <= 1000) {
                            setState(STATE_STARTED);
                        } else if (state == STATE_WILL_CANCEL && timePast > 1000) {
                            setState(STATE_RECORDING);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isPressed = true;
                    // Only a recording past the one-second mark is stopped and kept. A shorter
                    // one, or one with cancel armed, is cancelled. In WILL_START nothing happens
                    // here, and onRecordStart cancels later because isPressed is now true.
                    if (state == STATE_RECORDING) {
                        recorder.stopRecording();
                    } else if (state == STATE_WILL_CANCEL || state == STATE_STARTED) {//录制时间太短或要取消
                        recorder.cancelRecording();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isPressed = true;
                    // A system-cancelled gesture discards the recording in any active state.
                    if (state == STATE_RECORDING || state == STATE_STARTED || state == STATE_WILL_CANCEL) {
                        recorder.cancelRecording();
                    }
                    break;
                default:
                    break;
            }
            return result;
        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16363, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16363, new Class[0], Void.TYPE);
        } else {
            // Adds no cleanup of its own; the recorder is released in onPause.
            super.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16364, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16364, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Leaving the screen ends the session: a running recording is cancelled, the recorder is
        // released and the activity finishes, so it never resumes mid-recording.
        if (state == STATE_RECORDING || state == STATE_STARTED) {
            recorder.cancelRecording();
        }
        recorder.release();
        finish();
    }
}
