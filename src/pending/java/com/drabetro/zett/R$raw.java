package com.drabetro.zett;

/**
 * Declares no raw ids, so nothing can be referenced through it.
 */
public final class R$raw {}
