package com.drabetro.zett;

/**
 * Declares no interpolator ids, so nothing can be referenced through it.
 */
public final class R$interpolator {}
