/*
 * Full-screen pager over image paths passed in "photoList", starting at "index", with an "n/total"
 * title. When isFromNewsBrokeEdit is true, a delete button removes the current photo from
 * photoPaths and its type-2 entry from mediaList, and leaving returns both lists with RESULT_OK;
 * otherwise leaving just finishes. The screen closes from the back button, the back key,
 * PhotoViewPager direction 0, or deleting the last photo. isShowDownload, which defaults to true,
 * is passed on to the fragment.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.BrokeMediaIndex;
import com.drabetro.cloud.fragments.PicPreviewFragment;
import com.drabetro.cloud.views.PhotoViewPager;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewActivity extends BaseFragmentActivity implements PicPreviewFragment.PagerSelectListener, PhotoViewPager.DirectListener {
    private PicPreviewFragment previewFragment;
    private TextView titleView;
    private TextView backButton;
    private TextView deleteButton;
    private RelativeLayout titleLayout;
    private ArrayList<String> photoPaths;
    /**
     * 当前位置
     */
    private int currentIndex;
    private boolean showDownload;
    private boolean fromBrokeEdit;
    /**
     * Sent back to the caller only in broke-edit mode.
     */
    private ArrayList<BrokeMediaIndex> mediaList;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_picpreview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photoPaths = getIntent().getStringArrayListExtra("photoList");
        currentIndex = getIntent().getIntExtra("index", 0);
        // With no list, the start index is forced to 0 to match the empty list.
        if (photoPaths == null) {
            currentIndex = 0;
            photoPaths = new ArrayList<>();
        }
        fromBrokeEdit = getIntent().getBooleanExtra("isFromNewsBrokeEdit", false);
        showDownload = getIntent().getBooleanExtra("isShowDownload", true);
        mediaList = getIntent().getParcelableArrayListExtra("mediaList");
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.picture_gallery);
        titleView.setVisibility(View.VISIBLE);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        deleteButton = (TextView) findView(R.id.picpreview_delete);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        if (fromBrokeEdit) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        previewFragment = new PicPreviewFragment();
        previewFragment.setImageUrlsAt(photoPaths, currentIndex);
        previewFragment.setShowDownload(showDownload);
        previewFragment.setDirectListener(this);
        // The title starts as "1/total", or "0/0" for an empty list; onPagerSelected rewrites it
        // on page changes.
        if (!photoPaths.isEmpty()) {
            titleView.setText("1/" + photoPaths.size());
        } else {
            titleView.setText("0/0");
        }
        previewFragment.setPagerSelectListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.picpreview_layout, previewFragment).commit();
    }

    @Override
    public void onPagerSelected(int position, List<String> paths) {
        titleView.setText((position + 1) + "/" + paths.size());
    }

    @Override
    public void onDirect(int direct) {
        switch (direct) {
            case 0:
                finishWithResult();
                break;
            default:
                break;
        }
    }

    private void finishWithResult() {
        // Outside broke-edit mode, no result is set, so the caller sees the default
        // RESULT_CANCELED.
        if (fromBrokeEdit) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectPhotos", photoPaths);
            intent.putParcelableArrayListExtra("mediaList", mediaList);
            setResult(RESULT_OK, intent);
        }
        finishActi(this, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishWithResult();
                break;
            case R.id.picpreview_delete:
                // The path is read before the index is removed so the matching media entry can be
                // found. The view then moves back one page unless it was at 0: deleting index 2 of
                // 4 shows index 1 of the remaining 3, and deleting the last photo closes and
                // returns an empty list.
                int position = previewFragment.getCurrentPosition();
                removeMedia(photoPaths.get(position));
                photoPaths.remove(position);
                if (!photoPaths.isEmpty()) {
                    titleView.setText("1/" + photoPaths.size());
                    previewFragment.setImageUrlsAt(photoPaths, position == 0 ? position : position - 1);
                } else {
                    finishWithResult();
                }
                break;
        }
    }

    /**
     * Removes the first type-2 entry whose path matches, ignoring case, and does nothing when none
     * matches.
     */
    private void removeMedia(String path) {
        boolean isHave = false;
        int index = -1;
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getType() == 2) {
                if (path.equalsIgnoreCase(mediaList.get(i).getPath())) {
                    isHave = true;
                    index = i;
                    break;
                }
            }
        }
        if (isHave) {
            mediaList.remove(index);
        }
    }
}
