package com.drabetro.zett.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityMainBinding;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.ui.HomeFragment;
import com.drabetro.zett.recommend.ui.RecommendFragment;
import com.drabetro.zett.translate.TranslateFragment;

import app.mine.MineFragment;

/**
 * The four bottom tabs: home, recommend, translate and mine, one page each of vpHolder.
 */
public final class MainActivity extends BaseBindingActivity<ActivityMainBinding> {

    /**
     * This must match the four tab views and the cases of createTab. Any position from 3 up gets
     * MineFragment.
     */
    public static final int TAB_COUNT = 4;

    private TextView[] tabViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.binding.getRoot());
        // Swiping is off, so pages change only through the tab views.
        this.binding.vpHolder.setUserInputEnabled(false);
        // With three off-screen pages, all four tab fragments stay created, and switching tabs
        // keeps their state.
        this.binding.vpHolder.setOffscreenPageLimit(TAB_COUNT - 1);
        this.binding.vpHolder.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return createTab(position);
            }

            @Override
            public int getItemCount() {
                return TAB_COUNT;
            }
        });
        // The order matches the page positions: tab view i selects page i.
        this.tabViews = new TextView[]{this.binding.tvBottom1, this.binding.tvBottom2, this.binding.tvBottom3, this.binding.tvBottom4};
        for (int i = 0; i < this.tabViews.length; i++) {
            final int index = i;
            this.tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        // This sets both the first page and the selected look of its tab view.
        selectTab(0);
        // This handles the link of the launching intent; onNewIntent covers links that arrive
        // while the activity already runs.
        openLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLink(intent);
    }

    /** Opens the link SplashActivity and GuideActivity hand on: a deep link as data, or the splash's own link. */
    private void openLink(Intent intent) {
        Uri uri = intent.getData();
        // The data URI wins over the "splash_link" extra; when both are absent, null is passed on.
        DeepLinkingUtils.showDeepLinking(this, uri != null ? uri.toString() : intent.getStringExtra("splash_link"));
    }

    /** The page of each tab. */
    public static Fragment createTab(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new RecommendFragment();
            case 2:
                return new TranslateFragment();
            default:
                return new MineFragment();
        }
    }

    public final void selectTab(int index) {
        // false jumps to the page without the scroll animation.
        this.binding.vpHolder.setCurrentItem(index, false);
        for (int i = 0; i < this.tabViews.length; i++) {
            this.tabViews[i].setSelected(i == index);
        }
    }

    public final int getCurrentTab() {
        return this.binding.vpHolder.getCurrentItem();
    }

    /** Keeps the bottom bar above the navigation bar when the window draws behind it. */
    public static void applyBottomBarInsets(MainActivity activity, View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Only the bottom padding changes, and it is replaced rather than added to, so repeated
        // insets do not pile up.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
    }

    @Override
    public boolean setPadding() {
        return false;
    }
}
