/*
 * Builds a CompositeInfoProvider from the generated provider, listed first, and a descriptor-based
 * provider found by reflection. When that lookup fails, an empty provider takes its place.
 */
package app.proto;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactory implements SchemaSource {
    public static final MessageInfoProvider FALLBACK_FACTORY = new EmptyMessageInfoProvider();
    public final MessageInfoProvider factory;

    public MessageInfoFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoProvider[] factories = {GeneratedInfoProvider.INSTANCE, loadDescriptorFactory()};
        CompositeInfoProvider factory = new CompositeInfoProvider(factories);
        Charset charset = ProtoUtil.CHARSET;
        this.factory = factory;
    }

    // Uses the descriptor-based factory when it is on the class path, otherwise the fallback.
    private static MessageInfoProvider loadDescriptorFactory() {
        try {
            // getInstance is static and takes no arguments, so it is invoked with a null receiver
            // and an empty argument array.
            return (MessageInfoProvider) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            // Any failure here yields the shared fallback, including a missing class or method or
            // a result that fails the cast.
            return FALLBACK_FACTORY;
        }
    }
}
