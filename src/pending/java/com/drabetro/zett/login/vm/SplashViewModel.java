/*
 * Holds a SplashService created through ServiceCreator. getSplashData passes the view model's
 * viewModelScope, IoDispatcher and a SplashViewModel$getSplashData$1 block bound to this instance
 * to y_2.q.
 */
package com.drabetro.zett.login.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.SplashService;

import dispatch.DefaultDispatcher;
import dispatch.IoDispatcher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.y_2;

import okhttp3.MediaType;

public final class SplashViewModel extends ViewModel {
    public final SplashService splashService;

    public SplashViewModel() {
splashService = ServiceCreator.getInstance().create(SplashService.class);
        MediaType.Companion.get("application/json; charset=utf-8");
    }

    public final void getSplashData() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Read only for its class-initialization side effect.
        DefaultDispatcher defaultDispatcher = f0_2.a;
        // The block is given this view model, through which it can reach splashService.
        y_2.q(viewModelScope, IoDispatcher.INSTANCE, null, new SplashViewModel$getSplashData$1(this, null), 2);
    }
}
