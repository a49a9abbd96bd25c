/*
 * Builds a lookup from each ResType constant's ordinal to a case number so a switch over ResType
 * can branch on plain ints: ARTICLE 1, VIDEO 2, STREAM 3, SUBJECT 4, H5 5, QA 6, QUIZ 7.
 */
package app.message;

import com.drabetro.zett.app.ResType;

public abstract class MyCollectResTypeMap {
    public static final int[] $SwitchMap$com$drabetro$zett$app$ResType;

    static {
        // Sized from values() so every constant has a slot; a constant not listed below keeps 0,
        // which matches no case.
        int[] ordinals = new int[ResType.values().length];
        try {
            // Each assignment has its own try, so a constant absent from ResType at run time only
            // leaves its slot at 0 and does not stop the table from being built.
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
