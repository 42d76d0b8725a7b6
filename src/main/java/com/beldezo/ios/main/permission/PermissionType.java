package com.beldezo.ios.main.permission;

/**
 * What a runtime permission request is for; its ordinal is the request code.
 */
public enum PermissionType {
    WALLPAPER
}
