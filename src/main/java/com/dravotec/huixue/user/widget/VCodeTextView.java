package com.dravotec.huixue.user.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public final class VCodeTextView extends AppCompatTextView {
    // Uptime of the last request; static so a re-attached view resumes the countdown
    public static long lastSentTime;
    public CodeCountdown timer;

    public VCodeTextView(Context context) {
        super(context);
        setText("获取验证码");
    }

    public VCodeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setText("获取验证码");
    }

    public VCodeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setText("获取验证码");
    }

    /**
     * Ignored while a countdown runs, so repeated taps neither restart it nor move lastSentTime.
     */
    public final void startCountdown() {
        if (this.timer == null) {
            lastSentTime = SystemClock.uptimeMillis();
            CodeCountdown timer2 = new CodeCountdown(60);
            timer2.start();
            this.timer = timer2;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Whole seconds left in the 60-second window. Example: sent at uptime 100000 ms and
        // attached at 125500 ms gives 60 - 25 = 35 s.
        long secondRemaining = 60 - ((SystemClock.uptimeMillis() - lastSentTime) / 1000);
        if (secondRemaining > 0) {
            CodeCountdown timer2 = new CodeCountdown(secondRemaining);
            timer2.start();
            this.timer = timer2;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulled so that startCountdown can start again and no tick touches a detached view.
        this.timer = null;
    }

    public final class CodeCountdown extends CountDownTimer {
        public CodeCountdown(long j) {
            super(j * 1000, 1000);
        }

        @Override
        public void onTick(long l) {
            VCodeTextView.this.setEnabled(false);
            // Integer division truncates, so 59999 ms shows "59s".
            VCodeTextView.this.setText((l / ((long) 1000)) + "s重新发送");
        }

        @Override
        public void onFinish() {
            // Reset before re-enabling so that the next startCountdown creates a fresh timer.
            VCodeTextView.this.timer = null;
            VCodeTextView.this.setEnabled(true);
            VCodeTextView.this.setText("获取验证码");
        }
    }
}
