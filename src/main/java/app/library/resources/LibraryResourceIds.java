/*
 * Keeps integer ids for attributes and ids in static holder classes, plus index values and
 * attribute arrays. The arrays repeat the attribute values as literals rather than referring to
 * the fields, so changing an attribute field does not update any array. Private constructors leave
 * only static access.
 */
package app.library.resources;

/**
 * References to library module resource ids and styleable attribute arrays.
 */
public final class LibraryResourceIds {

    private LibraryResourceIds() {
    }

    public static final class LibraryAttrIds {

        private LibraryAttrIds() {
        }

        public static int libraryAttr1 = 0x7f040028;
        public static int libraryAttr2 = 0x7f04002a;
        public static int libraryAttr3 = 0x7f040034;
        public static int libraryAttr4 = 0x7f0400ea;
        public static int libraryAttr5 = 0x7f040222;
        public static int libraryAttr6 = 0x7f040223;
        public static int libraryAttr7 = 0x7f0403f2;
        public static int libraryAttr8 = 0x7f040406;
        public static int libraryAttr9 = 0x7f040431;
        public static int libraryAttr10 = 0x7f040432;
        public static int libraryAttr11 = 0x7f04048d;
        public static int libraryAttr12 = 0x7f04048e;
        public static int libraryAttr13 = 0x7f04048f;
        public static int libraryAttr14 = 0x7f040490;
    }

    public static final class LibraryIdIds {

        private LibraryIdIds() {
        }

        public static int id1 = 0x7f0a0072;
        public static int id2 = 0x7f0a04b4;
        public static int id3 = 0x7f0a04b9;
        public static int id4 = 0x7f0a0612;
    }

    /**
     * The index runs 0–1, 0, 0–2, 0–6 and 0–4 match, in order, the lengths 2, 1, 3, 7 and 5 of
     * libraryStyleable19 to libraryStyleable23, so libraryStyleable13 (6) is the last slot of the
     * seven-entry array.
     */
    public static final class LibraryStyleableIds {

        private LibraryStyleableIds() {
        }

        public static int libraryStyleable1 = 0;
        public static int libraryStyleable2 = 1;
        public static int libraryStyleable3 = 0;
        public static int libraryStyleable4 = 0;
        public static int libraryStyleable5 = 1;
        public static int libraryStyleable6 = 2;
        public static int libraryStyleable7 = 0;
        public static int libraryStyleable8 = 1;
        public static int libraryStyleable9 = 2;
        public static int libraryStyleable10 = 3;
        public static int libraryStyleable11 = 4;
        public static int libraryStyleable12 = 5;
        public static int libraryStyleable13 = 6;
        public static int libraryStyleable14 = 0;
        public static int libraryStyleable15 = 1;
        public static int libraryStyleable16 = 2;
        public static int libraryStyleable17 = 3;
        public static int libraryStyleable18 = 4;
        /**
         * Holds the same values as libraryAttr1 and libraryAttr2; changing either field leaves
         * this copy as it is.
         */
        public static int[] libraryStyleable19 = new int[]{0x7f040028, 0x7f04002a};
        public static int[] libraryStyleable20 = new int[]{0x7f040034};
        public static int[] libraryStyleable21 = new int[]{0x7f040406, 0x7f040431, 0x7f040432};
        public static int[] libraryStyleable22 = new int[]{0x7f0400ea, 0x7f040222, 0x7f040223, 0x7f04048d, 0x7f04048e, 0x7f04048f, 0x7f040490};
        /**
         * Shares its last four entries, libraryAttr11 to libraryAttr14, with libraryStyleable22;
         * like the other arrays here, its values are in ascending order.
         */
        public static int[] libraryStyleable23 = new int[]{0x7f0403f2, 0x7f04048d, 0x7f04048e, 0x7f04048f, 0x7f040490};
    }

}
