/*
 * Declares 135 int constants, each named after its own value, for other code to use by name. The
 * values fill 2131165184 to 2131165318 with no gap or repeat (2131165318 − 2131165184 + 1 = 135),
 * in an order unrelated to size.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * These static final ints with literal values are inlined by javac into every class that uses
 * them, so an edited value needs those classes rebuilt to take effect.
 */
public final class ResourceIdsQuinary {

	/**
	 * Name and value must stay identical, because the number in the identifier is what a reader
	 * relies on to know which value a reference yields.
	 */
	public static final int resource_2131165191 = 2131165191;

	public static final int resource_2131165194 = 2131165194;

	public static final int resource_2131165193 = 2131165193;

	public static final int resource_2131165189 = 2131165189;

	public static final int resource_2131165190 = 2131165190;

	public static final int resource_2131165295 = 2131165295;

	public static final int resource_2131165187 = 2131165187;

	public static final int resource_2131165186 = 2131165186;

	public static final int resource_2131165185 = 2131165185;

	public static final int resource_2131165188 = 2131165188;

	public static final int resource_2131165246 = 2131165246;

	public static final int resource_2131165249 = 2131165249;

	public static final int resource_2131165247 = 2131165247;

	public static final int resource_2131165243 = 2131165243;

	public static final int resource_2131165278 = 2131165278;

	/**
	 * The next nine entries form the complete run 2130903195 to 2131165203, listed slightly out of
	 * order: 2131165199 and 2131165201 come before 2131165200, and 2131165198 comes last.
	 */
	public static final int resource_2131165195 = 2131165195;

	public static final int resource_2131165196 = 2131165196;

	public static final int resource_2131165197 = 2131165197;

	public static final int resource_2131165199 = 2131165199;

	public static final int resource_2131165201 = 2131165201;

	public static final int resource_2131165200 = 2131165200;

	public static final int resource_2131165203 = 2131165203;

	public static final int resource_2131165202 = 2131165202;

	public static final int resource_2131165198 = 2131165198;

	public static final int resource_2131165298 = 2131165298;

	public static final int resource_2131165299 = 2131165299;

	public static final int resource_2131165226 = 2131165226;

	public static final int resource_2131165225 = 2131165225;

	public static final int resource_2131165237 = 2131165237;

	public static final int resource_2131165238 = 2131165238;

	public static final int resource_2131165239 = 2131165239;

	public static final int resource_2131165235 = 2131165235;

	public static final int resource_2131165280 = 2131165280;

	public static final int resource_2131165244 = 2131165244;

	public static final int resource_2131165261 = 2131165261;

	public static final int resource_2131165262 = 2131165262;

	public static final int resource_2131165263 = 2131165263;

	public static final int resource_2131165264 = 2131165264;

	public static final int resource_2131165272 = 2131165272;

	public static final int resource_2131165267 = 2131165267;

	public static final int resource_2131165273 = 2131165273;

	public static final int resource_2131165269 = 2131165269;

	public static final int resource_2131165268 = 2131165268;

	public static final int resource_2131165271 = 2131165271;

	public static final int resource_2131165274 = 2131165274;

	public static final int resource_2131165275 = 2131165275;

	public static final int resource_2131165270 = 2131165270;

	public static final int resource_2131165296 = 2131165296;

	public static final int resource_2131165279 = 2131165279;

	public static final int resource_2131165227 = 2131165227;

	public static final int resource_2131165229 = 2131165229;

	public static final int resource_2131165233 = 2131165233;

	public static final int resource_2131165234 = 2131165234;

	public static final int resource_2131165283 = 2131165283;

	public static final int resource_2131165281 = 2131165281;

	public static final int resource_2131165297 = 2131165297;

	public static final int resource_2131165318 = 2131165318;

	public static final int resource_2131165293 = 2131165293;

	/**
	 * These 21 entries, through resource_2131165211, cover 2131165204 to 2131165224 exactly once
	 * each (2131165224 − 2131165204 + 1 = 21).
	 */
	public static final int resource_2131165214 = 2131165214;

	public static final int resource_2131165205 = 2131165205;

	public static final int resource_2131165217 = 2131165217;

	public static final int resource_2131165216 = 2131165216;

	public static final int resource_2131165213 = 2131165213;

	public static final int resource_2131165215 = 2131165215;

	public static final int resource_2131165218 = 2131165218;

	public static final int resource_2131165221 = 2131165221;

	public static final int resource_2131165219 = 2131165219;

	public static final int resource_2131165220 = 2131165220;

	public static final int resource_2131165206 = 2131165206;

	public static final int resource_2131165223 = 2131165223;

	public static final int resource_2131165224 = 2131165224;

	public static final int resource_2131165222 = 2131165222;

	public static final int resource_2131165207 = 2131165207;

	public static final int resource_2131165209 = 2131165209;

	public static final int resource_2131165212 = 2131165212;

	public static final int resource_2131165208 = 2131165208;

	public static final int resource_2131165210 = 2131165210;

	public static final int resource_2131165204 = 2131165204;

	public static final int resource_2131165211 = 2131165211;

	public static final int resource_2131165241 = 2131165241;

	public static final int resource_2131165286 = 2131165286;

	public static final int resource_2131165282 = 2131165282;

	public static final int resource_2131165284 = 2131165284;

	public static final int resource_2131165285 = 2131165285;

	public static final int resource_2131165288 = 2131165288;

	public static final int resource_2131165230 = 2131165230;

	public static final int resource_2131165301 = 2131165301;

	public static final int resource_2131165302 = 2131165302;

	public static final int resource_2131165300 = 2131165300;

	public static final int resource_2131165303 = 2131165303;

	public static final int resource_2131165304 = 2131165304;

	public static final int resource_2131165294 = 2131165294;

	/**
	 * The eleven entries through resource_2131165307 cover 2131165307 to 2131165317, and with
	 * 2131165318 declared earlier they form the top of the range.
	 */
	public static final int resource_2131165317 = 2131165317;

	public static final int resource_2131165314 = 2131165314;

	public static final int resource_2131165315 = 2131165315;

	public static final int resource_2131165316 = 2131165316;

	public static final int resource_2131165310 = 2131165310;

	public static final int resource_2131165313 = 2131165313;

	public static final int resource_2131165308 = 2131165308;

	public static final int resource_2131165311 = 2131165311;

	public static final int resource_2131165309 = 2131165309;

	public static final int resource_2131165312 = 2131165312;

	public static final int resource_2131165307 = 2131165307;

	public static final int resource_2131165251 = 2131165251;

	public static final int resource_2131165228 = 2131165228;

	public static final int resource_2131165289 = 2131165289;

	public static final int resource_2131165305 = 2131165305;

	public static final int resource_2131165306 = 2131165306;

	public static final int resource_2131165292 = 2131165292;

	public static final int resource_2131165291 = 2131165291;

	public static final int resource_2131165287 = 2131165287;

	public static final int resource_2131165242 = 2131165242;

	public static final int resource_2131165290 = 2131165290;

	public static final int resource_2131165232 = 2131165232;

	public static final int resource_2131165236 = 2131165236;

	public static final int resource_2131165252 = 2131165252;

	public static final int resource_2131165253 = 2131165253;

	public static final int resource_2131165260 = 2131165260;

	public static final int resource_2131165258 = 2131165258;

	public static final int resource_2131165255 = 2131165255;

	public static final int resource_2131165256 = 2131165256;

	public static final int resource_2131165254 = 2131165254;

	public static final int resource_2131165257 = 2131165257;

	public static final int resource_2131165259 = 2131165259;

	public static final int resource_2131165277 = 2131165277;

	public static final int resource_2131165240 = 2131165240;

	public static final int resource_2131165250 = 2131165250;

	public static final int resource_2131165248 = 2131165248;

	public static final int resource_2131165265 = 2131165265;

	public static final int resource_2131165266 = 2131165266;

	public static final int resource_2131165276 = 2131165276;

	/**
	 * 2131165184, the smallest value in the class, is declared near the end, so neither the first
	 * nor the last line marks a bound of the range.
	 */
	public static final int resource_2131165184 = 2131165184;

	public static final int resource_2131165245 = 2131165245;

	public static final int resource_2131165231 = 2131165231;

	public static final int resource_2131165192 = 2131165192;

}
