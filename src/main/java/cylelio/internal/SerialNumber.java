/*
 * Derives integer serial numbers as sums of character codes and checks supplied serials against
 * them. The product serial sums the product name, and the user serial adds the user name's sum to
 * it. The checkers recompute both values and compare.
 */
package cylelio.internal;

/**
 * Serial Number generator module.
 */

public class SerialNumber implements CommonInterface {
	// Package notice kept in the compiled class
	private static final String embed = notice;

	/**
	 * Calculates the product serial number based on the product name.
	 * @param productName Name of product
	 * @return Serial number of product
	 */
	public static int ProductSerialNumber (String productName) {
		int i, value = 0;
		// Sums UTF-16 code units, so "AB" gives 65 + 66 = 131; an empty name gives 0, and very
		// long names can overflow and wrap the int.
		for (i = 0; i < productName.length(); i++) {
			value = value + (int)productName.charAt(i);
		}
		return value;
	}
	
	/**
	 * Calculates the serial number based on the product name and user name.
	 * @param userName Name of user
	 * @param productName Name of product
	 * @return Serial number of product user has purchased
	 */
	public static int UserSerialNumber (String userName, String productName) {
		int i, value = 0;
		for (i = 0; i < userName.length(); i++) {
			value = value + (int)userName.charAt(i);
		}
		// For user "A" and product "AB" this is 131 + 65 = 196.
		return (ProductSerialNumber(productName)+value);
	}
	
	public static boolean CheckSerialNumber (String productName, String userName, int productSerial, int userSerial) {
		boolean valid = true;
		if (productSerial != ProductSerialNumber(productName))
			valid = false;
		if (userSerial != UserSerialNumber(userName, productName))
			valid = false;
		return valid;
	}
	
	/**
	 * userSerial is parsed first, so a non-numeric user serial makes the result false whatever the
	 * product serial is; any parse failure returns false.
	 */
	public static boolean CheckSerialNumber (String productName, String userName, String productSerial, String userSerial) {
		boolean valid = false;
		try {
			int UserSerial = Integer.valueOf(userSerial).intValue();
			// A product serial written as "PRC" followed by the computed sum, such as "PRC131" for
			// "AB", is accepted without comparing the user serial.
			if (productSerial.equals("PRC"+Integer.valueOf(ProductSerialNumber(productName)))) {
				valid = true;
			} else {
				int ProductSerial = Integer.valueOf(productSerial).intValue();
				valid = CheckSerialNumber(productName, userName, ProductSerial, UserSerial);
			}
		} catch (NumberFormatException nfe) {
			// Do nothing
		}
		return valid;
	}
}
