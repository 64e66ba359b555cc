package cylelio.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AboutTest
{
	/**
	 * System.out is swapped for a buffer and restored in finally, so a throwing display cannot
	 * leave later tests writing into the buffer.
	 */
	private String[] display(String url)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			About.display("Tool", "2.1", "Acme", url, "2001");
		} finally {
			System.setOut(out);
		}
		return printed.toString().split(System.lineSeparator());
	}

	@Test
	public void padsTheShorterLineToTheLongerOne()
	{
		String copyright = "Copyright \u00A9 2001 by Acme. All Rights Reserved.";
		String[] lines = display("http://a.example/");
		assertEquals("Tool 2.1 " + " ".repeat(9) + " " + " ".repeat(10) + "http://a.example/", lines[1]);
		assertEquals(copyright, lines[2]);
		assertEquals(lines[1].length(), lines[2].length());

		String url = "http://www.a-much-longer-site-name.example/";
		lines = display(url);
		assertEquals("Tool 2.1  " + url, lines[1]);
		assertEquals("Copyright \u00A9 2001 by Acme. " + " ".repeat(lines[1].length() - copyright.length()) + "All Rights Reserved.", lines[2]);
		assertEquals(lines[1].length(), lines[2].length());
	}
}
