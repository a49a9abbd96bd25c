package com.drabetro.zett.testing;

import backend.Backend;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in for a test and points the app's hosts at it (the system properties
 * ServiceCreator and RequestHeaderInterceptor read). Every test gets a fresh backend on the same
 * port, so a ServiceCreator built by an earlier test still reaches it.
 * Use: {@code @Rule public BackendRule backend = new BackendRule();} then {@code backend.get()}.
 */
public class BackendRule extends ExternalResource {

    private Backend backend;

    @Override
    protected void before() {
        backend = Backend.start(Integer.getInteger("zett.backend.port", 0));
        System.setProperty("zett.backend.port", String.valueOf(backend.port()));
        System.setProperty("zett.api.url", backend.url());
        System.setProperty("zett.api-app.url", backend.url());
        System.setProperty("zett.api-ru-app.url", backend.url());
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public Backend get() {
        return backend;
    }
}
