/*
 * Lookup from ResType ordinal to switch case number for the record screen: ARTICLE 1, VIDEO 2,
 * STREAM 3, SUBJECT 4, H5 5, QA 6, QUIZ 7. Any other constant keeps 0.
 */
package app.message;

import com.drabetro.zett.app.ResType;

public abstract class MyRecordResTypeMap {
    public static final int[] $SwitchMap$com$drabetro$zett$app$ResType;

    static {
        int[] ordinals = new int[ResType.values().length];
        // Each try keeps one missing constant from stopping the whole table; its slot stays 0.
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
            ordinals[ResType.H5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.QA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResType.QUIZ.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drabetro$zett$app$ResType = ordinals;
    }
}
