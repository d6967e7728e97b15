/*
 * Holds one mutable static view ID inside nested holder classes that cannot be instantiated.
 */
package resources;

public final class ViewIdRes {

    private ViewIdRes() {
    }

    public static final class ViewIds {
        public static int viewId = 2131364327;

        private ViewIds() {
        }
    }
}
