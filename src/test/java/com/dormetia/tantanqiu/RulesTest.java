/*
 * Unit tests for two pure helpers. One checks that randomChengYu changes exactly the requested
 * number of characters; the other checks that money is formatted to two decimals, rounding half
 * up.
 */
package com.dormetia.tantanqiu;

import static org.junit.Assert.assertEquals;

import com.dormetia.tantanqiu.util.ChengYuUtils;
import com.dormetia.tantanqiu.util.MatrixUtils;

import org.junit.Test;

public class RulesTest {

    @Test
    public void randomChengYuChangesExactlyTheGivenNumberOfCharacters() {
        // Each count from 0 to 4 runs 50 times, because both the chosen positions and the
        // replacement characters are random.
        for (int n = 0; n <= 4; n++) {
            for (int run = 0; run < 50; run++) {
                String changed = ChengYuUtils.randomChengYu("一心一意", n);
                int differences = 0;
                for (int i = 0; i < 4; i++) {
                    // Comparing position by position works because the helper replaces characters
                    // in place and never moves them.
                    differences += changed.charAt(i) != "一心一意".charAt(i) ? 1 : 0;
                }
                // The changed string is used as the failure message, so a broken case shows the
                // actual result.
                assertEquals(changed, n, differences);
            }
        }
    }

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        // 1.005 goes through its decimal string form and stays exact, so half up gives 1.01;
        // 0.0004 rounds down to 0.00.
        assertEquals("1.01", MatrixUtils.getPrecisionMoney(1.005));
        assertEquals("2.00", MatrixUtils.getPrecisionMoney(2));
        assertEquals("0.00", MatrixUtils.getPrecisionMoney(0.0004));
    }
}
