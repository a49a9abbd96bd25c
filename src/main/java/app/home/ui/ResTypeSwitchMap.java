/*
 * Maps each ResType constant's runtime ordinal to a fixed case number from 1 to 7, so a switch
 * over ResType can index this array and branch on a stable int whatever order the enum declares
 * its constants in.
 */
package app.home.ui;

import com.drabetro.zett.app.ResType;

public abstract class ResTypeSwitchMap {
    public static final int[] $SwitchMap$com$drabetro$zett$app$ResType;

    static {
        // Sized to the enum's runtime constant count, so every ordinal is a valid index; an
        // ordinal left unassigned stays 0, which matches none of the numbered cases.
        int[] map = new int[ResType.values().length];
        // Constants missing from the runtime enum are skipped.
        try {
            map[ResType.ARTICLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResType.STREAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResType.SUBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResType.H5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResType.QA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResType.QUIZ.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every entry is filled, so readers never see a partly built
        // map.
        $SwitchMap$com$drabetro$zett$app$ResType = map;
    }
}
