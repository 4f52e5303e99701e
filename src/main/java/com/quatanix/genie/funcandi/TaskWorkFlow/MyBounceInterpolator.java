package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.view.animation.Interpolator;

/**
 * A spring: overshoots and settles at 1. amplitude sets how long the wobble lasts (smaller dies
 * out sooner) and frequency how many wobbles there are.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
