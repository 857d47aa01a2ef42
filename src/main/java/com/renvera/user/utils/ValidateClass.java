/*
 * Holds stateless checks used by forms and by the quantity buttons; each returns a value computed
 * only from its arguments.
 */
package com.renvera.user.utils;

/**
 * Input checks and the price steps of the quantity buttons.
 */
public class ValidateClass {

    /**
     * A 10-digit mobile number, digits only.
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        // matches must cover the whole string, so "9812345678" passes, while "+919812345678" or a
        // number with spaces fails; null gives false.
        return phoneNumber != null && phoneNumber.matches("[0-9]{10}");
    }

    /**
     * The price of the given quantity at the unit price.
     */
    public static double incrementPrice(double unitPrice, double quantity) {
        // The total is recomputed from scratch rather than adjusted, for example 2 units at 20.0
        // gives 40.0.
        return unitPrice * quantity;
    }

    /**
     * The current total less one unit price.
     */
    public static double decrementPrice(double unitPrice, double currentTotal) {
        // Takes away exactly one unit, for example 60.0 less 20.0 gives 40.0; nothing stops the
        // result going below zero.
        return currentTotal - unitPrice;
    }
}
