/*
 * Fixes SerialNumber's arithmetic: a product serial is the sum of the name's character codes, and
 * a user serial sums both names. CheckSerialNumber must match both serials, given either as ints
 * or as strings.
 */
package cylelio.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SerialNumberTest
{
	@Test
	public void serialsComeFromTheNames()
	{
		assertEquals('a' + 'b', SerialNumber.ProductSerialNumber("ab"));
		assertEquals('a' + 'b' + 'c' + 'd', SerialNumber.UserSerialNumber("cd", "ab"));
	}

	@Test
	public void checkerAcceptsOnlyMatchingSerials()
	{
		// 'a'+'b' is 97+98, which gives 195; adding 'c'+'d', which is 99+100, gives 394. Changing
		// either number by one fails.
		assertTrue(SerialNumber.CheckSerialNumber("ab", "cd", 195, 394));
		assertFalse(SerialNumber.CheckSerialNumber("ab", "cd", 196, 394));
		assertFalse(SerialNumber.CheckSerialNumber("ab", "cd", 195, 395));
		assertTrue(SerialNumber.CheckSerialNumber("ab", "cd", "195", "394"));
		// The string form accepts a "PRC" prefix on the product serial, but an "x" prefix on the
		// user serial is rejected.
		assertTrue(SerialNumber.CheckSerialNumber("ab", "cd", "PRC195", "394"));
		assertFalse(SerialNumber.CheckSerialNumber("ab", "cd", "195", "395"));
		assertFalse(SerialNumber.CheckSerialNumber("ab", "cd", "PRC196", "394"));
		assertFalse(SerialNumber.CheckSerialNumber("ab", "cd", "195", "x394"));
	}
}
