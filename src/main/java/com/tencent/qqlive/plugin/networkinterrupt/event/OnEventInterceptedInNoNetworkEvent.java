package com.tencent.qqlive.plugin.networkinterrupt.event;

/*
* No network
* */
public class OnEventInterceptedInNoNetworkEvent extends BaseNetworkInterruptStateEvent {}
