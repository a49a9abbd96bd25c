// Stand-in for SlidingMenu (jfeinstein10, com.jeremyfeinstein.slidingmenu; no registry serves it): only the members
// the cloud generation calls. The menus slide in over the content (left menu, right secondary menu).
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/** A screen whose content sits in a SlidingMenu. */
public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
        super.setContentView(slidingMenu);
    }

    /**
     * Optional here; SlidingMenu's own activity throws if this is not called in onCreate.
     */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResID, slidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void showContent() {
        slidingMenu.showContent();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }
}
