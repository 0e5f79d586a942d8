/*
 * One pure conversion with no state.
 */
package com.dorratro.util;

public class MoneyUtil {

    /**
     * 600 fen is 6.0 yuan.
     */
    public static double fen2yuan(int fen) {
        // Dividing by the double 100.0 keeps the fraction: 650 fen gives 6.5, not 6.
        return fen / 100.0;
    }
}
