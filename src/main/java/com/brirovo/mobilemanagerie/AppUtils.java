package com.brirovo.mobilemanagerie;

/**
 * Has no members; final, so it cannot be subclassed.
 */
public final class AppUtils {
}
