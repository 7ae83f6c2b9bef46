/*
 * Declares two int constants equal to their names' numbers, 2131034112 and the integer right after
 * it.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

public final class ResourceIdsSenary {
	
	public static final int resource_2131034112 = 2131034112;
	public static final int resource_2131034113 = 2131034113;
	
}
