/*
 * Color resource ids from this module's R class, for text and icons. The default, selected and
 * white icon colors reuse the text ids; only the disabled icon color has its own resource.
 */
package com.tencent.qqlive.plugin.common;

/**
 * 通用颜色常量
 */
public class QMTShareConstant {

    // 常用的文字颜色
    public final static int TEXT_COLOR_DEFAULT = R.color.skin_c1;
    public final static int TEXT_COLOR_SELECTED = R.color.skin_cb;
    public final static int TEXT_COLOR_DISABLE = R.color.old_kc1_30;
    public final static int TEXT_COLOR_WHITE = R.color.skin_cf1;

    //常用的icon颜色
    public final static int ICON_COLOR_DEFAULT = TEXT_COLOR_DEFAULT;
    public final static int ICON_COLOR_SELECTED = TEXT_COLOR_SELECTED;
    public final static int ICON_COLOR_DISABLE = R.color.old_kc5_30;
    public final static int ICON_COLOR_WHITE = TEXT_COLOR_WHITE;
}
