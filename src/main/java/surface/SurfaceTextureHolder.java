package surface;

/**
 * Keeps the video surface while the view is detached, and gives it back.
 */
public interface SurfaceTextureHolder {
    boolean storeSurfaceTexture();

    boolean resumeSurfaceTexture();

    void releaseSurfaceTexture();
}
