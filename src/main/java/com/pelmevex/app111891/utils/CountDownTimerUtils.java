/*
 * Counts down on a verification-code button: each tick disables it and shows the seconds left, and
 * when time runs out or Cancel is called it is enabled again with a retry label.
 */
package com.pelmevex.app111891.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时: 计时中按钮不可点并显示剩余秒数, 结束(或 Cancel)后恢复为"重新获取"
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param activity 按钮所在页面(调用方统一传入, 计时本身不需要)
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds up so the label never shows 0 while time remains: 59001 ms gives (59001 + 999) /
        // 1000 = 60 seconds.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
    }

    /** 停止计时并立即恢复按钮 */
    public void Cancel() {
        cancel();
        // CountDownTimer.cancel does not call onFinish, so it is called here to restore the button
        // at once.
        onFinish();
    }
}
