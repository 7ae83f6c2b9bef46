/*
 * Declares seven int constants, each equal to the number in its name, covering 2131099648 through
 * 2131099654 in rising order (2131099654 − 2131099648 + 1 = 7).
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

public final class ResourceIdsQuaternary {
	
	public static final int resource_2131099648 = 2131099648;

	public static final int resource_2131099649 = 2131099649;

	public static final int resource_2131099650 = 2131099650;

	public static final int resource_2131099651 = 2131099651;

	public static final int resource_2131099652 = 2131099652;

	public static final int resource_2131099653 = 2131099653;

	public static final int resource_2131099654 = 2131099654;
    
}
