/*
 * Groups int resource ids by kind into nested holder classes, one per kind, and code outside this
 * file cannot instantiate any of them. StyleableIds pairs int arrays of attribute ids with index
 * fields, so a caller finds an attribute's value by that attribute's position within its array. A
 * class with the same simple name exists in package resources, so code using both needs qualified
 * names.
 */
package resourceids;

// Resource identifiers; each field is named after its id value.
public final class AppResources {
  /**
   * Private, so the outer class serves only as a namespace for the nested classes.
   */
  private AppResources() {
  }

  /**
   * Each holder declares its fields public static but not final. They are therefore not
   * compile-time constants: callers read them at run time and cannot use them as switch case
   * labels.
   */
  public static final class AttrIds {
    /**
     * Several of these values also appear as literals in the StyleableIds arrays; for example,
     * 0x7f040247 is tenAttrs[5]. Changing a field here does not change those arrays.
     */
    public static int attr_7f040031 = 0x7f040031;

    public static int attr_7f040247 = 0x7f040247;

    public static int attr_7f040249 = 0x7f040249;

    public static int attr_7f04024a = 0x7f04024a;

    public static int attr_7f04024c = 0x7f04024c;

    public static int attr_7f04024d = 0x7f04024d;

    public static int attr_7f04024e = 0x7f04024e;

    public static int attr_7f04024f = 0x7f04024f;

    public static int attr_7f040251 = 0x7f040251;

    public static int attr_7f040252 = 0x7f040252;

    public static int attr_7f040253 = 0x7f040253;

    public static int attr_7f04057f = 0x7f04057f;

    private AttrIds() {
    }
  }

  public static final class ColorIds {
    public static int color_7f06030a = 0x7f06030a;

    public static int color_7f06030b = 0x7f06030b;

    public static int color_7f06031e = 0x7f06031e;

    public static int color_7f060320 = 0x7f060320;

    private ColorIds() {
    }
  }

  /**
   * The fields form two runs with no gaps: 0x7f070056 to 0x7f07005c, and 0x7f07030d to 0x7f07031b.
   */
  public static final class DimenIds {
    public static int dimen_7f070056 = 0x7f070056;

    public static int dimen_7f070057 = 0x7f070057;

    public static int dimen_7f070058 = 0x7f070058;

    public static int dimen_7f070059 = 0x7f070059;

    public static int dimen_7f07005a = 0x7f07005a;

    public static int dimen_7f07005b = 0x7f07005b;

    public static int dimen_7f07005c = 0x7f07005c;

    public static int dimen_7f07030d = 0x7f07030d;

    public static int dimen_7f07030e = 0x7f07030e;

    public static int dimen_7f07030f = 0x7f07030f;

    public static int dimen_7f070310 = 0x7f070310;

    public static int dimen_7f070311 = 0x7f070311;

    public static int dimen_7f070312 = 0x7f070312;

    public static int dimen_7f070313 = 0x7f070313;

    public static int dimen_7f070314 = 0x7f070314;

    public static int dimen_7f070315 = 0x7f070315;

    public static int dimen_7f070316 = 0x7f070316;

    public static int dimen_7f070317 = 0x7f070317;

    public static int dimen_7f070318 = 0x7f070318;

    public static int dimen_7f070319 = 0x7f070319;

    public static int dimen_7f07031a = 0x7f07031a;

    public static int dimen_7f07031b = 0x7f07031b;

    private DimenIds() {
    }
  }

  /**
   * These ids are not contiguous; there is no field for 0x7f0802e8 or 0x7f0802ea.
   */
  public static final class DrawableIds {
    public static int drawable_7f0802e1 = 0x7f0802e1;

    public static int drawable_7f0802e2 = 0x7f0802e2;

    public static int drawable_7f0802e3 = 0x7f0802e3;

    public static int drawable_7f0802e4 = 0x7f0802e4;

    public static int drawable_7f0802e5 = 0x7f0802e5;

    public static int drawable_7f0802e6 = 0x7f0802e6;

    public static int drawable_7f0802e7 = 0x7f0802e7;

    public static int drawable_7f0802e9 = 0x7f0802e9;

    public static int drawable_7f0802eb = 0x7f0802eb;

    public static int drawable_7f0802ec = 0x7f0802ec;

    public static int drawable_7f0802ed = 0x7f0802ed;

    public static int drawable_7f0802ee = 0x7f0802ee;

    private DrawableIds() {
    }
  }

  /**
   * Field order carries no meaning here because each id is read by name, unlike the StyleableIds
   * arrays, where position matters.
   */
  public static final class IdIds {
    public static int id_7f0a0748 = 0x7f0a0748;

    public static int id_7f0a0749 = 0x7f0a0749;

    public static int id_7f0a004d = 0x7f0a004d;

    public static int id_7f0a004f = 0x7f0a004f;

    public static int id_7f0a0051 = 0x7f0a0051;

    public static int id_7f0a005a = 0x7f0a005a;

    public static int id_7f0a005b = 0x7f0a005b;

    public static int id_7f0a0079 = 0x7f0a0079;

    public static int id_7f0a0097 = 0x7f0a0097;

    public static int id_7f0a017a = 0x7f0a017a;

    public static int id_7f0a02a0 = 0x7f0a02a0;

    public static int id_7f0a02cd = 0x7f0a02cd;

    public static int id_7f0a02cf = 0x7f0a02cf;

    public static int id_7f0a0300 = 0x7f0a0300;

    public static int id_7f0a0329 = 0x7f0a0329;

    public static int id_7f0a03f2 = 0x7f0a03f2;

    public static int id_7f0a03f3 = 0x7f0a03f3;

    public static int id_7f0a0553 = 0x7f0a0553;

    public static int id_7f0a0556 = 0x7f0a0556;

    public static int id_7f0a0557 = 0x7f0a0557;

    public static int id_7f0a0558 = 0x7f0a0558;

    public static int id_7f0a05f8 = 0x7f0a05f8;

    public static int id_7f0a05f9 = 0x7f0a05f9;

    public static int id_7f0a06e8 = 0x7f0a06e8;

    public static int id_7f0a06e9 = 0x7f0a06e9;

    public static int id_7f0a06ea = 0x7f0a06ea;

    public static int id_7f0a06f2 = 0x7f0a06f2;

    public static int id_7f0a06f4 = 0x7f0a06f4;

    private IdIds() {
    }
  }

  public static final class LayoutIds {
    public static int layout_7f0b0046 = 0x7f0b0046;

    private LayoutIds() {
    }
  }

  public static final class MenuIds {
    public static int menu_7f0d0195 = 0x7f0d0195;

    public static int menu_7f0d0196 = 0x7f0d0196;

    public static int menu_7f0d019d = 0x7f0d019d;

    public static int menu_7f0d019e = 0x7f0d019e;

    public static int menu_7f0d01a2 = 0x7f0d01a2;

    public static int menu_7f0d01a3 = 0x7f0d01a3;

    private MenuIds() {
    }
  }

  public static final class PluralIds {
    public static int plural_7f1300ec = 0x7f1300ec;

    private PluralIds() {
    }
  }

  public static final class StringIds {
    public static int string_7f1401e8 = 0x7f1401e8;

    public static int string_7f1401e9 = 0x7f1401e9;

    public static int string_7f1401eb = 0x7f1401eb;

    public static int string_7f1401ee = 0x7f1401ee;

    public static int string_7f1401f0 = 0x7f1401f0;

    public static int string_7f140361 = 0x7f140361;

    public static int string_7f140362 = 0x7f140362;

    private StringIds() {
    }
  }

  // Each index field gives the position of the named attribute in the array of its prefix.
  public static final class StyleableIds {
    /**
     * Index into twelveAttrs. Each field's value is the position of the id in its name; for
     * example, twelveAttrs_010101a2 = 3 and twelveAttrs[3] is 0x010101a2.
     */
    public static int twelveAttrs_0101019d = 0;

    public static int twelveAttrs_0101019e = 1;

    public static int twelveAttrs_010101a1 = 2;

    public static int twelveAttrs_010101a2 = 3;

    public static int twelveAttrs_010101a3 = 4;

    public static int twelveAttrs_010101a4 = 5;

    public static int twelveAttrs_01010201 = 6;

    public static int twelveAttrs_0101020b = 7;

    public static int twelveAttrs_01010510 = 8;

    public static int twelveAttrs_01010511 = 9;

    public static int twelveAttrs_01010512 = 10;

    public static int twelveAttrs_01010513 = 11;

    /**
     * Indexes are relative to their own array. 0x010101a5 is index 0 in both twoAttrs and
     * fiveAttrs, while 0x01010514 is index 1 in twoAttrs only.
     */
    public static int twoAttrs_010101a5 = 0;

    public static int twoAttrs_01010514 = 1;

    public static int fiveAttrs_010101a5 = 0;

    public static int fiveAttrs_0101031f = 1;

    public static int fiveAttrs_01010647 = 2;

    /**
     * fiveAttrs_7f040031 = 3 matches AttrIds.attr_7f040031, so a value read from a typed array at
     * index 3 belongs to that attribute.
     */
    public static int fiveAttrs_7f040031 = 3;

    public static int fiveAttrs_7f0402c4 = 4;

    /**
     * eightAttrs includes 0x7f04024b and 0x7f040250, which have no AttrIds field, so the index
     * fields are their only named reference here.
     */
    public static int eightAttrs_7f040249 = 0;

    public static int eightAttrs_7f04024a = 1;

    public static int eightAttrs_7f04024b = 2;

    public static int eightAttrs_7f04024c = 3;

    public static int eightAttrs_7f04024d = 4;

    public static int eightAttrs_7f04024e = 5;

    public static int eightAttrs_7f04024f = 6;

    public static int eightAttrs_7f040250 = 7;

    /**
     * tenAttrs starts with five 0x0101 ids and ends with five ids that also have AttrIds fields,
     * so tenAttrs_7f040247 = 5 is the first index of the second group.
     */
    public static int tenAttrs_01010532 = 0;

    public static int tenAttrs_01010533 = 1;

    public static int tenAttrs_0101053f = 2;

    public static int tenAttrs_0101056f = 3;

    public static int tenAttrs_01010570 = 4;

    public static int tenAttrs_7f040247 = 5;

    public static int tenAttrs_7f040251 = 6;

    public static int tenAttrs_7f040252 = 7;

    public static int tenAttrs_7f040253 = 8;

    public static int tenAttrs_7f04057f = 9;

    /**
     * Each array lists its ids in ascending numeric order, and the index fields above are fixed to
     * those positions. Adding, removing or reordering an entry requires updating every later index
     * for that array.
     */
    public static int[] fiveAttrs = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040031, 0x7f0402c4
    };

    public static int[] eightAttrs = {
      0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d,
      0x7f04024e, 0x7f04024f, 0x7f040250
    };

    public static int[] tenAttrs = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
      0x7f040247, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f04057f
    };

    /**
     * twelveAttrs has 12 entries, matching twelveAttrs_0101019d = 0 through twelveAttrs_01010513 =
     * 11.
     */
    public static int[] twelveAttrs = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3,
      0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
      0x01010512, 0x01010513
    };

    public static int[] twoAttrs = {
      0x010101a5, 0x01010514
    };

    private StyleableIds() {
    }
  }
}
