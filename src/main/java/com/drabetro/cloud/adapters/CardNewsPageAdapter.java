package com.drabetro.cloud.adapters;

import androidx.fragment.app.FragmentManager;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.CardLocalFragment;
import com.drabetro.cloud.fragments.CardNewsItemFragment;
import com.drabetro.cloud.fragments.CardPersonalFragment;
import com.drabetro.cloud.fragments.LinkFragment;

import java.util.List;

/**
 * The columns of the card template: the card kinds of the news, local and personalised columns.
 */
public class CardNewsPageAdapter extends NewsPageAdapter {

    public CardNewsPageAdapter(FragmentManager fm, List<MenuChildEntity> children, LinkFragment.ReloadListener reloadListener) {
        super(fm, children, reloadListener);
    }

    @Override
    protected BaseFragment createFragmentByType(String type) {
        // "lbs" gives the local page and "individualization" the personalised one. Any other type,
        // null included, gives a card news page.
        return "lbs".equals(type) ? new CardLocalFragment() : "individualization".equals(type) ? new CardPersonalFragment() : new CardNewsItemFragment();
    }
}
