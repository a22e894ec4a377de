/*
 * Checks that compare_date is true for a past date and false for a future date or for text that
 * does not parse.
 */
package com.eldaren.meinv.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void compareDateIsTrueOnlyForParsedPastDates() {
        assertTrue(Utils.compare_date("2018-12-01"));
        assertFalse(Utils.compare_date("2999-01-01"));
        assertFalse(Utils.compare_date("not a date"));
    }
}
