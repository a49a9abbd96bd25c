package com.drabetro.zett;

/**
 * Declares no plurals ids, so nothing can be referenced through it.
 */
public final class R$plurals {}
