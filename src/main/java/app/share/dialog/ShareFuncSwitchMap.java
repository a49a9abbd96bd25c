/*
 * Builds a lookup table from ShareType ordinals to dense case numbers 1 to 11 for switches over
 * share functions. Each entry is set in its own try block, so a constant that is missing at
 * runtime leaves its slot unset instead of failing class initialisation. Any ShareType not listed
 * here keeps 0 and falls to a switch's default branch.
 */
package app.share.dialog;

import com.drabetro.zett.index.bean.ShareType;

public abstract class ShareFuncSwitchMap {
  public static final int[] $SwitchMap$com$drabetro$zett$index$bean$ShareType;

  static {
    // Sized to the current number of enum constants, so every ordinal indexes safely.
    int[] arr = new int[ShareType.values().length];
    try {
      arr[ShareType.IMG.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.COLLECT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.DISLIKE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.REPORT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.MORE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.LINK.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.WECHAT.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.PYQ.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.QQ.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.VK.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.TELEGRAM.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$drabetro$zett$index$bean$ShareType = arr;
  }
}
