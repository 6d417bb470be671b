/*
 * Converts ASCII digits in a string to Persian digits for displaying formatted prices.
 */
package com.welvaro.mozaidekhodro;

public class FA_NUM {


    /**
     * Commas and other characters pass through unchanged, so 150,000 becomes ۱۵۰,۰۰۰.
     */
    public static String convert(String str) {
        str = str.replace("0", "۰");
        str = str.replace("1", "۱");
        str = str.replace("2", "۲");
        str = str.replace("3", "۳");
        str = str.replace("4", "۴");
        str = str.replace("5", "۵");
        str = str.replace("6", "۶");
        str = str.replace("7", "۷");
        str = str.replace("8", "۸");
        str = str.replace("9", "۹");
        return str;
    }
}
