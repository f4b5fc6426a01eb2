/*
 * Declares a class generator's operations: its name and package, rendering itself as a string,
 * turning an object into a map, choosing a template, and field and type checks.
 * returnClassObjectAsString may throw FreeMarker and I/O exceptions directly, unlike the others.
 */
package com.path.codegen.common.lib.api.base;

import com.path.codegen.common.lib.exception.GeneratorException;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public interface GenClass {
	
	String getName();
	
	String getPackage();
	
	String returnClassObjectAsString() throws TemplateException, IOException;
	
	Map<String, Object> returnObjectMap(Object obj) throws GeneratorException;

    String returnTemplateName(Object obj) throws GeneratorException;

	boolean isPublicStaticFinal(Field field);
	
	String print( Object obj ) throws GeneratorException;
	
	boolean returnNonPrimativeDataType(String fieldType);
}
