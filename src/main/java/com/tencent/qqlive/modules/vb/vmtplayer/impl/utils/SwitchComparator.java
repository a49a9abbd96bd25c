/*
 * Chooses one of four comparison rules from the type given at construction; VMTObservableData uses
 * it to decide whether a new value counts as a change.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.DefnInfoUtils;

import java.util.Comparator;

public final class SwitchComparator implements Comparator {

    public final int type;

    public SwitchComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object oldc, Object newc) {
        // Type 0 always reports a difference, type 1 compares by equality, type 2 delegates to the
        // definition-info comparison, and any other type compares byte arrays.
        switch(this.type) {
            case 0:
                return VMTObservableData.compareNull(oldc, newc);
            case 1:
                return VMTObservableData.compareUnequal(oldc, newc);
            case 2:
                return DefnInfoUtils.compareDefnInfo(
                        (TVKNetVideoInfo.DefnInfo) oldc,
                        (TVKNetVideoInfo.DefnInfo) newc);
            default:
                // byte arrays: shorter first, then byte by byte
                byte[] left = (byte[]) oldc;
                byte[] right = (byte[]) newc;
                // Equal lengths are compared element by element, e.g. {1,5} against {1,3} gives 2;
                // different lengths return the length difference without reading bytes, so {9}
                // against {0,0} gives -1.
                if(left.length == right.length) {
                    for(int i = 0; i < left.length; i++) {
                        byte leftByte = left[i];
                        byte rightByte = right[i];
                        if(leftByte != rightByte) {
                            return leftByte - rightByte;
                        }
                    }
                    return 0;
                }
                return left.length - right.length;
        }
    }
}
