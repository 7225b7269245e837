/*
 * A shared zero-argument factory whose invoke returns Defaults.defaultValue on every call.
 */
package ads4;

import functions.Factory;
import lambdas.LambdaBase;

public final class DefaultValueSupplier extends LambdaBase implements Factory {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    public DefaultValueSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Defaults.defaultValue;
    }
}
