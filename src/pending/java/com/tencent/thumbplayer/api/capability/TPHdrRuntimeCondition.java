/*
 * Value object that holds an HDR type, a video renderer type and an HDR mapping type, all checked
 * when it is built and never changed afterwards. Equality and hashing both use all three ints, so
 * conditions can serve as keys in hash-based collections.
 */
package com.tencent.thumbplayer.api.capability;

import androidx.core.view.h_2;

public class TPHdrRuntimeCondition {
    /**
     * -1 means unset; the constructor rejects it, so a built instance never holds -1 here.
     */
    private int mHdrType = -1;
    private int mVideoRendererType = -1;
    /**
     * 0 means unset for the mapping type and is likewise rejected.
     */
    private int mHdrMappingType = 0;

    /**
     * Checks run in the order hdrType, videoRendererType, hdrMappingType, and the first failure
     * throws; e.g. (-1, -1, 0) fails on hdrType. Fields are assigned only after every check
     * passes.
     */
    public TPHdrRuntimeCondition(int hdrType, int videoRendererType, int hdrMappingType) throws IllegalArgumentException {
        if (hdrType == -1) {
            h_2.i("runtime_condition_construct_error : hdrType is invalid");
            throw new IllegalArgumentException("hdrType is invalid");
        }
        if (videoRendererType == -1) {
            h_2.i("runtime_condition_construct_error : videoRendererType is invalid");
            throw new IllegalArgumentException("videoRendererType is invalid");
        }
        if (hdrMappingType == 0) {
            h_2.i("runtime_condition_construct_error : hdrMappingType is invalid");
            throw new IllegalArgumentException("hdrMappingType is invalid");
        }
        mHdrType = hdrType;
        mVideoRendererType = videoRendererType;
        mHdrMappingType = hdrMappingType;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and also accepts subclasses.
        if (o instanceof TPHdrRuntimeCondition) {
            TPHdrRuntimeCondition condition = (TPHdrRuntimeCondition) o;
            return mHdrType == condition.mHdrType && mVideoRendererType == condition.mVideoRendererType
                    && mHdrMappingType == condition.mHdrMappingType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold; e.g. (1, 2, 3) gives (1*31+2)*31+3 = 1026.
        int result = mHdrType;
        result = 31 * result + mVideoRendererType;
        result = 31 * result + mHdrMappingType;
        return result;
    }

    public int getHdrMappingType() {
        return mHdrMappingType;
    }


    public int getHdrType() {
        return mHdrType;
    }


    public int getVideoRendererType() {
        return mVideoRendererType;
    }

    @Override
    public String toString() {
        return "TPHdrRuntimeCondition{" +
                "mHdrType=" + mHdrType +
                ", mVideoRendererType=" + mVideoRendererType +
                ", mHdrMappingType=" + mHdrMappingType +
                '}';
    }
}
