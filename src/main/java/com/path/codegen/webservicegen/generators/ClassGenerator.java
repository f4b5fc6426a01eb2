/*
 * Builds in-memory descriptions of Java classes and interfaces and renders some of them into
 * source files. generateClass turns a PojoClass into a FreeMarker data model through
 * returnClassMap, merges it with the POJO template, and hands the text to
 * FileGenerator.exportFile. driverMethod feeds that path with a class of public static String
 * constants read from a properties file. The prepareDummy methods assemble fixed GenJavaClass and
 * GenJavaInterface descriptors from the generateX helpers and return them grouped by package name
 * in a Guava multimap. The only state is the static configProperties field, which all instances
 * share.
 */
package com.path.codegen.webservicegen.generators;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.path.codegen.common.lib.base.GenClassField;
import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.base.GenJavaInterface;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.dynamicclass.PojoClass;
import com.path.codegen.webservicegen.pojo.DummyHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;
import com.path.codegen.webservicegen.util.PropManager;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.path.codegen.webservicegen.constants.GeneratorConstants.GEN_VOID_TYPE;
import static com.path.codegen.webservicegen.constants.GeneratorConstants.PUBLIC_ACCESS_MODIFIER;

/**
 * Holds no per-instance state, so an instance exists mainly to call the descriptor builders and
 * the chained config setter.
 */
public class ClassGenerator {

	/**
	 * Static, so a value set through any instance is seen by every instance and by the static
	 * getter; the last call to the setter wins.
	 */
	private static ConfigProperties configProperties;
	
	
	/**
	 * Returns a new instance on each call; since the only field is static, all such instances see
	 * the same configuration.
	 */
	public static ClassGenerator newInstance(){
		return new ClassGenerator();
	}
	
	/**
	 * Precondition: pass a PojoClass, the only type for which a template, file name and package
	 * are chosen below. The output file name comes from the model's className entry and the
	 * package from the object itself.
	 */
	public static void generateClass(Object object) throws IOException, TemplateException, GeneratorException
	{
		 /* Create the root hash. We use a Map here, but it could be a JavaBean too. */
	      Map<String, Object> data = returnClassMap(object);

	        /* Create and adjust the configuration */
	        Configuration cfg = new Configuration();

	        /* Get the template (uses cache internally) */
	        cfg.setDefaultEncoding("UTF-8");
	        // These three stay null unless the PojoClass branch below assigns them.
	        Template template =null;
	        String templateLoc = GeneratorConstants.TEMPLATE_DIR;
	        String fileName = null;
	        String packageName= null;
	        
	        // For a PojoClass named "AppProperties" this picks the POJO template under the
	        // template directory and yields the file name "AppProperties.java".
	        if(object instanceof PojoClass){
	        	template =	cfg.getTemplate(templateLoc+GeneratorConstants.POJO_CLASS_TEMPLATE);
	        	fileName = data.get("className")+".java";
	        	packageName = ((PojoClass)object).getPackageName();
	        }
	        
	        
	        /* Merge data-model with template */
	       
	        Writer writer = new StringWriter();
	        // The template reads the model by key, so the key names written in returnClassMap must
	        // match the names used inside the template.
	        template.process(data, writer);
	        // The rendered source is taken out of the writer as one string and exported together
	        // with the package name.
	        FileGenerator.exportFile(fileName, packageName,writer.toString());
	        writer.flush();
	        
	}
	
	
	/**
	 * Builds the FreeMarker root model for a PojoClass: className, lstFields and packageName are
	 * always set, while classAccessModifier and extension are set only when present. Any other
	 * input type gives null instead of a map.
	 */
	public static Map<String, Object> returnClassMap(Object obj)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		// Reassigned to a fresh map for each field, so each list entry is its own map and later
		// fields do not overwrite earlier ones.
		Map<String, Object> fieldMap = null ;
		List<Map<String, Object>> lstFields = new ArrayList<Map<String, Object>>();

		if(obj instanceof PojoClass)
		{
			PojoClass pojoClass = (PojoClass)obj;
			List<Object> fields = pojoClass.getFields();
			// Each element must be a GenClassField; the casts below throw ClassCastException for
			// anything else in the list.
			for(Object object:fields){
				fieldMap = new HashMap<String, Object>();
				fieldMap.put("fieldName",((GenClassField)object).getParameterName());
				fieldMap.put("fieldType", ((GenClassField)object).getType());
				fieldMap.put("fieldAccessModifier", ((GenClassField)object).getAccessModifier());
				// Appending an empty string turns the boolean into the text "true" or "false", so
				// the template receives a string and not a boolean.
				fieldMap.put("isStaticField", ((GenClassField)object).isStaticField()+"");
				fieldMap.put("fieldValue", ((GenClassField)object).getFieldValue());
				lstFields.add(fieldMap);
			}
			// The template's class name comes from the POJO's file name, the same value
			// generateClass uses to name the output file.
			data.put("className", pojoClass.getFileName());
			
			data.put("lstFields", lstFields);
			// Omitted keys are simply absent from the model, so the template must cope with a
			// missing classAccessModifier or extension.
			if(pojoClass.getClassAccessModifier()!=null)
			data.put("classAccessModifier", pojoClass.getClassAccessModifier());
			// The keyword is added here, so an extension of "BaseClass" reaches the template as
			// "extends BaseClass".
			if(pojoClass.getExtension()!=null)
				data.put("extension", "extends "+pojoClass.getExtension());
			data.put("packageName",pojoClass.getPackageName());
		}
		
		else
		{
			// Non-POJO objects get no model at all; callers receive null.
			return null;
		}
		
	return data;	
	}
	
	/**
	 * Generates an AppProperties class whose constants mirror resources/app.properties. Each key
	 * is upper-cased and its dots turned into underscores, so "db.url=x" becomes a public static
	 * String DB_URL with value x. Two keys that map to the same name, such as "a.b" and "A_B",
	 * would both produce a field named A_B.
	 */
	public void driverMethod() throws IOException, TemplateException, GeneratorException
	{
		PojoClass pojoClass = new PojoClass();
		pojoClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		pojoClass.setFileName("AppProperties");
		pojoClass.setPackageName("com.path.codegen.webservicegen.util");
		GenClassField genClassField = null;
		Map<String,String> prop=  PropManager.loadPropFile("resources/app.properties");
		List<Object> lstClassFields = new ArrayList<Object>();
		// Fields are emitted in the iteration order of the key set returned by PropManager, so
		// their order in the generated class follows that map.
		Set<String> keys = prop.keySet();
		for(String key:keys){
			 genClassField = new GenClassField();
			genClassField.setParameterName(key.toUpperCase().replace(".","_"));
			genClassField.setFieldValue(prop.get(key));
			genClassField.setType("String");
			genClassField.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
			genClassField.setStaticField(true);
			lstClassFields.add(genClassField);
		}
		pojoClass.setFields(lstClassFields);
	
		// Writes AppProperties.java for package com.path.codegen.webservicegen.util through the
		// template path above.
		generateClass(pojoClass);
	}
	
	/**
	 * Collects twelve fixed class descriptors keyed by package name. ArrayListMultimap keeps
	 * several values per key in insertion order, so "com.path.lib.common.base" holds BaseDAO,
	 * BaseDAOInterface, BaseBO and SQLMap in that order, and "com.path.lib.common.util" holds
	 * NumberUtil, PathPropertyUtil, StringUtil, DateAdapter and DateTimeAdapter. The multimap is
	 * the result.
	 */
	public Multimap<String,GenJavaClass> prepareDummyClass()
	{
		DummyHolder dummyHolder = new DummyHolder(); 
		List<GenJavaClass> genClasses = new ArrayList<GenJavaClass>();
		Multimap<String,GenJavaClass> multiMap =  ArrayListMultimap.create();
		
		GenJavaClass genClass = null;
		// The same variable is reused for each descriptor; it is put into the multimap right after
		// each assignment, before the next builder overwrites it.
		genClass = generateImPwsBaseBO();
		genClasses.add(genClass);
		multiMap.put(genClass.getPackageName(), genClass);
		 
		genClass = generateNumberUtil(); 
		genClasses.add(genClass);
		multiMap.put(genClass.getPackageName(), genClass); 

		genClass = generatePathPropertyUtil(); 
		genClasses.add(genClass);
		multiMap.put(genClass.getPackageName(), genClass);
		
		genClass = generateBaseException(); 
		genClasses.add(genClass);
		multiMap.put(genClass.getPackageName(), genClass);
		
		genClass = generateDummyImApiConstant(); 
		genClasses.add(genClass);
		multiMap.put(genClass.getPackageName(), genClass);

		
		genClass = generateBaseDAO(); 
		multiMap.put(genClass.getPackageName(), genClass);

		genClass = generateBaseDAOInterface();
		multiMap.put(genClass.getPackageName(), genClass);

		
		genClass = generateBaseBO(); 
		multiMap.put(genClass.getPackageName(), genClass);


		genClass = generateDummySQLMapObject();
		multiMap.put(genClass.getPackageName(), genClass);


		genClass = generateDummyStringUtil();
		multiMap.put(genClass.getPackageName(), genClass);


		genClass = generateDummyDateAdapter();
		multiMap.put(genClass.getPackageName(), genClass);
		

		genClass = generateDummyDateTimeAdapter();
		multiMap.put(genClass.getPackageName(), genClass);


		dummyHolder.setGenClasses(multiMap);
		return multiMap;
		
	}
	
	/**
	 * Builds one interface descriptor with null name, package and operations, so
	 * generateDummyServiceWrapperInterface returns early without any operations. The multimap is
	 * keyed by whatever package name the descriptor reports, and ArrayListMultimap accepts a null
	 * key.
	 */
	public Multimap<String,GenJavaInterface> prepareDummyInterafces()
	{
		Multimap<String,GenJavaInterface> multiMap =  ArrayListMultimap.create();
		List<GenJavaInterface> genJavaInterfaces = new ArrayList<GenJavaInterface>(); 
		GenJavaInterface genJavaInterface = generateDummyServiceWrapperInterface(null,null,null);
		genJavaInterfaces.add(genJavaInterface);
		multiMap.put(genJavaInterface.getPackageName(), genJavaInterface);
		return multiMap;
	}
	
	
	/**
	 * Describes an empty public class BaseBO in com.path.lib.common.base, with no fields,
	 * operations or supertype.
	 */
	public GenJavaClass generateBaseBO()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");
		genClass.setFileName("BaseBO");
		return genClass;
	}
	/**
	 * Describes BaseDAO implementing BaseDAOInterface. The import lists the interface's qualified
	 * name because the implements clause uses the simple name. The SQLMap return type needs no
	 * import because SQLMap is also described in com.path.lib.common.base.
	 */
	public GenJavaClass generateBaseDAO()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");
		genClass.setFileName("BaseDAO");
		genClass.setImplementations(Arrays.asList("BaseDAOInterface"));
		genClass.setImports(Arrays.asList("com.path.lib.common.base.BaseDAOInterface"));
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("SQLMap");
		genClassOperation.setOperationName("getSqlMap");
		// The body writes the SQLMap name fully qualified and has no semicolon of its own; the
		// operation bodies in this class all follow that form.
		genClassOperation.setOperationContent("return new com.path.lib.common.base.SQLMap()");
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));
		return genClass;
		
	}
	/**
	 * Describes SQLMap with one stub method update(Object o1, Object o2) that returns null.
	 * Parameters are held in a HashMap, whose iteration order is not defined, so the rendered
	 * order of o1 and o2 is not guaranteed to match insertion.
	 */
	public GenJavaClass generateDummySQLMapObject()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");
		genClass.setFileName("SQLMap");
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setOperationName("update");
		genClassOperation.setOperationContent("return null");
		Map<String,String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("o1", "Object");
		operationInputParamsAndType.put("o2", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));
		return genClass;
	}
	/**
	 * Describes StringUtil with one static stub, replaceProcedureMessage(String o1), whose body
	 * returns null.
	 */
	public GenJavaClass generateDummyStringUtil()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("StringUtil");
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("String");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("replaceProcedureMessage");
		genClassOperation.setOperationContent("return null");
		Map<String,String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("o1", "String");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));
		return genClass;
	}
	/**
	 * Describes BaseDAOInterface with a class descriptor and no members. Its name and package
	 * match what BaseDAO's implements clause and import refer to.
	 */
	public GenJavaClass generateBaseDAOInterface()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");
		genClass.setFileName("BaseDAOInterface");
		return genClass;
		
	}
	/**
	 * Describes DateAdapter extending XmlAdapter<String, Date>. With String as the value type and
	 * Date as the bound type, marshal takes a Date and returns a String, and unmarshal does the
	 * reverse. Both declare throws Exception as XmlAdapter's abstract methods do. Both imports are
	 * needed for Date and XmlAdapter to resolve.
	 */
	public GenJavaClass generateDummyDateAdapter()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("DateAdapter");
		genClass.setExtension("XmlAdapter<String, Date>");
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		genClass.setImports(Arrays.asList("java.util.Date","javax.xml.bind.annotation.adapters.XmlAdapter"));
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("String");
		genClassOperation.setOperationName("marshal");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		genClassOperation.setOperationContent("return null");
		Map<String,String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("arg0", "Date");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(genClassOperation);
		 
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Date");
		genClassOperation.setOperationName("unmarshal");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		genClassOperation.setOperationContent("return null");
		// A fresh map, so unmarshal's single String parameter does not join marshal's Date
		// parameter.
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("arg0", "String");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(genClassOperation);
		
		genClass.setGenClassOperations(classOperations);
		return genClass;
	}
	
	/**
	 * Same shape as DateAdapter, differing only in the file name DateTimeAdapter; an edit to one
	 * builder is not reflected in the other.
	 */
	public GenJavaClass generateDummyDateTimeAdapter()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("DateTimeAdapter");
		genClass.setExtension("XmlAdapter<String, Date>");
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		genClass.setImports(Arrays.asList("java.util.Date","javax.xml.bind.annotation.adapters.XmlAdapter"));
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("String");
		genClassOperation.setOperationName("marshal");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		genClassOperation.setOperationContent("return null");
		Map<String,String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("arg0", "Date");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(genClassOperation);
		 
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Date");
		genClassOperation.setOperationName("unmarshal");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("arg0", "String");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(genClassOperation);
		
		genClass.setGenClassOperations(classOperations);
		return genClass;
	}
	/**
	 * Describes ImPwsBaseBO in com.path.bo.common.impl with two operations. invokeServiceWrapperBO
	 * takes four parameters, throws Exception and returns null. handleException returns the
	 * generator's void type.
	 */
	public GenJavaClass generateImPwsBaseBO()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.bo.common.impl");
		genClass.setFileName("ImPwsBaseBO");
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setOperationName("invokeServiceWrapperBO");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		genClassOperation.setOperationContent("return null");
		Map<String,String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("baseResponse", "Object");
		operationInputParamsAndType.put("objClass", "Class");
		operationInputParamsAndType.put("serviceURL", "String");
		operationInputParamsAndType.put("serviceExporter", "String");
		// These four parameters live in a HashMap, so the order in which they appear in the
		// rendered signature is not fixed by the put order.
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(genClassOperation);
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType(GEN_VOID_TYPE);
		genClassOperation.setOperationName("handleException");
		 // A new map is created so handleException's two parameters stay separate from the four
		 // above.
		 operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("exception", "Exception");
		operationInputParamsAndType.put("serviceResponseVO", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		// Unlike the other operations here, this body is set explicitly to null rather than to a
		// return statement, which fits its void return type.
		genClassOperation.setOperationContent(null);
		classOperations.add(genClassOperation);
		
		genClass.setGenClassOperations(classOperations);
		return genClass;
	}
	
	/**
	 * Describes NumberUtil with two static stubs taking an Object. isNumberNegative has the fixed
	 * body "return true" and resetEmptyValues returns null. The same list object is handed to the
	 * descriptor and then extended, and each operation gets its own parameter map.
	 */
	public GenJavaClass generateNumberUtil()
	{
		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = null ;
		Map<String,String> operationInputParamsAndType = null; 
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("NumberUtil");
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("boolean");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("isNumberNegative");
		// The stub's body is a constant, so the generated method reports true for every input.
		genClassOperation.setOperationContent("return true");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("object", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("resetEmptyValues");
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("object", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		return genClass;
		
	}
	/**
	 * Describes PathPropertyUtil with three static operations. The HashMap import is needed
	 * because convertToObject's hashIn parameter is typed HashMap<String, Object>. copyProperties
	 * returns the void type and is given no content, while the other two return null.
	 */
	public GenJavaClass generatePathPropertyUtil()
	{
		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = null ;
		Map<String,String> operationInputParamsAndType = null; 
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("PathPropertyUtil");
		genClass.setImports(Arrays.asList("java.util.HashMap"));
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType(GEN_VOID_TYPE);
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("copyProperties");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("src", "Object");
		operationInputParamsAndType.put("dest", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("convertToObject");
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		// The type string carries generics verbatim; the template receives it as written, together
		// with the HashMap import set above.
		operationInputParamsAndType.put("hashIn", "HashMap<String, Object>");
		operationInputParamsAndType.put("obj", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("convertToMap");
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("obj", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		genClass.setGenClassOperations(classOperations);
		return genClass;
	}
	/**
	 * Describes BaseException extending Exception with two constructors. Each entry in the
	 * constructor list is a name-to-type map, one taking a String str and one taking String str1
	 * and String str2. Those two parameters sit in a HashMap, so their rendered order is not
	 * fixed.
	 */
	public GenJavaClass generateBaseException()
	{
		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.exception");
		genClass.setFileName("BaseException");
		genClass.setExtension("Exception");
 		Map<String,String> constructor1 = new HashMap<String, String>();
		constructor1.put("str", "String");
		Map<String,String> constructor2 = new HashMap<String, String>();
		constructor2.put("str1", "String");
		constructor2.put("str2", "String");
		genClass.setConstructorParams(Arrays.asList(constructor1,constructor2));
		return genClass; 
		
	}
	/**
	 * Describes ImApiConstant in com.path.bo.common with five public static String fields and one
	 * static stub returnApplicationRmi(String serviceUrl) that returns null. The two null locals
	 * are assigned only just before the operation is built.
	 */
	public GenJavaClass generateDummyImApiConstant()
	{
		GenJavaClass genClass = new GenJavaClass();
		GenClassOperation genClassOperation = null ;
		Map<String,String> operationInputParamsAndType = null; 
		genClass.setClassAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.bo.common");
		genClass.setFileName("ImApiConstant");
		List<GenClassField> genClassFields = new ArrayList<GenClassField>();
		GenClassField genClassField = new GenClassField();
		genClassField.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_API_CODE");
		// The field value is the four-character text null, not a Java null; each of the five
		// fields below is given the same text.
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		genClassField = new GenClassField();
		genClassField.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_SERVICE_DOMAIN");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		genClassField = new GenClassField();
		genClassField.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_BUSINESS_DOMAIN");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		genClassField = new GenClassField();
		genClassField.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_BUSINESS_AREA");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		genClassField = new GenClassField();
		genClassField.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_OPERATION_NAME");
		genClassField.setFieldValue("null"); 
		genClassFields.add(genClassField);
		genClass.setGenClassFields(genClassFields);
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("returnApplicationRmi");
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("serviceUrl", "String");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType); 
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));
		return genClass;
		
	}
	
	/**
	 * Builds an interface descriptor from a name, a package and a list of operation names. A null
	 * list returns the descriptor with name and package only. Otherwise each name becomes one
	 * abstract method line, so ["getA","getB"] yields a single string holding "public
	 * HashMap<String, Object> getA(HashMap<String, Object> hashIn);" and the getB line, each
	 * ending in a newline.
	 */
	public GenJavaInterface generateDummyServiceWrapperInterface(String serviceWraperName,String serviceWrapperPackage,List<String> serviceWrapperOperations)
	{
		GenJavaInterface genJavaInterface = new GenJavaInterface();
		genJavaInterface.setName(serviceWraperName);
		genJavaInterface.setPackageName(serviceWrapperPackage);
		StringBuilder strBuilder = new StringBuilder();
		if(serviceWrapperOperations == null)
			return genJavaInterface; 
		for(String str:serviceWrapperOperations)
			strBuilder.append("public HashMap<String, Object> "+str+"(HashMap<String, Object> hashIn);\n");
		if(strBuilder.toString()!=null)
		  genJavaInterface.setGenClassOperations(Arrays.asList(strBuilder.toString()));
		return genJavaInterface;
	} 
 
	/**
	 * Returns null until setConfigProperties has been called on some instance.
	 */
	public static ConfigProperties getConfigProperties() {
		return configProperties;
	}

	/**
	 * An instance method that writes the shared static field and returns this, so calls can chain,
	 * as in newInstance().setConfigProperties(p); the new value applies to every instance.
	 */
	public ClassGenerator setConfigProperties(ConfigProperties configProperties) {
		ClassGenerator.configProperties = configProperties;
		return this;
	} 
	
}
