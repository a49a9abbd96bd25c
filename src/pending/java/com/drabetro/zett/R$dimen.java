package com.drabetro.zett;

/**
 * Declares no dimension ids, so nothing can be referenced through it.
 */
public final class R$dimen {}
