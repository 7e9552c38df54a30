/*
 * Holds process-wide SDK state: the API key, the app id, a test-mode flag and an initialized flag.
 * init must run before any ad loads, because request builders read the key and app id through
 * getApiKey and getAppId, which throw SdkException while they are unset. init stores the
 * credentials only after an integrity check passes. It then runs the other initializers in a fixed
 * order, empties the storage directory and starts crash reporting.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class AirPush {
    /**
     * Set by enableTestMode and never cleared; the request classes read it to pick the test
     * endpoint.
     */
    private static boolean testMode;
    /**
     * compareAndSet on this flag lets only the first init call proceed, even when two threads call
     * at once.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private static String apiKey;
    private static String appId;

    public static void enableTestMode(){
        testMode = true;
    }

    public static String getApiKey(){
        if(apiKey == null){
            throw new SdkException();
        }
        return apiKey;
    }

    public static String getAppId(){
        if(appId == null){
            throw new SdkException();
        }
        return appId;
    }

    @MainThread
    public static void init(@NonNull Context context, @NonNull String ApiKey, @NonNull String AppId){
        if(!initialized.compareAndSet(false, true)){
            Log.w("AP-SDK-X", "AirPush is already initialized");
            return;
        }
        // Everything below receives the application context rather than whatever context the
        // caller passed, such as an Activity.
        context = context.getApplicationContext();

        IntegrityChecker checker = new IntegrityChecker(context);
        // This check runs after the initialized flag is set and before the key and app id are
        // stored. A failed check clears the flag, so a later init call checks again.
        if (!checker.check()) {
            initialized.set(false);
            throw new SdkException("Integration error");
        }

        apiKey = ApiKey;
        appId = AppId;

        // The cleanup below reads StorageInitializer.directory, so it comes after
        // StorageInitializer.init.
        CoreInitializer.init(context);
        StatsManager.init(context);
        ServiceInitializer.init(context);
        ScreenUtils.getWidth(context);
        PreferenceInitializer.init(context);
        StorageInitializer.init(context);

        // clear files left in the storage directory
        File folder = new File(StorageInitializer.directory);
        if(folder.isDirectory()){
            String[] children = folder.list();
            // Only direct children are deleted, and the result of each delete is not checked;
            // File.delete returns false for a non-empty subdirectory.
            for(int i = 0; i < children.length; i++){
                new File(folder, children[i]).delete();
            }
        }
        CrashReporter.init(context);

        // start the bundled Crashlytics kit through reflection, if present
        try {
            Class<?> fabricClass = Class.forName("crash.io.fabric.sdk.android.Fabric");
            // Fabric.with takes a Kit varargs array, so the lookup needs the class of an empty Kit
            // array; the call then passes a one-element array holding the new Crashlytics
            // instance.
            Method with = fabricClass.getMethod("with", Context.class, Array.newInstance(Class.forName("crash.io.fabric.sdk.android.Kit"), 0).getClass());
            Class<?> crashlyticsClass = Class.forName("crash.com.crashlytics.android.Crashlytics");
            Object crashlytics = crashlyticsClass.getConstructor().newInstance();
            Object argument = Array.newInstance(Class.forName("crash.com.crashlytics.android.Crashlytics"), 1);
            Array.set(argument, 0, crashlytics);
            // Any Throwable, including a missing class, is swallowed, so init completes whether or
            // not these classes are bundled.
            with.invoke(null, context, argument);
        }catch (Throwable e){
            // ignore
        }
    }

    /**
     * True from the first init call onward, and false again only if the integrity check fails.
     */
    public static boolean isInited(){
        return initialized.get();
    }

    public static boolean isTestModeEnabled() {
        return testMode;
    }

}
