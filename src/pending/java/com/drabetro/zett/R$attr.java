package com.drabetro.zett;

/**
 * Declares no attribute ids, so nothing can be referenced through it.
 */
public final class R$attr {}
