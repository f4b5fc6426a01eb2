package com.path.codegen.common.lib.exception;

/**
 * The generator's own failure: a message for the user, and the cause where there is one.
 */
public class GeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public GeneratorException(String message) {
		super(message);
	}

	public GeneratorException(Throwable cause) {
		super(cause);
	}
}
