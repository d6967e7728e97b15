/*
 * Holds a fixed table of int values split across thirteen nested holder classes. Each class keeps
 * its values in a numeric band that no other class here overlaps, so a raw value can be traced
 * back to exactly one group. Every member is a static field with an initializer, and the private
 * constructors are empty, so the values are assigned when each nested class is initialized and are
 * then read straight from the fields. StyleableIds adds a second layer: its int arrays collect
 * values that mostly equal ColorIds fields, and its plain int fields are positions into those
 * arrays. No field is final, so none is a compile-time constant: Java rejects them as switch case
 * labels, and a read returns whatever the field holds at that moment.
 */
package app.resources;

/**
 * Acts only as a namespace for the nested classes. It has no fields or methods of its own, so
 * every read goes through a nested name such as ResourceIds.ColorIds.a.
 */
public final class ResourceIds
{
	/**
	 * Being private and empty, this constructor stops other classes from creating an instance,
	 * which nothing here needs because every member is static.
	 */
	private ResourceIds()
	{
	}

	/**
	 * Twenty-four values named a to x with no gaps: a is 2130771968 and each following letter adds
	 * one, ending at 2130771991 for x. This is the lowest band in the file, and none of the
	 * StyleableIds arrays contains a value from it.
	 */
	public static final class AttrIds
	{
		/**
		 * The same private empty constructor recurs in every nested class below and blocks
		 * instantiation there too, since all their members are static.
		 */
		private AttrIds()
		{
		}
		public static int a = 2130771968;
		public static int b = 2130771969;
		public static int c = 2130771970;
		public static int d = 2130771971;
		public static int e = 2130771972;
		public static int f = 2130771973;
		public static int g = 2130771974;
		public static int h = 2130771975;
		public static int i = 2130771976;
		public static int j = 2130771977;
		public static int k = 2130771978;
		public static int l = 2130771979;
		public static int m = 2130771980;
		public static int n = 2130771981;
		public static int o = 2130771982;
		public static int p = 2130771983;
		public static int q = 2130771984;
		public static int r = 2130771985;
		public static int s = 2130771986;
		public static int t = 2130771987;
		public static int u = 2130771988;
		public static int v = 2130771989;
		public static int w = 2130771990;
		public static int x = 2130771991;
	}
	/**
	 * Values rise with declaration order, from 2130968579 for a to 2130970025 for m4, but not by
	 * one each time. After a short unbroken start the steps vary widely, for example U0 at
	 * 2130968924 followed by V0 at 2130968999. A field's value therefore cannot be worked out from
	 * its neighbour or from its place in the list.
	 */
	public static final class ColorIds
	{
		private ColorIds()
		{
		}
		/**
		 * a through H form an unbroken run of 34 values, 2130968579 up to 2130968612.
		 */
		public static int a = 2130968579;
		public static int b = 2130968580;
		public static int c = 2130968581;
		public static int d = 2130968582;
		public static int e = 2130968583;
		public static int f = 2130968584;
		public static int g = 2130968585;
		public static int h = 2130968586;
		public static int i = 2130968587;
		public static int j = 2130968588;
		public static int k = 2130968589;
		public static int l = 2130968590;
		public static int m = 2130968591;
		/**
		 * n's value 2130968592 is missing from StyleableIds.S0, which goes straight from m's value
		 * to o's. It does appear in StyleableIds.k4, at position 13 (field y4).
		 */
		public static int n = 2130968592;
		public static int o = 2130968593;
		public static int p = 2130968594;
		public static int q = 2130968595;
		public static int r = 2130968596;
		public static int s = 2130968597;
		public static int t = 2130968598;
		public static int u = 2130968599;
		public static int v = 2130968600;
		public static int w = 2130968601;
		public static int x = 2130968602;
		public static int y = 2130968603;
		public static int z = 2130968604;
		public static int A = 2130968605;
		public static int B = 2130968606;
		public static int C = 2130968607;
		public static int D = 2130968608;
		public static int E = 2130968609;
		public static int F = 2130968610;
		public static int G = 2130968611;
		public static int H = 2130968612;
		public static int I = 2130968614;
		public static int J = 2130968617;
		public static int K = 2130968620;
		public static int L = 2130968621;
		public static int M = 2130968622;
		public static int N = 2130968623;
		public static int O = 2130968624;
		public static int P = 2130968626;
		public static int Q = 2130968639;
		public static int R = 2130968640;
		public static int S = 2130968644;
		public static int T = 2130968646;
		public static int U = 2130968647;
		public static int V = 2130968648;
		public static int W = 2130968649;
		public static int X = 2130968650;
		/**
		 * Y's value 2130968653 is the first entry of StyleableIds.J, so it is read there at
		 * position 0 through the field K.
		 */
		public static int Y = 2130968653;
		public static int Z = 2130968660;
		/**
		 * After Z the names carry a digit suffix: a0 to z0, then A0 to Z0, then a1 and so on.
		 * Declaration order follows that suffix sequence, and within this group so does numeric
		 * order.
		 */
		public static int a0 = 2130968661;
		public static int b0 = 2130968662;
		public static int c0 = 2130968663;
		public static int d0 = 2130968681;
		public static int e0 = 2130968701;
		public static int f0 = 2130968720;
		public static int g0 = 2130968721;
		public static int h0 = 2130968722;
		public static int i0 = 2130968723;
		public static int j0 = 2130968724;
		public static int k0 = 2130968725;
		public static int l0 = 2130968726;
		public static int m0 = 2130968728;
		public static int n0 = 2130968731;
		public static int o0 = 2130968733;
		public static int p0 = 2130968734;
		public static int q0 = 2130968735;
		public static int r0 = 2130968736;
		public static int s0 = 2130968765;
		public static int t0 = 2130968766;
		public static int u0 = 2130968767;
		public static int v0 = 2130968768;
		public static int w0 = 2130968779;
		public static int x0 = 2130968817;
		public static int y0 = 2130968824;
		public static int z0 = 2130968825;
		public static int A0 = 2130968826;
		public static int B0 = 2130968836;
		public static int C0 = 2130968837;
		public static int D0 = 2130968838;
		public static int E0 = 2130968839;
		public static int F0 = 2130968841;
		public static int G0 = 2130968842;
		public static int H0 = 2130968843;
		public static int I0 = 2130968844;
		public static int J0 = 2130968869;
		public static int K0 = 2130968871;
		public static int L0 = 2130968893;
		public static int M0 = 2130968898;
		public static int N0 = 2130968908;
		public static int O0 = 2130968909;
		public static int P0 = 2130968910;
		public static int Q0 = 2130968911;
		public static int R0 = 2130968912;
		public static int S0 = 2130968913;
		public static int T0 = 2130968914;
		public static int U0 = 2130968924;
		/**
		 * V0's value 2130968999 is entry 9 of StyleableIds.a, reached through the field k, whose
		 * value is 9.
		 */
		public static int V0 = 2130968999;
		public static int W0 = 2130969012;
		public static int X0 = 2130969019;
		public static int Y0 = 2130969020;
		public static int Z0 = 2130969021;
		public static int a1 = 2130969024;
		public static int b1 = 2130969025;
		public static int c1 = 2130969027;
		public static int d1 = 2130969030;
		public static int e1 = 2130969032;
		public static int f1 = 2130969037;
		public static int g1 = 2130969038;
		public static int h1 = 2130969039;
		public static int i1 = 2130969040;
		public static int j1 = 2130969041;
		public static int k1 = 2130969042;
		public static int l1 = 2130969043;
		public static int m1 = 2130969044;
		public static int n1 = 2130969045;
		public static int o1 = 2130969046;
		public static int p1 = 2130969050;
		public static int q1 = 2130969051;
		public static int r1 = 2130969054;
		public static int s1 = 2130969055;
		public static int t1 = 2130969056;
		public static int u1 = 2130969057;
		public static int v1 = 2130969061;
		public static int w1 = 2130969089;
		public static int x1 = 2130969124;
		public static int y1 = 2130969160;
		public static int z1 = 2130969170;
		public static int A1 = 2130969177;
		public static int B1 = 2130969179;
		public static int C1 = 2130969196;
		public static int D1 = 2130969204;
		public static int E1 = 2130969211;
		public static int F1 = 2130969212;
		public static int G1 = 2130969216;
		public static int H1 = 2130969222;
		public static int I1 = 2130969223;
		public static int J1 = 2130969224;
		public static int K1 = 2130969229;
		public static int L1 = 2130969235;
		public static int M1 = 2130969242;
		public static int N1 = 2130969245;
		public static int O1 = 2130969260;
		public static int P1 = 2130969289;
		public static int Q1 = 2130969296;
		public static int R1 = 2130969375;
		public static int S1 = 2130969378;
		public static int T1 = 2130969379;
		public static int U1 = 2130969380;
		public static int V1 = 2130969381;
		public static int W1 = 2130969382;
		public static int X1 = 2130969383;
		public static int Y1 = 2130969384;
		public static int Z1 = 2130969385;
		public static int a2 = 2130969386;
		public static int b2 = 2130969387;
		public static int c2 = 2130969388;
		public static int d2 = 2130969389;
		public static int e2 = 2130969390;
		public static int f2 = 2130969391;
		public static int g2 = 2130969392;
		public static int h2 = 2130969394;
		public static int i2 = 2130969396;
		public static int j2 = 2130969454;
		public static int k2 = 2130969463;
		public static int l2 = 2130969464;
		public static int m2 = 2130969536;
		public static int n2 = 2130969538;
		public static int o2 = 2130969539;
		public static int p2 = 2130969541;
		public static int q2 = 2130969549;
		public static int r2 = 2130969558;
		public static int s2 = 2130969560;
		public static int t2 = 2130969562;
		public static int u2 = 2130969565;
		public static int v2 = 2130969567;
		public static int w2 = 2130969569;
		public static int x2 = 2130969570;
		public static int y2 = 2130969571;
		public static int z2 = 2130969598;
		public static int A2 = 2130969599;
		public static int B2 = 2130969600;
		public static int C2 = 2130969604;
		public static int D2 = 2130969607;
		public static int E2 = 2130969608;
		public static int F2 = 2130969613;
		public static int G2 = 2130969614;
		public static int H2 = 2130969616;
		public static int I2 = 2130969618;
		public static int J2 = 2130969619;
		public static int K2 = 2130969620;
		public static int L2 = 2130969645;
		public static int M2 = 2130969646;
		public static int N2 = 2130969648;
		public static int O2 = 2130969651;
		public static int P2 = 2130969652;
		public static int Q2 = 2130969653;
		public static int R2 = 2130969701;
		public static int S2 = 2130969703;
		public static int T2 = 2130969707;
		public static int U2 = 2130969708;
		public static int V2 = 2130969716;
		public static int W2 = 2130969738;
		public static int X2 = 2130969739;
		public static int Y2 = 2130969740;
		public static int Z2 = 2130969745;
		public static int a3 = 2130969751;
		public static int b3 = 2130969765;
		public static int c3 = 2130969779;
		public static int d3 = 2130969784;
		public static int e3 = 2130969785;
		public static int f3 = 2130969787;
		public static int g3 = 2130969788;
		public static int h3 = 2130969789;
		public static int i3 = 2130969793;
		public static int j3 = 2130969795;
		public static int k3 = 2130969796;
		public static int l3 = 2130969797;
		public static int m3 = 2130969798;
		public static int n3 = 2130969833;
		public static int o3 = 2130969856;
		public static int p3 = 2130969858;
		public static int q3 = 2130969859;
		public static int r3 = 2130969860;
		public static int s3 = 2130969862;
		public static int t3 = 2130969863;
		public static int u3 = 2130969864;
		public static int v3 = 2130969865;
		public static int w3 = 2130969877;
		public static int x3 = 2130969878;
		public static int y3 = 2130969890;
		public static int z3 = 2130969901;
		public static int A3 = 2130969902;
		public static int B3 = 2130969913;
		public static int C3 = 2130969914;
		public static int D3 = 2130969915;
		public static int E3 = 2130969921;
		public static int F3 = 2130969922;
		public static int G3 = 2130969923;
		public static int H3 = 2130969927;
		public static int I3 = 2130969928;
		public static int J3 = 2130969930;
		public static int K3 = 2130969934;
		public static int L3 = 2130969935;
		public static int M3 = 2130969936;
		public static int N3 = 2130969937;
		public static int O3 = 2130969938;
		public static int P3 = 2130969939;
		public static int Q3 = 2130969941;
		public static int R3 = 2130969942;
		/**
		 * S3's value 2130969944 closes both StyleableIds.a, at position 28 (field D), and
		 * StyleableIds.J, at position 5 (field P).
		 */
		public static int S3 = 2130969944;
		public static int T3 = 2130969947;
		public static int U3 = 2130969948;
		public static int V3 = 2130969950;
		public static int W3 = 2130969951;
		public static int X3 = 2130969953;
		public static int Y3 = 2130969960;
		public static int Z3 = 2130969972;
		public static int a4 = 2130969973;
		public static int b4 = 2130970002;
		public static int c4 = 2130970008;
		public static int d4 = 2130970016;
		public static int e4 = 2130970017;
		public static int f4 = 2130970018;
		public static int g4 = 2130970019;
		public static int h4 = 2130970020;
		public static int i4 = 2130970021;
		public static int j4 = 2130970022;
		public static int k4 = 2130970023;
		public static int l4 = 2130970024;
		/**
		 * m4 holds the highest value in the group, 2130970025, which is also the last of the 127
		 * entries of StyleableIds.S0, at position 126 (field p3).
		 */
		public static int m4 = 2130970025;
	}
	/**
	 * Seven values with no gaps, from 2131492864 for a to 2131492870 for g. Here any member equals
	 * a's value plus its alphabetical position, so g is a plus 6.
	 */
	public static final class LayoutIds
	{
		private LayoutIds()
		{
		}
		public static int a = 2131492864;
		public static int b = 2131492865;
		public static int c = 2131492866;
		public static int d = 2131492867;
		public static int e = 2131492868;
		public static int f = 2131492869;
		public static int g = 2131492870;
	}
	/**
	 * Unlike the groups above, declaration order here does not follow numeric order. Several short
	 * runs are declared ahead of lower values, so sorting by field order and sorting by value give
	 * different results.
	 */
	public static final class StringIds
	{
		private StringIds()
		{
		}
		/**
		 * The band starts at 2132017153 for a. e at 2132017157 is followed by f at 2132017167, a
		 * difference of ten with no field in between.
		 */
		public static int a = 2132017153;
		public static int b = 2132017154;
		public static int c = 2132017155;
		public static int d = 2132017156;
		public static int e = 2132017157;
		public static int f = 2132017167;
		public static int g = 2132017168;
		public static int h = 2132017169;
		public static int i = 2132017170;
		public static int j = 2132017171;
		/**
		 * k and l are reversed against numeric order: k holds 2132017174 and l the smaller
		 * 2132017173. No field takes 2132017172.
		 */
		public static int k = 2132017174;
		public static int l = 2132017173;
		public static int m = 2132017178;
		public static int n = 2132017179;
		public static int o = 2132017180;
		public static int p = 2132017181;
		public static int q = 2132017182;
		public static int r = 2132017183;
		public static int s = 2132017184;
		public static int t = 2132017185;
		public static int u = 2132017186;
		public static int v = 2132017187;
		public static int w = 2132017188;
		public static int x = 2132017189;
		public static int y = 2132017190;
		public static int z = 2132017191;
		public static int A = 2132017192;
		public static int B = 2132017193;
		public static int C = 2132017194;
		public static int D = 2132017195;
		public static int E = 2132017196;
		public static int F = 2132017197;
		public static int G = 2132017198;
		public static int H = 2132017199;
		public static int I = 2132017200;
		public static int J = 2132017201;
		public static int K = 2132017202;
		public static int L = 2132017203;
		public static int M = 2132017204;
		public static int N = 2132017205;
		public static int O = 2132017206;
		public static int P = 2132017207;
		public static int Q = 2132017208;
		public static int R = 2132017209;
		public static int S = 2132017210;
		public static int T = 2132017211;
		public static int U = 2132017212;
		public static int V = 2132017213;
		public static int W = 2132017214;
		public static int X = 2132017215;
		public static int Y = 2132017216;
		public static int Z = 2132017217;
		public static int a0 = 2132017218;
		public static int b0 = 2132017219;
		public static int c0 = 2132017220;
		public static int d0 = 2132017221;
		public static int e0 = 2132017222;
		public static int f0 = 2132017228;
		public static int g0 = 2132017229;
		public static int h0 = 2132017230;
		/**
		 * i0 to o0 take the seven values 2132017276 to 2132017282. The list then drops back to
		 * 2132017231 at p0, so this higher run is declared ahead of a lower one.
		 */
		public static int i0 = 2132017276;
		public static int j0 = 2132017277;
		public static int k0 = 2132017278;
		public static int l0 = 2132017279;
		public static int m0 = 2132017280;
		public static int n0 = 2132017281;
		public static int o0 = 2132017282;
		public static int p0 = 2132017231;
		public static int q0 = 2132017232;
		public static int r0 = 2132017233;
		/**
		 * s0 holds 2132017237, yet the next three fields t0 to v0 hold 2132017234 to 2132017236.
		 * Numerically s0 belongs after them.
		 */
		public static int s0 = 2132017237;
		public static int t0 = 2132017234;
		public static int u0 = 2132017235;
		public static int v0 = 2132017236;
		public static int w0 = 2132017238;
		public static int x0 = 2132017239;
		public static int y0 = 2132017240;
		public static int z0 = 2132017244;
		public static int A0 = 2132017241;
		public static int B0 = 2132017242;
		public static int C0 = 2132017243;
		/**
		 * D0 at 2132017325 is declared before E0 to H0 (2132017317 to 2132017320). I0 resumes at
		 * 2132017329, so D0 is the only field between 2132017320 and 2132017329.
		 */
		public static int D0 = 2132017325;
		public static int E0 = 2132017317;
		public static int F0 = 2132017318;
		public static int G0 = 2132017319;
		public static int H0 = 2132017320;
		public static int I0 = 2132017329;
		public static int J0 = 2132017330;
		public static int K0 = 2132017331;
		public static int L0 = 2132017332;
		public static int M0 = 2132017337;
		public static int N0 = 2132017338;
		public static int O0 = 2132017339;
		public static int P0 = 2132017340;
		public static int Q0 = 2132017341;
		/**
		 * R0 at 2132017346 comes before S0 to V0, which hold the lower values 2132017342 to
		 * 2132017345. W0 then continues at 2132017347.
		 */
		public static int R0 = 2132017346;
		public static int S0 = 2132017342;
		public static int T0 = 2132017343;
		public static int U0 = 2132017344;
		public static int V0 = 2132017345;
		public static int W0 = 2132017347;
		public static int X0 = 2132017348;
		public static int Y0 = 2132017349;
		public static int Z0 = 2132017350;
		public static int a1 = 2132017351;
		public static int b1 = 2132017352;
		public static int c1 = 2132017353;
		public static int d1 = 2132017354;
		public static int e1 = 2132017355;
		public static int f1 = 2132017356;
		public static int g1 = 2132017357;
		public static int h1 = 2132017358;
		public static int i1 = 2132017359;
		public static int j1 = 2132017360;
		public static int k1 = 2132017361;
		/**
		 * l1 and m1 (2132017367 and 2132017368) are placed before n1 to r1, which hold the lower
		 * values 2132017362 to 2132017366.
		 */
		public static int l1 = 2132017367;
		public static int m1 = 2132017368;
		public static int n1 = 2132017362;
		public static int o1 = 2132017363;
		public static int p1 = 2132017364;
		public static int q1 = 2132017365;
		public static int r1 = 2132017366;
		public static int s1 = 2132017369;
		public static int t1 = 2132017370;
		public static int u1 = 2132017371;
		public static int v1 = 2132017372;
		public static int w1 = 2132017373;
		public static int x1 = 2132017374;
		public static int y1 = 2132017375;
		public static int z1 = 2132017376;
		public static int A1 = 2132017377;
		public static int B1 = 2132017378;
		public static int C1 = 2132017379;
		public static int D1 = 2132017380;
		public static int E1 = 2132017381;
		public static int F1 = 2132017382;
		public static int G1 = 2132017383;
		public static int H1 = 2132017384;
		public static int I1 = 2132017385;
		public static int J1 = 2132017386;
		public static int K1 = 2132017387;
		public static int L1 = 2132017388;
		public static int M1 = 2132017389;
		public static int N1 = 2132017390;
		public static int O1 = 2132017391;
		public static int P1 = 2132017392;
		public static int Q1 = 2132017393;
		public static int R1 = 2132017394;
		public static int S1 = 2132017395;
		public static int T1 = 2132017396;
		public static int U1 = 2132017397;
		public static int V1 = 2132017398;
		public static int W1 = 2132017399;
		public static int X1 = 2132017400;
		public static int Y1 = 2132017401;
		public static int Z1 = 2132017402;
		public static int a2 = 2132017403;
		public static int b2 = 2132017404;
		public static int c2 = 2132017405;
		public static int d2 = 2132017406;
		public static int e2 = 2132017407;
		public static int f2 = 2132017493;
		public static int g2 = 2132017494;
		public static int h2 = 2132017499;
		public static int i2 = 2132017500;
		public static int j2 = 2132017501;
		public static int k2 = 2132017502;
		public static int l2 = 2132017503;
		public static int m2 = 2132017504;
		public static int n2 = 2132017505;
		public static int o2 = 2132017506;
		public static int p2 = 2132017510;
		public static int q2 = 2132017511;
		public static int r2 = 2132017512;
		public static int s2 = 2132017513;
		public static int t2 = 2132017514;
		public static int u2 = 2132017515;
		public static int v2 = 2132017516;
		public static int w2 = 2132017517;
		public static int x2 = 2132017518;
		/**
		 * y2 at 2132017524 is declared before z2 to D2 (2132017519 to 2132017523), so the highest
		 * member of this run appears first in the source.
		 */
		public static int y2 = 2132017524;
		public static int z2 = 2132017519;
		public static int A2 = 2132017520;
		public static int B2 = 2132017521;
		public static int C2 = 2132017522;
		public static int D2 = 2132017523;
		public static int E2 = 2132017525;
		public static int F2 = 2132017526;
		public static int G2 = 2132017592;
		public static int H2 = 2132017593;
		public static int I2 = 2132017594;
		public static int J2 = 2132017595;
		public static int K2 = 2132017596;
		public static int L2 = 2132017597;
		public static int M2 = 2132017598;
		public static int N2 = 2132017599;
		public static int O2 = 2132017600;
		public static int P2 = 2132017601;
		public static int Q2 = 2132017602;
		public static int R2 = 2132017603;
		public static int S2 = 2132017604;
		public static int T2 = 2132017605;
		public static int U2 = 2132017606;
		public static int V2 = 2132017607;
		public static int W2 = 2132017608;
		public static int X2 = 2132017609;
		public static int Y2 = 2132017610;
		public static int Z2 = 2132017611;
		public static int a3 = 2132017612;
		public static int b3 = 2132017613;
		public static int c3 = 2132017614;
		public static int d3 = 2132017615;
		public static int e3 = 2132017616;
		public static int f3 = 2132017617;
		public static int g3 = 2132017618;
		public static int h3 = 2132017619;
		public static int i3 = 2132017620;
		public static int j3 = 2132017621;
		public static int k3 = 2132017622;
		public static int l3 = 2132017623;
		public static int m3 = 2132017624;
		public static int n3 = 2132017625;
		public static int o3 = 2132017626;
		public static int p3 = 2132017627;
		public static int q3 = 2132017628;
		public static int r3 = 2132017629;
		public static int s3 = 2132017630;
		public static int t3 = 2132017631;
		public static int u3 = 2132017632;
		public static int v3 = 2132017633;
		public static int w3 = 2132017634;
		public static int x3 = 2132017635;
		public static int y3 = 2132017636;
		public static int z3 = 2132017637;
		public static int A3 = 2132017638;
		public static int B3 = 2132017639;
		public static int C3 = 2132017714;
		public static int D3 = 2132017715;
		public static int E3 = 2132017716;
		/**
		 * F3 to N3 jump to 2132017827 through 2132017835, and O3 falls back to 2132017718. The top
		 * of the band is therefore the later run starting at k4 (2132017944), not F3 to N3.
		 */
		public static int F3 = 2132017827;
		public static int G3 = 2132017828;
		public static int H3 = 2132017829;
		public static int I3 = 2132017830;
		public static int J3 = 2132017831;
		public static int K3 = 2132017832;
		public static int L3 = 2132017833;
		public static int M3 = 2132017834;
		public static int N3 = 2132017835;
		public static int O3 = 2132017718;
		public static int P3 = 2132017719;
		public static int Q3 = 2132017720;
		public static int R3 = 2132017721;
		public static int S3 = 2132017722;
		/**
		 * T3 at 2132017725 precedes U3 and V3 (2132017723 and 2132017724). The same pattern
		 * repeats at Y3 before Z3 and a4, and at f4 before g4 and h4.
		 */
		public static int T3 = 2132017725;
		public static int U3 = 2132017723;
		public static int V3 = 2132017724;
		public static int W3 = 2132017726;
		public static int X3 = 2132017727;
		public static int Y3 = 2132017730;
		public static int Z3 = 2132017728;
		public static int a4 = 2132017729;
		public static int b4 = 2132017731;
		public static int c4 = 2132017732;
		public static int d4 = 2132017733;
		public static int e4 = 2132017734;
		public static int f4 = 2132017737;
		public static int g4 = 2132017735;
		public static int h4 = 2132017736;
		public static int i4 = 2132017738;
		public static int j4 = 2132017739;
		public static int k4 = 2132017944;
		public static int l4 = 2132017945;
		public static int m4 = 2132017946;
		public static int n4 = 2132017947;
		public static int o4 = 2132017948;
		public static int p4 = 2132017949;
		public static int q4 = 2132017950;
		public static int r4 = 2132017951;
		public static int s4 = 2132017952;
		public static int t4 = 2132017953;
		public static int u4 = 2132017954;
		public static int v4 = 2132017955;
		/**
		 * w4 and x4 (2132017961 and 2132017962) are declared before y4 to C4, which hold the lower
		 * values 2132017956 to 2132017960.
		 */
		public static int w4 = 2132017961;
		public static int x4 = 2132017962;
		public static int y4 = 2132017956;
		public static int z4 = 2132017957;
		public static int A4 = 2132017958;
		public static int B4 = 2132017959;
		public static int C4 = 2132017960;
		public static int D4 = 2132017963;
		public static int E4 = 2132017964;
		public static int F4 = 2132017965;
		public static int G4 = 2132017966;
		public static int H4 = 2132017967;
		public static int I4 = 2132017968;
		public static int J4 = 2132017969;
		public static int K4 = 2132017970;
		public static int L4 = 2132017971;
		public static int M4 = 2132017972;
		public static int N4 = 2132017973;
		public static int O4 = 2132017974;
		public static int P4 = 2132017975;
		public static int Q4 = 2132017976;
		public static int R4 = 2132017977;
		public static int S4 = 2132017978;
		public static int T4 = 2132017979;
		public static int U4 = 2132017980;
		public static int V4 = 2132017981;
		public static int W4 = 2132017982;
		public static int X4 = 2132017983;
		public static int Y4 = 2132017984;
		public static int Z4 = 2132017985;
		public static int a5 = 2132017986;
		public static int b5 = 2132017987;
		public static int c5 = 2132017988;
		public static int d5 = 2132017989;
		public static int e5 = 2132017990;
		public static int f5 = 2132017991;
		public static int g5 = 2132017992;
		public static int h5 = 2132017993;
		public static int i5 = 2132017994;
		public static int j5 = 2132017995;
		public static int k5 = 2132017996;
		public static int l5 = 2132017997;
		public static int m5 = 2132017998;
		public static int n5 = 2132017999;
		public static int o5 = 2132018000;
		public static int p5 = 2132018001;
		public static int q5 = 2132018002;
		public static int r5 = 2132018003;
		public static int s5 = 2132018004;
		public static int t5 = 2132018005;
		public static int u5 = 2132018006;
		public static int v5 = 2132018007;
		public static int w5 = 2132018008;
		public static int x5 = 2132018009;
		public static int y5 = 2132018010;
		public static int z5 = 2132018011;
		public static int A5 = 2132018012;
		public static int B5 = 2132018013;
		public static int C5 = 2132018014;
		public static int D5 = 2132018015;
		/**
		 * E5 at 2132018016 is the largest value in the group, so the band runs from 2132017153 to
		 * 2132018016.
		 */
		public static int E5 = 2132018016;
	}
	/**
	 * a through A are 27 consecutive values, 2131951616 to 2131951642. B then jumps to 2131951845
	 * and is the only value in this group outside that run.
	 */
	public static final class StyleIds
	{
		private StyleIds()
		{
		}
		public static int a = 2131951616;
		public static int b = 2131951617;
		public static int c = 2131951618;
		public static int d = 2131951619;
		public static int e = 2131951620;
		public static int f = 2131951621;
		public static int g = 2131951622;
		public static int h = 2131951623;
		public static int i = 2131951624;
		public static int j = 2131951625;
		public static int k = 2131951626;
		public static int l = 2131951627;
		public static int m = 2131951628;
		public static int n = 2131951629;
		public static int o = 2131951630;
		public static int p = 2131951631;
		public static int q = 2131951632;
		public static int r = 2131951633;
		public static int s = 2131951634;
		public static int t = 2131951635;
		public static int u = 2131951636;
		public static int v = 2131951637;
		public static int w = 2131951638;
		public static int x = 2131951639;
		public static int y = 2131951640;
		public static int z = 2131951641;
		public static int A = 2131951642;
		public static int B = 2131951845;
	}
	/**
	 * Two adjacent values, 2131034112 and 2131034113. Although declared near the end, this band
	 * lies numerically between the ColorIds and DimenIds bands.
	 */
	public static final class BoolIds
	{
		private BoolIds()
		{
		}
		public static int a = 2131034112;
		public static int b = 2131034113;
	}
	/**
	 * Four values that are not all adjacent: a and b differ by one, then c is three above b and d
	 * three above c (2131427328, 2131427329, 2131427332, 2131427335).
	 */
	public static final class IntegerIds
	{
		private IntegerIds()
		{
		}
		public static int a = 2131427328;
		public static int b = 2131427329;
		public static int c = 2131427332;
		public static int d = 2131427335;
	}
	/**
	 * a through z0 form an unbroken run of 78 values, 2131230772 to 2131230849. A0 to H0 restart
	 * at 2131230906, and I0, J0 and K0 sit far higher at 2131231559, 2131231564 and 2131231565.
	 */
	public static final class FontIds
	{
		private FontIds()
		{
		}
		public static int a = 2131230772;
		public static int b = 2131230773;
		public static int c = 2131230774;
		public static int d = 2131230775;
		public static int e = 2131230776;
		public static int f = 2131230777;
		public static int g = 2131230778;
		public static int h = 2131230779;
		public static int i = 2131230780;
		public static int j = 2131230781;
		public static int k = 2131230782;
		public static int l = 2131230783;
		public static int m = 2131230784;
		public static int n = 2131230785;
		public static int o = 2131230786;
		public static int p = 2131230787;
		public static int q = 2131230788;
		public static int r = 2131230789;
		public static int s = 2131230790;
		public static int t = 2131230791;
		public static int u = 2131230792;
		public static int v = 2131230793;
		public static int w = 2131230794;
		public static int x = 2131230795;
		public static int y = 2131230796;
		public static int z = 2131230797;
		public static int A = 2131230798;
		public static int B = 2131230799;
		public static int C = 2131230800;
		public static int D = 2131230801;
		public static int E = 2131230802;
		public static int F = 2131230803;
		public static int G = 2131230804;
		public static int H = 2131230805;
		public static int I = 2131230806;
		public static int J = 2131230807;
		public static int K = 2131230808;
		public static int L = 2131230809;
		public static int M = 2131230810;
		public static int N = 2131230811;
		public static int O = 2131230812;
		public static int P = 2131230813;
		public static int Q = 2131230814;
		public static int R = 2131230815;
		public static int S = 2131230816;
		public static int T = 2131230817;
		public static int U = 2131230818;
		public static int V = 2131230819;
		public static int W = 2131230820;
		public static int X = 2131230821;
		public static int Y = 2131230822;
		public static int Z = 2131230823;
		public static int a0 = 2131230824;
		public static int b0 = 2131230825;
		public static int c0 = 2131230826;
		public static int d0 = 2131230827;
		public static int e0 = 2131230828;
		public static int f0 = 2131230829;
		public static int g0 = 2131230830;
		public static int h0 = 2131230831;
		public static int i0 = 2131230832;
		public static int j0 = 2131230833;
		public static int k0 = 2131230834;
		public static int l0 = 2131230835;
		public static int m0 = 2131230836;
		public static int n0 = 2131230837;
		public static int o0 = 2131230838;
		public static int p0 = 2131230839;
		public static int q0 = 2131230840;
		public static int r0 = 2131230841;
		public static int s0 = 2131230842;
		public static int t0 = 2131230843;
		public static int u0 = 2131230844;
		public static int v0 = 2131230845;
		public static int w0 = 2131230846;
		public static int x0 = 2131230847;
		public static int y0 = 2131230848;
		public static int z0 = 2131230849;
		public static int A0 = 2131230906;
		public static int B0 = 2131230907;
		public static int C0 = 2131230908;
		public static int D0 = 2131230909;
		public static int E0 = 2131230910;
		public static int F0 = 2131230911;
		public static int G0 = 2131230912;
		public static int H0 = 2131230913;
		public static int I0 = 2131231559;
		public static int J0 = 2131231564;
		public static int K0 = 2131231565;
	}
	/**
	 * a through C0 are 81 consecutive values from 2131165184 to 2131165264. Then come D0 and E0 at
	 * 2131165326 and 2131165327, F0 to L0 at 2131165332 to 2131165338, and M0 to T0 at 2131165985
	 * to 2131165992.
	 */
	public static final class DrawableIds
	{
		private DrawableIds()
		{
		}
		public static int a = 2131165184;
		public static int b = 2131165185;
		public static int c = 2131165186;
		public static int d = 2131165187;
		public static int e = 2131165188;
		public static int f = 2131165189;
		public static int g = 2131165190;
		public static int h = 2131165191;
		public static int i = 2131165192;
		public static int j = 2131165193;
		public static int k = 2131165194;
		public static int l = 2131165195;
		public static int m = 2131165196;
		public static int n = 2131165197;
		public static int o = 2131165198;
		public static int p = 2131165199;
		public static int q = 2131165200;
		public static int r = 2131165201;
		public static int s = 2131165202;
		public static int t = 2131165203;
		public static int u = 2131165204;
		public static int v = 2131165205;
		public static int w = 2131165206;
		public static int x = 2131165207;
		public static int y = 2131165208;
		public static int z = 2131165209;
		public static int A = 2131165210;
		public static int B = 2131165211;
		public static int C = 2131165212;
		public static int D = 2131165213;
		public static int E = 2131165214;
		public static int F = 2131165215;
		public static int G = 2131165216;
		public static int H = 2131165217;
		public static int I = 2131165218;
		public static int J = 2131165219;
		public static int K = 2131165220;
		public static int L = 2131165221;
		public static int M = 2131165222;
		public static int N = 2131165223;
		public static int O = 2131165224;
		public static int P = 2131165225;
		public static int Q = 2131165226;
		public static int R = 2131165227;
		public static int S = 2131165228;
		public static int T = 2131165229;
		public static int U = 2131165230;
		public static int V = 2131165231;
		public static int W = 2131165232;
		public static int X = 2131165233;
		public static int Y = 2131165234;
		public static int Z = 2131165235;
		public static int a0 = 2131165236;
		public static int b0 = 2131165237;
		public static int c0 = 2131165238;
		public static int d0 = 2131165239;
		public static int e0 = 2131165240;
		public static int f0 = 2131165241;
		public static int g0 = 2131165242;
		public static int h0 = 2131165243;
		public static int i0 = 2131165244;
		public static int j0 = 2131165245;
		public static int k0 = 2131165246;
		public static int l0 = 2131165247;
		public static int m0 = 2131165248;
		public static int n0 = 2131165249;
		public static int o0 = 2131165250;
		public static int p0 = 2131165251;
		public static int q0 = 2131165252;
		public static int r0 = 2131165253;
		public static int s0 = 2131165254;
		public static int t0 = 2131165255;
		public static int u0 = 2131165256;
		public static int v0 = 2131165257;
		public static int w0 = 2131165258;
		public static int x0 = 2131165259;
		public static int y0 = 2131165260;
		public static int z0 = 2131165261;
		public static int A0 = 2131165262;
		public static int B0 = 2131165263;
		public static int C0 = 2131165264;
		public static int D0 = 2131165326;
		public static int E0 = 2131165327;
		public static int F0 = 2131165332;
		public static int G0 = 2131165333;
		public static int H0 = 2131165334;
		public static int I0 = 2131165335;
		public static int J0 = 2131165336;
		public static int K0 = 2131165337;
		public static int L0 = 2131165338;
		public static int M0 = 2131165985;
		public static int N0 = 2131165986;
		public static int O0 = 2131165987;
		public static int P0 = 2131165988;
		public static int Q0 = 2131165989;
		public static int R0 = 2131165990;
		public static int S0 = 2131165991;
		public static int T0 = 2131165992;
	}
	/**
	 * Values rise with declaration order but with many gaps. For example, y is 2131099672 and z is
	 * 2131099675, and W at 2131099768 is followed by X at 2131100206.
	 */
	public static final class DimenIds
	{
		private DimenIds()
		{
		}
		public static int a = 2131099648;
		public static int b = 2131099649;
		public static int c = 2131099650;
		public static int d = 2131099651;
		public static int e = 2131099652;
		public static int f = 2131099653;
		public static int g = 2131099654;
		public static int h = 2131099655;
		public static int i = 2131099656;
		public static int j = 2131099657;
		public static int k = 2131099658;
		public static int l = 2131099659;
		public static int m = 2131099660;
		public static int n = 2131099661;
		public static int o = 2131099662;
		public static int p = 2131099663;
		public static int q = 2131099664;
		public static int r = 2131099665;
		public static int s = 2131099666;
		public static int t = 2131099667;
		public static int u = 2131099668;
		public static int v = 2131099669;
		public static int w = 2131099670;
		public static int x = 2131099671;
		public static int y = 2131099672;
		public static int z = 2131099675;
		public static int A = 2131099676;
		public static int B = 2131099682;
		public static int C = 2131099683;
		public static int D = 2131099684;
		public static int E = 2131099685;
		public static int F = 2131099688;
		public static int G = 2131099689;
		public static int H = 2131099690;
		public static int I = 2131099691;
		public static int J = 2131099692;
		public static int K = 2131099693;
		public static int L = 2131099694;
		public static int M = 2131099695;
		public static int N = 2131099756;
		public static int O = 2131099757;
		public static int P = 2131099758;
		public static int Q = 2131099759;
		public static int R = 2131099760;
		public static int S = 2131099761;
		public static int T = 2131099762;
		public static int U = 2131099763;
		public static int V = 2131099767;
		public static int W = 2131099768;
		public static int X = 2131100206;
		public static int Y = 2131100207;
		public static int Z = 2131100208;
		public static int a0 = 2131100210;
		public static int b0 = 2131100211;
		public static int c0 = 2131100286;
		public static int d0 = 2131100287;
		public static int e0 = 2131100288;
		public static int f0 = 2131100289;
		public static int g0 = 2131100290;
		public static int h0 = 2131100291;
		public static int i0 = 2131100292;
		public static int j0 = 2131100436;
		public static int k0 = 2131100437;
		public static int l0 = 2131100438;
		public static int m0 = 2131100439;
		public static int n0 = 2131100440;
		public static int o0 = 2131100441;
		public static int p0 = 2131100442;
		public static int q0 = 2131100443;
		public static int r0 = 2131100445;
		public static int s0 = 2131100446;
		public static int t0 = 2131100447;
		public static int u0 = 2131100448;
		public static int v0 = 2131100449;
		public static int w0 = 2131100450;
		public static int x0 = 2131100458;
		public static int y0 = 2131100459;
		public static int z0 = 2131100460;
		public static int A0 = 2131100461;
		public static int B0 = 2131100462;
		public static int C0 = 2131100463;
		public static int D0 = 2131100468;
		public static int E0 = 2131100469;
	}
	/**
	 * The sparsest group: values climb from 2131361862 for a to 2131364355 for z0 in wide, uneven
	 * steps, such as p at 2131361892 followed by q at 2131362094. Only a few short runs are
	 * consecutive, the longest being W through f0 at 2131363394 to 2131363403.
	 */
	public static final class ViewIds
	{
		private ViewIds()
		{
		}
		public static int a = 2131361862;
		public static int b = 2131361863;
		public static int c = 2131361864;
		public static int d = 2131361865;
		public static int e = 2131361866;
		public static int f = 2131361867;
		public static int g = 2131361868;
		public static int h = 2131361870;
		public static int i = 2131361875;
		public static int j = 2131361876;
		public static int k = 2131361877;
		public static int l = 2131361878;
		public static int m = 2131361879;
		public static int n = 2131361885;
		public static int o = 2131361886;
		public static int p = 2131361892;
		public static int q = 2131362094;
		public static int r = 2131362161;
		public static int s = 2131362162;
		public static int t = 2131362207;
		public static int u = 2131362208;
		public static int v = 2131362229;
		public static int w = 2131362231;
		public static int x = 2131362293;
		public static int y = 2131362294;
		public static int z = 2131362379;
		public static int A = 2131362428;
		public static int B = 2131362430;
		public static int C = 2131362484;
		public static int D = 2131362497;
		public static int E = 2131362509;
		public static int F = 2131362516;
		public static int G = 2131362818;
		public static int H = 2131362824;
		public static int I = 2131363066;
		public static int J = 2131363112;
		public static int K = 2131363154;
		public static int L = 2131363155;
		public static int M = 2131363177;
		public static int N = 2131363178;
		public static int O = 2131363215;
		public static int P = 2131363267;
		public static int Q = 2131363268;
		public static int R = 2131363281;
		public static int S = 2131363380;
		public static int T = 2131363383;
		public static int U = 2131363384;
		public static int V = 2131363385;
		public static int W = 2131363394;
		public static int X = 2131363395;
		public static int Y = 2131363396;
		public static int Z = 2131363397;
		public static int a0 = 2131363398;
		public static int b0 = 2131363399;
		public static int c0 = 2131363400;
		public static int d0 = 2131363401;
		public static int e0 = 2131363402;
		public static int f0 = 2131363403;
		public static int g0 = 2131363406;
		public static int h0 = 2131363423;
		public static int i0 = 2131363457;
		public static int j0 = 2131363466;
		public static int k0 = 2131363472;
		public static int l0 = 2131363473;
		public static int m0 = 2131363474;
		public static int n0 = 2131363491;
		public static int o0 = 2131363497;
		public static int p0 = 2131363542;
		public static int q0 = 2131363590;
		public static int r0 = 2131363591;
		public static int s0 = 2131363657;
		public static int t0 = 2131363663;
		public static int u0 = 2131363674;
		public static int v0 = 2131363686;
		public static int w0 = 2131364267;
		public static int x0 = 2131364268;
		public static int y0 = 2131364270;
		public static int z0 = 2131364355;
	}
	/**
	 * a through B are 28 consecutive values, 2131558400 to 2131558427. C, D and E restart at
	 * 2131558868 to 2131558870, and F stands alone at 2131558879.
	 */
	public static final class MenuIds
	{
		private MenuIds()
		{
		}
		public static int a = 2131558400;
		public static int b = 2131558401;
		public static int c = 2131558402;
		public static int d = 2131558403;
		public static int e = 2131558404;
		public static int f = 2131558405;
		public static int g = 2131558406;
		public static int h = 2131558407;
		public static int i = 2131558408;
		public static int j = 2131558409;
		public static int k = 2131558410;
		public static int l = 2131558411;
		public static int m = 2131558412;
		public static int n = 2131558413;
		public static int o = 2131558414;
		public static int p = 2131558415;
		public static int q = 2131558416;
		public static int r = 2131558417;
		public static int s = 2131558418;
		public static int t = 2131558419;
		public static int u = 2131558420;
		public static int v = 2131558421;
		public static int w = 2131558422;
		public static int x = 2131558423;
		public static int y = 2131558424;
		public static int z = 2131558425;
		public static int A = 2131558426;
		public static int B = 2131558427;
		public static int C = 2131558868;
		public static int D = 2131558869;
		public static int E = 2131558870;
		public static int F = 2131558879;
	}
	/**
	 * Each int array lists its values in ascending order. Most entries equal a ColorIds field's
	 * value, and any values below every band in this file come first. The int fields whose names
	 * follow an array's name in the naming sequence (a, b, ... z, A, ... Z, a0, ...) count from 0
	 * and are that array's positions, so the first gives index 0 and the last gives the length
	 * minus one. All the position fields are declared before the arrays, but the fields and arrays
	 * do not depend on each other at initialization.
	 */
	public static final class StyleableIds
	{
		private StyleableIds()
		{
		}
		/**
		 * b to D, valued 0 to 28, are the 29 positions of array a. For example, b = 0 reads a's
		 * first entry 2130968653 and k = 9 reads 2130968999.
		 */
		public static int b = 0;
		public static int c = 1;
		public static int d = 2;
		public static int e = 3;
		public static int f = 4;
		public static int g = 5;
		public static int h = 6;
		public static int i = 7;
		public static int j = 8;
		public static int k = 9;
		public static int l = 10;
		public static int m = 11;
		public static int n = 12;
		public static int o = 13;
		public static int p = 14;
		public static int q = 15;
		public static int r = 16;
		public static int s = 17;
		public static int t = 18;
		public static int u = 19;
		public static int v = 20;
		public static int w = 21;
		public static int x = 22;
		public static int y = 23;
		public static int z = 24;
		public static int A = 25;
		public static int B = 26;
		public static int C = 27;
		public static int D = 28;
		/**
		 * F = 0 is the single position of the one-entry array E, and H = 0 below serves the
		 * one-entry array G in the same way.
		 */
		public static int F = 0;
		public static int H = 0;
		public static int K = 0;
		public static int L = 1;
		public static int M = 2;
		public static int N = 3;
		public static int O = 4;
		public static int P = 5;
		/**
		 * R and S index the two-entry array Q: R = 0 reads 2130969089 (ColorIds.w1) and S = 1
		 * reads 2130969242 (ColorIds.M1).
		 */
		public static int R = 0;
		public static int S = 1;
		/**
		 * U to b0 (0 to 7) cover the eight entries of T. T's first entry, 16842994, lies below
		 * every band here, so U = 0 reaches the only value in T that no field in this file names.
		 */
		public static int U = 0;
		public static int V = 1;
		public static int W = 2;
		public static int X = 3;
		public static int Y = 4;
		public static int Z = 5;
		public static int a0 = 6;
		public static int b0 = 7;
		/**
		 * c0 is empty and has no positions, so e0 to h0 belong to the next array, d0. For example,
		 * h0 = 3 reads 2130969928, which is ColorIds.I3.
		 */
		public static int e0 = 0;
		public static int f0 = 1;
		public static int g0 = 2;
		public static int h0 = 3;
		/**
		 * j0 to m0 index i0. Its entries at positions 1 to 3, 2130969921 to 2130969923, are
		 * ColorIds E3, F3 and G3.
		 */
		public static int j0 = 0;
		public static int k0 = 1;
		public static int l0 = 2;
		public static int m0 = 3;
		/**
		 * o0 to u0 index n0, whose seven entries all lie below every band in this file, so none of
		 * them matches a field here.
		 */
		public static int o0 = 0;
		public static int p0 = 1;
		public static int q0 = 2;
		public static int r0 = 3;
		public static int s0 = 4;
		public static int t0 = 5;
		public static int u0 = 6;
		/**
		 * w0 to R0 (0 to 21) index the 22 entries of v0. w0 = 0 reads the low value 16842804, and
		 * x0 to B0 (1 to 5) read 2130968646 to 2130968650, which are ColorIds T to X.
		 */
		public static int w0 = 0;
		public static int x0 = 1;
		public static int y0 = 2;
		public static int z0 = 3;
		public static int A0 = 4;
		public static int B0 = 5;
		public static int C0 = 6;
		public static int D0 = 7;
		public static int E0 = 8;
		public static int F0 = 9;
		public static int G0 = 10;
		public static int H0 = 11;
		public static int I0 = 12;
		public static int J0 = 13;
		public static int K0 = 14;
		public static int L0 = 15;
		public static int M0 = 16;
		public static int N0 = 17;
		public static int O0 = 18;
		public static int P0 = 19;
		public static int Q0 = 20;
		public static int R0 = 21;
		/**
		 * T0 to p3 (0 to 126) index S0, the largest array with 127 entries. The first two entries
		 * are low values at T0 and U0, so V0 = 2 is where the ColorIds values start, with
		 * 2130968579 (ColorIds.a).
		 */
		public static int T0 = 0;
		public static int U0 = 1;
		public static int V0 = 2;
		public static int W0 = 3;
		public static int X0 = 4;
		public static int Y0 = 5;
		public static int Z0 = 6;
		public static int a1 = 7;
		public static int b1 = 8;
		public static int c1 = 9;
		public static int d1 = 10;
		public static int e1 = 11;
		public static int f1 = 12;
		public static int g1 = 13;
		public static int h1 = 14;
		/**
		 * Between h1 = 14 and i1 = 15 the array steps from 2130968591 (ColorIds.m) to 2130968593
		 * (ColorIds.o), skipping n's value. From here on, S0 positions and ColorIds declaration
		 * order no longer line up.
		 */
		public static int i1 = 15;
		public static int j1 = 16;
		public static int k1 = 17;
		public static int l1 = 18;
		public static int m1 = 19;
		public static int n1 = 20;
		public static int o1 = 21;
		public static int p1 = 22;
		public static int q1 = 23;
		public static int r1 = 24;
		public static int s1 = 25;
		public static int t1 = 26;
		public static int u1 = 27;
		public static int v1 = 28;
		public static int w1 = 29;
		public static int x1 = 30;
		public static int y1 = 31;
		public static int z1 = 32;
		public static int A1 = 33;
		public static int B1 = 34;
		public static int C1 = 35;
		public static int D1 = 36;
		public static int E1 = 37;
		public static int F1 = 38;
		public static int G1 = 39;
		public static int H1 = 40;
		public static int I1 = 41;
		public static int J1 = 42;
		public static int K1 = 43;
		public static int L1 = 44;
		public static int M1 = 45;
		public static int N1 = 46;
		public static int O1 = 47;
		public static int P1 = 48;
		public static int Q1 = 49;
		public static int R1 = 50;
		public static int S1 = 51;
		public static int T1 = 52;
		public static int U1 = 53;
		public static int V1 = 54;
		public static int W1 = 55;
		public static int X1 = 56;
		public static int Y1 = 57;
		public static int Z1 = 58;
		public static int a2 = 59;
		public static int b2 = 60;
		public static int c2 = 61;
		public static int d2 = 62;
		public static int e2 = 63;
		public static int f2 = 64;
		public static int g2 = 65;
		public static int h2 = 66;
		public static int i2 = 67;
		public static int j2 = 68;
		public static int k2 = 69;
		public static int l2 = 70;
		public static int m2 = 71;
		public static int n2 = 72;
		public static int o2 = 73;
		public static int p2 = 74;
		public static int q2 = 75;
		public static int r2 = 76;
		public static int s2 = 77;
		public static int t2 = 78;
		public static int u2 = 79;
		public static int v2 = 80;
		public static int w2 = 81;
		public static int x2 = 82;
		public static int y2 = 83;
		public static int z2 = 84;
		public static int A2 = 85;
		public static int B2 = 86;
		public static int C2 = 87;
		public static int D2 = 88;
		public static int E2 = 89;
		public static int F2 = 90;
		public static int G2 = 91;
		public static int H2 = 92;
		public static int I2 = 93;
		public static int J2 = 94;
		public static int K2 = 95;
		public static int L2 = 96;
		public static int M2 = 97;
		public static int N2 = 98;
		public static int O2 = 99;
		public static int P2 = 100;
		public static int Q2 = 101;
		public static int R2 = 102;
		public static int S2 = 103;
		public static int T2 = 104;
		public static int U2 = 105;
		public static int V2 = 106;
		public static int W2 = 107;
		public static int X2 = 108;
		public static int Y2 = 109;
		public static int Z2 = 110;
		public static int a3 = 111;
		public static int b3 = 112;
		public static int c3 = 113;
		public static int d3 = 114;
		public static int e3 = 115;
		public static int f3 = 116;
		public static int g3 = 117;
		public static int h3 = 118;
		public static int i3 = 119;
		public static int j3 = 120;
		public static int k3 = 121;
		public static int l3 = 122;
		public static int m3 = 123;
		public static int n3 = 124;
		public static int o3 = 125;
		public static int p3 = 126;
		/**
		 * r3 = 0 is the single position of q3, whose one entry 2130968624 equals ColorIds.O.
		 */
		public static int r3 = 0;
		/**
		 * t3 to w3 index s3. t3 = 0 reads the low value 16843016, and u3 to w3 read ColorIds s0,
		 * t0 and u0 (2130968765 to 2130968767).
		 */
		public static int t3 = 0;
		public static int u3 = 1;
		public static int v3 = 2;
		public static int w3 = 3;
		/**
		 * y3 to B3 index x3. z3 = 1 reads 2130968725 (ColorIds.k0), and A3 and B3 read the values
		 * of ColorIds q0 and r0.
		 */
		public static int y3 = 0;
		public static int z3 = 1;
		public static int A3 = 2;
		public static int B3 = 3;
		/**
		 * D3 to K3 (0 to 7) index C3, which holds only ColorIds values: D3 reads 2130968639 (Q)
		 * and K3 reads 2130969902 (A3).
		 */
		public static int D3 = 0;
		public static int E3 = 1;
		public static int F3 = 2;
		public static int G3 = 3;
		public static int H3 = 4;
		public static int I3 = 5;
		public static int J3 = 6;
		public static int K3 = 7;
		/**
		 * M3 to U3 index the nine entries of L3. Its five low values come first, so Q3 = 4 is the
		 * last of them and R3 = 5 reads 2130969025 (ColorIds.b1).
		 */
		public static int M3 = 0;
		public static int N3 = 1;
		public static int O3 = 2;
		public static int P3 = 3;
		public static int Q3 = 4;
		public static int R3 = 5;
		public static int S3 = 6;
		public static int T3 = 7;
		public static int U3 = 8;
		/**
		 * W3 to Z3 index V3, whose four entries all lie below every band here.
		 */
		public static int W3 = 0;
		public static int X3 = 1;
		public static int Y3 = 2;
		public static int Z3 = 3;
		/**
		 * b4 and c4 index the two-entry array a4, which again holds only low values.
		 */
		public static int b4 = 0;
		public static int c4 = 1;
		/**
		 * e4 to j4 (0 to 5) index the six low values of d4.
		 */
		public static int e4 = 0;
		public static int f4 = 1;
		public static int g4 = 2;
		public static int h4 = 3;
		public static int i4 = 4;
		public static int j4 = 5;
		/**
		 * l4 to R4 (0 to 32) index the 33 entries of k4. l4 to x4 (0 to 12) read its thirteen low
		 * values, and y4 = 13 reads the first ColorIds value, 2130968592 (ColorIds.n).
		 */
		public static int l4 = 0;
		public static int m4 = 1;
		public static int n4 = 2;
		public static int o4 = 3;
		public static int p4 = 4;
		public static int q4 = 5;
		public static int r4 = 6;
		public static int s4 = 7;
		public static int t4 = 8;
		public static int u4 = 9;
		public static int v4 = 10;
		public static int w4 = 11;
		public static int x4 = 12;
		public static int y4 = 13;
		public static int z4 = 14;
		public static int A4 = 15;
		public static int B4 = 16;
		public static int C4 = 17;
		public static int D4 = 18;
		public static int E4 = 19;
		public static int F4 = 20;
		public static int G4 = 21;
		public static int H4 = 22;
		public static int I4 = 23;
		public static int J4 = 24;
		public static int K4 = 25;
		public static int L4 = 26;
		public static int M4 = 27;
		public static int N4 = 28;
		public static int O4 = 29;
		public static int P4 = 30;
		public static int Q4 = 31;
		public static int R4 = 32;
		/**
		 * T4 to b5 index S4's nine entries: seven low values at T4 to Z4, then 2130969604
		 * (ColorIds.C2) at a5 = 7 and 2130969779 (ColorIds.c3) at b5 = 8.
		 */
		public static int T4 = 0;
		public static int U4 = 1;
		public static int V4 = 2;
		public static int W4 = 3;
		public static int X4 = 4;
		public static int Y4 = 5;
		public static int Z4 = 6;
		public static int a5 = 7;
		public static int b5 = 8;
		/**
		 * d5 to f5 index c5. Only f5 = 2 reaches a ColorIds value, 2130969558 (r2).
		 */
		public static int d5 = 0;
		public static int e5 = 1;
		public static int f5 = 2;
		/**
		 * h5 = 0 indexes g5, whose one entry 2130969765 is ColorIds.b3.
		 */
		public static int h5 = 0;
		/**
		 * j5 and k5 index i5, which holds the values of ColorIds s2 (2130969560) and v2
		 * (2130969567).
		 */
		public static int j5 = 0;
		public static int k5 = 1;
		/**
		 * m5 to O5 (0 to 28) index the 29 entries of l5. t5 to w5 (7 to 10) read 2130968631,
		 * 2130968632, 2130968645 and 2130968652, which no ColorIds field holds, while x5 = 11
		 * reads 2130968662 (ColorIds.b0).
		 */
		public static int m5 = 0;
		public static int n5 = 1;
		public static int o5 = 2;
		public static int p5 = 3;
		public static int q5 = 4;
		public static int r5 = 5;
		public static int s5 = 6;
		public static int t5 = 7;
		public static int u5 = 8;
		public static int v5 = 9;
		public static int w5 = 10;
		public static int x5 = 11;
		public static int y5 = 12;
		public static int z5 = 13;
		public static int A5 = 14;
		public static int B5 = 15;
		public static int C5 = 16;
		public static int D5 = 17;
		public static int E5 = 18;
		public static int F5 = 19;
		public static int G5 = 20;
		public static int H5 = 21;
		public static int I5 = 22;
		public static int J5 = 23;
		public static int K5 = 24;
		public static int L5 = 25;
		public static int M5 = 26;
		public static int N5 = 27;
		public static int O5 = 28;
		/**
		 * Q5 to U5 index P5. After four low values, U5 = 4 reads 2130969599 (ColorIds.A2).
		 */
		public static int Q5 = 0;
		public static int R5 = 1;
		public static int S5 = 2;
		public static int T5 = 3;
		public static int U5 = 4;
		/**
		 * W5 to j6 (0 to 13) index the fourteen entries of V5. Z5 = 3 is the first ColorIds value,
		 * 2130969707 (T2).
		 */
		public static int W5 = 0;
		public static int X5 = 1;
		public static int Y5 = 2;
		public static int Z5 = 3;
		public static int a6 = 4;
		public static int b6 = 5;
		public static int c6 = 6;
		public static int d6 = 7;
		public static int e6 = 8;
		public static int f6 = 9;
		public static int g6 = 10;
		public static int h6 = 11;
		public static int i6 = 12;
		public static int j6 = 13;
		/**
		 * l6 to A6 (0 to 15) index k6. Its twelve low values fill l6 to w6, and x6 to A6 read
		 * ColorIds y1, z1, n3 and y3 (2130969160, 2130969170, 2130969833, 2130969890), values that
		 * also appear in v0.
		 */
		public static int l6 = 0;
		public static int m6 = 1;
		public static int n6 = 2;
		public static int o6 = 3;
		public static int p6 = 4;
		public static int q6 = 5;
		public static int r6 = 6;
		public static int s6 = 7;
		public static int t6 = 8;
		public static int u6 = 9;
		public static int v6 = 10;
		public static int w6 = 11;
		public static int x6 = 12;
		public static int y6 = 13;
		public static int z6 = 14;
		public static int A6 = 15;
		/**
		 * C6 to f7 (0 to 29) index the 30 entries of B6. The two low values sit at C6 and D6, and
		 * E6 = 2 reads 2130968726 (ColorIds.l0).
		 */
		public static int C6 = 0;
		public static int D6 = 1;
		public static int E6 = 2;
		public static int F6 = 3;
		public static int G6 = 4;
		public static int H6 = 5;
		public static int I6 = 6;
		public static int J6 = 7;
		public static int K6 = 8;
		public static int L6 = 9;
		public static int M6 = 10;
		public static int N6 = 11;
		public static int O6 = 12;
		public static int P6 = 13;
		public static int Q6 = 14;
		public static int R6 = 15;
		public static int S6 = 16;
		public static int T6 = 17;
		public static int U6 = 18;
		public static int V6 = 19;
		public static int W6 = 20;
		public static int X6 = 21;
		public static int Y6 = 22;
		public static int Z6 = 23;
		public static int a7 = 24;
		public static int b7 = 25;
		public static int c7 = 26;
		public static int d7 = 27;
		public static int e7 = 28;
		public static int f7 = 29;
		/**
		 * h7 to l7 index g7: two low values at h7 and i7, then ColorIds t2, u2 and z3 (2130969562,
		 * 2130969565, 2130969901) at j7 to l7.
		 */
		public static int h7 = 0;
		public static int i7 = 1;
		public static int j7 = 2;
		public static int k7 = 3;
		public static int l7 = 4;
		/**
		 * n7 to p7 index m7: one low value, then ColorIds b0 at o7 and c0 at p7.
		 */
		public static int n7 = 0;
		public static int o7 = 1;
		public static int p7 = 2;
		/**
		 * r7 to t7 index q7's three low values. These are the last position fields, matching the
		 * last array declared.
		 */
		public static int r7 = 0;
		public static int s7 = 1;
		public static int t7 = 2;
		/**
		 * Positions b to D follow this array's ascending order. Inserting a value shifts the
		 * position of every later entry by one, so the matching int fields must be renumbered
		 * together. The array object is created once when StyleableIds is initialized, and every
		 * reader gets that same instance.
		 */
		public static int[] a = new int[]
			{
				2130968653, 2130968660, 2130968661, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
					2130968914, 2130968999, 2130969024, 2130969025, 2130969057, 2130969196, 2130969204, 2130969211,
					2130969212, 2130969216, 2130969235, 2130969260, 2130969394, 2130969541, 2130969599, 2130969607,
					2130969608, 2130969785, 2130969789, 2130969930, 2130969944
			};
		public static int[] E = new int[]
			{
				16842931
			};
		public static int[] G = new int[]
			{
				16843071
			};
		/**
		 * With length 0 this array has no position fields, and any indexed read throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static int[] I = new int[]
			{
			};
		/**
		 * Five of its six entries (2130968653, 2130968660, 2130969196, 2130969789, 2130969944)
		 * also appear in a. Only 2130968824 (ColorIds.y0) does not.
		 */
		public static int[] J = new int[]
			{
				2130968653, 2130968660, 2130968824, 2130969196, 2130969789, 2130969944
			};
		public static int[] Q = new int[]
			{
				2130969089, 2130969242
			};
		public static int[] T = new int[]
			{
				16842994, 2130968728, 2130968731, 2130969382, 2130969383, 2130969536, 2130969708, 2130969716
			};
		/**
		 * This array is empty too, so the position sequence skips from b0 straight to e0 for d0.
		 */
		public static int[] c0 = new int[]
			{
			};
		public static int[] d0 = new int[]
			{
				16843033, 2130969751, 2130969927, 2130969928
			};
		public static int[] i0 = new int[]
			{
				16843074, 2130969921, 2130969922, 2130969923
			};
		public static int[] n0 = new int[]
			{
				16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
			};
		public static int[] v0 = new int[]
			{
				16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130969037, 2130969038,
					2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969061, 2130969124,
					2130969160, 2130969170, 2130969289, 2130969375, 2130969833, 2130969890
			};
		/**
		 * Apart from the two low values at the front, its entries are ColorIds values in ascending
		 * order, but not all of them. For example, the unbroken ColorIds run a to G is included
		 * except for n, while H is left out.
		 */
		public static int[] S0 = new int[]
			{
				16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
					2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
					2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
					2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
					2130968611, 2130968617, 2130968620, 2130968621, 2130968622, 2130968623, 2130968644, 2130968701,
					2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968733, 2130968734, 2130968768,
					2130968779, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844,
					2130968869, 2130968871, 2130968893, 2130968924, 2130969019, 2130969020, 2130969021, 2130969027,
					2130969032, 2130969050, 2130969051, 2130969054, 2130969055, 2130969056, 2130969211, 2130969229,
					2130969378, 2130969379, 2130969380, 2130969381, 2130969384, 2130969385, 2130969386, 2130969387,
					2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969569, 2130969570, 2130969571,
					2130969598, 2130969600, 2130969616, 2130969618, 2130969619, 2130969620, 2130969648, 2130969651,
					2130969652, 2130969653, 2130969739, 2130969740, 2130969797, 2130969856, 2130969858, 2130969859,
					2130969860, 2130969862, 2130969863, 2130969864, 2130969865, 2130969877, 2130969878, 2130969947,
					2130969948, 2130969950, 2130969951, 2130970002, 2130970016, 2130970017, 2130970018, 2130970019,
					2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025
			};
		public static int[] q3 = new int[]
			{
				2130968624
			};
		public static int[] s3 = new int[]
			{
				16843016, 2130968765, 2130968766, 2130968767
			};
		public static int[] x3 = new int[]
			{
				16843015, 2130968725, 2130968735, 2130968736
			};
		public static int[] C3 = new int[]
			{
				2130968639, 2130968640, 2130968681, 2130968836, 2130969041, 2130969177, 2130969738, 2130969902
			};
		/**
		 * Its last four entries are ColorIds b1, d1, k2 and S2, and b1's value 2130969025 also
		 * appears in array a at position 11 (field m).
		 */
		public static int[] L3 = new int[]
			{
				16842927, 16842948, 16843046, 16843047, 16843048, 2130969025, 2130969030, 2130969463, 2130969703
			};
		public static int[] V3 = new int[]
			{
				16842931, 16842996, 16842997, 16843137
			};
		public static int[] a4 = new int[]
			{
				16843436, 16843437
			};
		public static int[] d4 = new int[]
			{
				16842766, 16842960, 16843156, 16843230, 16843231, 16843232
			};
		/**
		 * The entries 2130969466 and 2130969468 to 2130969476 fill positions 20 to 29 (fields F4
		 * to O4), and none of them has a ColorIds field behind it.
		 */
		public static int[] k4 = new int[]
			{
				16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
					16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968908,
					2130969222, 2130969223, 2130969466, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472,
					2130969473, 2130969474, 2130969475, 2130969476, 2130969549, 2130969701, 2130969953
			};
		public static int[] S4 = new int[]
			{
				16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969604, 2130969779
			};
		public static int[] c5 = new int[]
			{
				16843126, 16843465, 2130969558
			};
		public static int[] g5 = new int[]
			{
				2130969765
			};
		public static int[] i5 = new int[]
			{
				2130969560, 2130969567
			};
		/**
		 * Several entries here, such as 2130969195, 2130969203, 2130969647 and 2130969996, sit
		 * next to ColorIds values without being equal to any of them.
		 */
		public static int[] l5 = new int[]
			{
				16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968645,
					2130968652, 2130968662, 2130968817, 2130968898, 2130969012, 2130969179, 2130969195, 2130969203,
					2130969224, 2130969296, 2130969613, 2130969614, 2130969645, 2130969646, 2130969647, 2130969784,
					2130969793, 2130969996, 2130970008
			};
		public static int[] P5 = new int[]
			{
				16842930, 16843126, 16843131, 16843362, 2130969599
			};
		public static int[] V5 = new int[]
			{
				16843044, 16843045, 16843074, 2130969707, 2130969745, 2130969795, 2130969796, 2130969798, 2130969913,
					2130969914, 2130969915, 2130969960, 2130969972, 2130969973
			};
		public static int[] k6 = new int[]
			{
				16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
					16843692, 16844165, 2130969160, 2130969170, 2130969833, 2130969890
			};
		/**
		 * Shares six consecutive entries with a, 2130968909 to 2130968914 (ColorIds O0 to T0).
		 * These sit at positions 3 to 8 in a (fields e to j) but at 5 to 10 here (fields H6 to
		 * M6), so the same value has different position fields in each array.
		 */
		public static int[] B6 = new int[]
			{
				16842927, 16843072, 2130968726, 2130968825, 2130968826, 2130968909, 2130968910, 2130968911, 2130968912,
					2130968913, 2130968914, 2130969394, 2130969396, 2130969454, 2130969464, 2130969538, 2130969539,
					2130969599, 2130969785, 2130969787, 2130969788, 2130969930, 2130969934, 2130969935, 2130969936,
					2130969937, 2130969938, 2130969939, 2130969941, 2130969942
			};
		/**
		 * Its first entry, 16842752, is the smallest value in any array in this class.
		 */
		public static int[] g7 = new int[]
			{
				16842752, 16842970, 2130969562, 2130969565, 2130969901
			};
		public static int[] m7 = new int[]
			{
				16842964, 2130968662, 2130968663
			};
		/**
		 * Shares 16842960 with d4 and k4, where it sits at positions 1 and 2, but here it is at
		 * position 0 (field r7).
		 */
		public static int[] q7 = new int[]
			{
				16842960, 16842994, 16842995
			};
	}
}
