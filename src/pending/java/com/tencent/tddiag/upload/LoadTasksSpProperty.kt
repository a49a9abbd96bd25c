/*
 * A property reference named "sp" that forwards reads to DiagnoseSpHolder.getSp() and writes to
 * setSp(), so this object holds no preferences of its own.
 */
package com.tencent.tddiag.upload

import android.content.SharedPreferences
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object LoadTasksSpProperty : MutablePropertyReference0() {
  public override fun get(): Any {
    var sp:SharedPreferences = DiagnoseSpHolder.getSp();
    return sp;
  }

  public override fun set(value: Any?): Unit {
    // The unchecked cast throws ClassCastException for any other type, so setSp is reached only
    // with real SharedPreferences.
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
