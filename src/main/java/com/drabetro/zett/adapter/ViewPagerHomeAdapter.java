package com.drabetro.zett.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The home channel pages; after the list changes every page is built again, so a rebuilt channel list
 * shows at once.
 */
public class ViewPagerHomeAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;

    public ViewPagerHomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is resumed; the other pages are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is held, not copied, so the caller's changes show after notifyDataSetChanged.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys and recreates every page instead of
        // keeping the old fragments.
        return POSITION_NONE;
    }
}
