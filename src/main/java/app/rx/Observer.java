/*
 * Callback interface with methods for the Disposable at subscription, each item, an error and
 * completion.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface Observer {
    void onSubscribe(Disposable pluginApi);

    void onNext(Object object);

    void onError(Throwable throwable);

    void onComplete();
}
