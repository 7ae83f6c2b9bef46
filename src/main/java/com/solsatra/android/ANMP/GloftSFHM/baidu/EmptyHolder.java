package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * Declares no fields, methods or constructors beyond the implicit default.
 */
public final class EmptyHolder {}
