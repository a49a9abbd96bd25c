package com.drabetro.cloud.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.fragments.BrokeContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of the news tips, one list page each.
 */
public class BrokePageAdapter extends FragmentStatePagerAdapter {
    private List<BrokeMenuEntity.BrokeMenuItem> items = new ArrayList<>();
    private NewsBrokeSettingItem setting;

    public BrokePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(BrokeMenuEntity menu, NewsBrokeSettingItem setting) {
        // A missing menu or list means no pages. The menu's own list is kept, not copied.
        this.items = menu == null || menu.getList() == null ? new ArrayList<BrokeMenuEntity.BrokeMenuItem>() : menu.getList();
        this.setting = setting;
        // The setting reaches only pages built after this call, since it is copied into each
        // page's arguments.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        BrokeContent fragment = new BrokeContent();
        Bundle args = new Bundle();
        // The page reads its arguments by these keys. Both values go in as Serializable.
        args.putSerializable("menuItem", items.get(position));
        args.putSerializable("settingsEntity", setting);
        // These pages are never the member's own tips.
        args.putBoolean("isMyBroke", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
