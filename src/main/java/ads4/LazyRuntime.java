/*
 * Builds, once at construction, everything a factory-supplied creator needs, and hands it out on
 * each create call. The constructor reads a lazily obtained AppConfig, requires its app id and
 * signature, feeds its modules into a RuntimeBuilder, and copies that builder's services into one
 * Environment. It also captures a handler, executor, options and settings from the same config,
 * while the session reference stays lazy until the first create. create asks the factory for a
 * Creator and passes it those six values, so every call reuses the same environment.
 */
package ads4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;
import functions.Creator;
import functions.Factory;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import lazy.Lazy;
import lazyinit.LazyKt;
import logging.Logger;

public final class LazyRuntime<T> {

    /**
     * Stored with its wildcards cast away so create can pass the concrete argument types; the
     * caller's super and extends bounds keep those calls type-correct.
     */
    public final Factory<Creator<Environment, Handler, AtomicReference<SessionRef>, ScheduledExecutorService, Settings2, Options, T>> factory;
    public final Lazy config;
    public final Environment environment;
    public final Handler instanceId;

    public final Lazy sharedRef;
    public final ScheduledExecutorService executor;
    public final Options options;
    public final Settings2 settings;
    public LazyRuntime(Bootstrap bootstrap, Factory<? extends Creator<? super Environment, ? super Handler, ? super AtomicReference<SessionRef>, ? super ScheduledExecutorService, ? super Settings2, ? super Options, ? extends T>> factory, Logger logger) {
        // Fails fast when factory is null, naming the parameter "get" in the error, before any
        // config is read.
        Intrinsics.checkNotNullParameter(factory, "get");
        this.factory = (Factory<Creator<Environment, Handler, AtomicReference<SessionRef>, ScheduledExecutorService, Settings2, Options, T>>) (Factory) factory;
        // Must be set before the first getConfig call, since getConfig reads this field.
        this.config = LazyKt.lazy(DefaultConfigGetter.INSTANCE);

        String appId = getConfig().appId;
        // A missing app id or signature ends construction with Kotlin's uninitialized-property
        // exception; the following throw null is never reached because that call already throws.
        if (appId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_appId");
            throw null;
        }
        String appSignature = getConfig().appSignature;
        if (appSignature == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_appSignature");
            throw null;
        }
        AppIdentity appIdentity = getConfig().appIdentity();
        CoreModule sdkConfig = getConfig().core();
        ExecutorModule exec = getConfig().executors();
        StoreModule store = (StoreModule) getConfig().store.getValue();
        RuntimeBuilder runtime = new RuntimeBuilder(appId, appSignature, appIdentity, sdkConfig, exec, bootstrap, store, logger);

        Context context = runtime.appIdentity.context();
        Bootstrap runtimeBootstrap = runtime.bootstrap;
        ScheduledExecutorService scheduledExecutorService = runtime.executors.executor();
        NetworkService networkService = runtime.core.networkService();
        DeviceState deviceState = runtime.core.deviceState();
        ConnectivityChecker connectivityChecker = runtime.core.connectivityChecker();
        // Each getValue here resolves a lazily held builder service during construction, so the
        // Environment holds the resolved objects rather than the lazies.
        AdUnitProvider adUnitProvider = (AdUnitProvider) runtime.adUnitProvider.getValue();
        AtomicReference<SessionRef> reference = runtime.core.sessionRef();
        SharedPreferences preferences = runtime.appIdentity.preferences();
        AdUnit adUnit = runtime.core.adUnit();

        Handler handler = runtime.appIdentity.handler();
        PrimaryStore primaryStore = runtime.store.primaryStore();
        RequestManager requestManager = (RequestManager) runtime.requestManager.getValue();
        SecondaryStore secondaryStore = runtime.store.secondaryStore();
        SessionManager sessionManager = (SessionManager) runtime.sessionManager.getValue();
        EventTracker eventTracker = (EventTracker) runtime.eventTracker.getValue();
        ConfigLoader configLoader = (ConfigLoader) runtime.configLoader.getValue();

        MediaCache mediaCache = (MediaCache) runtime.mediaCache.getValue();
        ImpressionRecorder impressionRecorder = (ImpressionRecorder) runtime.impressionRecorder.getValue();
        Logger runtimeLogger = runtime.logger;
        ConsentManager consentManager = (ConsentManager) runtime.consentManager.getValue();
        // Built once, so every create call receives this same Environment instance.
        this.environment = new Environment(context, runtimeBootstrap, scheduledExecutorService, networkService, deviceState, connectivityChecker, adUnitProvider, reference, preferences, adUnit, handler, primaryStore, requestManager, secondaryStore, sessionManager, eventTracker, configLoader, mediaCache,
                impressionRecorder, runtimeLogger, consentManager);

        // Read from the config's app identity rather than the builder, and passed to the creator
        // as its second argument.
        this.instanceId = getConfig().appIdentity().handler();

        // Kept lazy so the session reference is fetched from the config only when create first
        // reads it.
        this.sharedRef = LazyKt.lazy(new Factory<Object>() {
            @Override
            public Object invoke() {
                return getConfig().core().sessionRef();
            }
        });
        this.executor = getConfig().executors().executor();
        this.options = getConfig().core().options();

        AppIdentity settingsIdentity = getConfig().appIdentity();
        // Only the settings value is kept; the SettingsProvider itself is dropped after this read.
        this.settings = (Settings2) new SettingsProvider(settingsIdentity).settings.getValue();
    }

    /**
     * Casts whatever the config lazy yields, which DefaultConfigGetter supplies as
     * AppConfig.INSTANCE.
     */
    public final AppConfig getConfig() {
        return (AppConfig) config.getValue();
    }

    public final T create() {
        // The factory is invoked on each call, and the Creator it returns gets the shared
        // environment, handler, session reference, executor, settings and options.
        return factory.invoke().invoke(environment, instanceId, (AtomicReference) sharedRef.getValue(), executor, settings, options);
    }
}
