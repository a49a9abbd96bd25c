package com.drabetro.zett;

/**
 * Declares no xml ids, so nothing can be referenced through it.
 */
public final class R$xml {}
