/*
 * Backs the login screen with three request pipelines: writing phoneInput, loginParams or
 * areaInput makes a switchMap call a RequestSwitchMapper of kind 0, 1 or 2, and the LiveData it
 * returns becomes phoneCodeResult, loginResult or areaResult. The mapper reads jsonType and
 * loginService from this instance, so both are declared before any mapper is built.
 */
package com.drabetro.zett.login.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.LoginService;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;

public final class LoginViewModel extends ViewModel {
    /**
     * Content type shared by every request body the mappers build.
     */
    public final MediaType jsonType = MediaType.Companion.get("application/json; charset=utf-8");
    public final LiveData areaResult;
    public final MutableLiveData areaInput;
    /**
     * All three pipelines send their requests through this one service instance.
     */
    public final LoginService loginService = ServiceCreator.getInstance().create(LoginService.class);
    public final MutableLiveData loginParams = new MutableLiveData();
    public final LiveData loginResult;
    public final MutableLiveData phoneInput = new MutableLiveData();
    public final LiveData phoneCodeResult = Transformations.switchMap(phoneInput, (kotlin.jvm.functions.Function1) new RequestSwitchMapper(this, 0));
    public final AtomicBoolean requesting = new AtomicBoolean(false);

    public LoginViewModel() {
// Each setValue on loginParams starts a new login call; switchMap follows only the latest source
// LiveData.
loginResult = Transformations.switchMap(loginParams, (kotlin.jvm.functions.Function1) new RequestSwitchMapper(this, 1));
areaInput = new MutableLiveData();
areaResult = Transformations.switchMap(areaInput, (kotlin.jvm.functions.Function1) new RequestSwitchMapper(this, 2));
    }
}
