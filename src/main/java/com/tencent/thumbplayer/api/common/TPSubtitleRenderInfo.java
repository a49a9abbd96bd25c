/*
 * Models subtitle rendering data that callers build from the CBOR byte[] described in
 * TPAdditionalInfoType: an ordered list of text segments, each with text, a Rect and an int color.
 */
package com.tencent.thumbplayer.api.common;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class TPSubtitleRenderInfo {
    private List<TextSegmentRenderInfo> mTextSegmentRenderInfos;

    public TPSubtitleRenderInfo() {
        mTextSegmentRenderInfos = new ArrayList<>();
    }

    public List<TextSegmentRenderInfo> getTextSegmentRenderInfos() {
        // Returns the backing list itself, so adding segments changes this object; it is never
        // null after construction.
        return mTextSegmentRenderInfos;
    }

    public static class TextSegmentRenderInfo {
        private String mText;
        private Rect mRect;
        private int mColor;

        public int getColor() {
            return mColor;
        }

        public Rect getRect() {
            return mRect;
        }

        public String getText() {
            return mText;
        }
    }
}
