/*
 * CommonRulesTest pins CommonMethods and AsSqlLite behaviour that the screens rely on. isNumeric
 * accepts a decimal point but rejects an embedded letter. Daybetween counts whole days between two
 * dates (first to third of a month is 2) and returns 0 when a date cannot be parsed. Clearing
 * expenses must simply not throw.
 */
package com.obnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared helpers' rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {
    @Test
    public void numbersAndDayCounts() {
        assertTrue(CommonMethods.isNumeric("1001"));
        assertTrue(CommonMethods.isNumeric("12.5"));
        assertFalse("a ticket reply with a letter is no number", CommonMethods.isNumeric("12a5"));
        assertEquals(2, new CommonMethods().Daybetween("01-03-2026", "03-03-2026", "dd-MM-yyyy"));
        assertEquals(0, new CommonMethods().Daybetween("March", "03-03-2026", "dd-MM-yyyy"));
    }

    @Test
    public void expensesCanBeCleared() {
        new AsSqlLite(Screens.app()).Deletexpenses();
    }
}
