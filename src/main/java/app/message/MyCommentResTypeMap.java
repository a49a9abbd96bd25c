/*
 * Maps each ResType ordinal to a case number for an int switch: ARTICLE 1, VIDEO 2, STREAM 3,
 * SUBJECT 4, QA 5, QUIZ 6. H5 has no entry here, so it and any other unlisted constant keep 0 and
 * match no case.
 */
package app.message;

import com.drabetro.zett.app.ResType;

public abstract class MyCommentResTypeMap {
    public static final int[] $SwitchMap$com$drabetro$zett$app$ResType;

    static {
        int[] ordinals = new int[ResType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught, so only that
        // slot stays 0.
        try {
            ordinals[ResType.ARTICLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.STREAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.SUBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.QA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.QUIZ.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drabetro$zett$app$ResType = ordinals;
    }
}
