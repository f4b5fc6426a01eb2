/*
 * Describes a Java class to be generated and renders it to source text with FreeMarker.
 * returnClassObjectAsString reads the class template through FileGenerator and fills it with the
 * map that returnObjectMap builds from this object's fields. getName and getPackage expose the
 * file name and package name to whoever writes the result. Before rendering, returnObjectMap turns
 * null lists into empty ones and copies each operation into a map of its own.
 */
package com.path.codegen.common.lib.base;

import com.path.codegen.common.lib.api.base.BaseGen;
import com.path.codegen.common.lib.api.base.GenClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.generators.FileGenerator;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A generated Java class: package, imports, modifier, extension, implemented interfaces, fields,
 * constructors and operations. The file name is the class name. It renders itself through
 * CLASS_TEMPLATE, read from the classpath like the other BaseGen templates.
 */
public class GenJavaClass extends BaseGen implements GenClass {

	private String classAccessModifier;
	private String packageName;
	/**
	 * This one value serves as the class name in the template and as the name returned by getName.
	 */
	private String fileName;
	private String extension;
	private List<String> implementations;
	private List<String> imports;
	private List<GenClassField> genClassFields;
	private List<GenClassOperation> genClassOperations;
	/**
	 * One map per constructor, from each parameter name to its type.
	 */
	private List<Map<String, String>> constructorParams;

	@Override
	public String getName() {
		return fileName;
	}

	@Override
	public String getPackage() {
		return packageName;
	}

	@Override
	public String returnClassObjectAsString() throws TemplateException, IOException {
		// A new Template is built on every call, so each rendering reads and parses the template
		// file again.
		Template template = new Template(GeneratorConstants.CLASS_TEMPLATE, FileGenerator.newInstance()
				.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION + GeneratorConstants.CLASS_TEMPLATE));
		StringWriter writer = new StringWriter();
		// Passing this makes the map describe this very object. returnObjectMap casts its
		// argument, so any other type fails there.
		template.process(returnObjectMap(this), writer);
		return writer.toString();
	}

	/**
	 * The template's data: optional parts are left out rather than set to null.
	 */
	@Override
	public Map<String, Object> returnObjectMap(Object obj) {
		// An argument that is not a GenJavaClass throws ClassCastException. A null passes the cast
		// and then fails on the next line with NullPointerException.
		GenJavaClass genClass = (GenJavaClass) obj;
		Map<String, Object> map = new HashMap<String, Object>();
		// packageName, className and classAccessModifier are put in even when null. extension and
		// content are left out instead.
		map.put("packageName", genClass.getPackageName());
		map.put("className", genClass.getFileName());
		map.put("classAccessModifier", genClass.getClassAccessModifier());
		map.put("imports", orEmpty(genClass.getImports()));
		// When no extension is set, the key is absent rather than null, so the template finds it
		// missing.
		if (genClass.getExtension() != null) {
			map.put("extension", genClass.getExtension());
		}
		map.put("implementations", orEmpty(genClass.getImplementations()));
		map.put("fields", orEmpty(genClass.getGenClassFields()));
		// Each map in this list describes one constructor. A null list becomes an empty one, so
		// the template gets no constructors.
		map.put("constructors", orEmpty(genClass.getConstructorParams()));
		List<Map<String, Object>> operations = new ArrayList<Map<String, Object>>();
		// Each operation is copied field by field into a fresh map, and the operation objects
		// themselves never reach the template.
		for (GenClassOperation operation : orEmpty(genClass.getGenClassOperations())) {
			Map<String, Object> op = new HashMap<String, Object>();
			op.put("accessModifier", operation.getAccessModifier());
			op.put("isStatic", operation.getIsStatic());
			op.put("returnType", operation.getOperationReturnType());
			op.put("name", operation.getOperationName());
			// A null parameter map becomes an empty HashMap, so the template always finds a map
			// under params.
			op.put("params", operation.getOperationInputParamsAndType() == null ? new HashMap<String, String>()
					: operation.getOperationInputParamsAndType());
			op.put("throwsExceptions", orEmpty(operation.getThrowsExceptions()));
			if (operation.getOperationContent() != null) {
				op.put("content", operation.getOperationContent());
			}
			operations.add(op);
		}
		map.put("operations", operations);
		return map;
	}

	/**
	 * A list that is not null is returned itself, not copied, so the template sees the caller's
	 * list. Only a null becomes a new empty list.
	 */
	private static <T> List<T> orEmpty(List<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}

	public String getClassAccessModifier() {
		return classAccessModifier;
	}

	public void setClassAccessModifier(String classAccessModifier) {
		this.classAccessModifier = classAccessModifier;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public List<String> getImplementations() {
		return implementations;
	}

	public void setImplementations(List<String> implementations) {
		this.implementations = implementations;
	}

	public List<String> getImports() {
		return imports;
	}

	public void setImports(List<String> imports) {
		this.imports = imports;
	}

	public List<GenClassField> getGenClassFields() {
		return genClassFields;
	}

	public void setGenClassFields(List<GenClassField> genClassFields) {
		this.genClassFields = genClassFields;
	}

	public List<GenClassOperation> getGenClassOperations() {
		return genClassOperations;
	}

	public void setGenClassOperations(List<GenClassOperation> genClassOperations) {
		this.genClassOperations = genClassOperations;
	}

	public List<Map<String, String>> getConstructorParams() {
		return constructorParams;
	}

	public void setConstructorParams(List<Map<String, String>> constructorParams) {
		this.constructorParams = constructorParams;
	}
}
