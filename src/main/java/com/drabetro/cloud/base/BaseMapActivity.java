package com.drabetro.cloud.base;

/**
 * Base of the screens that show a map: the same screen base; the map view gets the lifecycle calls from the screen.
 */
public abstract class BaseMapActivity extends BaseActivity {
}
