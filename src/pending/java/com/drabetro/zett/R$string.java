package com.drabetro.zett;

/**
 * Declares no string ids, so nothing can be referenced through it.
 */
public final class R$string {}
