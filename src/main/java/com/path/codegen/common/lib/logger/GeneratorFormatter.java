package com.path.codegen.common.lib.logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * GeneratorFormatter is used for Logger Formatting which will be used
 * with Generator
 * 
 * @see java.util.logging.LogRecord
 *
 */
public class GeneratorFormatter extends Formatter {

	/**
	 * Format method <br/>
	 */
	@Override
	public String format(LogRecord record) {

		// The date pattern is day/month/year with a 24-hour clock, and the fixed English locale
		// keeps the output independent of the JVM's default locale.
		StringBuilder builder = new StringBuilder();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);

		return null;
	}
}
