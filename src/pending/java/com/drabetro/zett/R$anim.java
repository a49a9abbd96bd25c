package com.drabetro.zett;

/**
 * Declares no animation ids, so nothing can be referenced through it.
 */
public final class R$anim {}
