/*
 * Multi-select image picker that returns the chosen file paths. afterViewInit adds the grid, group
 * list and preview pager fragments to one container and shows only the grid; LoadPhotosTask then
 * queries MediaStore images, groups them by bucket name and puts an all-photos group at index 0.
 * The flags inItemView, inGroupView and inPreviewView track which fragment is visible, and
 * showPreview and goBack move between the fragments with animated transactions. Selections are
 * held twice, as path strings in selectedPhotos and as type-2 BrokeMediaIndex entries in
 * selectedMedia; toggleMedia keeps the two in step, and submit returns both as "selectPhotos" and
 * "mediaList" with RESULT_OK.
 */
package com.drabetro.cloud.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.BrokeMediaIndex;
import com.drabetro.cloud.fragments.PicGroupFragment;
import com.drabetro.cloud.fragments.PicItemFragment;
import com.drabetro.cloud.fragments.PicPreviewFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片选择器
 */
public class PicGalleryActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, PicItemFragment.OnItemSelectListener, PicPreviewFragment.PagerSelectListener {
    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleView;

    private Button submitButton;
    private Button previewButton;
    private RelativeLayout loadingLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private FrameLayout galleryLayout;
    private ImageView selectIcon;

    private PicItemFragment itemFragment;
    private PicGroupFragment groupFragment;
    private PicPreviewFragment previewFragment;
    private FragmentManager fragmentManager;

    /**
     * Seeded from the "selectPhotos" extra; additions stop at maxCount, and the list's size drives
     * the submit label.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Seeded from "mediaList" and may hold entries of other types; toggleMedia changes only type-2
     * entries.
     */
    private ArrayList<BrokeMediaIndex> selectedMedia;
    /**
     * List the pager currently shows; the pager's current position indexes into it to find the
     * path behind the select icon.
     */
    private List<String> previewPhotos = new ArrayList<String>();

    private ContentResolver contentResolver;

    /**
     * Replaced by the "max" extra, which itself defaults to 9.
     */
    private int maxCount = 9;
    /**
     * Index into galleryEntities; after a load, 0 is the all-photos group.
     */
    private int currentGroup = 0;
    /**
     * Replaced with a new list in onPreExecute at the start of each load and filled by
     * doInBackground.
     */
    private List<GalleryEntity> galleryEntities;
    private boolean inPreviewView;
    private boolean inGroupView;
    /**
     * Stays true while the preview is open from the grid, so goBack returns to the grid rather
     * than to the group list.
     */
    private boolean inItemView;
    /**
     * Set for the whole run of LoadPhotosTask so a tap on the loading layout cannot start a second
     * load.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_gallery;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentResolver = getContentResolver();
        fragmentManager = getSupportFragmentManager();
        selectedPhotos = getIntent().getStringArrayListExtra("selectPhotos");
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<String>();
        }
        selectedMedia = getIntent().getParcelableArrayListExtra("mediaList");
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<BrokeMediaIndex>();
        }
        maxCount = getIntent().getIntExtra("max", 9);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.picture_gallery);

        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        submitButton = (Button) findView(R.id.gallery_submit);
        previewButton = (Button) findView(R.id.gallery_preview);
        updateSubmitButton();
        submitButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadingLayout.setOnClickListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        galleryLayout = (FrameLayout) findView(R.id.gallery_layout);
        selectIcon = (ImageView) findView(R.id.gallery_select);
        selectIcon.setOnClickListener(this);
        selectIcon.setVisibility(View.GONE);
    }

    /**
     * Needs selectedPhotos from initData. When the selection is empty, both buttons are disabled
     * and greyed out. Otherwise both are enabled and green, and the submit label puts the count
     * between gallery_submit_left and gallery_submit_right.
     */
    private void updateSubmitButton() {
        if (selectedPhotos.size() == 0) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            submitButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
            submitButton.setText(getString(R.string.certain));

            previewButton.setEnabled(false);
            previewButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.color_04be02));
            submitButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            submitButton.setText(getString(R.string.certain) + getString(R.string.gallery_submit_left)+selectedPhotos.size()+getString(R.string.gallery_submit_right));

            previewButton.setEnabled(true);
            previewButton.setTextColor(getResources().getColor(R.color.color_04be02));
        }
    }

    @Override
    protected void afterViewInit() {
        itemFragment = new PicItemFragment();
        itemFragment.setOnItemSelectListener(this);
        groupFragment = new PicGroupFragment();
        groupFragment.setOnItemClickListener(this);
        previewFragment = new PicPreviewFragment();
        previewFragment.setPagerSelectListener(this);
        inItemView = true;
        inGroupView = false;
        inPreviewView = false;
        // All three fragments are added once and then only hidden or shown, so each keeps its
        // state across switches. The load starts after this because onPostExecute feeds
        // itemFragment and groupFragment.
        fragmentManager.beginTransaction().add(R.id.gallery_layout, itemFragment).add(R.id.gallery_layout, groupFragment).add(R.id.gallery_layout, previewFragment)
                .hide(groupFragment).hide(previewFragment).show(itemFragment).commit();
        new LoadPhotosTask().execute();
    }

    /**
     * The loading drawable shows the spinner; any other drawable is shown as a static image
     * instead.
     */
    private void updateLoadingState(int drawableId, int strId) {
        loadText.setText(strId);
        if (drawableId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
        }
    }

    public void showMaxCountToast() {
        ToastUtils.show(this,getString(R.string.select_image_left) + maxCount + getString(R.string.select_image_right));
    }

    @Override
    public void onItemSelected(int position) {
        String path = galleryEntities.get(currentGroup).getPhotos().get(position);
        if (selectedPhotos.size() >= maxCount && !selectedPhotos.contains(path)) {
            showMaxCountToast();
            return;
        }
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else {
            selectedPhotos.add(path);
        }
        updateSubmitButton();
        toggleMedia(path);
    }

    @Override
    public void onItemPreview(int position) {
        List<String> items = galleryEntities.get(currentGroup).getPhotos();
        showPreview(items, position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentGroup = position;
        inGroupView = false;
        inItemView = true;
        itemFragment.setPhotos(galleryEntities.get(currentGroup).getPhotos(), selectedPhotos);
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).hide(groupFragment).show(itemFragment).commit();
        titleView.setText(galleryEntities.get(currentGroup).getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always routed through goBack and consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                goBack();
                break;
            case R.id.news_content_BigImageView:
                // Retry: tapping the loading layout reloads when no load is running.
                if (!loading) {
                    new LoadPhotosTask().execute();
                }
                break;
            case R.id.gallery_submit:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectPhotos", selectedPhotos);
                intent.putParcelableArrayListExtra("mediaList", selectedMedia);
                setResult(RESULT_OK, intent);
                finishActi(this, 1);
                break;
            case R.id.gallery_preview:
                // Previews a copy of the selection, so deselecting in the pager does not shrink
                // the list being paged.
                showPreview(new ArrayList<String>(selectedPhotos), 0);
                break;
            case R.id.gallery_select:
                // Same cap rule as onItemSelected, but the select icon is updated at once because
                // the pager has no grid cell to redraw.
                int position = previewFragment.getCurrentPosition();
                String path = previewPhotos.get(position);
                if (selectedPhotos.size() >= maxCount && !selectedPhotos.contains(path)) {
                    showMaxCountToast();
                    return;
                }
                if (selectedPhotos.contains(path)) {
                    selectedPhotos.remove(path);
                    selectIcon.setImageResource(R.drawable.picture_no_selected);
                } else {
                    selectedPhotos.add(path);
                    selectIcon.setImageResource(R.drawable.picture_selected);
                }
                toggleMedia(path);
                updateSubmitButton();
                break;
        }
    }

    /**
     * Removes the first type-2 entry whose path matches, ignoring case, or appends a new type-2
     * entry when none matches, so selectedMedia mirrors each toggle made to selectedPhotos.
     */
    private void toggleMedia(String path) {
        boolean isHave = false;
        int index = -1;
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getType() == 2) {
                if (path.equalsIgnoreCase(selectedMedia.get(i).getPath())) {
                    isHave = true;
                    index = i;
                    break;
                }
            }
        }
        if (isHave) {
            selectedMedia.remove(index);
        } else {
            selectedMedia.add(new BrokeMediaIndex(2, path));
        }
    }

    /**
     * Hides whichever of the group list or grid is showing. inGroupView is cleared but inItemView
     * is left as it is, so goBack knows where to return; the preview button is hidden and the
     * select icon shown.
     */
    private void showPreview(List<String> items, int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        if (inGroupView) {
            inGroupView = false;
            ft.hide(groupFragment);
        } else {
            ft.hide(itemFragment);
        }
        previewPhotos = items;
        previewFragment.setImageUrlsAt(items, position);
        ft.show(previewFragment).commit();
        inPreviewView = true;
        previewButton.setVisibility(View.GONE);
        selectIcon.setVisibility(View.VISIBLE);
        updateTitleAndSelect(position, items);
    }

    @Override
    public void onPagerSelected(int position, List<String> paths) {
        updateTitleAndSelect(position, paths);
    }

    private void updateTitleAndSelect(int position, List<String> paths) {
        // Position is 0-based: page 0 of 5 shows "1/5".
        titleView.setText((position + 1) + "/" + paths.size());
        String path = paths.get(position);
        if (selectedPhotos.contains(path)) {
            selectIcon.setImageResource(R.drawable.picture_selected);
        } else {
            selectIcon.setImageResource(R.drawable.picture_no_selected);
        }
    }

    private void goBack() {
        // Back from the group list, or after a load that found nothing, cancels and closes.
        // Otherwise preview returns to the grid or the group list, and the grid returns to the
        // group list.
        if (inGroupView || galleryEntities.isEmpty()) {
            setResult(RESULT_CANCELED);
            finishActi(this, 1);
        } else {
            FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            if (inPreviewView) {
                inPreviewView = false;
                // Clears the pager's list when leaving the preview.
                previewFragment.setImageUrls(new ArrayList<String>());
                ft.hide(previewFragment);
                if (inItemView) {
                    // Refilled with selectedPhotos so changes made in the preview show in the
                    // grid.
                    itemFragment.setPhotos(galleryEntities.get(currentGroup).getPhotos(), selectedPhotos);
                    ft.show(itemFragment);
                    titleView.setText(galleryEntities.get(currentGroup).getName());
                } else {
                    inGroupView = true;
                    ft.show(groupFragment);
                    titleView.setText(R.string.picture_gallery);
                }
            } else {
                inItemView = false;
                inGroupView = true;
                ft.hide(itemFragment).show(groupFragment);
                titleView.setText(R.string.picture_gallery);
            }
            ft.commit();
            // Every step that does not finish restores the preview button and hides the select
            // icon.
            previewButton.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The query runs in the background; onPreExecute and onPostExecute update the views.
     */
    private class LoadPhotosTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            List<String> allPhoto = new ArrayList<>();
            // Null projection returns all columns; rows are sorted by bucket name.
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            String photoPath = MediaStore.Images.Media.DATA;
            String photoDir = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
            HashMap<String, GalleryEntity> entityMap = new HashMap<String, GalleryEntity>();
            if (cursor != null && cursor.moveToFirst()) {//遍历查询结果
                do {
                    String dataPath = cursor.getString(cursor.getColumnIndex(photoPath));
                    String key = cursor.getString(cursor.getColumnIndex(photoDir));
                    // A fresh list for each row, used only when the row starts a new bucket.
                    List<String> photoLists = new ArrayList<>();
                    int position = 0;
                    // Existing bucket: its entity's index is looked up, the new path is appended,
                    // and the same object is written back at that index (0 if it is not found).
                    if (entityMap.containsKey(key)) {//根据目录分组
                        GalleryEntity entity = entityMap.remove(key);
                        if (galleryEntities.contains(entity)) {
                            position = galleryEntities.indexOf(entity);
                        }
                        entity.getPhotos().add(dataPath);
                        galleryEntities.set(position, entity);
                        entityMap.put(key, entity);
                    } else {
                        // The first row of a bucket supplies that bucket's cover path.
                        GalleryEntity entity = new GalleryEntity();
                        photoLists.clear();
                        photoLists.add(dataPath);
                        entity.setCoverPath(dataPath);
                        entity.setName(key);
                        entity.setPhotos(photoLists);
                        galleryEntities.add(entity);
                        entityMap.put(key, entity);
                    }
                    allPhoto.add(dataPath);
                } while (cursor.moveToNext());

                // The all-photos group goes in at index 0, with the first path as its cover.
                // Buckets A with 2 photos and B with 1 give [All(3), A, B].
                if (allPhoto.size() > 0) {
                    GalleryEntity entity = new GalleryEntity();
                    entity.setCoverPath(allPhoto.get(0));
                    entity.setName(getString(R.string.gallery_allphoto));
                    entity.setPhotos(allPhoto);
                    galleryEntities.add(0, entity);
                }
            }
            // The cursor is closed whether or not it had rows.
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the list and sets the loading flag before the background run, and shows the
            // spinner over a hidden gallery.
            galleryEntities = new ArrayList<GalleryEntity>();
            loading = true;
            galleryLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            updateLoadingState(R.drawable.loading, R.string.loading);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            loading = false;
            // On success, group 0 feeds the grid and the group list. On empty, the no-data image
            // shows and the loading layout stays visible, so a tap retries.
            if (galleryEntities != null && !galleryEntities.isEmpty()) {
                galleryLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                currentGroup = 0;
                itemFragment.setPhotos(galleryEntities.get(currentGroup).getPhotos(), selectedPhotos);
                groupFragment.setGalleryEntities(galleryEntities);
                titleView.setText(galleryEntities.get(currentGroup).getName());
            } else {
                galleryLayout.setVisibility(View.INVISIBLE);
                updateLoadingState(R.drawable.comment_nodata, R.string.load_fail_null);
            }
        }

    }

    /**
     * One bucket: its cover path, its name and its photo paths; setPhotos stores the given list
     * itself, so appending through getPhotos changes that same list.
     */
    public class GalleryEntity {

        private String coverPath;

        private String name;

        private List<String> photos;

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

    }
}
