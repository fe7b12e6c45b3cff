/*
 * Loads an animation resource and starts it on a view; BaseActivity holds one for each screen.
 */
package com.garleren.speakenglish.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationManager {

    /**
     * Plays the R.anim animation anim on view.
     */
    public void runAnimations(Context context, View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(context, anim));
    }
}
