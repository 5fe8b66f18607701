// Stand-in for siyucrypt.Siyucrypt, a native (gomobile) signing library that can't be had. Plain stand-in: it
// does not rebuild the signing algorithm. Its only caller, QueryUtil.getXP123, is unused (the requests sign
// with QueryUtil.getXP123Java).
package siyucrypt;

public class Siyucrypt {
    /** In the form the library answers, "time,randomChars,signature", with the two signing parts left empty. */
    public static String generateCombinedString(String openId) {
        return System.currentTimeMillis() + ",,";
    }
}
