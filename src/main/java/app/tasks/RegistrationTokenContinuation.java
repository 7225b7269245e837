/*
 * Shares one target object among three callbacks. a registers a provider on a deferred held in
 * target, then converts a task's result Bundle into a registration token or an IOException, and
 * apply calls i on target. Which callback is valid depends on the target's runtime type.
 */
package app.tasks;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

// Merged from multiple lambda hosts
public final class RegistrationTokenContinuation implements u.a_2, com.google.android.material.tabs.c_2.b_2, qa.b_2,
        Continuation {
    @Override
    public final void a(final qa.a_2 provider) {
        final na.a_2 deferred = (na.a_2) this.target;
        // Locks the deferred so that checking its current state and registering the provider
        // happen as one step, and while c is a qa.c_2 the provider is also kept in list d.
        synchronized (deferred) {
            if (deferred.c instanceof qa.c_2) {
                deferred.d.add(provider);
            }
            deferred.c.a(provider);
        }
    }

    public final Object target;

    @Override
    public final Object then(final Task task) throws IOException {
        // getResult rethrows an IOException from a failed task, and a null Bundle is reported as
        // SERVICE_NOT_AVAILABLE.
        final Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Returns registration_id if present, otherwise the unregistered value. Only when both are
        // absent is the error key examined: "RST" maps to INSTANCE_ID_RESET and any other error
        // text is thrown as is.
        String string = bundle.getString("registration_id");
        if (string == null) {
            string = bundle.getString("unregistered");
            if (string == null) {
                final String string3 = bundle.getString("error");
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                // A bundle carrying none of the three keys is logged with a stack trace and
                // reported as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }

    @Override
    public final Object apply(final Object o) {
        ((n1.i0_2) this.target).i();
        return null;
    }

    public RegistrationTokenContinuation(final Object target) {
        this.target = target;
    }
}
