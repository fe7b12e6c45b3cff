// Small replacement of the SlidingMenu library, written for this project from its caller.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu beside an activity's content. Attached to an activity it lies over the content; opening
 * it shows the menu at the chosen side and slides the content aside by the menu's width, leaving
 * the behind offset of the content in view. A tap on that part closes the menu.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private int mode = LEFT;
    private int behindOffset = 0;
    private View content = null;
    private View menu = null;
    private OnOpenListener openListener = null;
    private OnCloseListener closeListener = null;

    public SlidingMenu(Activity activity) {
        super(activity);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (menu != null)
            ((LayoutParams) menu.getLayoutParams()).gravity = menuGravity();
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
    }

    /**
     * The menu opens and closes at once here, with no slide for a fade to follow.
     */
    public void setFadeDegree(float fadeDegree) {
    }

    /**
     * Puts the menu over the activity's content view, which it slides aside when it opens.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setMenu(int layoutId) {
        menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        menu.setClickable(true);
        addView(menu, new LayoutParams(menuWidth(), ViewGroup.LayoutParams.MATCH_PARENT, menuGravity()));
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Opens the menu when it is closed and closes it when it is open.
     */
    public void toggle() {
        if (isMenuShowing()) {
            setVisibility(GONE);
            content.setTranslationX(0);
            if (closeListener != null)
                closeListener.onClose();
        } else {
            setVisibility(VISIBLE);
            content.setTranslationX(mode == RIGHT ? -menuWidth() : menuWidth());
            if (openListener != null)
                openListener.onOpen();
        }
    }

    private int menuWidth() {
        return getResources().getDisplayMetrics().widthPixels - behindOffset;
    }

    private int menuGravity() {
        return mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
    }
}
