package com.drabetro.zett;

/**
 * Declares no view ids, so nothing can be referenced through it.
 */
public final class R$id {}
