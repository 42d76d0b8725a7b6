/*
 * Receives the result of one request, with the type telling which purpose the permissions were
 * asked for.
 */
package com.beldezo.ios.main.permission;

/** Outcome of a PermissionHelper request. */
public interface PermissionCallbacks {

    void onPermissionsGranted(String[] permissionNames, PermissionType permissionType);

    void onPermissionsDenied(String[] deniedPermissions, PermissionType permissionType);
}
