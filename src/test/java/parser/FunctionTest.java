/*
 * Checks Function's grouping and precedence rules, its derivatives by their values at single
 * points, and that bad input raises IllegalArgumentException with the formula in quotes.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FunctionTest {

	private static double at(String formula, double x) {
		return new Function(formula).value(x);
	}

	@Test
	public void precedenceGroupingUnaryMinusAndParentheses() {
		assertEquals(7, at("1+2*3", 0), 0);
		assertEquals(-2, at("2-3-1", 0), 0);
		assertEquals(1, at("8/4/2", 0), 0);
		assertEquals(512, at("2^3^2", 0), 0);
		assertEquals(-9, at("-x^2", 3), 0);
		assertEquals(0.25, at("2^-2", 0), 0);
		assertEquals(1, at("(x+1)/4", 3), 0);
	}

	@Test
	public void derivativeByProductQuotientAndPowerRules() {
		// By the product rule, (x*x)' at 3 is 3+3 = 6; by the quotient rule, (1/x)' at 2 is
		// (0·2-1·1)/4 = -0.25.
		assertEquals(6, new Function("x*x").derivative().value(3), 0);
		assertEquals(-0.25, new Function("1/x").derivative().value(2), 0);
		assertEquals(12, new Function("(2*x+1)^2").derivative().value(1), 0);
		assertEquals(-12, new Function("-(x^3)").derivative().value(2), 0);
	}

	@Test
	public void malformedFormulaOrExponentWithXIsRejected() {
		for (String formula : new String[] {"y", "(x+1", "x)", "", "x^", "1..2"}) {
			try {
				new Function(formula);
				fail(formula);
			} catch (IllegalArgumentException e) {
				// The message must quote the whole text, including the empty formula.
				assertTrue(e.getMessage().contains("\"" + formula + "\""));
			}
		}
		try {
			new Function("2^x").derivative();
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
