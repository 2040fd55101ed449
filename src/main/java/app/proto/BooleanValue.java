/*
 * Declares one boolean check; ProviderHolder supplies an implementation of it.
 */
package app.proto;

public interface BooleanValue {
    public boolean isEnabled();
}
