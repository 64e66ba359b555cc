/*
 * Prints a two-line about banner to standard output and pads the shorter line with spaces so both
 * lines end up the same length. The instance display passes the object's fields to the static
 * six-argument version, and the five-argument version calls it with an empty license.
 */
package cylelio.util;

import cylelio.internal.CommonInterface;

/**
 * About
 * <br>A simple utility to implement the informational window for all the
 * graphical front-ends of a class.
 */
public class About implements CommonInterface {
	// Package notice kept in the compiled class
	private static final String embed = notice;

	protected static String copyrightSymbol = "\u00A9";
	
	protected String copyrightYear;
	protected String name;
	/**
	 * These instance fields hide interface constants of the same names, so code in this class
	 * reads the fields and not the constants.
	 */
	protected String version = "1.0";
	protected String company = "Example Software Co.";
	protected String license = "";
	protected String URL = "http://www.vendor.example/";
	
	/**
	 * Method to display the About information panel.
	 */
	public void display() {
		// A null field prints as "null" through string concatenation.
		display(name, version, license, company, URL, copyrightYear);
	}
	
	public static void display (
			String name, String version, String company,
			String URL, String copyrightYear) {
		 display(name, version, "", company, URL, copyrightYear);
	}

	public static void display (
		String name, String version, String license,
		String company, String URL, String copyrightYear) {
		String line1 = name + " " + version + " " + license + " " + URL;
		String line2 = "Copyright " + copyrightSymbol + " " + copyrightYear + " by " + company + ". All Rights Reserved.";
		int i;
		// diff is the number of spaces added to the shorter line; when both lengths match it is
		// zero, and the else branch leaves line2 unchanged.
		int diff = Math.abs(line1.length() - line2.length());
		if (line1.length() < line2.length()) {
			// The padding is split around the license: with diff 5, two spaces go after the
			// version and three after the license, so line1 grows by exactly diff.
			int firstHalf = diff / 2;
			int secondHalf = diff - firstHalf;
			String line11 = name + " " + version + " ";
			for (i = 0; i < firstHalf; i++) {
				line11 = line11 + " ";
			}
			String line12 = line11 + license + " ";
			for (i = 0; i < secondHalf; i++) {
				line12 = line12 + " ";
			}
			line1 = line12 + URL;
		} else {
			// Here line2 is the shorter or equal line, so all diff spaces go just before "All
			// Rights Reserved.".
			String line21 = "Copyright " + copyrightSymbol + " " + copyrightYear + " by " + company + ". ";
			for (i = 0; i < diff; i++) {
				line21 = line21 + " ";
			}
			line2 = line21 + "All Rights Reserved.";
		}
				
		System.out.println();
		System.out.println(line1);
		System.out.println(line2);
		System.out.println();
	}
	
	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @return the copyrightSymbol
	 */
	public static String getCopyrightSymbol() {
		return copyrightSymbol;
	}

	/**
	 * @return the copyrightYear
	 */
	public String getCopyrightYear() {
		return copyrightYear;
	}

	/**
	 * @return the license
	 */
	public String getLicense() {
		return license;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the URL
	 */
	public String getURL() {
		return URL;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param value the company to set
	 */
	public void setCompany(String value) {
		this.company = value;
	}

	/**
	 * @param value the copyrightSymbol to set
	 */
	public static void setCopyrightSymbol(String value) {
		copyrightSymbol = value;
	}

	/**
	 * @param value the copyrightYear to set
	 */
	public void setCopyrightYear(String value) {
		this.copyrightYear = value;
	}

	/**
	 * @param value the license to set
	 */
	public void setLicense(String value) {
		this.license = value;
	}

	/**
	 * @param value the name to set
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * @param value the URL to set
	 */
	public void setURL(String value) {
		URL = value;
	}

	/**
	 * @param value the version to set
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
