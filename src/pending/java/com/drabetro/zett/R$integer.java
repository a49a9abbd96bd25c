package com.drabetro.zett;

/**
 * Declares no integer ids, so nothing can be referenced through it.
 */
public final class R$integer {}
