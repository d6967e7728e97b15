/*
 * Holds a second, smaller set of int resource ids, arranged like resourceids.AppResources: nested
 * holder classes per kind, plus StyleableIds, which pairs one attribute-id array with its index
 * fields.
 */
package resources;

// Resource identifiers; each field is named after its id value.
public final class AppResources {
  /**
   * Private, so this class and its holders serve only as namespaces.
   */
  private AppResources() {
  }

  /**
   * These values are written in uppercase hex but equal the lowercase field names; 0x7F0400A8 and
   * 0x7f0400a8 are the same int.
   */
  public static final class AttrIds {
    public static int attr_7f0400a8 = 0x7F0400A8;

    public static int attr_7f0400a9 = 0x7F0400A9;

    public static int attr_7f0400aa = 0x7F0400AA;

    public static int attr_7f0400ac = 0x7F0400AC;

    public static int attr_7f0400ad = 0x7F0400AD;

    public static int attr_7f0400ae = 0x7F0400AE;

    public static int attr_7f0400af = 0x7F0400AF;

    public static int attr_7f040153 = 0x7F040153;

    public static int attr_7f040154 = 0x7F040154;

    public static int attr_7f040156 = 0x7F040156;

    public static int attr_7f040157 = 0x7F040157;

    public static int attr_7f040159 = 0x7F040159;

    private AttrIds() {
    }
  }

  public static final class ColorIds {
    public static int color_7f060035 = 0x7f060035;

    public static int color_7f060036 = 0x7f060036;

    public static int color_7f060037 = 0x7f060037;

    public static int color_7f060038 = 0x7f060038;

    private ColorIds() {
    }
  }

  public static final class DimenIds {
    public static int dimen_7f070052 = 0x7f070052;

    public static int dimen_7f070053 = 0x7f070053;

    public static int dimen_7f070054 = 0x7f070054;

    private DimenIds() {
    }
  }

  public static final class StringIds {
    public static int string_7f140014 = 0x7f140014;

    public static int string_7f140125 = 0x7f140125;

    public static int string_7f140126 = 0x7f140126;

    public static int string_7f140127 = 0x7f140127;

    private StringIds() {
    }
  }

  // Each index field gives the position of the named attribute in the array of its prefix.
  public static final class StyleableIds {
    /**
     * thirteenAttrs_0101013f = 0 means thirteenAttrs[0] is 0x0101013f, and the same rule holds for
     * every index field here.
     */
    public static int thirteenAttrs_0101013f = 0;

    public static int thirteenAttrs_01010140 = 1;

    /**
     * The eleven 0x7f entries of thirteenAttrs, at indexes 2 to 12, each also have an AttrIds
     * field. AttrIds.attr_7f0400af is not in the array.
     */
    public static int thirteenAttrs_7f0400a8 = 2;

    public static int thirteenAttrs_7f0400a9 = 3;

    public static int thirteenAttrs_7f0400aa = 4;

    public static int thirteenAttrs_7f0400ac = 5;

    public static int thirteenAttrs_7f0400ad = 6;

    public static int thirteenAttrs_7f0400ae = 7;

    public static int thirteenAttrs_7f040153 = 8;

    public static int thirteenAttrs_7f040154 = 9;

    public static int thirteenAttrs_7f040156 = 10;

    public static int thirteenAttrs_7f040157 = 11;

    public static int thirteenAttrs_7f040159 = 12;

    /**
     * Kept in ascending order, with positions matching the index fields above, so inserting an id
     * shifts every later index by one.
     */
    public static int[] thirteenAttrs = {
      0x0101013f, 0x01010140, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa,
      0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f040153, 0x7f040154,
      0x7f040156, 0x7f040157, 0x7f040159
    };

    private StyleableIds() {
    }
  }
}
