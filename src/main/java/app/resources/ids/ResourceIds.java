/*
 * Groups integer ids into nested holder classes by kind (AttrIds, DimenIds, ViewIds and others)
 * and ends with styleable arrays of attribute ids alongside index values. The arrays repeat
 * attribute values as literals instead of referring to the AttrIds fields, so editing one side
 * leaves the other unchanged. Private constructors on the outer class and every nested class leave
 * only static access.
 */
package app.resources.ids;

/**
 * References to Android resource ids and styleable attribute arrays.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class AttrIds {

        private AttrIds() {
        }

        /**
         * These fields are static but not final, so they are not constant expressions: a switch
         * cannot use them as case labels, and code that branches on an id has to compare with
         * if/else.
         */
        public static int attr1 = 0x7f040031;
        public static int attr2 = 0x7f04021d;
        public static int attr3 = 0x7f04021e;
        public static int attr4 = 0x7f04021f;
        public static int attr5 = 0x7f040220;
        public static int attr6 = 0x7f040221;
        public static int attr7 = 0x7f040247;
        public static int attr8 = 0x7f040249;
        public static int attr9 = 0x7f04024a;
        public static int attr10 = 0x7f04024c;
        public static int attr11 = 0x7f04024d;
        public static int attr12 = 0x7f04024e;
        public static int attr13 = 0x7f04024f;
        public static int attr14 = 0x7f040251;
        public static int attr15 = 0x7f040252;
        public static int attr16 = 0x7f040253;
        public static int attr17 = 0x7f0402d3;
        public static int attr18 = 0x7f040419;
        public static int attr19 = 0x7f040420;
        public static int attr20 = 0x7f04047d;
        public static int attr21 = 0x7f040498;
        public static int attr22 = 0x7f04057f;
    }

    public static final class LayoutIds {

        private LayoutIds() {
        }

        /**
         * Only layout1 and layout2 hold adjacent values (0x7f06030a, 0x7f06030b); layout3 and
         * layout4 skip ahead, so no id here can be derived from another by a fixed step.
         */
        public static int layout1 = 0x7f06030a;
        public static int layout2 = 0x7f06030b;
        public static int layout3 = 0x7f06031e;
        public static int layout4 = 0x7f060320;
    }

    public static final class DimenIds {

        private DimenIds() {
        }

        /**
         * Values come in runs: dimen1 to dimen7 are consecutive from 0x7f070056, and dimen14 to
         * dimen28 are fifteen consecutive values up to 0x7f07031b. Stepping works only inside a
         * run, e.g. dimen14 + 3 gives 0x7f070310, which is dimen17, but dimen7 + 1 is 0x7f07005d,
         * not dimen8.
         */
        public static int dimen1 = 0x7f070056;
        public static int dimen2 = 0x7f070057;
        public static int dimen3 = 0x7f070058;
        public static int dimen4 = 0x7f070059;
        public static int dimen5 = 0x7f07005a;
        public static int dimen6 = 0x7f07005b;
        public static int dimen7 = 0x7f07005c;
        public static int dimen8 = 0x7f070090;
        public static int dimen9 = 0x7f070091;
        public static int dimen10 = 0x7f070092;
        public static int dimen11 = 0x7f07009b;
        public static int dimen12 = 0x7f07009c;
        public static int dimen13 = 0x7f07009d;
        public static int dimen14 = 0x7f07030d;
        public static int dimen15 = 0x7f07030e;
        public static int dimen16 = 0x7f07030f;
        public static int dimen17 = 0x7f070310;
        public static int dimen18 = 0x7f070311;
        public static int dimen19 = 0x7f070312;
        public static int dimen20 = 0x7f070313;
        public static int dimen21 = 0x7f070314;
        public static int dimen22 = 0x7f070315;
        public static int dimen23 = 0x7f070316;
        public static int dimen24 = 0x7f070317;
        public static int dimen25 = 0x7f070318;
        public static int dimen26 = 0x7f070319;
        public static int dimen27 = 0x7f07031a;
        public static int dimen28 = 0x7f07031b;
    }

    public static final class ColorIds {

        private ColorIds() {
        }

        public static int color1 = 0x7f0802e1;
        public static int color2 = 0x7f0802e2;
        public static int color3 = 0x7f0802e3;
        public static int color4 = 0x7f0802e4;
        public static int color5 = 0x7f0802e5;
        public static int color6 = 0x7f0802e6;
        public static int color7 = 0x7f0802e7;
        /**
         * The values skip 0x7f0802e8 before this field and 0x7f0802ea after it, so color8 is not
         * color7 + 1 and color9 is not color8 + 1.
         */
        public static int color8 = 0x7f0802e9;
        public static int color9 = 0x7f0802eb;
        public static int color10 = 0x7f0802ec;
        public static int color11 = 0x7f0802ed;
        public static int color12 = 0x7f0802ee;
    }

    public static final class ViewIds {

        private ViewIds() {
        }

        /**
         * Values are unique across all 68 fields, so each value maps back to exactly one field.
         */
        public static int view1 = 0x7f0a0033;
        public static int view2 = 0x7f0a0034;
        public static int view3 = 0x7f0a0035;
        public static int view4 = 0x7f0a0036;
        public static int view5 = 0x7f0a0037;
        public static int view6 = 0x7f0a0038;
        public static int view7 = 0x7f0a0039;
        public static int view8 = 0x7f0a004d;
        public static int view9 = 0x7f0a004f;
        public static int view10 = 0x7f0a0051;
        public static int view11 = 0x7f0a005a;
        public static int view12 = 0x7f0a005b;
        public static int view13 = 0x7f0a0079;
        public static int view14 = 0x7f0a0097;
        public static int view15 = 0x7f0a017a;
        public static int view16 = 0x7f0a0203;
        public static int view17 = 0x7f0a02a0;
        public static int view18 = 0x7f0a02cd;
        public static int view19 = 0x7f0a02cf;
        public static int view20 = 0x7f0a0300;
        public static int view21 = 0x7f0a0329;
        public static int view22 = 0x7f0a032c;
        public static int view23 = 0x7f0a03f2;
        public static int view24 = 0x7f0a03f3;
        public static int view25 = 0x7f0a0553;
        public static int view26 = 0x7f0a0556;
        /**
         * From view27 to view59 the fields alternate between a low run, 0x7f0a0019 upward by one,
         * and a high run starting at 0x7f0a0557; view60 to view68 then continue the low run up to
         * 0x7f0a0032, one below view1. Field number order is therefore not value order: view27
         * holds the smallest value in the class.
         */
        public static int view27 = 0x7f0a0019;
        public static int view28 = 0x7f0a0557;
        public static int view29 = 0x7f0a001a;
        public static int view30 = 0x7f0a0558;
        public static int view31 = 0x7f0a001b;
        public static int view32 = 0x7f0a05f8;
        public static int view33 = 0x7f0a001c;
        public static int view34 = 0x7f0a05f9;
        public static int view35 = 0x7f0a001d;
        public static int view36 = 0x7f0a06dd;
        public static int view37 = 0x7f0a001e;
        public static int view38 = 0x7f0a06de;
        public static int view39 = 0x7f0a001f;
        public static int view40 = 0x7f0a06df;
        public static int view41 = 0x7f0a0020;
        public static int view42 = 0x7f0a06e0;
        public static int view43 = 0x7f0a0021;
        public static int view44 = 0x7f0a06e5;
        public static int view45 = 0x7f0a0022;
        public static int view46 = 0x7f0a06e8;
        public static int view47 = 0x7f0a0023;
        public static int view48 = 0x7f0a06e9;
        public static int view49 = 0x7f0a0024;
        public static int view50 = 0x7f0a06ea;
        public static int view51 = 0x7f0a0025;
        public static int view52 = 0x7f0a06f2;
        public static int view53 = 0x7f0a0026;
        public static int view54 = 0x7f0a06f4;
        public static int view55 = 0x7f0a0027;
        public static int view56 = 0x7f0a0748;
        public static int view57 = 0x7f0a0028;
        public static int view58 = 0x7f0a0749;
        public static int view59 = 0x7f0a0029;
        public static int view60 = 0x7f0a002a;
        public static int view61 = 0x7f0a002b;
        public static int view62 = 0x7f0a002c;
        public static int view63 = 0x7f0a002d;
        public static int view64 = 0x7f0a002e;
        public static int view65 = 0x7f0a002f;
        public static int view66 = 0x7f0a0030;
        public static int view67 = 0x7f0a0031;
        public static int view68 = 0x7f0a0032;
    }

    public static final class StringIds {

        private StringIds() {
        }

        public static int string1 = 0x7f0b0046;
    }

    public static final class RawIds {

        private RawIds() {
        }

        public static int raw1 = 0x7f0d00cd;
        public static int raw2 = 0x7f0d0195;
        public static int raw3 = 0x7f0d0196;
        public static int raw4 = 0x7f0d019d;
        public static int raw5 = 0x7f0d019e;
        public static int raw6 = 0x7f0d01a2;
        public static int raw7 = 0x7f0d01a3;
    }

    public static final class PluralIds {

        private PluralIds() {
        }

        public static int plural1 = 0x7f1300ec;
    }

    public static final class StyleIds {

        private StyleIds() {
        }

        public static int style1 = 0x7f1401e8;
        public static int style2 = 0x7f1401e9;
        public static int style3 = 0x7f1401eb;
        public static int style4 = 0x7f1401ee;
        public static int style5 = 0x7f1401f0;
        public static int style6 = 0x7f140361;
        public static int style7 = 0x7f140362;
    }

    public static final class StyleableIds {

        private StyleableIds() {
        }

        /**
         * Read as positions into the arrays below, these range from 0 to 11, so each must be used
         * only with an array at least one longer than it: 11, held by styleable12 and styleable28,
         * fits only the twelve-entry arrays styleable54 and styleable56. The values do not form
         * one run per array; after styleable15 to styleable24 count 0 to 9, styleable25 to
         * styleable32 interleave two sequences (0, 10, 1, 11, 2, 3, 0, 4).
         */
        public static int styleable1 = 0;
        public static int styleable2 = 1;
        public static int styleable3 = 2;
        public static int styleable4 = 3;
        public static int styleable5 = 4;
        public static int styleable6 = 5;
        public static int styleable7 = 6;
        public static int styleable8 = 7;
        public static int styleable9 = 8;
        public static int styleable10 = 9;
        public static int styleable11 = 10;
        public static int styleable12 = 11;
        public static int styleable13 = 0;
        public static int styleable14 = 1;
        public static int styleable15 = 0;
        public static int styleable16 = 1;
        public static int styleable17 = 2;
        public static int styleable18 = 3;
        public static int styleable19 = 4;
        public static int styleable20 = 5;
        public static int styleable21 = 6;
        public static int styleable22 = 7;
        public static int styleable23 = 8;
        public static int styleable24 = 9;
        public static int styleable25 = 0;
        public static int styleable26 = 10;
        public static int styleable27 = 1;
        public static int styleable28 = 11;
        public static int styleable29 = 2;
        public static int styleable30 = 3;
        public static int styleable31 = 0;
        public static int styleable32 = 4;
        public static int styleable33 = 0;
        public static int styleable34 = 1;
        public static int styleable35 = 2;
        public static int styleable36 = 3;
        public static int styleable37 = 4;
        public static int styleable38 = 5;
        public static int styleable39 = 6;
        public static int styleable40 = 7;
        public static int styleable41 = 0;
        public static int styleable42 = 1;
        public static int styleable43 = 2;
        public static int styleable44 = 3;
        public static int styleable45 = 4;
        public static int styleable46 = 5;
        public static int styleable47 = 6;
        public static int styleable48 = 7;
        public static int styleable49 = 8;
        public static int styleable50 = 9;
        /**
         * Its first entry, 0x010101a5, is also the first entry of styleable55, and 0x7f040031
         * repeats attr1; 0x7f0402c4 has no matching AttrIds field.
         */
        public static int[] styleable51 = new int[]{0x010101a5, 0x0101031f, 0x01010647, 0x7f040031, 0x7f0402c4};
        /**
         * Repeats attr8 to attr13, except that 0x7f04024b and 0x7f040250 have no AttrIds field, so
         * of the eight slots only indices 0, 1, 3, 4, 5 and 6 have a named attribute.
         */
        public static int[] styleable52 = new int[]{0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250};
        /**
         * The last five entries match attr7, attr14, attr15, attr16 and attr22 in that order, at
         * indices 5 to 9; the first five match no field here.
         */
        public static int[] styleable53 = new int[]{0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040247, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f04057f};
        /**
         * Twelve entries, none of them among the AttrIds values, so every index from 0 to 11 fits
         * here.
         */
        public static int[] styleable54 = new int[]{0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        /**
         * Only two entries, so indices above 1 fall outside it.
         */
        public static int[] styleable55 = new int[]{0x010101a5, 0x01010514};
        /**
         * Indices 3 to 7 hold attr2 to attr6, and indices 8 to 11 hold attr17, attr19, attr20 and
         * attr21; attr18 (0x7f040419) appears in no array here.
         */
        public static int[] styleable56 = new int[]{0x010100c4, 0x010100eb, 0x010100f1, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f0402d3, 0x7f040420, 0x7f04047d, 0x7f040498};
        /**
         * Its single entry equals the first entry of styleable56, so only index 0 is valid here.
         */
        public static int[] styleable57 = new int[]{0x010100c4};
    }

}
