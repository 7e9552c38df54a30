/*
 * Reads the host package's own manifest data through PackageManager and tells whether it requests
 * the internet and network-state permissions and declares the SDK's activity and receiver. A
 * separate check asks DisplayUtils whether a banner layout resource exists.
 */
package com.tormeren;

import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

/**
 * Checks that the host app's manifest declares what the SDK needs.
 */
public final class IntegrityChecker {
    private final Context context;

    public IntegrityChecker(Context context) {
        this.context = context;
    }

    final boolean check() {
        try {
            // The three flags make one lookup fill requestedPermissions, activities and receivers.
            // Without a flag, its array comes back null and the check below fails.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains("android.permission.INTERNET")
                    && Arrays.asList(info.requestedPermissions).contains("android.permission.ACCESS_NETWORK_STATE")
                    && declares(info.activities, ApActivity.class.getName())
                    && declares(info.receivers, ApReceiver.class.getName());
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the package's own name is not found; that counts as not set up.
            return false;
        }
    }

    /**
     * Names are compared exactly, so they must be fully qualified. A null array, from a manifest
     * with no components of that kind, counts as not declared.
     */
    private static boolean declares(ComponentInfo[] components, String name) {
        if (components != null) {
            for (ComponentInfo component : components) {
                if (name.equals(component.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasNotificationLayout() {
        return DisplayUtils.getBannerLayoutId(context) != 0;
    }
}
