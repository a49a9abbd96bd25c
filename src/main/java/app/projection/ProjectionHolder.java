/*
 * Single ProjectionHelper created when this class initialises and shared through a static field.
 */
package app.projection;

/**
 * {@link ProjectionHelper} Holder
 */
public abstract class ProjectionHolder {

    public static final ProjectionHelper instance = new ProjectionHelper();

}
