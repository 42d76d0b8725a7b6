/*
 * Adding or reordering constants changes request codes, and PermissionHelper accepts only codes
 * below values().length.
 */
package com.beldezo.ios.main.permission;

/** Request purpose; the ordinal is the request code. */
public enum PermissionType {
    WALLPAPER
}
