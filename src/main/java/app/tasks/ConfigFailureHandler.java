/*
 * Wraps one target object that serves two callbacks. apply casts it to n1.i0_2, calls j and
 * returns null, while onFailure hands the exception to RemoteConfigManager. Each instance
 * therefore suits only the callback that matches its target's runtime type.
 */
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;

// Merged from multiple lambda hosts
public final class ConfigFailureHandler implements u.a_2, OnFailureListener {
    @Override
    public Object apply(final Object o) {
        final n1.i0_2 database = (n1.i0_2) this.target;
        database.j();
        return null;
    }
    
    public final Object target;
    
    public ConfigFailureHandler(final Object target) {
        this.target = target;
    }
    
    @Override
    public void onFailure(final Exception trainingException) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, trainingException);
    }
}
