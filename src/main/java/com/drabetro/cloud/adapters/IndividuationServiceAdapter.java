/*
 * Supplies pages to a ViewPager from a list of IndividuationService entries. getCount sizes the
 * pager from that list, and instantiateItem builds a three-column GridView with horizontal margins
 * for each position divisible by three. destroyItem later removes whatever view instantiateItem
 * returned, and isViewFromObject matches pages to views by identity.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.drabetro.cloud.entities.IndividuationService;
import com.drabetro.zett.R;

import java.util.List;

public class IndividuationServiceAdapter extends PagerAdapter {
    private Context context;
    private List<IndividuationService> services;

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return services == null ? 0 : services.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a plain reference comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grideview = null;
        // A grid is built only for positions 0, 3, 6 and so on; every other position returns null.
        if (position % 3 == 0) {
            grideview = new GridView(context);
            grideview.setNumColumns(3);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same dimension resource is used for the left and right margins, and the top and
            // bottom margins are zero.
            param.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_13DP), 0, context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_13DP), 0);
            grideview.setLayoutParams(param);
        } else {
            return null;
        }

        GridItemAdapter adapter = new GridItemAdapter(context);
        grideview.setAdapter(adapter);
        return grideview;
    }

    private class GridItemAdapter extends CommonListAdapter<IndividuationService> {
        public GridItemAdapter(Context mContext) {
            this.context = mContext;
        }

        @Override
        protected View getItemView(int position, View mView, ViewGroup mParent) {
            return null;
        }
    }
}
