/*
 * Concrete receiver binding the base receiver's behaviour to QMTDefinitionPlugin.
 */
package com.tencent.qqlive.plugin.definition;

public class QMTDefinitionPluginReceiver extends QMTDefinitionBasePluginReceiver<QMTDefinitionPlugin> {

}
