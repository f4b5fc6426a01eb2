/*
 * Holds a bean property's name and reference for generation. As a BaseGen it clones shallowly, and
 * its final tagName is left out when BaseGen maps its fields.
 */
package com.path.codegen.common.lib.api;

import com.path.codegen.common.lib.api.base.BaseGen;

public class GenBeanProperty  extends BaseGen{

	private final String tagName = "property";
	
	private String beanPropertyName;
	
	private String beanPropertyRef;
	
	public static GenBeanProperty newInstance(){
		return new GenBeanProperty();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	//Getter Setter
	
	public String getBeanPropertyName() {
		return beanPropertyName;
	}
	public void setBeanPropertyName(String name) {
		this.beanPropertyName = name;
	}
	public String getBeanPropertyRef() {
		return beanPropertyRef;
	}
	public void setBeanPropertyRef(String ref) {
		this.beanPropertyRef = ref;
	}
	
}
