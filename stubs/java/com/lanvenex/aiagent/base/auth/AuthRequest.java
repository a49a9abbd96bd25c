// Stand-in for the casting SDK's auth request state (the SDK is served by no registry): which
// manager asked and whether it renews; as the token request's callback it hands the result back.
package com.lanvenex.aiagent.base.auth;

import network.RequestError;
import request.ResponseCallback;

public class AuthRequest implements ResponseCallback {
    public final AuthManager manager;
    public final boolean isRenewal;

    public AuthRequest(AuthManager manager, boolean isRenewal) {
        this.manager = manager;
        this.isRenewal = isRenewal;
    }

    @Override
    public void onRequestFailure(RequestError error) {
        if (isRenewal) {
            manager.onRenewalFailure(error.type, String.valueOf(error.message), true);
        } else {
            manager.onInitAuthFailure(error.type, String.valueOf(error.message), false);
        }
    }

    @Override
    public void onRequestSuccess(Object body, boolean fromCache) {
        manager.onAuthSuccess((AuthDTO) body, isRenewal);
    }
}
