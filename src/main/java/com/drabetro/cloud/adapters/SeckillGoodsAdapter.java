/*
 * Builds a looping pager of flash-sale goods cards. buildItems inflates every card up front and
 * pads the list with a copy of the last item at the front and a copy of the first item at the end,
 * so a caller can jump between the copies and real pages to scroll endlessly. Each card shows the
 * limit price, a struck-through original price, stock, a thumbnail and a countdown. Clicks report
 * the real item index to an optional listener. instantiateItem and destroyItem only attach and
 * detach these prebuilt views.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Paint;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.GoodsEntity;
import com.drabetro.cloud.views.TimeTextView;
import com.drabetro.zett.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SeckillGoodsAdapter extends PagerAdapter {

    private Context context;

    /**
     * Prebuilt pages in pager order, holding list.size() + 2 views after one buildItems call.
     */
    private List<View> pageViews = new ArrayList<>();

    private ItemClickListener listener;

    public SeckillGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only empties the list; it does not call notifyDataSetChanged, so the caller must notify the
     * pager after rebuilding.
     */
    public void clearItems(){
        if (pageViews != null && pageViews.size()!=0){
            pageViews.clear();
        }
    }

    /**
     * Appends to pageViews without clearing, so clearItems must run first when rebuilding or the
     * pages are duplicated. The list must not be empty: with zero items the first pass sets
     * nowPosition to -1 and list.get throws.
     */
    public void buildItems(final List<GoodsEntity> list) {

        // Page i shows item i - 1, except the two padding pages: with 3 items there are 5 pages
        // showing items 2, 0, 1, 2, 0.
        for (int i = 0; i < list.size() + 2; i++) {
            int nowPosition = i - 1;
            if (i == 0) {
                nowPosition = list.size() - 1;
            } else if (i == list.size() + 1) {
                nowPosition = 0;
            }
            View convertView = LayoutInflater.from(context).inflate(R.layout.integarl_item_recyclerview,null);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView num = (TextView) convertView.findViewById(R.id.num);
            TextView seckill_tv_price = (TextView) convertView.findViewById(R.id.seckill_tv_price);
            TimeTextView seckill_time_tv = (TimeTextView) convertView.findViewById(R.id.seckill_time_tv);
            TextView view = (TextView) convertView.findViewById(R.id.integarl_logo);
            TextView integarl_logo_2 = (TextView) convertView.findViewById(R.id.integarl_logo_2);
            TextView seckill_tv_price_original = (TextView) convertView.findViewById(R.id.seckill_tv_price_original);
            ImageView seckill_iv_icon = (ImageView) convertView.findViewById(R.id.seckill_iv_icon);


            final GoodsEntity good = list.get(nowPosition);
            seckill_tv_price.setText(good.getLimit_integral() + "");
            seckill_tv_price_original.setText(good.getIntegral() + "");
            // Setting the flags replaces the paint's existing flags, so anti-aliasing is re-added
            // along with the strike-through.
            seckill_tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            integarl_logo_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String on_time = good.getNow_time();
            String off_time = good.getOff_time();
            // Both stay 0 when either time string is null or both parse failures occur, giving a
            // zero countdown that is never started.
            long on_Date = 0, off_Date = 0;
            if (off_time != null && on_time != null) {
                try {
                    on_Date = sdr.parse(on_time).getTime();
                    off_Date = sdr.parse(off_time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Countdown length in milliseconds from the server's current time to the end of the
            // sale, e.g. 10:00:00 to 10:05:00 on the same day gives 300000. If only the off time
            // fails to parse, the result is negative.
            long time = off_Date - on_Date;
            seckill_time_tv.setTimes(time);
            // A zero duration skips start() so the timer is not run; any non-zero value, negative
            // included, starts it.
            if (time != 0) {
                seckill_time_tv.start();
            }
            AppImageUtils.setNewsItemImage(context, good.getThumb_url(), seckill_iv_icon,
                    ImageOptionsUtils.getListOptions(0), R.drawable.loadfail_default_bg);
            name.setText(good.getName());
            String inventory = context.getString(R.string.inventory_number);
            // The resource string is used as a String.format pattern filled with the item's
            // inventory.
            String inventoryNumber = String.format(inventory,good.getInventory());
            num.setText(inventoryNumber);


            // Captures the real item index, not the page index, so both padding pages report the
            // same item as the page they copy.
            final int position = nowPosition;
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(position);
                    }

                }
            });
            pageViews.add(convertView);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return pageViews==null?0:pageViews.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused from pageViews rather than inflated here, so each page must be detached
        // in destroyItem before it can be added again.
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
