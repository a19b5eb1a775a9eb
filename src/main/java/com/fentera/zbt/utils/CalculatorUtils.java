/*
 * Static arithmetic for prices, quantities, a multiplier and a gearNumber factor. getMaxCont and
 * getBzjAmt share the fee factor poundage * gearNumber + 1. culIncome and culTargetPrice write
 * their results into TextViews through Utils.decimalUtils with bi places and an upper-cased
 * coin_type suffix. In both, dir 0 gains when price rises and any other dir gains when it falls.
 */
package com.fentera.zbt.utils;

import android.widget.TextView;

import java.math.BigDecimal;

public class CalculatorUtils {


    /**
     * Returns 0 unless price and faceValue are positive and the count exceeds 1, so an exact 1.0
     * also gives 0; e.g. bzj 100, poundage 0.001, gearNumber 10, faceValue 1, price 50 gives 1000
     * / 50.5 = 19.8, truncated to 19.
     */
    public static int getMaxCont(double bzj, double poundage, double gearNumber, double faceValue,
                                 double price) {

        if (price > 0 && faceValue > 0) {
            double tmp = (poundage * gearNumber + 1);
            double num = gearNumber * bzj / (faceValue * price * tmp);
            if (num > 1) {
                return new BigDecimal(num).setScale(0, BigDecimal.ROUND_DOWN).toBigInteger()
                    .intValue();

            }
        }
        return 0;
    }


    /**
     * With unit 0, number is scaled by multiplier; otherwise number is bzj itself. E.g. unit 1,
     * number 100, gearNumber 10, buy 50, now 55 gives income 100 and rate 100%.
     */
    public static void culIncome(TextView tvbzj, TextView tvIncome, TextView tvRate, double buyPrice,
                                 double nowPrice, double number, double multiplier,
                                 double gearNumber, int dir, int unit, int bi, String coin_type) {
        double bzj = 0;
        double income = 0;
        if (dir == 0) {
            if (unit == 0) {
                bzj = buyPrice * number * multiplier / gearNumber;
                income = (nowPrice - buyPrice) * number * multiplier;
            } else {
                bzj = number;
                income = number * gearNumber * (nowPrice - buyPrice) / (buyPrice);
            }
        } else {
            if (unit == 0) {
                bzj = buyPrice * number * multiplier / gearNumber;
                income = (buyPrice - nowPrice) * number * multiplier;
            } else {
                bzj = number;
                income = number * gearNumber * (buyPrice - nowPrice) / (buyPrice);
            }
        }
        // A zero bzj makes this double division yield Infinity or NaN instead of throwing.
        double rate = income / bzj * 100;
        // A failure part-way leaves the views set before it already updated.
        try {
            tvbzj.setText(Utils.decimalUtils(bzj, bi) + " " + coin_type.toUpperCase());
            tvIncome.setText(Utils.decimalUtils(income, bi) + " " + coin_type.toUpperCase());
            tvRate.setText(Utils.decimalUtils(rate, 2) + " %");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * E.g. multiplier 1, number 19, price 50, gearNumber 10, poundage 0.001 gives 19 * 50 * 1.01 /
     * 10 = 95.95.
     */
    public static double getBzjAmt(double multiplier, int number, double price, double gearNumber,
                                   double poundage) {

        double tmp = (poundage * gearNumber + 1);

        return (multiplier * number * (price) * tmp / gearNumber);

    }


    /**
     * jstype 0 moves buyPrice by rate / gearNumber of itself (buy 50, rate 0.2, gearNumber 10
     * gives 51 for dir 0); otherwise income is spread over number * multiplier.
     */
    public static void culTargetPrice(TextView targetPrice, double buyPrice, double number,
            double rate, double income, double multiplier, double gearNumber, int dir, int jstype,
                                      int bi, String coin_type) {
        double tp = 0;
        if (dir == 0) {
            if (jstype == 0) {
                tp = buyPrice + buyPrice * rate / gearNumber;
            } else {
                tp = buyPrice + income / (number * multiplier);
            }
        } else {
            if (jstype == 0) {
                tp = buyPrice - buyPrice * rate / gearNumber;
            } else {
                tp = buyPrice - income / (number * multiplier);
            }
        }

        targetPrice.setText(Utils.decimalUtils(tp, bi) + " " + coin_type.toUpperCase());
    }
}
