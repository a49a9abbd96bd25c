package com.drabetro.zett;

/**
 * Declares no style ids, so nothing can be referenced through it.
 */
public final class R$style {}
