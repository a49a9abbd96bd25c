// Stand-in for SlidingMenu (jfeinstein10, com.jeremyfeinstein.slidingmenu; no registry serves it): only the members
// the cloud generation calls. The menus slide in over the content (left menu, right secondary menu).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    private View menu;
    private View secondaryMenu;
    private int behindOffset;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** The content goes under the menus. */
    public void setContent(View content) {
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        menu = place(menu, view, Gravity.LEFT);
    }

    public void setSecondaryMenu(int layoutRes) {
        secondaryMenu = place(secondaryMenu, LayoutInflater.from(getContext()).inflate(layoutRes, this, false), Gravity.RIGHT);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels - behindOffset, LayoutParams.MATCH_PARENT, gravity);
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    /**
     * Only stored here; in SlidingMenu the mode picks which menus can open.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /**
     * Ignored here; SlidingMenu gives the menu's edge a shadow this wide.
     */
    public void setShadowWidthRes(int res) {
    }

    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public boolean isMenuShowing() {
        return (menu != null && menu.getVisibility() == VISIBLE) || (secondaryMenu != null && secondaryMenu.getVisibility() == VISIBLE);
    }

    public void showMenu() {
        showContent();
        if (menu != null) {
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
        }
    }

    public void showSecondaryMenu() {
        showContent();
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(VISIBLE);
            secondaryMenu.bringToFront();
        }
    }

    public void showContent() {
        if (menu != null) {
            menu.setVisibility(GONE);
        }
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(GONE);
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
