package com.drabetro.zett;

/**
 * Declares no layout ids, so nothing can be referenced through it.
 */
public final class R$layout {}
