/*
 * Maps a list of menu children to tab fragments for a ViewPager. Each child with a non-empty type
 * gets one fragment from createFragment, chosen by its type and, for app children, by its app id.
 * The fragments list is what getItem and getCount read; updateChildren, addChild and removeChild
 * stage a new list in pendingFragments and call commitChanges. commitChanges removes the old
 * fragments from the FragmentManager, swaps in the staged list and notifies the pager. Titles and
 * link checks find a page's child by counting typed children.
 */
package com.drabetro.cloud.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.activities.consult.ConsultTwoTabFragment;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.fragments.BrokeTabFragment;
import com.drabetro.cloud.fragments.IndividuationFragment;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.fragments.LocalFragment;
import com.drabetro.cloud.fragments.NewsItemFragment;
import com.drabetro.cloud.fragments.PersonalFragment;
import com.drabetro.cloud.fragments.PoliticianFragment;
import com.drabetro.cloud.fragments.PublicPlatformFragment;
import com.drabetro.cloud.fragments.ReadmeFragment;
import com.drabetro.cloud.fragments.ServiceFragment;
import com.drabetro.cloud.fragments.TelevisionFragment;
import com.drabetro.cloud.fragments.TwoWeiFragment;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsPageAdapter extends FragmentStatePagerAdapter {
    protected FragmentManager fragmentManager;

    protected List<MenuChildEntity> menuChildren;
    /**
     * Fragments in the order of the typed children in menuChildren; index i is pager position i.
     */
    protected List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Staging list for the next commitChanges, emptied after each commit.
     */
    protected List<BaseFragment> pendingFragments = new ArrayList<>();
    protected LinkFragment.ReloadListener linkListener;
    /**
     * Read only when building the app 10018 fragment; the constructor builds fragments before any
     * setter call, so only later builds through updateChildren or addChild see it.
     */
    private MenuEntity menuEntity;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public NewsPageAdapter(FragmentManager fm, List<MenuChildEntity> children, LinkFragment.ReloadListener reloadListener) {
        super(fm);
        this.fragmentManager = fm;
        // Unlike updateChildren, the passed list is kept rather than copied, so addChild and
        // removeChild also change the caller's list.
        this.menuChildren = children == null ? new ArrayList<MenuChildEntity>() : children;
        linkListener = reloadListener;
        buildFragments();
    }

    public void setMenuEntity(MenuEntity menuEntity) {
        this.menuEntity = menuEntity;
    }

    private void buildFragments() {
        fragments.clear();
        for (MenuChildEntity menuChild : menuChildren) {
            // Children with no type are skipped. That shifts fragment indices relative to
            // menuChildren, so title, link and removal lookups map indices to typed children.
            if (menuChild != null && !StringUtils.isEmpty(menuChild.getType())) {
                fragments.add(createFragment(menuChild));
            }
        }
    }

    protected BaseFragment createFragment(MenuChildEntity menuChild) {
        // The type must be non-null, because getType().equals runs unchecked below; all callers
        // pass only typed children.
        if (menuChild == null) return null;

        Bundle bundle = new Bundle();
        BaseFragment fragment = null;

        // Every branch except media, link, app 10002/10015 and app 10018 puts the child itself
        // into the arguments under entity. Unknown types and unknown app ids fall back to
        // createFragmentByType(null), which gives a NewsItemFragment.
        if (menuChild.getType().equals("media")) {
            bundle.putInt("menu_id", menuChild.getMenuid());
            fragment = new ReadmeFragment();
        } else if (menuChild.getType().equals("link")) {
            bundle.putString("url", menuChild.getUrl());
            fragment = new LinkFragment();
        } else if (menuChild.getType().equals("stream")) {  //电视栏目
            bundle.putSerializable("entity", menuChild);
            fragment = new TelevisionFragment();
        } else if (menuChild.getType().equals("lbs")) {   //本地
            bundle.putSerializable("entity", menuChild);
            fragment = createFragmentByType(menuChild.getType());
        } else if (menuChild.getType().equals("individualization")) {   //个性化
            bundle.putSerializable("entity", menuChild);
            fragment = createFragmentByType(menuChild.getType());
        } else if (menuChild.getType().equals("individual2")) {   //个性化2
            bundle.putSerializable("entity", menuChild);
            fragment = new IndividuationFragment();
        } else if (menuChild.getType().equals("app")) {
            switch (menuChild.getAppid()) {
                case 209:
                case 213:
                    bundle.putSerializable("entity", menuChild);
                    fragment = new TelevisionFragment();
                    break;
                case 212:
                    bundle.putSerializable("entity", menuChild);
                    fragment = new ServiceFragment();
                    break;
                case 210:
                    bundle.putSerializable("entity", menuChild);
                    fragment = new BrokeTabFragment();
                    break;
                case 308:   //公众平台
                    bundle.putSerializable("entity", menuChild);
                    fragment = new PublicPlatformFragment();
                    break;
                case 400:
                    bundle.putSerializable("entity", menuChild);
                    fragment = new PoliticianFragment();
                    break;
                case 10002:      //问政
                case 10015:
                    bundle.putString("title", menuChild.getName());
                    fragment = new ConsultTwoTabFragment();
                    break;
                case 10018:
                    bundle.putBoolean("hideBack", true);
                    // hideNav is true only when menuEntity is set, has children and has a submenu.
                    bundle.putBoolean("hideNav", menuEntity != null && menuEntity.isHaschild() && menuEntity.getSubmenu() != null);
                    fragment = new TwoWeiFragment();
                    break;
                default:
                    bundle.putSerializable("entity", menuChild);
                    fragment = createFragmentByType((String) null);
                    break;
            }

        } else {
            bundle.putSerializable("entity", menuChild);
            fragment = createFragmentByType((String) null);
        }
        if (fragment != null) {
            fragment.setArguments(bundle);
            fragment.setChangeViewByLink(linkListener);
        }
        return fragment;
    }

    protected BaseFragment createFragmentByType(String type) {
        // lbs maps to LocalFragment, individualization to PersonalFragment, and anything else,
        // including null, to NewsItemFragment.
        return "lbs".equals(type) ? new LocalFragment() : ("individualization".equals(type)) ? new PersonalFragment() : new NewsItemFragment();
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // When no typed child exists at this position, getTypedChild returns null and the call
        // throws, so the first child's name is used instead.
        try {
            title = getTypedChild(position).getName();
        } catch (Exception e) {
            title =  menuChildren.get(0).getName();
        }
        return title;
    }

    /**
     * Decrements position only on non-null typed children: for [A typed, B untyped, C typed],
     * position 1 returns C. Returns null past the last typed child.
     */
    private MenuChildEntity getTypedChild(int position) {
        for (MenuChildEntity menuChild : menuChildren) {
            if (menuChild != null && !StringUtils.isEmpty(menuChild.getType()) && position-- == 0) {
                return menuChild;
            }
        }
        return null;
    }

    /**
     * Counts the typed children before childIndex, which is that child's fragment index when it is
     * typed; for [A typed, B untyped, C typed], childIndex 2 gives 1.
     */
    private int getFragmentIndex(int childIndex) {
        int index = 0;
        for (int i = 0; i < childIndex; i++) {
            MenuChildEntity menuChild = menuChildren.get(i);
            if (menuChild != null && !StringUtils.isEmpty(menuChild.getType())) index++;
        }
        return index;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every page as gone on each notifyDataSetChanged, so the swapped-in
        // fragments replace the old ones.
        return POSITION_NONE;
    }

    public void updateChildren(List<MenuChildEntity> children) {
        // The new list is copied, so later addChild and removeChild leave the caller's list alone;
        // untyped children stay in menuChildren but get no fragment.
        this.menuChildren = children == null ? new ArrayList<MenuChildEntity>() : new ArrayList<>(children);
        pendingFragments.clear();
        for (MenuChildEntity menuChild : menuChildren) {

            if (menuChild != null && !StringUtils.isEmpty(menuChild.getType())) {
                BaseFragment fragment = createFragment(menuChild);
                if (fragment != null)
                    pendingFragments.add(fragment);
            }
        }

        commitChanges();
    }

    public void commitChanges() {
        if (fragments != null) {
            // The old fragments are removed in one transaction that allows state loss, so it can
            // run after state is saved. The staged list then becomes live even when it is empty,
            // which leaves zero pages.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment f : fragments)
                transaction.remove(f);
            transaction.commitAllowingStateLoss();
            fragments = new ArrayList<>(pendingFragments);
            pendingFragments.clear();
            notifyDataSetChanged();
        }
    }

    public ArrayList<MenuChildEntity> getChildren() {
        // The cast holds when menuChildren came from updateChildren or a null constructor
        // argument, or when the caller passed an ArrayList.
        return (ArrayList<MenuChildEntity>) menuChildren;
    }

    public void addChild(MenuChildEntity child) {
        if (child == null || StringUtils.isEmpty(child.getType())) {
            return;
        }
        // An empty staging list means nothing is staged yet, so staging starts from a copy of the
        // live fragments.
        if (pendingFragments.isEmpty())
            pendingFragments = new ArrayList<>(fragments);
        // The new fragment goes last, matching the child appended to menuChildren.
        pendingFragments.add(createFragment(child));
        menuChildren.add(child);
        commitChanges();
    }

    public void removeChild(MenuChildEntity child) {
        if (pendingFragments.isEmpty())
            pendingFragments = new ArrayList<>(fragments);
        if (menuChildren != null) {
            // Removing by index inside a forward loop skips the element after each match. Pending
            // indices are mapped from menuChildren indices by counting typed children.
            for (int i = 0; i < menuChildren.size(); i++) {
                // Children match by menuid, and the fragment index is computed before the child
                // leaves menuChildren, so earlier entries still count.
                if (child.getMenuid() == menuChildren.get(i).getMenuid()) {
                    if (!StringUtils.isEmpty(menuChildren.get(i).getType()))
                        pendingFragments.remove(getFragmentIndex(i));
                    menuChildren.remove(i);
                }
            }
            commitChanges();
        }
    }

    public void reloadLinkPage(int oldPosition) {
        MenuChildEntity linkChild = getTypedChild(oldPosition);
        // oldPosition is a pager position; the page reloads only when its typed child is a link
        // and a fragment exists at that position.
        if (linkChild != null && fragments.size() > oldPosition && linkChild.getType().equals("link")) {
            if (fragments.get(oldPosition) != null) {
                fragments.get(oldPosition).reloadWebView();
            }
        }
    }

    public boolean isLinkItem(int position) {
        MenuChildEntity linkChild = getTypedChild(position);
        return linkChild != null && linkChild.getType().equals("link");
    }

}
