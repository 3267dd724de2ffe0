package com.solmelor.jfq.api;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount arithmetic between the server's cents and the yuan the screens show and the user types.
 */
public class MoneyUtil {

	/**
	 * Cents to yuan for display: rounded half up to 2 decimals, e.g. 12345 / 100 = 123.45.
	 */
	public static double divide(double value, double divisor) {
		return new BigDecimal(Double.toString(value)).divide(new BigDecimal(Double.toString(divisor)), 2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Yuan to cents for sending: a whole number, so 12.5 * 100 goes out as "1250".
	 */
	public static long multiply(double value, double factor) {
		return new BigDecimal(Double.toString(value)).multiply(new BigDecimal(Double.toString(factor))).setScale(0, RoundingMode.HALF_UP).longValue();
	}

	/**
	 * Like divide, but always with 2 decimals, e.g. 1250 / 100 = "12.50".
	 */
	public static String formatAmount(double value, double divisor) {
		return new BigDecimal(Double.toString(value)).divide(new BigDecimal(Double.toString(divisor)), 2, RoundingMode.HALF_UP).toPlainString();
	}
}
