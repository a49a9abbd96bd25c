package com.drabetro.zett;

/**
 * Declares no drawable ids, so nothing can be referenced through it.
 */
public final class R$drawable {}
