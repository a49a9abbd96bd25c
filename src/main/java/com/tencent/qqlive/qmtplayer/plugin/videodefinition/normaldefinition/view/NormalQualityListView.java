/*
 * Shows a player's quality picker as a RecyclerView of categories, a video-definition category
 * and, when tracks exist, an audio-track category, each holding its own nested RecyclerView of
 * items. refreshData pulls the definition list, current definition, audio tracks and topic info
 * from the play-state listener, builds the categories, picks the layout orientation and hands the
 * data to the outer adapter. Each category holder then binds its nested list in a grid or
 * horizontal style. Item views report clicks back to this view, which relays them to the selection
 * listener. setOnPlayStateListener must be called before refreshData, otherwise refreshData does
 * nothing.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.OEMUtils;
import com.tencent.qqlive.plugin.common.UISizeType;
import com.tencent.qqlive.plugin.definition.immersive.GridSpacingDecoration;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.IOnPlayStateListener;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.IOnSelectedListener;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.R;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionConstant;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionHelper;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.item.BasePlayerQualityAdapter;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.item.BasePlayerQualityVH;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.item.PlayerQualityCategory;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.item.PlayerQualityItem;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.IDefinitionFilterCallback;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.field.TopicRightAreaInfo;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.view.BaseItemView;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import util.VersionConfig;

import util.CollectionUtils;

/**
 * Implements both listener interfaces only to forward: selection events go to mOnSelectedListener,
 * state queries go to mOnPlayStateListener, with null or false returned when no listener is set.
 */
public class NormalQualityListView extends RecyclerView implements IOnSelectedListener, IOnPlayStateListener {

    // 网格布局的列数
    private static int sSpanCount = 3;
    private IOnSelectedListener mOnSelectedListener;
    private IOnPlayStateListener mOnPlayStateListener;
    private static final String TAG = "NormalQualityListView";

    /**
     * Pixel values are computed once, when the class loads, from 32, 64 and 96 dp;
     * getPlayerQualityFirstOrLastItemSpace picks one of them as the edge spacing.
     */
    private static final int LINEAR_STYLE_SCROLL_VIEW_HORIZONTAL_PADDING_REGULAR = VersionConfig.dpToPx(32.0F);
    private static final int LINEAR_STYLE_SCROLL_VIEW_HORIZONTAL_PADDING_LARGE = VersionConfig.dpToPx(64.0F);
    private static final int LINEAR_STYLE_SCROLL_VIEW_HORIZONTAL_PADDING_HUGE_MAX = VersionConfig.dpToPx(96.0F);
    private CategoryPlayerQualityAdapter mPlayerQualityCategoryAdapter;
    private VMTBaseView.ActivityProvider mGetActivityCallback;
    private Context mContext;
    /**
     * Set by the private setQualityCategoryLayoutManager and passed into each
     * PlayerQualityCategory, so refreshData must set the layout manager before it builds
     * categories.
     */
    private boolean mIsSmallScreen;
    // 列表当前选择的索引，默认是0。位置信息在清晰度切换之后会变化。
    private int mVideoCurrentSelectedPosition = 0;

    /**
     * Source-retained IntDef, so it only lets lint check int values annotated with this type;
     * DOLBY is 1 and AAC is 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {DefinitionAudioLists.DOLBY, DefinitionAudioLists.AAC})
    public @interface DefinitionAudioLists {
        int DOLBY = 1;
        int AAC = 0;
    }

    /**
     * The outer adapter is created right away, but no layout manager exists until refreshData or
     * the public setQualityCategoryLayoutManager runs, so nothing is laid out before then.
     */
    public NormalQualityListView(@NonNull Context context, VMTBaseView.ActivityProvider getActivityCallback) {
        super(context);
        mContext = context;
        mGetActivityCallback = getActivityCallback;
        initViews();
    }

    @Override
    public void onDefinitionSelected(VMTDefinition def) {
        // Clicks arriving before setOnSelectedListener are dropped without error.
        if (null != mOnSelectedListener) {
            mOnSelectedListener.onDefinitionSelected(def);
        }
    }

    @Override
    public void onAudioSelected(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        if (null != mOnSelectedListener) {
            mOnSelectedListener.onAudioSelected(audioTrackInfo);
        }
    }

    @Override
    public void onNewGuideButtonClick(int viewId) {
        if (null != mOnSelectedListener) {
            mOnSelectedListener.onNewGuideButtonClick(viewId);
        }
    }

    /**
     * 列表初始化
     */
    private void initViews() {
        // Change animations are turned off so that rebinding a holder redraws in place instead of
        // cross-fading.
        disableListAnimations(this);
        mPlayerQualityCategoryAdapter = new CategoryPlayerQualityAdapter();
        setAdapter(mPlayerQualityCategoryAdapter);
    }

    private static void disableListAnimations(@Nullable final RecyclerView list) {
        if (null == list) {
            return;
        }
        final RecyclerView.ItemAnimator animator = list.getItemAnimator();
        // Only SimpleItemAnimator exposes this switch; a null or other animator is left as it is.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public void setOnSelectedListener(IOnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public void setOnPlayStateListener(IOnPlayStateListener onPlayStateListener) {
        mOnPlayStateListener = onPlayStateListener;
    }

    @Override
    public List<VMTDefinition> getDefinitionList() {
        // Item adapters call these getters during binding, so with no play-state listener every
        // item is drawn as unselected.
        if (null != mOnPlayStateListener) {
            return mOnPlayStateListener.getDefinitionList();
        }
        return null;
    }

    @Override
    public List<TVKNetVideoInfo.AudioTrackInfo> getAudioDefinitionList() {
        if (null != mOnPlayStateListener) {
            return mOnPlayStateListener.getAudioDefinitionList();
        }
        return null;
    }

    @Override
    public VMTDefinition getCurDefinition() {
        if (null != mOnPlayStateListener) {
            return mOnPlayStateListener.getCurDefinition();
        }
        return null;
    }

    @Override
    public TVKNetVideoInfo.AudioTrackInfo getCurAudioDefinition() {
        if (null != mOnPlayStateListener) {
            return mOnPlayStateListener.getCurAudioDefinition();
        }
        return null;
    }

    @Override
    public TopicRightAreaInfo getTopicRightAreaInfo() {
        if (null != mOnPlayStateListener) {
            return mOnPlayStateListener.getTopicRightAreaInfo();
        }
        return null;
    }

    @Override
    public boolean isAdaptiveDefMode() {
        if (null != mOnPlayStateListener) {
            return mOnPlayStateListener.isAdaptiveDefMode();
        }
        return false;
    }

    /**
     * Removes decorations from index 0 until none remain, then adds the new one, so repeated calls
     * never stack spacing; any exception is swallowed and the list keeps whatever decorations
     * remained.
     */
    private void setListDecoration(@Nullable RecyclerView recyclerView, @Nullable RecyclerView.ItemDecoration decoration) {
        // 先判空
        if (recyclerView == null || decoration == null) {
            return;
        }
        try {
            // 再在try-catch代码块内设置分割线，防止内部异常崩溃
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(decoration);
        } catch (Exception ignore) {

        }
    }

    public void refreshData(boolean isSmallScreen) {
        // Returns without touching the list when the adapter or listener is missing or the
        // definition list is empty, so the previous data stays on screen.
        if (null != mPlayerQualityCategoryAdapter && null != mOnPlayStateListener
                && !CollectionUtils.isEmpty(mOnPlayStateListener.getDefinitionList())) {
            // 列表 layoutManager 需要根据设备类型动态设置。
            setQualityCategoryLayoutManager(isSmallScreen);
            // The list is fetched again after the emptiness check; the filter below receives this
            // second copy.
            List<VMTDefinition> videoGroupDefinitionList = mOnPlayStateListener.getDefinitionList();
            ArrayList<PlayerQualityCategory> playerQualityCategories = new ArrayList<>();
            // 过滤视频档位
            List<VMTDefinition> qualityDefinitionList =
                    VideoDefinitionHelper.getShowDefinitionList(videoGroupDefinitionList,
                            false,
                            new IDefinitionFilterCallback() {
                                @Override
                                public void onFilter(ArrayList<VMTDefinition> adaptiveDefinitionList,
                                        VMTDefinition definition) {
                                    // Matches by int value rather than identity; indexOf yields -1
                                    // if the definition is not in the adaptive list. For example,
                                    // if the current value matches the third adaptive entry, the
                                    // position becomes 2.
                                    mVideoCurrentSelectedPosition =
                                            ((null != mOnPlayStateListener.getCurDefinition())
                                                    && (definition.value() == mOnPlayStateListener.getCurDefinition()
                                                    .value()))
                                            ? adaptiveDefinitionList.indexOf(definition)
                                            : mVideoCurrentSelectedPosition;
                                }
                            });
            // If filtering leaves nothing, the layout manager has already been replaced but the
            // adapter keeps its old categories.
            if (!CollectionUtils.isEmpty(qualityDefinitionList)) {
                ArrayList<PlayerQualityItem> videoQualityItemList = new ArrayList<>();
                for (VMTDefinition definition : qualityDefinitionList) {
                    videoQualityItemList.add(new PlayerQualityItem(definition));
                }
                TopicRightAreaInfo topicRightAreaInfo = mOnPlayStateListener.getTopicRightAreaInfo();
                // The video category is added first, so it appears above the audio category in the
                // vertical style and to its left in the horizontal style.
                PlayerQualityCategory videoCategory = new PlayerQualityCategory(
                        VideoDefinitionConstant.NormalQualityType.Video,
                        CollectionUtils.getString(R.string.video_definition),
                        videoQualityItemList, mIsSmallScreen, topicRightAreaInfo);
                playerQualityCategories.add(videoCategory);
                // 添加音轨列表数据。
                addAudioQualityList(playerQualityCategories);
                // 重新设置list的layoutManager。
                setQualityCategoryLayoutManager(isSmallScreen, false);
                // 刷新数据。
                mPlayerQualityCategoryAdapter.refreshData(playerQualityCategories);
            }
        }
    }

    /**
     * Writes the static field, so all instances are affected; nothing is rebound here, and the new
     * count applies when categories are next bound.
     */
    public void refreshSpanCount(int spanCount) {
        sSpanCount = spanCount;
    }

    /**
     * 添加音轨档位列表
     * @param playerQualityCategories：包含音轨和视频清晰度的列表
     */
    private void addAudioQualityList(List<PlayerQualityCategory> playerQualityCategories) {
        List<TVKNetVideoInfo.AudioTrackInfo> audioTrackInfo = mOnPlayStateListener.getAudioDefinitionList();
        // The audio category is appended only for a non-empty track list; otherwise the picker
        // holds the video category alone.
        if (null != audioTrackInfo && !CollectionUtils.isEmpty(audioTrackInfo)) {
            ArrayList<PlayerQualityItem> audioQualityItemList = new ArrayList<>();
            for (TVKNetVideoInfo.AudioTrackInfo definition : audioTrackInfo) {
                audioQualityItemList.add(new PlayerQualityItem(definition));
            }
            // Both categories get the same topic info, so each header can show the same tip text
            // and image.
            TopicRightAreaInfo topicRightAreaInfo = mOnPlayStateListener.getTopicRightAreaInfo();
            PlayerQualityCategory audioQualityCategory = new PlayerQualityCategory(
                    VideoDefinitionConstant.NormalQualityType.Audio,
                    (CollectionUtils.getString(R.string.audio_definition)),
                    audioQualityItemList, mIsSmallScreen, topicRightAreaInfo);
            playerQualityCategories.add(audioQualityCategory);
        }
    }

    /**
     * 动态设置LayoutManager
     * @param isPortrait 是否为小屏
     */
    private void setQualityCategoryLayoutManager(boolean isPortrait) {
        // Records the screen mode that refreshData later passes into each category.
        mIsSmallScreen = isPortrait;
        // 列表 layoutManager 需要根据设备类型动态设置。
        setLayoutManager(new LinearLayoutManager(getContext(), isPortrait ? VERTICAL : HORIZONTAL, false));
        // Passing false includes the notch allowance: on a notched screen the first category is
        // offset by the status bar height plus the base spacing.
        int firstOrLastItemSpace = getPlayerQualityFirstOrLastItemSpace(false);
        // 竖屏的item之间的间距
        int firstItemSpace = isPortrait ? VideoDefinitionConstant.CATEGORY_GRID_FIRST_ITEM_SPACING : firstOrLastItemSpace;
        int commonItemSpace = isPortrait ? VideoDefinitionConstant.CATEGORY_GRID_COMMON_ITEM_SPACING
                : VideoDefinitionConstant.CATEGORY_LINEAR_COMMON_ITEM_SPACING;
        VideoDefinitionHelper.setListDecoration(this, new LinearItemDecoration(firstItemSpace, commonItemSpace));
        // The cast requires the parent to supply LinearLayout.LayoutParams; the bottom margin is 0
        // in portrait and the linear-style margin otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // 列表在ui上的下边距设置。
        layoutParams.bottomMargin = isPortrait ? 0
                : VideoDefinitionConstant.LINEAR_STYLE_PLAYER_QUALITY_LIST_LAYOUT_BOTTOM_MARGIN;
        setLayoutParams(layoutParams);
    }

    /**
     * 动态设置LayoutManager
     * @param isPortrait 是否为小屏
     * @param isNeedRefresh 是否需要刷新
     */
    public void setQualityCategoryLayoutManager(boolean isPortrait, boolean isNeedRefresh) {
        // Unlike the private overload, this does not update mIsSmallScreen or the bottom margin,
        // and it replaces decorations through the local setListDecoration.
        if (mPlayerQualityCategoryAdapter == null) {
            return;
        }
        // 列表 layoutManager 需要根据设备类型动态设置。
        setLayoutManager(new LinearLayoutManager(getContext(), isPortrait ? VERTICAL : HORIZONTAL, false));
        int firstOrLastItemSpace = getPlayerQualityFirstOrLastItemSpace(false);
        // 竖屏的item之间的间距
        int firstItemSpace = isPortrait ? VideoDefinitionConstant.CATEGORY_GRID_FIRST_ITEM_SPACING : firstOrLastItemSpace;
        int commonItemSpace = isPortrait ? VideoDefinitionConstant.CATEGORY_GRID_COMMON_ITEM_SPACING
                : VideoDefinitionConstant.CATEGORY_LINEAR_COMMON_ITEM_SPACING;
        setListDecoration(this, new LinearItemDecoration(firstItemSpace, commonItemSpace));
        // 刷新数据。
        if (isNeedRefresh) {
            mPlayerQualityCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The constructor is private, so only the enclosing view creates this adapter.
     */
    public class CategoryPlayerQualityAdapter extends BasePlayerQualityAdapter<PlayerQualityCategory> {

        private CategoryPlayerQualityAdapter() {
        }

        @NonNull
        @Override
        public BasePlayerQualityVH<PlayerQualityCategory> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CategoryPlayerQualityVH vh =
                    new CategoryPlayerQualityVH(LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.player_definition_quality_list_category, parent, false));
            // Stores the item count at creation time; generateItemDecoration compares positions
            // against it to find the last category.
            vh.setTotalItemCount(this.getItemCount());
            return vh;
        }
    }

    /**
     * Binds one category: header name, optional right-side tip text and image, and a nested list
     * of quality items.
     */
    public class CategoryPlayerQualityVH extends BasePlayerQualityVH<PlayerQualityCategory> {

        /**
         * 分类名称
         */
        private TextView mTvCategoryName;
        /**
         * 右侧提示
         */
        private TextView mTvTopicRightTip;
        /**
         * 右侧图片
         */
        private ImageView mTopicRightImage;

        /**
         * 列表
         */
        private RecyclerView mRvQualityItemList;
        /**
         * 列表加载适配器
         */
        private ItemPlayerQualityAdapter mPlayerQualityItemAdapter;

        private CategoryPlayerQualityVH(@NonNull View view) {
            super(view);
        }

        @Override
        public void onCreate() {
            mTvCategoryName = itemView.findViewById(R.id.tv_category_name);
            mTvTopicRightTip = itemView.findViewById(R.id.tv_right_topic_tips);
            mTopicRightImage = itemView.findViewById(R.id.iv_right_topic_image);
            mRvQualityItemList = itemView.findViewById(R.id.rv_quality_item_list);
            // The nested list also gets no change animations, so highlight changes on rebind do
            // not flicker.
            disableListAnimations(mRvQualityItemList);
            // The nested list takes no part in nested scrolling, so scrolling is left to the outer
            // list.
            mRvQualityItemList.setNestedScrollingEnabled(false);
            mPlayerQualityItemAdapter = new ItemPlayerQualityAdapter();
            mRvQualityItemList.setAdapter(mPlayerQualityItemAdapter);
        }

        @Override
        public void onBind(int position, PlayerQualityCategory itemData) {
            // Binding happens only when every view was found and the data is non-null; otherwise
            // the holder keeps its previous contents.
            if (mTvCategoryName != null && mTvTopicRightTip != null
                    && mTopicRightImage != null && mRvQualityItemList != null
                    && mPlayerQualityItemAdapter != null && itemData != null) {
                mTvCategoryName.setText(itemData.getCategoryName());
                initTopicRightAreaStyle(itemData.getTopicRightAreaInfo());
                boolean gridLayoutStyle = itemData.isGridLayoutStyle();
                RecyclerView rvQualityItemList = mRvQualityItemList;
                if (gridLayoutStyle) {
                    // A new GridLayoutManager is built on each bind with the current sSpanCount;
                    // for example, with 3 columns, 7 items fill 3 rows.
                    rvQualityItemList.setLayoutManager(
                            new GridLayoutManager(NormalQualityListView.this.getContext(), sSpanCount, VERTICAL, false));
                    VideoDefinitionHelper.setListDecoration(mRvQualityItemList,
                            new GridSpacingDecoration(VideoDefinitionConstant.ITEM_GRID_HORIZONTAL_SPACING,
                                    VideoDefinitionConstant.ITEM_GRID_VERTICAL_SPACING));
                } else {
                    // In linear style, items run horizontally and only the last category gets
                    // trailing space, supplied by generateItemDecoration.
                    rvQualityItemList.setLayoutManager(
                            new LinearLayoutManager(getContext(), HORIZONTAL, false));
                    VideoDefinitionHelper.setListDecoration(mRvQualityItemList, generateItemDecoration(position));
                }
                // The nested adapter is reused across binds; only its data list is replaced.
                mPlayerQualityItemAdapter.refreshData(itemData.getQualityItemList());
            }
        }

        /**
         * For example, with two categories mItemCount is 2, so position 1 gets the base edge
         * spacing without the notch allowance (32 dp in pixels), while position 0 gets 0.
         */
        private LinearItemDecoration generateItemDecoration(int position) {
            int endSpace = 0;
            if (position == mItemCount - 1) {
                endSpace = getPlayerQualityFirstOrLastItemSpace(true);
            }
            return new LinearItemDecoration(0, VideoDefinitionConstant.ITEM_LINEAR_COMMON_ITEM_SPACING, endSpace);
        }

        /**
         * 右侧提示区域初始化
         */
        private void initTopicRightAreaStyle(TopicRightAreaInfo topicRightAreaInfo) {
            // With no info, the tip text is hidden and the method returns before the image is
            // checked.
            if (topicRightAreaInfo == null) {
                mTvTopicRightTip.setVisibility(View.GONE);
                return;
            }
            String text = topicRightAreaInfo.getText();
            // Text and image are handled independently, so either can be shown without the other.
            if (!TextUtils.isEmpty(text)) {
                mTvTopicRightTip.setVisibility(VISIBLE);
                mTvTopicRightTip.setText(text);
            } else {
                mTvTopicRightTip.setVisibility(View.GONE);
            }
            Drawable rightAreaDrawable = topicRightAreaInfo.getDrawable();
            if (rightAreaDrawable != null) {
                mTopicRightImage.setImageDrawable(rightAreaDrawable);
                mTopicRightImage.setVisibility(View.VISIBLE);
            } else {
                mTopicRightImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds quality items: the AUDIO type inflates an audio-track view, and every other type,
     * including UN_KNOWN, gets a definition view.
     */
    public class ItemPlayerQualityAdapter extends BasePlayerQualityAdapter<PlayerQualityItem> {
        private static final int VIDEO = 0;
        private static final int AUDIO = 1;
        private static final int UN_KNOWN = -1;

        @NonNull
        @Override
        public BasePlayerQualityVH<PlayerQualityItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            BaseItemView itemView;
            if (viewType == AUDIO) {
                itemView = new NormalAudioTrackItemView(context);
            } else {
                itemView = new NormalDefinitionItemView(context);
            }
            // The enclosing view is passed as both listeners, so item clicks go through its relay
            // methods and items query state through its getters.
            itemView.setSelectedListener(NormalQualityListView.this);
            itemView.setPlayerStateListener(NormalQualityListView.this);
            return new ItemPlayerQualityVH(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            PlayerQualityItem itemData = mDataList.get(position);
            if (itemData == null) {
                return UN_KNOWN;
            }
            // Any quality type other than Audio, including null, is treated as VIDEO.
            return VideoDefinitionConstant.NormalQualityType.Audio.equals(itemData.getQualityType()) ? AUDIO : VIDEO;
        }

        @Override
        public void onBindViewHolder(@NonNull BasePlayerQualityVH<PlayerQualityItem> holder, int position) {
            // The base adapter is called first, so content is filled before the highlight colour
            // is applied.
            super.onBindViewHolder(holder, position);
            // A null item returns UN_KNOWN, so it gets no highlight update.
            if (this.getItemViewType(position) == UN_KNOWN) {
                return;
            }
            // Video items are highlighted when their int value equals the current definition's
            // value; a null current definition leaves every video item unhighlighted.
            boolean isItemSelected = getItemViewType(position) == AUDIO ? detectAudioItemSelect(position) :
                    (NormalQualityListView.this.getCurDefinition() != null
                            && mDataList.get(position).getVideoDefinition().value()
                            == NormalQualityListView.this.getCurDefinition().value());
            ItemPlayerQualityVH playerQualityVH = (ItemPlayerQualityVH) holder;
            playerQualityVH.mNormalItemBaseView.setItemColor(isItemSelected);
        }

        /**
         * Switches on the list position, not the view type: position 1 (the AUDIO constant) and
         * position 0 (the VIDEO constant) use different tests, and any later position is never
         * selected.
         */
        private boolean detectAudioItemSelect(final int position) {
            PlayerQualityItem itemData = mDataList.get(position);
            // A missing track becomes an empty string, which the position-1 test treats as not
            // selected.
            String audioTrack = itemData.getAudioTrackInfo() == null ? "" : itemData.getAudioTrackInfo().getAudioTrack();
            String currentAudioTrack = NormalQualityListView.this.getCurAudioDefinition() == null
                    ? null : NormalQualityListView.this.getCurAudioDefinition().getAudioTrack();
            switch (position) {
                case AUDIO: {
                    // Position 1 is selected only when its track string is non-empty and exactly
                    // equals the current track string.
                    return !TextUtils.isEmpty(audioTrack) && audioTrack.equals(currentAudioTrack);
                }
                case VIDEO: {
                    // TextUtils.isEmpty is true for null, so with no current audio track, position
                    // 0 is selected unless the current definition is HDR_PLUS. A current track
                    // containing the substring db deselects it.
                    boolean isAudio = TextUtils.isEmpty(currentAudioTrack) || !currentAudioTrack.contains("db");
                    VMTDefinition currentDefinition = NormalQualityListView.this.getCurDefinition();
                    // HDR_PLUS清晰度下不选中该音轨。
                    return isAudio && !VMTDefinition.HDR_PLUS.equals(currentDefinition);
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Static holder that wraps an item view created in onCreateViewHolder, so onCreate has no
     * views to look up.
     */
    public static class ItemPlayerQualityVH extends BasePlayerQualityVH<PlayerQualityItem> {

        final BaseItemView<Object> mNormalItemBaseView;

        private ItemPlayerQualityVH(@NonNull BaseItemView<Object> view) {
            super(view);
            mNormalItemBaseView = view;
        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onBind(int position, PlayerQualityItem itemData) {
            if (itemData == null || mNormalItemBaseView == null) {
                return;
            }
            // Dispatches by quality type, so a video item receives its VMTDefinition and an audio
            // item receives its AudioTrackInfo.
            switch (itemData.getQualityType()) {
                case Video:
                    mNormalItemBaseView.fillDataToView(itemData.getVideoDefinition());
                    break;
                case Audio:
                    mNormalItemBaseView.fillDataToView(itemData.getAudioTrackInfo());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据ui UISize 类型计算区域第一个或者最后一个item的间距
     * @return 获取尺寸
     */
    public int getPlayerQualityFirstOrLastItemSpace(boolean ignoreNotch) {
        // uiSize is fixed to REGULAR here, so the switch always takes the default branch and the
        // base spacing is 32 dp in pixels.
        UISizeType uiSize = UISizeType.REGULAR;
        int itemSpace;
        switch (uiSize) {
            case LARGE:
                itemSpace = LINEAR_STYLE_SCROLL_VIEW_HORIZONTAL_PADDING_LARGE;
                break;
            case HUGE:
            case MAX:
                itemSpace = LINEAR_STYLE_SCROLL_VIEW_HORIZONTAL_PADDING_HUGE_MAX;
                break;
            default:
                itemSpace = LINEAR_STYLE_SCROLL_VIEW_HORIZONTAL_PADDING_REGULAR;
                break;
        }
        // mGetActivityCallback must be non-null here, since get() is called whenever the notch is
        // not ignored. On a notched screen, VersionConfig.statusBarHeight() is added on top of the base spacing.
        if (!ignoreNotch && OEMUtils.hasNotchInScreen(mGetActivityCallback.get())) {
            return VersionConfig.statusBarHeight() + itemSpace;
        }
        return itemSpace;
    }

    /**
     * Only calls the RecyclerView implementation, adding no behaviour of its own.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
