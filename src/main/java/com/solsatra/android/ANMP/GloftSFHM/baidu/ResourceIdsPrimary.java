/*
 * Declares 143 int constants, each named after its own value, for other code to refer to by name;
 * the class holds no logic and nothing in it reads the values. The values run without gap or
 * repeat from 2131427328 to 2131427470 (2131427470 − 2131427328 + 1 = 143), but they are declared
 * in no numeric order, so a field's position in the list carries no meaning.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * Every field is a static final int set from a literal, so javac copies the number into each class
 * that uses it; a value changed here only reaches those classes once they are recompiled.
 */
public final class ResourceIdsPrimary {

	/**
	 * The name spells out the value, so a name and its number must be edited together, or a reader
	 * going by the name will expect a different number from the one the field holds.
	 */
	public static final int resource_2131427357 = 2131427357;

	public static final int resource_2131427356 = 2131427356;

	public static final int resource_2131427373 = 2131427373;

	public static final int resource_2131427372 = 2131427372;

	public static final int resource_2131427362 = 2131427362;

	public static final int resource_2131427363 = 2131427363;

	public static final int resource_2131427365 = 2131427365;

	public static final int resource_2131427366 = 2131427366;

	public static final int resource_2131427367 = 2131427367;

	public static final int resource_2131427364 = 2131427364;

	public static final int resource_2131427368 = 2131427368;

	public static final int resource_2131427370 = 2131427370;

	public static final int resource_2131427371 = 2131427371;

	public static final int resource_2131427369 = 2131427369;

	public static final int resource_2131427349 = 2131427349;

	public static final int resource_2131427352 = 2131427352;

	public static final int resource_2131427353 = 2131427353;

	public static final int resource_2131427354 = 2131427354;

	public static final int resource_2131427351 = 2131427351;

	public static final int resource_2131427350 = 2131427350;

	public static final int resource_2131427403 = 2131427403;

	public static final int resource_2131427330 = 2131427330;

	public static final int resource_2131427329 = 2131427329;

	public static final int resource_2131427328 = 2131427328;

	public static final int resource_2131427401 = 2131427401;

	public static final int resource_2131427402 = 2131427402;

	public static final int resource_2131427466 = 2131427466;

	public static final int resource_2131427418 = 2131427418;

	public static final int resource_2131427417 = 2131427417;

	public static final int resource_2131427421 = 2131427421;

	public static final int resource_2131427419 = 2131427419;

	public static final int resource_2131427416 = 2131427416;

	public static final int resource_2131427441 = 2131427441;

	public static final int resource_2131427442 = 2131427442;

	public static final int resource_2131427440 = 2131427440;

	public static final int resource_2131427443 = 2131427443;

	public static final int resource_2131427445 = 2131427445;

	public static final int resource_2131427444 = 2131427444;

	public static final int resource_2131427446 = 2131427446;

	public static final int resource_2131427432 = 2131427432;

	public static final int resource_2131427424 = 2131427424;

	public static final int resource_2131427423 = 2131427423;

	public static final int resource_2131427427 = 2131427427;

	public static final int resource_2131427436 = 2131427436;

	public static final int resource_2131427434 = 2131427434;

	public static final int resource_2131427435 = 2131427435;

	public static final int resource_2131427425 = 2131427425;

	public static final int resource_2131427438 = 2131427438;

	public static final int resource_2131427437 = 2131427437;

	public static final int resource_2131427449 = 2131427449;

	public static final int resource_2131427456 = 2131427456;

	public static final int resource_2131427454 = 2131427454;

	public static final int resource_2131427453 = 2131427453;

	public static final int resource_2131427412 = 2131427412;

	public static final int resource_2131427411 = 2131427411;

	public static final int resource_2131427398 = 2131427398;

	public static final int resource_2131427399 = 2131427399;

	public static final int resource_2131427397 = 2131427397;

	public static final int resource_2131427414 = 2131427414;

	public static final int resource_2131427413 = 2131427413;

	public static final int resource_2131427333 = 2131427333;

	public static final int resource_2131427332 = 2131427332;

	public static final int resource_2131427334 = 2131427334;

	public static final int resource_2131427410 = 2131427410;

	public static final int resource_2131427409 = 2131427409;

	public static final int resource_2131427408 = 2131427408;

	public static final int resource_2131427407 = 2131427407;

	public static final int resource_2131427406 = 2131427406;

	public static final int resource_2131427400 = 2131427400;

	public static final int resource_2131427404 = 2131427404;

	public static final int resource_2131427405 = 2131427405;

	public static final int resource_2131427422 = 2131427422;

	public static final int resource_2131427429 = 2131427429;

	public static final int resource_2131427430 = 2131427430;

	public static final int resource_2131427431 = 2131427431;

	public static final int resource_2131427426 = 2131427426;

	public static final int resource_2131427439 = 2131427439;

	public static final int resource_2131427420 = 2131427420;

	public static final int resource_2131427428 = 2131427428;

	public static final int resource_2131427465 = 2131427465;

	/**
	 * Through resource_2131427396 the entries first alternate between two lists: 2131427391 then
	 * 2131427383, 2131427392 then 2131427384, 2131427393 then 2131427385, each pair 8 apart
	 * (2131427391 − 2131427383 = 8). 2131427394 to 2131427396 then follow in rising order.
	 */
	public static final int resource_2131427391 = 2131427391;

	public static final int resource_2131427383 = 2131427383;

	public static final int resource_2131427392 = 2131427392;

	public static final int resource_2131427384 = 2131427384;

	public static final int resource_2131427393 = 2131427393;

	public static final int resource_2131427385 = 2131427385;

	public static final int resource_2131427394 = 2131427394;

	public static final int resource_2131427395 = 2131427395;

	public static final int resource_2131427396 = 2131427396;

	public static final int resource_2131427375 = 2131427375;

	public static final int resource_2131427377 = 2131427377;

	public static final int resource_2131427376 = 2131427376;

	public static final int resource_2131427374 = 2131427374;

	public static final int resource_2131427459 = 2131427459;

	public static final int resource_2131427455 = 2131427455;

	public static final int resource_2131427451 = 2131427451;

	public static final int resource_2131427450 = 2131427450;

	public static final int resource_2131427460 = 2131427460;

	public static final int resource_2131427457 = 2131427457;

	public static final int resource_2131427461 = 2131427461;

	public static final int resource_2131427447 = 2131427447;

	public static final int resource_2131427458 = 2131427458;

	public static final int resource_2131427452 = 2131427452;

	public static final int resource_2131427448 = 2131427448;

	public static final int resource_2131427462 = 2131427462;

	public static final int resource_2131427463 = 2131427463;

	public static final int resource_2131427467 = 2131427467;

	public static final int resource_2131427464 = 2131427464;

	public static final int resource_2131427433 = 2131427433;

	/**
	 * These ten entries alternate between 2131427386 to 2131427390 and 2131427378 to 2131427382,
	 * with each pair again 8 apart, so both runs of five are complete.
	 */
	public static final int resource_2131427386 = 2131427386;

	public static final int resource_2131427378 = 2131427378;

	public static final int resource_2131427387 = 2131427387;

	public static final int resource_2131427379 = 2131427379;

	public static final int resource_2131427388 = 2131427388;

	public static final int resource_2131427380 = 2131427380;

	public static final int resource_2131427389 = 2131427389;

	public static final int resource_2131427381 = 2131427381;

	public static final int resource_2131427390 = 2131427390;

	public static final int resource_2131427382 = 2131427382;

	public static final int resource_2131427469 = 2131427469;

	public static final int resource_2131427468 = 2131427468;

	/**
	 * 2131427470 is the largest value declared here, while the smallest, 2131427328, sits at
	 * resource_2131427328 near the top of the list.
	 */
	public static final int resource_2131427470 = 2131427470;

	public static final int resource_2131427331 = 2131427331;

	public static final int resource_2131427415 = 2131427415;

	public static final int resource_2131427338 = 2131427338;

	public static final int resource_2131427337 = 2131427337;

	public static final int resource_2131427336 = 2131427336;

	public static final int resource_2131427335 = 2131427335;

	public static final int resource_2131427348 = 2131427348;

	public static final int resource_2131427347 = 2131427347;

	public static final int resource_2131427339 = 2131427339;

	public static final int resource_2131427344 = 2131427344;

	public static final int resource_2131427340 = 2131427340;

	public static final int resource_2131427341 = 2131427341;

	public static final int resource_2131427342 = 2131427342;

	public static final int resource_2131427345 = 2131427345;

	public static final int resource_2131427346 = 2131427346;

	public static final int resource_2131427343 = 2131427343;

	public static final int resource_2131427355 = 2131427355;

	public static final int resource_2131427361 = 2131427361;

	public static final int resource_2131427358 = 2131427358;

	public static final int resource_2131427359 = 2131427359;

	/**
	 * The last declaration, 2131427360, falls inside the range rather than at either end, which
	 * again shows the list is not sorted.
	 */
	public static final int resource_2131427360 = 2131427360;
	
}
