package com.dormetia.tantanqiu.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MatrixUtils {

    /**
     * Money to two decimals, half up: 1.005 gives "1.01", 2 gives "2.00".
     */
    public static String getPrecisionMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
