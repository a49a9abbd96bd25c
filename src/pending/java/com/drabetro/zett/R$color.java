package com.drabetro.zett;

/**
 * Declares no color ids, so nothing can be referenced through it.
 */
public final class R$color {}
