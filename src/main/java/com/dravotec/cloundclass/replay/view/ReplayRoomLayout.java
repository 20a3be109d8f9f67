/*
 * Runs the screen for a recorded-class replay room. It inflates a document area, a floating video
 * window, a title bar and a bottom control bar, and it reacts to playback callbacks from the
 * replay handler that it registers with when built. Playback position comes from a one-second
 * Timer task that posts rounded millisecond values to the seek bar, whose max is set from the
 * duration callback. Seeks from the bar or from a horizontal swipe go through seekTo to the
 * handler's player. Vertical swipes change volume or brightness and show an overlay dialog, errors
 * trigger up to three automatic retries, and release or destroy stops the timer, handlers and
 * video.
 */
package com.dravotec.cloundclass.replay.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.livemodule.replay.doc.ReplayDocComponent;
import com.bokecc.livemodule.replay.video.ReplayVideoView;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.storage.PrefStore;
import com.dravotec.huixue.library.util.DateFormatter;
import com.dravotec.huixue.library.util.DimenUtils;
import com.dravotec.huixue.library.util.NetworkUtils;
import com.dravotec.huixue.library.util.ScreenUtils;
import com.dravotec.huixue.library.util.ToastUtils;
import lib.app.main.ui.adapter.SpeedAdapter;
import lib.app.main.ui.popup.FloatingWindow;
import lib.replay.module.core.ReplayHandler;
import lib.replay.module.core.ReplayRoomListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the room listener of ReplayHandler.instance during construction; if no
 * instance exists at that moment, no playback callbacks reach this view.
 */
public class ReplayRoomLayout extends RelativeLayout implements ReplayRoomListener {

    /**
     * When false, taps do not toggle the control bars; onPlayComplete clears it and onPrepared
     * sets it again.
     */
    public boolean interactive = true;
    public Context context;

    public TextView titleView, currentTimeTipView, durationTipView;
    public RelativeLayout titleLayout;

    public FrameLayout largeLayout;

    public View errorView;
    public View loadingView;//加载中

    public ReplayDocComponent docView;
    /**
     * Pop-up window that starts out holding videoView; its switch listener swaps which of
     * videoView and docView sits in largeLayout.
     */
    public FloatingWindow floatingWindow;
    public ReplayVideoView videoView;

    public ImageView videoToggle, backButton, tipImage, closeView;
    public LinearLayout bottomLayout;

    public TextView speedView, nowTimeView, allTimeView, speedChoiceView;
    public ImageView playStateView;
    public SeekBar progressBar;

    /**
     * startPositionTimer replaces the timer and task together and cancelTimer nulls both, so a
     * null timer means no position updates are running.
     */
    public TimerTask positionTask;

    public Timer timer = new Timer();
    // 默认播放速度为1.0
    public int currentSpeedIndex = 0;

    /**
     * Receives onBack from both the back button and the close button; while it is null, those
     * buttons do nothing.
     */
    public ReplayRoomStatusListener replayRoomStatusListener;

    public Dialog speedDialog;//点击倍速弹框dialog
    public View speedGuideView; //倍速选择 提示
    public SpeedAdapter speedAdapter;//倍速切换的adapter
    public List<String> speedNames;//倍速的选项，如1.0，1.25，1.5，2.0

    public AudioManager audioManager;//音量设置
    /**
     * Stream volume read when a vertical drag is classified as volume; each move sets the volume
     * relative to this snapshot, not relative to the previous move.
     */
    public int savedVolume;

    public ProgressBar volumeBar;
    public ProgressBar brightnessBar;
    public Dialog volumeDialog;
    public Dialog brightnessDialog;
    public Drawable volumeDrawable;
    public Drawable brightnessDrawable;
    public ProgressBar progressDialogBar;
    public Drawable progressDrawable;
    public Dialog progressDialog;
    public int screenWidth;
    public int screenHeight;
    /**
     * Pixels a finger must travel on one axis before a drag is classified as progress, volume or
     * brightness.
     */
    public int minSwipeDistance = 80;
    /**
     * Set in initSizes to 50dp in pixels; drags that start within this distance of the right
     * screen edge (horizontal) or the bottom edge (vertical) are not classified.
     */
    public int touchSlop;
    public float downX, downY;
    public boolean volumeSwiping = false;
    public boolean brightnessSwiping = false;
    public boolean progressSwiping = false;
    /**
     * True from ACTION_DOWN until the first vertical classification, so the brightness decision is
     * made only once per gesture.
     */
    public boolean gestureStarted = false;
    public float originalBrightness = -1.0F;
    /**
     * Millisecond target computed during a horizontal drag; it is clamped to 0..totalDuration and
     * applied only when the finger lifts.
     */
    public int seekTarget;
    /**
     * Bar progress at the moment the drag was classified; drag offsets are added to this base.
     */
    public int seekBase;
    /**
     * Divisor on drag distance, set by onDuration to the duration divided by 20 minutes, so one
     * screen width always spans 20 minutes; a 40-minute replay gives a ratio of 2.
     */
    public float seekRatio = 1.0f;
    /**
     * Mirrors the bar's progress on every change, whether from the timer or the user.
     */
    public int seekProgress;
    /**
     * True while videoView sits in the floating window; every swap flips it.
     */
    public boolean docInLarge = true;
    /**
     * Duration in ms, rounded to whole seconds by onDuration; it stays zero until then, and at
     * zero the progress overlay's bar is left untouched.
     */
    public int totalDuration;
    public int trackingStartProgress;
    /**
     * -11 acts as 'not set': the progress overlay applies a text color only when the value differs
     * from it.
     */
    public int currentTimeColor = -11;
    public int durationColor = -11;


    /**
     * Message 100 hides the speed change tip; it is queued two seconds after each speed pick.
     */
    public Handler speedTipHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (100 == msg.what) {
                speedChoiceView.setVisibility(GONE);
            }
        }
    };

    /**
     * Counts automatic retries since the last successful play; onPlayError retries while it is
     * below 3 and onPlaySuccess resets it.
     */
    public int retryCount = 0;

    //视频重试
    public void retry(boolean force) {
        //网络可以的时候
        if (NetworkUtils.isNetworkAvailable(context)) {
            //重新加载start
            if (videoView != null) {
                // With a network available, the video view is restarted and the error panel hidden
                // before the SDK is asked to retry.
                videoView.start();
            }

            hideErrorView();
            // The floating window is shown again only while videoToggle is activated, which keeps
            // the user's last show or hide choice.
            if (videoToggle.isActivated()) {
                floatingWindow.popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, floatingWindow.locationX, floatingWindow.locationY);
            }
            //重新播放
            togglePlayState();
            if (ReplayHandler.instance != null) {
                // The resume point is the seek bar's progress in milliseconds, so playback
                // continues from the last value the timer or the user set; onPlayComplete resets
                // it to 0 first.
                long time = progressBar.getProgress();
                if (DWLiveReplay.getInstance() != null) {
                    // force comes from the caller: the replay button after completion passes true,
                    // while the automatic and network-error retries pass false.
                    DWLiveReplay.getInstance().retryReplay(time, force);
                }

            }
            //网络不可以的时候
        } else {
            // With no network, no SDK call is made; the error panel is shown again and its button
            // calls back into retry, so the user can keep trying until a connection returns.
            showError(getContext().getString(R.string.net_work_error_and_retry),
                    getContext().getString(R.string.click_to_retry), v -> {
                        retry(false);
                    });
            ToastUtils.showTip(context, context.getString(R.string.net_error),
                    largeLayout);
        }
    }

    public ReplayRoomLayout(Context context) {
        // Both constructors use the same order: views are looked up before the layout registers
        // for the callbacks that update them, and sizes are read last.
        super(context);
        this.context = context;

        initViews();
        bindReplayListener();

        initSizes();

    }

    public ReplayRoomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
        bindReplayListener();
        initSizes();
    }

    /**
     * Both fields are null-checked and then nulled, so calling this again does nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (positionTask != null) {
            positionTask.cancel();
            positionTask = null;
        }
    }

    /**
     * Called on ACTION_UP or ACTION_CANCEL. All three overlay dialogs are dismissed and dropped,
     * and only a drag classified as progress leads to a seek, clamped to 0..totalDuration; volume
     * and brightness were already applied during the moves.
     */
    public void onGestureEnd() {
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (progressSwiping) {
            if (seekTarget > totalDuration) {
                seekTarget = totalDuration;
            }
            if (seekTarget < 0) {
                seekTarget = 0;
            } else if (seekTarget > totalDuration) {
                seekTarget = totalDuration;
            }
            seekTo(seekTarget);
        }
    }


    @Override
    public void onPlayStart() {
        // startPositionTimer cancels any running timer first, so repeated start callbacks leave a
        // single timer.
        startPositionTimer();
    }


    public void adjustBrightness(float deltaRatio) {
        // Needs context to be an Activity, otherwise the cast throws. A zero or negative
        // brightness (negative means the system default) is taken as 0.5. The delta is then added
        // and the result clamped to 0.01..1.0: 0.5 with +0.2 gives 0.7, and 0.9 with +0.3 gives
        // 1.0.
        originalBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        if (originalBrightness <= 0.00f) {
            originalBrightness = 0.50f;
        } else if (originalBrightness < 0.01f) {
            originalBrightness = 0.01f;
        }
        WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
        lpa.screenBrightness = originalBrightness + deltaRatio;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        showBrightnessDialog(lpa.screenBrightness);
        ((Activity) context).getWindow().setAttributes(lpa);
    }

    public void onGestureStart(float x, float y) {
        // Clears the previous gesture's classification so that onGestureDecide classifies the next
        // moves afresh.
        downX = x;
        downY = y;
        volumeSwiping = false;
        progressSwiping = false;
        brightnessSwiping = false;
        gestureStarted = true;
    }

    public void onGestureMove(float deltaX, float deltaY, float y) {
        if (progressSwiping) {
            // Target = seekBase + (deltaX / screenWidth) * totalDuration / seekRatio, which is
            // seekBase plus 20 minutes per screen width; a quarter-width swipe from 10:00 gives
            // 15:00. Only the upper bound is clamped here; negative targets are clamped on lift.
            float base = (float) seekBase;
            float distanceRatio = deltaX / (float) screenWidth;
            seekTarget = (int) (base + distanceRatio * (float) totalDuration / seekRatio);
            if (seekTarget > totalDuration) {
                seekTarget = totalDuration;
            }
            String dragged = DateFormatter.formatTime(seekTarget);
            String total = DateFormatter.formatTime(totalDuration);
            showProgressDialog(deltaX, dragged, seekTarget, total, totalDuration);
        } else if (volumeSwiping) {
            // Screen y grows downward, so the sign is flipped to make an upward swipe positive.
            // The volume step is max * 3 * deltaY / screenHeight, so a third of the height covers
            // the full range; with max 15, height 1800 and 300 px up, the step is +7.
            deltaY = -deltaY;
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //最大音量
            int deltaVolume = (int) ((float) maxVolume * deltaY * 3f / (float) screenHeight);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume + deltaVolume, 0);
            // The overlay percent uses the same formula without rounding and without clamping;
            // savedVolume 5 of 15 with the same 300 px move gives 33.3 + 50 = 83.
            double volumePercent = (double) savedVolume * 100.0 / (double) maxVolume + deltaY * 3f * 100 / (float) screenHeight;
            showVolumeDialog((int) (volumePercent));
        } else if (!progressSwiping && this.brightnessSwiping) {
            // An upward move adds brightness, and a full-height swipe adds 1.0. Moving downY to y
            // makes the next deltaY only the step since this move, so the steps add up in the
            // window attribute.
            adjustBrightness(-deltaY / (float) screenHeight);
            downY = y;
        }
    }


    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // The overlay is built once and reused until onGestureEnd dismisses and drops it. Its
        // window is not focusable and not touchable, so touches keep reaching this layout, and it
        // is laid exactly over this view using the view's screen location and size.
        if (progressDialog == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.layout_video_progress_dialog, null);
            if (localView.findViewById(R.id.duration_progressbar) instanceof ProgressBar) {
                this.progressDialogBar = localView.findViewById(R.id.duration_progressbar);
                if (progressDrawable != null) {
                    progressDialogBar.setProgressDrawable(progressDrawable);
                }
            }
            if (localView.findViewById(R.id.tv_current) instanceof TextView) {
                this.currentTimeTipView = localView.findViewById(R.id.tv_current);
            }
            if (localView.findViewById(R.id.tv_duration) instanceof TextView) {
                this.durationTipView = localView.findViewById(R.id.tv_duration);
            }
            if ((localView.findViewById(R.id.duration_image_tip) instanceof ImageView)) {
                this.tipImage = localView.findViewById(R.id.duration_image_tip);
            }
            progressDialog = new Dialog(context, R.style.video_style_dialog_progress);
            progressDialog.setContentView(localView);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.getWindow().setLayout(getWidth(), getHeight());

            if (durationColor != -11) {
                if (durationTipView != null) {
                    durationTipView.setTextColor(durationColor);
                }
            }

            if (currentTimeColor != -11) {
                if (currentTimeTipView != null) {
                    currentTimeTipView.setTextColor(currentTimeColor);
                }
            }
            WindowManager.LayoutParams localLayoutParams = progressDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();
            int[] tempLocation = new int[2];
            getLocationOnScreen(tempLocation);
            localLayoutParams.x = tempLocation[0];
            localLayoutParams.y = tempLocation[1];
            progressDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (currentTimeTipView != null) {
            currentTimeTipView.setText(seekTime);
        }
        if (durationTipView != null) {
            durationTipView.setText(" / " + totalTime);
        }
        if ((totalTimeDuration > 0) && (progressDialogBar != null)) {
            // The bar shows a percentage: 15:00 of 40:00 gives 900000*100/2400000 = 37. With a
            // zero duration it is left as it is, which avoids dividing by zero.
            progressDialogBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        // A positive deltaX picks the forward icon, otherwise the backward icon; the null returns
        // skip only this final step.
        if (deltaX > 0F) {
            if (tipImage == null)
                return;
            tipImage.setBackgroundResource(R.drawable.live_icon_kj);
        } else {
            if (tipImage == null)
                return;
            tipImage.setBackgroundResource(R.drawable.live_icon_ht);
        }

    }



    @Override
    public void onBufferUpdate(final int percent) {
        // Posting runs the update on the UI thread. The buffer percent is scaled to the bar's
        // millisecond max, so 25% of 2400000 gives 600000.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setSecondaryProgress((int) ((double) (progressBar.getMax()) * ((double) percent) / 100.0D));
            }
        });
    }

    @Override
    public void onDuration(final long duration) {
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                int roundedDuration;
                // Rounds to whole seconds, the same way setCurrentTime does: 2400499 ms becomes
                // 2400000 and 2400500 becomes 2401000. setSeekRatio then makes one screen-width
                // swipe span 20 minutes.
                roundedDuration = (int) Math.round(duration / 1000f) * 1000;
                allTimeView.setText(DateFormatter.formatTime(roundedDuration));
                totalDuration = roundedDuration;
                progressBar.setMax(roundedDuration);
                setSeekRatio(roundedDuration / (20 * 60 * 1000f));
            }
        });
    }

    public void showError(String desc, String btnText, int backgroundRes, View.OnClickListener listener) {
        // The button first hides the panel and then runs the caller's listener, which is called
        // without a null check and so must be non-null.
        errorView.setVisibility(VISIBLE);
        errorView.setBackgroundResource(backgroundRes);
        TextView descTV = errorView.findViewById(R.id.error_desc);
        TextView btnTextTV = errorView.findViewById(R.id.error_btn);
        descTV.setText(desc);
        btnTextTV.setText(btnText);
        btnTextTV.setOnClickListener(v -> {
            errorView.setVisibility(INVISIBLE);
            listener.onClick(v);
        });
    }

    public void showError(String desc, String btnText, View.OnClickListener listener) {
        // The background defaults to color resource c12, the same color given to videoView.
        showError(desc, btnText, R.color.c12, listener);
    }


    public void setCloseVisible(boolean visible) {
        // INVISIBLE keeps the button's space in the layout.
        closeView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onPlaySuccess() {
        // Resetting the counter gives a later failure three fresh automatic retries.
        retryCount = 0;
    }


    public void showVolumeDialog(int volumePercent) {
        // Follows the same pattern as the progress overlay: built once, not touchable, laid over
        // this view, and dropped by dismissVolumeDialog. ProgressBar clamps the unclamped percent
        // to its own range.
        if (volumeDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_video_volume_dialog, null);
            if ((view.findViewById(R.id.volume_progressbar) instanceof ProgressBar)) {
                volumeBar = view.findViewById(R.id.volume_progressbar);
                if (volumeDrawable != null)
                    if (volumeBar != null) {
                        volumeBar.setProgressDrawable(volumeDrawable);
                    }
            }
            volumeDialog = new Dialog(context, R.style.video_style_dialog_progress);
            volumeDialog.setContentView(view);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();
            int[] tempLocation = new int[2];
            getLocationOnScreen(tempLocation);
            localLayoutParams.x = tempLocation[0];
            localLayoutParams.y = tempLocation[1];
            volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeBar != null) {
            volumeBar.setProgress(volumePercent);
        }
    }


    public void dismissProgressDialog() {
        // Dropping the reference means the next gesture inflates a new dialog, which also picks up
        // this view's size and position at that time.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }


    public void hideErrorView() {
        errorView.setVisibility(GONE);
    }

    public void hidePopup() {
        floatingWindow.dismiss();
    }

    public void hideControls() {
        // The title bar slides up by its own height and the bottom bar slides down by its own
        // height over 500 ms, and both become GONE only at the end. During the slide, isShown() is
        // still true, so a tap then counts the bars as shown.
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", (float) bottomLayout.getHeight());
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(titleLayout, "translationY", (float) (-1 * titleLayout.getHeight()));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(titleAnimator).with(bottomAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
        // The listener is attached after start() but still gets onAnimationEnd, because the set
        // runs on later frames.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bottomLayout.setVisibility(GONE);
                titleLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    public void showSpeedGuide() {
        // The guide appears only on the first call ever, for two seconds, because the preference
        // flag is written false right after it is shown.
        if (PrefStore.getInstance().getBoolean("isSpeedGuideFirstShow", true)) {
            speedGuideView.setVisibility(VISIBLE);
            speedGuideView.postDelayed(() -> speedGuideView.setVisibility(GONE), 2000);
            PrefStore.getInstance().putBoolean("isSpeedGuideFirstShow", false);
        } else {
            speedGuideView.setVisibility(GONE);
        }
    }

    public final void initViews() {
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // search it.
        LayoutInflater.from(context).inflate(R.layout.cc_replay_room_layout, this, true);
        titleView = findViewById(R.id.title_view);

        titleLayout = findViewById(R.id.title_layout);

        errorView = findViewById(R.id.error_view);


        docView = findViewById(R.id.doc_view);
        loadingView = findViewById(R.id.loading);
        largeLayout = findViewById(R.id.large_layout);
        videoToggle = findViewById(R.id.video_toggle);
        // Activated means the video window is wanted: onPrepared and retry show the floating
        // window only while the toggle is activated, and each toggle click reads the state back
        // from the window.
        videoToggle.setActivated(true);

        bottomLayout = findViewById(R.id.bottom_layout);
        backButton = findViewById(R.id.ic_back);

        speedView = findViewById(R.id.speedTv);
        closeView = findViewById(R.id.closeIv);
        playStateView = findViewById(R.id.play_state);

        nowTimeView = findViewById(R.id.now_time);
        allTimeView = findViewById(R.id.all_time);
        progressBar = findViewById(R.id.progress_bar);

        speedChoiceView = findViewById(R.id.speedChoiceTv);//第二次提示变化速的布局
        speedGuideView = findViewById(R.id.speedGuideView);//第一次提示变化速的布局

        // Selected means playing: togglePlayState pauses when the button is selected, and the
        // timer task sets it from player.isPlaying() every second.
        playStateView.setSelected(true);

        floatingWindow = new FloatingWindow(getContext());

        if (DWLiveReplay.getInstance().getRoomInfo() != null) {
            titleView.setText(DWLiveReplay.getInstance().getRoomInfo().getName());
        }

        // videoView is created in code and starts inside the floating window, which is the state
        // that docInLarge = true describes.
        videoView = new ReplayVideoView(getContext());
        videoView.setBackgroundColor(ContextCompat.getColor(context, R.color.c12));
        videoView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The video view's progress callback shows or hides the loading indicator.
        videoView.setOnProgressListener(this::setLoadingVisible);

        floatingWindow.addContent(videoView);
        // 悬浮窗与大窗口互换视频和文档
        floatingWindow.onSwitchListener = () -> {
            // Swapping happens only while the floating window is visible. Both containers are
            // emptied first so that neither view still has a parent when it is added to the other
            // container; adding a view that has a parent throws.
            if (floatingWindow.isShowing()) {
                largeLayout.removeAllViews();
                if (floatingWindow.container != null) {
                    floatingWindow.container.removeAllViews();
                }
                if (docInLarge) {
                    floatingWindow.addContent(docView);
                    largeLayout.addView(videoView);
                } else {
                    floatingWindow.addContent(videoView);
                    // Only docView's params are reset when it moves back; videoView keeps the
                    // MATCH_PARENT params it was given when created.
                    ViewGroup.LayoutParams lp = docView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    docView.setLayoutParams(lp);
                    largeLayout.addView(docView);
                }
                docInLarge = !docInLarge;
            }
        };


        //点击事件
        this.setOnClickListener(toggleControlsListener);

        //开始播放，暂停播放
        playStateView.setOnClickListener(v -> {
            togglePlayState();
        });

        //倍速选择弹框
        speedView.setOnClickListener(v -> {
            // The dialog, its list and its adapter are built on the first tap and then reused;
            // later taps only apply the window flags again, reposition the dialog and show it.
            if (speedDialog == null) {
                speedDialog = new Dialog(getContext(), R.style.Transparent);
                speedNames = new ArrayList<String>();
                speedNames.add("");
                speedNames.add("");
                speedNames.add("");
                speedNames.add("");
                speedNames.add("");

                View contentView = View.inflate(getContext(), R.layout.play_speed_list, null);  // 加载速度选择框的View
                speedDialog.setContentView(contentView);

                speedDialog.setCanceledOnTouchOutside(true);//点击空白区域关闭

                contentView.setMinimumHeight((int) (ScreenUtils.getScreenHeight(getContext()) * 0.23f));//设置Dialog大小

                speedAdapter = new SpeedAdapter(getContext());
                speedAdapter.items = speedNames;
                speedAdapter.notifyDataSetChanged();
                RecyclerView rv = contentView.findViewById(R.id.rv_speed_choice_list);// 获得速度列表的RecyclerView
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(speedAdapter);
                // Picking an item marks it selected, maps its label to a playback rate (a label
                // matching none of the cases keeps 1.0), sends that rate to the SDK and closes the
                // dialog. The position, not the label, picks the tip text and updates
                // currentSpeedIndex.
                speedAdapter.onItemClickListener = (view, position) -> {
                    speedAdapter.selectedPosition = position;
                    speedAdapter.notifyDataSetChanged();
                    // 1:1.25X 2:1.5X  3:1.75X 4:2.00X
                    float speed = 1f;
                    switch (speedNames.get(position)) {
                        case "1.25X":
                            speed = 1.25f;
                            break;
                        case "1.5X":
                            speed = 1.5f;
                            break;
                        case "1.75X":
                            speed = 1.75f;
                            break;
                        case "2.0X":
                            speed = 2.00f;
                            break;
                    }
                    DWLiveReplay.getInstance().setSpeed(speed);
                    if (speedDialog != null)
                        speedDialog.dismiss();
                    String msg = "";
                    switch (position) {
                        case 0:
                            msg = "已切换到1倍速播放";
                            break;
                        case 1:
                            msg = "已切换到1.25倍速播放";
                            break;
                        case 2:
                            msg = "已切换到1.5倍速播放";
                            break;
                        case 3:
                            msg = "已切换到1.75倍速播放";
                            break;
                        case 4:
                            msg = "已切换到2倍速播放";
                            break;
                    }
                    SpannableString spannableString = new SpannableString(msg);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 4, msg.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    speedChoiceView.setText(spannableString);

                    // The tip is shown only when the position differs from currentSpeedIndex;
                    // message 100 then hides it two seconds later.
                    if (currentSpeedIndex != position) {
                        speedChoiceView.setVisibility(VISIBLE);
                        currentSpeedIndex = position;
                    }
                    speedTipHandler.sendEmptyMessageDelayed(100, 2000);
                };

                // 设置倍速的Dialog的位置
                Window dialogWindow = speedDialog.getWindow();
                // The window is 100dp wide, as tall as largeLayout and anchored top-right;
                // positionSpeedDialog then sets its x and y offsets.
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = DimenUtils.dpToPx(100f);
                layoutParams.height = largeLayout.getHeight();
                layoutParams.gravity = Gravity.END | Gravity.TOP;
                dialogWindow.setAttributes(layoutParams);

                positionSpeedDialog();
            }

            // The flags are applied before every show: fullscreen below API 19, and translucent
            // status and navigation bars from API 19 on.
            if (Build.VERSION.SDK_INT < 19) {
                speedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                speedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                speedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            positionSpeedDialog();

            speedDialog.show();

            // Opening the speed list also slides the control bars away.
            hideControls();
        });


        closeView.setOnClickListener(v -> {
            if (replayRoomStatusListener != null) {
                replayRoomStatusListener.onBack();
            }
        });

        //是否显示视频窗口
        videoToggle.setOnClickListener(v -> {
            // showVideoPopup may decline to open the window, so the toggle's activated state is
            // read back from the window and matches whether it really opened.
            if (floatingWindow.isShowing()) {
                hidePopup();
                ToastUtils.showTip(context, context.getString(R.string.hide_video),
                        largeLayout);
            } else {
                showVideoPopup();
            }
            videoToggle.setActivated(floatingWindow.isShowing());
        });

        backButton.setOnClickListener(v -> {
            if (replayRoomStatusListener != null) {
                replayRoomStatusListener.onBack();
            }
        });
        //jindutiao
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for timer updates as well as user drags, so seekProgress and the
                // elapsed-time label always follow the bar.
                seekProgress = seekBar.getProgress();
                nowTimeView.setText(DateFormatter.formatTime(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingStartProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the thumb is released, not while it moves.
                seekTo(seekBar.getProgress());
            }
        });
    }


    //暂停或者播放
    public void togglePlayState() {
        ReplayHandler replayHandler = ReplayHandler.instance;
        // Returns without touching the button while no player exists. Otherwise the selected
        // state, which means playing, is flipped and the matching pause or start call is sent.
        if (replayHandler == null || replayHandler.player == null) {
            return;
        }
        //如果是播放
        if (playStateView.isSelected()) {
            playStateView.setSelected(false);
            replayHandler.pause();
        } else {
            playStateView.setSelected(true);
            replayHandler.start();
        }

    }

    //设置音频时间点
    public void setCurrentTime(long currentTime) {
        // Posted because the timer calls this from its own thread. The value is rounded to whole
        // seconds to match the duration: 61499 ms shows as 61000 and 61500 as 62000, so the bar
        // reaches its max exactly at the end.
        progressBar.post(() -> {
            int roundedTime;
            double seconds = (double) currentTime / 1000;
            roundedTime = (int) Math.round(seconds) * 1000;
            progressBar.setProgress(roundedTime);
        });
    }

    public void showVideoPopup() {
        // Does nothing without a handler. Otherwise the floating window opens only if the handler
        // supports floating video and the window is not already showing.
        ReplayHandler replayHandler = ReplayHandler.instance;
        if (replayHandler == null) {
            return;
        }
        //支持画中画并且没有显示
        if (replayHandler.supportsFloatingVideo() && !floatingWindow.isShowing()) {
            floatingWindow.popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, floatingWindow.locationX, floatingWindow.locationY);
        }

    }

    public final void seekTo(int destinationProgress) {
        // Seeks from the bar and from swipes both end here: seekLocked blocks all of them, and the
        // call is dropped when no player exists. The argument is in milliseconds, the bar's unit.
        if (seekLocked) {
            return;
        }
        ReplayHandler replayHandler = ReplayHandler.instance;
        if (replayHandler != null && replayHandler.player != null) {
            //seekTo 快进
            replayHandler.player.seekTo(destinationProgress);

        }
    }

    public void release() {
        // Stops the position timer, destroys the video view and closes the floating window;
        // destroy calls this and then also clears the handlers and shuts down the SDK.
        cancelTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoView != null) {
            videoView.destroy();
        }
        if (floatingWindow != null) {
            floatingWindow.dismiss();
        }
    }

    public final void positionSpeedDialog() {
        int[] largeLayoutLocation = new int[2];
        largeLayout.getLocationOnScreen(largeLayoutLocation);
        Window dialogWindow = speedDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With END gravity, x is counted from the right screen edge. On a 1920 px screen with a
        // 1280 px largeLayout, x is 640, so the dialog's right edge meets a largeLayout that
        // starts at the left edge.
        lp.x = screenWidth - largeLayout.getWidth();
        // lp.height equals largeLayout's height, so with a top of 0 in its parent, a layout at
        // screen y 100 and 600 px tall gives 100 + (600 - 600) / 2 = 100, which aligns the
        // dialog's top with it.
        lp.y = largeLayoutLocation[1] + (largeLayout.getBottom() - lp.height) / 2;

        dialogWindow.setAttributes(lp);
    }

    //点击视频回调
    public View.OnClickListener toggleControlsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!interactive) {
                return;
            }
            //如果是显示 则隐藏
            if (titleLayout.isShown()) {
                hideControls();
                //如果是隐藏状态 则显示
            } else {
                showControls();
            }
        }
    };

    public void showControls() {
        // The bars are made visible before their translation is animated back to 0, so they slide
        // in from where hideControls left them.
        titleLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);

        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0.0F);
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(titleLayout, "translationY", 0.0F);

        //AnimatorSet动画的封装类，主要有两类方法：
        //1.Interface方法：
        // play(), before(), after(), with()，用来控制动画的播放顺序
        //2.interval方法：
        // pause(), resume(), start(), cancel(), end()用于控制动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(titleAnimator).with(bottomAnimator);//with表示和其后的动画一起执行
        animatorSet.setDuration(500);//动画的周期。默认是300ms
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Message 100 hides the bars automatically. It is first queued 5 s after the initial layout,
     * queued again when a finger lifts, and removed on presses over a bar and on detach.
     */
    public Handler controlsHideHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (100 == msg.what) {
                hideControls();
            }
        }
    };

    /**
     * 初始化屏幕尺寸与触摸阈值
     */
    public final void initSizes() {
        //将dp转化为px
        touchSlop = DimenUtils.dip2px(context, 50);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Screen size is read in a runnable posted to this view, which runs once the view is
        // attached; until then screenWidth and screenHeight are 0. The same runnable queues the
        // first auto-hide for 5 seconds later.
        post(() -> {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = ScreenUtils.getScreenHeight(context);
            controlsHideHandler.sendEmptyMessageDelayed(100, 5000);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending auto-hide messages keeps hideControls from running after the view has
        // left its window.
        controlsHideHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 监听触摸手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so every event of a gesture is delivered to this method.
        float x = event.getX();
        float y = event.getY();
        //如果是显示状态
        if (titleLayout.isShown() && (y < titleLayout.getHeight() || y > getHeight() - bottomLayout.getHeight())) {

            // On a visible bar, a press cancels the pending auto-hide and a lift queues it again
            // after 3 seconds; the event is consumed without any gesture handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                controlsHideHandler.removeMessages(100);
            } else if (MotionEvent.ACTION_UP == event.getAction() || event.getAction() == MotionEvent.ACTION_CANCEL) {
                controlsHideHandler.sendEmptyMessageDelayed(100, 3000);
            }
            return true;
        }
        //如果是按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press elsewhere starts a new gesture and toggles the bars; before the bars are
            // shown, the pending auto-hide is removed.
            onGestureStart(x, y);
            if (titleLayout.isShown()) {
                hideControls();
            } else {
                controlsHideHandler.removeMessages(100);
                showControls();
            }
            //移动事件
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Deltas are measured from the press point. Classification is tried on each move until
            // one mode is chosen, and the same move is then applied in that mode.
            float deltaX = x - downX;
            float deltaY = y - downY;
            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);
            if (!progressSwiping && !volumeSwiping && !brightnessSwiping) {
                onGestureDecide(absDeltaX, absDeltaY);
            }
            onGestureMove(deltaX, deltaY, y);
            //抬起事件
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (titleLayout.isShown()) {
                // A lift while the bars are visible queues another auto-hide for 5 seconds later.
                controlsHideHandler.sendEmptyMessageDelayed(100, 5000);
            }
            onGestureEnd();
        }
        return true;
    }

    public interface SeekListener {
    }

    public interface ReplayRoomStatusListener {
        void onBack();
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setReplayRoomStatusListener(ReplayRoomStatusListener replayRoomStatusListener) {
        this.replayRoomStatusListener = replayRoomStatusListener;
    }

    public void setSeekListener(SeekListener seekListener) {
    }

    /** Small: the room sits beside the course list; full: it fills the screen and shows its close button. */
    public void setSmallMode(boolean small) {
        setCloseVisible(!small);
        refreshLayout();
    }

    /** Measures again after the room changed size, and puts the speed list back beside it. */
    public void refreshLayout() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = ScreenUtils.getScreenHeight(context);
        requestLayout();
        // The speed dialog exists only after the first speed tap, hence the null check.
        if (speedDialog != null) {
            positionSpeedDialog();
        }
    }

    /** The room is over: the recording stops and the room is left. */
    public void destroy() {
        release();
        speedTipHandler.removeCallbacksAndMessages(null);
        controlsHideHandler.removeCallbacksAndMessages(null);
        // The SDK is shut down last, after this view's timer, video and handlers have already
        // stopped.
        DWLiveReplay.getInstance().onDestroy();
    }

    public DWReplayPlayer getPlayer() {
        // Returns null when no handler exists.
        return ReplayHandler.instance == null ? null : ReplayHandler.instance.player;
    }

    public final void bindReplayListener() {
        // Overwrites any earlier room listener, so the most recently built layout receives the
        // callbacks; with no handler instance, the layout stays unbound.
        ReplayHandler replayHandler = ReplayHandler.instance;
        if (replayHandler == null) {
            return;
        }
        replayHandler.roomListener = this;
    }

    //定时刷新播放进度
    public final void startPositionTimer() {
        // A new Timer is created each time because a cancelled java.util.Timer cannot schedule
        // again.
        cancelTimer();
        timer = new Timer();
        positionTask = new TimerTask() {
            @Override
            public void run() {
                ReplayHandler replayHandler = ReplayHandler.instance;
                if (replayHandler == null) {
                    return;
                }
                DWReplayPlayer player = replayHandler.player;
                if (player == null) {
                    return;
                }
                // 播放已停在结尾时显示总时长
                if (!player.isPlaying() && player.getDuration() - player.getCurrentPosition() < 500L) {
                    setCurrentTime(player.getDuration());
                } else {
                    setCurrentTime(player.getCurrentPosition());
                }
                // The play button is synced on the UI thread with whether the player is actually
                // playing.
                playStateView.post(new Runnable() {
                    @Override
                    public void run() {
                        playStateView.setSelected(player.isPlaying());
                    }
                });
            }
        };
        // Runs at once and then every 1000 ms on the timer's background thread.
        timer.schedule(positionTask, 0L, 1000L);
    }


    /**
     * While true, seekTo ignores every seek from the bar and from swipes; the thumb and label
     * still move until the next timer tick resets them.
     */
    public boolean seekLocked;//锁定快进

    public void setSeekRatio(float seekRatio) {
        // Negative ratios are ignored and the previous value is kept; zero is accepted.
        if (seekRatio < 0) {
            return;
        }
        this.seekRatio = seekRatio;
    }


    @Override
    public void onPrepared() {
        // Re-enables taps, shows both bars, reopens the floating window if the toggle is
        // activated, hides any error and starts the position timer.
        interactive = true;
        titleLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        if (videoToggle.isActivated()) {
            floatingWindow.popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, floatingWindow.locationX, floatingWindow.locationY);
        }
        hideErrorView();
        startPositionTimer();
    }

    @Override
    public void onPlayError(int errorCode) {
        // The error code does not change how the failure is handled. With retryCount at 0, 1 or 2,
        // a silent retry runs and the count becomes 1, 2 or 3; at 3 the error panel is shown
        // instead.
        if (retryCount < 3) {
            retryCount++;
            retry(false);
            return;
        }
        // Runs on the UI thread through titleLayout: the play state is flipped, the floating
        // window closes, the panel offers a retry without force, and position updates stop.
        titleLayout.post(() -> {
            togglePlayState();
            floatingWindow.dismiss();
            showError(getContext().getString(R.string.net_work_error_and_retry),
                    getContext().getString(R.string.click_to_retry), v -> {
                        retry(false);
                    });
            cancelTimer();
        });
    }

    @Override
    public void onPlayStop() {
        // Stops position updates and hides the bars while keeping their space (INVISIBLE);
        // interactive is left unchanged.
        cancelTimer();
        titleLayout.setVisibility(INVISIBLE);
        bottomLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onPlayComplete() {
        // Shows the replay panel on background c13_a50, and its button calls retry(true); taps
        // stop toggling the bars until onPrepared sets interactive again.
        titleLayout.post(() -> {
            togglePlayState();
            floatingWindow.dismiss();

            showError(getContext().getString(R.string.playback_end),
                    getContext().getString(R.string.replay), R.color.c13_a50, v -> {
                        retry(true);
                    });
            interactive = false;
            // Resetting the bar makes retry resume from 0, because retry passes the bar's progress
            // to retryReplay.
            progressBar.setProgress(0);

            cancelTimer();
        });

    }


    @SuppressLint("RtlHardcoded")
    public void showBrightnessDialog(float percent) {
        // percent is the brightness fraction 0.01..1.0 from adjustBrightness and is shown as
        // 1..100 on the bar; the overlay follows the same build-once, non-touchable pattern as the
        // volume overlay.
        if (this.brightnessDialog == null) {
            View localView = LayoutInflater.from(this.context).inflate(R.layout.layout_video_brightness_dialog, null);
            if ((localView.findViewById(R.id.brightness_progressbar) instanceof ProgressBar)) {
                this.brightnessBar = localView.findViewById(R.id.brightness_progressbar);
                if (this.brightnessDrawable != null) {
                    if (this.brightnessBar != null) {
                        this.brightnessBar.setProgressDrawable(this.brightnessDrawable);
                    }
                }
            }
            this.brightnessDialog = new Dialog(this.context, R.style.video_style_dialog_progress);
            this.brightnessDialog.setContentView(localView);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.brightnessDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = this.brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();
            int[] tempLocation = new int[2];
            getLocationOnScreen(tempLocation);
            localLayoutParams.x = tempLocation[0];
            localLayoutParams.y = tempLocation[1];
            this.brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!this.brightnessDialog.isShowing()) {
            this.brightnessDialog.show();
        }
        if (this.brightnessBar != null) {
            this.brightnessBar.setProgress((int) (percent * 100));
        }
    }

    public void dismissBrightnessDialog() {
        if (this.brightnessDialog != null) {
            this.brightnessDialog.dismiss();
            this.brightnessDialog = null;
        }
    }

    public void onGestureDecide(float absDeltaX, float absDeltaY) {
        // Nothing is decided until one axis passes minSwipeDistance (80 px). A horizontal move of
        // at least 80 px takes precedence even when the vertical move is larger, so 85 px across
        // and 200 px down still counts as horizontal.
        if ((absDeltaX > this.minSwipeDistance) || (absDeltaY > this.minSwipeDistance)) {
            if (absDeltaX >= this.minSwipeDistance) {
                // A press within touchSlop of the right screen edge gets no progress drag; at
                // density 3 the slop is 150 px, so on a 1080 px screen a press at x 1000 is
                // rejected and later moves try again.
                boolean awayFromRightEdge = Math.abs(this.screenWidth - this.downX) > this.touchSlop;
                if (awayFromRightEdge) {
                    this.progressSwiping = true;
                    // The current bar progress becomes the base that drag offsets are added to in
                    // onGestureMove.
                    this.seekBase = this.seekProgress;
                }
            } else {
                boolean awayFromBottomEdge = Math.abs(this.screenHeight - this.downY) > this.touchSlop;

                if (this.gestureStarted) {
                    boolean onLeftHalf = this.downX < this.screenWidth * 0.5F;
                    // Brightness needs a press on the left half that is away from the bottom edge;
                    // clearing gestureStarted keeps this first decision for the rest of the
                    // gesture.
                    this.brightnessSwiping = ((onLeftHalf) && (awayFromBottomEdge));
                    this.gestureStarted = false;
                }
                if (!this.brightnessSwiping) {
                    // Otherwise the drag becomes volume only when it started away from the bottom
                    // edge; if it did not, the next move checks again and takes a fresh volume
                    // snapshot.
                    this.volumeSwiping = awayFromBottomEdge;
                    this.savedVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }
}
