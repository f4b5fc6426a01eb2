/*
 * Keeps process-wide static registries of generated virtual classes: a map keyed by file name that
 * export walks, and six category lists that the import builders read. add records a class in the
 * map and, when it has both a package and a known type, in the matching list as well.
 * append(Object) later puts an updated object back under its file name. newInstance and clean swap
 * every collection for a new empty one, so any work relying on earlier registrations must finish
 * before either is called.
 */
package com.path.codegen.webservicegen.builder;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.dynamicclass.GeneratedVirtualClass;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualClassHolder {

	/**
	 * Keyed by file name, so a second class with the same file name replaces the first; it holds
	 * GeneratedVirtualClass values.
	 */
	private static Map<String, Object> virtualClasses = new HashMap<String, Object>();
	
	public static List<Object> requestResp = new ArrayList<Object>();
	public static List<Object> commonHeaders= new ArrayList<Object>();
	public static List<Object> boClasses= new ArrayList<Object>();
	public static List<Object> boImplClasses= new ArrayList<Object>();
	public static List<Object> daoClasses= new ArrayList<Object>();
	public static List<Object> daoImplClasses= new ArrayList<Object>();

	/**
	 * The returned object has no fields of its own; the reset of the static collections is the
	 * effect. References taken earlier from getVirtualClasses or the public lists keep pointing at
	 * the old collections.
	 */
	public static VirtualClassHolder newInstance() {
		virtualClasses = null;
		requestResp = null;
		boClasses = null;
		boImplClasses = null;
		daoClasses = null;
		daoImplClasses = null;
		System.gc();
		virtualClasses = new HashMap<String, Object>();
		requestResp = new ArrayList<Object>();
		commonHeaders= new ArrayList<Object>();
		boClasses= new ArrayList<Object>();
		boImplClasses= new ArrayList<Object>();
		daoClasses= new ArrayList<Object>();
		daoImplClasses= new ArrayList<Object>();
		return new VirtualClassHolder();
	}

	/**
	 * Passes a null type, so the class lands in the map but in no category list.
	 */
	public static void append(Object contract, Object data, Object template, Object fileName, Object packageName) {
		add(contract, data, template, fileName, packageName, null);
	}

	public static void add(Object contract, Object data, Object template, Object fileName, Object packageName, Object type) {
		// Only classes with a package are sorted into category lists.
		if (packageName != null) {
			GeneratedVirtualClass  gvc =  new GeneratedVirtualClass((Contract) contract, (Map<String, Object>) data,
					(Template) template, (String) fileName, (String) packageName, (String)type);

			// The map receives a separate GeneratedVirtualClass from the one listed below, with
			// package stored via toString; append(Object) later swaps in the listed object.
			virtualClasses.put(
				(String)fileName, 
				new GeneratedVirtualClass(
						(Contract) contract, 
						(Map<String, Object>) data,
						(Template) template, 
						(String)fileName, 
						packageName.toString(), 
						(String) type
						)
			);
			
			String kind = (String)type;
			// Untyped classes are not sorted into any category list
			if (kind == null) {
				return;
			}
			// For example, type BO_INTERFACE with file AccountBO.java yields a map entry plus a
			// boClasses entry; a type string matching none of these constants stays in the map
			// only.
			if(kind.equals(GeneratorConstants.REQUEST_RESPONSE)) {
				requestResp.add(gvc);
			}  
			else if(kind.equals(GeneratorConstants.COMMON_HEADERS)) {
				commonHeaders.add(gvc);
			}
			else if(kind.equals(GeneratorConstants.BO_INTERFACE)) {
				boClasses.add(gvc);
			}
			else if(kind.equals(GeneratorConstants.BO_IMPLEMENTION)) {
				boImplClasses.add(gvc);
			} 
			else if(kind.equals(GeneratorConstants.DAO_INTERFACE)) {
				daoClasses.add(gvc);
			} 
			else if(kind.equals(GeneratorConstants.DAO_IMPLENTATION)) {
				daoImplClasses.add(gvc);
			}
		} else {
			virtualClasses.put(
					(String)fileName,
					new GeneratedVirtualClass(
							(Contract) contract, 
							(Map<String, Object>) data, 
							(Template) template, 
							(String) fileName, 
							(String) packageName, 
							(String) type
					)
			);
		}
	}

	/**
	 * GenImportBuilder calls this after setting classImports, so export uses the listed object; a
	 * value that is not a GeneratedVirtualClass fails the cast before anything is stored.
	 */
	public static void append(Object obj) {
		GeneratedVirtualClass gvc = (GeneratedVirtualClass) obj;
		String key = gvc.getFileName(); 
		virtualClasses.put(key, obj);
	}

	public static void export() throws TemplateException, IOException, GeneratorException {
		GeneratedVirtualClass gvc = null;
		// HashMap iteration follows no set order, and an exception from one export stops the
		// remaining ones.
		for (String key : virtualClasses.keySet()) {
			gvc = (GeneratedVirtualClass) virtualClasses.get(key);
			gvc.export();
		}
	}

	public static Map<String, Object> getVirtualClasses() {
		return virtualClasses;
	}
	
	/**
	 * Performs the same reset as newInstance without creating an object.
	 */
	public static void clean() {
		virtualClasses = null;
		requestResp = null;
		boClasses = null;
		boImplClasses = null;
		daoClasses = null;
		daoImplClasses = null;
		System.gc();
		virtualClasses = new HashMap<String, Object>();
		requestResp = new ArrayList<Object>();
		commonHeaders= new ArrayList<Object>();
		boClasses= new ArrayList<Object>();
		boImplClasses= new ArrayList<Object>();
		daoClasses= new ArrayList<Object>();
		daoImplClasses= new ArrayList<Object>();
	}
}
