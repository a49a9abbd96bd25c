/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

public class VMTPluginHolder
{
}
