package com.path.codegen.webservicegen.pojo;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

/**
 * The three string fields and the template list are static. Each add overwrites them for every
 * instance, and only the last call's values remain there.
 */
public class TemplatesHolder{
	public static String templateName; 
	public static String destPackage; 
	public static String templateCode; 
	public static List <TemplatesHolder> templates = new ArrayList<TemplatesHolder>();
	private Multimap<String , String> tempMap = ArrayListMultimap.create();
	
	public void add(String templateName , String destPackage , String templateCode){
		TemplatesHolder.templateName = templateName;
		TemplatesHolder.destPackage = destPackage;
		TemplatesHolder.templateCode = templateCode;
		// The same holder is appended again on every add, so the shared list can hold one object
		// several times.
		TemplatesHolder.templates.add(this);
		// Key example: package com.a with template Foo gives com.a.Foo. ArrayListMultimap keeps
		// repeated keys, so adding the same key again stores both codes.
		tempMap.put(destPackage+"."+templateName, templateCode);
	}
	
	/**
	 * Returns the live static list shared by all holders, not a copy.
	 */
	public final List <TemplatesHolder> getTemplates(){
			return templates;
	}
	
	public final Multimap<String , String> getTemplatesMap(){
		return tempMap;
	}
}
