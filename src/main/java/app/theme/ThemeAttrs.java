/*
 * Holds a static array of seven attribute resource ids for theme lookups.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171};
}
