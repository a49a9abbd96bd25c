/*
 * Lets the user pick videos from the device's media store, or record one when launched in record
 * mode, and hands the choice back to the caller. LoadVideosTask scans the store off the main
 * thread and groups videos by bucket name into videoGroups, with an "all videos" group in front.
 * VideoItemFragment shows one group's videos and VideoGroupFragment lists the groups, and the back
 * key switches between them. Each selection toggles an entry in both selectedVideos and
 * mediaIndexes. finishWithResult then returns the lists as an activity result, or posts a message
 * to JsBridge.handler, depending on the launch flags.
 */
package com.drabetro.cloud.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentManager;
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
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkPictureEntity;
import com.drabetro.cloud.fragments.PicItemFragment;
import com.drabetro.cloud.fragments.VideoGroupFragment;
import com.drabetro.cloud.fragments.VideoItemFragment;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.drabetro.ctmediacloud.util.FastJsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频上传页面
 */
public class VideoUploadActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, PicItemFragment.OnItemSelectListener
{
    private RelativeLayout titleLayout;
    private TextView backView, titleView;
    private Button submitButton, previewButton;
    private ImageView selectImage, loadingImage;
    private TextView loadingText;
    private ProgressBar loadingProgress;
    private FrameLayout galleryLayout;
    private RelativeLayout loadingLayout;
    /**
     * Index into videoGroups of the group shown in the item fragment; 0 is the "all videos" group
     * whenever any video exists.
     */
    private int currentGroup = 0;
    /**
     * Set while LoadVideosTask runs so a tap on the loading layout cannot start a second scan.
     */
    private boolean loadingVideos = false;
    /**
     * Stays null in record mode because LoadVideosTask never runs there; it is replaced with a
     * fresh list each time a scan starts.
     */
    private List<VideoGroup> videoGroups;
    private ContentResolver resolver;

    private VideoGroupFragment groupFragment;
    private VideoItemFragment itemFragment;
    private FragmentManager fragmentManager;
    /**
     * True while the group list is shown; toggleGroupView reads it to decide whether back opens
     * the group list or leaves the screen.
     */
    private boolean showingGroups;
    /**
     * Videos chosen so far, matched by path; seeded from the "list" extra, so a caller can pass
     * earlier picks back in.
     */
    private ArrayList<VideoEntity> selectedVideos;
    /**
     * Parallel record of selections as type-4 BrokeMediaIndex entries keyed by path, seeded from
     * the "mediaList" extra and updated on every select, deselect or recording.
     */
    private ArrayList<BrokeMediaIndex> mediaIndexes;
    /**
     * Upper bound on selectedVideos, taken from the "videoCount" extra and 1 when the extra is
     * absent.
     */
    private int maxVideoCount;
    /**
     * Chooses how the result is delivered: an activity result when true, a JsBridge message when
     * false.
     */
    private boolean fromNewsBrokeEdit;
    private boolean recordMode;

    /**
     * Scans MediaStore in the background and rebuilds videoGroups; the UI switches to the loading
     * state before the scan and to the gallery or an empty-state message after it.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Object>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The list is replaced here on the main thread before doInBackground fills it, so a
            // rescan starts from an empty list.
            videoGroups = new ArrayList<>();
            loadingVideos = true;
            galleryLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            showLoadState(R.drawable.loading, R.string.loading);
        }

        @Override
        protected Object doInBackground(Void... params)
        {
            List<VideoEntity> allVideo = new ArrayList<>();
            // Rows come back ordered by title, so videos inside each group and in the "all videos"
            // group keep that order.
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
            String dataName = MediaStore.Video.Media.DATA;
            String nameName = MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
            String idName = MediaStore.Video.Media._ID;
            String durationName = MediaStore.Video.Media.DURATION;
            // Maps a bucket name to its VideoGroup so later rows from the same bucket join the
            // group created by the first row.
            HashMap<String, VideoGroup> hashMap = new HashMap<>();
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    // Position of the matching group in videoGroups; it is overwritten by indexOf
                    // whenever the group was found.
                    int index = 0;
                    String path = cursor.getString(cursor.getColumnIndex(dataName));
                    String name = cursor.getString(cursor.getColumnIndex(nameName));
                    long duration = cursor.getLong(cursor.getColumnIndex(durationName));
                    long id = cursor.getLong(cursor.getColumnIndex(idName));
                    List<VideoEntity> list = new ArrayList<>();
                    VideoEntity videoEntity = new VideoEntity();

                    VideoGroup galleryEntity;
                    // For a known bucket the video is appended to the existing group; otherwise a
                    // new group is made, with this first video's thumbnail as its cover.
                    if (hashMap.containsKey(name))
                    {
                        galleryEntity = hashMap.remove(name);
                        if (videoGroups.contains(galleryEntity))
                        {
                            index = videoGroups.indexOf(galleryEntity);
                        }

                        videoEntity.setPath(path);
                        videoEntity.setThumbnail(MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
                        videoEntity.setDuration(duration);
                        galleryEntity.getVideos().add(videoEntity);
                        // The group object taken from the map is the same one already held in
                        // videoGroups, so this writes it back to its own position.
                        videoGroups.set(index, galleryEntity);
                        hashMap.put(name, galleryEntity);
                    }
                    else
                    {
                        galleryEntity = new VideoGroup();
                        list.clear();
                        videoEntity.setPath(path);
                        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                        videoEntity.setDuration(duration);
                        videoEntity.setThumbnail(bitmap);
                        list.add(videoEntity);
                        galleryEntity.setThumbnail(bitmap);
                        galleryEntity.setName(name);
                        galleryEntity.setVideos(list);
                        videoGroups.add(galleryEntity);
                        hashMap.put(name, galleryEntity);
                    }
                    // Every video also goes into allVideo whichever branch ran, so the combined
                    // list has each row once in cursor order.
                    allVideo.add(videoEntity);
                } while (cursor.moveToNext());

                // The combined group is inserted at position 0, shifting the bucket groups up by
                // one; with no rows it is not created and the list stays empty.
                if (allVideo.size() > 0)
                {
                    VideoGroup galleryEntity = new VideoGroup();
                    galleryEntity.setThumbnail(allVideo.get(0).getThumbnail());
                    galleryEntity.setName(getString(R.string.gallery_allvideo));
                    galleryEntity.setVideos(allVideo);
                    videoGroups.add(0, galleryEntity);
                }
            }

            // The cursor is closed even when it held no rows.
            if (cursor != null)
            {
                cursor.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object)
        {
            super.onPostExecute(object);
            loadingVideos = false;
            // With at least one group the first (combined) group is shown; otherwise the loading
            // layout stays visible with a no-data message, and tapping it starts another scan.
            if (videoGroups != null && !videoGroups.isEmpty())
            {
                galleryLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                currentGroup = 0;
                // The current selection is passed along so the fragment can mark videos already
                // picked.
                itemFragment.updateItems(videoGroups.get(currentGroup).getVideos(), selectedVideos);
                groupFragment.setGroups(videoGroups);
                titleView.setText(videoGroups.get(currentGroup).getName());
            }
            else
            {
                galleryLayout.setVisibility(View.INVISIBLE);
                showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
            }
        }
    }

    /**
     * From the item list with groups loaded, back slides in the group list; from the group list,
     * or when nothing was loaded, the screen closes as a cancel. In record mode showingGroups is
     * already true, so videoGroups is never read while it is null.
     */
    private void toggleGroupView()
    {
        if (!showingGroups && !videoGroups.isEmpty())
        {
            showingGroups = true;
            fragmentManager.beginTransaction().
                    setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out).hide(itemFragment).show(groupFragment).commit();
            titleView.setText(R.string.video_gallery);
        }
        else
        {
            finishWithResult(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed here so the group list can be shown before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            toggleGroupView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tx_indicatorright:
                toggleGroupView();
                break;
            // The loading layout doubles as a retry button; clicks during a running scan are
            // ignored.
            case R.id.news_content_BigImageView:
                if (!loadingVideos)
                {
                    new LoadVideosTask().execute();
                }
                break;
            case R.id.gallery_submit:
                finishWithResult(true);
                break;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.aty_gallery;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // Missing list extras are replaced with empty lists, so the code after this never
        // null-checks selectedVideos or mediaIndexes.
        selectedVideos = getIntent().getParcelableArrayListExtra("list");
        maxVideoCount = getIntent().getIntExtra("videoCount", 1);
        if (null == selectedVideos)
        {
            selectedVideos = new ArrayList();
        }
        mediaIndexes = getIntent().getParcelableArrayListExtra("mediaList");
        if (mediaIndexes == null)
        {
            mediaIndexes = new ArrayList<BrokeMediaIndex>();
        }
        // In record mode no gallery fragments are created; afterViewInit starts the camera
        // instead.
        recordMode = this.getIntent().getBooleanExtra("isRecord", false);
        resolver = getContentResolver();
        fragmentManager = getSupportFragmentManager();
        fromNewsBrokeEdit = getIntent().getBooleanExtra("isFromNewsBrokeEdit", false);
    }

    @Override
    protected void initView()
    {

        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.picture_gallery);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
        submitButton = (Button) findView(R.id.gallery_submit);
        previewButton = (Button) findView(R.id.gallery_preview);
        // The initial enabled state follows whatever selection came in through the intent.
        updateSubmitButton();
        submitButton.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadingLayout.setOnClickListener(this);
        loadingImage = (ImageView) findView(R.id.add_load_image);
        loadingText = (TextView) findView(R.id.add_load_text);
        loadingProgress = (ProgressBar) findView(R.id.add_load_progress);
        galleryLayout = (FrameLayout) findView(R.id.gallery_layout);
        selectImage = (ImageView) findView(R.id.gallery_select);
        submitButton.setText(getString(R.string.certain));

        previewButton.setVisibility(View.GONE);

        selectImage.setVisibility(View.GONE);

    }

    /**
     * Disabled and greyed out with no selection; otherwise enabled and labelled with the count,
     * e.g. two picks give the certain text, then gallery_submit_left, then "2", then
     * gallery_submit_right.
     */
    private void updateSubmitButton()
    {
        if (selectedVideos.isEmpty())
        {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            submitButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
            submitButton.setText(R.string.certain);
        }
        else
        {
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.color_04be02));
            submitButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            submitButton.setText(getResources().getString(R.string.certain) + getResources().getString(R.string.gallery_submit_left) + selectedVideos.size() + getResources().getString(R.string.gallery_submit_right));
        }
    }

    @Override
    protected void afterViewInit()
    {
        // The two modes are exclusive: recording never creates fragments or scans the media store.
        if (this.recordMode)
        {
            this.startRecording();
        }
        else
        {
            initFragments();
        }
    }

    private void startRecording()
    { //开始录制
        // Marks the screen as showing groups so a back press during recording goes straight to
        // finishWithResult(false).
        this.showingGroups = true;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A value of 1 asks the capture app for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Request code 200 is the one onActivityResult checks for a recording.
        this.startActivityForResult(intent, 200);
    }

    private void initFragments()
    {
        itemFragment = new VideoItemFragment();
        itemFragment.setOnItemSelectListener(this);
        groupFragment = new VideoGroupFragment();
        groupFragment.setItemClickListener(this);

        showingGroups = false;
        // Both fragments share the gallery container; the group list is added hidden and is only
        // shown by toggleGroupView.
        fragmentManager.beginTransaction()
                .add(R.id.gallery_layout, itemFragment)
                .add(R.id.gallery_layout, groupFragment)
                .hide(groupFragment)
                .show(itemFragment)
                .commit();

        new LoadVideosTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // Only a successful result is handled; a cancelled capture skips the block and falls
            // through to finishWithResult(false).
            if (resultCode == RESULT_OK)
            {
                if (requestCode == 200)
                { //录制视频
                    // The returned content URI is queried for the recorded file's path, duration
                    // and id, the same columns the gallery scan reads.
                    Uri uri = data.getData();
                    Cursor cursor = this.getContentResolver().query(uri, null,
                            null, null, null);
                    if (cursor != null && cursor.moveToNext())
                    {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        VideoEntity videoEntity = new VideoEntity();
                        videoEntity.setPath(path);
                        videoEntity.setDuration(duration);
                        videoEntity.setThumbnail(MediaStore.Video.Thumbnails.getThumbnail(this.resolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
                        this.selectedVideos.add(videoEntity);
                        // The recording is registered as a type-4 media index, the same type
                        // toggleMediaIndex uses for picked videos.
                        this.mediaIndexes.add(new BrokeMediaIndex(4, videoEntity.getPath()));
                        cursor.close();
                        this.finishWithResult(true);
                    }
                }
                // Returning here skips the cancel result, so after an OK result only the recording
                // path calls finishWithResult.
                return;
            }
        }
        catch (Exception e)
        {
            // Any failure while reading the recording, such as missing intent data, shows a toast
            // and then closes the screen as a cancel.
            e.printStackTrace();
            showToast(R.string.video_record_fail);
        }
        finishWithResult(false);
    }

    private void finishWithResult(boolean result)
    {
        // When launched from the broke-news editor a cancel sets no result; only a confirm returns
        // both lists with RESULT_OK.
        if (fromNewsBrokeEdit)
        {
            if (result)
            {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", selectedVideos);
                intent.putParcelableArrayListExtra("mediaList", mediaIndexes);
                setResult(RESULT_OK, intent);
            }
        }
        else
        {
            Message msg = JsBridge.handler.obtainMessage();
            if (result)
            {
                // Only the first selected video is sent over the bridge; confirming needs a
                // non-empty selection, since the submit button is disabled otherwise.
                VideoEntity videoEntity = selectedVideos.get(0);
                // This clears the bitmap on the entity that is still in selectedVideos, not on a
                // copy.
                videoEntity.setThumbnail((Bitmap) null);
                msg.what = 204;
                msg.obj = videoEntity;
                JsBridge.handler.sendMessage(msg);
            }
            else
            {
                //用户取消
                JsSdkEntity<JsSdkPictureEntity> sdkEntity = new JsSdkEntity();
                // The cancel reply is a JSON object with method videoSelect and a data status of
                // cancel, sent as message code 200; a serialization error is only logged.
                sdkEntity.setMethod("videoSelect");
                JsSdkPictureEntity pictureEntity = new JsSdkPictureEntity();
                pictureEntity.setStatus("cancel");
                sdkEntity.setData(pictureEntity);
                try
                {
                    String json = FastJsonTools.createJsonString(sdkEntity);
                    msg.what = 200;
                    msg.obj = json;
                    JsBridge.handler.sendMessage(msg);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The screen closes on every path, whether or not a result or message was sent.
        finishActi(this, 1);
    }

    private void showLoadState(int resId, int descId)
    {
        loadingText.setText(descId);
        // The loading drawable id only acts as a flag: it shows the progress spinner, and any
        // other id is shown as the image.
        if (resId == R.drawable.loading)
        {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
        }
        else
        {
            loadingImage.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            loadingImage.setImageResource(resId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // List positions map straight onto videoGroups, so position 0 opens the combined group.
        currentGroup = position;
        showingGroups = false;
        itemFragment.updateItems(videoGroups.get(currentGroup).getVideos(), selectedVideos);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                .hide(groupFragment)
                .show(itemFragment)
                .commit();
        titleView.setText(videoGroups.get(currentGroup).getName());
    }

    @Override
    public void onItemPreview(int position)
    {

    }

    @Override
    public void onItemSelected(int position)
    {
        // The position refers to the currently shown group. Selection is matched by path, so the
        // same file picked from two groups counts once.
        VideoEntity videoEntity = videoGroups.get(currentGroup).getVideos().get(position);
        // Index of the matching entry in selectedVideos, read only when isHave is true.
        int index = 0;
        boolean isHave = false;
        for (int j = 0, size = selectedVideos.size(); j < size; j++)
        {
            if (videoEntity.getPath().equals(selectedVideos.get(j).getPath()))
            {
                isHave = true;
                index = j;
                break;
            }
        }
        // A second tap on a picked video removes it; a new pick is added only below the limit.
        if (isHave)
        {
            selectedVideos.remove(index);
        }
        else
        {
            // At the limit the tap is dropped before toggleMediaIndex runs, so both lists stay
            // unchanged; for example, with the default limit of 1 and one video picked, a
            // different video cannot be added until the first is deselected. The toast appears
            // only in editor mode.
            if (selectedVideos.size() >= maxVideoCount)
            {
                if (fromNewsBrokeEdit)
                {
                    showToast(R.string.video_not_gt_three);
                }
                return;
            }
            selectedVideos.add(videoEntity);
        }
        // The fragment, the button label and the media index are all refreshed after each add or
        // remove so they stay in step with selectedVideos.
        itemFragment.updateSelection(selectedVideos);
        updateSubmitButton();

        //记录视频位置
        toggleMediaIndex(videoEntity.getPath());
    }

    /**
     * Removes the first type-4 entry with this path, or appends a new one if none exists, so
     * calling it once per add or remove keeps the two lists matching.
     */
    private void toggleMediaIndex(String videoPath)
    {
        int mediaIndex = -1;
        boolean isContainPath = false;
        for (int i = 0; i < mediaIndexes.size(); i++)
        {
            // Path matching here ignores case, while onItemSelected compares paths exactly.
            if (mediaIndexes.get(i).getType() == 4 && videoPath.equalsIgnoreCase(mediaIndexes.get(i).getPath()))
            {
                mediaIndex = i;
                isContainPath = true;
                break;
            }
        }
        if (isContainPath)
        {
            mediaIndexes.remove(mediaIndex);
        }
        else
        {
            mediaIndexes.add(new BrokeMediaIndex(4, videoPath));
        }
    }

    /**
     * A bucket of videos: its display name, a cover bitmap taken from its first video, and the
     * list shown when it is opened.
     */
    public class VideoGroup
    {
        private Bitmap thumbnail;
        private String name;
        private List<VideoEntity> videos;

        public Bitmap getThumbnail()
        {
            return thumbnail;
        }

        public void setThumbnail(Bitmap thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public List<VideoEntity> getVideos()
        {
            return videos;
        }

        public void setVideos(List<VideoEntity> videos)
        {
            this.videos = videos;
        }
    }

    /**
     * A single video with its file path, duration and a thumbnail; it is Parcelable so lists of it
     * can travel in intent extras.
     */
    public static class VideoEntity implements Parcelable
    {
        private String path;
        private long duration;
        private Bitmap thumbnail;

        public String getPath()
        {
            return path;
        }

        public void setPath(String path)
        {
            this.path = path;
        }

        public Bitmap getThumbnail()
        {
            return thumbnail;
        }

        public void setThumbnail(Bitmap thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public long getDuration()
        {
            return duration;
        }

        public void setDuration(long duration)
        {
            this.duration = duration;
        }


        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * The field order written here (path, thumbnail, duration) must match the read order in
         * the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.path);
            dest.writeParcelable(this.thumbnail, 0);
            dest.writeLong(this.duration);
        }

        public VideoEntity()
        {
        }

        protected VideoEntity(Parcel in)
        {
            this.path = in.readString();
            this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
            this.duration = in.readLong();
        }



        /**
         * Used by getParcelableArrayListExtra to rebuild the "list" extra passed in by the caller.
         */
        public static final Parcelable.Creator<VideoEntity> CREATOR = new Parcelable.Creator<VideoEntity>()
        {
            @Override
            public VideoEntity createFromParcel(Parcel source)
            {
                return new VideoEntity(source);
            }

            @Override
            public VideoEntity[] newArray(int size)
            {
                return new VideoEntity[size];
            }
        };
    }
}
