/*
 * Turns a WSDL into the generator's data model. parse opens the WSDL from the configured URL or
 * path, or from a caller's stream, and parses it with the predic8 WSDLParser; on a missing import
 * it retries once, with the import path rewritten against the WSDL's own folder. From the schema
 * of the target namespace it builds one ConfigRow per operation from the defaults in the request's
 * serviceContext, then one sheet per operation of IN and OUT parameters, followed by sheets for
 * nested complex types found by recursion. Sheets are deduplicated by name and stored with the
 * config in the static dataHolder.
 */
package com.path.codegen.webservicegen.parser;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.common.lib.parser.GenParser;
import com.path.codegen.common.lib.utility.ReplacingInputStream;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Config;
import com.path.codegen.webservicegen.contract.ConfigRow;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.excel.ExcelFile;
import com.path.codegen.webservicegen.excel.ExcelSheet;
import com.path.codegen.webservicegen.excel.ExcelSheetRow;
import com.path.codegen.webservicegen.pojo.DataHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;
import com.predic8.schema.All;
import com.predic8.schema.Choice;
import com.predic8.schema.ComplexContent;
import com.predic8.schema.ComplexType;
import com.predic8.schema.Element;
import com.predic8.schema.Extension;
import com.predic8.schema.Schema;
import com.predic8.schema.SchemaComponent;
import com.predic8.schema.Sequence;
import com.predic8.schema.SimpleType;
import com.predic8.schema.restriction.BaseRestriction;
import com.predic8.schema.restriction.DateRestriction;
import com.predic8.schema.restriction.DecimalRestriction;
import com.predic8.schema.restriction.StringRestriction;
import com.predic8.schema.restriction.facet.Facet;
import com.predic8.soamodel.TypeRefAccessException;
import com.predic8.wsdl.Binding;
import com.predic8.wsdl.Definitions;
import com.predic8.wsdl.Operation;
import com.predic8.wsdl.PortType;
import com.predic8.wsdl.Registry;
import com.predic8.wsdl.WSDLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * The instance holds only the registry views; everything parse produces for later stages lives in
 * static fields, so parses on separate instances share one result and the last one overwrites it.
 */
public class GenWSDLParser implements GenParser {

	// DataHolder object core for code generation
	public static DataHolder dataHolder;

	/**
	 * parse fills wsdls from the parser's registry and contextNameSpaces from the definitions'
	 * namespace context; definitions is set only through its setter.
	 */
	Map<String, Object> wsdls, contextNameSpaces, definitions;
	/**
	 * bindingHash maps port type name to binding name, typesHash maps a declared type name to
	 * "complexType" or "simpleType", complexTypes is keyed by lower-cased name, and simpleTypes by
	 * the name as declared; being static, each parse rebuilds them for all instances.
	 */
	static Map<String, Object> bindingHash, typesHash, complexTypes, simpleTypes;

	// get wsdls : retrieves all the wsdl definitions with imports and other
	// namespaces
	public Map<String, Object> getWsdls() {
		return wsdls;
	}

	public void setWsdls(Map<String, Object> wsdls) {
		this.wsdls = wsdls;
	}

	// get contextns : retrieves all namespaces in the wsdl
	public Map<String, Object> getContextNameSpaces() {
		return contextNameSpaces;
	}

	public void setContextNameSpaces(Map<String, Object> contextNameSpaces) {
		this.contextNameSpaces = contextNameSpaces;
	}

	public Map<String, Object> getDefinitions() {
		return definitions;
	}

	public void setDefinitions(Map<String, Object> definitions) {
		this.definitions = definitions;
	}

	/**
	 * Type names whose parameters get no sheet row, matched exactly against the type string from
	 * getElementType; it is null until initializeExcludeParams runs, so newInstance or parse must
	 * come before any sheet is built.
	 */
	static List<String> exclude;

	/**
	 * The types whose sheets convertComplexTypeToExcelSheet is building.
	 */
	private static Set<String> sheetsInProgress = new HashSet<String>();

	/**
	 * Because exclude is static, this resets the exclusion list for every instance, not just the
	 * one returned.
	 */
	public static GenWSDLParser newInstance() {
		initializeExcludeParams();
		return new GenWSDLParser();
	}
	
	/**
	 * Builds a fresh list, which drops any names added by updateExclusionList or by earlier
	 * operations; parse calls it again at its start.
	 */
	public static void initializeExcludeParams(){
		exclude = new LinkedList<String>();
		
		exclude.add("ServiceContextVO");
		exclude.add("CreateChequebookServiceContextAllVO");
		exclude.add("ServiceContextAllVO");
		exclude.add("VendorContextVO");
		exclude.add("ServiceResponseVO");
		exclude.add("RequestContextVO");
		exclude.add("RequesterContextVO");
		exclude.add("ResponseContextVO");
		exclude.add("ResponseServiceContextVO");
		exclude.add("ServiceResponse");
		exclude.add("ServiceContext");
		exclude.add("Exception");
	}
	
	/**
	 * Adds the same kind of entry that returnOperationMainContractExcelSheets adds for each
	 * operation; it needs the list to exist already, and the next initializeExcludeParams discards
	 * it.
	 */
	public static void updateExclusionList(String field) {
		field = ContractCommon.upperCaseFirstChar(field);
		exclude.add(field+"ServiceContextAllVO");
	}

	/**
	 * Passing null makes parse read the WSDL location from ConfigProperties.wsdlUrl.
	 */
	@Override
	public void parse() throws KeyManagementException, NoSuchAlgorithmException,IOException, GeneratorException {
		parse(null);
	}

	@Override
	public void parse(Object source) throws KeyManagementException,NoSuchAlgorithmException, IOException, GeneratorException{
		// The exclusion list and in-progress set are reset first so that nothing left from a
		// previous run, including a run that threw, affects this one.
		initializeExcludeParams();
		sheetsInProgress.clear();
	    dataHolder = DataHolder.newInstance();
		String url = null;
		InputStream inputStream = null;
		// A non-null source must be an InputStream or the cast throws ClassCastException; in that
		// case url stays null, which later makes a missing import fail instead of retrying.
		if (source == null) {
			url = ConfigProperties.wsdlUrl;
				inputStream = returnInputStreamWsdlData(url);
		} else {
			inputStream = (InputStream) source;
		}

		WSDLParser parser = new WSDLParser();
		Definitions defs = null;
		String hostLocation = null;
		try{
			defs = parser.parse(inputStream);
		} catch(Exception e) {
			String importedWSDL = null;
			String wsdlLocation = null;
			// Only a FileNotFoundException, matched by class name, triggers the retry below; any
			// other failure is reported with its cause.
			if(e.getClass().getName().equalsIgnoreCase("java.io.FileNotFoundException")) {
				String exceptionMessage = e.getMessage();
				if(exceptionMessage != null && !exceptionMessage.isEmpty()){
					// The text before the first " (" is taken as the missing import's path, e.g.
					// "common.xsd (No such file)" gives "common.xsd"; a message without " (" is
					// used whole.
					int index = exceptionMessage.indexOf(" (");
					importedWSDL = index < 0 ? exceptionMessage : exceptionMessage.substring(0, index);
					
					// A path with a drive separator, or an import of a caller's stream, which has no
					// folder, is reported to the user rather than retried.
					if(importedWSDL.contains(":\\") || url == null)
						throw new GeneratorException("(The system cannot find the imported path specified in wsdl)\n" +
								"\t\t\t"+importedWSDL);
					
					// The import is looked up in the folder of the WSDL itself.
					wsdlLocation = url.substring(0, Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\')) + 1);
					// wsdlLocation keeps url up to and including its last slash or backslash, e.g.
					// "/svc/main.wsdl" gives "/svc/" and the import becomes "/svc/common.xsd"; a
					// url with no separator gives an empty prefix. A fresh stream is opened from
					// url and wrapped with the import name and the qualified name.
					inputStream = returnInputStreamWsdlData(url);
					ReplacingInputStream ris  = new ReplacingInputStream(inputStream, importedWSDL, wsdlLocation+importedWSDL);
					defs = parser.parse(ris);
					// The address of the first port of the first local service is read from the
					// outer WSDL before defs is replaced below.
					if(defs.getLocalServices() != null && !defs.getLocalServices().isEmpty())
						hostLocation = defs.getLocalServices().get(0).getPorts().get(0).getAddress().getLocation();
					// From here on defs is the first imported WSDL, so the schema, bindings and
					// operations all come from that import, not from the outer document.
					defs = defs.getImports().get(0).getImportedWSDL();
				}
			} 
			// defs is still null for any failure other than a missing file, or for one with an
			// empty message; an exception thrown by the retry itself escapes the catch block
			// unwrapped.
			if (defs == null) {
				throw new GeneratorException(e);
			}
		}
		// Only the schema of the target namespace is read here; complex types referenced elsewhere
		// are looked up later in the schema of the element that uses them.
		Schema schema = loadSchema(defs);
		Registry reg = defs.getRegistry();
		wsdls = (Map) reg.getWsdls();
		contextNameSpaces = (Map) defs.getNamespaceContext();

		Config config = new Config();

		bindingHash = new HashMap<String, Object>();
		typesHash = new HashMap<String, Object>();
		complexTypes = new HashMap<String, Object>();
		simpleTypes = new HashMap<String, Object>();

		List<Binding> bindings = defs.getBindings();
		for (Binding bnd : bindings) {
			// Each binding is keyed by its port type's name, so a later binding for the same port
			// type overwrites an earlier one.
			bindingHash.put(bnd.getPortType().getName(), bnd.getName());
			String style = bnd.getStyle();
		}
		List<ComplexType> cTypes = schema.getComplexTypes();
		
		
		for (ComplexType complexType : cTypes) {		
			typesHash.put(complexType.getName(), "complexType");
			// Keys here are lower-cased while typesHash keeps the declared case, so two types that
			// differ only in case leave one entry, the last one listed.
			complexTypes.put(complexType.getName().toLowerCase(), complexType);
		}
		List<SimpleType> sTypes = schema.getSimpleTypes();
		for (SimpleType simpleType : sTypes) {
			typesHash.put(simpleType.getName(), "simpleType");
			simpleTypes.put(simpleType.getName(), simpleType);
		}
		List<Operation> operations = defs.getOperations();
		
		List<ExcelSheet> operationExcelSheets = null;
		List<ExcelSheet> excelSheets = new LinkedList<ExcelSheet>();
		
		// Config rows for all operations are built before any sheet, so an operation whose request
		// has no usable serviceContext aborts the parse before sheets are made.
		List<ConfigRow> configRows = generateConfigRows(operations);
		config.setConfigRows(configRows);
		for(Operation operation: operations){
			// Nested types shared by several operations yield a sheet under the same name from
			// each operation; the cleanup below keeps one.
			operationExcelSheets = returnOperationMainContractExcelSheets(operation, schema); 
			excelSheets.addAll(operationExcelSheets);
		}
		
		// Deduplication goes by sheet name only, so an operation named like a nested type's sheet
		// key collapses with it.
		List<ExcelSheet> cleanedExcelSheets = cleanExcelSheetObject(excelSheets);
		
		ExcelFile excelFile = new ExcelFile();
		excelFile.setExcelSheets(cleanedExcelSheets);

		dataHolder.setConfigs(config);
		dataHolder.setExcelFile(excelFile);
	
	}

	private static Schema loadSchema(Definitions definition) {
		
		String targetNamespace = definition.getTargetNamespace();
		// The schema chosen is the one whose namespace equals the definitions' target namespace.
		return loadSchema(definition,targetNamespace);
	}

	private static Schema loadSchema(Definitions definition, String targetNameSpace) {
	
		return definition.getSchema(targetNameSpace);
	}

	/**
	 * Opens a stream over the WSDL. "https" is tested before "http" because every https URL also
	 * starts with "http". Both test the start of the string, and anything matching neither is
	 * treated as a local file path.
	 */
	private static InputStream returnInputStreamWsdlData(String url) throws IOException, NoSuchAlgorithmException, KeyManagementException {

		URLConnection urlConn = null;
		if (url.toLowerCase().startsWith("https")) {
			HttpsURLConnection httpsConn = returnSecureURLConnection(url);

			return httpsConn.getInputStream();
		} 
		else if (url.toLowerCase().startsWith("http")) {

			urlConn = returnURLConnection(url);
			return urlConn.getInputStream();
		} else {
			File file = new File(url);
			FileInputStream fis = new FileInputStream(file);
			return fis;
		}
	}

	private static URLConnection returnURLConnection(String uri)throws MalformedURLException, IOException {

		URL url = new URL(uri);
		URLConnection urlConn = url.openConnection();

		return urlConn;
	}

	private static HttpsURLConnection returnSecureURLConnection(String uri) throws MalformedURLException, IOException {

		URL url = new URL(uri);
		// The cast holds because returnInputStreamWsdlData calls this only for a URL starting with
		// "https"; the connection is returned unconfigured.
		HttpsURLConnection urlConn = (HttpsURLConnection) url.openConnection();

		return urlConn;
	}
	
	private static List<ExcelSheet> cleanExcelSheetObject(List<ExcelSheet> excelSheets) {
		
		// Keyed by sheet name, a later sheet with a name already seen replaces the earlier one;
		// e.g. [opA, address, opB, address] yields three sheets, keeping the second address. The
		// result follows HashMap iteration order, not input order.
		Map<String, Object> map = new HashMap<String, Object>();
		List<ExcelSheet> cleanedExcelSheets = new LinkedList<ExcelSheet>();
		
		for(ExcelSheet es: excelSheets){
			map.put(es.getSheetName(), es);
		}
		
		for(String key: map.keySet()){
			cleanedExcelSheets.add((ExcelSheet)map.get(key));
		}
		
		return cleanedExcelSheets;
	}
	
	// gets the ordered elements in the complexType
	private static Object extractSequence(ComplexType complexType) {

		Object sequence;
		// For a type derived through complexContent only the extension's own model is read, and it
		// must be a Sequence; the base type's particles are not merged in.
		if (isComplexContent(complexType)) {
			
			ComplexContent complexContent = (ComplexContent) complexType.getModel();
			Extension extension = (Extension)complexContent.getDerivation();
			sequence = (Sequence)extension.getModel();
			
		} else {
			sequence = complexType.getModel();
		}
		return sequence;
	}

	// gets the unordered elements in the complexType
	public static Object extractAll(ComplexType complexType) {

		// The model is returned unchecked; callers cast it to All, which throws ClassCastException
		// for any other model, such as a Choice.
		return complexType.getModel();
	}

	
	// returns a list of elements in the SchemaComponent.
	// Pass a model of alltype or sequence.
	// Checks the XML Schema Reference(BPEL and wsdl Different) and Order
	// Indicator in Config file
	private static List<SchemaComponent> extractElements(ComplexType complexType) throws GeneratorException {
		
		Sequence sequence = null;
		All all = null;

		ConfigProperties configProperties = ConfigProperties.getInstance();
		// If Bpel File, no need to check Order Indicator
		if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
			if (complexType.getModel() instanceof Sequence) {
				sequence = (Sequence) extractSequence(complexType);
				return sequence.getParticles();
			}else{
				all = (All) extractAll(complexType);
				return all.getParticles();
			}
		} else if (ConfigProperties.getOrderIndicator().equals(
				GeneratorConstants.IS_SEQUENCE)) {
			// Validation throws before extraction when the type's model does not match the
			// configured indicator, so a wrong setting fails with a message instead of a cast
			// error.
			validateSchemaReference(complexType, GeneratorConstants.IS_SEQUENCE);
				sequence = (Sequence) extractSequence(complexType);
				return sequence.getParticles();
			
		} else if (ConfigProperties.getOrderIndicator().equals(
				GeneratorConstants.IS_ALL)) {
			validateSchemaReference(complexType, GeneratorConstants.IS_ALL);
			all = (All) extractAll(complexType);
			return all.getParticles();
		}
		// Reached only when the configured order indicator is neither the sequence nor the all
		// constant.
		return null;
	}

	// Checks the XML Schema Reference of the complexType against the order indicator
	public static void validateSchemaReference(ComplexType complexType,
			String indicator) throws GeneratorException {

		// When the type fits the other indicator, the message names that one; e.g. order.indicator
		// set to sequence on a type built with all reports all. A type fitting neither gets the
		// generic message.
		if (!isValidSchemaReference(complexType, indicator)) {

			String schemaReference = null;

			if (indicator.equals(GeneratorConstants.IS_SEQUENCE)
					&& isValidSchemaReference(complexType,
							GeneratorConstants.IS_ALL)) {
				schemaReference = GeneratorConstants.IS_ALL;
			} else if (indicator.equals(GeneratorConstants.IS_ALL)
					&& isValidSchemaReference(complexType,
							GeneratorConstants.IS_SEQUENCE)) {
				schemaReference = GeneratorConstants.IS_SEQUENCE;
			} else {
				throw new GeneratorException("invalid schema reference");
			}
			throw new GeneratorException(
					"The XML Schema Reference for the imported wsdl is "
							+ schemaReference + "\n make sure the order.indicator is set to "+schemaReference);
		}
	}

	// check the Schema Reference for the complexType passed
	public static boolean isValidSchemaReference(ComplexType complexType,
			String indicator) {
		// Indicators are compared with equals against the constants, so the value must match
		// exactly; any unknown indicator gives false.
		if (indicator.equals(GeneratorConstants.IS_SEQUENCE)) {
			// An extension of a base type counts by its own model, which extractSequence reads.
			return (complexType.getModel() instanceof Sequence) || isComplexContent(complexType)
					&& ((ComplexContent) complexType.getModel()).getDerivation().getModel() instanceof Sequence;
		} else if (indicator.equals(GeneratorConstants.IS_ALL)) {
			return (complexType.getModel() instanceof All);
		} else if (indicator.equals(GeneratorConstants.IS_CHOICE)) {
			return (complexType.getModel() instanceof Choice);
		}
		return false;
	}

	// extracts the request-response elements of the operation while returning the configRow 
	private static Object extractConfigRow(Operation operation) throws GeneratorException {

		// Finds the operation's input element, unwraps a single "request" child if present,
		// locates the serviceContext child and copies the default values of its known children
		// into a new ConfigRow.
		Definitions defs = operation.getDefinitions();
		ConfigRow configRow = new ConfigRow();
		ConfigProperties configProperties = ConfigProperties.getInstance();
		PortType portType = (PortType) operation.getParent();
		Element element = defs.getInputElementForOperation(portType.getName(),operation.getName());
		Schema schema = element.getSchema();
		// An element with an inline complex type has no type name, as in extractRequest.
		String operationInputElement = element.getType() == null ? element.getName() : element.getType().getLocalPart();
		
		ComplexType complexType = null;
		String requestName = null;
		List<SchemaComponent> elements = null;
		List<SchemaComponent> elems = null;
		Element serviceContextElement = null;
		String serviceContextName = null;
		ComplexType ct = null;
		ComplexType cct = null;
		// Without a named type, the element's inline complex type is used; otherwise the named
		// type is looked up in the element's own schema.
		complexType = element.getType() == null ? (ComplexType) element.getEmbeddedType() : loadElementComplexType(element);//loads the complexType of the element passed
		elements = extractElements(complexType);//extracts the elements of the model of the complexType
		
		//reassigning element to local root element
		if (elements != null && elements.size() == 1 && elements.get(0).getName().equalsIgnoreCase("request")) {
			// E.g. an input type whose only child is <request type="AccountReq"/> makes ct the
			// type AccountReq, looked up in the input element's schema.
			requestName = ((Element)elements.get(0)).getType().getLocalPart();
			ct = loadComplexType(schema, requestName);
		} else {
			requestName = operationInputElement;
			ct = complexType;
		}
		
		elems = extractElements(ct);
		
		//retrieving data from servicecontext of request
		
		for (SchemaComponent sc : elems) {
			// The first child named serviceContext, in any case, is taken; it must have a named
			// type, which is looked up in its own schema.
			if (sc.getName().equalsIgnoreCase("serviceContext")) {
				serviceContextElement = (Element) sc;
				break;
			}
		}

		serviceContextName = serviceContextElement.getType().getLocalPart();
	
		cct = loadComplexType(serviceContextElement.getSchema(),
				serviceContextName);

		elements = extractElements(cct);
		// Children are matched by name ignoring case, and each value is the child's defaultValue
		// property cast to String; children with other names are ignored.
		for (SchemaComponent sc : elements) {
			if (sc.getName().equalsIgnoreCase("businessArea")) {
					configRow.setBusinessArea((String)sc.getProperty("defaultValue"));
			} else if (sc.getName().equalsIgnoreCase("businessDomain")) {
					configRow.setBusinessDomain((String)sc.getProperty("defaultValue"));
			} else if (sc.getName().equalsIgnoreCase("operationName") && !ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
					configRow.setOperationName((String)sc.getProperty("defaultValue"));
					configRow.setServiceName((String)sc.getProperty("defaultValue"));
			} else if (sc.getName().equalsIgnoreCase("operationName") && ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
					configRow.setOperationName(operation.getName());
					configRow.setServiceName(operation.getName());
			} else if (sc.getName().equalsIgnoreCase("serviceDomain")) {
					configRow.setServiceDomain((String)sc.getProperty("defaultValue"));
			} else if (sc.getName().equalsIgnoreCase("serviceID")) {
					configRow.setServiceId((String)sc.getProperty("defaultValue"));
			} else if (sc.getName().equalsIgnoreCase("version")) {
					configRow.setVersion((String)sc.getProperty("defaultValue"));
			}
		}
		// The configured application name is used only when the row has none.
		if (configRow.getAppName() == null){
			configRow.setAppName(configProperties.getAppName());
		}
		// The operation name doubles as the modifier class, which is also the sheet name used for
		// that operation.
		configRow.setModifierClass(operation.getName());
		return configRow;
	}

	// returns the complexQType of the element passed
	public static ComplexType loadElementComplexType(Object obj) {
		// The element must have a named type; the lookup uses only its local part, in the
		// element's own schema, so the namespace prefix is ignored.
		Element element = (Element)obj;
		Schema schema = element.getSchema();
		String name = element.getType().getLocalPart();
		return loadComplexType(schema, name);
	}

	// returns the complexType type
	public static ComplexType loadComplexType(Schema schema, String name) {
		// convertComplexTypeToExcelSheet treats a TypeRefAccessException from this lookup as a
		// miss and retries with a different first-letter case.
		return schema.getComplexType(name);
	}


	// builds the excel-sheet of the operation's request and response parameters followed by
	// the excel-sheets of its modifier classes, returning them in a LinkedList
	public static List<ExcelSheet> returnOperationMainContractExcelSheets(Operation operation, Schema schema) throws GeneratorException {

		// The entry stays in the list for the rest of the parse, so each operation's context VO is
		// also excluded from the sheets of the operations after it.
		exclude.add(ContractCommon.upperCaseFirstChar(operation.getName())+ "ServiceContextAllVO");
		String xmlType = null;
		String isMandatory = null;
		// Maps the lower-cased parameter name to its contract type; it blocks duplicate OUT rows
		// and lists the types that get nested sheets.
		Map<String, Object> map = new HashMap<String, Object>();
		List<ExcelSheet> excelSheets= new LinkedList<ExcelSheet>();
		ExcelSheet excelSheet = new ExcelSheet();
		excelSheet.setSheetName(operation.getName());
		ExcelSheetRow excelSheetRow = null;
		List<ExcelSheetRow> excelSheetRows = new LinkedList<ExcelSheetRow>();
		List<SchemaComponent> requestElements =null;
		
		// extractRequest also records the request name for this operation in Contract.
		ComplexType request = (ComplexType)extractRequest(operation);
		requestElements = extractElements(request);
		for(SchemaComponent sc: requestElements){
			if(!(sc == null)){
					xmlType = getElementType((Element)sc); //extracts the type of the element
							// An excluded type gets no row and, being absent from map, no nested
							// sheet either.
							if(!isExcluded(xmlType)){
							excelSheetRow = new ExcelSheetRow();
								excelSheetRow.setParamName(sc.getName());
								excelSheetRow.setDefaultValue((String)sc.getProperty("defaultValue"));
								excelSheetRow.setInOut("IN");
								isMandatory=isElementMandatory((Element)sc);
								excelSheetRow.setType(xmlType);
								excelSheetRow.setMandatory(isMandatory);
								excelSheetRows.add(excelSheetRow);
								excelSheetRow.setParent(excelSheet);
								map.put(sc.getName().toLowerCase(), xmlType);
						}
						}
				}
		
		ComplexType response = (ComplexType)extractResponse(operation);
		List<SchemaComponent> responseElements = extractElements(response);

		xmlType = null;
				
		for(SchemaComponent sc: responseElements){
			if(!(sc == null)){
				xmlType = getElementType((Element)sc);
							// A response parameter is skipped if a parameter with the same
							// lower-cased name was already seen in this request or response.
							if(!isExcluded(xmlType) 
									&& !(map.get(sc.getName().toLowerCase())!=null)){
						excelSheetRow = new ExcelSheetRow();
						excelSheetRow.setParamName(sc.getName());
						excelSheetRow.setDefaultValue((String)sc.getProperty("defaultValue"));
						excelSheetRow.setInOut("OUT");
						isMandatory=isElementMandatory((Element)sc);
						excelSheetRow.setType(xmlType);
						excelSheetRow.setMandatory(isMandatory);
						excelSheetRow.setParent(excelSheet);
						map.put(sc.getName().toLowerCase(), xmlType);
						excelSheetRows.add(excelSheetRow);
						} 
			}
		}	
		excelSheet.setSheetRows(excelSheetRows);
		excelSheet.setSheetName(operation.getName());
		excelSheets.add(excelSheet);
		// Nested types of both request and response are looked up in the request type's schema.
		List<ExcelSheet> newExcelSheets=getMainContractModifierClasses(request.getSchema(),map);
		excelSheets.addAll(newExcelSheets);
		return excelSheets;	
	}
	
	/**
	 * Each type is passed through getJavaType; those not in isNonPrimativeDataType's scalar list
	 * are class names, e.g. "List<Address>" is unwrapped to "Address" and stored with a
	 * lower-cased first letter, while "varchar(35)" becomes String and is skipped.
	 */
	public static List<ExcelSheet> getMainContractModifierClasses(Schema schema, Map<String, Object> map) throws GeneratorException{
		
		String javaType = null;
		List<ExcelSheet> excelSheets= new LinkedList<ExcelSheet>();
		List<ExcelSheet> innerExcelSheets = null;
		Map<String, Object> modifierClassesParam = new HashMap<String, Object>(); //this holds the parameter and its data type for classes which may be defined as modifier classes.
		for(String key :map.keySet()){
			javaType = getJavaType((String)map.get(key));
			if(!isNonPrimativeDataType(javaType)){
				if(javaType.contains("List<")){
					javaType =javaType.replace("List<","").replace(">","");
				    modifierClassesParam.put(key, ContractCommon.lowerCaseFirstChar(javaType));//re-assigning the param with a lower-cased first char
			    } 
				else{
			      modifierClassesParam.put(key, ContractCommon.lowerCaseFirstChar(javaType));//re-assigning the param with a lower-cased first char
				}
			}
		}
		// Keys are parameter names, so two parameters of the same class produce two identical
		// sheet sets, merged later by cleanExcelSheetObject.
		for(String key : modifierClassesParam.keySet()){
			// The lookup uses the name with its first character lower-cased, then upper-cased.
			innerExcelSheets=convertComplexTypeToExcelSheet(schema, (String) modifierClassesParam.get(key));
			excelSheets.addAll(innerExcelSheets);
		}
		return excelSheets;
	}
	
	/**
	 * Builds the sheet for one complex type, named by key, then recurses depth first into the
	 * class types of its elements; the result is this sheet followed by the nested ones. Its rows
	 * carry no IN or OUT marker.
	 */
	private static List<ExcelSheet> convertComplexTypeToExcelSheet(Schema schema, String key) throws GeneratorException{
		
		
		ComplexType complexType = null;
		try {
			complexType = loadComplexType(schema, key);
		} catch (TypeRefAccessException e) {
			// A type declared with an upper-case first character.
			complexType = loadComplexType(schema, ContractCommon.upperCaseFirstChar(key));
		}
		// The key is marked only once the type is found, so a failed lookup leaves the set
		// unchanged.
		sheetsInProgress.add(key);
		ExcelSheet excelSheet = new ExcelSheet();
		List<ExcelSheet> excelSheets= new LinkedList<ExcelSheet>();
		ExcelSheetRow excelSheetRow = new ExcelSheetRow() ;
		List<ExcelSheetRow> excelSheetRows = new LinkedList<ExcelSheetRow>();
		String isMandatory = null;
		List<SchemaComponent> schemaComponents = null;
		excelSheet.setSheetName(key);
		schemaComponents = extractElements(complexType);
		String renamedType = null;
		Map<String, Object> modifierClassesMap = new HashMap<String, Object>();
		String originalType = null;
		for(SchemaComponent sc:schemaComponents){
			renamedType = getElementType((Element)sc);
			originalType = renamedType;
			// Class types are queued before the exclusion test, so an element whose type is
			// excluded gets no row here but can still get its own sheet. Two elements of one type
			// share a single map entry.
			if(!isNonPrimativeDataType(getJavaType(renamedType))){
				originalType=originalType.replace("List<","").replace(">","");
			    modifierClassesMap.put(originalType.toLowerCase(), ContractCommon.lowerCaseFirstChar(originalType));
			 } 
			if(!isExcluded(renamedType)){
					excelSheetRow = new ExcelSheetRow();
					excelSheetRow.setParamName(sc.getName());
					excelSheetRow.setDefaultValue((String)sc.getProperty("defaultValue"));
					isMandatory=isElementMandatory((Element)sc);
					excelSheetRow.setType(renamedType);
					excelSheetRow.setMandatory(isMandatory);
					excelSheetRow.setParent(excelSheet);
					excelSheetRows.add(excelSheetRow);
					renamedType=renamedType.replace("List<","").replace(">","").replace("()","");
			}
					
		}
		excelSheet.setSheetRows(excelSheetRows);
		excelSheets.add(excelSheet);
		List<ExcelSheet> mcExcelSheet = new LinkedList<ExcelSheet>();
		if(modifierClassesMap.size()>0){
			for(String mapKey: modifierClassesMap.keySet()){
				renamedType = (String)modifierClassesMap.get(mapKey);
				// A type that refers back to one whose sheet is being built gets no second sheet.
				if (sheetsInProgress.contains(renamedType)) {
					continue;
				}
				List<ExcelSheet> nestedExcelSheets = convertComplexTypeToExcelSheet(schema,renamedType);
				mcExcelSheet.addAll(nestedExcelSheets);
			}
			
		}
		excelSheets.addAll(mcExcelSheet);
		// Removing the key once its children are done limits the skip to cycles; e.g. if A holds B
		// and B holds A, A is skipped inside B, while a type reached by two separate branches gets
		// a sheet on each.
		sheetsInProgress.remove(key);
		return  excelSheets;
	}

	// retrieves the xml-data type of the element
	public static String getElementType(Element element) {
		
		String type = null;
		String maxLen = null;
		String totalDigits=null;
		String fractionDigits=null;
		
		
		// Inline simple types give a database-style type, e.g. maxLength 20 gives "varchar(20)"
		// and none gives "varchar"; a date restriction gives "date", and any other restriction
		// leaves null.
		if (isEmbeddedTypeSimpleType(element)&& element.getType()==null) {
			SimpleType simpleType = (SimpleType) element.getEmbeddedType();
			BaseRestriction restriction = simpleType.getRestriction();
			if (restriction instanceof StringRestriction) {
				if (restriction.getMaxLengthFacet() != null){
					maxLen = restriction.getMaxLengthFacet().getValue();
				}
				type = "varchar"+"("+maxLen+")";
				// No maxLength yields "varchar".
				type=type.replace("(null)","");
			} else if (restriction instanceof DecimalRestriction) {
				DecimalRestriction dr=(DecimalRestriction) restriction;
				List<Facet> facets=dr.getFacets();
				// The first two facets are taken by position as total and fraction digits, e.g. 10
				// and 2 give "number(10,2)"; a null on one side is removed, so "number(null,2)"
				// becomes "number(2)".
				if(facets.size()>1){
				totalDigits=facets.get(0).getValue();
				fractionDigits=dr.getFacets().get(1).getValue();
				type = "number"+"("+totalDigits+","+fractionDigits+")";
				type=type.replaceAll("null,","");
				type=type.replaceAll(",null","");
				type=type.replaceAll("null,null","");
				}
				else {
					// One facet gives "number(7)" for a value of 7; no facets give plain "number".
					totalDigits=facets.isEmpty() ? null : facets.get(0).getValue();
					type = "number"+"("+totalDigits+")";
					type=type.replace("(null)","");
				}

			} else if (restriction instanceof DateRestriction) {
				type = "date";
			}
		} else if (isEmbeddedTypeComplexType(element)) {
			ComplexType complexType = (ComplexType) element.getEmbeddedType();
			if (complexType.getModel() instanceof Sequence) {
				Sequence sequence = (Sequence) complexType.getModel();
				List<SchemaComponent> sc = sequence.getParticles();
				// An inline type wrapping exactly one element becomes a list of that element's
				// type, e.g. a single child of type account gives "List<Account>"; maxOccurs is
				// not checked, and any other shape leaves null.
				if(sc.size()==1){
					type="List<"+ContractCommon.upperCaseFirstChar(((Element)sc.get(0)).getType().getLocalPart())+">";
				}
			}
		} else {
			// A named type keeps only its local part; an element with neither a type nor an inline
			// type is treated as string, which convertToContractType turns into "varchar".
			if(element.getType() != null)
				type = element.getType().getLocalPart();
			else 
				type = "string";
			//if type is not one of the simple types then the class Name would be upperCased from the input
			type=convertToContractType(type);
		}
		
		return type;
	}
	
	/**
	 * Returns "Y" or "N". For an inline string restriction a minLength of "0" gives "N"; otherwise
	 * minOccurs decides. An inline complex type, or a null minOccurs, always gives "Y".
	 */
	public static String isElementMandatory(Element element){
		
		String isMandatory=null;
		String minOccur=null;
		String minLen=null;
		if (isEmbeddedTypeSimpleType(element)) {
			SimpleType simpleType = (SimpleType) element.getEmbeddedType();
			BaseRestriction restriction = simpleType.getRestriction();
			if (restriction instanceof StringRestriction) {
				if (restriction.getMinLengthFacet() != null) {
					minLen = restriction.getMinLengthFacet().getValue();
				}
				// A minLength of "0" alone makes the element optional, e.g. minLength "0" gives
				// "N" even when minOccurs is "1"; any other minLength defers to minOccurs.
				minOccur="0".equals(minLen) ? minLen : element.getMinOccurs();
			}
			else{
						minOccur = element.getMinOccurs();
				}
		} else if (isEmbeddedTypeComplexType(element)) {
		}
			else{
					minOccur = element.getMinOccurs();
			}
		
		// Only a minOccurs of exactly "1" or a null one gives "Y"; "0" and "2" both give "N".
		if(minOccur!=null && !(minOccur.equals("1"))){
			isMandatory="N";
		}
		else{
			isMandatory="Y";
		}
		return isMandatory;
	}
	
	public static String convertToContractType(String type){
		
		String contractType=null;
		// Matching ignores case, so dateTime maps to "datetime"; other names, XML scalars like int
		// included, keep their text with the first character passed through upperCaseFirstChar,
		// and isNonPrimativeDataType lower-cases before comparing, so those still count as
		// scalars.
		if(type.equalsIgnoreCase("string")){
			contractType= "varchar";
			return contractType;
		}
		else if (type.equalsIgnoreCase("decimal")) {
				contractType= "number";
				return contractType;
		}else if(type.equalsIgnoreCase("datetime")){
				contractType= "datetime";
				return contractType;
		}
		else if(type.equalsIgnoreCase("date")){
		        contractType= "date";
		        return contractType;
		}
		else if(type.equalsIgnoreCase("boolean")){
	        contractType= "boolean";
	        return contractType;
		}
		else 
			return ContractCommon.upperCaseFirstChar(type);
	}
	
	// extracts the child elements of the request of the operation
		public static Object extractRequest(Operation operation) throws GeneratorException {

			Definitions defs = operation.getDefinitions();
			PortType portType = (PortType) operation.getParent();
			Element element = defs.getInputElementForOperation(portType.getName(),operation.getName());
			String operationInputElement = null;
			String requestName = null;
			
			List<SchemaComponent> elements = null;
			ComplexType complexType = null;
			
			// An inline complex type takes the element's own name as the request name; otherwise
			// the element's type name is both the name and the type looked up.
			if(element.getEmbeddedType() != null && (element.getEmbeddedType() instanceof ComplexType)){
				operationInputElement = element.getName();
				complexType =(ComplexType)element.getEmbeddedType();
			}else{
				operationInputElement = element.getType().getLocalPart();
				complexType = loadComplexType(element.getSchema(), operationInputElement);
			}
			elements = extractElements(complexType);
			// When the type wraps only a child named "request", that child's type, looked up in
			// the child's schema, is the real request; e.g. <request type="AccountReq"/> records
			// and returns AccountReq.
			if (elements != null && elements.size() == 1 && elements.get(0).getName().equalsIgnoreCase("request")) {
				requestName = ((Element)elements.get(0)).getType().getLocalPart();
				Contract.appendRequest(operation.getName(), requestName);
				return loadComplexType(elements.get(0).getSchema(), requestName);
			} else {
				requestName = operationInputElement;
				Contract.appendRequest(operation.getName(), requestName);
				return complexType;
			}
		}
		
		// extracts the child elements of the response of the operation
		public static Object extractResponse(Operation operation) throws GeneratorException {

			Definitions defs = operation.getDefinitions();
			PortType portType = (PortType) operation.getParent();
			Element element = defs.getOutputElementForOperation(portType.getName(),operation.getName());
			String operationOutputElement = null;
			String responseName = null;
			
			List<SchemaComponent> elements = null;
			ComplexType complexType = null;
			
			// Same steps as extractRequest on the output element, unwrapping a single child named
			// "response" and recording the name through Contract.appendResponse.
			if(element.getEmbeddedType() != null && (element.getEmbeddedType() instanceof ComplexType)){
				operationOutputElement = element.getName();
				complexType =(ComplexType)element.getEmbeddedType();
			}else{
				operationOutputElement = element.getType().getLocalPart();
				complexType = loadComplexType(element.getSchema(), operationOutputElement);
			}
			elements = extractElements(complexType);
			if (elements != null && elements.size() == 1 && elements.get(0).getName().equalsIgnoreCase("response")) {
				responseName = ((Element)elements.get(0)).getType().getLocalPart();
				Contract.appendResponse(operation.getName(), responseName);
				return loadComplexType(elements.get(0).getSchema(), responseName);
			} else {
				responseName = operationOutputElement;
				Contract.appendResponse(operation.getName(), responseName);
				return complexType;
			}
		}
		
		// retrieves the list of configRef elements for all operations
		private static List<ConfigRow> generateConfigRows(List<Operation> operations) throws GeneratorException {

			ConfigRow configRow = null;
			List<ConfigRow> configRows = new LinkedList<ConfigRow>();
			// Rows follow the order of operations, and the first operation that fails aborts the
			// whole list.
			for (Operation operation : operations) {
				configRow = (ConfigRow) extractConfigRow(operation);
				configRows.add(configRow);
			}
			return configRows;
		}

	// static functions for booleanchecks
	private static boolean isExcluded(String field) {
		// The match is exact and case-sensitive, so "List<ServiceContext>" is not excluded by
		// "ServiceContext".
		return exclude.contains(field);
	}

	private static Boolean isSequence(ComplexType complexType) {
		
		return complexType.getModel() instanceof Sequence;
	}

	private static Boolean isComplexContent(ComplexType complexType) {

		// Both extractSequence and isValidSchemaReference use this to spot types derived through
		// complexContent.
		return complexType.getModel() instanceof ComplexContent;
	}

	private static Boolean isEmbeddedTypeSimpleType(Element element) {

		return element.getEmbeddedType() instanceof SimpleType;
	}

	private static Boolean isEmbeddedTypeComplexType(Element element) {

		return element.getEmbeddedType() instanceof ComplexType;
	}

	private static Boolean isNonPrimativeDataType(String fieldType) {
		
		// Returns true when the lower-cased name is one of the listed scalar names; callers negate
		// it to pick out class types that need their own sheets.
		if ("int".equals(fieldType.toLowerCase())
				|| "string".equals(fieldType.toLowerCase())
				|| "decimal".equals(fieldType.toLowerCase())
				|| "bigdecimal".equals(fieldType.toLowerCase())
				|| "datetime".equals(fieldType.toLowerCase())
				|| "long".equals(fieldType.toLowerCase())
				|| "integer".equals(fieldType.toLowerCase())
				|| "short".equals(fieldType.toLowerCase())
				|| "date".equals(fieldType.toLowerCase())
				|| "float".equals(fieldType.toLowerCase())
				|| "double".equals(fieldType.toLowerCase())
				|| "boolean".equals(fieldType.toLowerCase())) {
			return true;
		}
		return false;
	}

	private static boolean mapContainsModifierClasses(Map<String, Object> map) {
		String value = null;
		for (String field : map.keySet()) {
			value = getJavaType(field);
			if (isNonPrimativeDataType(value)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getJavaType(String type){
		
		// Contract types map to Java types, e.g. "varchar(35)" gives String, "number(10,2)" or
		// "decimal" gives BigDecimal, "date" or "datetime" gives Date; any other name is returned
		// unchanged.
		if(type.toLowerCase().contains("varchar"))
			return "String";
		else if(type.toLowerCase().equalsIgnoreCase("decimal"))
				return "BigDecimal";
		else if(type.toLowerCase().contains("number"))
			return "BigDecimal";
		else if(type.toLowerCase().equalsIgnoreCase("bigdecimal"))
			return "BigDecimal";
		else if(type.toLowerCase().equalsIgnoreCase("datetime"))
			return "Date";
		else if(type.toLowerCase().equalsIgnoreCase("date"))
			return "Date";
		else
			return type;
	}
	private static String returnEmbeddedType(Element element) {
		String type = null;
		// Returns "SimpleType" or "ComplexType" by the inline type's class, or null when the
		// element has neither.
		if (isEmbeddedTypeSimpleType(element))
			type = "SimpleType";
		else if (isEmbeddedTypeComplexType(element))
			type = "ComplexType";
		return type;
	}

}
