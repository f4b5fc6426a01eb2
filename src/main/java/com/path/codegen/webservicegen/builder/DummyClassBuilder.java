/*
 * Assembles fixed sets of generated placeholder classes for the API, contract, BPEL and WSDL
 * service kinds, and writes the API and BPEL sets out as Java source. Each build method fills one
 * list field with a new list by asking a fresh dummy generator for each GenClass. The API and BPEL
 * generate methods run their own build method first. They then pass every listed class to
 * FileGenerator.exportFile, and finally load the base DAO interface template and export its text
 * as BaseDAOInterface.java. The list fields stay null until their build method runs, and each
 * later build replaces the earlier list.
 */
package com.path.codegen.webservicegen.builder;

import com.path.codegen.common.lib.api.base.GenClass;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.dummy.BaseBODummy;
import com.path.codegen.webservicegen.dummy.BaseDAODummy;
import com.path.codegen.webservicegen.dummy.BaseExceptionDummy;
import com.path.codegen.webservicegen.dummy.DateAdapterDummy;
import com.path.codegen.webservicegen.dummy.DateTimeAdapterDummy;
import com.path.codegen.webservicegen.dummy.ImApiConstantDummy;
import com.path.codegen.webservicegen.dummy.ImPwsBaseBODummy;
import com.path.codegen.webservicegen.dummy.NumberUtilDummy;
import com.path.codegen.webservicegen.dummy.PathPropertyUtilDummy;
import com.path.codegen.webservicegen.dummy.RMIServiceCallerDummy;
import com.path.codegen.webservicegen.dummy.SOAPClientDummy;
import com.path.codegen.webservicegen.dummy.SQLMapDummy;
import com.path.codegen.webservicegen.dummy.StringUtilDummy;
import com.path.codegen.webservicegen.generators.FileGenerator;
import com.path.codegen.webservicegen.util.ConfigProperties;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class DummyClassBuilder {

	/**
	 * List of all API service dummy classes
	 */
	protected List<GenClass> apiDummyClasses;

	/**
	 * List of all contract service dummy classes
	 */
	protected List<GenClass> contractDummyClasses;

	/**
	 * List of all BPEL service dummy classes
	 */
	protected List<GenClass> bpelDummyClasses;

	/**
	 * List of all WSDL service dummy classes
	 */
	protected List<GenClass> wsdlDummyClasses;

	public DummyClassBuilder() {

	}

	/**
	 * @return
	 */
	public static DummyClassBuilder newInstance() {
		// Each call gives a separate builder, so lists built on one instance are not visible
		// through another.
		return new DummyClassBuilder();
	}

	/**
	 * Replaces apiDummyClasses with ten classes in a fixed order, which is also the order
	 * generateApiDummyClasses exports them; the local DummyClassType groups the same objects by
	 * package only for the length of this call.
	 */
	public void buildApiDummyClasses() {
		apiDummyClasses = new ArrayList<>();
		DummyClassType classType = DummyClassType.newInstance();
		GenClass genClass = null;

		// A new generator instance is made per class, so every build call yields new GenClass
		// objects rather than reusing those from an earlier build.
		genClass = NumberUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = PathPropertyUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = BaseExceptionDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = ImApiConstantDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = BaseDAODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = BaseBODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = SQLMapDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = StringUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = DateAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);

		genClass = DateTimeAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		apiDummyClasses.add(genClass);
	}

	/**
	 * Contract set of twelve: the ten API classes with ImPwsBaseBO placed first and
	 * RMIServiceCaller added last.
	 */
	public void buildContractDummyClasses() {
		contractDummyClasses = new ArrayList<>();
		DummyClassType classType = DummyClassType.newInstance();
		GenClass genClass = null;

		genClass = ImPwsBaseBODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = NumberUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = PathPropertyUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = BaseExceptionDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = ImApiConstantDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = BaseDAODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = BaseBODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = SQLMapDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = StringUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = DateAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = DateTimeAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);

		genClass = RMIServiceCallerDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		contractDummyClasses.add(genClass);
	}

	/**
	 * BPEL set of seven: it leaves out ImApiConstant, BaseDAO, BaseBO, SQLMap and StringUtil, adds
	 * SOAPClient, and lists PathPropertyUtil before NumberUtil.
	 */
	public void buildBpelDummyClasses() {
		bpelDummyClasses = new ArrayList<>();
		DummyClassType classType = DummyClassType.newInstance();
		GenClass genClass = null;

		genClass = ImPwsBaseBODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);

		genClass = PathPropertyUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);

		genClass = NumberUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);

		genClass = BaseExceptionDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);

		genClass = SOAPClientDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);

		genClass = DateAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);

		genClass = DateTimeAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		bpelDummyClasses.add(genClass);
	}

	/**
	 * WSDL set: the same twelve classes in the same order as the contract set.
	 */
	public void buildWsdlDummyClasses() {
		wsdlDummyClasses = new ArrayList<>();
		DummyClassType classType = DummyClassType.newInstance();
		GenClass genClass = null;

		genClass = ImPwsBaseBODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = NumberUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = PathPropertyUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = BaseExceptionDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = ImApiConstantDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = BaseDAODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = BaseBODummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = SQLMapDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = StringUtilDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = DateAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = DateTimeAdapterDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);

		genClass = RMIServiceCallerDummy.newInstance().generateDummyClass();
		classType.addClass(genClass);
		wsdlDummyClasses.add(genClass);
	}

	/**
	 * @throws GeneratorException 
	 * @throws TemplateException 
	 * @throws IOException 
	 */
	public void generateApiDummyClasses() throws IOException, GeneratorException, TemplateException {
		// Building first guarantees the getter below returns a fresh, non-null list; calling this
		// method again rebuilds and re-exports every class.
		buildApiDummyClasses();
		
		String baseDAOInterface = null;
		String templateLoc = null;
		// This local refers to the same list object as the field it shadows.
		List<GenClass> apiDummyClasses = this.getApiDummyClasses();
		Writer writer = new StringWriter();
		Template template = null;
		// The Configuration is consulted only on the non-middleware branch, where it reads the
		// template as UTF-8.
		Configuration cfg = new Configuration();
		cfg.setDefaultEncoding("UTF-8");
		templateLoc = GeneratorConstants.TEMPLATE_DIR;

		for (GenClass genClass : apiDummyClasses) {
			// For example, a class named StringUtil is handed over as StringUtil.java together
			// with its package and its source text.
			FileGenerator.exportFile(genClass.getName() + ".java", genClass.getPackage(), genClass.returnClassObjectAsString());
		}

		// Based on the "isMiddleWare" flag, load the template from the base location or from the template directory.
		if (ConfigProperties.isMiddleWare) {
			// In middleware mode the Template is built directly from a reader that FileGenerator
			// opens on TEMPLATES_BASE_LOCATION plus the template name, bypassing the
			// Configuration's loader.
			template = new Template(GeneratorConstants.BASE_DAO_INTERFACE_TEMPLATE, 
					FileGenerator.newInstance().returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION+
							GeneratorConstants.BASE_DAO_INTERFACE_TEMPLATE));
		} else {
			// Otherwise the Configuration resolves TEMPLATE_DIR plus the template name through its
			// own template loader.
			template = cfg.getTemplate(templateLoc+GeneratorConstants.BASE_DAO_INTERFACE_TEMPLATE);
		}
		
		writer = new StringWriter();
		// Template.dump writes the parsed template back out in its canonical source form instead
		// of processing it with a data model, so the exported interface is the template text
		// itself.
		template.dump(writer);
		baseDAOInterface = writer.toString();
		// The file name and package are fixed whatever classes were exported above, so the API and
		// BPEL flows both target the same output.
		FileGenerator.exportFile("BaseDAOInterface.java", "com.path.lib.common.base", baseDAOInterface);

	}

	public void generateContractDummyClasses() {

	}

	/**
	 * @throws GeneratorException 
	 * @throws TemplateException 
	 * @throws IOException 
	 */
	public void generateBpelDummyClasses() throws IOException, GeneratorException, TemplateException {
		// This follows the same flow as generateApiDummyClasses but exports the BPEL list.
		buildBpelDummyClasses();
		
		String baseDAOInterface = null;
		String templateLoc = null;
		// Same list object as the bpelDummyClasses field, filled just above with seven classes.
		List<GenClass> bpelDummyClasses = this.getBpelDummyClasses();
		Writer writer = new StringWriter();
		Template template = null;
		Configuration cfg = new Configuration();
		cfg.setDefaultEncoding("UTF-8");
		templateLoc = GeneratorConstants.TEMPLATE_DIR;

		// The seven BPEL classes are exported in the order buildBpelDummyClasses added them.
		for (GenClass genClass : bpelDummyClasses) {
			FileGenerator.exportFile(genClass.getName() + ".java", genClass.getPackage(), genClass.returnClassObjectAsString());
		}

		// Based on the "isMiddleWare" flag, load the template from the base location or from the template directory.
		if (ConfigProperties.isMiddleWare) {
			template = new Template(GeneratorConstants.BASE_DAO_INTERFACE_TEMPLATE, 
					FileGenerator.newInstance().returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION+
							GeneratorConstants.BASE_DAO_INTERFACE_TEMPLATE));
		} else {
			template = cfg.getTemplate(templateLoc+GeneratorConstants.BASE_DAO_INTERFACE_TEMPLATE);
		}
		
		writer = new StringWriter();
		template.dump(writer);
		baseDAOInterface = writer.toString();
		// Same fixed file name and package as the API flow.
		FileGenerator.exportFile("BaseDAOInterface.java", "com.path.lib.common.base", baseDAOInterface);
	}

	public void generateWsdlDummyClasses() {

	}

	/**
	 * @return the apiDummyClasses
	 */
	public final List<GenClass> getApiDummyClasses() {
		// Returns the live field, which is null until buildApiDummyClasses has run; changes made
		// through the returned list change the builder's list.
		return apiDummyClasses;
	}

	/**
	 * @return the contractDummyClasses
	 */
	public final List<GenClass> getContractDummyClasses() {
		return contractDummyClasses;
	}

	/**
	 * @return the bpelDummyClasses
	 */
	public final List<GenClass> getBpelDummyClasses() {
		return bpelDummyClasses;
	}

	/**
	 * @return the wsdlDummyClasses
	 */
	public final List<GenClass> getWsdlDummyClasses() {
		return wsdlDummyClasses;
	}
}
