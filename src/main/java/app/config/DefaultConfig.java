/*
 * Final plugin class that adds nothing to BasePlugin's behaviour.
 */
package app.config;

import plugin.BasePlugin;

public final class DefaultConfig extends BasePlugin {
}
