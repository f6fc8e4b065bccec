/*
 * Exposes one integer resource identifier as a shared constant.
 */
package app.resources;

public abstract class ResourceIds {
    /**
     * As a compile-time constant, this value is inlined into code that reads it.
     */
    public static final int resourceId = 2131296678;
}
