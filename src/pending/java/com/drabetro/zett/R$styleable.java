package com.drabetro.zett;

/**
 * TypedArray reads use each id's index within attrs, so keep the array order.
 */
public final class R$styleable {
  /** Attribute resource ids of a styleable group. */
  public static final int[] attrs = {2130969294, 2130969563, 2130969565, 2130969568, 2130969706};
}
