// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the player view with title, back, start/pause,
// seek bar and times, driving the shared GSYVideoManager. Its views come from the subclass's layout,
// which carries the library's ids (start, title, back, progress, current, total, layout_top, layout_bottom).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravotec.huixue.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.Locale;

public abstract class StandardGSYVideoPlayer extends FrameLayout
        implements View.OnClickListener, GSYMediaPlayerListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime, mDialogTotalTime;
    protected ImageView mDialogIcon;
    protected Drawable mDialogProgressBarDrawable;
    protected int mDialogProgressHighLightColor = -11;
    protected int mDialogProgressNormalColor = -11;

    protected View mStartButton, mTopContainer, mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected VideoAllCallBack mVideoAllCallBack;
    protected String mUrl = "", mTitle = "";
    protected boolean mCache, mIsTouchWiget = true;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected float mSpeed = 1f;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showPosition(getGSYVideoManager().getCurrentPosition());
            if (mCurrentState == CURRENT_STATE_PLAYING) postDelayed(this, 1000);
        }
    };
    private float downX;
    private long downPosition, seekTarget = -1;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mStartButton.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        // This stub always returns true, while the library's setUp can return false and leave the
        // view unchanged.
        return true;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.listener() != null && manager.listener() != this) manager.listener().onCompletion();
        manager.setListener(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        manager.prepare(getContext(), mUrl, mCache);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setSpeed(mSpeed);
        manager.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        mProgressBar.setMax((int) manager.getDuration());
        mTotalTimeTextView.setText(stringForTime(manager.getDuration()));
        removeCallbacks(progressTask);
        post(progressTask);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    @Override
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        removeCallbacks(progressTask);
        showPosition(getGSYVideoManager().getDuration());
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    @Override
    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
        removeCallbacks(progressTask);
    }

    @Override
    public void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        removeCallbacks(progressTask);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isOwner()) {
            getGSYVideoManager().pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            removeCallbacks(progressTask);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isOwner()) {
            getGSYVideoManager().start();
            mCurrentState = CURRENT_STATE_PLAYING;
            post(progressTask);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            startPlayLogic();
        }
    }

    /** A tap shows or hides the controls; a sideways drag seeks, when touch gestures are on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long duration = getGSYVideoManager().getDuration();
        boolean seekable = mIsTouchWiget && isOwner() && duration > 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = getGSYVideoManager().getCurrentPosition();
                seekTarget = -1;
                break;
            // Only a sideways drag that seeks is handled here; GSYVideoPlayer's view also changes
            // volume and brightness on vertical drags.
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - downX;
                if (seekable && (seekTarget >= 0 || Math.abs(deltaX) > 80)) {
                    seekTarget = Math.max(0, Math.min(duration, downPosition + (long) (deltaX * duration / Math.max(getWidth(), 1))));
                    showProgressDialog(deltaX, stringForTime(seekTarget), (int) seekTarget, stringForTime(duration), (int) duration);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissProgressDialog();
                if (seekTarget >= 0) {
                    getGSYVideoManager().seekTo(seekTarget);
                    showPosition(seekTarget);
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onTouchScreenSeekPosition(mUrl, mTitle, this);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int shown = mBottomContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                    mTopContainer.setVisibility(shown);
                    mBottomContainer.setVisibility(shown);
                    mStartButton.setVisibility(shown);
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
                }
                seekTarget = -1;
                break;
        }
        return true;
    }

    /** Shown while dragging; this stand-in leaves the dialog to subclasses. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    protected int getProgressDialogLayoutId() {
        return R.layout.layout_video_progress_dialog;
    }

    protected int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    /** Hides the controls: top and bottom bars and the start button. */
    protected void hideAllWidget() {
        mTopContainer.setVisibility(View.INVISIBLE);
        mBottomContainer.setVisibility(View.INVISIBLE);
        mStartButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) mCurrentTimeTextView.setText(stringForTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeCallbacks(progressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!isOwner()) return;
        getGSYVideoManager().seekTo(seekBar.getProgress());
        if (mCurrentState == CURRENT_STATE_PLAYING) post(progressTask);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, this);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isOwner()) getGSYVideoManager().setSpeed(speed);
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public VideoAllCallBack getVideoAllCallBack() {
        return mVideoAllCallBack;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    protected Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
    }

    private boolean isOwner() {
        return getGSYVideoManager().listener() == this;
    }

    private void showPosition(long position) {
        mProgressBar.setProgress((int) position);
        mCurrentTimeTextView.setText(stringForTime(position));
    }

    private static String stringForTime(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
