/*
 * Unchecked exception for registration failures, so throwing methods need not declare it; both
 * constructors pass straight through to RuntimeException.
 */
package cylelio.internal;

public class BadRegistrationException extends RuntimeException implements CommonInterface {
	// Package notice kept in the compiled class
	private static final String embed = notice;

	public BadRegistrationException() {
		super ();
	}
	
	public BadRegistrationException(String msg) {
		super (msg);
	}
}
