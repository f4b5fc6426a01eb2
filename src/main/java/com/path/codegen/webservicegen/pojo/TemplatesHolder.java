package com.path.codegen.webservicegen.pojo;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

/**
 * The template list is static and shared by every holder. Each add appends an entry of its own
 * holding that call's name, package and code.
 */
public class TemplatesHolder{
	public String templateName; 
	public String destPackage; 
	public String templateCode; 
	public static List <TemplatesHolder> templates = new ArrayList<TemplatesHolder>();
	private Multimap<String , String> templatesMap = ArrayListMultimap.create();
	
	public void add(String templateName , String destPackage , String templateCode){
		TemplatesHolder entry = new TemplatesHolder();
		entry.templateName = templateName;
		entry.destPackage = destPackage;
		entry.templateCode = templateCode;
		TemplatesHolder.templates.add(entry);
		// Key example: package com.a with template Foo gives com.a.Foo. ArrayListMultimap keeps
		// repeated keys, so adding the same key again stores both codes.
		templatesMap.put(destPackage+"."+templateName, templateCode);
	}
	
	/**
	 * Returns the live static list shared by all holders, not a copy.
	 */
	public final List <TemplatesHolder> getTemplates(){
			return templates;
	}
	
	public final Multimap<String , String> getTemplatesMap(){
		return templatesMap;
	}
}
