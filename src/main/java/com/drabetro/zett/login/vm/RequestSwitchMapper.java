/*
 * Turns a trigger value from LoginViewModel into a service call. invoke builds a JSON RequestBody
 * with the view model's jsonType and returns what the matching LoginService method returns, which
 * switchMap then uses as the current result source. The kind fixed at construction decides what
 * the argument must be: a String for 0, a Map for 1, ignored otherwise.
 */
package com.drabetro.zett.login.vm;

import com.drabetro.zett.utils.CommonUtils;

import function.DialogPresenter;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import okhttp3.RequestBody;

public final class RequestSwitchMapper implements DialogPresenter {

    
    public RequestSwitchMapper(LoginViewModel viewModel, int kind) {
        super(); this.kind = kind; this.viewModel = viewModel;}
    
    @Override
    public final Object invoke(Object object) {
        String body;
        // kind 0 sends a phone code, 1 logs in, anything else loads the area list
        switch(kind) { default: {
            final RequestBody requestBody = RequestBody.Companion.create(CommonUtils.toJson(null), viewModel.jsonType);
            return viewModel.loginService.getArea(requestBody);
            }case 1: {
            // A value that is not a Map fails here with ClassCastException.
            Map<String, Object> params = (Map<String, Object>)object;
            body = CommonUtils.toJson(params);
            final RequestBody requestBody = RequestBody.Companion.create(body, viewModel.jsonType);
            return viewModel.loginService.login(requestBody);
            }case 0: {
            body = (String)object;
            // The phone string is wrapped as a one-entry map under the key "phone" before it is
            // serialized.
            final RequestBody requestBody = RequestBody.Companion.create(CommonUtils.mapToJson(MapsKt.mapOf(new Pair<>("phone", body))), viewModel.jsonType);
            return viewModel.loginService.sendPhoneCode(requestBody);
            }}
    }

    public final int kind;
    public final LoginViewModel viewModel;
}
