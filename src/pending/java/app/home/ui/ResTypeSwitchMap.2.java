/*
 * Builds a table indexed by ResType ordinal that gives each of seven constants a case number from
 * 1 to 7, with ARTICLE first and QUIZ last. Slots for any other constant stay 0.
 */
package app.home.ui;

import com.drabetro.zett.app.ResType;

// Maps ResType ordinals to switch case indices
abstract class ResTypeSwitchMap2 {

    public static final int[] $SwitchMap$com$drabetro$zett$app$ResType;

    static {
        int[] ordinals = new int[ResType.values().length];
        // Each entry is set inside its own try, so a constant missing from the ResType loaded at
        // runtime throws NoSuchFieldError, leaves its slot 0 and does not stop the remaining
        // entries.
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
