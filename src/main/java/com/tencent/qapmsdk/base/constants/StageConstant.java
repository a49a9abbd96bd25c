/*
 * Holds two string stage constants and a shared singleton instance.
 */
package com.tencent.qapmsdk.base.constants;

public final class StageConstant {
    
 public static final StageConstant INSTANCE = new StageConstant();  

 public static final String QAPM_APPLAUNCH = "QAPM_APPLAUNCH";
 public static final String RESOURCE_MONITOR = "RESOURCEMONITOR";
}
