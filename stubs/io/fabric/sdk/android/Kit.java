// Plain stand-in for the Fabric SDK, kept in stubs/ because no registry serves it.
package io.fabric.sdk.android;

/**
 * What Fabric.with accepts.
 */
public abstract class Kit {
}
