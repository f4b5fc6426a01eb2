/*
 * Renders generator model objects as text. returnStringTemplate picks a FreeMarker template from
 * the object's simple class name, fills a data map by reflection and processes the template into a
 * string. returnMap reads only fields declared on the runtime class, through their getters. It
 * turns List fields into lists of per-element maps and other non-final fields into String values.
 * The static helpers trim type names for use elsewhere.
 */
package com.path.codegen.common.lib.api.base;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.generators.FileGenerator;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javassist.Modifier;

@SuppressWarnings("unused")
public abstract class BaseGen implements Cloneable {

	/**
	 * Object.clone makes a shallow copy, and implementing Cloneable keeps it from throwing; lists,
	 * arrays and nested models stay shared with the copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Builds a fresh Configuration on each call and reads the template text from the base location
	 * plus the class's template name. I/O and template errors surface as GeneratorException
	 * carrying only the original message.
	 */
	public String returnStringTemplate(Object obj) throws GeneratorException{
		Configuration cfg = new Configuration();
		Writer writer = new StringWriter();
		Template template = null;
		Map<String,Object> data = null;
		try {
			cfg.setDefaultEncoding("UTF-8");
			String templateLoc = GeneratorConstants.TEMPLATE_DIR;
			template = new Template(templateLoc,FileGenerator.newInstance().returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION+returnTemplateName(obj)));
			data = returnMap(obj);
			template.process(data, writer);
		} catch (IOException | TemplateException e) {
			throw new GeneratorException(e.getMessage());
		}
		return writer.toString();
	}
	
	/**
	 * For a GenBean, beanId, beanClass, factoryBean, factoryMethod and parentClass map to their
	 * String values, constructorArguments and beanProperties map to lists of maps, and the final
	 * tagName is skipped. A missing getter becomes a GeneratorException.
	 */
	public Map<String,Object> returnMap(Object obj) throws GeneratorException{
		Map<String,Object> map = new HashMap<>();
		String getterMethod = null;
		Method method = null;
		String value = null;
		int modifiers = 0;
		try {
			Class<? extends Object> clazz = obj.getClass();
			Field[] fields = clazz.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				String name = fields[i].getName();
				String fieldType = fields[i].getType().toString();
				// A List field's type prints as "interface java.util.List", so stripping
				// "interface" lets it match. Only fields declared exactly as java.util.List take
				// this branch.
				fieldType =fieldType.replace("interface", "").trim();
				if (fieldType.equals("java.util.List")) {   // TODO list/Linked
					getterMethod = "get"
							+ ContractCommon.upperCaseFirstChar(name);
					method = clazz.getDeclaredMethod(getterMethod, (Class<?> [])null);
					method.setAccessible(true);
					@SuppressWarnings("unchecked")
					List<Object> lstObj = (List<Object>)method.invoke(clazz.cast(obj), (Object[])null);
					List<Map<String, Object>> lst = new ArrayList<>();
					Map<String,Object> subMap = null;
					// A null list leaves the key out of the map entirely, while an empty list is
					// stored as an empty list.
					if(lstObj != null){
						for (Object o : lstObj) {
							Class<? extends Object> subClazz = o.getClass();
							Field[] subFields = subClazz.getDeclaredFields();
							// Each element becomes one map holding all its non-final fields.
							subMap = new HashMap<>();
							for(int j=0;j<subFields.length;j++){
								String subFieldName = subFields[j].getName();
								int subModifiers = subFields[j].getModifiers();
								if(!Modifier.isFinal(subModifiers)){
									getterMethod = "get"+ContractCommon.upperCaseFirstChar(subFieldName);
									method = subClazz.getDeclaredMethod(getterMethod, (Class<?> [])null);
									method.setAccessible(true);
									// Each getter result is cast to String, so element fields must
									// be String-valued; otherwise a ClassCastException escapes,
									// since the catch below does not wrap it.
									value = (String)method.invoke(subClazz.cast(o), (Object[])null);
									subMap.put(subFieldName,value);
								}
							}
							lst.add(subMap);
						}
						map.put(name, lst);
					}
				}else{
					modifiers = fields[i].getModifiers();
					if(!Modifier.isFinal(modifiers)){
						getterMethod = "get"+ContractCommon.upperCaseFirstChar(name);
						method = clazz.getDeclaredMethod(getterMethod, (Class<?> [])null);
						method.setAccessible(true);
						value = (String)method.invoke(clazz.cast(obj), (Object[])null);
						map.put(name, value);
					}
				}
			}
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException
				| SecurityException e) {
			throw new GeneratorException(e.getMessage());
		}
		return map;
	}
	
	/**
	 * Strips the package prefix and dots to get the simple name, e.g.
	 * com.path.codegen.common.lib.api.GenBean gives GenBean. It then maps that name to a template
	 * constant.
	 */
	public String returnTemplateName(Object obj) throws GeneratorException{
		Class<? extends Object> clazz = obj.getClass();
		String className = clazz.getName();
		String packageName = clazz.getPackage().toString();
		packageName = packageName.replace("package", "").trim();
		className = (className.replace(packageName, "")).replace(".", "").trim();

		switch (className) {
		case "GenBean":
			return GeneratorConstants.BEAN_TEMPLATE;
		//DO FOR REST OF THE CLASSES.
		case "GenMapperSelect":
			return GeneratorConstants.GEN_MAPPER_SELECT_CLASS;
		case "GenMapperUpdate":
			return GeneratorConstants.GEN_MAPPER_UPDATE_CLASS;
		case "GenMapperInsert":
			return GeneratorConstants.GEN_MAPPER_INSERT_CLASS;
		case "GenMapperDelete":
			return GeneratorConstants.GEN_MAPPER_DELETE_CLASS;
		case "GenMapperProcedure":
			throw new GeneratorException("returnStringTemplate() is not supported for GenMapperProcedure Object");
		// GenMapper, GenJAXRS, GenJAXWS and any unlisted name fall through to a null result.
		case "GenMapper":
			break;
		case "GenJAXRS":
			break;
		case "GenJAXWS":
			break;
		}
		return null;
	}
	
	
	public boolean isPublicStaticFinal(Field field) {
        int modifiers = field.getModifiers();

        if (Modifier.isPublic(modifiers) &&
            Modifier.isStatic(modifiers) &&
            Modifier.isFinal(modifiers)) {
            return true;
        }
        return false;
    }
	
	public String print( Object obj ) throws GeneratorException {
		return null;
    }
	
	/**
	 * Removes a leading "class java.lang." and compares the rest case-insensitively to a fixed
	 * list. For example, "class java.lang.Long" becomes "Long" and returns true, while
	 * "java.util.List" returns false.
	 */
	public boolean returnNonPrimativeDataType(String fieldType){
		fieldType = fieldType.replace("class java.lang.", "");
		if("int".equalsIgnoreCase(fieldType) || "string".equalsIgnoreCase(fieldType) 
				|| "decimal".equalsIgnoreCase(fieldType) || "bigdecimal".equalsIgnoreCase(fieldType)
				|| "dateTime".equalsIgnoreCase(fieldType) || "long".equalsIgnoreCase(fieldType)
				|| "date".equalsIgnoreCase(fieldType) || "float".equalsIgnoreCase(fieldType) 
				|| "double".equalsIgnoreCase(fieldType) || "boolean".equalsIgnoreCase(fieldType) ){
			return true;
		}else{
			return false;
		}
	}
	private String returnObjectClassName(Object obj) throws GeneratorException{
		//TODO need to remove dead code
		Class<? extends Object> clazz = obj.getClass();
		String className = clazz.getName();
		String packageName = clazz.getPackage().toString();
		packageName = packageName.replace("package", "").trim();
		className = (className.replace(packageName, "")).replace(".", "").trim();
		return className;
	}
	
	/**
	 * LinkedList< is tested first because any text containing it also contains List<, and testing
	 * List< first would leave "Linked" behind. "LinkedList<Foo>" and "List<Foo>" both give "Foo",
	 * and other text is returned unchanged.
	 */
	public static String returnListType(String lstType) {
		if (lstType.contains("LinkedList<")) {
			lstType = (lstType.replace("LinkedList<", "")).replace(">", "");
		} else if (lstType.contains("List<")) {
			lstType = (lstType.replace("List<", "")).replace(">", "");
		}
		return lstType;
	}
	
	/**
	 * Returns the text after the last dot, e.g. "a.b.Foo" gives "Foo"; input with no dot is
	 * returned whole.
	 */
	public static String returnClassNameFromPackage(String fullName) {
		String[] parts = fullName.split("\\.");
		return parts[parts.length-1];
	}

}
