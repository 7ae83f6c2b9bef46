/*
 * Declares 298 int constants, each named after its own value, which together fill every integer
 * from 2130903040 to 2130903337 (2130903337 − 2130903040 + 1 = 298). They are laid out as single
 * values, 2130903040 to 2130903045, separating blocks of consecutive numbers, with most blocks
 * holding 26 values. Within a block the order is rising, but the blocks themselves are not in
 * numeric order. Nothing here reads the values; other classes use them by name.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * All fields are static final ints from literals, so javac inlines them into callers; a value
 * changed here has no effect on an already compiled caller until it is rebuilt, and each name must
 * keep spelling its value.
 */
public final class ResourceIdsTertiary {

	/**
	 * The first block runs from 2130903066 to 2130903091, which is 26 values (2130903091 −
	 * 2130903066 + 1 = 26).
	 */
	public static final int resource_2130903066 = 2130903066;
	public static final int resource_2130903067 = 2130903067;
	public static final int resource_2130903068 = 2130903068;
	public static final int resource_2130903069 = 2130903069;
	public static final int resource_2130903070 = 2130903070;
	public static final int resource_2130903071 = 2130903071;
	public static final int resource_2130903072 = 2130903072;
	public static final int resource_2130903073 = 2130903073;
	public static final int resource_2130903074 = 2130903074;
	public static final int resource_2130903075 = 2130903075;
	public static final int resource_2130903076 = 2130903076;
	public static final int resource_2130903077 = 2130903077;
	public static final int resource_2130903078 = 2130903078;
	public static final int resource_2130903079 = 2130903079;
	public static final int resource_2130903080 = 2130903080;
	public static final int resource_2130903081 = 2130903081;
	public static final int resource_2130903082 = 2130903082;
	public static final int resource_2130903083 = 2130903083;
	public static final int resource_2130903084 = 2130903084;
	public static final int resource_2130903085 = 2130903085;
	public static final int resource_2130903086 = 2130903086;
	public static final int resource_2130903087 = 2130903087;
	public static final int resource_2130903088 = 2130903088;
	public static final int resource_2130903089 = 2130903089;
	public static final int resource_2130903090 = 2130903090;
	public static final int resource_2130903091 = 2130903091;

	/**
	 * 2130903040, the smallest value in the class, stands alone. Each of the singles 2130903040 to
	 * 2130903044 opens a pair of blocks, with the higher-numbered block first.
	 */
	public static final int resource_2130903040 = 2130903040;

	/**
	 * 2130903118 to 2130903143 holds 26 values and is listed before the lower block, 2130903092 to
	 * 2130903117, that follows it.
	 */
	public static final int resource_2130903118 = 2130903118;
	public static final int resource_2130903119 = 2130903119;
	public static final int resource_2130903120 = 2130903120;
	public static final int resource_2130903121 = 2130903121;
	public static final int resource_2130903122 = 2130903122;
	public static final int resource_2130903123 = 2130903123;
	public static final int resource_2130903124 = 2130903124;
	public static final int resource_2130903125 = 2130903125;
	public static final int resource_2130903126 = 2130903126;
	public static final int resource_2130903127 = 2130903127;
	public static final int resource_2130903128 = 2130903128;
	public static final int resource_2130903129 = 2130903129;
	public static final int resource_2130903130 = 2130903130;
	public static final int resource_2130903131 = 2130903131;
	public static final int resource_2130903132 = 2130903132;
	public static final int resource_2130903133 = 2130903133;
	public static final int resource_2130903134 = 2130903134;
	public static final int resource_2130903135 = 2130903135;
	public static final int resource_2130903136 = 2130903136;
	public static final int resource_2130903137 = 2130903137;
	public static final int resource_2130903138 = 2130903138;
	public static final int resource_2130903139 = 2130903139;
	public static final int resource_2130903140 = 2130903140;
	public static final int resource_2130903141 = 2130903141;
	public static final int resource_2130903142 = 2130903142;
	public static final int resource_2130903143 = 2130903143;

	/**
	 * 2130903092 to 2130903117 fills the gap between the first block's top, 2130903091, and
	 * 2130903118, so these three blocks join into one run from 2130903066 to 2130903143.
	 */
	public static final int resource_2130903092 = 2130903092;
	public static final int resource_2130903093 = 2130903093;
	public static final int resource_2130903094 = 2130903094;
	public static final int resource_2130903095 = 2130903095;
	public static final int resource_2130903096 = 2130903096;
	public static final int resource_2130903097 = 2130903097;
	public static final int resource_2130903098 = 2130903098;
	public static final int resource_2130903099 = 2130903099;
	public static final int resource_2130903100 = 2130903100;
	public static final int resource_2130903101 = 2130903101;
	public static final int resource_2130903102 = 2130903102;
	public static final int resource_2130903103 = 2130903103;
	public static final int resource_2130903104 = 2130903104;
	public static final int resource_2130903105 = 2130903105;
	public static final int resource_2130903106 = 2130903106;
	public static final int resource_2130903107 = 2130903107;
	public static final int resource_2130903108 = 2130903108;
	public static final int resource_2130903109 = 2130903109;
	public static final int resource_2130903110 = 2130903110;
	public static final int resource_2130903111 = 2130903111;
	public static final int resource_2130903112 = 2130903112;
	public static final int resource_2130903113 = 2130903113;
	public static final int resource_2130903114 = 2130903114;
	public static final int resource_2130903115 = 2130903115;
	public static final int resource_2130903116 = 2130903116;
	public static final int resource_2130903117 = 2130903117;

	/**
	 * The second single, 2130903041, opens the pair 2130903170 to 2130903195 and 2130903144 to
	 * 2130903169.
	 */
	public static final int resource_2130903041 = 2130903041;

	public static final int resource_2130903170 = 2130903170;
	public static final int resource_2130903171 = 2130903171;
	public static final int resource_2130903172 = 2130903172;
	public static final int resource_2130903173 = 2130903173;
	public static final int resource_2130903174 = 2130903174;
	public static final int resource_2130903175 = 2130903175;
	public static final int resource_2130903176 = 2130903176;
	public static final int resource_2130903177 = 2130903177;
	public static final int resource_2130903178 = 2130903178;
	public static final int resource_2130903179 = 2130903179;
	public static final int resource_2130903180 = 2130903180;
	public static final int resource_2130903181 = 2130903181;
	public static final int resource_2130903182 = 2130903182;
	public static final int resource_2130903183 = 2130903183;
	public static final int resource_2130903184 = 2130903184;
	public static final int resource_2130903185 = 2130903185;
	public static final int resource_2130903186 = 2130903186;
	public static final int resource_2130903187 = 2130903187;
	public static final int resource_2130903188 = 2130903188;
	public static final int resource_2130903189 = 2130903189;
	public static final int resource_2130903190 = 2130903190;
	public static final int resource_2130903191 = 2130903191;
	public static final int resource_2130903192 = 2130903192;
	public static final int resource_2130903193 = 2130903193;
	public static final int resource_2130903194 = 2130903194;
	public static final int resource_2130903195 = 2130903195;

	/**
	 * 2130903144 to 2130903169 starts one past 2130903143, the top of the run assembled above, and
	 * ends one below 2130903170, so the run now reaches 2130903195.
	 */
	public static final int resource_2130903144 = 2130903144;
	public static final int resource_2130903145 = 2130903145;
	public static final int resource_2130903146 = 2130903146;
	public static final int resource_2130903147 = 2130903147;
	public static final int resource_2130903148 = 2130903148;
	public static final int resource_2130903149 = 2130903149;
	public static final int resource_2130903150 = 2130903150;
	public static final int resource_2130903151 = 2130903151;
	public static final int resource_2130903152 = 2130903152;
	public static final int resource_2130903153 = 2130903153;
	public static final int resource_2130903154 = 2130903154;
	public static final int resource_2130903155 = 2130903155;
	public static final int resource_2130903156 = 2130903156;
	public static final int resource_2130903157 = 2130903157;
	public static final int resource_2130903158 = 2130903158;
	public static final int resource_2130903159 = 2130903159;
	public static final int resource_2130903160 = 2130903160;
	public static final int resource_2130903161 = 2130903161;
	public static final int resource_2130903162 = 2130903162;
	public static final int resource_2130903163 = 2130903163;
	public static final int resource_2130903164 = 2130903164;
	public static final int resource_2130903165 = 2130903165;
	public static final int resource_2130903166 = 2130903166;
	public static final int resource_2130903167 = 2130903167;
	public static final int resource_2130903168 = 2130903168;
	public static final int resource_2130903169 = 2130903169;

	/**
	 * Single value 2130903042 is followed by 2130903222 to 2130903247 and then by 2130903196 to
	 * 2130903221.
	 */
	public static final int resource_2130903042 = 2130903042;

	public static final int resource_2130903222 = 2130903222;
	public static final int resource_2130903223 = 2130903223;
	public static final int resource_2130903224 = 2130903224;
	public static final int resource_2130903225 = 2130903225;
	public static final int resource_2130903226 = 2130903226;
	public static final int resource_2130903227 = 2130903227;
	public static final int resource_2130903228 = 2130903228;
	public static final int resource_2130903229 = 2130903229;
	public static final int resource_2130903230 = 2130903230;
	public static final int resource_2130903231 = 2130903231;
	public static final int resource_2130903232 = 2130903232;
	public static final int resource_2130903233 = 2130903233;
	public static final int resource_2130903234 = 2130903234;
	public static final int resource_2130903235 = 2130903235;
	public static final int resource_2130903236 = 2130903236;
	public static final int resource_2130903237 = 2130903237;
	public static final int resource_2130903238 = 2130903238;
	public static final int resource_2130903239 = 2130903239;
	public static final int resource_2130903240 = 2130903240;
	public static final int resource_2130903241 = 2130903241;
	public static final int resource_2130903242 = 2130903242;
	public static final int resource_2130903243 = 2130903243;
	public static final int resource_2130903244 = 2130903244;
	public static final int resource_2130903245 = 2130903245;
	public static final int resource_2130903246 = 2130903246;
	public static final int resource_2130903247 = 2130903247;

	/**
	 * Starting at 2130903196, one past 2130903195, this block extends the run up to 2130903247.
	 */
	public static final int resource_2130903196 = 2130903196;
	public static final int resource_2130903197 = 2130903197;
	public static final int resource_2130903198 = 2130903198;
	public static final int resource_2130903199 = 2130903199;
	public static final int resource_2130903200 = 2130903200;
	public static final int resource_2130903201 = 2130903201;
	public static final int resource_2130903202 = 2130903202;
	public static final int resource_2130903203 = 2130903203;
	public static final int resource_2130903204 = 2130903204;
	public static final int resource_2130903205 = 2130903205;
	public static final int resource_2130903206 = 2130903206;
	public static final int resource_2130903207 = 2130903207;
	public static final int resource_2130903208 = 2130903208;
	public static final int resource_2130903209 = 2130903209;
	public static final int resource_2130903210 = 2130903210;
	public static final int resource_2130903211 = 2130903211;
	public static final int resource_2130903212 = 2130903212;
	public static final int resource_2130903213 = 2130903213;
	public static final int resource_2130903214 = 2130903214;
	public static final int resource_2130903215 = 2130903215;
	public static final int resource_2130903216 = 2130903216;
	public static final int resource_2130903217 = 2130903217;
	public static final int resource_2130903218 = 2130903218;
	public static final int resource_2130903219 = 2130903219;
	public static final int resource_2130903220 = 2130903220;
	public static final int resource_2130903221 = 2130903221;

	/**
	 * Single value 2130903043 opens two blocks that together cover 2130903248 to 2130903299, which
	 * is 52 values.
	 */
	public static final int resource_2130903043 = 2130903043;

	public static final int resource_2130903274 = 2130903274;
	public static final int resource_2130903275 = 2130903275;
	public static final int resource_2130903276 = 2130903276;
	public static final int resource_2130903277 = 2130903277;
	public static final int resource_2130903278 = 2130903278;
	public static final int resource_2130903279 = 2130903279;
	public static final int resource_2130903280 = 2130903280;
	public static final int resource_2130903281 = 2130903281;
	public static final int resource_2130903282 = 2130903282;
	public static final int resource_2130903283 = 2130903283;
	public static final int resource_2130903284 = 2130903284;
	public static final int resource_2130903285 = 2130903285;
	public static final int resource_2130903286 = 2130903286;
	public static final int resource_2130903287 = 2130903287;
	public static final int resource_2130903288 = 2130903288;
	public static final int resource_2130903289 = 2130903289;
	public static final int resource_2130903290 = 2130903290;
	public static final int resource_2130903291 = 2130903291;
	public static final int resource_2130903292 = 2130903292;
	public static final int resource_2130903293 = 2130903293;
	public static final int resource_2130903294 = 2130903294;
	public static final int resource_2130903295 = 2130903295;
	public static final int resource_2130903296 = 2130903296;
	public static final int resource_2130903297 = 2130903297;
	public static final int resource_2130903298 = 2130903298;
	public static final int resource_2130903299 = 2130903299;

	/**
	 * 2130903248 to 2130903273 follows 2130903247 without a gap.
	 */
	public static final int resource_2130903248 = 2130903248;
	public static final int resource_2130903249 = 2130903249;
	public static final int resource_2130903250 = 2130903250;
	public static final int resource_2130903251 = 2130903251;
	public static final int resource_2130903252 = 2130903252;
	public static final int resource_2130903253 = 2130903253;
	public static final int resource_2130903254 = 2130903254;
	public static final int resource_2130903255 = 2130903255;
	public static final int resource_2130903256 = 2130903256;
	public static final int resource_2130903257 = 2130903257;
	public static final int resource_2130903258 = 2130903258;
	public static final int resource_2130903259 = 2130903259;
	public static final int resource_2130903260 = 2130903260;
	public static final int resource_2130903261 = 2130903261;
	public static final int resource_2130903262 = 2130903262;
	public static final int resource_2130903263 = 2130903263;
	public static final int resource_2130903264 = 2130903264;
	public static final int resource_2130903265 = 2130903265;
	public static final int resource_2130903266 = 2130903266;
	public static final int resource_2130903267 = 2130903267;
	public static final int resource_2130903268 = 2130903268;
	public static final int resource_2130903269 = 2130903269;
	public static final int resource_2130903270 = 2130903270;
	public static final int resource_2130903271 = 2130903271;
	public static final int resource_2130903272 = 2130903272;
	public static final int resource_2130903273 = 2130903273;

	/**
	 * Single value 2130903044 is followed by a block of only 12 values, 2130903326 to 2130903337,
	 * which holds the top of the class's range.
	 */
	public static final int resource_2130903044 = 2130903044;

	public static final int resource_2130903326 = 2130903326;
	public static final int resource_2130903327 = 2130903327;
	public static final int resource_2130903328 = 2130903328;
	public static final int resource_2130903329 = 2130903329;
	public static final int resource_2130903330 = 2130903330;
	public static final int resource_2130903331 = 2130903331;
	public static final int resource_2130903332 = 2130903332;
	public static final int resource_2130903333 = 2130903333;
	public static final int resource_2130903334 = 2130903334;
	public static final int resource_2130903335 = 2130903335;
	public static final int resource_2130903336 = 2130903336;
	public static final int resource_2130903337 = 2130903337;

	/**
	 * 2130903300 to 2130903325 closes the gap between 2130903299 and 2130903326, so every value
	 * from 2130903066 upward is now present.
	 */
	public static final int resource_2130903300 = 2130903300;
	public static final int resource_2130903301 = 2130903301;
	public static final int resource_2130903302 = 2130903302;
	public static final int resource_2130903303 = 2130903303;
	public static final int resource_2130903304 = 2130903304;
	public static final int resource_2130903305 = 2130903305;
	public static final int resource_2130903306 = 2130903306;
	public static final int resource_2130903307 = 2130903307;
	public static final int resource_2130903308 = 2130903308;
	public static final int resource_2130903309 = 2130903309;
	public static final int resource_2130903310 = 2130903310;
	public static final int resource_2130903311 = 2130903311;
	public static final int resource_2130903312 = 2130903312;
	public static final int resource_2130903313 = 2130903313;
	public static final int resource_2130903314 = 2130903314;
	public static final int resource_2130903315 = 2130903315;
	public static final int resource_2130903316 = 2130903316;
	public static final int resource_2130903317 = 2130903317;
	public static final int resource_2130903318 = 2130903318;
	public static final int resource_2130903319 = 2130903319;
	public static final int resource_2130903320 = 2130903320;
	public static final int resource_2130903321 = 2130903321;
	public static final int resource_2130903322 = 2130903322;
	public static final int resource_2130903323 = 2130903323;
	public static final int resource_2130903324 = 2130903324;
	public static final int resource_2130903325 = 2130903325;

	/**
	 * The last single, 2130903045, is followed by one block rather than two.
	 */
	public static final int resource_2130903045 = 2130903045;

	/**
	 * 2130903046 to 2130903065 holds 20 values and links the singles 2130903040 to 2130903045 to
	 * the run starting at 2130903066, giving 6 + 20 + 26 × 10 + 12 = 298 constants in all.
	 */
	public static final int resource_2130903046 = 2130903046;
	public static final int resource_2130903047 = 2130903047;
	public static final int resource_2130903048 = 2130903048;
	public static final int resource_2130903049 = 2130903049;
	public static final int resource_2130903050 = 2130903050;
	public static final int resource_2130903051 = 2130903051;
	public static final int resource_2130903052 = 2130903052;
	public static final int resource_2130903053 = 2130903053;
	public static final int resource_2130903054 = 2130903054;
	public static final int resource_2130903055 = 2130903055;
	public static final int resource_2130903056 = 2130903056;
	public static final int resource_2130903057 = 2130903057;
	public static final int resource_2130903058 = 2130903058;
	public static final int resource_2130903059 = 2130903059;
	public static final int resource_2130903060 = 2130903060;
	public static final int resource_2130903061 = 2130903061;
	public static final int resource_2130903062 = 2130903062;
	public static final int resource_2130903063 = 2130903063;
	public static final int resource_2130903064 = 2130903064;
	public static final int resource_2130903065 = 2130903065;
	
}
