/*
 * Checks MyMath.round on negative values, where Math.round breaks ties toward positive infinity.
 */
package mathTools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyMathTest {

	@Test
	public void roundKeepsTheSignOfANegativeValue() {
		assertEquals(-0.5, MyMath.round(-0.5, 3), 0);
		assertEquals(-0.334, MyMath.round(-0.33366, 3), 0);
	}
}
