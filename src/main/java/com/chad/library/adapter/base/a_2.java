package com.chad.library.adapter.base;

/**
 * Abstract subclass of BaseProviderMultiAdapter that declares no members of its own.
 */
public abstract class a_2 extends BaseProviderMultiAdapter {}
