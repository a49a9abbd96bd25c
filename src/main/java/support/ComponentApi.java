package support;

/**
 * Hears the new play url once the data source has fetched it.
 */
public interface ComponentApi {
    void onVideoUrlUpdated(String url);
}
