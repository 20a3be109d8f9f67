/*
 * A text view that starts a 60-second resend countdown when startCountdown is called. While the
 * countdown runs it shows the seconds left, and afterwards it returns to its label. The start time
 * is kept in a static field, so a view that is detached and attached again, or another instance of
 * this class, picks up the countdown where it stands. Detaching cancels the timer, and onFinish
 * clears it, which allows a later startCountdown to run.
 */
package com.dravotec.huixue.user.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public final class VCodeTextView extends AppCompatTextView {
    // Uptime of the last request; static so a re-attached view resumes the countdown
    public static long lastSentTime;
    /**
     * Null when no countdown is running. startCountdown relies on this to ignore repeated
     * requests.
     */
    public CodeCountdown timer;

    public VCodeTextView(Context context) {
        super(context);
        setText("获取验证码");
    }

    public VCodeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setText("获取验证码");
    }

    public VCodeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setText("获取验证码");
    }

    public final void startCountdown() {
        // While a countdown is running, another call does nothing and lastSentTime keeps its
        // original value.
        if (this.timer == null) {
            lastSentTime = SystemClock.uptimeMillis();
            CodeCountdown countdown = new CodeCountdown(60);
            countdown.start();
            this.timer = countdown;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Integer division truncates elapsed time: if the last send was at uptime 100000 ms and
        // the view attaches at 125500 ms, 25 whole seconds have passed and 35 remain.
        long secondRemaining = 60 - ((SystemClock.uptimeMillis() - lastSentTime) / 1000);
        // If 60 or more seconds have passed, the result is zero or negative, so no timer starts
        // and the view keeps its current text.
        if (secondRemaining > 0) {
            CodeCountdown countdown = new CodeCountdown(secondRemaining);
            countdown.start();
            this.timer = countdown;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further onTick and onFinish calls on a view that is no longer attached.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clearing the reference lets onAttachedToWindow or startCountdown create a new timer
        // later.
        this.timer = null;
    }

    public final class CodeCountdown extends CountDownTimer {
        public CodeCountdown(long seconds) {
            // The total time is seconds times 1000 ms, with a tick every 1000 ms. For example, 35
            // seconds gives 35000 ms.
            super(seconds * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            VCodeTextView.this.setEnabled(false);
            // Truncating division shows 59999 ms as 59, so the number shown is the count of whole
            // seconds left.
            VCodeTextView.this.setText((millisUntilFinished / 1000) + "s重新发送");
        }

        @Override
        public void onFinish() {
            // Clearing the timer first lets the next startCountdown call begin a fresh 60-second
            // countdown.
            VCodeTextView.this.timer = null;
            VCodeTextView.this.setEnabled(true);
            VCodeTextView.this.setText("获取验证码");
        }
    }
}
