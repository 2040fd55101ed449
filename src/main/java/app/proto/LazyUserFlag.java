/*
 * Shares one UserFlag through the INSTANCE singleton. The constructor wraps a single UserFlagImpl
 * in an InstanceSupplier passed through memoize, and get delegates to the result.
 */
package app.proto;

public final class LazyUserFlag implements ValueSupplier<UserFlag> {
    public static final LazyUserFlag INSTANCE = new LazyUserFlag();
    public final ValueSupplier<UserFlag> provider;

    public LazyUserFlag() {
        UserFlagImpl flag = new UserFlagImpl();
        InstanceSupplier supplier = new InstanceSupplier<>(flag);
        this.provider = util.Converters.memoize(supplier);
    }

    @Override
    public final UserFlag get() {
        return this.provider.get();
    }
}
