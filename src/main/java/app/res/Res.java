/*
 * Defines integer resource identifiers, grouped into fourteen nested id classes plus a fifteenth,
 * Styleable, which pairs small int fields with int arrays. Nothing is computed: every value is a
 * literal, set when its nested class is initialized, and callers read the public static fields
 * directly through the class name. Every id in the fourteen id classes has 0x7f as its top byte
 * and its own class's second byte (0x7f0d for Animation, 0x7f13 for Array, and so on), so ids from
 * two different classes can never be equal. In every id class except Style, sorting names by
 * suffix rank, then lower case before capitals, then letter, gives strictly rising values.
 */
package app.res;

// Resource ids and styleable attribute tables.
public final class Res {
  /**
   * Private and never called inside Res, so no Res object is ever made and every member is reached
   * through the class name, for example Res.Layout.layout_a. Java lets code anywhere inside this
   * top-level class call the private constructors of its nested classes, so the nested
   * constructors below block instantiation only for code outside Res.
   */
  private Res() {}

  /**
   * Holds 43 animation ids, each with 0x7f0d in its top two bytes. The source order follows the
   * names sorted as text, capitals first, and not the values. animation_A is listed first, yet it
   * sits above all 26 lower-case ids, which fill 0x7f0d0000 to 0x7f0d0019 without a gap. Code that
   * needs these ids in numeric order must sort them by value, not by their position in the source.
   */
  public static final class Animation {
    /**
     * Not final, so this is not a compile-time constant. Each read goes to the class field at run
     * time instead of being copied into the caller, and it cannot serve as a switch case label,
     * because Java requires those to be constant expressions. Any code can assign it, and every
     * later reader then sees the new value. As a number it is 0x7f0d0000 (2131558400) plus 0x1a
     * (26), that is 2131558426.
     */
    public static int animation_A = 0x7f0d001a;
    public static int animation_B = 0x7f0d001b;
    /**
     * From animation_C on, the capital ids spread out: C is 0x00b2, D is 0x00cd and E is 0x0114. A
     * few neighbours are still adjacent (F 0x0121 and G 0x0122, H 0x0195 and I 0x0196), but one id
     * in general cannot be found by adding one to another.
     */
    public static int animation_C = 0x7f0d00b2;
    public static int animation_D = 0x7f0d00cd;
    public static int animation_E = 0x7f0d0114;
    public static int animation_F = 0x7f0d0121;
    public static int animation_G = 0x7f0d0122;
    public static int animation_H = 0x7f0d0195;
    public static int animation_I = 0x7f0d0196;
    public static int animation_J = 0x7f0d019d;
    public static int animation_K = 0x7f0d019e;
    public static int animation_L = 0x7f0d01a2;
    public static int animation_M = 0x7f0d01a3;
    public static int animation_N = 0x7f0d01d4;
    public static int animation_O = 0x7f0d01d5;
    public static int animation_P = 0x7f0d01d6;
    /**
     * animation_Q, at 0x7f0d01df, is the largest value in the class; its low 16 bits, 0x01df, are
     * 479 in decimal.
     */
    public static int animation_Q = 0x7f0d01df;
    /**
     * The lower-case run starts the numeric range at 0x7f0d0000 and rises by exactly one per
     * letter, reaching animation_z at 0x7f0d0019 after 25 steps. animation_A's 0x7f0d001a then
     * continues the sequence.
     */
    public static int animation_a = 0x7f0d0000;
    public static int animation_b = 0x7f0d0001;
    public static int animation_c = 0x7f0d0002;
    public static int animation_d = 0x7f0d0003;
    public static int animation_e = 0x7f0d0004;
    public static int animation_f = 0x7f0d0005;
    public static int animation_g = 0x7f0d0006;
    public static int animation_h = 0x7f0d0007;
    public static int animation_i = 0x7f0d0008;
    public static int animation_j = 0x7f0d0009;
    public static int animation_k = 0x7f0d000a;
    public static int animation_l = 0x7f0d000b;
    public static int animation_m = 0x7f0d000c;
    public static int animation_n = 0x7f0d000d;
    public static int animation_o = 0x7f0d000e;
    public static int animation_p = 0x7f0d000f;
    public static int animation_q = 0x7f0d0010;
    public static int animation_r = 0x7f0d0011;
    public static int animation_s = 0x7f0d0012;
    public static int animation_t = 0x7f0d0013;
    public static int animation_u = 0x7f0d0014;
    public static int animation_v = 0x7f0d0015;
    public static int animation_w = 0x7f0d0016;
    public static int animation_x = 0x7f0d0017;
    public static int animation_y = 0x7f0d0018;
    public static int animation_z = 0x7f0d0019;
    /**
     * Private empty constructor: Animation only groups static fields and holds no instance state,
     * so nothing outside Res can create one. Every nested class below ends with the same kind of
     * constructor.
     */
    private Animation() {}
  }

  /**
   * Holds 39 array-resource ids under 0x7f13. Lower-case array_a to array_z fill 0x7f130000 to
   * 0x7f130019, and array_A continues at 0x7f13001a. array_B restarts after a gap at 0x7f130026,
   * and array_B to array_H form a second unbroken run up to 0x7f13002c.
   */
  public static final class Array {
    public static int array_A = 0x7f13001a;
    public static int array_B = 0x7f130026;
    public static int array_C = 0x7f130027;
    public static int array_D = 0x7f130028;
    public static int array_E = 0x7f130029;
    public static int array_F = 0x7f13002a;
    public static int array_G = 0x7f13002b;
    public static int array_H = 0x7f13002c;
    public static int array_I = 0x7f130065;
    public static int array_J = 0x7f1300e5;
    public static int array_K = 0x7f1300ec;
    public static int array_L = 0x7f1300ed;
    public static int array_M = 0x7f1300ee;
    public static int array_a = 0x7f130000;
    public static int array_b = 0x7f130001;
    public static int array_c = 0x7f130002;
    public static int array_d = 0x7f130003;
    public static int array_e = 0x7f130004;
    public static int array_f = 0x7f130005;
    public static int array_g = 0x7f130006;
    public static int array_h = 0x7f130007;
    public static int array_i = 0x7f130008;
    public static int array_j = 0x7f130009;
    public static int array_k = 0x7f13000a;
    public static int array_l = 0x7f13000b;
    public static int array_m = 0x7f13000c;
    public static int array_n = 0x7f13000d;
    public static int array_o = 0x7f13000e;
    public static int array_p = 0x7f13000f;
    public static int array_q = 0x7f130010;
    public static int array_r = 0x7f130011;
    public static int array_s = 0x7f130012;
    public static int array_t = 0x7f130013;
    public static int array_u = 0x7f130014;
    public static int array_v = 0x7f130015;
    public static int array_w = 0x7f130016;
    public static int array_x = 0x7f130017;
    public static int array_y = 0x7f130018;
    public static int array_z = 0x7f130019;
    private Array() {}
  }

  /**
   * Holds 25 attribute ids under 0x7f01, the smallest second byte used by any class here. attr_a
   * to attr_x occupy 0x7f010000 to 0x7f010017 one after another; only attr_y stands apart.
   */
  public static final class Attr {
    public static int attr_a = 0x7f010000;
    public static int attr_b = 0x7f010001;
    public static int attr_c = 0x7f010002;
    public static int attr_d = 0x7f010003;
    public static int attr_e = 0x7f010004;
    public static int attr_f = 0x7f010005;
    public static int attr_g = 0x7f010006;
    public static int attr_h = 0x7f010007;
    public static int attr_i = 0x7f010008;
    public static int attr_j = 0x7f010009;
    public static int attr_k = 0x7f01000a;
    public static int attr_l = 0x7f01000b;
    public static int attr_m = 0x7f01000c;
    public static int attr_n = 0x7f01000d;
    public static int attr_o = 0x7f01000e;
    public static int attr_p = 0x7f01000f;
    public static int attr_q = 0x7f010010;
    public static int attr_r = 0x7f010011;
    public static int attr_s = 0x7f010012;
    public static int attr_t = 0x7f010013;
    public static int attr_u = 0x7f010014;
    public static int attr_v = 0x7f010015;
    public static int attr_w = 0x7f010016;
    public static int attr_x = 0x7f010017;
    /**
     * attr_y is 0x7f01001e, seven above attr_x's 0x7f010017, so 0x7f010018 through 0x7f01001d
     * match no field in this class.
     */
    public static int attr_y = 0x7f01001e;
    private Attr() {}
  }

  /**
   * Holds 95 color ids under 0x7f06. Each capital is declared next to its 0-suffixed twin
   * (color_A, then color_A0), so adjacent lines can be far apart in value: color_A is 0x7f06001b
   * while color_A0 is 0x7f060319. By value the order is color_a to color_z, then color_A to
   * color_Z, then color_a0 to color_z0, then color_A0 to color_Q0.
   */
  public static final class Color {
    public static int color_A = 0x7f06001b;
    public static int color_A0 = 0x7f060319;
    public static int color_B = 0x7f06001c;
    public static int color_B0 = 0x7f06031a;
    public static int color_C = 0x7f06001e;
    public static int color_C0 = 0x7f06031b;
    public static int color_D = 0x7f06001f;
    public static int color_D0 = 0x7f06031d;
    public static int color_E = 0x7f060020;
    public static int color_E0 = 0x7f06031e;
    public static int color_F = 0x7f060022;
    public static int color_F0 = 0x7f06031f;
    public static int color_G = 0x7f060023;
    public static int color_G0 = 0x7f060320;
    public static int color_H = 0x7f060024;
    public static int color_H0 = 0x7f060321;
    public static int color_I = 0x7f060025;
    public static int color_I0 = 0x7f060322;
    public static int color_J = 0x7f060028;
    public static int color_J0 = 0x7f06032a;
    public static int color_K = 0x7f060029;
    public static int color_K0 = 0x7f06032b;
    public static int color_L = 0x7f06002a;
    public static int color_L0 = 0x7f06032c;
    public static int color_M = 0x7f06002b;
    public static int color_M0 = 0x7f06032d;
    public static int color_N = 0x7f06002c;
    public static int color_N0 = 0x7f06032e;
    public static int color_O = 0x7f06002d;
    public static int color_O0 = 0x7f06032f;
    public static int color_P = 0x7f06002e;
    public static int color_P0 = 0x7f060334;
    public static int color_Q = 0x7f06002f;
    public static int color_Q0 = 0x7f060335;
    /**
     * color_R through color_Z have no 0-suffixed twin, so the pairing stops after color_Q0. Code
     * that matches names by pattern cannot assume every capital has a partner.
     */
    public static int color_R = 0x7f060030;
    public static int color_S = 0x7f060031;
    public static int color_T = 0x7f060033;
    /**
     * color_U jumps to 0x7f060045 from color_T's 0x33, and color_V jumps to 0x6c. The capitals
     * then run unbroken from 0x6c to color_Z at 0x70, with color_a0 at 0x71 directly after.
     */
    public static int color_U = 0x7f060045;
    public static int color_V = 0x7f06006c;
    public static int color_W = 0x7f06006d;
    public static int color_X = 0x7f06006e;
    public static int color_Y = 0x7f06006f;
    public static int color_Z = 0x7f060070;
    /**
     * color_a is 0x7f060000, the smallest value in the class, and color_a through color_y rise by
     * one each, up to 0x7f060018.
     */
    public static int color_a = 0x7f060000;
    public static int color_a0 = 0x7f060071;
    public static int color_b = 0x7f060001;
    public static int color_b0 = 0x7f060072;
    public static int color_c = 0x7f060002;
    public static int color_c0 = 0x7f060073;
    public static int color_d = 0x7f060003;
    public static int color_d0 = 0x7f060077;
    public static int color_e = 0x7f060004;
    public static int color_e0 = 0x7f060078;
    public static int color_f = 0x7f060005;
    /**
     * color_f0 jumps from color_e0's 0x78 to 0x22e. This is the first of several gaps in the
     * 0-suffixed run; others lie between 0x233 and 0x27e and between 0x284 and 0x30a.
     */
    public static int color_f0 = 0x7f06022e;
    public static int color_g = 0x7f060006;
    public static int color_g0 = 0x7f06022f;
    public static int color_h = 0x7f060007;
    public static int color_h0 = 0x7f060230;
    public static int color_i = 0x7f060008;
    public static int color_i0 = 0x7f060232;
    public static int color_j = 0x7f060009;
    public static int color_j0 = 0x7f060233;
    public static int color_k = 0x7f06000a;
    public static int color_k0 = 0x7f06027e;
    public static int color_l = 0x7f06000b;
    public static int color_l0 = 0x7f06027f;
    public static int color_m = 0x7f06000c;
    public static int color_m0 = 0x7f060280;
    public static int color_n = 0x7f06000d;
    public static int color_n0 = 0x7f060281;
    public static int color_o = 0x7f06000e;
    public static int color_o0 = 0x7f060282;
    public static int color_p = 0x7f06000f;
    public static int color_p0 = 0x7f060283;
    public static int color_q = 0x7f060010;
    public static int color_q0 = 0x7f060284;
    public static int color_r = 0x7f060011;
    public static int color_r0 = 0x7f06030a;
    public static int color_s = 0x7f060012;
    public static int color_s0 = 0x7f06030b;
    public static int color_t = 0x7f060013;
    public static int color_t0 = 0x7f060311;
    public static int color_u = 0x7f060014;
    public static int color_u0 = 0x7f060312;
    public static int color_v = 0x7f060015;
    public static int color_v0 = 0x7f060314;
    public static int color_w = 0x7f060016;
    public static int color_w0 = 0x7f060315;
    public static int color_x = 0x7f060017;
    public static int color_x0 = 0x7f060316;
    public static int color_y = 0x7f060018;
    public static int color_y0 = 0x7f060317;
    /**
     * color_z is 0x7f06001a, two above color_y's 0x18, so no field here holds 0x7f060019. color_A,
     * at 0x1b, follows directly.
     */
    public static int color_z = 0x7f06001a;
    /**
     * color_z0 at 0x318 is directly followed by color_A0 at 0x319, so the lower-case and capital
     * 0-suffixed runs join without a gap.
     */
    public static int color_z0 = 0x7f060318;
    private Color() {}
  }

  /**
   * Holds 120 dimension ids under 0x7f07, in three name ranks: plain, 0-suffixed, and 1-suffixed
   * (dimen_a1 to dimen_p1 only). The 52 plain names, a to z then A to Z, fill 0x7f070000 to
   * 0x7f070033 without a gap. Every 0-suffixed id lies above them and every 1-suffixed id lies
   * above those, the highest being dimen_p1 at 0x7f070328.
   */
  public static final class Dimen {
    public static int dimen_A = 0x7f07001a;
    /**
     * dimen_A0, at 0x4e, follows dimen_z0 at 0x4d. The 0-suffixed ids therefore run unbroken from
     * dimen_a0 (0x34) through dimen_C0 (0x50), before dimen_D0 skips to 0x56.
     */
    public static int dimen_A0 = 0x7f07004e;
    public static int dimen_B = 0x7f07001b;
    public static int dimen_B0 = 0x7f07004f;
    public static int dimen_C = 0x7f07001c;
    public static int dimen_C0 = 0x7f070050;
    public static int dimen_D = 0x7f07001d;
    public static int dimen_D0 = 0x7f070056;
    public static int dimen_E = 0x7f07001e;
    public static int dimen_E0 = 0x7f070057;
    public static int dimen_F = 0x7f07001f;
    public static int dimen_F0 = 0x7f070058;
    public static int dimen_G = 0x7f070020;
    public static int dimen_G0 = 0x7f070059;
    public static int dimen_H = 0x7f070021;
    public static int dimen_H0 = 0x7f07005a;
    public static int dimen_I = 0x7f070022;
    public static int dimen_I0 = 0x7f07005b;
    public static int dimen_J = 0x7f070023;
    public static int dimen_J0 = 0x7f07005c;
    public static int dimen_K = 0x7f070024;
    /**
     * dimen_K0 jumps from dimen_J0's 0x5c to 0x8e, and dimen_L0 to dimen_S0 then climb from 0x8f
     * to 0x9a with one break, between 0x8f and 0x94.
     */
    public static int dimen_K0 = 0x7f07008e;
    public static int dimen_L = 0x7f070025;
    public static int dimen_L0 = 0x7f07008f;
    public static int dimen_M = 0x7f070026;
    public static int dimen_M0 = 0x7f070094;
    public static int dimen_N = 0x7f070027;
    public static int dimen_N0 = 0x7f070095;
    public static int dimen_O = 0x7f070028;
    public static int dimen_O0 = 0x7f070096;
    public static int dimen_P = 0x7f070029;
    public static int dimen_P0 = 0x7f070097;
    public static int dimen_Q = 0x7f07002a;
    public static int dimen_Q0 = 0x7f070098;
    public static int dimen_R = 0x7f07002b;
    public static int dimen_R0 = 0x7f070099;
    public static int dimen_S = 0x7f07002c;
    public static int dimen_S0 = 0x7f07009a;
    public static int dimen_T = 0x7f07002d;
    /**
     * dimen_T0 through dimen_Z0 occupy 0x30d to 0x313, just below dimen_a1 at 0x314. By name they
     * close the 0-suffixed rank, and by value they still sit under every 1-suffixed id.
     */
    public static int dimen_T0 = 0x7f07030d;
    public static int dimen_U = 0x7f07002e;
    public static int dimen_U0 = 0x7f07030e;
    public static int dimen_V = 0x7f07002f;
    public static int dimen_V0 = 0x7f07030f;
    public static int dimen_W = 0x7f070030;
    public static int dimen_W0 = 0x7f070310;
    public static int dimen_X = 0x7f070031;
    public static int dimen_X0 = 0x7f070311;
    public static int dimen_Y = 0x7f070032;
    public static int dimen_Y0 = 0x7f070312;
    public static int dimen_Z = 0x7f070033;
    public static int dimen_Z0 = 0x7f070313;
    public static int dimen_a = 0x7f070000;
    public static int dimen_a0 = 0x7f070034;
    /**
     * dimen_a1 at 0x314 comes directly after dimen_Z0 at 0x313, and dimen_a1 to dimen_h1 run
     * unbroken to 0x31b.
     */
    public static int dimen_a1 = 0x7f070314;
    public static int dimen_b = 0x7f070001;
    public static int dimen_b0 = 0x7f070035;
    public static int dimen_b1 = 0x7f070315;
    public static int dimen_c = 0x7f070002;
    public static int dimen_c0 = 0x7f070036;
    public static int dimen_c1 = 0x7f070316;
    public static int dimen_d = 0x7f070003;
    public static int dimen_d0 = 0x7f070037;
    public static int dimen_d1 = 0x7f070317;
    public static int dimen_e = 0x7f070004;
    public static int dimen_e0 = 0x7f070038;
    public static int dimen_e1 = 0x7f070318;
    public static int dimen_f = 0x7f070005;
    public static int dimen_f0 = 0x7f070039;
    public static int dimen_f1 = 0x7f070319;
    public static int dimen_g = 0x7f070006;
    public static int dimen_g0 = 0x7f07003a;
    public static int dimen_g1 = 0x7f07031a;
    public static int dimen_h = 0x7f070007;
    public static int dimen_h0 = 0x7f07003b;
    public static int dimen_h1 = 0x7f07031b;
    public static int dimen_i = 0x7f070008;
    public static int dimen_i0 = 0x7f07003c;
    /**
     * dimen_i1 skips from dimen_h1's 0x31b to 0x321, leaving 0x31c to 0x320 without a field.
     * dimen_i1 to dimen_p1 then run unbroken to 0x328.
     */
    public static int dimen_i1 = 0x7f070321;
    public static int dimen_j = 0x7f070009;
    public static int dimen_j0 = 0x7f07003d;
    public static int dimen_j1 = 0x7f070322;
    public static int dimen_k = 0x7f07000a;
    public static int dimen_k0 = 0x7f07003e;
    public static int dimen_k1 = 0x7f070323;
    public static int dimen_l = 0x7f07000b;
    public static int dimen_l0 = 0x7f07003f;
    public static int dimen_l1 = 0x7f070324;
    public static int dimen_m = 0x7f07000c;
    public static int dimen_m0 = 0x7f070040;
    public static int dimen_m1 = 0x7f070325;
    public static int dimen_n = 0x7f07000d;
    public static int dimen_n0 = 0x7f070041;
    public static int dimen_n1 = 0x7f070326;
    public static int dimen_o = 0x7f07000e;
    public static int dimen_o0 = 0x7f070042;
    public static int dimen_o1 = 0x7f070327;
    public static int dimen_p = 0x7f07000f;
    public static int dimen_p0 = 0x7f070043;
    public static int dimen_p1 = 0x7f070328;
    public static int dimen_q = 0x7f070010;
    public static int dimen_q0 = 0x7f070044;
    public static int dimen_r = 0x7f070011;
    public static int dimen_r0 = 0x7f070045;
    public static int dimen_s = 0x7f070012;
    public static int dimen_s0 = 0x7f070046;
    public static int dimen_t = 0x7f070013;
    public static int dimen_t0 = 0x7f070047;
    public static int dimen_u = 0x7f070014;
    public static int dimen_u0 = 0x7f070048;
    public static int dimen_v = 0x7f070015;
    public static int dimen_v0 = 0x7f070049;
    public static int dimen_w = 0x7f070016;
    public static int dimen_w0 = 0x7f07004a;
    public static int dimen_x = 0x7f070017;
    public static int dimen_x0 = 0x7f07004b;
    public static int dimen_y = 0x7f070018;
    public static int dimen_y0 = 0x7f07004c;
    public static int dimen_z = 0x7f070019;
    public static int dimen_z0 = 0x7f07004d;
    private Dimen() {}
  }

  /**
   * Holds six drawable ids under 0x7f02, contiguous from 0x7f020004 to 0x7f020009. No field here
   * uses 0x7f020000 to 0x7f020003, so this class's numbering does not start at zero.
   */
  public static final class Drawable {
    public static int drawable_a = 0x7f020004;
    public static int drawable_b = 0x7f020005;
    public static int drawable_c = 0x7f020006;
    public static int drawable_d = 0x7f020007;
    public static int drawable_e = 0x7f020008;
    public static int drawable_f = 0x7f020009;
    private Drawable() {}
  }

  /**
   * Holds 115 ids under 0x7f08. Unlike most classes here, the plain names do not start at the
   * bottom of the range: id_a is 0x7f080034, and id_a to id_z then id_A to id_Z run unbroken to
   * 0x7f080067. id_a0 to id_z0 continue at 0x68 to 0x81 and id_A0 sits at 0x82; after that the
   * 0-suffixed capitals spread out, up to id_Z0 at 0x2e6.
   */
  public static final class Id {
    public static int id_A = 0x7f08004e;
    public static int id_A0 = 0x7f080082;
    public static int id_B = 0x7f08004f;
    /**
     * id_B0 jumps from id_A0's 0x82 to 0xba; id_B0 to id_I0 then run unbroken to 0xc1.
     */
    public static int id_B0 = 0x7f0800ba;
    public static int id_C = 0x7f080050;
    public static int id_C0 = 0x7f0800bb;
    public static int id_D = 0x7f080051;
    public static int id_D0 = 0x7f0800bc;
    public static int id_E = 0x7f080052;
    public static int id_E0 = 0x7f0800bd;
    public static int id_F = 0x7f080053;
    public static int id_F0 = 0x7f0800be;
    public static int id_G = 0x7f080054;
    public static int id_G0 = 0x7f0800bf;
    public static int id_H = 0x7f080055;
    public static int id_H0 = 0x7f0800c0;
    public static int id_I = 0x7f080056;
    public static int id_I0 = 0x7f0800c1;
    public static int id_J = 0x7f080057;
    public static int id_J0 = 0x7f08011c;
    public static int id_K = 0x7f080058;
    public static int id_K0 = 0x7f08014a;
    public static int id_L = 0x7f080059;
    public static int id_L0 = 0x7f08014b;
    public static int id_M = 0x7f08005a;
    public static int id_M0 = 0x7f08014c;
    public static int id_N = 0x7f08005b;
    public static int id_N0 = 0x7f08014d;
    public static int id_O = 0x7f08005c;
    public static int id_O0 = 0x7f08014e;
    public static int id_P = 0x7f08005d;
    public static int id_P0 = 0x7f08014f;
    public static int id_Q = 0x7f08005e;
    public static int id_Q0 = 0x7f080160;
    public static int id_R = 0x7f08005f;
    public static int id_R0 = 0x7f08019b;
    public static int id_S = 0x7f080060;
    public static int id_S0 = 0x7f08019c;
    public static int id_T = 0x7f080061;
    public static int id_T0 = 0x7f08022a;
    public static int id_U = 0x7f080062;
    public static int id_U0 = 0x7f0802e1;
    public static int id_V = 0x7f080063;
    public static int id_V0 = 0x7f0802e2;
    public static int id_W = 0x7f080064;
    public static int id_W0 = 0x7f0802e3;
    public static int id_X = 0x7f080065;
    public static int id_X0 = 0x7f0802e4;
    public static int id_Y = 0x7f080066;
    public static int id_Y0 = 0x7f0802e5;
    public static int id_Z = 0x7f080067;
    public static int id_Z0 = 0x7f0802e6;
    /**
     * id_a, at 0x7f080034, is the smallest id in this class; no field here uses 0x7f080000 to
     * 0x7f080033.
     */
    public static int id_a = 0x7f080034;
    public static int id_a0 = 0x7f080068;
    /**
     * id_a1 at 0x2e7 comes directly after id_Z0 at 0x2e6. The 1-suffixed rank covers only a1 to k1
     * and reaches 0x7f08034d at id_k1.
     */
    public static int id_a1 = 0x7f0802e7;
    public static int id_b = 0x7f080035;
    public static int id_b0 = 0x7f080069;
    /**
     * id_b1 is 0x2e9, two above id_a1, so even within one rank, neighbours by name are not always
     * one apart.
     */
    public static int id_b1 = 0x7f0802e9;
    public static int id_c = 0x7f080036;
    public static int id_c0 = 0x7f08006a;
    public static int id_c1 = 0x7f0802ea;
    public static int id_d = 0x7f080037;
    public static int id_d0 = 0x7f08006b;
    public static int id_d1 = 0x7f0802eb;
    public static int id_e = 0x7f080038;
    public static int id_e0 = 0x7f08006c;
    public static int id_e1 = 0x7f0802ec;
    public static int id_f = 0x7f080039;
    public static int id_f0 = 0x7f08006d;
    public static int id_f1 = 0x7f0802ed;
    public static int id_g = 0x7f08003a;
    public static int id_g0 = 0x7f08006e;
    public static int id_g1 = 0x7f0802ee;
    public static int id_h = 0x7f08003b;
    public static int id_h0 = 0x7f08006f;
    public static int id_h1 = 0x7f080309;
    public static int id_i = 0x7f08003c;
    public static int id_i0 = 0x7f080070;
    public static int id_i1 = 0x7f080347;
    public static int id_j = 0x7f08003d;
    public static int id_j0 = 0x7f080071;
    public static int id_j1 = 0x7f08034c;
    public static int id_k = 0x7f08003e;
    public static int id_k0 = 0x7f080072;
    public static int id_k1 = 0x7f08034d;
    public static int id_l = 0x7f08003f;
    public static int id_l0 = 0x7f080073;
    public static int id_m = 0x7f080040;
    public static int id_m0 = 0x7f080074;
    public static int id_n = 0x7f080041;
    public static int id_n0 = 0x7f080075;
    public static int id_o = 0x7f080042;
    public static int id_o0 = 0x7f080076;
    public static int id_p = 0x7f080043;
    public static int id_p0 = 0x7f080077;
    public static int id_q = 0x7f080044;
    public static int id_q0 = 0x7f080078;
    public static int id_r = 0x7f080045;
    public static int id_r0 = 0x7f080079;
    public static int id_s = 0x7f080046;
    public static int id_s0 = 0x7f08007a;
    public static int id_t = 0x7f080047;
    public static int id_t0 = 0x7f08007b;
    public static int id_u = 0x7f080048;
    public static int id_u0 = 0x7f08007c;
    public static int id_v = 0x7f080049;
    public static int id_v0 = 0x7f08007d;
    public static int id_w = 0x7f08004a;
    public static int id_w0 = 0x7f08007e;
    public static int id_x = 0x7f08004b;
    public static int id_x0 = 0x7f08007f;
    public static int id_y = 0x7f08004c;
    public static int id_y0 = 0x7f080080;
    public static int id_z = 0x7f08004d;
    public static int id_z0 = 0x7f080081;
    private Id() {}
  }

  /**
   * Holds two integer-resource ids, 0x7f050000 and 0x7f050001. Because this member class is named
   * Integer, anywhere inside Res the simple name Integer refers to Res.Integer rather than
   * java.lang.Integer. Code added here that needs the boxed type has to write java.lang.Integer in
   * full.
   */
  public static final class Integer {
    public static int integer_a = 0x7f050000;
    public static int integer_b = 0x7f050001;
    private Integer() {}
  }

  /**
   * Holds 288 layout ids under 0x7f0a. Lower-case letters come in six ranks (plain, then 0 to 4)
   * and capitals in five (plain, then 0 to 3); layout_A4 and layout_B4 are the only capitals in
   * rank 4. Values rise rank by rank, each rank running lower case then capitals, and the
   * boundaries are tight: layout_Z (0x4f) < layout_a0 (0x51), layout_Z0 (0x1b7) < layout_a1
   * (0x1f3), layout_Z1 (0x3f2) < layout_a2 (0x3f3), layout_Z2 (0x646) < layout_a3 (0x647), and
   * layout_Z3 (0x748) < layout_a4 (0x749).
   */
  public static final class Layout {
    /**
     * Declared in name order, so each capital's ranks are listed together. layout_A itself is
     * 0x2d, while its rank-4 twin layout_A4, at 0xa08, is the second largest value in the class,
     * just under layout_B4 at 0xa09.
     */
    public static int layout_A = 0x7f0a002d;
    public static int layout_A0 = 0x7f0a0094;
    public static int layout_A1 = 0x7f0a02a0;
    public static int layout_A2 = 0x7f0a0590;
    public static int layout_A3 = 0x7f0a0698;
    public static int layout_A4 = 0x7f0a0a08;
    public static int layout_B = 0x7f0a002e;
    public static int layout_B0 = 0x7f0a0095;
    public static int layout_B1 = 0x7f0a02a3;
    public static int layout_B2 = 0x7f0a0595;
    public static int layout_B3 = 0x7f0a0699;
    public static int layout_B4 = 0x7f0a0a09;
    public static int layout_C = 0x7f0a002f;
    public static int layout_C0 = 0x7f0a0097;
    public static int layout_C1 = 0x7f0a02aa;
    public static int layout_C2 = 0x7f0a0596;
    public static int layout_C3 = 0x7f0a069a;
    public static int layout_D = 0x7f0a0030;
    public static int layout_D0 = 0x7f0a009e;
    public static int layout_D1 = 0x7f0a02b0;
    public static int layout_D2 = 0x7f0a05a3;
    public static int layout_D3 = 0x7f0a069e;
    public static int layout_E = 0x7f0a0031;
    public static int layout_E0 = 0x7f0a00a4;
    public static int layout_E1 = 0x7f0a02b4;
    public static int layout_E2 = 0x7f0a05af;
    public static int layout_E3 = 0x7f0a06a3;
    public static int layout_F = 0x7f0a0032;
    public static int layout_F0 = 0x7f0a012e;
    public static int layout_F1 = 0x7f0a02be;
    public static int layout_F2 = 0x7f0a05b0;
    public static int layout_F3 = 0x7f0a06a9;
    public static int layout_G = 0x7f0a0033;
    public static int layout_G0 = 0x7f0a013a;
    public static int layout_G1 = 0x7f0a02c1;
    public static int layout_G2 = 0x7f0a05c2;
    public static int layout_G3 = 0x7f0a06b6;
    public static int layout_H = 0x7f0a0034;
    public static int layout_H0 = 0x7f0a0152;
    public static int layout_H1 = 0x7f0a02c3;
    public static int layout_H2 = 0x7f0a05c3;
    public static int layout_H3 = 0x7f0a06d6;
    public static int layout_I = 0x7f0a0035;
    public static int layout_I0 = 0x7f0a0153;
    public static int layout_I1 = 0x7f0a02c4;
    public static int layout_I2 = 0x7f0a05c4;
    public static int layout_I3 = 0x7f0a06dd;
    public static int layout_J = 0x7f0a0036;
    public static int layout_J0 = 0x7f0a0156;
    public static int layout_J1 = 0x7f0a02c5;
    public static int layout_J2 = 0x7f0a05d1;
    public static int layout_J3 = 0x7f0a06de;
    public static int layout_K = 0x7f0a0037;
    public static int layout_K0 = 0x7f0a015a;
    public static int layout_K1 = 0x7f0a02cd;
    public static int layout_K2 = 0x7f0a05e1;
    public static int layout_K3 = 0x7f0a06df;
    public static int layout_L = 0x7f0a0038;
    public static int layout_L0 = 0x7f0a0161;
    public static int layout_L1 = 0x7f0a02cf;
    public static int layout_L2 = 0x7f0a05ec;
    public static int layout_L3 = 0x7f0a06e0;
    public static int layout_M = 0x7f0a0039;
    public static int layout_M0 = 0x7f0a0162;
    public static int layout_M1 = 0x7f0a02d2;
    public static int layout_M2 = 0x7f0a05f4;
    public static int layout_M3 = 0x7f0a06e2;
    public static int layout_N = 0x7f0a0041;
    public static int layout_N0 = 0x7f0a0171;
    public static int layout_N1 = 0x7f0a02d3;
    public static int layout_N2 = 0x7f0a05f5;
    public static int layout_N3 = 0x7f0a06e3;
    public static int layout_O = 0x7f0a0042;
    public static int layout_O0 = 0x7f0a0172;
    public static int layout_O1 = 0x7f0a02d4;
    public static int layout_O2 = 0x7f0a05f8;
    public static int layout_O3 = 0x7f0a06e4;
    public static int layout_P = 0x7f0a0044;
    public static int layout_P0 = 0x7f0a017a;
    public static int layout_P1 = 0x7f0a02f7;
    public static int layout_P2 = 0x7f0a05f9;
    public static int layout_P3 = 0x7f0a06e5;
    public static int layout_Q = 0x7f0a0046;
    public static int layout_Q0 = 0x7f0a018c;
    public static int layout_Q1 = 0x7f0a02f9;
    public static int layout_Q2 = 0x7f0a062f;
    public static int layout_Q3 = 0x7f0a06e6;
    public static int layout_R = 0x7f0a0047;
    public static int layout_R0 = 0x7f0a018f;
    public static int layout_R1 = 0x7f0a02fa;
    public static int layout_R2 = 0x7f0a0634;
    public static int layout_R3 = 0x7f0a06e8;
    public static int layout_S = 0x7f0a0048;
    public static int layout_S0 = 0x7f0a0199;
    public static int layout_S1 = 0x7f0a0300;
    public static int layout_S2 = 0x7f0a0637;
    public static int layout_S3 = 0x7f0a06e9;
    public static int layout_T = 0x7f0a0049;
    public static int layout_T0 = 0x7f0a019f;
    public static int layout_T1 = 0x7f0a0327;
    public static int layout_T2 = 0x7f0a0638;
    public static int layout_T3 = 0x7f0a06ea;
    public static int layout_U = 0x7f0a004a;
    public static int layout_U0 = 0x7f0a01a0;
    public static int layout_U1 = 0x7f0a0329;
    public static int layout_U2 = 0x7f0a0639;
    public static int layout_U3 = 0x7f0a06eb;
    public static int layout_V = 0x7f0a004b;
    public static int layout_V0 = 0x7f0a01a2;
    public static int layout_V1 = 0x7f0a03d2;
    public static int layout_V2 = 0x7f0a0642;
    public static int layout_V3 = 0x7f0a06f2;
    public static int layout_W = 0x7f0a004c;
    public static int layout_W0 = 0x7f0a01a6;
    public static int layout_W1 = 0x7f0a03d3;
    public static int layout_W2 = 0x7f0a0643;
    public static int layout_W3 = 0x7f0a06f4;
    public static int layout_X = 0x7f0a004d;
    public static int layout_X0 = 0x7f0a01b4;
    public static int layout_X1 = 0x7f0a03e3;
    public static int layout_X2 = 0x7f0a0644;
    public static int layout_X3 = 0x7f0a0706;
    public static int layout_Y = 0x7f0a004e;
    public static int layout_Y0 = 0x7f0a01b5;
    public static int layout_Y1 = 0x7f0a03e6;
    public static int layout_Y2 = 0x7f0a0645;
    public static int layout_Y3 = 0x7f0a0707;
    public static int layout_Z = 0x7f0a004f;
    public static int layout_Z0 = 0x7f0a01b7;
    public static int layout_Z1 = 0x7f0a03f2;
    public static int layout_Z2 = 0x7f0a0646;
    public static int layout_Z3 = 0x7f0a0748;
    /**
     * layout_a is 0x7f0a000a, the smallest value here; nothing in this class uses 0x7f0a0000 to
     * 0x7f0a0009.
     */
    public static int layout_a = 0x7f0a000a;
    public static int layout_a0 = 0x7f0a0051;
    public static int layout_a1 = 0x7f0a01f3;
    public static int layout_a2 = 0x7f0a03f3;
    public static int layout_a3 = 0x7f0a0647;
    public static int layout_a4 = 0x7f0a0749;
    public static int layout_b = 0x7f0a000c;
    public static int layout_b0 = 0x7f0a0053;
    public static int layout_b1 = 0x7f0a01f4;
    public static int layout_b2 = 0x7f0a03f4;
    public static int layout_b3 = 0x7f0a0648;
    public static int layout_b4 = 0x7f0a074f;
    public static int layout_c = 0x7f0a000d;
    public static int layout_c0 = 0x7f0a0054;
    public static int layout_c1 = 0x7f0a01f5;
    public static int layout_c2 = 0x7f0a0402;
    public static int layout_c3 = 0x7f0a0649;
    public static int layout_c4 = 0x7f0a075a;
    public static int layout_d = 0x7f0a000e;
    public static int layout_d0 = 0x7f0a0055;
    public static int layout_d1 = 0x7f0a01f6;
    public static int layout_d2 = 0x7f0a0408;
    public static int layout_d3 = 0x7f0a064a;
    public static int layout_d4 = 0x7f0a0761;
    public static int layout_e = 0x7f0a0012;
    public static int layout_e0 = 0x7f0a0056;
    public static int layout_e1 = 0x7f0a01f7;
    public static int layout_e2 = 0x7f0a04cf;
    public static int layout_e3 = 0x7f0a064b;
    public static int layout_e4 = 0x7f0a0764;
    public static int layout_f = 0x7f0a0018;
    public static int layout_f0 = 0x7f0a0057;
    public static int layout_f1 = 0x7f0a0203;
    public static int layout_f2 = 0x7f0a04d6;
    public static int layout_f3 = 0x7f0a064e;
    public static int layout_f4 = 0x7f0a0766;
    public static int layout_g = 0x7f0a0019;
    public static int layout_g0 = 0x7f0a005a;
    public static int layout_g1 = 0x7f0a0216;
    public static int layout_g2 = 0x7f0a04d7;
    public static int layout_g3 = 0x7f0a065b;
    public static int layout_g4 = 0x7f0a0775;
    public static int layout_h = 0x7f0a001a;
    public static int layout_h0 = 0x7f0a005b;
    public static int layout_h1 = 0x7f0a0217;
    public static int layout_h2 = 0x7f0a04fa;
    public static int layout_h3 = 0x7f0a065c;
    public static int layout_h4 = 0x7f0a0791;
    public static int layout_i = 0x7f0a001b;
    public static int layout_i0 = 0x7f0a005d;
    public static int layout_i1 = 0x7f0a0218;
    public static int layout_i2 = 0x7f0a04fe;
    public static int layout_i3 = 0x7f0a065f;
    public static int layout_i4 = 0x7f0a07d4;
    public static int layout_j = 0x7f0a001c;
    public static int layout_j0 = 0x7f0a005e;
    public static int layout_j1 = 0x7f0a0219;
    public static int layout_j2 = 0x7f0a050e;
    public static int layout_j3 = 0x7f0a0667;
    /**
     * layout_j4 jumps from layout_i4's 0x7d4 to 0x9ab, a step of 0x1d7 (471). layout_j4 and
     * layout_k4 are then adjacent at 0x9ab and 0x9ac.
     */
    public static int layout_j4 = 0x7f0a09ab;
    public static int layout_k = 0x7f0a001d;
    public static int layout_k0 = 0x7f0a0064;
    public static int layout_k1 = 0x7f0a021a;
    public static int layout_k2 = 0x7f0a0528;
    public static int layout_k3 = 0x7f0a066a;
    public static int layout_k4 = 0x7f0a09ac;
    public static int layout_l = 0x7f0a001e;
    public static int layout_l0 = 0x7f0a0065;
    public static int layout_l1 = 0x7f0a021b;
    public static int layout_l2 = 0x7f0a0546;
    public static int layout_l3 = 0x7f0a0679;
    public static int layout_l4 = 0x7f0a09ae;
    public static int layout_m = 0x7f0a001f;
    public static int layout_m0 = 0x7f0a006a;
    public static int layout_m1 = 0x7f0a021c;
    public static int layout_m2 = 0x7f0a0547;
    public static int layout_m3 = 0x7f0a0681;
    public static int layout_m4 = 0x7f0a09c6;
    public static int layout_n = 0x7f0a0020;
    public static int layout_n0 = 0x7f0a0073;
    public static int layout_n1 = 0x7f0a021d;
    public static int layout_n2 = 0x7f0a0551;
    public static int layout_n3 = 0x7f0a0682;
    public static int layout_n4 = 0x7f0a09c7;
    public static int layout_o = 0x7f0a0021;
    public static int layout_o0 = 0x7f0a0074;
    public static int layout_o1 = 0x7f0a023c;
    public static int layout_o2 = 0x7f0a0552;
    public static int layout_o3 = 0x7f0a0689;
    public static int layout_o4 = 0x7f0a09e2;
    public static int layout_p = 0x7f0a0022;
    public static int layout_p0 = 0x7f0a0075;
    public static int layout_p1 = 0x7f0a023d;
    public static int layout_p2 = 0x7f0a0553;
    public static int layout_p3 = 0x7f0a068a;
    public static int layout_p4 = 0x7f0a09e3;
    public static int layout_q = 0x7f0a0023;
    public static int layout_q0 = 0x7f0a0076;
    public static int layout_q1 = 0x7f0a023e;
    public static int layout_q2 = 0x7f0a0554;
    public static int layout_q3 = 0x7f0a068c;
    public static int layout_q4 = 0x7f0a09e4;
    public static int layout_r = 0x7f0a0024;
    public static int layout_r0 = 0x7f0a0078;
    public static int layout_r1 = 0x7f0a023f;
    public static int layout_r2 = 0x7f0a0556;
    public static int layout_r3 = 0x7f0a068d;
    public static int layout_r4 = 0x7f0a09e5;
    public static int layout_s = 0x7f0a0025;
    public static int layout_s0 = 0x7f0a0079;
    public static int layout_s1 = 0x7f0a024b;
    public static int layout_s2 = 0x7f0a0557;
    public static int layout_s3 = 0x7f0a068e;
    public static int layout_s4 = 0x7f0a09e6;
    public static int layout_t = 0x7f0a0026;
    public static int layout_t0 = 0x7f0a007d;
    public static int layout_t1 = 0x7f0a024c;
    public static int layout_t2 = 0x7f0a0558;
    public static int layout_t3 = 0x7f0a068f;
    public static int layout_t4 = 0x7f0a09e7;
    public static int layout_u = 0x7f0a0027;
    public static int layout_u0 = 0x7f0a007e;
    public static int layout_u1 = 0x7f0a0256;
    public static int layout_u2 = 0x7f0a0569;
    public static int layout_u3 = 0x7f0a0690;
    public static int layout_u4 = 0x7f0a09ea;
    public static int layout_v = 0x7f0a0028;
    public static int layout_v0 = 0x7f0a007f;
    public static int layout_v1 = 0x7f0a027c;
    public static int layout_v2 = 0x7f0a056a;
    public static int layout_v3 = 0x7f0a0691;
    public static int layout_v4 = 0x7f0a09eb;
    public static int layout_w = 0x7f0a0029;
    public static int layout_w0 = 0x7f0a0080;
    public static int layout_w1 = 0x7f0a027e;
    public static int layout_w2 = 0x7f0a0589;
    public static int layout_w3 = 0x7f0a0692;
    public static int layout_w4 = 0x7f0a09f9;
    public static int layout_x = 0x7f0a002a;
    public static int layout_x0 = 0x7f0a0087;
    public static int layout_x1 = 0x7f0a0293;
    public static int layout_x2 = 0x7f0a058a;
    public static int layout_x3 = 0x7f0a0693;
    public static int layout_x4 = 0x7f0a0a02;
    public static int layout_y = 0x7f0a002b;
    public static int layout_y0 = 0x7f0a0088;
    public static int layout_y1 = 0x7f0a0299;
    public static int layout_y2 = 0x7f0a058e;
    public static int layout_y3 = 0x7f0a0694;
    public static int layout_y4 = 0x7f0a0a03;
    public static int layout_z = 0x7f0a002c;
    public static int layout_z0 = 0x7f0a0091;
    public static int layout_z1 = 0x7f0a029b;
    public static int layout_z2 = 0x7f0a058f;
    public static int layout_z3 = 0x7f0a0695;
    public static int layout_z4 = 0x7f0a0a04;
    private Layout() {}
  }

  /**
   * Holds five menu ids under 0x7f0b, with low bytes 0x0000, 0x0001, 0x0004, 0x0007 and 0x0046.
   * Neither the number of ids nor their spacing can be inferred from one id's neighbour.
   */
  public static final class Menu {
    public static int menu_a = 0x7f0b0000;
    public static int menu_b = 0x7f0b0001;
    public static int menu_c = 0x7f0b0004;
    public static int menu_d = 0x7f0b0007;
    public static int menu_e = 0x7f0b0046;
    private Menu() {}
  }

  /**
   * Holds seven mipmap ids under 0x7f0c, contiguous from 0x7f0c0000 to 0x7f0c0006 in name order.
   * So, as written, the field k letters after mipmap_a equals mipmap_a + k for k from 0 to 6.
   */
  public static final class Mipmap {
    public static int mipmap_a = 0x7f0c0000;
    public static int mipmap_b = 0x7f0c0001;
    public static int mipmap_c = 0x7f0c0002;
    public static int mipmap_d = 0x7f0c0003;
    public static int mipmap_e = 0x7f0c0004;
    public static int mipmap_f = 0x7f0c0005;
    public static int mipmap_g = 0x7f0c0006;
    private Mipmap() {}
  }

  /**
   * Holds a single raw-resource id, 0x7f0f0009; its class uses no other value under 0x7f0f.
   */
  public static final class Raw {
    public static int raw_a = 0x7f0f0009;
    private Raw() {}
  }

  /**
   * Holds 574 string ids under 0x7f04, in eleven ranks per letter (plain, then 0 to 9), plus
   * string_aa and string_ba. Each rank runs lower case then capitals, and every rank lies wholly
   * above the one before. Because this class is named String, inside Res the simple name String
   * means Res.String, so any text-typed member added to Res must be declared as java.lang.String.
   */
  public static final class String {
    /**
     * string_A, at 0x1b, follows string_z at 0x1a. The plain rank runs from string_a (0x7f040000)
     * to string_Z (0x40), and string_a0 at 0x41 starts rank 0 right after it.
     */
    public static int string_A = 0x7f04001b;
    public static int string_A0 = 0x7f040093;
    public static int string_A1 = 0x7f040146;
    public static int string_A2 = 0x7f0401d3;
    public static int string_A3 = 0x7f040261;
    public static int string_A4 = 0x7f0402ec;
    public static int string_A5 = 0x7f04032c;
    public static int string_A6 = 0x7f0403d4;
    public static int string_A7 = 0x7f040430;
    public static int string_A8 = 0x7f040511;
    public static int string_A9 = 0x7f04057d;
    public static int string_B = 0x7f04001c;
    public static int string_B0 = 0x7f040094;
    public static int string_B1 = 0x7f040147;
    public static int string_B2 = 0x7f0401d4;
    public static int string_B3 = 0x7f040262;
    public static int string_B4 = 0x7f0402ed;
    public static int string_B5 = 0x7f04032d;
    public static int string_B6 = 0x7f0403d5;
    public static int string_B7 = 0x7f040433;
    public static int string_B8 = 0x7f040512;
    public static int string_B9 = 0x7f04057e;
    public static int string_C = 0x7f04001d;
    public static int string_C0 = 0x7f040095;
    public static int string_C1 = 0x7f040148;
    public static int string_C2 = 0x7f0401d5;
    public static int string_C3 = 0x7f040263;
    public static int string_C4 = 0x7f0402ee;
    public static int string_C5 = 0x7f04032e;
    public static int string_C6 = 0x7f0403d6;
    public static int string_C7 = 0x7f040434;
    public static int string_C8 = 0x7f040513;
    public static int string_C9 = 0x7f04057f;
    public static int string_D = 0x7f04001e;
    public static int string_D0 = 0x7f040096;
    public static int string_D1 = 0x7f040149;
    public static int string_D2 = 0x7f0401d6;
    public static int string_D3 = 0x7f040264;
    public static int string_D4 = 0x7f0402ef;
    public static int string_D5 = 0x7f04032f;
    public static int string_D6 = 0x7f0403d7;
    public static int string_D7 = 0x7f040435;
    public static int string_D8 = 0x7f040515;
    public static int string_D9 = 0x7f040589;
    public static int string_E = 0x7f04001f;
    public static int string_E0 = 0x7f040098;
    public static int string_E1 = 0x7f04014a;
    public static int string_E2 = 0x7f0401da;
    public static int string_E3 = 0x7f040265;
    public static int string_E4 = 0x7f0402f0;
    public static int string_E5 = 0x7f040330;
    public static int string_E6 = 0x7f0403d8;
    public static int string_E7 = 0x7f040439;
    public static int string_E8 = 0x7f040516;
    public static int string_E9 = 0x7f040592;
    public static int string_F = 0x7f040020;
    public static int string_F0 = 0x7f04009b;
    public static int string_F1 = 0x7f04014b;
    public static int string_F2 = 0x7f0401db;
    public static int string_F3 = 0x7f040266;
    public static int string_F4 = 0x7f0402f1;
    public static int string_F5 = 0x7f040332;
    public static int string_F6 = 0x7f0403da;
    public static int string_F7 = 0x7f040462;
    public static int string_F8 = 0x7f040518;
    public static int string_F9 = 0x7f040593;
    public static int string_G = 0x7f040021;
    public static int string_G0 = 0x7f04009d;
    public static int string_G1 = 0x7f04014c;
    public static int string_G2 = 0x7f0401dc;
    public static int string_G3 = 0x7f040267;
    public static int string_G4 = 0x7f0402f2;
    public static int string_G5 = 0x7f040334;
    public static int string_G6 = 0x7f0403dd;
    public static int string_G7 = 0x7f040465;
    public static int string_G8 = 0x7f040522;
    public static int string_G9 = 0x7f040594;
    public static int string_H = 0x7f040022;
    public static int string_H0 = 0x7f04009e;
    public static int string_H1 = 0x7f04014d;
    public static int string_H2 = 0x7f0401de;
    public static int string_H3 = 0x7f040268;
    public static int string_H4 = 0x7f0402f3;
    public static int string_H5 = 0x7f04036c;
    public static int string_H6 = 0x7f0403df;
    public static int string_H7 = 0x7f040467;
    public static int string_H8 = 0x7f040523;
    public static int string_H9 = 0x7f040595;
    public static int string_I = 0x7f040023;
    public static int string_I0 = 0x7f04009f;
    public static int string_I1 = 0x7f04014e;
    public static int string_I2 = 0x7f0401df;
    public static int string_I3 = 0x7f04026c;
    public static int string_I4 = 0x7f0402f4;
    public static int string_I5 = 0x7f04036e;
    public static int string_I6 = 0x7f0403e1;
    public static int string_I7 = 0x7f04046a;
    public static int string_I8 = 0x7f040524;
    public static int string_I9 = 0x7f040596;
    public static int string_J = 0x7f040024;
    public static int string_J0 = 0x7f0400a0;
    public static int string_J1 = 0x7f04014f;
    public static int string_J2 = 0x7f0401e0;
    public static int string_J3 = 0x7f040274;
    public static int string_J4 = 0x7f0402f5;
    public static int string_J5 = 0x7f040370;
    public static int string_J6 = 0x7f0403e2;
    public static int string_J7 = 0x7f04046b;
    public static int string_J8 = 0x7f040525;
    public static int string_J9 = 0x7f040597;
    public static int string_K = 0x7f040026;
    public static int string_K0 = 0x7f0400b1;
    public static int string_K1 = 0x7f040150;
    public static int string_K2 = 0x7f0401e1;
    public static int string_K3 = 0x7f04027b;
    public static int string_K4 = 0x7f0402f6;
    public static int string_K5 = 0x7f040375;
    public static int string_K6 = 0x7f0403e3;
    public static int string_K7 = 0x7f04046c;
    public static int string_K8 = 0x7f040526;
    public static int string_K9 = 0x7f040598;
    public static int string_L = 0x7f040029;
    public static int string_L0 = 0x7f0400b2;
    public static int string_L1 = 0x7f040151;
    public static int string_L2 = 0x7f0401e5;
    public static int string_L3 = 0x7f04027c;
    public static int string_L4 = 0x7f0402f7;
    public static int string_L5 = 0x7f040376;
    public static int string_L6 = 0x7f0403ea;
    public static int string_L7 = 0x7f040474;
    public static int string_L8 = 0x7f040529;
    public static int string_L9 = 0x7f040599;
    public static int string_M = 0x7f04002c;
    public static int string_M0 = 0x7f0400b3;
    public static int string_M1 = 0x7f040152;
    public static int string_M2 = 0x7f040201;
    public static int string_M3 = 0x7f040280;
    public static int string_M4 = 0x7f0402f8;
    public static int string_M5 = 0x7f040377;
    public static int string_M6 = 0x7f0403eb;
    public static int string_M7 = 0x7f040477;
    public static int string_M8 = 0x7f04052a;
    public static int string_M9 = 0x7f04059a;
    public static int string_N = 0x7f04002d;
    public static int string_N0 = 0x7f0400b4;
    public static int string_N1 = 0x7f04015b;
    public static int string_N2 = 0x7f040224;
    public static int string_N3 = 0x7f040286;
    public static int string_N4 = 0x7f0402f9;
    public static int string_N5 = 0x7f040378;
    public static int string_N6 = 0x7f0403ec;
    public static int string_N7 = 0x7f04048a;
    public static int string_N8 = 0x7f04052b;
    public static int string_N9 = 0x7f04059b;
    public static int string_O = 0x7f04002e;
    public static int string_O0 = 0x7f0400b5;
    public static int string_O1 = 0x7f04015c;
    public static int string_O2 = 0x7f040234;
    public static int string_O3 = 0x7f040287;
    public static int string_O4 = 0x7f0402fa;
    public static int string_O5 = 0x7f040385;
    public static int string_O6 = 0x7f0403ed;
    public static int string_O7 = 0x7f04048b;
    public static int string_O8 = 0x7f04052c;
    public static int string_O9 = 0x7f04059c;
    public static int string_P = 0x7f04002f;
    public static int string_P0 = 0x7f0400b6;
    public static int string_P1 = 0x7f04019c;
    public static int string_P2 = 0x7f040235;
    public static int string_P3 = 0x7f040288;
    public static int string_P4 = 0x7f0402fb;
    public static int string_P5 = 0x7f040387;
    public static int string_P6 = 0x7f0403ee;
    public static int string_P7 = 0x7f04048c;
    public static int string_P8 = 0x7f04052d;
    public static int string_P9 = 0x7f04059d;
    public static int string_Q = 0x7f040030;
    public static int string_Q0 = 0x7f0400b7;
    public static int string_Q1 = 0x7f04019d;
    public static int string_Q2 = 0x7f040236;
    public static int string_Q3 = 0x7f040289;
    public static int string_Q4 = 0x7f0402fc;
    public static int string_Q5 = 0x7f04038b;
    public static int string_Q6 = 0x7f0403ef;
    public static int string_Q7 = 0x7f040491;
    public static int string_Q8 = 0x7f04052e;
    public static int string_Q9 = 0x7f04059e;
    public static int string_R = 0x7f040031;
    public static int string_R0 = 0x7f0400b8;
    public static int string_R1 = 0x7f0401a0;
    public static int string_R2 = 0x7f040237;
    public static int string_R3 = 0x7f04028a;
    public static int string_R4 = 0x7f0402fd;
    public static int string_R5 = 0x7f04038c;
    public static int string_R6 = 0x7f0403f0;
    public static int string_R7 = 0x7f040492;
    public static int string_R8 = 0x7f040539;
    public static int string_R9 = 0x7f04059f;
    public static int string_S = 0x7f040032;
    public static int string_S0 = 0x7f0400b9;
    public static int string_S1 = 0x7f0401a1;
    public static int string_S2 = 0x7f040238;
    public static int string_S3 = 0x7f04028d;
    public static int string_S4 = 0x7f0402fe;
    public static int string_S5 = 0x7f04038d;
    public static int string_S6 = 0x7f0403f1;
    public static int string_S7 = 0x7f040493;
    public static int string_S8 = 0x7f04053a;
    public static int string_S9 = 0x7f0405a0;
    public static int string_T = 0x7f040033;
    public static int string_T0 = 0x7f0400ba;
    public static int string_T1 = 0x7f0401a2;
    public static int string_T2 = 0x7f040239;
    public static int string_T3 = 0x7f04028e;
    public static int string_T4 = 0x7f0402ff;
    public static int string_T5 = 0x7f04038e;
    public static int string_T6 = 0x7f0403f6;
    public static int string_T7 = 0x7f040494;
    public static int string_T8 = 0x7f04053b;
    public static int string_T9 = 0x7f0405a1;
    public static int string_U = 0x7f040036;
    public static int string_U0 = 0x7f0400bc;
    public static int string_U1 = 0x7f0401a3;
    public static int string_U2 = 0x7f04023a;
    public static int string_U3 = 0x7f04028f;
    public static int string_U4 = 0x7f040300;
    public static int string_U5 = 0x7f04038f;
    public static int string_U6 = 0x7f0403f7;
    public static int string_U7 = 0x7f040495;
    public static int string_U8 = 0x7f040541;
    public static int string_U9 = 0x7f0405a2;
    public static int string_V = 0x7f040039;
    public static int string_V0 = 0x7f0400bd;
    public static int string_V1 = 0x7f0401a4;
    public static int string_V2 = 0x7f04023b;
    public static int string_V3 = 0x7f040290;
    public static int string_V4 = 0x7f040301;
    public static int string_V5 = 0x7f040390;
    public static int string_V6 = 0x7f0403fe;
    public static int string_V7 = 0x7f040496;
    public static int string_V8 = 0x7f040542;
    public static int string_V9 = 0x7f0405a3;
    public static int string_W = 0x7f04003c;
    public static int string_W0 = 0x7f0400be;
    public static int string_W1 = 0x7f0401a5;
    public static int string_W2 = 0x7f04023c;
    public static int string_W3 = 0x7f040291;
    public static int string_W4 = 0x7f040302;
    public static int string_W5 = 0x7f040391;
    public static int string_W6 = 0x7f0403ff;
    public static int string_W7 = 0x7f040497;
    public static int string_W8 = 0x7f040543;
    public static int string_W9 = 0x7f0405a4;
    public static int string_X = 0x7f04003d;
    public static int string_X0 = 0x7f0400bf;
    public static int string_X1 = 0x7f0401a6;
    public static int string_X2 = 0x7f04023d;
    public static int string_X3 = 0x7f040293;
    public static int string_X4 = 0x7f040303;
    public static int string_X5 = 0x7f040392;
    public static int string_X6 = 0x7f040400;
    public static int string_X7 = 0x7f040499;
    public static int string_X8 = 0x7f040547;
    public static int string_X9 = 0x7f0405a5;
    public static int string_Y = 0x7f04003f;
    public static int string_Y0 = 0x7f0400c0;
    public static int string_Y1 = 0x7f0401a7;
    public static int string_Y2 = 0x7f04023e;
    public static int string_Y3 = 0x7f04029a;
    public static int string_Y4 = 0x7f040304;
    public static int string_Y5 = 0x7f0403af;
    public static int string_Y6 = 0x7f040404;
    public static int string_Y7 = 0x7f0404a4;
    public static int string_Y8 = 0x7f040548;
    public static int string_Y9 = 0x7f0405a6;
    public static int string_Z = 0x7f040040;
    public static int string_Z0 = 0x7f0400cb;
    public static int string_Z1 = 0x7f0401a8;
    public static int string_Z2 = 0x7f04023f;
    public static int string_Z3 = 0x7f04029d;
    public static int string_Z4 = 0x7f040305;
    public static int string_Z5 = 0x7f0403b0;
    public static int string_Z6 = 0x7f040407;
    public static int string_Z7 = 0x7f0404a5;
    public static int string_Z8 = 0x7f04054a;
    public static int string_Z9 = 0x7f0405a7;
    public static int string_a = 0x7f040000;
    public static int string_a0 = 0x7f040041;
    public static int string_a1 = 0x7f0400e2;
    public static int string_a2 = 0x7f0401a9;
    public static int string_a3 = 0x7f040240;
    public static int string_a4 = 0x7f0402ac;
    public static int string_a5 = 0x7f040306;
    public static int string_a6 = 0x7f0403b1;
    public static int string_a7 = 0x7f040408;
    public static int string_a8 = 0x7f0404b3;
    public static int string_a9 = 0x7f04054e;
    /**
     * string_aa and string_ba extend the name sequence past the digit ranks. Their values,
     * 0x7f0405a8 and 0x7f0405a9, are the two highest in the class and sit directly above
     * string_Z9's 0x5a7.
     */
    public static int string_aa = 0x7f0405a8;
    public static int string_b = 0x7f040001;
    public static int string_b0 = 0x7f040043;
    public static int string_b1 = 0x7f0400e5;
    public static int string_b2 = 0x7f0401aa;
    public static int string_b3 = 0x7f040241;
    public static int string_b4 = 0x7f0402c1;
    public static int string_b5 = 0x7f040307;
    public static int string_b6 = 0x7f0403b2;
    public static int string_b7 = 0x7f04040a;
    public static int string_b8 = 0x7f0404b8;
    public static int string_b9 = 0x7f04054f;
    public static int string_ba = 0x7f0405a9;
    public static int string_c = 0x7f040003;
    public static int string_c0 = 0x7f040044;
    public static int string_c1 = 0x7f0400e6;
    public static int string_c2 = 0x7f0401b1;
    public static int string_c3 = 0x7f040242;
    public static int string_c4 = 0x7f0402c4;
    public static int string_c5 = 0x7f040309;
    public static int string_c6 = 0x7f0403b3;
    public static int string_c7 = 0x7f04040b;
    public static int string_c8 = 0x7f0404b9;
    public static int string_c9 = 0x7f040550;
    public static int string_d = 0x7f040004;
    public static int string_d0 = 0x7f040046;
    public static int string_d1 = 0x7f0400e7;
    public static int string_d2 = 0x7f0401b4;
    public static int string_d3 = 0x7f040243;
    public static int string_d4 = 0x7f0402c9;
    public static int string_d5 = 0x7f04030a;
    public static int string_d6 = 0x7f0403b4;
    public static int string_d7 = 0x7f04040c;
    public static int string_d8 = 0x7f0404bb;
    public static int string_d9 = 0x7f040551;
    public static int string_e = 0x7f040005;
    public static int string_e0 = 0x7f040047;
    public static int string_e1 = 0x7f0400e8;
    public static int string_e2 = 0x7f0401b6;
    public static int string_e3 = 0x7f040244;
    public static int string_e4 = 0x7f0402d0;
    public static int string_e5 = 0x7f04030b;
    public static int string_e6 = 0x7f0403b5;
    public static int string_e7 = 0x7f04040d;
    public static int string_e8 = 0x7f0404bc;
    public static int string_e9 = 0x7f040552;
    public static int string_f = 0x7f040006;
    public static int string_f0 = 0x7f040048;
    public static int string_f1 = 0x7f0400e9;
    public static int string_f2 = 0x7f0401b7;
    public static int string_f3 = 0x7f040245;
    public static int string_f4 = 0x7f0402d1;
    public static int string_f5 = 0x7f04030c;
    public static int string_f6 = 0x7f0403b6;
    public static int string_f7 = 0x7f04040e;
    public static int string_f8 = 0x7f0404bd;
    public static int string_f9 = 0x7f040553;
    public static int string_g = 0x7f040007;
    public static int string_g0 = 0x7f040049;
    public static int string_g1 = 0x7f0400eb;
    public static int string_g2 = 0x7f0401b8;
    public static int string_g3 = 0x7f040246;
    public static int string_g4 = 0x7f0402d2;
    public static int string_g5 = 0x7f04030d;
    public static int string_g6 = 0x7f0403b7;
    public static int string_g7 = 0x7f04040f;
    public static int string_g8 = 0x7f0404c1;
    public static int string_g9 = 0x7f040555;
    public static int string_h = 0x7f040008;
    public static int string_h0 = 0x7f04004a;
    public static int string_h1 = 0x7f0400ec;
    public static int string_h2 = 0x7f0401b9;
    public static int string_h3 = 0x7f040247;
    public static int string_h4 = 0x7f0402d7;
    public static int string_h5 = 0x7f04030e;
    public static int string_h6 = 0x7f0403b9;
    public static int string_h7 = 0x7f040410;
    public static int string_h8 = 0x7f0404c3;
    public static int string_h9 = 0x7f040556;
    public static int string_i = 0x7f040009;
    public static int string_i0 = 0x7f04004b;
    public static int string_i1 = 0x7f0400f1;
    public static int string_i2 = 0x7f0401bb;
    public static int string_i3 = 0x7f040248;
    public static int string_i4 = 0x7f0402da;
    public static int string_i5 = 0x7f04030f;
    public static int string_i6 = 0x7f0403ba;
    public static int string_i7 = 0x7f040412;
    public static int string_i8 = 0x7f0404c4;
    public static int string_i9 = 0x7f040558;
    public static int string_j = 0x7f04000a;
    public static int string_j0 = 0x7f04004d;
    public static int string_j1 = 0x7f0400f8;
    public static int string_j2 = 0x7f0401bc;
    public static int string_j3 = 0x7f040249;
    public static int string_j4 = 0x7f0402db;
    public static int string_j5 = 0x7f040310;
    public static int string_j6 = 0x7f0403bb;
    public static int string_j7 = 0x7f040413;
    public static int string_j8 = 0x7f0404c5;
    public static int string_j9 = 0x7f04055b;
    public static int string_k = 0x7f04000b;
    public static int string_k0 = 0x7f040054;
    public static int string_k1 = 0x7f0400f9;
    public static int string_k2 = 0x7f0401bd;
    public static int string_k3 = 0x7f04024a;
    public static int string_k4 = 0x7f0402dc;
    public static int string_k5 = 0x7f040311;
    public static int string_k6 = 0x7f0403bc;
    public static int string_k7 = 0x7f040414;
    public static int string_k8 = 0x7f0404c6;
    public static int string_k9 = 0x7f04055c;
    public static int string_l = 0x7f04000c;
    public static int string_l0 = 0x7f040055;
    public static int string_l1 = 0x7f0400fa;
    public static int string_l2 = 0x7f0401c0;
    public static int string_l3 = 0x7f04024c;
    public static int string_l4 = 0x7f0402dd;
    public static int string_l5 = 0x7f040315;
    public static int string_l6 = 0x7f0403bd;
    public static int string_l7 = 0x7f040415;
    public static int string_l8 = 0x7f0404e4;
    public static int string_l9 = 0x7f04055e;
    public static int string_m = 0x7f04000d;
    public static int string_m0 = 0x7f040056;
    public static int string_m1 = 0x7f040104;
    public static int string_m2 = 0x7f0401c1;
    public static int string_m3 = 0x7f04024d;
    public static int string_m4 = 0x7f0402de;
    public static int string_m5 = 0x7f040316;
    public static int string_m6 = 0x7f0403be;
    public static int string_m7 = 0x7f040416;
    public static int string_m8 = 0x7f0404e6;
    public static int string_m9 = 0x7f04055f;
    public static int string_n = 0x7f04000e;
    public static int string_n0 = 0x7f040057;
    public static int string_n1 = 0x7f040105;
    public static int string_n2 = 0x7f0401c3;
    public static int string_n3 = 0x7f04024e;
    public static int string_n4 = 0x7f0402df;
    public static int string_n5 = 0x7f04031a;
    public static int string_n6 = 0x7f0403bf;
    public static int string_n7 = 0x7f040417;
    public static int string_n8 = 0x7f0404e7;
    public static int string_n9 = 0x7f040561;
    public static int string_o = 0x7f04000f;
    public static int string_o0 = 0x7f040069;
    public static int string_o1 = 0x7f040106;
    public static int string_o2 = 0x7f0401c6;
    public static int string_o3 = 0x7f04024f;
    public static int string_o4 = 0x7f0402e0;
    public static int string_o5 = 0x7f04031e;
    public static int string_o6 = 0x7f0403c0;
    public static int string_o7 = 0x7f040418;
    public static int string_o8 = 0x7f0404e8;
    public static int string_o9 = 0x7f040565;
    public static int string_p = 0x7f040010;
    public static int string_p0 = 0x7f04006a;
    public static int string_p1 = 0x7f040107;
    public static int string_p2 = 0x7f0401c8;
    public static int string_p3 = 0x7f040250;
    public static int string_p4 = 0x7f0402e1;
    public static int string_p5 = 0x7f04031f;
    public static int string_p6 = 0x7f0403c2;
    public static int string_p7 = 0x7f04041a;
    public static int string_p8 = 0x7f0404e9;
    public static int string_p9 = 0x7f040566;
    public static int string_q = 0x7f040011;
    public static int string_q0 = 0x7f04006b;
    public static int string_q1 = 0x7f040109;
    public static int string_q2 = 0x7f0401c9;
    public static int string_q3 = 0x7f040251;
    public static int string_q4 = 0x7f0402e2;
    public static int string_q5 = 0x7f040322;
    public static int string_q6 = 0x7f0403c3;
    public static int string_q7 = 0x7f04041b;
    public static int string_q8 = 0x7f040500;
    public static int string_q9 = 0x7f040567;
    public static int string_r = 0x7f040012;
    public static int string_r0 = 0x7f04006c;
    public static int string_r1 = 0x7f04010a;
    public static int string_r2 = 0x7f0401ca;
    public static int string_r3 = 0x7f040252;
    public static int string_r4 = 0x7f0402e3;
    public static int string_r5 = 0x7f040323;
    public static int string_r6 = 0x7f0403c5;
    public static int string_r7 = 0x7f04041c;
    public static int string_r8 = 0x7f040502;
    public static int string_r9 = 0x7f040568;
    public static int string_s = 0x7f040013;
    public static int string_s0 = 0x7f040079;
    public static int string_s1 = 0x7f04010b;
    public static int string_s2 = 0x7f0401cb;
    public static int string_s3 = 0x7f040253;
    public static int string_s4 = 0x7f0402e4;
    public static int string_s5 = 0x7f040324;
    public static int string_s6 = 0x7f0403c8;
    public static int string_s7 = 0x7f04041d;
    public static int string_s8 = 0x7f040503;
    public static int string_s9 = 0x7f040574;
    public static int string_t = 0x7f040014;
    public static int string_t0 = 0x7f04007a;
    public static int string_t1 = 0x7f04010c;
    public static int string_t2 = 0x7f0401cc;
    public static int string_t3 = 0x7f040258;
    public static int string_t4 = 0x7f0402e5;
    public static int string_t5 = 0x7f040325;
    public static int string_t6 = 0x7f0403c9;
    public static int string_t7 = 0x7f040422;
    public static int string_t8 = 0x7f040504;
    public static int string_t9 = 0x7f040575;
    public static int string_u = 0x7f040015;
    public static int string_u0 = 0x7f04007b;
    public static int string_u1 = 0x7f040125;
    public static int string_u2 = 0x7f0401cd;
    public static int string_u3 = 0x7f040259;
    public static int string_u4 = 0x7f0402e6;
    public static int string_u5 = 0x7f040326;
    public static int string_u6 = 0x7f0403cd;
    public static int string_u7 = 0x7f040423;
    public static int string_u8 = 0x7f040506;
    public static int string_u9 = 0x7f040576;
    public static int string_v = 0x7f040016;
    public static int string_v0 = 0x7f04007d;
    public static int string_v1 = 0x7f040127;
    public static int string_v2 = 0x7f0401ce;
    public static int string_v3 = 0x7f04025b;
    public static int string_v4 = 0x7f0402e7;
    public static int string_v5 = 0x7f040327;
    public static int string_v6 = 0x7f0403cf;
    public static int string_v7 = 0x7f040424;
    public static int string_v8 = 0x7f040507;
    public static int string_v9 = 0x7f040577;
    public static int string_w = 0x7f040017;
    public static int string_w0 = 0x7f04008f;
    public static int string_w1 = 0x7f04013d;
    public static int string_w2 = 0x7f0401cf;
    public static int string_w3 = 0x7f04025d;
    public static int string_w4 = 0x7f0402e8;
    public static int string_w5 = 0x7f040328;
    public static int string_w6 = 0x7f0403d0;
    public static int string_w7 = 0x7f040426;
    public static int string_w8 = 0x7f040508;
    public static int string_w9 = 0x7f040578;
    public static int string_x = 0x7f040018;
    public static int string_x0 = 0x7f040090;
    public static int string_x1 = 0x7f040142;
    public static int string_x2 = 0x7f0401d0;
    public static int string_x3 = 0x7f04025e;
    public static int string_x4 = 0x7f0402e9;
    public static int string_x5 = 0x7f040329;
    public static int string_x6 = 0x7f0403d1;
    public static int string_x7 = 0x7f040427;
    public static int string_x8 = 0x7f040509;
    public static int string_x9 = 0x7f040579;
    public static int string_y = 0x7f040019;
    public static int string_y0 = 0x7f040091;
    public static int string_y1 = 0x7f040144;
    public static int string_y2 = 0x7f0401d1;
    public static int string_y3 = 0x7f04025f;
    public static int string_y4 = 0x7f0402ea;
    public static int string_y5 = 0x7f04032a;
    public static int string_y6 = 0x7f0403d2;
    public static int string_y7 = 0x7f04042d;
    public static int string_y8 = 0x7f04050f;
    public static int string_y9 = 0x7f04057a;
    public static int string_z = 0x7f04001a;
    public static int string_z0 = 0x7f040092;
    public static int string_z1 = 0x7f040145;
    public static int string_z2 = 0x7f0401d2;
    public static int string_z3 = 0x7f040260;
    public static int string_z4 = 0x7f0402eb;
    public static int string_z5 = 0x7f04032b;
    public static int string_z6 = 0x7f0403d3;
    public static int string_z7 = 0x7f04042e;
    public static int string_z8 = 0x7f040510;
    public static int string_z9 = 0x7f04057c;
    private String() {}
  }

  /**
   * Holds 354 style ids under 0x7f14: capitals A to P in seven ranks, Q to Z in six, and lower
   * case in seven. Unlike the other id classes, name order here does not track value order, even
   * inside a rank. style_k is 0x16 but style_l is 0x15, style_p0 is 0x4f though style_o0 is 0x82,
   * and style_a4 (0x23d) lies above style_b4 (0x23b). Ranks also overlap, since style_U3 at 0x2ab
   * exceeds style_a4.
   */
  public static final class Style {
    public static int style_A = 0x7f140028;
    public static int style_A0 = 0x7f140059;
    public static int style_A1 = 0x7f1400e1;
    public static int style_A2 = 0x7f140170;
    public static int style_A3 = 0x7f1401e5;
    public static int style_A4 = 0x7f14031f;
    public static int style_A5 = 0x7f140353;
    public static int style_B = 0x7f140029;
    public static int style_B0 = 0x7f14005a;
    public static int style_B1 = 0x7f1400e2;
    public static int style_B2 = 0x7f140171;
    public static int style_B3 = 0x7f1401e6;
    public static int style_B4 = 0x7f140320;
    public static int style_B5 = 0x7f140354;
    public static int style_C = 0x7f14002a;
    public static int style_C0 = 0x7f14005b;
    public static int style_C1 = 0x7f1400e3;
    public static int style_C2 = 0x7f140172;
    public static int style_C3 = 0x7f1401e7;
    public static int style_C4 = 0x7f140321;
    public static int style_C5 = 0x7f140355;
    public static int style_D = 0x7f14002b;
    /**
     * style_D0, at 0x7f1400ad, lies above style_E0 through style_H0 (0xa5 to 0xa8), which follow
     * it by name.
     */
    public static int style_D0 = 0x7f1400ad;
    public static int style_D1 = 0x7f1400e4;
    public static int style_D2 = 0x7f140173;
    public static int style_D3 = 0x7f1401e8;
    public static int style_D4 = 0x7f140322;
    public static int style_D5 = 0x7f140356;
    public static int style_E = 0x7f14002c;
    public static int style_E0 = 0x7f1400a5;
    public static int style_E1 = 0x7f1400e5;
    public static int style_E2 = 0x7f140175;
    public static int style_E3 = 0x7f1401e9;
    public static int style_E4 = 0x7f140323;
    public static int style_E5 = 0x7f140357;
    public static int style_F = 0x7f14002d;
    public static int style_F0 = 0x7f1400a6;
    public static int style_F1 = 0x7f1400e6;
    public static int style_F2 = 0x7f140176;
    public static int style_F3 = 0x7f1401eb;
    public static int style_F4 = 0x7f140329;
    public static int style_F5 = 0x7f140358;
    public static int style_G = 0x7f14002e;
    public static int style_G0 = 0x7f1400a7;
    public static int style_G1 = 0x7f1400e7;
    public static int style_G2 = 0x7f140177;
    public static int style_G3 = 0x7f1401ee;
    public static int style_G4 = 0x7f14032a;
    public static int style_G5 = 0x7f140359;
    public static int style_H = 0x7f14002f;
    public static int style_H0 = 0x7f1400a8;
    public static int style_H1 = 0x7f1400e8;
    public static int style_H2 = 0x7f1401b8;
    public static int style_H3 = 0x7f1401f0;
    public static int style_H4 = 0x7f140324;
    public static int style_H5 = 0x7f14035a;
    public static int style_I = 0x7f140030;
    public static int style_I0 = 0x7f1400b1;
    public static int style_I1 = 0x7f1400e9;
    public static int style_I2 = 0x7f1401b9;
    public static int style_I3 = 0x7f140232;
    public static int style_I4 = 0x7f140325;
    public static int style_I5 = 0x7f14035b;
    public static int style_J = 0x7f140031;
    public static int style_J0 = 0x7f1400b2;
    public static int style_J1 = 0x7f1400ea;
    public static int style_J2 = 0x7f1401ba;
    public static int style_J3 = 0x7f140233;
    public static int style_J4 = 0x7f140326;
    public static int style_J5 = 0x7f14035c;
    public static int style_K = 0x7f140032;
    public static int style_K0 = 0x7f1400b3;
    public static int style_K1 = 0x7f1400eb;
    public static int style_K2 = 0x7f1401bb;
    public static int style_K3 = 0x7f140234;
    public static int style_K4 = 0x7f140327;
    public static int style_K5 = 0x7f14035d;
    public static int style_L = 0x7f140033;
    public static int style_L0 = 0x7f1400b4;
    public static int style_L1 = 0x7f1400ec;
    public static int style_L2 = 0x7f1401bc;
    public static int style_L3 = 0x7f140235;
    public static int style_L4 = 0x7f140328;
    public static int style_L5 = 0x7f14035e;
    public static int style_M = 0x7f140034;
    public static int style_M0 = 0x7f1400b9;
    public static int style_M1 = 0x7f1400ed;
    public static int style_M2 = 0x7f1401bd;
    public static int style_M3 = 0x7f1402a3;
    public static int style_M4 = 0x7f14032b;
    public static int style_M5 = 0x7f14035f;
    public static int style_N = 0x7f140035;
    public static int style_N0 = 0x7f1400ba;
    public static int style_N1 = 0x7f1400ee;
    public static int style_N2 = 0x7f1401be;
    public static int style_N3 = 0x7f1402a4;
    public static int style_N4 = 0x7f14032c;
    public static int style_N5 = 0x7f140360;
    public static int style_O = 0x7f140036;
    public static int style_O0 = 0x7f1400bb;
    public static int style_O1 = 0x7f1400ef;
    public static int style_O2 = 0x7f1401bf;
    public static int style_O3 = 0x7f1402a5;
    public static int style_O4 = 0x7f14032d;
    public static int style_O5 = 0x7f140361;
    public static int style_P = 0x7f140037;
    public static int style_P0 = 0x7f1400bc;
    public static int style_P1 = 0x7f1400f0;
    public static int style_P2 = 0x7f1401c0;
    public static int style_P3 = 0x7f1402a6;
    public static int style_P4 = 0x7f14032e;
    public static int style_P5 = 0x7f140362;
    public static int style_Q = 0x7f140038;
    public static int style_Q0 = 0x7f1400bd;
    public static int style_Q1 = 0x7f1400f1;
    public static int style_Q2 = 0x7f1401c1;
    public static int style_Q3 = 0x7f1402a7;
    public static int style_Q4 = 0x7f14032f;
    public static int style_R = 0x7f140039;
    public static int style_R0 = 0x7f1400c2;
    public static int style_R1 = 0x7f1400f2;
    public static int style_R2 = 0x7f1401c2;
    public static int style_R3 = 0x7f1402a8;
    public static int style_R4 = 0x7f140330;
    public static int style_S = 0x7f14003a;
    public static int style_S0 = 0x7f1400be;
    public static int style_S1 = 0x7f1400f3;
    public static int style_S2 = 0x7f1401c3;
    public static int style_S3 = 0x7f1402a9;
    public static int style_S4 = 0x7f140331;
    public static int style_T = 0x7f14003b;
    public static int style_T0 = 0x7f1400bf;
    public static int style_T1 = 0x7f1400f4;
    public static int style_T2 = 0x7f1401c4;
    public static int style_T3 = 0x7f1402aa;
    public static int style_T4 = 0x7f140332;
    public static int style_U = 0x7f14003c;
    public static int style_U0 = 0x7f1400c0;
    public static int style_U1 = 0x7f1400f5;
    public static int style_U2 = 0x7f1401c5;
    public static int style_U3 = 0x7f1402ab;
    public static int style_U4 = 0x7f140333;
    public static int style_V = 0x7f14003d;
    public static int style_V0 = 0x7f1400c1;
    public static int style_V1 = 0x7f1400f6;
    public static int style_V2 = 0x7f1401c6;
    public static int style_V3 = 0x7f140236;
    public static int style_V4 = 0x7f140334;
    public static int style_W = 0x7f14003e;
    public static int style_W0 = 0x7f1400c3;
    public static int style_W1 = 0x7f1400f7;
    public static int style_W2 = 0x7f1401c7;
    public static int style_W3 = 0x7f140237;
    public static int style_W4 = 0x7f140335;
    public static int style_X = 0x7f14003f;
    public static int style_X0 = 0x7f1400c4;
    public static int style_X1 = 0x7f1400f8;
    public static int style_X2 = 0x7f1401c8;
    public static int style_X3 = 0x7f140238;
    public static int style_X4 = 0x7f140336;
    public static int style_Y = 0x7f140040;
    public static int style_Y0 = 0x7f1400c5;
    public static int style_Y1 = 0x7f1400f9;
    public static int style_Y2 = 0x7f1401c9;
    public static int style_Y3 = 0x7f140239;
    public static int style_Y4 = 0x7f140337;
    public static int style_Z = 0x7f140041;
    public static int style_Z0 = 0x7f1400c6;
    public static int style_Z1 = 0x7f1400fa;
    public static int style_Z2 = 0x7f1401ca;
    public static int style_Z3 = 0x7f14023a;
    public static int style_Z4 = 0x7f140338;
    /**
     * style_a, at 0x7f140001, is the smallest value here; no field in this class uses 0x7f140000.
     */
    public static int style_a = 0x7f140001;
    public static int style_a0 = 0x7f140042;
    public static int style_a1 = 0x7f1400c7;
    public static int style_a2 = 0x7f1400fb;
    public static int style_a3 = 0x7f1401cb;
    public static int style_a4 = 0x7f14023d;
    public static int style_a5 = 0x7f140339;
    public static int style_b = 0x7f140002;
    public static int style_b0 = 0x7f140043;
    public static int style_b1 = 0x7f1400c8;
    public static int style_b2 = 0x7f1400fc;
    public static int style_b3 = 0x7f1401cc;
    public static int style_b4 = 0x7f14023b;
    public static int style_b5 = 0x7f14033a;
    public static int style_c = 0x7f140003;
    public static int style_c0 = 0x7f140044;
    public static int style_c1 = 0x7f1400c9;
    public static int style_c2 = 0x7f1400fd;
    public static int style_c3 = 0x7f1401cd;
    public static int style_c4 = 0x7f14023c;
    public static int style_c5 = 0x7f14033b;
    public static int style_d = 0x7f140004;
    public static int style_d0 = 0x7f140045;
    public static int style_d1 = 0x7f1400ca;
    public static int style_d2 = 0x7f1400fe;
    public static int style_d3 = 0x7f1401ce;
    public static int style_d4 = 0x7f14023e;
    public static int style_d5 = 0x7f14033c;
    public static int style_e = 0x7f140005;
    public static int style_e0 = 0x7f140046;
    public static int style_e1 = 0x7f1400cb;
    public static int style_e2 = 0x7f1400ff;
    public static int style_e3 = 0x7f1401cf;
    public static int style_e4 = 0x7f14023f;
    public static int style_e5 = 0x7f14033d;
    public static int style_f = 0x7f14000f;
    public static int style_f0 = 0x7f14004c;
    public static int style_f1 = 0x7f1400cc;
    public static int style_f2 = 0x7f140155;
    public static int style_f3 = 0x7f1401d0;
    public static int style_f4 = 0x7f140242;
    public static int style_f5 = 0x7f14033e;
    public static int style_g = 0x7f140010;
    public static int style_g0 = 0x7f14004d;
    public static int style_g1 = 0x7f1400cd;
    public static int style_g2 = 0x7f140156;
    public static int style_g3 = 0x7f1401d1;
    public static int style_g4 = 0x7f140240;
    public static int style_g5 = 0x7f14033f;
    public static int style_h = 0x7f140011;
    public static int style_h0 = 0x7f14004e;
    public static int style_h1 = 0x7f1400ce;
    public static int style_h2 = 0x7f14015b;
    public static int style_h3 = 0x7f1401d2;
    public static int style_h4 = 0x7f140241;
    public static int style_h5 = 0x7f140340;
    public static int style_i = 0x7f140012;
    public static int style_i0 = 0x7f14007c;
    public static int style_i1 = 0x7f1400cf;
    public static int style_i2 = 0x7f14015c;
    public static int style_i3 = 0x7f1401d3;
    public static int style_i4 = 0x7f140243;
    public static int style_i5 = 0x7f140341;
    public static int style_j = 0x7f140013;
    public static int style_j0 = 0x7f14007d;
    public static int style_j1 = 0x7f1400d0;
    public static int style_j2 = 0x7f14015d;
    public static int style_j3 = 0x7f1401d4;
    public static int style_j4 = 0x7f140244;
    public static int style_j5 = 0x7f140342;
    public static int style_k = 0x7f140016;
    public static int style_k0 = 0x7f14007e;
    public static int style_k1 = 0x7f1400d1;
    public static int style_k2 = 0x7f14015e;
    public static int style_k3 = 0x7f1401d5;
    public static int style_k4 = 0x7f140245;
    public static int style_k5 = 0x7f140343;
    /**
     * style_l (0x15) sits one below style_k (0x16), the reverse of their name order. Code that
     * sorts these fields by name cannot assume it has also sorted them by value.
     */
    public static int style_l = 0x7f140015;
    public static int style_l0 = 0x7f14007f;
    public static int style_l1 = 0x7f1400d7;
    public static int style_l2 = 0x7f14015f;
    public static int style_l3 = 0x7f1401d6;
    public static int style_l4 = 0x7f140246;
    public static int style_l5 = 0x7f140344;
    public static int style_m = 0x7f14001a;
    public static int style_m0 = 0x7f140080;
    public static int style_m1 = 0x7f1400d8;
    public static int style_m2 = 0x7f140160;
    public static int style_m3 = 0x7f1401d7;
    public static int style_m4 = 0x7f140249;
    public static int style_m5 = 0x7f140345;
    public static int style_n = 0x7f14001b;
    public static int style_n0 = 0x7f140081;
    public static int style_n1 = 0x7f1400d2;
    public static int style_n2 = 0x7f140161;
    public static int style_n3 = 0x7f1401d8;
    public static int style_n4 = 0x7f140247;
    public static int style_n5 = 0x7f140346;
    public static int style_o = 0x7f14001c;
    public static int style_o0 = 0x7f140082;
    public static int style_o1 = 0x7f1400d3;
    public static int style_o2 = 0x7f140162;
    public static int style_o3 = 0x7f1401d9;
    public static int style_o4 = 0x7f140248;
    public static int style_o5 = 0x7f140347;
    public static int style_p = 0x7f14001d;
    public static int style_p0 = 0x7f14004f;
    public static int style_p1 = 0x7f1400d4;
    public static int style_p2 = 0x7f140166;
    public static int style_p3 = 0x7f1401da;
    public static int style_p4 = 0x7f14024a;
    public static int style_p5 = 0x7f140348;
    public static int style_q = 0x7f14001e;
    public static int style_q0 = 0x7f140050;
    public static int style_q1 = 0x7f1400d5;
    public static int style_q2 = 0x7f140167;
    public static int style_q3 = 0x7f1401db;
    public static int style_q4 = 0x7f14024b;
    public static int style_q5 = 0x7f140349;
    public static int style_r = 0x7f14001f;
    public static int style_r0 = 0x7f140051;
    public static int style_r1 = 0x7f1400d6;
    public static int style_r2 = 0x7f140168;
    public static int style_r3 = 0x7f1401dc;
    public static int style_r4 = 0x7f14024c;
    public static int style_r5 = 0x7f14034a;
    public static int style_s = 0x7f140020;
    public static int style_s0 = 0x7f140055;
    public static int style_s1 = 0x7f1400d9;
    public static int style_s2 = 0x7f140169;
    public static int style_s3 = 0x7f1401dd;
    public static int style_s4 = 0x7f1402a0;
    public static int style_s5 = 0x7f14034b;
    public static int style_t = 0x7f140021;
    public static int style_t0 = 0x7f140052;
    public static int style_t1 = 0x7f1400da;
    public static int style_t2 = 0x7f14016a;
    public static int style_t3 = 0x7f1401de;
    public static int style_t4 = 0x7f140318;
    public static int style_t5 = 0x7f14034c;
    public static int style_u = 0x7f140022;
    public static int style_u0 = 0x7f140053;
    public static int style_u1 = 0x7f1400db;
    public static int style_u2 = 0x7f14016b;
    public static int style_u3 = 0x7f1401df;
    public static int style_u4 = 0x7f140319;
    public static int style_u5 = 0x7f14034d;
    public static int style_v = 0x7f140023;
    public static int style_v0 = 0x7f140054;
    public static int style_v1 = 0x7f1400dc;
    public static int style_v2 = 0x7f14016c;
    public static int style_v3 = 0x7f1401e0;
    public static int style_v4 = 0x7f14031a;
    public static int style_v5 = 0x7f14034e;
    public static int style_w = 0x7f140024;
    public static int style_w0 = 0x7f140056;
    public static int style_w1 = 0x7f1400dd;
    public static int style_w2 = 0x7f14016d;
    public static int style_w3 = 0x7f1401e1;
    public static int style_w4 = 0x7f14031b;
    public static int style_w5 = 0x7f14034f;
    public static int style_x = 0x7f140025;
    public static int style_x0 = 0x7f140057;
    public static int style_x1 = 0x7f1400de;
    public static int style_x2 = 0x7f14016e;
    public static int style_x3 = 0x7f1401e2;
    public static int style_x4 = 0x7f14031c;
    public static int style_x5 = 0x7f140350;
    public static int style_y = 0x7f140026;
    public static int style_y0 = 0x7f140058;
    public static int style_y1 = 0x7f1400df;
    /**
     * style_y2, at 0x174, lies above style_z2 (0x16f) and between style_D2 (0x173) and style_E2
     * (0x175), another place where name rank and value disagree.
     */
    public static int style_y2 = 0x7f140174;
    public static int style_y3 = 0x7f1401e3;
    public static int style_y4 = 0x7f14031d;
    public static int style_y5 = 0x7f140351;
    public static int style_z = 0x7f140027;
    public static int style_z0 = 0x7f14005c;
    public static int style_z1 = 0x7f1400e0;
    public static int style_z2 = 0x7f14016f;
    public static int style_z3 = 0x7f1401e4;
    public static int style_z4 = 0x7f14031e;
    public static int style_z5 = 0x7f140352;
    private Style() {}
  }

  /**
   * Has two kinds of members: int fields with small values, and int arrays. The int values lie
   * between 0 and 126 and repeat freely (styleable_Bd, styleable_D0 and styleable_Dm are all 0),
   * so unlike the ids above, a value here does not identify its field. Nothing in this file ties
   * an int field to an array or checks it against an array's length. Using such a value as an
   * index into an array shorter than value + 1 throws ArrayIndexOutOfBoundsException.
   */
  public static final class Styleable {
    /**
     * Written in decimal and far below the 0x7f-prefixed ids of the other nested classes. Like
     * them, it is static and not final, so it is read at run time rather than inlined.
     */
    public static int styleable_A = 25;
    public static int styleable_A0 = 2;
    public static int styleable_A1 = 18;
    public static int styleable_A2 = 70;
    public static int styleable_A3 = 122;
    public static int styleable_A4 = 13;
    public static int styleable_A5 = 65;
    public static int styleable_A6 = 117;
    public static int styleable_A7 = 44;
    public static int styleable_A8 = 96;
    public static int styleable_A9 = 24;
    public static int styleable_Aa = 76;
    public static int styleable_Ab = 19;
    public static int styleable_Ac = 71;
    public static int styleable_Ae = 3;
    public static int styleable_Af = 11;
    public static int styleable_Ag = 5;
    public static int styleable_Ah = 21;
    public static int styleable_Ai = 73;
    public static int styleable_Aj = 23;
    public static int styleable_Ak = 1;
    public static int styleable_Al = 10;
    public static int styleable_Am = 27;
    public static int styleable_An = 14;
    public static int styleable_Ao = 2;
    public static int styleable_Ap = 9;
    public static int styleable_B = 26;
    public static int styleable_B0 = 3;
    public static int styleable_B1 = 19;
    public static int styleable_B2 = 71;
    public static int styleable_B3 = 123;
    public static int styleable_B4 = 14;
    public static int styleable_B5 = 66;
    public static int styleable_B6 = 118;
    public static int styleable_B7 = 45;
    public static int styleable_B8 = 97;
    public static int styleable_B9 = 25;
    public static int styleable_Ba = 77;
    public static int styleable_Bb = 20;
    public static int styleable_Bc = 72;
    /**
     * styleable_Bd holds 0, the smallest value any int field here takes; the largest is
     * styleable_E3 at 126.
     */
    public static int styleable_Bd = 0;
    public static int styleable_Be = 4;
    public static int styleable_Bf = 12;
    public static int styleable_Bg = 6;
    public static int styleable_Bh = 22;
    public static int styleable_Bi = 74;
    public static int styleable_Bj = 24;
    public static int styleable_Bk = 2;
    public static int styleable_Bl = 11;
    public static int styleable_Bm = 28;
    public static int styleable_Bn = 15;
    public static int styleable_Bo = 3;
    public static int styleable_Bp = 10;
    public static int styleable_C = 27;
    public static int styleable_C1 = 20;
    public static int styleable_C2 = 72;
    public static int styleable_C3 = 124;
    public static int styleable_C4 = 15;
    public static int styleable_C5 = 67;
    public static int styleable_C6 = 119;
    public static int styleable_C7 = 46;
    public static int styleable_C8 = 98;
    public static int styleable_C9 = 26;
    public static int styleable_Ca = 78;
    public static int styleable_Cb = 21;
    public static int styleable_Cc = 73;
    public static int styleable_Cd = 1;
    public static int styleable_Ce = 5;
    public static int styleable_Cf = 13;
    public static int styleable_Cg = 7;
    public static int styleable_Ch = 23;
    public static int styleable_Ci = 75;
    public static int styleable_Cj = 25;
    public static int styleable_Ck = 3;
    public static int styleable_Cl = 12;
    public static int styleable_Co = 4;
    public static int styleable_Cp = 11;
    public static int styleable_D = 28;
    public static int styleable_D0 = 0;
    public static int styleable_D1 = 21;
    public static int styleable_D2 = 73;
    public static int styleable_D3 = 125;
    public static int styleable_D4 = 16;
    public static int styleable_D5 = 68;
    public static int styleable_D6 = 120;
    public static int styleable_D7 = 47;
    public static int styleable_D8 = 99;
    public static int styleable_D9 = 27;
    public static int styleable_Da = 79;
    public static int styleable_Db = 22;
    public static int styleable_Dc = 74;
    public static int styleable_Dd = 2;
    public static int styleable_De = 6;
    public static int styleable_Df = 14;
    public static int styleable_Dg = 8;
    public static int styleable_Dh = 24;
    public static int styleable_Dj = 26;
    public static int styleable_Dk = 4;
    public static int styleable_Dl = 13;
    public static int styleable_Dm = 0;
    public static int styleable_Dn = 0;
    public static int styleable_Do = 5;
    public static int styleable_Dp = 12;
    public static int styleable_E0 = 1;
    public static int styleable_E1 = 22;
    public static int styleable_E2 = 74;
    /**
     * 126 is the largest int value in this class. It is below the length of styleable_arr_h1 (127)
     * and above the length of every other array here, the next longest being styleable_arr_m4 with
     * 124.
     */
    public static int styleable_E3 = 126;
    public static int styleable_E4 = 17;
    public static int styleable_E5 = 69;
    public static int styleable_E6 = 121;
    public static int styleable_E7 = 48;
    public static int styleable_E8 = 100;
    public static int styleable_E9 = 28;
    public static int styleable_Ea = 80;
    public static int styleable_Eb = 23;
    public static int styleable_Ec = 75;
    public static int styleable_Ed = 3;
    public static int styleable_Ee = 7;
    public static int styleable_Ef = 15;
    public static int styleable_Eg = 9;
    public static int styleable_Eh = 25;
    public static int styleable_Ei = 0;
    public static int styleable_Ej = 27;
    public static int styleable_Ek = 5;
    public static int styleable_El = 14;
    public static int styleable_Em = 1;
    public static int styleable_En = 1;
    public static int styleable_Eo = 6;
    public static int styleable_Ep = 13;
    public static int styleable_F = 0;
    public static int styleable_F0 = 2;
    public static int styleable_F1 = 23;
    public static int styleable_F2 = 75;
    public static int styleable_F4 = 18;
    public static int styleable_F5 = 70;
    public static int styleable_F6 = 122;
    public static int styleable_F7 = 49;
    public static int styleable_F8 = 101;
    public static int styleable_F9 = 29;
    public static int styleable_Fa = 81;
    public static int styleable_Fb = 24;
    public static int styleable_Fc = 76;
    public static int styleable_Fd = 4;
    public static int styleable_Fe = 8;
    public static int styleable_Ff = 16;
    public static int styleable_Fg = 10;
    public static int styleable_Fh = 26;
    public static int styleable_Fi = 1;
    public static int styleable_Fj = 28;
    public static int styleable_Fk = 6;
    public static int styleable_Fl = 15;
    public static int styleable_Fm = 2;
    public static int styleable_Fn = 2;
    public static int styleable_Fo = 7;
    public static int styleable_Fp = 14;
    public static int styleable_G0 = 3;
    public static int styleable_G1 = 24;
    public static int styleable_G2 = 76;
    public static int styleable_G3 = 0;
    public static int styleable_G4 = 19;
    public static int styleable_G5 = 71;
    public static int styleable_G6 = 123;
    public static int styleable_G7 = 50;
    public static int styleable_G8 = 102;
    public static int styleable_G9 = 30;
    public static int styleable_Ga = 82;
    public static int styleable_Gb = 25;
    public static int styleable_Gc = 77;
    public static int styleable_Gd = 5;
    public static int styleable_Ge = 9;
    public static int styleable_Gf = 17;
    public static int styleable_Gg = 11;
    public static int styleable_Gh = 27;
    public static int styleable_Gi = 2;
    public static int styleable_Gj = 29;
    public static int styleable_Gk = 7;
    public static int styleable_Gl = 16;
    public static int styleable_Gm = 3;
    public static int styleable_Gn = 3;
    public static int styleable_Go = 8;
    public static int styleable_H = 0;
    public static int styleable_H0 = 4;
    public static int styleable_H1 = 25;
    public static int styleable_H2 = 77;
    public static int styleable_H4 = 20;
    public static int styleable_H5 = 72;
    public static int styleable_H7 = 51;
    public static int styleable_H8 = 103;
    public static int styleable_H9 = 31;
    public static int styleable_Ha = 83;
    public static int styleable_Hb = 26;
    public static int styleable_Hc = 78;
    public static int styleable_Hd = 6;
    public static int styleable_He = 10;
    public static int styleable_Hf = 18;
    public static int styleable_Hg = 12;
    public static int styleable_Hh = 28;
    public static int styleable_Hi = 3;
    public static int styleable_Hj = 30;
    public static int styleable_Hk = 8;
    public static int styleable_Hl = 17;
    public static int styleable_Hm = 4;
    public static int styleable_Hn = 4;
    public static int styleable_Ho = 9;
    public static int styleable_Hp = 0;
    public static int styleable_I0 = 5;
    public static int styleable_I1 = 26;
    public static int styleable_I2 = 78;
    public static int styleable_I3 = 0;
    public static int styleable_I4 = 21;
    public static int styleable_I5 = 73;
    public static int styleable_I6 = 0;
    public static int styleable_I7 = 52;
    public static int styleable_I8 = 104;
    public static int styleable_I9 = 32;
    public static int styleable_Ia = 84;
    public static int styleable_Ib = 27;
    public static int styleable_Ic = 79;
    public static int styleable_Id = 7;
    public static int styleable_Ie = 11;
    public static int styleable_Ig = 13;
    public static int styleable_Ih = 29;
    public static int styleable_Ii = 4;
    public static int styleable_Ij = 31;
    public static int styleable_Ik = 9;
    public static int styleable_Il = 18;
    public static int styleable_In = 5;
    public static int styleable_Io = 10;
    public static int styleable_J0 = 6;
    public static int styleable_J1 = 27;
    public static int styleable_J2 = 79;
    public static int styleable_J3 = 1;
    public static int styleable_J4 = 22;
    public static int styleable_J5 = 74;
    public static int styleable_J6 = 1;
    public static int styleable_J7 = 53;
    public static int styleable_J8 = 105;
    public static int styleable_J9 = 33;
    public static int styleable_Ja = 85;
    public static int styleable_Jb = 28;
    public static int styleable_Jc = 80;
    public static int styleable_Jd = 8;
    public static int styleable_Jf = 0;
    public static int styleable_Jg = 14;
    public static int styleable_Jh = 30;
    public static int styleable_Ji = 5;
    public static int styleable_Jj = 32;
    public static int styleable_Jk = 10;
    public static int styleable_Jm = 0;
    public static int styleable_Jn = 6;
    public static int styleable_Jo = 11;
    public static int styleable_Jp = 0;
    public static int styleable_K = 0;
    public static int styleable_K1 = 28;
    public static int styleable_K2 = 80;
    public static int styleable_K4 = 23;
    public static int styleable_K5 = 75;
    public static int styleable_K6 = 2;
    public static int styleable_K7 = 54;
    public static int styleable_K8 = 106;
    public static int styleable_K9 = 34;
    public static int styleable_Ka = 86;
    public static int styleable_Kb = 29;
    public static int styleable_Kc = 81;
    public static int styleable_Kd = 9;
    public static int styleable_Ke = 0;
    public static int styleable_Kf = 1;
    public static int styleable_Kg = 15;
    public static int styleable_Kh = 31;
    public static int styleable_Ki = 6;
    public static int styleable_Kk = 11;
    public static int styleable_Kl = 0;
    public static int styleable_Km = 1;
    public static int styleable_Kn = 7;
    public static int styleable_L = 1;
    public static int styleable_L0 = 0;
    public static int styleable_L1 = 29;
    public static int styleable_L2 = 81;
    public static int styleable_L3 = 0;
    public static int styleable_L4 = 24;
    public static int styleable_L5 = 76;
    public static int styleable_L6 = 3;
    public static int styleable_L7 = 55;
    public static int styleable_L8 = 107;
    public static int styleable_L9 = 35;
    public static int styleable_La = 87;
    public static int styleable_Lb = 30;
    public static int styleable_Lc = 82;
    public static int styleable_Ld = 10;
    public static int styleable_Le = 1;
    public static int styleable_Lf = 2;
    public static int styleable_Lg = 16;
    public static int styleable_Lh = 32;
    public static int styleable_Li = 7;
    public static int styleable_Lj = 0;
    public static int styleable_Lk = 12;
    public static int styleable_Ll = 1;
    public static int styleable_Ln = 8;
    public static int styleable_Lo = 0;
    public static int styleable_M = 2;
    public static int styleable_M0 = 1;
    public static int styleable_M1 = 30;
    public static int styleable_M2 = 82;
    public static int styleable_M3 = 1;
    public static int styleable_M4 = 25;
    public static int styleable_M5 = 77;
    public static int styleable_M6 = 4;
    public static int styleable_M7 = 56;
    public static int styleable_M8 = 108;
    public static int styleable_M9 = 36;
    public static int styleable_Ma = 88;
    public static int styleable_Mb = 31;
    public static int styleable_Mc = 83;
    public static int styleable_Mf = 3;
    public static int styleable_Mg = 17;
    public static int styleable_Mh = 33;
    public static int styleable_Mi = 8;
    public static int styleable_Mj = 1;
    public static int styleable_Mk = 13;
    public static int styleable_Ml = 2;
    public static int styleable_Mm = 0;
    public static int styleable_Mn = 9;
    public static int styleable_Mo = 1;
    public static int styleable_N = 3;
    public static int styleable_N0 = 2;
    public static int styleable_N1 = 31;
    public static int styleable_N2 = 83;
    public static int styleable_N3 = 2;
    public static int styleable_N4 = 26;
    public static int styleable_N5 = 78;
    public static int styleable_N6 = 5;
    public static int styleable_N7 = 57;
    public static int styleable_N8 = 109;
    public static int styleable_N9 = 37;
    public static int styleable_Na = 89;
    public static int styleable_Nb = 32;
    public static int styleable_Nc = 84;
    public static int styleable_Nd = 0;
    public static int styleable_Ne = 0;
    public static int styleable_Nf = 4;
    public static int styleable_Ng = 18;
    public static int styleable_Nh = 34;
    public static int styleable_Nj = 2;
    public static int styleable_Nk = 14;
    public static int styleable_Nm = 1;
    public static int styleable_Nn = 10;
    public static int styleable_No = 2;
    public static int styleable_O = 4;
    public static int styleable_O0 = 3;
    public static int styleable_O1 = 32;
    public static int styleable_O2 = 84;
    public static int styleable_O3 = 3;
    public static int styleable_O4 = 27;
    public static int styleable_O5 = 79;
    public static int styleable_O6 = 6;
    public static int styleable_O7 = 58;
    public static int styleable_O8 = 110;
    public static int styleable_O9 = 38;
    public static int styleable_Oa = 90;
    public static int styleable_Ob = 33;
    public static int styleable_Oc = 85;
    public static int styleable_Od = 1;
    public static int styleable_Oe = 1;
    public static int styleable_Of = 5;
    public static int styleable_Og = 19;
    public static int styleable_Oh = 35;
    public static int styleable_Oi = 0;
    public static int styleable_Oj = 3;
    public static int styleable_Ok = 15;
    public static int styleable_Ol = 0;
    public static int styleable_Om = 2;
    public static int styleable_On = 11;
    public static int styleable_Oo = 3;
    public static int styleable_P = 5;
    public static int styleable_P0 = 4;
    public static int styleable_P1 = 33;
    public static int styleable_P2 = 85;
    public static int styleable_P3 = 4;
    public static int styleable_P4 = 28;
    public static int styleable_P5 = 80;
    public static int styleable_P6 = 7;
    public static int styleable_P7 = 59;
    public static int styleable_P8 = 111;
    public static int styleable_P9 = 39;
    public static int styleable_Pa = 91;
    public static int styleable_Pb = 34;
    public static int styleable_Pc = 86;
    public static int styleable_Pd = 2;
    public static int styleable_Pe = 2;
    public static int styleable_Pf = 6;
    public static int styleable_Pg = 20;
    public static int styleable_Ph = 36;
    public static int styleable_Pi = 1;
    public static int styleable_Pj = 4;
    public static int styleable_Pk = 16;
    public static int styleable_Pm = 3;
    public static int styleable_Pn = 12;
    public static int styleable_Po = 4;
    public static int styleable_Q0 = 5;
    public static int styleable_Q1 = 34;
    public static int styleable_Q2 = 86;
    public static int styleable_Q3 = 5;
    public static int styleable_Q4 = 29;
    public static int styleable_Q5 = 81;
    public static int styleable_Q6 = 8;
    public static int styleable_Q7 = 60;
    public static int styleable_Q8 = 112;
    public static int styleable_Q9 = 40;
    public static int styleable_Qa = 92;
    public static int styleable_Qb = 35;
    public static int styleable_Qc = 87;
    public static int styleable_Qd = 3;
    public static int styleable_Qe = 3;
    public static int styleable_Qf = 7;
    public static int styleable_Qh = 37;
    public static int styleable_Qi = 2;
    public static int styleable_Qj = 5;
    public static int styleable_Qk = 17;
    public static int styleable_Ql = 0;
    public static int styleable_Qm = 4;
    public static int styleable_Qn = 13;
    public static int styleable_Qo = 5;
    public static int styleable_R = 0;
    public static int styleable_R0 = 6;
    public static int styleable_R1 = 35;
    public static int styleable_R2 = 87;
    public static int styleable_R3 = 6;
    public static int styleable_R4 = 30;
    public static int styleable_R5 = 82;
    public static int styleable_R6 = 9;
    public static int styleable_R7 = 61;
    public static int styleable_R8 = 113;
    public static int styleable_R9 = 41;
    public static int styleable_Ra = 93;
    public static int styleable_Rb = 36;
    public static int styleable_Rc = 88;
    public static int styleable_Rd = 4;
    public static int styleable_Re = 4;
    public static int styleable_Rf = 8;
    public static int styleable_Rg = 0;
    public static int styleable_Rh = 38;
    public static int styleable_Ri = 3;
    public static int styleable_Rj = 6;
    public static int styleable_Rk = 18;
    public static int styleable_Rl = 1;
    public static int styleable_Rm = 5;
    public static int styleable_Ro = 6;
    public static int styleable_S = 1;
    public static int styleable_S0 = 7;
    public static int styleable_S1 = 36;
    public static int styleable_S2 = 88;
    public static int styleable_S3 = 7;
    public static int styleable_S4 = 31;
    public static int styleable_S5 = 83;
    public static int styleable_S6 = 10;
    public static int styleable_S7 = 62;
    public static int styleable_S8 = 114;
    public static int styleable_S9 = 42;
    public static int styleable_Sa = 94;
    public static int styleable_Sb = 37;
    public static int styleable_Sc = 89;
    public static int styleable_Sd = 5;
    public static int styleable_Se = 5;
    public static int styleable_Sf = 9;
    public static int styleable_Sg = 1;
    public static int styleable_Sh = 39;
    public static int styleable_Sj = 7;
    public static int styleable_Sk = 19;
    public static int styleable_Sl = 2;
    public static int styleable_Sn = 0;
    public static int styleable_So = 7;
    public static int styleable_T0 = 8;
    public static int styleable_T1 = 37;
    public static int styleable_T2 = 89;
    public static int styleable_T3 = 8;
    public static int styleable_T4 = 32;
    public static int styleable_T5 = 84;
    public static int styleable_T6 = 11;
    public static int styleable_T7 = 63;
    public static int styleable_T9 = 43;
    public static int styleable_Ta = 95;
    public static int styleable_Tb = 38;
    public static int styleable_Tc = 90;
    public static int styleable_Td = 6;
    public static int styleable_Te = 6;
    public static int styleable_Tf = 10;
    public static int styleable_Tg = 2;
    public static int styleable_Th = 40;
    public static int styleable_Ti = 0;
    public static int styleable_Tj = 8;
    public static int styleable_Tk = 20;
    public static int styleable_Tl = 3;
    public static int styleable_Tm = 0;
    public static int styleable_Tn = 1;
    public static int styleable_To = 8;
    public static int styleable_U = 0;
    public static int styleable_U0 = 9;
    public static int styleable_U1 = 38;
    public static int styleable_U2 = 90;
    public static int styleable_U3 = 9;
    public static int styleable_U4 = 33;
    public static int styleable_U5 = 85;
    public static int styleable_U6 = 12;
    public static int styleable_U7 = 64;
    public static int styleable_U8 = 0;
    public static int styleable_U9 = 44;
    public static int styleable_Ua = 96;
    public static int styleable_Ub = 39;
    public static int styleable_Uc = 91;
    public static int styleable_Ud = 7;
    public static int styleable_Ue = 7;
    public static int styleable_Uf = 11;
    public static int styleable_Ug = 3;
    public static int styleable_Uh = 41;
    public static int styleable_Ui = 1;
    public static int styleable_Uk = 21;
    public static int styleable_Ul = 4;
    public static int styleable_Un = 2;
    public static int styleable_Uo = 9;
    public static int styleable_V = 1;
    public static int styleable_V0 = 10;
    public static int styleable_V1 = 39;
    public static int styleable_V2 = 91;
    public static int styleable_V3 = 10;
    public static int styleable_V4 = 34;
    public static int styleable_V5 = 86;
    public static int styleable_V6 = 13;
    public static int styleable_V7 = 65;
    public static int styleable_V8 = 1;
    public static int styleable_V9 = 45;
    public static int styleable_Va = 97;
    public static int styleable_Vb = 40;
    public static int styleable_Vc = 92;
    public static int styleable_Ve = 8;
    public static int styleable_Vf = 12;
    public static int styleable_Vg = 4;
    public static int styleable_Vh = 42;
    public static int styleable_Vj = 0;
    public static int styleable_Vk = 22;
    public static int styleable_Vm = 0;
    public static int styleable_Vn = 3;
    public static int styleable_Vo = 10;
    public static int styleable_W = 2;
    public static int styleable_W0 = 11;
    public static int styleable_W1 = 40;
    public static int styleable_W2 = 92;
    public static int styleable_W4 = 35;
    public static int styleable_W5 = 87;
    public static int styleable_W6 = 14;
    public static int styleable_W7 = 66;
    public static int styleable_W8 = 2;
    public static int styleable_W9 = 46;
    public static int styleable_Wa = 98;
    public static int styleable_Wb = 41;
    public static int styleable_Wc = 93;
    public static int styleable_Wd = 0;
    public static int styleable_We = 9;
    public static int styleable_Wf = 13;
    public static int styleable_Wg = 5;
    public static int styleable_Wh = 43;
    public static int styleable_Wi = 0;
    public static int styleable_Wj = 1;
    public static int styleable_Wk = 23;
    public static int styleable_Wl = 0;
    public static int styleable_Wn = 4;
    public static int styleable_X = 3;
    public static int styleable_X0 = 12;
    public static int styleable_X1 = 41;
    public static int styleable_X2 = 93;
    public static int styleable_X3 = 0;
    public static int styleable_X4 = 36;
    public static int styleable_X5 = 88;
    public static int styleable_X6 = 15;
    public static int styleable_X7 = 67;
    public static int styleable_X8 = 3;
    public static int styleable_X9 = 47;
    public static int styleable_Xa = 99;
    public static int styleable_Xb = 42;
    public static int styleable_Xc = 94;
    public static int styleable_Xd = 1;
    public static int styleable_Xe = 10;
    public static int styleable_Xf = 14;
    public static int styleable_Xg = 6;
    public static int styleable_Xh = 44;
    public static int styleable_Xi = 1;
    public static int styleable_Xj = 2;
    public static int styleable_Xk = 24;
    public static int styleable_Xl = 1;
    public static int styleable_Xm = 0;
    public static int styleable_Xn = 5;
    public static int styleable_Xo = 0;
    public static int styleable_Y = 4;
    public static int styleable_Y0 = 13;
    public static int styleable_Y1 = 42;
    public static int styleable_Y2 = 94;
    public static int styleable_Y3 = 1;
    public static int styleable_Y4 = 37;
    public static int styleable_Y5 = 89;
    public static int styleable_Y6 = 16;
    public static int styleable_Y7 = 68;
    public static int styleable_Y9 = 48;
    public static int styleable_Ya = 100;
    public static int styleable_Yb = 43;
    public static int styleable_Yc = 95;
    public static int styleable_Yd = 2;
    public static int styleable_Yf = 15;
    public static int styleable_Yg = 7;
    public static int styleable_Yh = 45;
    public static int styleable_Yi = 2;
    public static int styleable_Yj = 3;
    public static int styleable_Ym = 1;
    public static int styleable_Yn = 6;
    public static int styleable_Yo = 1;
    public static int styleable_Z = 5;
    public static int styleable_Z0 = 14;
    public static int styleable_Z1 = 43;
    public static int styleable_Z2 = 95;
    public static int styleable_Z3 = 2;
    public static int styleable_Z4 = 38;
    public static int styleable_Z5 = 90;
    public static int styleable_Z6 = 17;
    public static int styleable_Z7 = 69;
    public static int styleable_Z8 = 0;
    public static int styleable_Z9 = 49;
    public static int styleable_Za = 101;
    public static int styleable_Zb = 44;
    public static int styleable_Zc = 96;
    public static int styleable_Zd = 3;
    public static int styleable_Ze = 0;
    public static int styleable_Zf = 16;
    public static int styleable_Zg = 8;
    public static int styleable_Zh = 46;
    public static int styleable_Zi = 3;
    public static int styleable_Zj = 4;
    public static int styleable_Zk = 0;
    public static int styleable_Zl = 0;
    public static int styleable_Zm = 2;
    public static int styleable_Zn = 7;
    public static int styleable_Zo = 2;
    public static int styleable_a0 = 6;
    public static int styleable_a1 = 15;
    public static int styleable_a2 = 44;
    public static int styleable_a3 = 96;
    public static int styleable_a4 = 3;
    public static int styleable_a5 = 39;
    public static int styleable_a6 = 91;
    public static int styleable_a7 = 18;
    public static int styleable_a8 = 70;
    public static int styleable_a9 = 1;
    public static int styleable_aa = 50;
    public static int styleable_ab = 102;
    public static int styleable_ac = 45;
    public static int styleable_ad = 97;
    public static int styleable_ae = 4;
    public static int styleable_af = 1;
    public static int styleable_ag = 17;
    public static int styleable_ah = 9;
    public static int styleable_ai = 47;
    public static int styleable_aj = 4;
    public static int styleable_ak = 5;
    public static int styleable_al = 1;
    public static int styleable_am = 1;
    public static int styleable_an = 3;
    public static int styleable_ao = 8;
    public static int styleable_ap = 3;
    public static int styleable_b = 0;
    public static int styleable_b0 = 7;
    public static int styleable_b1 = 16;
    public static int styleable_b2 = 45;
    public static int styleable_b3 = 97;
    public static int styleable_b5 = 40;
    public static int styleable_b6 = 92;
    public static int styleable_b7 = 19;
    public static int styleable_b8 = 71;
    public static int styleable_ba = 51;
    public static int styleable_bb = 103;
    public static int styleable_bc = 46;
    public static int styleable_bd = 98;
    public static int styleable_be = 5;
    public static int styleable_bf = 2;
    public static int styleable_bg = 18;
    public static int styleable_bh = 10;
    public static int styleable_bi = 48;
    public static int styleable_bj = 5;
    public static int styleable_bl = 2;
    public static int styleable_bm = 2;
    public static int styleable_bn = 4;
    public static int styleable_bo = 9;
    public static int styleable_bp = 4;
    public static int styleable_c = 1;
    public static int styleable_c1 = 17;
    public static int styleable_c2 = 46;
    public static int styleable_c3 = 98;
    public static int styleable_c4 = 0;
    public static int styleable_c5 = 41;
    public static int styleable_c6 = 93;
    public static int styleable_c7 = 20;
    public static int styleable_c8 = 72;
    public static int styleable_c9 = 0;
    public static int styleable_ca = 52;
    public static int styleable_cb = 104;
    public static int styleable_cc = 47;
    public static int styleable_cd = 99;
    public static int styleable_ce = 6;
    public static int styleable_cf = 3;
    public static int styleable_cg = 19;
    public static int styleable_ch = 11;
    public static int styleable_ci = 49;
    public static int styleable_ck = 0;
    public static int styleable_cl = 3;
    public static int styleable_cm = 3;
    public static int styleable_cn = 5;
    public static int styleable_co = 10;
    public static int styleable_d = 2;
    public static int styleable_d0 = 0;
    public static int styleable_d1 = 18;
    public static int styleable_d2 = 47;
    public static int styleable_d3 = 99;
    public static int styleable_d4 = 1;
    public static int styleable_d5 = 42;
    public static int styleable_d6 = 94;
    public static int styleable_d7 = 21;
    public static int styleable_d8 = 73;
    public static int styleable_d9 = 1;
    public static int styleable_da = 53;
    public static int styleable_db = 105;
    public static int styleable_dc = 48;
    public static int styleable_dd = 100;
    public static int styleable_de = 7;
    public static int styleable_df = 4;
    public static int styleable_dg = 20;
    public static int styleable_dh = 12;
    public static int styleable_di = 50;
    public static int styleable_dj = 0;
    public static int styleable_dk = 1;
    public static int styleable_dl = 4;
    public static int styleable_dm = 4;
    public static int styleable_dn = 6;
    public static int styleable_dp = 0;
    public static int styleable_e = 3;
    public static int styleable_e0 = 1;
    public static int styleable_e1 = 19;
    public static int styleable_e2 = 48;
    public static int styleable_e3 = 100;
    public static int styleable_e4 = 2;
    public static int styleable_e5 = 43;
    public static int styleable_e6 = 95;
    public static int styleable_e7 = 22;
    public static int styleable_e8 = 74;
    public static int styleable_e9 = 2;
    public static int styleable_ea = 54;
    public static int styleable_eb = 106;
    public static int styleable_ec = 49;
    public static int styleable_ed = 101;
    public static int styleable_ef = 5;
    public static int styleable_ei = 51;
    public static int styleable_ej = 1;
    public static int styleable_ek = 2;
    public static int styleable_el = 5;
    public static int styleable_em = 5;
    public static int styleable_en = 7;
    public static int styleable_eo = 11;
    public static int styleable_ep = 1;
    public static int styleable_f = 4;
    public static int styleable_f0 = 2;
    public static int styleable_f1 = 20;
    public static int styleable_f2 = 49;
    public static int styleable_f3 = 101;
    public static int styleable_f4 = 3;
    public static int styleable_f5 = 44;
    public static int styleable_f6 = 96;
    public static int styleable_f7 = 23;
    public static int styleable_f8 = 75;
    public static int styleable_f9 = 3;
    public static int styleable_fa = 55;
    public static int styleable_fb = 107;
    public static int styleable_fc = 50;
    public static int styleable_fd = 102;
    public static int styleable_fe = 0;
    public static int styleable_ff = 6;
    public static int styleable_fh = 0;
    public static int styleable_fi = 52;
    public static int styleable_fj = 2;
    public static int styleable_fk = 3;
    public static int styleable_fm = 6;
    public static int styleable_fn = 8;
    public static int styleable_fo = 12;
    public static int styleable_fp = 2;
    public static int styleable_g = 5;
    public static int styleable_g0 = 3;
    public static int styleable_g1 = 21;
    public static int styleable_g2 = 50;
    public static int styleable_g3 = 102;
    public static int styleable_g4 = 4;
    public static int styleable_g5 = 45;
    public static int styleable_g6 = 97;
    public static int styleable_g7 = 24;
    public static int styleable_g8 = 76;
    public static int styleable_g9 = 4;
    public static int styleable_ga = 56;
    public static int styleable_gc = 51;
    public static int styleable_gd = 103;
    public static int styleable_ge = 1;
    public static int styleable_gf = 7;
    public static int styleable_gh = 1;
    public static int styleable_gi = 53;
    public static int styleable_gj = 3;
    public static int styleable_gk = 4;
    public static int styleable_gl = 0;
    public static int styleable_gm = 7;
    public static int styleable_gn = 9;
    public static int styleable_go = 13;
    public static int styleable_gp = 3;
    public static int styleable_h = 6;
    public static int styleable_h0 = 4;
    public static int styleable_h2 = 51;
    public static int styleable_h3 = 103;
    public static int styleable_h5 = 46;
    public static int styleable_h6 = 98;
    public static int styleable_h7 = 25;
    public static int styleable_h8 = 77;
    public static int styleable_h9 = 5;
    public static int styleable_ha = 57;
    public static int styleable_hb = 0;
    public static int styleable_hc = 52;
    public static int styleable_hd = 104;
    public static int styleable_he = 2;
    public static int styleable_hf = 8;
    public static int styleable_hh = 2;
    public static int styleable_hi = 54;
    public static int styleable_hj = 4;
    public static int styleable_hk = 5;
    public static int styleable_hl = 1;
    public static int styleable_hm = 8;
    public static int styleable_hn = 10;
    public static int styleable_ho = 14;
    public static int styleable_hp = 4;
    public static int styleable_i = 7;
    public static int styleable_i0 = 5;
    public static int styleable_i1 = 0;
    public static int styleable_i2 = 52;
    public static int styleable_i3 = 104;
    public static int styleable_i4 = 0;
    public static int styleable_i5 = 47;
    public static int styleable_i6 = 99;
    public static int styleable_i7 = 26;
    public static int styleable_i8 = 78;
    public static int styleable_i9 = 6;
    public static int styleable_ia = 58;
    public static int styleable_ib = 1;
    public static int styleable_ic = 53;
    public static int styleable_id = 105;
    public static int styleable_ie = 3;
    public static int styleable_ig = 0;
    public static int styleable_ih = 3;
    public static int styleable_ii = 55;
    public static int styleable_ij = 5;
    public static int styleable_ik = 6;
    public static int styleable_im = 9;
    public static int styleable_in = 11;
    public static int styleable_io = 15;
    public static int styleable_j = 8;
    public static int styleable_j1 = 1;
    public static int styleable_j2 = 53;
    public static int styleable_j3 = 105;
    public static int styleable_j4 = 1;
    public static int styleable_j5 = 48;
    public static int styleable_j6 = 100;
    public static int styleable_j7 = 27;
    public static int styleable_j8 = 79;
    public static int styleable_j9 = 7;
    public static int styleable_ja = 59;
    public static int styleable_jb = 2;
    public static int styleable_jc = 54;
    public static int styleable_jd = 106;
    public static int styleable_je = 4;
    public static int styleable_jf = 9;
    public static int styleable_jg = 1;
    public static int styleable_jh = 4;
    public static int styleable_ji = 56;
    public static int styleable_jj = 6;
    public static int styleable_jk = 7;
    public static int styleable_jl = 0;
    public static int styleable_jm = 10;
    public static int styleable_jn = 12;
    public static int styleable_jo = 16;
    public static int styleable_jp = 0;
    public static int styleable_k = 9;
    public static int styleable_k0 = 0;
    public static int styleable_k1 = 2;
    public static int styleable_k2 = 54;
    public static int styleable_k3 = 106;
    public static int styleable_k4 = 2;
    public static int styleable_k5 = 49;
    public static int styleable_k6 = 101;
    public static int styleable_k7 = 28;
    public static int styleable_k8 = 80;
    public static int styleable_k9 = 8;
    public static int styleable_ka = 60;
    public static int styleable_kb = 3;
    public static int styleable_kc = 55;
    public static int styleable_kd = 107;
    public static int styleable_ke = 5;
    public static int styleable_kf = 10;
    public static int styleable_kg = 2;
    public static int styleable_kh = 5;
    public static int styleable_ki = 57;
    public static int styleable_kj = 7;
    public static int styleable_kk = 8;
    public static int styleable_kl = 1;
    public static int styleable_km = 11;
    public static int styleable_kn = 13;
    public static int styleable_ko = 17;
    public static int styleable_kp = 1;
    public static int styleable_l = 10;
    public static int styleable_l0 = 1;
    public static int styleable_l1 = 3;
    public static int styleable_l2 = 55;
    public static int styleable_l3 = 107;
    public static int styleable_l4 = 3;
    public static int styleable_l5 = 50;
    public static int styleable_l6 = 102;
    public static int styleable_l7 = 29;
    public static int styleable_l8 = 81;
    public static int styleable_l9 = 9;
    public static int styleable_la = 61;
    public static int styleable_lb = 4;
    public static int styleable_lc = 56;
    public static int styleable_ld = 108;
    public static int styleable_le = 6;
    public static int styleable_lf = 11;
    public static int styleable_lg = 3;
    public static int styleable_lh = 6;
    public static int styleable_li = 58;
    public static int styleable_lj = 8;
    public static int styleable_lk = 9;
    public static int styleable_ll = 2;
    public static int styleable_lm = 12;
    public static int styleable_lo = 18;
    public static int styleable_lp = 2;
    public static int styleable_m = 11;
    public static int styleable_m1 = 4;
    public static int styleable_m2 = 56;
    public static int styleable_m3 = 108;
    public static int styleable_m5 = 51;
    public static int styleable_m6 = 103;
    public static int styleable_m7 = 30;
    public static int styleable_m8 = 82;
    public static int styleable_m9 = 10;
    public static int styleable_ma = 62;
    public static int styleable_mb = 5;
    public static int styleable_mc = 57;
    public static int styleable_md = 109;
    public static int styleable_me = 7;
    public static int styleable_mf = 12;
    public static int styleable_mg = 4;
    public static int styleable_mh = 7;
    public static int styleable_mi = 59;
    public static int styleable_mj = 9;
    public static int styleable_mm = 13;
    public static int styleable_mn = 0;
    public static int styleable_mo = 19;
    public static int styleable_n = 12;
    public static int styleable_n0 = 0;
    public static int styleable_n1 = 5;
    public static int styleable_n2 = 57;
    public static int styleable_n3 = 109;
    public static int styleable_n4 = 0;
    public static int styleable_n5 = 52;
    public static int styleable_n6 = 104;
    public static int styleable_n7 = 31;
    public static int styleable_n8 = 83;
    public static int styleable_n9 = 11;
    public static int styleable_na = 63;
    public static int styleable_nb = 6;
    public static int styleable_nc = 58;
    public static int styleable_nd = 110;
    public static int styleable_ne = 8;
    public static int styleable_nf = 13;
    public static int styleable_ng = 5;
    public static int styleable_nh = 8;
    public static int styleable_ni = 60;
    public static int styleable_nj = 10;
    public static int styleable_nk = 0;
    public static int styleable_nl = 0;
    public static int styleable_nm = 14;
    public static int styleable_nn = 1;
    public static int styleable_no = 20;
    public static int styleable_np = 0;
    public static int styleable_o = 13;
    public static int styleable_o0 = 1;
    public static int styleable_o1 = 6;
    public static int styleable_o2 = 58;
    public static int styleable_o3 = 110;
    public static int styleable_o4 = 1;
    public static int styleable_o5 = 53;
    public static int styleable_o6 = 105;
    public static int styleable_o7 = 32;
    public static int styleable_o8 = 84;
    public static int styleable_o9 = 12;
    public static int styleable_oa = 64;
    public static int styleable_ob = 7;
    public static int styleable_oc = 59;
    public static int styleable_od = 111;
    public static int styleable_oe = 9;
    public static int styleable_og = 6;
    public static int styleable_oh = 9;
    public static int styleable_oi = 61;
    public static int styleable_oj = 11;
    public static int styleable_ok = 1;
    public static int styleable_ol = 1;
    public static int styleable_om = 15;
    public static int styleable_on = 2;
    public static int styleable_oo = 21;
    public static int styleable_op = 1;
    public static int styleable_p = 14;
    public static int styleable_p0 = 2;
    public static int styleable_p1 = 7;
    public static int styleable_p2 = 59;
    public static int styleable_p3 = 111;
    public static int styleable_p4 = 2;
    public static int styleable_p5 = 54;
    public static int styleable_p6 = 106;
    public static int styleable_p7 = 33;
    public static int styleable_p8 = 85;
    public static int styleable_p9 = 13;
    public static int styleable_pa = 65;
    public static int styleable_pb = 8;
    public static int styleable_pc = 60;
    public static int styleable_pd = 112;
    public static int styleable_pf = 0;
    public static int styleable_pg = 7;
    public static int styleable_ph = 10;
    public static int styleable_pi = 62;
    public static int styleable_pj = 12;
    public static int styleable_pk = 2;
    public static int styleable_pm = 16;
    public static int styleable_pn = 3;
    public static int styleable_po = 22;
    public static int styleable_pp = 2;
    public static int styleable_q = 15;
    public static int styleable_q0 = 3;
    public static int styleable_q1 = 8;
    public static int styleable_q2 = 60;
    public static int styleable_q3 = 112;
    public static int styleable_q4 = 3;
    public static int styleable_q5 = 55;
    public static int styleable_q6 = 107;
    public static int styleable_q7 = 34;
    public static int styleable_q8 = 86;
    public static int styleable_q9 = 14;
    public static int styleable_qa = 66;
    public static int styleable_qb = 9;
    public static int styleable_qc = 61;
    public static int styleable_qd = 113;
    public static int styleable_qe = 0;
    public static int styleable_qf = 1;
    public static int styleable_qg = 8;
    public static int styleable_qh = 11;
    public static int styleable_qi = 63;
    public static int styleable_qj = 13;
    public static int styleable_qk = 3;
    public static int styleable_ql = 0;
    public static int styleable_qm = 17;
    public static int styleable_qn = 4;
    public static int styleable_qo = 23;
    public static int styleable_r = 16;
    public static int styleable_r1 = 9;
    public static int styleable_r2 = 61;
    public static int styleable_r3 = 113;
    public static int styleable_r4 = 4;
    public static int styleable_r5 = 56;
    public static int styleable_r6 = 108;
    public static int styleable_r7 = 35;
    public static int styleable_r8 = 87;
    public static int styleable_r9 = 15;
    public static int styleable_ra = 67;
    public static int styleable_rb = 10;
    public static int styleable_rc = 62;
    public static int styleable_rd = 114;
    public static int styleable_re = 1;
    public static int styleable_rf = 2;
    public static int styleable_rg = 9;
    public static int styleable_rh = 12;
    public static int styleable_ri = 64;
    public static int styleable_rj = 14;
    public static int styleable_rk = 4;
    public static int styleable_rl = 1;
    public static int styleable_rm = 18;
    public static int styleable_rn = 5;
    public static int styleable_ro = 24;
    public static int styleable_rp = 0;
    public static int styleable_s = 17;
    public static int styleable_s1 = 10;
    public static int styleable_s2 = 62;
    public static int styleable_s3 = 114;
    public static int styleable_s4 = 5;
    public static int styleable_s5 = 57;
    public static int styleable_s6 = 109;
    public static int styleable_s7 = 36;
    public static int styleable_s8 = 88;
    public static int styleable_s9 = 16;
    public static int styleable_sa = 68;
    public static int styleable_sb = 11;
    public static int styleable_sc = 63;
    public static int styleable_sd = 115;
    public static int styleable_se = 2;
    public static int styleable_sf = 3;
    public static int styleable_sg = 10;
    public static int styleable_sh = 13;
    public static int styleable_si = 65;
    public static int styleable_sj = 15;
    public static int styleable_sk = 5;
    public static int styleable_sl = 2;
    public static int styleable_sm = 19;
    public static int styleable_sn = 6;
    public static int styleable_so = 25;
    public static int styleable_sp = 1;
    public static int styleable_t = 18;
    public static int styleable_t0 = 0;
    public static int styleable_t1 = 11;
    public static int styleable_t2 = 63;
    public static int styleable_t3 = 115;
    public static int styleable_t4 = 6;
    public static int styleable_t5 = 58;
    public static int styleable_t6 = 110;
    public static int styleable_t7 = 37;
    public static int styleable_t8 = 89;
    public static int styleable_t9 = 17;
    public static int styleable_ta = 69;
    public static int styleable_tb = 12;
    public static int styleable_tc = 64;
    public static int styleable_td = 116;
    public static int styleable_tf = 4;
    public static int styleable_tg = 11;
    public static int styleable_th = 14;
    public static int styleable_ti = 66;
    public static int styleable_tj = 16;
    public static int styleable_tk = 6;
    public static int styleable_tl = 3;
    public static int styleable_tm = 20;
    public static int styleable_tn = 7;
    public static int styleable_to = 26;
    public static int styleable_tp = 2;
    public static int styleable_u = 19;
    public static int styleable_u0 = 1;
    public static int styleable_u1 = 12;
    public static int styleable_u2 = 64;
    public static int styleable_u3 = 116;
    public static int styleable_u4 = 7;
    public static int styleable_u5 = 59;
    public static int styleable_u6 = 111;
    public static int styleable_u7 = 38;
    public static int styleable_u8 = 90;
    public static int styleable_u9 = 18;
    public static int styleable_ua = 70;
    public static int styleable_ub = 13;
    public static int styleable_uc = 65;
    public static int styleable_ud = 117;
    public static int styleable_ue = 0;
    public static int styleable_uf = 5;
    public static int styleable_uh = 15;
    public static int styleable_ui = 67;
    public static int styleable_uj = 17;
    public static int styleable_uk = 7;
    public static int styleable_ul = 4;
    public static int styleable_um = 21;
    public static int styleable_un = 8;
    public static int styleable_uo = 27;
    public static int styleable_up = 3;
    public static int styleable_v = 20;
    public static int styleable_v0 = 2;
    public static int styleable_v1 = 13;
    public static int styleable_v2 = 65;
    public static int styleable_v3 = 117;
    public static int styleable_v4 = 8;
    public static int styleable_v5 = 60;
    public static int styleable_v6 = 112;
    public static int styleable_v7 = 39;
    public static int styleable_v8 = 91;
    public static int styleable_v9 = 19;
    public static int styleable_va = 71;
    public static int styleable_vb = 14;
    public static int styleable_vc = 66;
    public static int styleable_vd = 118;
    public static int styleable_ve = 1;
    public static int styleable_vf = 6;
    public static int styleable_vg = 0;
    public static int styleable_vh = 16;
    public static int styleable_vi = 68;
    public static int styleable_vj = 18;
    public static int styleable_vl = 5;
    public static int styleable_vm = 22;
    public static int styleable_vn = 9;
    public static int styleable_vo = 28;
    public static int styleable_vp = 4;
    public static int styleable_w = 21;
    public static int styleable_w0 = 3;
    public static int styleable_w1 = 14;
    public static int styleable_w2 = 66;
    public static int styleable_w3 = 118;
    public static int styleable_w4 = 9;
    public static int styleable_w5 = 61;
    public static int styleable_w6 = 113;
    public static int styleable_w7 = 40;
    public static int styleable_w8 = 92;
    public static int styleable_w9 = 20;
    public static int styleable_wa = 72;
    public static int styleable_wb = 15;
    public static int styleable_wc = 67;
    public static int styleable_wd = 119;
    public static int styleable_wf = 7;
    public static int styleable_wg = 1;
    public static int styleable_wh = 17;
    public static int styleable_wi = 69;
    public static int styleable_wj = 19;
    public static int styleable_wk = 0;
    public static int styleable_wl = 6;
    public static int styleable_wm = 23;
    public static int styleable_wn = 10;
    public static int styleable_wo = 29;
    public static int styleable_wp = 5;
    public static int styleable_x = 22;
    public static int styleable_x1 = 15;
    public static int styleable_x2 = 67;
    public static int styleable_x3 = 119;
    public static int styleable_x4 = 10;
    public static int styleable_x5 = 62;
    public static int styleable_x6 = 114;
    public static int styleable_x7 = 41;
    public static int styleable_x8 = 93;
    public static int styleable_x9 = 21;
    public static int styleable_xa = 73;
    public static int styleable_xb = 16;
    public static int styleable_xc = 68;
    public static int styleable_xd = 120;
    public static int styleable_xe = 0;
    public static int styleable_xf = 8;
    public static int styleable_xg = 2;
    public static int styleable_xh = 18;
    public static int styleable_xi = 70;
    public static int styleable_xj = 20;
    public static int styleable_xk = 1;
    public static int styleable_xl = 7;
    public static int styleable_xm = 24;
    public static int styleable_xn = 11;
    public static int styleable_xp = 6;
    public static int styleable_y = 23;
    public static int styleable_y0 = 0;
    public static int styleable_y1 = 16;
    public static int styleable_y2 = 68;
    public static int styleable_y3 = 120;
    public static int styleable_y4 = 11;
    public static int styleable_y5 = 63;
    public static int styleable_y6 = 115;
    public static int styleable_y7 = 42;
    public static int styleable_y8 = 94;
    public static int styleable_y9 = 22;
    public static int styleable_ya = 74;
    public static int styleable_yb = 17;
    public static int styleable_yc = 69;
    public static int styleable_yd = 121;
    public static int styleable_ye = 1;
    public static int styleable_yf = 9;
    public static int styleable_yg = 3;
    public static int styleable_yh = 19;
    public static int styleable_yi = 71;
    public static int styleable_yj = 21;
    public static int styleable_yl = 8;
    public static int styleable_ym = 25;
    public static int styleable_yn = 12;
    public static int styleable_yo = 0;
    public static int styleable_yp = 7;
    public static int styleable_z = 24;
    public static int styleable_z0 = 1;
    public static int styleable_z1 = 17;
    public static int styleable_z2 = 69;
    public static int styleable_z3 = 121;
    public static int styleable_z4 = 12;
    public static int styleable_z5 = 64;
    public static int styleable_z6 = 116;
    public static int styleable_z7 = 43;
    public static int styleable_z8 = 95;
    public static int styleable_z9 = 23;
    public static int styleable_za = 75;
    public static int styleable_zb = 18;
    public static int styleable_zc = 70;
    public static int styleable_zd = 122;
    public static int styleable_ze = 2;
    public static int styleable_zf = 10;
    public static int styleable_zg = 4;
    public static int styleable_zh = 20;
    public static int styleable_zi = 72;
    public static int styleable_zj = 22;
    public static int styleable_zk = 0;
    public static int styleable_zl = 9;
    public static int styleable_zm = 26;
    public static int styleable_zn = 13;
    public static int styleable_zo = 1;
    public static int styleable_zp = 8;
    /**
     * Each array holds ints from one of two bands: values with top byte 0x01 (16842752 to
     * 16844359, that is 0x01010000 to 0x01010647) and values with top byte 0x7f (2130968576 to
     * 2130970025, that is 0x7f040000 to 0x7f0405a9). Every non-empty array lists its values in
     * strictly ascending order, so any 0x01-band values come first. An added value keeps that
     * order only if it is inserted at its sorted place. This array holds 29 values, all from the
     * 0x7f band.
     */
    public static int[] styleable_arr_a = {
        2130968653, 2130968660, 2130968661, 2130968909, 2130968910, 2130968911, 2130968912,
        2130968913, 2130968914, 2130968999, 2130969024, 2130969025, 2130969057, 2130969196, 2130969204,
        2130969211, 2130969212, 2130969216, 2130969235, 2130969260, 2130969394, 2130969541, 2130969599,
        2130969607, 2130969608, 2130969785, 2130969789, 2130969930, 2130969944
    };
    /**
     * One value, 16842931 (0x010100b3), so the only valid position is 0. Each array field is
     * public and not final: code can swap in another array, and a write to any element is seen by
     * every reader that holds the same array object.
     */
    public static int[] styleable_arr_E = {16842931};
    /**
     * One value, 16843071 (0x0101013f).
     */
    public static int[] styleable_arr_G = {16843071};
    /**
     * Empty: its length is 0, so any index, even 0, throws ArrayIndexOutOfBoundsException, while a
     * loop over it runs zero times. styleable_arr_r0, styleable_arr_eg, styleable_arr_fg and
     * styleable_arr_gg are empty too, each a separate array object.
     */
    public static int[] styleable_arr_I = {};
    /**
     * Six 0x7f-band values. All of them except 2130968824 also appear in styleable_arr_a,
     * including the two that open both arrays, 2130968653 and 2130968660.
     */
    public static int[] styleable_arr_J = {2130968653, 2130968660, 2130968824, 2130969196, 2130969789, 2130969944};
    /**
     * Two 0x7f-band values, 2130969089 and 2130969242.
     */
    public static int[] styleable_arr_Q = {2130969089, 2130969242};
    /**
     * Eight values: one from the 0x01 band (16842994), ahead of seven from the 0x7f band, as
     * ascending order requires.
     */
    public static int[] styleable_arr_T = {
        16842994, 2130968728, 2130968731, 2130969382, 2130969383, 2130969536, 2130969708, 2130969716
    };
    /**
     * Six 0x01-band values. styleable_arr_Lm holds exactly the same six in the same order but is a
     * separate array, so a write to one leaves the other unchanged.
     */
    public static int[] styleable_arr_c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two values, 16842960 and 16843161. 16843161 is also the only entry of styleable_arr_Sm and
     * the first entry of styleable_arr_m0.
     */
    public static int[] styleable_arr_j0 = {16842960, 16843161};
    /**
     * Four 0x01-band values, starting with 16843161 and ending in the consecutive run 16843849 to
     * 16843851.
     */
    public static int[] styleable_arr_m0 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Empty, like styleable_arr_I, so indexing it always throws.
     */
    public static int[] styleable_arr_r0 = {};
    /**
     * Four values: 16843033 from the 0x01 band, then three from the 0x7f band, the last two
     * consecutive (2130969927 and 2130969928).
     */
    public static int[] styleable_arr_s0 = {16843033, 2130969751, 2130969927, 2130969928};
    /**
     * Same shape as styleable_arr_s0: one 0x01-band value, 16843074, then three consecutive
     * 0x7f-band values, 2130969921 to 2130969923.
     */
    public static int[] styleable_arr_x0 = {16843074, 2130969921, 2130969922, 2130969923};
    /**
     * Seven 0x01-band values, beginning with 16842804, which styleable_arr_K0 and styleable_arr_Yl
     * also start with.
     */
    public static int[] styleable_arr_C0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 values: 16842804 alone from the 0x01 band, then 21 from the 0x7f band, the first five of
     * them consecutive (2130968646 to 2130968650).
     */
    public static int[] styleable_arr_K0 = {
        16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130969037,
        2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969061,
        2130969124, 2130969160, 2130969170, 2130969289, 2130969375, 2130969833, 2130969890
    };
    /**
     * The longest array here, with 127 values: two from the 0x01 band (16842839 and 16842926),
     * then 125 from the 0x7f band, so valid positions run from 0 to 126. It is the only array long
     * enough to be indexed by 126, the largest int value in this class.
     */
    public static int[] styleable_arr_h1 = {
        16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
        2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
        2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
        2130968609, 2130968610, 2130968611, 2130968617, 2130968620, 2130968621, 2130968622, 2130968623,
        2130968644, 2130968701, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968733,
        2130968734, 2130968768, 2130968779, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842,
        2130968843, 2130968844, 2130968869, 2130968871, 2130968893, 2130968924, 2130969019, 2130969020,
        2130969021, 2130969027, 2130969032, 2130969050, 2130969051, 2130969054, 2130969055, 2130969056,
        2130969211, 2130969229, 2130969378, 2130969379, 2130969380, 2130969381, 2130969384, 2130969385,
        2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969569,
        2130969570, 2130969571, 2130969598, 2130969600, 2130969616, 2130969618, 2130969619, 2130969620,
        2130969648, 2130969651, 2130969652, 2130969653, 2130969739, 2130969740, 2130969797, 2130969856,
        2130969858, 2130969859, 2130969860, 2130969862, 2130969863, 2130969864, 2130969865, 2130969877,
        2130969878, 2130969947, 2130969948, 2130969950, 2130969951, 2130970002, 2130970016, 2130970017,
        2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025
    };
    /**
     * One 0x7f-band value, 2130968624.
     */
    public static int[] styleable_arr_F3 = {2130968624};
    /**
     * Two 0x7f-band values, 2130969615 and 2130969698.
     */
    public static int[] styleable_arr_H3 = {2130969615, 2130969698};
    /**
     * Eleven consecutive 0x7f-band values, so entry i equals 2130968752 + i for i from 0 to 10;
     * the last entry is 2130968762.
     */
    public static int[] styleable_arr_K3 = {
        2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
        2130968759, 2130968760, 2130968761, 2130968762
    };
    /**
     * Four values: 16843016, then three consecutive 0x7f-band values, 2130968765 to 2130968767.
     */
    public static int[] styleable_arr_W3 = {16843016, 2130968765, 2130968766, 2130968767};
    /**
     * Five values, three of them from the 0x01 band. Its third entry, 16844359 (0x01010647), is
     * the largest 0x01-band value in the file.
     */
    public static int[] styleable_arr_b4 = {16843173, 16843551, 16844359, 2130968625, 2130969284};
    /**
     * Four values: 16843015, one below the first entry of styleable_arr_W3, then 2130968725,
     * 2130968735 and 2130968736.
     */
    public static int[] styleable_arr_h4 = {16843015, 2130968725, 2130968735, 2130968736};
    /**
     * 124 values: 27 from the 0x01 band and 97 from the 0x7f band. styleable_arr_b9 (108 values)
     * and styleable_arr_gb (123 values) repeat much of this list but not all of it; they are
     * separate arrays and must be edited on their own.
     */
    public static int[] styleable_arr_m4 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630,
        2130968633, 2130968682, 2130968683, 2130968684, 2130968764, 2130968904, 2130968905, 2130969036,
        2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
        2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154, 2130969155, 2130969156,
        2130969157, 2130969158, 2130969192, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
        2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
        2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
        2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
        2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
        2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
        2130969351, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
        2130969360, 2130969361, 2130969365, 2130969370, 2130969530, 2130969531, 2130969578, 2130969585,
        2130969591, 2130969610, 2130969611, 2130969612, 2130969974, 2130969976, 2130969978, 2130970007
    };
    /**
     * 115 values, 25 of them from the 0x01 band. Much of its 0x7f band, from 2130969140 onward,
     * also appears in styleable_arr_m4, but it has entries that array lacks, such as 2130968805 to
     * 2130968809.
     */
    public static int[] styleable_arr_H6 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
        16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
        16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683,
        2130968684, 2130968764, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968901,
        2130968904, 2130968905, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
        2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154,
        2130969155, 2130969156, 2130969157, 2130969158, 2130969192, 2130969297, 2130969306, 2130969307,
        2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
        2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
        2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
        2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
        2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
        2130969348, 2130969349, 2130969350, 2130969351, 2130969353, 2130969354, 2130969355, 2130969356,
        2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969365, 2130969366, 2130969370
    };
    /**
     * Four consecutive 0x7f-band values, 2130969621 to 2130969624.
     */
    public static int[] styleable_arr_T8 = {2130969621, 2130969622, 2130969623, 2130969624};
    /**
     * Two 0x7f-band values, 2130968907 and 2130969590.
     */
    public static int[] styleable_arr_Y8 = {2130968907, 2130969590};
    /**
     * 108 values. Its 27 0x01-band values are identical to those of styleable_arr_m4, and its 0x7f
     * band keeps a subset of that array's, plus 2130969532, which styleable_arr_m4 lacks.
     */
    public static int[] styleable_arr_b9 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630,
        2130968633, 2130968682, 2130968683, 2130968684, 2130968764, 2130968904, 2130969036, 2130969140,
        2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
        2130969149, 2130969150, 2130969151, 2130969152, 2130969154, 2130969155, 2130969156, 2130969157,
        2130969158, 2130969192, 2130969306, 2130969307, 2130969308, 2130969312, 2130969316, 2130969317,
        2130969318, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969335, 2130969340, 2130969341,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
        2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
        2130969361, 2130969365, 2130969370, 2130969530, 2130969531, 2130969532, 2130969578, 2130969585,
        2130969591, 2130969610, 2130969611, 2130969612, 2130969974, 2130969976, 2130969978, 2130970007
    };
    /**
     * 123 values, 29 of them from the 0x01 band, including 16843189 and 16843190, which appear in
     * no other array here.
     */
    public static int[] styleable_arr_gb = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
        16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
        16843840, 2130968630, 2130968633, 2130968682, 2130968683, 2130968684, 2130968764, 2130968900,
        2130968904, 2130968905, 2130969017, 2130969036, 2130969140, 2130969141, 2130969142, 2130969143,
        2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
        2130969152, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969192, 2130969306,
        2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
        2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
        2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
        2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
        2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969348,
        2130969349, 2130969350, 2130969351, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
        2130969358, 2130969359, 2130969360, 2130969361, 2130969365, 2130969370, 2130969530, 2130969531,
        2130969578, 2130969585, 2130969591, 2130969612, 2130969764, 2130969976, 2130969978
    };
    /**
     * Eleven 0x7f-band values: 2130968641, then 2130968993 to 2130968998, then 2130969000 to
     * 2130969002 (2130968999 is absent), and finally 2130969477.
     */
    public static int[] styleable_arr_Ad = {
        2130968641, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998,
        2130969000, 2130969001, 2130969002, 2130969477
    };
    /**
     * Eight 0x7f-band values, ranging from 2130968639 to 2130969902.
     */
    public static int[] styleable_arr_Md = {
        2130968639, 2130968640, 2130968681, 2130968836, 2130969041, 2130969177, 2130969738, 2130969902
    };
    /**
     * Eight consecutive 0x7f-band values, so entry i equals 2130969161 + i for i from 0 to 7.
     */
    public static int[] styleable_arr_Vd = {
        2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168
    };
    /**
     * Ten values: five from the 0x01 band (16844082 up to 16844144) and five from the 0x7f band,
     * three of them consecutive (2130969169 to 2130969171).
     */
    public static int[] styleable_arr_ee = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969159, 2130969169, 2130969170,
        2130969171, 2130969983
    };
    /**
     * Three 0x01-band values. styleable_arr_te repeats the first and last of them, 16842755 and
     * 16842961, without 16842960.
     */
    public static int[] styleable_arr_pe = {16842755, 16842960, 16842961};
    /**
     * Two values, the same as styleable_arr_pe without its middle entry. The two arrays are
     * independent objects.
     */
    public static int[] styleable_arr_te = {16842755, 16842961};
    /**
     * Twelve 0x01-band values, ending in the consecutive run 16844048 to 16844051.
     */
    public static int[] styleable_arr_we = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051
    };
    /**
     * Two 0x01-band values, 16843173 and 16844052; 16843173 is also the first entry of
     * styleable_arr_b4.
     */
    public static int[] styleable_arr_Je = {16843173, 16844052};
    /**
     * Eleven consecutive 0x7f-band values, so entry i equals 2130969181 + i for i from 0 to 10.
     */
    public static int[] styleable_arr_Me = {
        2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
        2130969188, 2130969189, 2130969190, 2130969191
    };
    /**
     * Fourteen 0x7f-band values, including the consecutive run 2130969230 to 2130969233.
     */
    public static int[] styleable_arr_Ye = {
        2130968627, 2130968697, 2130968719, 2130968923, 2130968988, 2130969230, 2130969231,
        2130969232, 2130969233, 2130969559, 2130969635, 2130969636, 2130969638, 2130970009
    };
    /**
     * 19 values: twelve from the 0x01 band (16843551 to 16843560, then 16843770 and 16843840) and
     * seven from the 0x7f band.
     */
    public static int[] styleable_arr_of = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
        16843559, 16843560, 16843770, 16843840, 2130968992, 2130969176, 2130969530, 2130969532, 2130969974,
        2130969976, 2130969978
    };
    /**
     * 21 values. Its ten 0x01-band values are those of styleable_arr_of without 16843552 and
     * 16843553, and its eleven 0x7f-band values end in the run 2130970011 to 2130970015.
     */
    public static int[] styleable_arr_If = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130968992, 2130969176, 2130969530, 2130969532, 2130969976, 2130969978, 2130970011,
        2130970012, 2130970013, 2130970014, 2130970015
    };
    /**
     * Empty, like styleable_arr_fg and styleable_arr_gg after it; all three are distinct objects
     * of length 0.
     */
    public static int[] styleable_arr_eg = {};
    public static int[] styleable_arr_fg = {};
    public static int[] styleable_arr_gg = {};
    /**
     * Twelve 0x7f-band values, including the run 2130969580 to 2130969583.
     */
    public static int[] styleable_arr_hg = {
        2130968992, 2130969036, 2130969176, 2130969281, 2130969532, 2130969578, 2130969580,
        2130969581, 2130969582, 2130969583, 2130969719, 2130969976
    };
    /**
     * 21 values. Its 0x01 band equals that of styleable_arr_If, and its 0x7f band differs from
     * that array's only at the end, running 2130970010 to 2130970014 instead of 2130970011 to
     * 2130970015.
     */
    public static int[] styleable_arr_ug = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130968992, 2130969176, 2130969530, 2130969532, 2130969976, 2130969978, 2130970010,
        2130970011, 2130970012, 2130970013, 2130970014
    };
    /**
     * Thirteen 0x7f-band values, with the runs 2130969532 to 2130969534, 2130969980 to 2130969982,
     * and 2130970004 to 2130970006.
     */
    public static int[] styleable_arr_Qg = {
        2130969176, 2130969532, 2130969533, 2130969534, 2130969551, 2130969553, 2130969554,
        2130969980, 2130969981, 2130969982, 2130970004, 2130970005, 2130970006
    };
    /**
     * 76 values: nine from the 0x01 band (16842948 to 16843702) and 67 from the 0x7f band. Its
     * last four entries (2130969456, 2130969462, 2130969479 and 2130969483) appear in no other
     * array here.
     */
    public static int[] styleable_arr_eh = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
        16843702, 2130968682, 2130968683, 2130968684, 2130968764, 2130968904, 2130968905, 2130969192,
        2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
        2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
        2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
        2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
        2130969338, 2130969339, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
        2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969353, 2130969354, 2130969355,
        2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969365, 2130969370,
        2130969456, 2130969462, 2130969479, 2130969483
    };
    /**
     * Nine values: five from the 0x01 band, then four from the 0x7f band.
     */
    public static int[] styleable_arr_Di = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969025, 2130969030, 2130969463, 2130969703
    };
    /**
     * Four 0x01-band values, from 16842931 (the only entry of styleable_arr_E) to 16843137.
     */
    public static int[] styleable_arr_Ni = {16842931, 16842996, 16842997, 16843137};
    /**
     * Two consecutive 0x01-band values, 16843436 and 16843437.
     */
    public static int[] styleable_arr_Si = {16843436, 16843437};
    /**
     * Six 0x01-band values, ending in the run 16843230 to 16843232.
     */
    public static int[] styleable_arr_Vi = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 33 values: thirteen from the 0x01 band, then twenty from the 0x7f band, including the run
     * 2130969468 to 2130969476.
     */
    public static int[] styleable_arr_cj = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626,
        2130968908, 2130969222, 2130969223, 2130969466, 2130969468, 2130969469, 2130969470, 2130969471,
        2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969549, 2130969701, 2130969953
    };
    /**
     * Nine values: seven from the 0x01 band (16842926, then 16843052 to 16843057) and two from the
     * 0x7f band.
     */
    public static int[] styleable_arr_Kj = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969604, 2130969779
    };
    /**
     * Six consecutive 0x7f-band values, 2130969484 to 2130969489.
     */
    public static int[] styleable_arr_Uj = {2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489};
    /**
     * Ten 0x7f-band values, including the run 2130969610 to 2130969612.
     */
    public static int[] styleable_arr_bk = {
        2130968630, 2130968633, 2130969036, 2130969529, 2130969531, 2130969578, 2130969610,
        2130969611, 2130969612, 2130969976
    };
    /**
     * Eight consecutive 0x7f-band values, 2130969519 to 2130969526.
     */
    public static int[] styleable_arr_mk = {
        2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526
    };
    /**
     * Two 0x7f-band values, 2130969552 and 2130969555.
     */
    public static int[] styleable_arr_vk = {2130969552, 2130969555};
    /**
     * 25 values: nine from the 0x01 band and sixteen from the 0x7f band, including the runs
     * 2130969871 to 2130969875 and 2130969891 to 2130969894.
     */
    public static int[] styleable_arr_yk = {
        16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692,
        16844085, 2130968698, 2130968699, 2130969639, 2130969871, 2130969872, 2130969873, 2130969874,
        2130969875, 2130969891, 2130969892, 2130969893, 2130969894, 2130969897, 2130969898, 2130969899,
        2130969900
    };
    /**
     * Six 0x7f-band values, ranging from 2130968636 to 2130969706.
     */
    public static int[] styleable_arr_Yk = {2130968636, 2130968989, 2130969297, 2130969490, 2130969530, 2130969706};
    /**
     * Two 0x7f-band values, 2130969009 and 2130969298.
     */
    public static int[] styleable_arr_fl = {2130969009, 2130969298};
    /**
     * Three consecutive 0x7f-band values, 2130969830 to 2130969832.
     */
    public static int[] styleable_arr_il = {2130969830, 2130969831, 2130969832};
    /**
     * Two 0x7f-band values, 2130968812 and 2130969828.
     */
    public static int[] styleable_arr_ml = {2130968812, 2130969828};
    /**
     * Nineteen 0x7f-band values, with the runs 2130969033 to 2130969035, 2130969746 to 2130969750,
     * and 2130969957 to 2130969959.
     */
    public static int[] styleable_arr_pl = {
        2130968643, 2130969033, 2130969034, 2130969035, 2130969374, 2130969452, 2130969461,
        2130969535, 2130969544, 2130969557, 2130969634, 2130969746, 2130969747, 2130969748, 2130969749,
        2130969750, 2130969957, 2130969958, 2130969959
    };
    /**
     * Three values: two from the 0x01 band, then 2130969558.
     */
    public static int[] styleable_arr_Jl = {16843126, 16843465, 2130969558};
    /**
     * One 0x7f-band value, 2130969765, so only position 0 is valid.
     */
    public static int[] styleable_arr_Nl = {2130969765};
    /**
     * Five values: 16842972 and 16843551 from the 0x01 band, then three from the 0x7f band.
     */
    public static int[] styleable_arr_Pl = {16842972, 16843551, 2130969340, 2130969530, 2130970007};
    /**
     * Two 0x7f-band values, 2130969560 and 2130969567.
     */
    public static int[] styleable_arr_Vl = {2130969560, 2130969567};
    /**
     * 29 values: seven from the 0x01 band and 22 from the 0x7f band.
     */
    public static int[] styleable_arr_Yl = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631,
        2130968632, 2130968645, 2130968652, 2130968662, 2130968817, 2130968898, 2130969012, 2130969179,
        2130969195, 2130969203, 2130969224, 2130969296, 2130969613, 2130969614, 2130969645, 2130969646,
        2130969647, 2130969784, 2130969793, 2130969996, 2130970008
    };
    /**
     * Five values: four from the 0x01 band, then 2130969599.
     */
    public static int[] styleable_arr_Cm = {16842930, 16843126, 16843131, 16843362, 2130969599};
    /**
     * Two values, 16842960 and 2130968906; 2130968906 is also the first entry of styleable_arr_Wo.
     */
    public static int[] styleable_arr_Im = {16842960, 2130968906};
    /**
     * The same six values in the same order as styleable_arr_c0, held in a separate array.
     */
    public static int[] styleable_arr_Lm = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One value, 16843161, which styleable_arr_j0 and styleable_arr_m0 also contain.
     */
    public static int[] styleable_arr_Sm = {16843161};
    /**
     * One 0x7f-band value, 2130969014.
     */
    public static int[] styleable_arr_Um = {2130969014};
    /**
     * Fourteen values: three from the 0x01 band and eleven from the 0x7f band.
     */
    public static int[] styleable_arr_Wm = {
        16843044, 16843045, 16843074, 2130969707, 2130969745, 2130969795, 2130969796,
        2130969798, 2130969913, 2130969914, 2130969915, 2130969960, 2130969972, 2130969973
    };
    /**
     * Sixteen values: twelve from the 0x01 band, then the four 0x7f-band values 2130969160,
     * 2130969170, 2130969833 and 2130969890, all of which also appear in styleable_arr_K0.
     */
    public static int[] styleable_arr_ln = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 16844165, 2130969160, 2130969170, 2130969833, 2130969890
    };
    /**
     * Fourteen values: nine from the 0x01 band and five from the 0x7f band.
     */
    public static int[] styleable_arr_Cn = {
        16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108,
        16843692, 2130968698, 2130968699, 2130969880, 2130969891, 2130969892
    };
    /**
     * 30 values: two from the 0x01 band, then 28 from the 0x7f band, including the runs 2130968909
     * to 2130968914 and 2130969934 to 2130969939.
     */
    public static int[] styleable_arr_Rn = {
        16842927, 16843072, 2130968726, 2130968825, 2130968826, 2130968909, 2130968910,
        2130968911, 2130968912, 2130968913, 2130968914, 2130969394, 2130969396, 2130969454, 2130969464,
        2130969538, 2130969539, 2130969599, 2130969785, 2130969787, 2130969788, 2130969930, 2130969934,
        2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969941, 2130969942
    };
    /**
     * Twelve values: eleven from the 0x01 band (16843552 to 16843560, then 16843770 and 16843840),
     * followed by 2130969974.
     */
    public static int[] styleable_arr_xo = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130969974
    };
    /**
     * Eleven values: 16842960 from the 0x01 band, then ten from the 0x7f band.
     */
    public static int[] styleable_arr_Ko = {
        16842960, 2130968651, 2130968902, 2130968903, 2130969052, 2130969298, 2130969527,
        2130969578, 2130969753, 2130969975, 2130969977
    };
    /**
     * Five 0x7f-band values: 2130968906, then the run 2130969626 to 2130969629.
     */
    public static int[] styleable_arr_Wo = {2130968906, 2130969626, 2130969627, 2130969628, 2130969629};
    /**
     * Five values: 16842752, the smallest value in any array here, and 16842970 from the 0x01
     * band, then three from the 0x7f band.
     */
    public static int[] styleable_arr_cp = {16842752, 16842970, 2130969562, 2130969565, 2130969901};
    /**
     * Three values: 16842964, then the consecutive pair 2130968662 and 2130968663.
     */
    public static int[] styleable_arr_ip = {16842964, 2130968662, 2130968663};
    /**
     * Three 0x01-band values: 16842960, 16842994 and 16842995.
     */
    public static int[] styleable_arr_mp = {16842960, 16842994, 16842995};
    /**
     * Fifteen values: 16842960, then fourteen from the 0x7f band, starting with 2130968576, the
     * smallest 0x7f-band value in the file.
     */
    public static int[] styleable_arr_qp = {
        16842960, 2130968576, 2130968577, 2130968811, 2130969052, 2130969225, 2130969226,
        2130969527, 2130969532, 2130969556, 2130969578, 2130969657, 2130969975, 2130969993, 2130970003
    };
    /**
     * One 0x7f-band value, 2130969303.
     */
    public static int[] styleable_arr_Gp = {2130969303};
    /**
     * One 0x7f-band value, 2130968901.
     */
    public static int[] styleable_arr_Ip = {2130968901};

    private Styleable() {}
  }
}
