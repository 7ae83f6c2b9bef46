/*
 * Declares a final, empty class with no members of its own.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

public final class EmptyHolder {}
