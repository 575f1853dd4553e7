package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stands in for Fabric (not served; its crash-report backend is retired). Starting kits does
 * nothing.
 */
public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
