/*
 * Maps six ShareType constants to case numbers 1 to 6 by ordinal for switches over share
 * platforms. A constant missing at runtime is skipped by its own catch block. Every other
 * ShareType keeps 0 and takes a switch's default branch.
 */
package app.share.dialog;

import com.drabetro.zett.index.bean.ShareType;

public abstract class SharePlatformSwitchMap {
  public static final int[] $SwitchMap$com$drabetro$zett$index$bean$ShareType;

  static {
    // One slot per enum constant, so any ordinal is a valid index.
    int[] arr = new int[ShareType.values().length];
    try {
      arr[ShareType.WECHAT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.PYQ.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.QQ.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.VK.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.TELEGRAM.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      arr[ShareType.SAVE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$drabetro$zett$index$bean$ShareType = arr;
  }
}
