/*
 * Checked exception with the four usual constructors, each handing its message and cause straight
 * to Exception.
 */
package com.synerel.sibi.common;

public class UnCatchException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnCatchException() {
		super();
	}
	
	public UnCatchException(String arg0) {
		super(arg0);
	}

	public UnCatchException(Throwable arg0) {
		super(arg0);
	}

	public UnCatchException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}
	

}
