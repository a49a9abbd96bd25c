package com.chad.library.adapter.base;

/**
 * Abstract subclass of e_2 that declares no members of its own.
 */
public abstract class a_2 extends e_2 {}
