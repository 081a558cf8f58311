/* Stand-in for Fabric (io.fabric.sdk.android, not served on Maven Central): a Fabric kit. Plain stand-in. */
package io.fabric.sdk.android;

/**
 * Has no members, unlike Fabric's Kit, which declares getIdentifier and getVersion.
 */
public abstract class Kit {
}
