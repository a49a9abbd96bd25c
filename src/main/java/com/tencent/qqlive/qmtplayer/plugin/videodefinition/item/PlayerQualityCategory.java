/*
 * Immutable group of quality items shown under one heading. It carries the quality type, whether
 * the items lay out as a grid, and the drawable and text for the heading's right-hand area.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.item;

import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionConstant;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.field.TopicRightAreaInfo;

import java.util.List;

public class PlayerQualityCategory {
    private final String mCategoryName;
    private final List<PlayerQualityItem> mQualityItemList;

    private final boolean mIsGridLayoutStyle;
    private final VideoDefinitionConstant.NormalQualityType mQualityType;
    private final TopicRightAreaInfo mTopicRightAreaInfo;

    public PlayerQualityCategory(VideoDefinitionConstant.NormalQualityType type, String categoryName, List<PlayerQualityItem> itemList,
                                 boolean isGridLayoutStyle, TopicRightAreaInfo rightAreaInfo) {
        mQualityType = type;
        mCategoryName = categoryName;
        // Kept by reference, not copied, so later changes the caller makes to this list show
        // through getQualityItemList.
        mQualityItemList = itemList;
        mIsGridLayoutStyle = isGridLayoutStyle;
        mTopicRightAreaInfo = rightAreaInfo;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public List<PlayerQualityItem> getQualityItemList() {
        return mQualityItemList;
    }

    public VideoDefinitionConstant.NormalQualityType getQualityType() {
        return mQualityType;
    }

    public TopicRightAreaInfo getTopicRightAreaInfo() {
        return mTopicRightAreaInfo;
    }

    public boolean isGridLayoutStyle() {
        return mIsGridLayoutStyle;
    }
}
