/*
 * Draws a particle burst held in effectState. Each draw adds lastFrameTime to the elapsed time,
 * moves every sprite around the origin, and then draws them in effectColor. setScale resizes all
 * sprites, with large scales damped. Detaching resets a running effect and ends its animator.
 */
package com.calvofen.by.number.ui.core.view.effect;

import log.DebugLog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import effects.particle.EffectState;
import effects.particle.ParticleOptions;
import effects.particle.Sprite;

public class ClickEffectView extends View {
	public EffectState effectState;
	public float scale = 0;
	public int effectColor;
	@Nullable
	public ValueAnimator animator;
	/**
	 * Added to the elapsed time on every draw, so time advances per drawn frame; while it stays 0,
	 * sprites never move.
	 */
	public long lastFrameTime = 0;
	public ParticleOptions effectConfig;

	public ClickEffectView(
			@NonNull
					Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public void setScale(float scale) {
		if (this.effectState == null) {
			return;
		}

		// Scales up to e map to sprite scale 1. Larger ones are damped logarithmically, for
		// example 2.718 becomes 1 and 7.39 becomes 2.
		float newScale = 1.0f;
		if (scale > Math.E) {
			newScale = (float) Math.log(scale);
		}
		DebugLog.log("EruptionAnimationFrame", "newScale = " + newScale);
		// Sprites are only scaled when setScale is called, so sprites added to the state later
		// keep their own scale.
		for (Sprite sprite : effectState.sprites) {
			sprite.setScale(newScale);
		}
	}

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (effectState == null || !effectState.running) {
            return;
        }

        effectState.elapsedTime += lastFrameTime;

        // Every sprite is updated before any is drawn, so all sprites in a frame use the same
        // elapsed time.
        for (Sprite sprite : effectState.sprites) {
            sprite.update(
                    effectState.originX,
                    effectState.originY,
                    effectState.elapsedTime);
        }

        for (Sprite sprite : effectState.sprites) {
            sprite.draw(canvas, effectColor);
        }
    }

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Reset and animator cleanup only happen when an effect is still running; a finished or
		// missing effect leaves the animator untouched.
		if (effectState == null || !effectState.running) {
			return;
		}

		if (effectState != null) {
			effectState.elapsedTime = 0L;
			effectState.running = false;
		}

		if (animator != null) {
			// end() jumps the animation to its final value before the reference is dropped.
			animator.end();
			animator = null;
		}
	}
}
