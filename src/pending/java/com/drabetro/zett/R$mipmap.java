package com.drabetro.zett;

/**
 * Declares no mipmap ids, so nothing can be referenced through it.
 */
public final class R$mipmap {}
