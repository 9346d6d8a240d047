/*
 * Runs a hold-to-record video screen: the button's touch listener asks for camera and microphone
 * permission, starts the VideoRecorder into videoPath, and moves the integer state as the finger
 * is held, dragged upward or lifted. The recorder answers through recorderListener, whose
 * callbacks drive setRecordState, which starts and stops timer 103 and switches the hint text,
 * progress bar and control area. onTimerTick counts the bar down from maxDuration and stops
 * recording once it is passed. On finish the clip details go to the manager's listener and back to
 * the caller as a RESULT_OK intent. The preview starts only after the first window focus change
 * has sized the surface.
 */
package com.meituan.android.phoenix.imui.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.recorder.VideoRecorder;
import com.sankuai.xm.recorder.VideoRecorderCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

public class RecordVideoActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both permissions are requested together on each press in state 1, and recording starts only
     * when the request reports them all granted.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};
    public Button recordButton; //录制按钮
    public RelativeLayout recordLayout; //录制控制区域
    public TextView remindText; //提醒区域
    public ImageView returnButton; //返回按钮
    public ProgressBar progressBar; //进度条
    public ClipDrawable progressDrawable;
    public ClipDrawable cancelProgressDrawable;
    public SurfaceView recordSurface;
    public VideoRecorder recorder;
    /**
     * Set true on ACTION_UP or ACTION_CANCEL and false on ACTION_DOWN or ACTION_MOVE; the recorder
     * callbacks read it to tell whether the finger has already lifted.
     */
    public boolean pressed;
    /**
     * Starts at 0, where presses are ignored; onReady sets 1, a granted press sets 2, onStart sets
     * 3, one second of recording sets 4, an upward drag sets 6, completion sets 5 and some errors
     * set 7. Apart from the constructor, only setRecordState assigns it, which keeps the timer and
     * views in step with it.
     */
    public int state;
    public long recordStartTime; //录制开始时间
    public boolean hasLaidOut; // 窗口是否初始化完毕
    public String videoPath;
    public View.OnTouchListener touchListener;
    /**
     * Replaced in onCreate by the manager's value, or kept at 10000 if that value is 1000 or less.
     */
    public int maxDuration; //单位ms
    public VideoRecorderCallback recorderListener;

    public RecordVideoActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call is handed to accessDispatch and the normal
        // body is skipped; each method of the activity opens with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8190157)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8190157);
            return;
        }
        this.state = 0;
        this.hasLaidOut = false;
        this.videoPath = null;
        this.touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                // Raw action codes: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3
                // ACTION_CANCEL.
                int action = motionEvent.getAction();
                if (action == 0) {
                    RecordVideoActivity.this.pressed = false;
                    if (RecordVideoActivity.this.state == 1) {
                        // Recording starts only from state 1; a press in any other state just
                        // clears pressed. The permission result arrives asynchronously, so the
                        // finger may already be up when startRecord runs, which onStart handles
                        // through pressed.
                        new RxPermissions((Activity) view.getContext()).request(RecordVideoActivity.PERMISSIONS)
                                .subscribe(granted -> onPermissionResult(view, granted),
                                        throwable -> onPermissionError(throwable));
                    }
                } else if (action != 1) {
                    if (action == 2) {
                        RecordVideoActivity.this.pressed = false;
                        if (RecordVideoActivity.this.state == 4 || RecordVideoActivity.this.state == 3) {
                            // getY is relative to the button, so a negative value means the finger
                            // is above the button's top edge.
                            if (RecordVideoActivity.this.isCancelDistance(motionEvent.getY())) {
                                RecordVideoActivity.this.setRecordState(6);
                            }
                        } else if (RecordVideoActivity.this.state == 6 && !RecordVideoActivity.this.isCancelDistance(motionEvent.getY())) {
                            // Back out of the cancel zone, the state returns to 3 or 4 by elapsed
                            // time: 800 ms gives 3, 1500 ms gives 4.
                            int currentTimeMillis = (int) (System.currentTimeMillis() - RecordVideoActivity.this.recordStartTime);
                            if (RecordVideoActivity.this.state == 6 && currentTimeMillis <= 1000) {
                                RecordVideoActivity.this.setRecordState(3);
                            } else if (RecordVideoActivity.this.state == 6 && currentTimeMillis > 1000) {
                                RecordVideoActivity.this.setRecordState(4);
                            }
                        }
                    } else if (action == 3) {
                        RecordVideoActivity.this.pressed = true;
                        if (RecordVideoActivity.this.state == 4 || RecordVideoActivity.this.state == 3 || RecordVideoActivity.this.state == 6) {
                            RecordVideoActivity.this.recorder.cancelRecord();
                        }
                    }
                } else {
                    RecordVideoActivity.this.pressed = true;
                    // Lifting in state 4 keeps the clip through stopRecord; lifting in state 3
                    // (under one second) or in the cancel zone discards it.
                    if (RecordVideoActivity.this.state == 4) {
                        RecordVideoActivity.this.recorder.stopRecord();
                    } else if (RecordVideoActivity.this.state == 6 || RecordVideoActivity.this.state == 3) {
                        RecordVideoActivity.this.recorder.cancelRecord();
                    }
                }
                // The event is always consumed so the button keeps receiving the move and up
                // events of the same gesture.
                return true;
            }

            private void onPermissionResult(View view, Boolean bool) {
                if (bool.booleanValue()) {
                    // State 2 is set before startRecord so further presses are ignored until
                    // onStart or onCancel changes it.
                    RecordVideoActivity.this.setRecordState(2);
                    RecordVideoActivity.this.recorder.startRecord(RecordVideoActivity.this.videoPath);
                    return;
                }
                ToastUtils.showShortToast(view.getContext().getApplicationContext(), "没有拍摄权限");
            }

            public void onPermissionError(Throwable th) {
                th.printStackTrace();
            }
        };
        this.maxDuration = 10000;
        this.recorderListener = new VideoRecorderCallback() {

            @Override
            public void onError(int i, String str) {
                // Codes 2 and 3 leave the screen in state 7 without a retry, 5 returns to state 1
                // so a new press can retry, 6 ends the activity, and other codes are ignored.
                if (i == 2 || i == 3) {
                    RecordVideoActivity.this.setRecordState(7);
                    ToastUtils.showShortToast(RecordVideoActivity.this.getApplicationContext(), "初始化错误，请确认您是否关闭了权限");
                } else if (i == 5) {
                    ToastUtils.showShortToast(RecordVideoActivity.this.getApplicationContext(), "录制出错,请确认您是否关闭了录音权限");
                    RecordVideoActivity.this.setRecordState(1);
                } else if (i == 6) {
                    RecordVideoActivity.this.setRecordState(7);
                    ToastUtils.showShortToast(RecordVideoActivity.this.getApplicationContext(), "录制时间太短,请重新录制");
                    RecordVideoActivity.this.finish();
                }
            }

            @Override
            public void onReady() {
                RecordVideoActivity.this.setRecordState(1);
            }

            @Override
            public void onStart(String str, String str2) {
                // If the finger lifted while the recorder was starting, the recording that just
                // began is cancelled instead of shown.
                if (!RecordVideoActivity.this.pressed) {
                    RecordVideoActivity.this.setRecordState(3);
                } else {
                    RecordVideoActivity.this.recorder.cancelRecord();
                }
            }

            @Override
            public void onCancel(String str, String str2) {
                // Each cancel resets the screen to state 1; if the finger is still down the
                // recorder restarts at once into the same videoPath.
                RecordVideoActivity.this.setRecordState(1);
                if (!RecordVideoActivity.this.pressed) {
                    RecordVideoActivity.this.recorder.startRecord(RecordVideoActivity.this.videoPath);
                }
            }

            @Override
            public void onFinish(String str, String str2, int i, int i2, short s, short s2, int i3, int i4) {
                RecordVideoActivity.this.setRecordState(5);
                VideoRecordListener recordListener = VideoRecorderManager.getInstance().getRecordListener();
                if (recordListener != null) {
                    // The manager's listener, if set, receives all eight values, while the
                    // caller's result gets only the first six.
                    recordListener.onVideoRecorded(new VideoInfo(str, str2, i, i2, s, s2, i3, i4));
                }
                Intent intent = RecordVideoActivity.this.getIntent();
                Bundle bundle = new Bundle();
                // Clears bits 1 and 2, FLAG_GRANT_READ_URI_PERMISSION and
                // FLAG_GRANT_WRITE_URI_PERMISSION, from the launching intent before it is reused
                // as the result.
                intent.setFlags(intent.getFlags() & -2 & -3);
                bundle.putString("videoLocalPath", str);
                bundle.putString("videoCoverUrl", str2);
                bundle.putInt("videoDuration", i);
                bundle.putInt("videoDataLength", i2);
                bundle.putInt("width", s);
                bundle.putInt("height", s2);
                intent.putExtras(bundle);
                // -1 is RESULT_OK.
                RecordVideoActivity.this.setResult(-1, intent);
                RecordVideoActivity.this.finish();
            }
        };
    }

    @Override
    public void onTimerTick(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13068286)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13068286);
        } else if (i == 103) {
            // The bar counts down: with maxDuration 10000 and 1200 ms elapsed in state 3, progress
            // becomes 8800 and the state moves to 4. While still in state 3 this branch is taken
            // before the limit check.
            int currentTimeMillis = (int) (System.currentTimeMillis() - this.recordStartTime);
            if (currentTimeMillis >= 1000 && this.state == 3) {
                this.progressBar.setProgress(this.maxDuration - currentTimeMillis);
                setRecordState(4);
            } else if (currentTimeMillis > this.maxDuration) {
                this.progressBar.setProgress(this.maxDuration);
                stopTimer(103);
                this.recorder.stopRecord();
                setRecordState(5);
            } else {
                this.progressBar.setProgress(this.maxDuration - currentTimeMillis);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12776567)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12776567);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.videolib_activity_record_video);
        // An absent or empty videoPath extra falls back to a new path from VideoPathManager.
        this.videoPath = getIntent().getStringExtra("videoPath");
        if (TextUtils.isEmpty(this.videoPath)) {
            this.videoPath = VideoPathManager.getInstance().createPath();
        }
        // Gravity 17 is CENTER and orientation 1 is HORIZONTAL, so the bar shrinks toward its
        // middle as progress falls; the second drawable is swapped in for state 6.
        this.progressDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.videolib_main_color)), 17, 1);
        this.cancelProgressDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.videolib_record_remind_cancel_bg)), 17, 1);
        this.recordSurface = (SurfaceView) findViewById(R.id.videolib_surface_record);
        this.recordButton = (Button) findViewById(R.id.btn_video_record);
        this.recordLayout = (RelativeLayout) findViewById(R.id.rl_video_record);
        this.remindText = (TextView) findViewById(R.id.videolib_tv_record_remind);
        this.returnButton = (ImageView) findViewById(R.id.videolib_img_record_return);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar_record_video);
        this.recordButton.setOnTouchListener(this.touchListener);
        // 8 is GONE; the hint is shown again only in states 3, 4 and 6.
        this.remindText.setVisibility(8);
        this.maxDuration = VideoRecorderManager.getInstance().getMaxDuration();
        // A limit of 1000 ms or less is replaced by 10000: 800 becomes 10000, while 15000 is kept.
        if (this.maxDuration <= 1000) {
            this.maxDuration = 10000;
        }
        this.progressBar.setMax(this.maxDuration);
        this.progressBar.setProgress(0);
        this.progressBar.setProgressDrawable(this.progressDrawable);
        this.returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only an unfinished recording in state 3 or 4 is cancelled before the recorder is
                // released.
                if (RecordVideoActivity.this.state == 4 || RecordVideoActivity.this.state == 3) {
                    RecordVideoActivity.this.recorder.cancelRecord();
                }
                RecordVideoActivity.this.recorder.release();
                VideoRecordListener recordListener = VideoRecorderManager.getInstance().getRecordListener();
                if (recordListener != null) {
                    // The manager's listener is told the user left without a clip before the
                    // activity finishes.
                    recordListener.onCancel();
                }
                RecordVideoActivity.this.finish();
            }
        });
        this.recordSurface.setFocusable(true);
        this.recordSurface.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the preview asks the recorder to focus.
                RecordVideoActivity.this.recorder.focus();
            }
        });
        // The recorder is created after every view is bound; its preview starts later from
        // adjustPreviewSize.
        this.recorder = new VideoRecorder(this.recorderListener);
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8568251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8568251);
            return;
        }
        super.onPause();
        int i = this.state;
        // Leaving the foreground cancels an unfinished recording, releases the recorder and closes
        // the screen rather than resuming later.
        if (i == 4 || i == 3) {
            this.recorder.cancelRecord();
        }
        this.recorder.release();
        finish();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7373641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7373641);
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9084857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9084857);
            return;
        }
        super.onWindowFocusChanged(z);
        // Runs once, on the first focus change, when the views have been laid out so the getTop
        // and getBottom values read in adjustPreviewSize are real.
        if (!this.hasLaidOut) {
            this.hasLaidOut = true;
            adjustPreviewSize();
        }
    }

    // Moving the finger up by more than a tenth of the screen height cancels the recording
    public final boolean isCancelDistance(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11340250)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11340250)).booleanValue();
        }
        // Integer division, then negation: with a 1920 px screen the threshold is -192, so y =
        // -200 is in the cancel zone and y = -150 is not. Since y is relative to the button, the
        // distance counts from its top edge.
        return f < ((float) (-(VideoLayoutUtils.getScreenHeight(this) / 10)));
    }

    // Fits the preview to a 288x352 aspect ratio and gives the remaining height to the control area
    public final void adjustPreviewSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7053228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7053228);
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.recordSurface.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = this.recordLayout.getLayoutParams();
        int dpToPx = VideoLayoutUtils.dpToPx(this, 90.0f);
        float screenWidth = (float) VideoLayoutUtils.getScreenWidth(this);
        // Height left for the preview: screen height minus the 90 dp control strip, the content
        // view's top and the return button's bottom.
        float screenHeight = (((float) VideoLayoutUtils.getScreenHeight(this)) - ((float) dpToPx)) - ((float) (getWindow().findViewById(android.R.id.content).getTop() + this.returnButton.getBottom()));
        // Example: width 1080 and available height 1450 give f 3.75 and f2 about 4.12; 352*f =
        // 1320 fits the height, and 288*f2 about 1186 exceeds the width, so the preview becomes
        // 1080x1320 and at 3x density the control area gets 270 + 130 = 400 px.
        float f = screenWidth / 288.0f;
        float f2 = screenHeight / 352.0f;
        // On an exact ratio match the control area keeps its laid-out height.
        if (f == f2) {
            layoutParams.width = (int) screenWidth;
            layoutParams.height = (int) screenHeight;
        } else if (352.0f * f > screenHeight) {
            layoutParams.width = (int) (288.0f * f2);
            layoutParams.height = (int) screenHeight;
            layoutParams2.height = dpToPx;
        } else if (288.0f * f2 > screenWidth) {
            layoutParams.width = (int) screenWidth;
            layoutParams.height = (int) (352.0f * f);
            layoutParams2.height = (int) (dpToPx + (screenHeight - layoutParams.height));
        }
        this.recordSurface.setLayoutParams(layoutParams);
        this.recordLayout.setLayoutParams(layoutParams2);
        // 0 is VISIBLE; the preview starts only once the surface has its final size.
        this.recordSurface.setVisibility(0);
        this.recorder.startPreview(this.recordSurface.getHolder());
    }

    public void setRecordState(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3342614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3342614);
            return;
        }
        this.state = i;
        int i2 = this.state;
        // States 1 and 5 share the reset branch; states 0 and 2 only store the value.
        if (i2 != 1 && i2 != 5) {
            if (i2 == 3) {
                // Entering 3 starts timer 103 and stamps recordStartTime, which onTimerTick and
                // the move handler measure against.
                startTimer(103, 50, true);
                this.recordStartTime = System.currentTimeMillis();
                this.remindText.setVisibility(0);
                this.remindText.setText(R.string.videolib_record_do_not_release_finger);
                this.remindText.setBackgroundColor(getResources().getColor(R.color.videolib_record_remind_cancel_bg));
                this.progressBar.setVisibility(0);
                this.progressBar.setProgressDrawable(this.progressDrawable);
                this.recordLayout.setVisibility(0);
            } else if (i2 == 4) {
                this.remindText.setVisibility(0);
                this.remindText.setText(R.string.videolib_record_move_to_cancel);
                this.remindText.setBackgroundColor(getResources().getColor(R.color.videolib_main_color));
                this.progressBar.setVisibility(0);
                this.progressBar.setProgressDrawable(this.progressDrawable);
                this.recordLayout.setVisibility(0);
            } else if (i2 == 6) {
                this.remindText.setVisibility(0);
                this.progressBar.setVisibility(0);
                this.progressBar.setProgressDrawable(this.cancelProgressDrawable);
                this.remindText.setText(R.string.videolib_record_release_to_cancel);
                this.remindText.setBackgroundColor(getResources().getColor(R.color.videolib_record_remind_cancel_bg));
                // 4 is INVISIBLE, so the control area hides but keeps its space.
                this.recordLayout.setVisibility(4);
            } else if (i2 == 7) {
                this.progressBar.setVisibility(8);
                this.progressBar.setProgress(0);
                this.recordLayout.setVisibility(0);
                stopTimer(103);
                this.remindText.setVisibility(8);
            }
        } else {
            stopTimer(103);
            this.progressBar.setVisibility(8);
            this.progressBar.setProgress(0);
            this.recordLayout.setVisibility(0);
            this.remindText.setVisibility(8);
        }
    }
}
