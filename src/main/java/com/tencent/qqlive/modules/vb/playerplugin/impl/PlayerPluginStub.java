/*
 * Declares an empty final class with no members.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

public final class PlayerPluginStub {
}
