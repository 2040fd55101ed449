/*
 * Exposes one boolean measurement flag, created once in the static initializer when the class
 * loads with a default of true; isEnabled reads its current value.
 */
package app.proto;

public final class AndroidIdFlag implements BooleanFlag {
    public static final FlagValue<Boolean> androidIdFlag;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        androidIdFlag = factory.createBoolean("measurement.androidId.delete_feature", true);
        factory.createBoolean("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isEnabled() {
        return androidIdFlag.get().booleanValue();
    }
}
