package com.drabetro.zett;

/**
 * Declares no boolean ids, so nothing can be referenced through it.
 */
public final class R$bool {}
