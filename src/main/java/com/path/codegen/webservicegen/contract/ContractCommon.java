/*
 * String helpers that turn service, operation and type names into generated class, bean and
 * endpoint identifiers, plus small checks on type names, access modifiers and numbers. Every
 * method is static. For BPEL input, the request and response builders read the operation table
 * kept in Contract. Most name builders share one pattern: null or empty input gives an empty
 * string, a single character comes back lower-cased with no suffix, and longer input gets its
 * first letter re-cased and a fixed suffix appended.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.util.Map;

public class ContractCommon {

	/**
	 * Removes the package prefix and any dots from the runtime class name, so com.x.AccountVO
	 * gives AccountVO. A nested class keeps its $ form, such as Outer$Inner.
	 */
	public static String returnObjectClassName(Object o){
		Class clazz = o.getClass();
		String className = clazz.getName();
		String packageName =clazz.getPackage().getName();
		className = className.replace(packageName, "").replace(".", "").trim();

		return className;
	}
	/**
	 * Example: account gives AccountWsBO, while a gives a with no suffix.
	 */
	public static String returnEndPointInterface(String endPointName){
		if(endPointName==null || endPointName.length()==0){
			return "";
		}
		if(endPointName.length()==1){
			return endPointName.toLowerCase();
		}
		else{
			char firstChar  = Character.toUpperCase(endPointName.charAt(0));
			return firstChar + endPointName.substring(1) + "WsBO";

		}

		
	}
	public static String returnEndPointClassName(String endPointName){
		if(endPointName==null || endPointName.length()==0){
			return "";
		}
		if(endPointName.length()==1){
			return endPointName.toLowerCase();
		}
		else{
			char firstChar  = Character.toUpperCase(endPointName.charAt(0));
			return firstChar + endPointName.substring(1) + "WsBOImpl";

		}

		
	}
	/**
	 * Same pattern with suffix WsDAO: account gives AccountWsDAO. The Impl and Mapper variants
	 * below differ only in suffix.
	 */
	public static String returnDAOInterfaceName(String className){
		if(className==null || className.length()==0){
			return "";
		}
		if(className.length()==1){
			return className.toLowerCase();
		}
		else{
			char firstChar  = Character.toUpperCase(className.charAt(0));
			return firstChar + className.substring(1) + "WsDAO";

		}

		
	}
	public static String returnDAOClassName(String className){
		if(className==null || className.length()==0){
			return "";
		}
		if(className.length()==1){
			return className.toLowerCase();
		}
		else{
			char firstChar  = Character.toUpperCase(className.charAt(0));
			return firstChar + className.substring(1) + "WsDAOImpl";

		}

		
	}
	
	public static String returnMapperName(String className){
		if(className==null || className.length()==0){
			return "";
		}
		if(className.length()==1){
			return className.toLowerCase();
		}
		else{
			char firstChar  = Character.toUpperCase(className.charAt(0));							
			return firstChar + className.substring(1) + "WsMapper";

		}

		
	}
	
	/**
	 * For BPEL input the name is looked up unchanged, before any null or whitespace handling, so
	 * appendRequest must already have run for it. A missing entry leaves map null and the get call
	 * throws.
	 */
	public static String returnRequestClassName(String className) {
		// BPEL input: names were registered per operation via Contract.appendRequest
		if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
			Map<String, String> map = Contract.getOperations().get(className);
			return map.get("Request");
		}
		if (className == null || className.length() == 0) {
			return "";
		}
		if (className.length() == 1) {
			return className.toLowerCase();
		} else {
			// Example: "get account" becomes getaccount and then GetaccountReq, with the first
			// letter ending up in upper case.
			className = removeWhiteSpace(className);
			ContractCommon.lowerCaseFirstChar(className);
			char firstChar = Character.toUpperCase(className.charAt(0));
			return firstChar + className.substring(1) + "Req";
		}
	}
		
	/**
	 * Same BPEL lookup rule, relying on appendResponse and the "Response" key.
	 */
	public static String returnResponseClassName(String className) {
		// BPEL input: names were registered per operation via Contract.appendResponse
		if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
			Map<String, String> map = Contract.getOperations().get(className);
			return map.get("Response");
		}
		if (className == null || className.length() == 0) {
			return "";
		}
		if (className.length() == 1) {
			return className.toLowerCase();
		} else {
			className = removeWhiteSpace(className);
			// Lowering and then raising the first letter leaves only the upper-case form, so "get
			// account" gives GetaccountResp.
			className = ContractCommon.lowerCaseFirstChar(className);
			char firstChar = Character.toUpperCase(className.charAt(0));
			return firstChar + className.substring(1) + "Resp";
		}		
	}
	
	public static String filterName(String str){
		str = removeWhiteSpace(str);
		str = ContractCommon.lowerCaseFirstChar(str);
		return str;
	}
	
	/**
	 * Null passes through. The second pass also strips no-break spaces (U+00A0) and '|'
	 * characters, because both sit in its character class.
	 */
	public static String removeWhiteSpace(String str){
	
		if (str !=null){
			str = str.replaceAll("\\s+","");
			str = str.replaceAll("[\\s|\\u00A0]+","");
		}
		
		return str;
	}
	
	/**
	 * Drops a trailing VO in any letter case, so AccountVo gives Account and VO alone gives an
	 * empty string.
	 */
	public static String removeVOFromInstanceName(String str) {

		int len = 0;
		if (str != null && (str.endsWith("VO") || str.endsWith("Vo") 
		||str.endsWith("vO") ||str.endsWith("vo"))) {
			len = str.length();			
			str = str.substring(0, len-2);		
		} 
		return str;
	}
	
	/**
	 * Lowers the first letter and appends Ws, so Account gives accountWs.
	 * returnEndpointImplementorName below returns the same result.
	 */
	public static String returnEndpointId(String str){
		if(str==null || str.length()==0){
			return "";
		}
		if(str.length()==1){
			return str.toLowerCase();
		}
		else{
			char firstChar  = Character.toLowerCase(str.charAt(0));
			
			return firstChar + str.substring(1) + "Ws";

		}
		
	}
	public static String returnEndpointImplementorName(String str){
		if(str==null || str.length()==0){
			return "";
		}
		if(str.length()==1){
			return str.toLowerCase();
		}
		else{
			return Character.toLowerCase(str.charAt(0)) + str.substring(1) + "Ws";

		}
		
	}
	/**
	 * Input containing Impl anywhere only gets its first letter lowered, so AccountWsBOImpl gives
	 * accountWsBOImpl. Otherwise WsBOImpl is appended, so account also gives accountWsBOImpl.
	 */
	public static String returnBeanId(String str){
		if(str==null || str.length()==0){
			return "";
		}
		if(str.length()==1){
			return str.toLowerCase();
		}
		else{
			char firstChar  = Character.toLowerCase(str.charAt(0));
			if(str.contains("Impl")){
				return firstChar + str.substring(1);
			} else{
				return firstChar + str.substring(1) + "WsBOImpl";
			}			

		}
		
	}
	/**
	 * Plain concatenation with no separator: Account gives /processAccount and null gives
	 * /processnull.
	 */
	public static String returnEndpointAddress(String str){
		String constant = "/process";
		String endPointAddress = constant + str;
		return endPointAddress;
	}
	/**
	 * Only results longer than one character are trimmed. A leading space therefore survives the
	 * lower-casing and is then removed, so " Foo" gives "Foo".
	 */
	public static String lowerCaseFirstChar(String str){
		if(str==null || str.length()==0){
			return "";
		}
		if(str.length()==1){
			return str.toLowerCase();
		}
		else{
			return (Character.toLowerCase(str.charAt(0)) + str.substring(1)).trim();

		}
		
	}
	public static String upperCaseFirstChar(String str){
		if(str==null || str.length()==0){
			return "";
		}
		if(str.length()==1){
			return str.toUpperCase();
		}
		else{
			return (Character.toUpperCase(str.charAt(0)) + str.substring(1)).trim();

		}
		
	}
	/**
	 * Case-insensitive match against seven type names; a null argument throws
	 * NullPointerException.
	 */
	public static boolean isPrimativeType(String str){
		
		if(str.equalsIgnoreCase("String")|| str.equalsIgnoreCase("Date") || str.equalsIgnoreCase("DateTime")  || str.equalsIgnoreCase("BigDecimal") || str.equalsIgnoreCase("decimal") || str.equalsIgnoreCase("Double")|| (str.equalsIgnoreCase("float"))){
			
			return true;
		} else {
			return false;
		}
		
	}
	/**
	 * Every matching prefix and every '>' is removed, so List<Foo>, LinkedList<Foo> and
	 * List<List<Foo>> all give Foo. Strings without "List<" pass through unchanged.
	 */
	public static String returnListType(String str) {
	
		if (str.contains("List<") && !str.contains("LinkedList<")) {
			str = str.replace("List<", "").replace(">", "");
		}
	
		else if (str.contains("LinkedList<")) {
			str = str.replace("LinkedList<", "").replace(">", "");
		}		
		return str;

	}
	
	/**
	 * Swaps the suffix only when the string ends with it and is strictly longer.
	 * replaceLast(AccountVO, VO, Dto) gives AccountDto, but replaceLast(VO, VO, Dto) returns VO
	 * unchanged.
	 */
	public static String replaceLast(String str, String searchString, String replaceString) throws GeneratorException {
		int len = 0;
		int searchStringLen = 0;
		String newString = null;

		if (str == null || searchString == null) {
			throw new GeneratorException("String cannot be empty");
		}

		len = str.length();
		searchStringLen = searchString.length();

		if (searchStringLen < len && str.endsWith(searchString)) {
			newString = str.substring(0, len - searchStringLen);
			newString = newString + replaceString;
		} else {
			newString = str;
		}

		return newString;
	}

	/**
	 * Unlike replaceLast, equal length counts here, so removeLast(VO, VO) gives an empty string.
	 */
	public static String removeLast(String str, String searchString) throws GeneratorException {
			
		int len = 0;
		int searchStringLen = 0;
		String newString = null;
		if (str == null || searchString == null) {
			throw new GeneratorException("String cannot be empty");
		}
		len = str.length();
		searchStringLen = searchString.length();
		if (searchStringLen <= len && str.endsWith(searchString)) {
			newString = str.substring(0, len - searchStringLen);
		} else {
			newString = str;
		}

		return newString;
	}
	/**
	 * Case-insensitive match against four words; a null argument throws NullPointerException.
	 */
	public static boolean validateAccesMofier(String accessModifier) {
		if (accessModifier.equalsIgnoreCase("Default") || accessModifier.equalsIgnoreCase("Public") || accessModifier.equalsIgnoreCase("Private")
				|| accessModifier.equalsIgnoreCase("Protected")) {
			return true;
		}
		return false;
	}

	/**
	 * Whole-string match of an optional minus sign, digits and an optional fraction. -12.5 passes,
	 * while .5, 1e3 and +3 do not.
	 */
	public static boolean isNumeric(String str){
		return str.matches("-?\\d+(\\.\\d+)?");   
	}
}
