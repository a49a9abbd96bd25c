package app.rx;

/**
 * Receives the plugin API on subscribe, then values, errors and a completion signal.
 */
public interface Observer {
    void onSubscribe(IPlayerPluginApi pluginApi);

    void onNext(Object object);

    void onError(Throwable throwable);

    void onComplete();
}
