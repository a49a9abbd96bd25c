/*
 * Supplies pager pages from a fixed list of fragments, indexed by page position, with the page
 * count equal to the list size.
 */
package app.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HomePagerAdapter extends FragmentStateAdapter {
    
    public final List fragments;

    public HomePagerAdapter(Fragment fragment, ArrayList fragments) {
        super(fragment);
        // Calling getClass on a null list throws NullPointerException here, so construction fails
        // early instead of at first page request.
        fragments.getClass();
        this.fragments = fragments;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
