/*
 * Models one XML bean element for generation: its id, class, factory settings, optional parent,
 * constructor arguments and property list. returnStringTemplate hands the object to BaseGen, which
 * renders its non-final fields through the bean template. toString builds a one-line bean tag
 * directly by placeholder substitution.
 */
package com.path.codegen.common.lib.api;

import com.path.codegen.common.lib.api.base.BaseGen;
import com.path.codegen.common.lib.api.mapper.GenBeanContructorArgument;
import com.path.codegen.common.lib.exception.GeneratorException;

import java.util.List;

public class GenBean extends BaseGen {

	/**
	 * Being final, tagName is skipped by BaseGen.returnMap, so templates never see it; only
	 * getTagName exposes it.
	 */
	private final String tagName = "bean";

	private String beanId;

	private String beanClass;

	private String factoryBean;

	private String factoryMethod;

	private String parentClass;

	private List<GenBeanContructorArgument> constructorArguments;

	private List<GenBeanProperty> beanProperties;

	public static GenBean newInstance() {
		return new GenBean();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getBeanClass() {
		return beanClass;
	}

	public void setBeanClass(String beanClass) {
		this.beanClass = beanClass;
	}

	public String getParentClass() {
		return parentClass;
	}

	public void setParentClass(String parentClass) {
		this.parentClass = parentClass;
	}

	public String getBeanId() {
		return beanId;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public List<GenBeanProperty> getBeanProperties() {
		return beanProperties;
	}

	public void setBeanProperties(List<GenBeanProperty> beanProperties) {
		this.beanProperties = beanProperties;
	}

	public List<GenBeanContructorArgument> getConstructorArguments() {
		return constructorArguments;
	}

	public void setConstructorArguments(List<GenBeanContructorArgument> constructorArguments) {
		this.constructorArguments = constructorArguments;
	}
	

	public String getFactoryBean() {
		return factoryBean;
	}

	public void setFactoryBean(String factoryBean) {
		this.factoryBean = factoryBean;
	}

	public String getFactoryMethod() {
		return factoryMethod;
	}

	public void setFactoryMethod(String factoryMethod) {
		this.factoryMethod = factoryMethod;
	}
	

	public String getTagName() {
		return tagName;
	}

	public String returnStringTemplate() throws GeneratorException {
		return super.returnStringTemplate(this);
	}
	
	@Override
	public String toString() {
		StringBuilder strBuilder = new StringBuilder();
		String beanTempWithoutParent = "<bean id=\"${beanId}\" class=\"${beanClass}\"/>";
		String beanTempWithParent =  "<bean id=\"${beanId}\" class=\"${beanClass}\" parent=\"${parentClass}\"/>";
		String beanTag = null;
		// The parent form is chosen only when parentClass is set. Without it the template has no
		// ${parentClass} placeholder, so the later replace changes nothing.
		if(this.getParentClass() !=null){
			beanTag = beanTempWithParent;
		}else{
			beanTag = beanTempWithoutParent;
		}
		// beanId and beanClass must be non-null because String.replace rejects a null replacement;
		// e.g. id a and class x.Y give <bean id="a" class="x.Y"/>.
		beanTag = (beanTag.replace("${beanId}", this.getBeanId())).replace("${beanClass}", this.getBeanClass())
				.replace("${parentClass}", String.valueOf(this.getParentClass()));
		strBuilder.append(beanTag);
		return strBuilder.toString();
	}

	

}
