/*
 * Answers two referrer settings: isEnabled always returns true, while isReferrerDelayed reads a
 * flag created once at class load with a default of false.
 */
package app.proto;

public final class ReferrerFlags implements ReferrerConfig {
    public static final FlagValue<Boolean> referrerFlag;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        referrerFlag = factory.createBoolean("measurement.sdk.referrer.delayed_install_referrer_api", false);
        factory.createLong("measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isReferrerDelayed() {
        return referrerFlag.get().booleanValue();
    }
}
