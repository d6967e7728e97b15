/*
 * Static predicates that compare one string, or each element of an array, with a single fixed
 * literal using equals. A null string therefore just fails to match, while a null array throws
 * NullPointerException in the loop. getVersionName always returns the same constant.
 */
package tj.itservice.banking.utils;

public class StringChecks {

      public static boolean isMatch(String sMatchingPart) {
             return "samplebank".equals(sMatchingPart);
        }

        /**
         * An empty array gives false here and true in containsNoMatch.
         */
        public static boolean containsMatch(String[] arrMatchingParts) {
             for (String sMatchingPart: arrMatchingParts) {
                 if ("samplebank".equals(sMatchingPart))
                     return true;
             }

             return false;
        }

        public static boolean isNotMatch(String sMatchingPart) {
                return !"samplebank".equals(sMatchingPart);
        }

        public static boolean containsNoMatch(String[] arrMatchingParts) {
            for (String sMatchingPart: arrMatchingParts) {
                if ("samplebank".equals(sMatchingPart))
                    return false;
            }

            return true;
        }

        public static String getVersionName() {
             String sURL = "https://mobile.samplebank.example/v35/";
             String[] arrParts = sURL.split("/");
             String sLastPart = arrParts[arrParts.length - 1];

            return "v.1.0.59";
        }

}
