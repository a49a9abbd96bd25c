/*
 * Shows a fixed set of bundled slide images as ViewPager pages. The constructor creates and fills
 * one ImageView per drawable, and instantiateItem and destroyItem only attach and detach them.
 * Click handling is set up at construction, unless ChannelFlags.slideClickDisabled is set, and
 * forwards to a listener that may be registered later.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.drabetro.zett.R;
import com.wondertek.cj_yun.ChannelFlags;

import java.util.ArrayList;
import java.util.List;

public class StartSlideAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    public void setOnImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    private ImageClickListener listener;
    private Context context;

    /**
     * Page order and page count come from this array: three slides, one ImageView each.
     */
    private int[] slideResIds = new int[]{R.drawable.slide_one, R.drawable.slide_two, R.drawable.slide_three};

    public StartSlideAdapter(Context context) {
        this.context = context;
        imageViews = new ArrayList<>();
        for (int i = 0; i < slideResIds.length; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // 该标志为true时引导图不响应点击
            if(!ChannelFlags.slideClickDisabled){
                // The flag is read only while the views are built, so changing it later has no
                // effect on this adapter.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so setOnImageClickListener may
                        // be called after construction; clicks before then are ignored.
                        if (listener != null){
                            listener.onImageViewClick(v);
                        }
                    }
                });
            }
            loadSlideImage(iv, slideResIds[i]);
            imageViews.add(iv);
        }
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Works because each position keeps the same prebuilt view for the adapter's lifetime.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(imageViews.get(position));
    }

    /**
     * 图片资源加载
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = imageViews.get(position);
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    private void loadSlideImage(ImageView iv, int source) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory
        // for these full-screen images but dropping any transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // Decodes the raw resource stream without density information, so the bitmap keeps the
        // file's pixel size rather than being scaled for the screen; FIT_XY then stretches it to
        // the view.
        Bitmap bm = BitmapFactory.decodeStream(context.getResources().openRawResource(source), null, opt);
        BitmapDrawable bd = new BitmapDrawable(context.getResources(), bm);
        iv.setImageDrawable(bd);
    }

    public interface ImageClickListener {
        void onImageViewClick(View view);
    }
}
