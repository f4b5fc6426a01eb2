package com.path.codegen.common.lib.parser;

/**
 * There are two entry points: parse state prepared beforehand, or parse a given object.
 */
public interface GenParser {

	/**
	 * @throws Exception
	 */
	public void parse() throws Exception;

	/**
	 * @param objectToParse
	 * @throws Exception
	 */
	public void parse(Object objectToParse) throws Exception;
}
