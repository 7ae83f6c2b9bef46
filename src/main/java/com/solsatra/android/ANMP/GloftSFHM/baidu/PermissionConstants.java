package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * Holds only constant permission name strings and needs no instances.
 */
public final class PermissionConstants {
    /**
     * Permission for accessing the shared data
     */
    public static final String SHARED_DATA_PERMISSION = "glshare.permission.ACCESS_SHARED_DATA";

    /**
     * Permission for receiving the C2D messages
     */
    public static final String C2D_MESSAGE_PERMISSION = "com.solsatra.android.ANMP.GloftSFHM.baidu.permission.C2D_MESSAGE";
    
}
