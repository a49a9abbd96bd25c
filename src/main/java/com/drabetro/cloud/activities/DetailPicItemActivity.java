package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.PhotoViewPagerAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.PhotoViewPager;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

/**
 * A picture gallery item (the list item at the "entity" position): its pictures one per page; a tap on a picture
 * shows or hides the bars.
 */
public class DetailPicItemActivity extends BaseActivity {
    private NewItem newItem;
    private TextView titleView;
    private PhotoViewPager viewPager;
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        NewsItemEntity entity = (NewsItemEntity) getIntent().getSerializableExtra("entity");
        // A position at or past the end of the list leaves newItem null instead of throwing.
        if (entity != null && entity.getLists() != null && entity.getPosition() < entity.getLists().size()) {
            newItem = entity.getLists().get(entity.getPosition());
        }
    }

    @Override
    protected void initView() {
        titleView = (TextView) findView(R.id.cloud_title);
        viewPager = new PhotoViewPager(this);
        ((FrameLayout) findView(R.id.cloud_frame)).addView(viewPager);
    }

    @Override
    protected void afterViewInit() {
        // With no item to show, the screen closes before any request is made.
        if (newItem == null) {
            finish();
            return;
        }
        titleView.setText(newItem.getTitle());
        // The request is kept so onDestroy can cancel it if the screen closes before the reply.
        request = CTMediaCloudRequest.getInstance().requestGalleryData(newItem.getContentid(), newItem.getSiteid(), GalleryDeailEntity.class,
                new CmsSubscriber<GalleryDeailEntity>(this) {
                    @Override
                    public void onSuccess(GalleryDeailEntity gallery) {
                        // A gallery without images leaves the pager empty, and no message is
                        // shown.
                        if (gallery != null && gallery.getImages() != null) {
                            viewPager.setAdapter(new PhotoViewPagerAdapter(gallery.getImages(), DetailPicItemActivity.this, newItem.getSiteid()));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }

    /** Shows or hides the title over the pictures. */
    public void toggleBottomBars() {
        // Only the title toggles. Anything but VISIBLE, INVISIBLE included, becomes VISIBLE.
        titleView.setVisibility(titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // This cancels the gallery request so its callbacks do not reach a destroyed screen.
        cancelApiRequest(request);
        super.onDestroy();
    }
}
