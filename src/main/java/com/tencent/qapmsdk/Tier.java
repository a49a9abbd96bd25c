/*
 * Eight tiers, A through H, carrying no values beyond their ordinal.
 */
package com.tencent.qapmsdk;

public enum Tier {
    TIER_A,
    TIER_B,
    TIER_C,
    TIER_D,
    TIER_E,
    TIER_F,
    TIER_G,
    TIER_H
}
