package com.sellefen.easycommons.sca.helper.api;

/**
 * A failure of the Fractal or Tinfi call behind an {@link SCAComponent} operation.
 */
public class SCAException extends Exception {

	private static final long serialVersionUID = 1L;

	public SCAException(String message, Throwable cause) {
		super(message, cause);
	}

}
