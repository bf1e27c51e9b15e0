// Plain stand-in for Crashlytics, kept in stubs/ because no registry serves it.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * A kit that collects nothing.
 */
public class Crashlytics extends Kit {
}
