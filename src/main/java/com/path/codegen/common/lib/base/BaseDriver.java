package com.path.codegen.common.lib.base;

/**
 * Base of the program's entry points: reports a failed run and ends it.
 */
public class BaseDriver {

	/**
	 * Prints the failure's message, and its cause where there is one, on standard error and ends
	 * the JVM with exit status 1.
	 */
	public static void handelGeneratorException(Exception e) {
		System.err.println("Generation failed: " + e);
		if (e.getCause() != null) {
			System.err.println("Caused by: " + e.getCause());
		}
		e.printStackTrace();
		System.exit(1);
	}
}
