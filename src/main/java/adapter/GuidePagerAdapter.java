package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The guide's pages, one view each. */
public final class GuidePagerAdapter extends PagerAdapter {

    public List<View> views;

    @Override
    public int getCount() {
        // A null list reads as no pages, so the pager can be attached before views are set.
        return this.views == null ? 0 : this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object of each page is the view itself, the one instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
