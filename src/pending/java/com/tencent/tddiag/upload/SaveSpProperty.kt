/*
 * Wraps DiagnoseSpHolder's SharedPreferences as a mutable "sp" property reference with no
 * receiver: get() returns getSp() and set() hands the new value to setSp().
 */
package com.tencent.tddiag.upload

import android.content.SharedPreferences
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object SaveSpProperty : MutablePropertyReference0() {
  public override fun get(): Any {
    var sp:SharedPreferences = DiagnoseSpHolder.getSp();
    return sp;
  }

  public override fun set(value: Any?): Unit {
    // Non-SharedPreferences input throws ClassCastException at this cast, leaving the holder
    // unchanged.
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
