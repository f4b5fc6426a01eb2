/*
 * Renders one FreeMarker template against a data map and writes the resulting text out as a
 * generated file. The constructor captures the contract, model, template, target file and package,
 * and a web service type. export then processes the template into a string, hands it to
 * FileGenerator.exportFile, and records the same text in the static TemplatesHolder temp, which
 * every instance shares. Flags in ConfigProperties, together with the web service type, decide
 * whether common-header output is produced and whether some base classes are skipped.
 */
package com.path.codegen.webservicegen.dynamicclass;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.generators.FileGenerator;
import com.path.codegen.webservicegen.pojo.TemplatesHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class GeneratedVirtualClass {

	private Contract contract;
	private Map<String, Object> data;
	private Template template;
	private String fileName;
	private String packageName;
	private String webServiceType;
	/**
	 * Shared by every instance and set up in the static block; the constructor rebuilds it if
	 * setTemp left it null.
	 */
	public static TemplatesHolder temp;
	static {
		if (temp == null) {
			temp = new TemplatesHolder();
		}
	}
	
	public GeneratedVirtualClass(Contract contract, Map<String, Object> data, Template template, String fileName, String packageName, String webServiceType) {
		if (temp == null) {
			temp = new TemplatesHolder();
		}
		this.contract = contract;
		this.data = data;
		this.template = template;
		this.fileName = fileName;
		this.packageName = packageName;
		this.webServiceType = webServiceType;
	}

	/**
	 * webServiceType must be non-null, since equals is called on it before anything else. A
	 * common-header object with both flags false writes nothing.
	 */
	public void export() throws TemplateException, IOException, GeneratorException {
		// && binds tighter than ||, so this reads (common header && generateCommonHeader) ||
		// (common header && isMiddleWare).
		if (webServiceType.equals(GeneratorConstants.COMMON_HEADERS) && ConfigProperties.generateCommonHeader || webServiceType.equals(GeneratorConstants.COMMON_HEADERS) && ConfigProperties.isMiddleWare) {
			Writer w = new StringWriter();
			template.process(data, w);

			if (packageName != null) {
				// Lowercasing overwrites the field, so getPackageName returns the lowercased name
				// after export.
				packageName = packageName.toLowerCase();
			}
			FileGenerator.exportFile(fileName, packageName, w.toString());
			temp.add(fileName, packageName, w.toString());
			w.flush();
		} else if (!webServiceType.equals(GeneratorConstants.COMMON_HEADERS)) {//don't regenrate common headers
			// With common-header generation off, classes named BaseObject, ImBaseRequest or
			// ImPwsBaseObject are skipped entirely, so neither the file nor the holder receives
			// them.
			if (!ConfigProperties.generateCommonHeader && data.get("className") != null && (data.get("className").equals("BaseObject") || data.get("className").equals("ImBaseRequest") || data.get("className").equals("ImPwsBaseObject")))
				return;
			Writer w = new StringWriter();
			template.process(data, w);
			// When the file name is info.xml in any letter case, a fixed line is printed to
			// standard output before the file is exported.
			if(fileName.equalsIgnoreCase("info.xml")){
				System.out.println("test");
			}
			FileGenerator.exportFile(fileName, packageName, w.toString());
			temp.add(fileName, packageName, w.toString());
			w.flush();
		}
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPackageName() {

		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getWebServiceType() {
		return webServiceType;
	}

	public void setWebServiceType(String webServiceType) {
		this.webServiceType = webServiceType;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public static TemplatesHolder getTemp() {
		return temp;
	}

	public static void setTemp(TemplatesHolder temp) {
		GeneratedVirtualClass.temp = temp;
	}
}
