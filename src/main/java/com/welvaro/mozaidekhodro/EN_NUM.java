/*
 * Converts Persian digits in a string to ASCII digits and leaves every other character untouched.
 */
package com.welvaro.mozaidekhodro;

public class EN_NUM {
    /**
     * Each replace handles one digit, so ۱۲۵ becomes 125.
     */
    public static String convert(String str) {
        str = str.replace("۰", "0");
        str = str.replace("۱", "1");
        str = str.replace("۲", "2");
        str = str.replace("۳", "3");
        str = str.replace("۴", "4");
        str = str.replace("۵", "5");
        str = str.replace("۶", "6");
        str = str.replace("۷", "7");
        str = str.replace("۸", "8");
        str = str.replace("۹", "9");
        return str;
    }
}
