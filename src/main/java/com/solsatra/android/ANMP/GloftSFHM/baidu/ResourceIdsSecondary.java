/*
 * Declares six int constants, each equal to its name's number, filling 2131361792 to 2131361797;
 * 2131361797 is listed before 2131361795 and 2131361796, so the order is not numeric.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

public final class ResourceIdsSecondary {

	public static final int resource_2131361792 = 2131361792;

	public static final int resource_2131361793 = 2131361793;

	public static final int resource_2131361794 = 2131361794;

	public static final int resource_2131361797 = 2131361797;

	public static final int resource_2131361795 = 2131361795;

	public static final int resource_2131361796 = 2131361796;
	
}
