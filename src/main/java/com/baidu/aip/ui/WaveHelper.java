/*
 * Drives a WaveView's wave animation by animating three of its float properties together through
 * one AnimatorSet built once in the constructor. start shows the wave and plays the set, and
 * cancel ends it.
 */
package com.baidu.aip.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制波浪的辅助类，基于属性动画的实现
 *
 */
public class WaveHelper {
    private WaveView mWaveView;

    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    /**
     * ObjectAnimator finds each property by name through the matching setter on WaveView, e.g.
     * waveShiftRatio through setWaveShiftRatio, so those setters must exist there.
     */
    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        // 水平方向波浪位移
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        // Repeating 0 to 1 every 500 ms with a linear interpolator gives a steady horizontal
        // scroll with no easing at the wrap.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // 竖直方向水位
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", 0.25f, 0.25f);
        // Start and end are both 0.25, so the level stays at a quarter for the whole 1000 ms run.
        waterLevelAnim.setDuration(1000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // 振幅
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.05f, 0.05f);
        // Two repeats in REVERSE mode give three 1000 ms passes; with equal ends the amplitude
        // stays at 0.05 throughout.
        amplitudeAnim.setRepeatCount(2);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(1000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            // end() stops the set and leaves each animator at its end value; showWave is not reset
            // here.
            mAnimatorSet.end();
        }
    }

}
