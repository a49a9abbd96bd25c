package com.drabetro.zett;

/**
 * Declares no array ids, so nothing can be referenced through it.
 */
public final class R$array {}
