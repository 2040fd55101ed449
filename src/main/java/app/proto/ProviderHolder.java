/*
 * Holds one shared BooleanValue provider as INSTANCE. The constructor wraps a single
 * BooleanValueImpl through InstanceSupplier and memoize.
 */
package app.proto;

public final class ProviderHolder implements ValueSupplier {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ValueSupplier<BooleanValue> provider;

    public ProviderHolder() {
        BooleanValueImpl value = new BooleanValueImpl();
        InstanceSupplier supplier = new InstanceSupplier<>(value);
        this.provider = util.Converters.memoize(supplier);
    }

    @Override
    public final Object get() {
        // The class implements the raw ValueSupplier, so get returns Object even though the value
        // is a BooleanValue.
        return (BooleanValue) this.provider.get();
    }
}
