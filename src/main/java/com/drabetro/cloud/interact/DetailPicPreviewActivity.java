/*
 * Full-screen activity that previews a list of photo paths or URLs. It reads the photos and the
 * tapped thumbnail's position and size from the launching Intent and hands them to a
 * DetailPicPreviewFragment, which shows them in a pager. The title bar's measured height is sent
 * along with that geometry so the fragment can start its entry slide from the thumbnail's spot.
 * When started with isFromNewsBrokeEdit, a delete button removes the current photo from photoList
 * and from the matching mediaList entry, and finishing returns both lists as the result; otherwise
 * no result is set. Page changes come back through OnPagerSelectListener to update the "n/total"
 * indicator.
 */
package com.drabetro.cloud.interact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.BrokeMediaIndex;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览界面(包括本地图片和网络图片预览)
 *
 */
public class DetailPicPreviewActivity extends BaseFragmentActivity implements
        DetailPicPreviewFragment.OnPagerSelectListener {
    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView pageIndicator;
    private TextView deleteButton;
    private DetailPicPreviewFragment previewFragment;
    /**
     * Paths or URLs being previewed; delete edits this list in place, and it is returned as
     * selectPhotos.
     */
    private ArrayList<String> photoList;
    /**
     * Media entries returned with the result; each delete drops the first entry that matches the
     * removed photo.
     */
    private ArrayList<BrokeMediaIndex> mediaList;

    /**
     * Start page and the tapped thumbnail's geometry from the Intent extras, each defaulting to 0
     * and only passed on to the fragment.
     */
    private int index;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * Natural height of the title layout, measured in initView and used by the fragment when
     * computing its starting offset.
     */
    private int titleHeight;
    private int distance;
    /**
     * 是否删除图片或添加图片
     */
    private boolean fromNewsBrokeEdit;//默认false

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Back is consumed so it runs the same result path as the back button instead of a
            // plain finish.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishWithResult();
                break;
            case R.id.picpreview_delete:
                position = previewFragment.getCurrentPosition();
                // The media entry is matched by the photo's path, so it must be looked up before
                // that path is removed from photoList by position.
                removeFromMediaList(photoList.get(position));
                photoList.remove(position);
                // Deleting the only remaining photo closes the preview and returns the empty list.
                if (photoList.isEmpty()) {
                    finishWithResult();
                } else {
                    pageIndicator.setText("1/" + photoList.size());
                    // Selection moves to the previous photo or stays at 0: deleting position 2
                    // selects 1, and deleting position 0 keeps 0.
                    position = (position == 0 ? 0 : position - 1);
                    // Rebuilds every page of the fragment from the shortened list.
                    previewFragment.setPhotosAndSelect(photoList, position, this);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_picpreview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photoList = getIntent().getStringArrayListExtra("photoList");
        index = getIntent().getIntExtra("index", 0);
        left = getIntent().getIntExtra("left", 0);
        top = getIntent().getIntExtra("top", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        distance = getIntent().getIntExtra("distance", 0);

        // A missing photoList becomes an empty list with index reset to 0, so afterViewInit and
        // the fragment never get null.
        if (photoList == null) {
            index = 0;
            photoList = new ArrayList<String>();
        }
        fromNewsBrokeEdit = getIntent().getBooleanExtra("isFromNewsBrokeEdit", false);
        mediaList = getIntent().getParcelableArrayListExtra("mediaList");
        // An empty default keeps removeFromMediaList and the returned result free of null.
        if (mediaList == null) {
            mediaList = new ArrayList<BrokeMediaIndex>();
        }
    }

    @Override
    protected void initView() {
        // The window background starts black but fully transparent; the fragment's entry animation
        // raises its alpha to 255 as the pager slides into place.
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        getWindow().getDecorView().getBackground().setAlpha(0);
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(getResources()
                .getColor(R.color.color_transparent));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        pageIndicator = (TextView) findView(R.id.tx_indicatorcentra);
        pageIndicator.setText(R.string.picture_gallery);
        pageIndicator.setVisibility(View.VISIBLE);

        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        deleteButton = (TextView)findView(R.id.picpreview_delete);
        deleteButton.setOnClickListener(this);

        // 计算标题栏高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the title bar's natural height before layout has
        // run. afterViewInit passes this height to the fragment, so it must be measured first.
        titleLayout.measure(w, h);
        titleHeight = titleLayout.getMeasuredHeight();

    }

    @Override
    protected void afterViewInit() {
        // Deleting is offered only when the preview was opened from the edit screen.
        if(fromNewsBrokeEdit) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        previewFragment = new DetailPicPreviewFragment();
        // This is called before the fragment has a view, so the fragment stores the index and
        // offsets and applies them once its views exist.
        previewFragment.setPhotosFromThumbnail(photoList, index, left, top, width, height, titleHeight, distance, this);
        if (!photoList.isEmpty()) {
            pageIndicator.setText("1/"+photoList.size());
        } else {
            pageIndicator.setText("0/0");
        }
        previewFragment.setOnPagerSelectListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.picpreview_layout, previewFragment)
                .commit();
    }

    @Override
    public void onPhotoSelected(int index, List<String> photos) {
        // The fragment's list carries one extra empty trailing entry for its last page, so one is
        // subtracted to show the real count: index 0 of 3 photos (list size 4) shows 1/3.
        pageIndicator.setText((index + 1) + "/" + (photos.size()-1));
    }

    @Override
    public void onTitleVisibleChanged(boolean show) {
        if(show) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the content does not shift.
            titleLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void finishWithResult() {
        if(fromNewsBrokeEdit) {//从新闻快报编辑界面进入时要通过返回值删除图片
            Intent intent = new Intent();
            // The lists are returned as they stand after any deletions.
            intent.putStringArrayListExtra("selectPhotos", photoList);
            intent.putParcelableArrayListExtra("mediaList", mediaList);
            setResult(RESULT_OK, intent);
        }

        finishActi(this, 1);
    }

    /**
     * Only the first entry whose type is 2 and whose path equals photo, ignoring case, is removed;
     * if nothing matches, mediaList is left unchanged.
     */
    private void removeFromMediaList(String photo) {
        int index = -1;
        boolean isHave = false;
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getType() == 2 && photo.equalsIgnoreCase(mediaList.get(i).getPath())) {
                isHave = true;
                index = i;
                break;
            }
        }
        if (isHave) {
            mediaList.remove(index);
        }
    }

    /**
     * Copy of the latest ACTION_DOWN, used as the origin for measuring horizontal drag.
     */
    MotionEvent downEvent = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float deltaX = moveX - downEvent.getX();
                // A drag to the right, or no drag at all, passes false to scrollPage, and a drag
                // to the left passes true: down at x=500 and a move to x=420 gives deltaX -80 and
                // true. The event then goes on to the normal dispatch.
                if (deltaX >= 0) {
                    previewFragment.scrollPage(false);
                } else {
                    previewFragment.scrollPage(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
