package com.path.codegen.webservicegen.builder;

import com.path.codegen.webservicegen.dynamicclass.GeneratedVirtualClass;
import com.path.codegen.webservicegen.imports.WebServiceCommonHeaderImportGenerator;
import com.path.codegen.webservicegen.imports.WebServiceDAOImplImportGenerator;
import com.path.codegen.webservicegen.imports.WebServiceSOAPCallBOImplementationImportGenerator;
import com.path.codegen.webservicegen.imports.WebserviceBOImplImportGenerator;
import com.path.codegen.webservicegen.imports.WebserviceBOImportGenerator;
import com.path.codegen.webservicegen.imports.WebserviceDAOImportGenerator;
import com.path.codegen.webservicegen.imports.WebserviceReqRespImportGenerator;

import java.util.List;
import java.util.Map;

/**
 * Fills the classImports entry of each collected virtual class's data, choosing the import
 * generator by class kind and by service type.
 */
public class GenImportBuilder {

	/** Returns new instance of an GenImportBuilder
	 * @return
	 */
	public static GenImportBuilder newInstance() {
		return new GenImportBuilder();
	}

	/**
	 * This method calls all the services required to generate all the imports
	 */
	public void buildApiServiceImports() {
		// Each step walks only its own static list in VirtualClassHolder, so those lists must
		// already be filled by VirtualClassHolder.add.
		buildRequestResponseImport();
		buildCommonHeadersImport();
		buildBOImports();
		buildBOImplImports();
		buildDAOImports();
		buildDAOImplImports();
	}

	/**
	 * This method calls all the services required to generate all the imports
	 */
	public void buildContractServiceImports() {
		// Contract services get no DAO or DAOImpl imports.
		buildRequestResponseImport();
		buildCommonHeadersImport();
		buildBOImports();
		buildBOImplImports();
	}

	/**
	 * This method calls all the services required to generate all the imports
	 */
	public void buildBpelServiceImports() {
		// BPEL BO implementations use the SOAP call generator instead of the regular BOImpl one.
		buildRequestResponseImport();
		buildCommonHeadersImport();
		buildBOImports();
		buildBpelBOImplImports();
	}

	/**
	 * Generates no imports for WSDL services
	 */
	public void buildWsdlServiceImports() {
	}

	/**
	 * This method calls Request-Response import generator service for each requestresp
	 */
	private void buildRequestResponseImport() {
		// The static list is read directly; it holds only classes added with the REQUEST_RESPONSE
		// type.
		List<Object> reqResp = VirtualClassHolder.requestResp;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : reqResp) {
			// Every entry must be a GeneratedVirtualClass, or the cast throws ClassCastException.
			gvc = (GeneratedVirtualClass) obj;
			imports = WebserviceReqRespImportGenerator.newInstance()
					.generateImports(gvc.getContract(), gvc.getData());
			data = gvc.getData();
			// This overwrites any earlier classImports value; the data map is changed in place and
			// then set back.
			data.put("classImports", imports);
			gvc.setData(data);
			// This puts the list's object into the holder's map under its file name, replacing the
			// separate copy stored by add.
			VirtualClassHolder.append(gvc);
		}
	}

	/**
	 * This method calls Common Headers import generator service for each common headers
	 */
	private void buildCommonHeadersImport() {
		List<Object> commonHeaders = VirtualClassHolder.commonHeaders;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : commonHeaders) {
			gvc = (GeneratedVirtualClass) obj;
			imports = WebServiceCommonHeaderImportGenerator
					.newInstance().generateImports(gvc.getContract(), gvc.getData());
			data = gvc.getData();
			data.put("classImports", imports);
			gvc.setData(data);
			VirtualClassHolder.append(gvc);
		}
	}

	/**
	 * This method calls apt BO import generator services for respective BO
	 */
	private void buildBOImports() {
		List<Object> bo = VirtualClassHolder.boClasses;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : bo) {
			gvc = (GeneratedVirtualClass) obj;
			imports = WebserviceBOImportGenerator.newInstance()
					.generateImports(gvc.getContract(), gvc.getData());
			data = gvc.getData();
			data.put("classImports", imports);
			gvc.setData(data);
			VirtualClassHolder.append(gvc);
		}
	}

	/**
	 * This method calls apt BOImpl import generator services for respective BOImpl
	 */
	private void buildBOImplImports() {
		List<Object> boImpl = VirtualClassHolder.boImplClasses;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : boImpl) {
			gvc = (GeneratedVirtualClass) obj;
			imports = WebserviceBOImplImportGenerator
					.newInstance().generateImports(gvc.getContract(), gvc.getData());
			data = gvc.getData();
			data.put("classImports", imports);
			gvc.setData(data);
			VirtualClassHolder.append(gvc);
		}
	}

	/**
	 * This method calls the SOAP call BOImpl import generator service for respective BOImpl
	 */
	private void buildBpelBOImplImports() {
		// It walks the same boImplClasses list as buildBOImplImports, so if both run, classImports
		// holds whatever the later one produced.
		List<Object> boImpl = VirtualClassHolder.boImplClasses;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : boImpl) {
			gvc = (GeneratedVirtualClass) obj;
			imports = WebServiceSOAPCallBOImplementationImportGenerator.newInstance()
					.generateImports(gvc.getContract(), gvc.getData());
			data = gvc.getData();
			data.put("classImports", imports);
			gvc.setData(data);
			VirtualClassHolder.append(gvc);
		}
	}

	/**
	 * This method calls apt DAO import generator services for respective DAO
	 */
	private void buildDAOImports() {
		List<Object> dao = VirtualClassHolder.daoClasses;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : dao) {
			gvc = (GeneratedVirtualClass) obj;
			imports = WebserviceDAOImportGenerator.newInstance()
					.generateImports(gvc.getContract(), gvc.getData());

			data = gvc.getData();
			data.put("classImports", imports);
			gvc.setData(data);
			VirtualClassHolder.append(gvc);
		}
	}

	/**
	 * This method calls apt DAOImpl import generator services for respective DAOImpl 
	 */
	public void buildDAOImplImports() {
		// Unlike the other steps this one is public, so DAOImpl imports can be rebuilt from
		// outside the build methods.
		List<Object> daoImpl = VirtualClassHolder.daoImplClasses;
		Map<String, Object> data = null;
		List<Object> imports = null;
		GeneratedVirtualClass gvc = null;
		for (Object obj : daoImpl) {
			gvc = (GeneratedVirtualClass) obj;
			imports = WebServiceDAOImplImportGenerator
					.newInstance().generateImports(gvc.getContract(), gvc.getData());
			data = gvc.getData();
			data.put("classImports", imports);
			gvc.setData(data);
			VirtualClassHolder.append(gvc);
		}
	}

}
