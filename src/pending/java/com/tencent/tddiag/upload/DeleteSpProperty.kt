/*
 * Exposes the holder's SharedPreferences as a mutable, receiver-less property reference named
 * "sp": get() reads DiagnoseSpHolder.getSp() and set() calls setSp(), so whoever holds this
 * reference reads and replaces that one stored instance.
 */
package com.tencent.tddiag.upload

import android.content.SharedPreferences
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object DeleteSpProperty : MutablePropertyReference0() {
  public override fun get(): Any {
    var sp:SharedPreferences = DiagnoseSpHolder.getSp();
    return sp;
  }

  public override fun set(value: Any?): Unit {
    // A value that is not SharedPreferences throws ClassCastException here, before the holder is
    // changed.
    val prefs:SharedPreferences = value as SharedPreferences;
    DiagnoseSpHolder.setSp(prefs);
  }

  public override fun getName(): String {
    return "sp";
  }

  public override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(DiagnoseSpHolder::class.java, "diagnose_release");
  }

  public override fun getSignature(): String {
    return "getSp()Landroid/content/SharedPreferences;";
  }
}
