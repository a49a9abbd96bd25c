// Stand-in for MobTech MobSDK (the base of ShareSDK): nothing to set up, as no MobTech service is reached.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
