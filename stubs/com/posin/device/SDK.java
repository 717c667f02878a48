// Stand-in for the Posin POS SDK (com.posin.device, not served): keeps the context whose files
// folder (<app files>/devices) its printer and cash drawer write to.
package com.posin.device;

import android.content.Context;

public final class SDK {
    static Context context;

    private SDK() {
    }

    public static void init(Context context) {
        SDK.context = context.getApplicationContext();
    }
}
