/*
 * Performs decimal-exact arithmetic on doubles and uses it to evaluate shape formulas selected by
 * a type string. Each of add, sub, mul and div converts its operands through Double.toString into
 * BigDecimal, so results follow decimal rather than binary arithmetic. geometricCalcultor nests
 * these calls, and doubleToString formats its result to two decimals.
 */
package com.base.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 计算器工具类
 */
public class CalculatorTools {

    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 相加
     */
    public static double add(double d1, double d2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3 instead of
        // 0.30000000000000004. A NaN or infinite operand makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 相减
     */
    public static double sub(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 相乘
     *
     */
    public static double mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 相除
     *
     */
    public static double div(double d1, double d2) {
        // This uses ten decimal places with half-up rounding, so div(1, 3) gives 0.3333333333.
        return div(d1, d2, DEF_DIV_SCALE);
    }

    public static double div(double d1, double d2, int scale) {
        // 提供精确的小数位四舍五入处理。
        //两个参数的BigDecimal的divide()方法，进行除法运算时，如果除不尽就会抛异常
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // A zero divisor makes divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double d1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));

        // Dividing by one only rescales the value. For example, round(2.345, 2) rounds the decimal
        // string "2.345" half up to 2.35.
        return b1.divide(BigDecimal.ONE, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // t == 0 选第一个结果，否则选第二个结果
    public static String geometricCalcultor(String type, double d1, double d2, double d3, int t) {
        // The type string must be non-null, or equals throws. A type that matches no branch falls
        // through and returns null.
        if (type.equals("外切三角形")) {
            double abc = add(add(d1, d2), d3);
            double s1 = sub(add(d2, d3), d1);
            double s2 = sub(add(d1, d3), d2);
            // Each of s1, s2 and s3 is the perimeter minus twice one side, which gives the factors
            // of Heron's formula.
            double s3 = sub(add(d2, d1), d3);
            if (t == 0) {
                // Math.abs keeps side lengths that form no triangle from giving NaN. For sides 3,
                // 4, 5: abc = 12, s1 = 6, s2 = 4, s3 = 2, product 576, square root 24, area 6.
                double s = div(Math.sqrt(Math.abs(mul(mul(abc, s1), mul(s2, s3)))), 4);
                return doubleToString(s);
            } else {
                // This equals twice the area divided by the perimeter. For sides 3, 4, 5 that is
                // 24 / 24, which returns "1.00".
                double r = div(Math.sqrt(Math.abs(mul(mul(abc, s1), mul(s2, s3)))), mul(2, abc));
                return doubleToString(r);
            }
        } else if (type.equals("内接三角形")) {
            double abc = add(add(d1, d2), d3);
            double s1 = sub(add(d2, d3), d1);
            double s2 = sub(add(d1, d3), d2);
            double s3 = sub(add(d2, d1), d3);
            double s = div(Math.sqrt(Math.abs(mul(mul(abc, s1), mul(s2, s3)))), 4);
            // This is the product of the sides divided by four times the area. For sides 3, 4, 5
            // it is 60 / 24, which returns "2.50". When the area is zero, div throws
            // ArithmeticException.
            double rr = div(mul(mul(d1, d2), d3), mul(4, s));
            if (t == 0) {
                return doubleToString(s);
            } else {
                return doubleToString(rr);
            }
        } else if (type.equals("螺线")) {
            // Pi is taken as 3.14 in every branch, so results differ from Math.PI-based values
            // from the third significant digit.
            double pi = 3.14;
            double r = mul(Math.sqrt(Math.abs(add(mul(d3, d3), Math.pow((mul(pi, d2)), 2)))), d1);
            return doubleToString(r);
        } else if (type.equals("隅角")) {
            double pi = 3.14;
            // For d1 = 2 this is (1 - 0.785) × 4 = 0.86.
            double r = mul(sub(1.0, div(pi, 4.0)), Math.pow(d1, 2));
            return doubleToString(r);
        } else if (type.equals("椭圆")) {
            double pi = 3.14;
            double r = mul(pi, Math.sqrt(div((add(Math.pow(d1, 2), Math.pow(d2, 2))), 2.0)));
            double rr = mul(mul(1.0 / 4.0, pi), mul(d1, d2));
            if (t == 0) {
                return doubleToString(r);
            } else {
                return doubleToString(rr);
            }
        } else if (type.equals("空心圆柱")) {
            double pi = 3.14;
            // Math.abs makes the result the same whichever of d1 and d2 is larger. The second
            // result below applies the same idea to its squared difference.
            double s = Math.abs(mul(mul(pi, d3), sub(Math.pow(d1, 2), Math.pow(d2, 2))));
            double ss = add(mul(mul(mul(2, pi), d3), add(d1, d2)), mul(mul(2, pi), Math.abs(sub(Math.pow(d1, 2), Math.pow(d2, 2)))));
            if (t == 0) {
                return doubleToString(s);
            } else {
                return doubleToString(ss);
            }
        } else if (type.equals("椭圆环体")) {
            double pi = 3.14;
            // The first result is pi·d2·(pi·d1 + 2·d3). The second result scales it by d2 / 4.
            double r = mul(mul(pi, d2), add(mul(pi, d1), mul(2, d3)));

            double r2 = mul(mul(1 / 4.0, d2), r);

            if (t == 0) {
                return doubleToString(r);
            } else {
                return doubleToString(r2);
            }
        } else if (type.equals("空心圆")) {
            double pi = 3.14;
            double r = Math.abs(mul(pi, sub(Math.pow(d2, 2), Math.pow(d1, 2))));
            return doubleToString(r);
        } else if (type.equals("交叉圆柱")) {
            double pi = 3.14;
            // This is |pi·d1²·(d2 + d3 - 2·d1/3)|.
            double r = Math.abs(mul(mul(pi, Math.pow(d1, 2)), sub(add(d2, d3), div(mul(2, d1), 3))));

            return doubleToString(r);
        }
        return null;
    }

    public static String doubleToString(double d) {
        // DecimalFormat rounds half-even and uses the default locale's separator, so 6.0 becomes
        // "6.00", or "6,00" in some locales.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

}
