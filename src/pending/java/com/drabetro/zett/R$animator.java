package com.drabetro.zett;

/**
 * Declares no animator ids, so nothing can be referenced through it.
 */
public final class R$animator {}
