package io.fabric.sdk.android;

/**
 * Stands in for Fabric's Kit, the base of the kits passed to {@link Fabric#with}.
 */
public abstract class Kit {
}
