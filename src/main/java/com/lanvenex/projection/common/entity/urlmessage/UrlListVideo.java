/*
 * Groups play links as a list of lists, which Gson writes under the key lists; the constructor
 * wraps one link as a single inner list that holds that single entry.
 */
package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class UrlListVideo {
    @SerializedName("lists")
    private ArrayList<ArrayList<SingleUrlVideo>> mLists;

    public UrlListVideo(SingleUrlVideo singleUrlVideo) {
        mLists = new ArrayList<>();
        ArrayList<SingleUrlVideo> singleList = new ArrayList<>();
        singleList.add(singleUrlVideo);
        mLists.add(singleList);
    }

    /**
     * 用给定的key加密所有播放地址
     */
    public void encrypt(String key) {
        for (ArrayList<SingleUrlVideo> list : mLists) {
            for (SingleUrlVideo singleUrlVideo : list) {
                singleUrlVideo.encrypt(key);
            }
        }
    }

    public boolean isEmpty() {
        // Checks only the outer list, so an outer list holding one empty inner list still counts
        // as not empty.
        return mLists.size() == 0;
    }

    public SingleUrlVideo getSingleUrlVideo() {
        // Returns the link only when there is exactly one inner list holding exactly one entry; in
        // every other case it returns null.
        if (mLists.size() == 1) {
            ArrayList<SingleUrlVideo> singleList = mLists.get(0);
            if (singleList.size() == 1) {
                return singleList.get(0);
            }
        }
        return null;
    }
}
