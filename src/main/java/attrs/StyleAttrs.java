package attrs;

/**
 * Order of the ids matters, since styled values are read by index.
 */
public abstract class StyleAttrs {
    // Attribute ids read together from a styled attribute set.
    public static final int[] attrs = { 16842948, 16842987, 16842993, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969351, 2130969729, 2130969810, 2130969880 };
}
