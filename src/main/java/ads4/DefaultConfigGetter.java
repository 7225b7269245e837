/*
 * Zero-argument factory whose invoke returns the AppConfig singleton; its shared INSTANCE backs
 * LazyRuntime's lazy config.
 */
package ads4;

import functions.Factory;
import lambda.LambdaBase;

public final class DefaultConfigGetter extends LambdaBase implements Factory {
    public static final DefaultConfigGetter INSTANCE = new DefaultConfigGetter();

    public DefaultConfigGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppConfig.INSTANCE;
    }
}
