// Stand-in for MobSDK (com.mob), the base of ShareSDK: start-up with the app context.
// There is no Mob service to register with, so it has nothing to do.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
