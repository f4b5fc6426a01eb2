/*
 * Reads a WSDL from an https or http URL or a file path, parses it with the predic8 WSDL parser,
 * and turns its operations into a DataHolder of configuration rows and spreadsheet sheet
 * descriptions. parseWsdl drives everything. It resets the exclusion list and the recursion guard,
 * fills the static type maps from the schema, builds one ConfigRow per operation, and then builds
 * one sheet per operation plus one sheet for each complex type reachable from that operation's
 * request and response fields. All working state is held in static fields, so the lookup methods
 * only give results after parseWsdl has filled the maps for the current WSDL, and concurrent runs
 * would share that state. Sheets with the same name are merged at the end, so a type reached from
 * several places appears once.
 */
package com.path.codegen.webservicegen.wsdl;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.common.lib.utility.ReplacingInputStream;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Config;
import com.path.codegen.webservicegen.contract.ConfigRow;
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
import com.predic8.wsdl.Binding;
import com.predic8.wsdl.Definitions;
import com.predic8.wsdl.Import;
import com.predic8.wsdl.Operation;
import com.predic8.wsdl.PortType;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Used through its static methods. An instance holds no state of its own.
 */
public class WSDLReader {

    /**
     * Maps each port type name to the name of a binding for it. A later binding for the same port
     * type replaces the earlier one.
     */
    static Map<String, Object> bindingHash;
    /**
     * Maps each schema type name, as written, to the string complexType or simpleType. A simple
     * type sharing a complex type's name replaces that entry.
     */
    static Map<String, Object> typesHash;
    /**
     * Complex types keyed by lower-cased name, which lets every lookup in this class ignore case.
     * Two types differing only in case keep just the later one.
     */
    static Map<String, Object> complexTypes;
    /**
     * Simple types keyed by their exact name.
     */
    static Map<String, Object> simpleTypes;

    /**
     * Type names whose fields are left out of every sheet. isExcluded compares each name by exact,
     * case-sensitive equality with the contract type string built by getElementType.
     */
    static List<String> exclude;

    /**
     * The lower-cased names of the types whose sheets convertComplexTypeToExcelSheet is building.
     */
    private static Set<String> sheetsInProgress = new HashSet<String>();

    public WSDLReader() {
    }

    /**
     * Resets the shared exclusion list before returning an instance, which discards any
     * operation-specific entries left from an earlier run.
     */
    public static WSDLReader newInstance() {

        initializeExcludeParams();

        return new WSDLReader();
    }

    /**
     * Replaces the list rather than clearing it, so every call starts again from these fixed
     * context and exception type names.
     */
    public static void initializeExcludeParams() {
        
        exclude = new LinkedList<String>();
        exclude.add("ServiceContextVO");
        exclude.add("ServiceContextAllVO");
        exclude.add("VendorContextVO");
        exclude.add("ServiceResponseVO");
        exclude.add("RequestContextVO");
        exclude.add("RequesterContextVO");
        exclude.add("ResponseContextVO");
        exclude.add("ResponseServiceContextVO");
        exclude.add("Exception");
    }

    /**
     * Adds the same kind of entry that returnOperationMainContractExcelSheets adds per operation:
     * the field name after ContractCommon.upperCaseFirstChar, with ServiceContextAllVO appended.
     */
    public static void updateExclusionList(String field) {
        
        field = ContractCommon.upperCaseFirstChar(field);
        exclude.add(field + "ServiceContextAllVO");
    }

    /**
     * Order matters here. The shared maps must be filled before generateConfigRows and the sheet
     * builders run, because both look types up in complexTypes. Config rows are built for all
     * operations first, then sheets, and the sheets of all operations are deduplicated together at
     * the end.
     */
    public static DataHolder parseWsdl() throws KeyManagementException,
            NoSuchAlgorithmException, IOException, GeneratorException {
        initializeExcludeParams();
        // Clears the recursion guard in case an earlier run ended with an exception and left names
        // in it.
        sheetsInProgress.clear();

        DataHolder dataHolder = DataHolder.newInstance();
        String url = ConfigProperties.wsdlUrl;
        InputStream inputStream = returnInputStreamWsdlData(url);

        Definitions defs = null;
        WSDLParser parser = new WSDLParser();
        String hostLocation = null;
        try {

            defs = parser.parse(inputStream);
        } catch (Exception e) {

            // On failure defs stays null unless the retry below succeeds. A null defs leads to the
            // original exception being rethrown wrapped in a GeneratorException, and that includes
            // an exception with a null or empty message.
            String importedWSDL = null;
            String wsdlLocation = null;
            // Only a FileNotFoundException triggers the retry below. Any other parse failure is
            // reported with its cause.
            if (e.getClass().getName().equalsIgnoreCase("java.io.FileNotFoundException")) {
                String exceptionMessage = e.getMessage();

                if (exceptionMessage != null && !exceptionMessage.isEmpty()) {

                    // The exception message carries the missing path before " ("; without that
                    // marker it is the whole message.
                    int index = exceptionMessage.indexOf(" (");
                    importedWSDL = index < 0 ? exceptionMessage : exceptionMessage.substring(0, index);

                    // The import is looked up in the folder of the WSDL itself.
                    wsdlLocation = url.substring(0, Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\')) + 1);

                    // A path containing a drive separator is already absolute, so prefixing it
                    // with the WSDL folder would not change the lookup. The missing path is
                    // reported instead.
                    if (importedWSDL.contains(":\\")) {

                        throw new GeneratorException(
                                "(The system cannot find the imported path specified in wsdl)\n\t\t\t" + importedWSDL);

                    } else {

                        // The first stream was consumed by the failed parse, so the document is
                        // opened again.
                        inputStream = returnInputStreamWsdlData(url);

                        // The wrapper is given the missing path together with its folder-prefixed
                        // form, for example common.wsdl paired with /wsdl/common.wsdl, and the
                        // document is parsed again through it.
                        ReplacingInputStream ris = new ReplacingInputStream(inputStream,
                                importedWSDL, wsdlLocation + importedWSDL);
                        InputStream importedStream = ris;
                        defs = parser.parse(importedStream);

                        if (defs.getLocalServices() != null && !defs.getLocalServices().isEmpty()) {

                            // Takes the address of the first port of the first local service. This
                            // requires that service to have at least one port with an address.
                            hostLocation = defs.getLocalServices().get(0).getPorts().get(0).getAddress().getLocation();

                        }

                        // From here on, the definitions of the first imported WSDL are processed
                        // instead of the outer document. The outer document only supplies the
                        // service address.
                        defs = defs.getImports().get(0).getImportedWSDL();

                    }

                }

            }

            if (defs == null) {
                throw new GeneratorException(e);
            }

        }

        // loadSchema switches to an imported document's schema whenever defs has imports.
        Schema schema = loadSchema(defs);

        Config config = new Config();
        bindingHash = new HashMap<String, Object>();
        typesHash = new HashMap<String, Object>();
        complexTypes = new HashMap<String, Object>();
        simpleTypes = new HashMap<String, Object>();

        List<Binding> bindings = defs.getBindings();

        for (Binding bnd : bindings) {

            bindingHash.put(bnd.getPortType().getName(), bnd.getName());
            bnd.getStyle();

        }

        List<ComplexType> cTypes = schema.getComplexTypes();
        for (ComplexType complexType : cTypes) {

            typesHash.put(complexType.getName(), "complexType");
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

        // Built before any sheet, with one row per operation in operation order. A failure for any
        // operation aborts the whole parse.
        List<ConfigRow> configRows = generateConfigRows(operations);
        config.setConfigRows(configRows);

        // Each operation contributes its own sheet plus sheets for the complex types it reaches,
        // and these can repeat across operations. The exclude list also grows by one entry per
        // operation in this loop.
        for (Operation operation : operations) {

            operationExcelSheets = returnOperationMainContractExcelSheets(operation, schema);
            excelSheets.addAll(operationExcelSheets);

        }

        // Collapses sheets that share a name.
        List<ExcelSheet> cleanedExcelSheets = cleanExcelSheetObject(excelSheets);

        ExcelFile excelFile = new ExcelFile();

        excelFile.setExcelSheets(cleanedExcelSheets);

        dataHolder.setConfigs(config);
        
        dataHolder.setExcelFile(excelFile);

        return dataHolder;

    }
    
    /**
     * Only the first import is followed, and imports inside the imported document are not followed
     * at all. Its location string is parsed by a fresh parser, and its schema is chosen by that
     * document's own target namespace.
     */
    private static Schema loadSchema(Definitions definition) {
        
		String namespace = definition.getTargetNamespace();	
		Schema schema = definition.getSchema(namespace);	
		// If this definition imports another wsdl, the schema of the first import is used
		for (Iterator<Import> iterator = definition.getImports().iterator(); iterator.hasNext(); ) {
			Import imports = iterator.next();	
			namespace = imports.getLocation();
			// Download new definition object for the imported wsdl
			WSDLParser importParser = new WSDLParser();	
			Definitions importedDefs = importParser.parse(namespace);
			// Get schemas for new definition object
			return importedDefs.getSchema(importedDefs.getTargetNamespace());	
		}	
		// No imports, so the schema of this definition is returned
		return schema;
	}
    
    /**
     * Chooses the transport from the scheme prefix. An https url goes through HttpsURLConnection
     * after the default SSL socket factory is installed, an http url goes through a plain
     * URLConnection, and anything else is opened as a local file path. The returned stream is left
     * open for the caller.
     */
    private static InputStream returnInputStreamWsdlData(String url) throws IOException, 
            NoSuchAlgorithmException, KeyManagementException {
        
        InputStream fis = null;
        URLConnection urlConn = null;

        // The check is a case-insensitive test of the start of the string. "https" is tested first
        // because every https URL also starts with "http".
        if (url.toLowerCase().startsWith("https")) {

            disableHostNameAuthentication();

            HttpsURLConnection httpsConn = returnSecureURLConnection(url);

            return httpsConn.getInputStream();

        } else if (url.toLowerCase().startsWith("http")) {

            urlConn = returnURLConnection(url);

            return urlConn.getInputStream();

        } else {

            File file = new File(url);
            fis = new FileInputStream(file);

            return fis;

        }

    }

    /**
     * Installs the default context's socket factory as the default for every later
     * HttpsURLConnection in the JVM. A failure is printed and otherwise ignored, so the connection
     * proceeds with whatever factory was set before.
     */
    private static void disableHostNameAuthentication() {

        // Use the platform's default trust managers and host name verification
        try {
            SSLContext sc = SSLContext.getDefault();
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static URLConnection returnURLConnection(String uri) throws MalformedURLException, IOException {
        
        return new URL(uri).openConnection();

    }

    /**
     * The cast holds because returnInputStreamWsdlData only calls this for urls starting with
     * https, and opening such a URL gives an HttpsURLConnection.
     */
    private static HttpsURLConnection returnSecureURLConnection(String uri) throws MalformedURLException, IOException {
        
        return (HttpsURLConnection) new URL(uri).openConnection();

    }

    /**
     * Deduplicates by sheet name. A later sheet with the same name replaces the earlier one, so
     * two Address sheets from different operations leave only the second. The result follows
     * HashMap iteration order, not input order, so the sheets of one operation need not stay
     * together.
     */
    private static List<ExcelSheet> cleanExcelSheetObject(List<ExcelSheet> excelSheets) {

        Map<String, Object> map = new HashMap<String, Object>();

        List<ExcelSheet> cleanedExcelSheets = new LinkedList<ExcelSheet>();

        for (ExcelSheet es : excelSheets) {

            map.put(es.getSheetName(), es);

        }

        for (String key : map.keySet()) {

            cleanedExcelSheets.add((ExcelSheet) map.get(key));

        }

        return cleanedExcelSheets;

    }

    /**
     * Method accept an object of com.predic8.schema.ComplexType The method will
     * check if the complex type has a complex content model.
     * 
     * @param complexType
     * @return The Sequence of the extension when the model is a ComplexContent,
     *         otherwise the model of the complexType itself
     */
    private static Object extractSequence(ComplexType complexType) {
        
        ComplexContent complexContent = null;
        Extension extension = null;

        // Only the particles declared in the extension itself are returned; the base type's fields
        // are not merged in. The casts require the derivation to be an Extension and its model to
        // be a Sequence, and a ClassCastException is thrown otherwise.
        if (isComplexContent(complexType)) {

            complexContent = (ComplexContent) complexType.getModel();
            extension = (Extension) complexContent.getDerivation();

            return (Sequence) extension.getModel();

        }

        return complexType.getModel();

    }

    /**
     * Returns the raw model. extractElements casts it to All only after validateSchemaReference
     * has confirmed it is one.
     */
    public static Object extractAll(ComplexType complexType) {
        return complexType.getModel();
    }

    /**
     * The method will extract the elements of the complex type using the order
     * indicator value from the configuration class.The method will return the
     * particles of either a com.predic8.schema.Sequence or a
     * com.predic8.schema.All
     * 
     * @param complexType
     * @return the particles, or null if the order indicator is neither
     */
    private static List<SchemaComponent> extractElements(ComplexType complexType) throws GeneratorException {
        
        Sequence sequence = null;
        All all = null;

        // The returned instance is discarded; the indicator is read through the static getter.
        ConfigProperties.getInstance();

        // The configured order indicator decides how every complex type is read.
        // validateSchemaReference throws first when the type's model does not match, so the casts
        // below only run on a matching model. Any other indicator value, including choice, yields
        // null.
        if (ConfigProperties.getOrderIndicator().equals(GeneratorConstants.IS_SEQUENCE)) {

            validateSchemaReference(complexType, GeneratorConstants.IS_SEQUENCE);
            sequence = (Sequence) extractSequence(complexType);

            return sequence.getParticles();

        } else if (ConfigProperties.getOrderIndicator().equals(GeneratorConstants.IS_ALL)) {

            validateSchemaReference(complexType, GeneratorConstants.IS_ALL);

            all = (All) extractAll(complexType);

            return all.getParticles();

        }

        return null;

    }

    /**
     * The method will validate if the schema reference of the WSDL that was
     * imported to the configuration file is same as the reference in the WSDL.
     * If the reference set in the configuration file is not the same as the one
     * being used in the WSDL,the method will throw an exception.
     * 
     * @param complexType
     * @param indicator
     * @throws GeneratorException
     */

    public static void validateSchemaReference(ComplexType complexType, String indicator) throws GeneratorException {
        // When the configured indicator does not fit, the type is tested against the other
        // indicator so that the error can name the one to configure. For example, an All model
        // with the sequence indicator reports all. If neither fits, as with a Choice model, the
        // generic message is thrown.
        if (!isValidSchemaReference(complexType, indicator)) {

            String schemaReference = null;

            if (indicator.equals(GeneratorConstants.IS_SEQUENCE)
                    && isValidSchemaReference(complexType, GeneratorConstants.IS_ALL)) {
                schemaReference = GeneratorConstants.IS_ALL;
            } else if (indicator.equals(GeneratorConstants.IS_ALL)
                    && isValidSchemaReference(complexType, GeneratorConstants.IS_SEQUENCE)) {
                schemaReference = GeneratorConstants.IS_SEQUENCE;
            } else {
                throw new GeneratorException("invalid schema reference");
            }

            throw new GeneratorException("The XML Schema Reference for the imported wsdl is " + schemaReference
                            + "\n make sure the order.indicator is set to " + schemaReference);

        }
    }

    public static boolean isValidSchemaReference(ComplexType complexType, String indicator) {
        boolean val = false;
        // Because && binds tighter than ||, the sequence test passes when the model is a Sequence,
        // or when it is ComplexContent whose derivation's model is a Sequence. The all and choice
        // tests look only at the direct model, and an unknown indicator gives false.
        if (indicator.equals(GeneratorConstants.IS_SEQUENCE)) {
            // An extension of a base type counts by its own model, which extractSequence reads.
            if (complexType.getModel() instanceof Sequence || isComplexContent(complexType)
                    && ((ComplexContent) complexType.getModel()).getDerivation().getModel() instanceof Sequence) {
                val = true;
            }
        } else if (indicator.equals(GeneratorConstants.IS_ALL)) {
            if (complexType.getModel() instanceof All) {
                val = true;
            }
        } else if (indicator.equals(GeneratorConstants.IS_CHOICE)) {
            if (complexType.getModel() instanceof Choice) {
                val = true;
            }
        }
        return val;
    }

    /**
     * The method accept a object of com.predic8.wsdl.Operation. All the
     * configuration values will be extracted here.This method will extract the
     * business area, service id .. version,application name etc from
     * the wsdl
     * 
     * @param operation
     * @return
     * @throws GeneratorException
     */
    private static Object extractConfigRow(Operation operation) throws GeneratorException {

        Definitions defs = operation.getDefinitions();
        ConfigRow configRow = new ConfigRow();
        // Loaded once per operation; only the app name is taken from it.
        ConfigProperties configProperties = ConfigProperties.loadConfigProperties();
        PortType portType = (PortType) operation.getParent();
        Element element = defs.getInputElementForOperation(portType.getName(), operation.getName());
        String operationInputElement = element.getType().getLocalPart();
        String requestName = null;
//        Figure out what kind for model exists on the operationInputElement i.e we are trying to see if 
//        it is of a complex type or Sequence
        ComplexType complexType = (ComplexType) complexTypes.get(operationInputElement.toLowerCase());
        List<SchemaComponent> elements = extractElements(complexType);

        // A wrapper type whose only field is named request, in any case, is unwrapped to that
        // field's type. For example, input type OrderInput holding just request of type
        // OrderRequest yields OrderRequest. Otherwise the input type itself is the request.
        if (elements != null && elements.size() == 1 && elements.get(0).getName().equalsIgnoreCase("request")) {

            requestName = ((Element) elements.get(0)).getType().getLocalPart();
        } else {

            requestName = operationInputElement;
        }

        ComplexType ct = (ComplexType) complexTypes.get(requestName.toLowerCase());
        List<SchemaComponent> elems = extractElements(ct);
        Element serviceContextElement = null;

        // The first field named serviceContext wins. The request type must have one, since that
        // element's type is read right after the loop.
        for (SchemaComponent sc : elems) {

            if (sc.getName().equalsIgnoreCase("serviceContext")) {

                serviceContextElement = (Element) sc;
                break;

            }

        }

        String serviceContextName = serviceContextElement.getType().getLocalPart();
        ComplexType cct = (ComplexType) complexTypes.get(serviceContextName.toLowerCase());
        elements = extractElements(cct);

        for (SchemaComponent sc : elements) {

            if (sc.getName().equalsIgnoreCase("businessArea")) {

                configRow.setBusinessArea((String) sc.getProperty("defaultValue"));

            } else if (sc.getName().equalsIgnoreCase("businessDomain")) {

                configRow.setBusinessDomain((String) sc.getProperty("defaultValue"));

            } else if (sc.getName().equalsIgnoreCase("operationName")) {

                // operationName fills both the operation name and the service name with the same
                // default value.
                configRow.setOperationName((String) sc.getProperty("defaultValue"));
                configRow.setServiceName((String) sc.getProperty("defaultValue"));

            } else if (sc.getName().equalsIgnoreCase("serviceDomain")) {

                configRow.setServiceDomain((String) sc.getProperty("defaultValue"));

            } else if (sc.getName().equalsIgnoreCase("serviceID")) {

                configRow.setServiceId((String) sc.getProperty("defaultValue"));

            } else if (sc.getName().equalsIgnoreCase("version")) {

                configRow.setVersion((String) sc.getProperty("defaultValue"));

            } else {
                continue;
            }

        }

        // Setting the default value for configuration properties that is
        // supposed to be imported into the WSDLPath Tool
        if (configRow.getAppName() == null) {

            // Only used when the row has no app name yet, so a value already on the row is kept.
            configRow.setAppName(configProperties.getAppName());

        }

        // The modifier class is the WSDL operation name, not any default value read above.
        configRow.setModifierClass(operation.getName());

        return configRow;

    }

    /**
     * The method will contract the contract excel sheet.This major method which
     * will decide how the sheet will be generated.
     * 
     * @param operation
     * @param schema
     * @return
     * @throws GeneratorException
     */
    public static List<ExcelSheet> returnOperationMainContractExcelSheets(Operation operation, Schema schema)
            throws GeneratorException {

        // Entries added here stay for the rest of the run, so later operations also skip this
        // operation's context type.
        exclude.add(ContractCommon.upperCaseFirstChar(operation.getName()) + "ServiceContextAllVO");

        String type = null;
        String mandatory = null;
        Map<String, Object> params = new HashMap<String, Object>();

        List<ExcelSheet> excelSheets = new LinkedList<ExcelSheet>();
        ExcelSheet excelSheet = new ExcelSheet();
        excelSheet.setSheetName(operation.getName());
        ExcelSheetRow excelSheetRow = null;
        List<ExcelSheetRow> excelSheetRows = new LinkedList<ExcelSheetRow>();
        ComplexType request = (ComplexType) extractRequest(operation);
        List<SchemaComponent> requestElements = extractElements(request);

        for (SchemaComponent sc : requestElements) {
            
            // Null particles are skipped. Every other particle is cast to Element.
            if (sc != null) {

                type = getElementType((Element) sc);

                // Excluded fields get no row and are not put into params, so their types get no
                // sheet from this method.
                if (!isExcluded(type)) {

                    excelSheetRow = new ExcelSheetRow();
                    excelSheetRow.setParamName(sc.getName());
                    excelSheetRow.setDefaultValue((String) sc.getProperty("defaultValue"));
                    excelSheetRow.setInOut("IN");
                    mandatory = isElementMandatory((Element) sc);
                    excelSheetRow.setType(type);
                    excelSheetRow.setMandatory(mandatory);
                    excelSheetRows.add(excelSheetRow);
                    excelSheetRow.setParent(excelSheet);

                    // params keeps the contract type, for example varchar(50), Address or
                    // List<Item>. getMainContractModifierClasses maps it to a Java type later.
                    params.put(sc.getName().toLowerCase(), type);
                }

            }

        }

        ComplexType response = (ComplexType) extractResponse(operation);
        List<SchemaComponent> responseElements = extractElements(response);
        type = null;
        for (SchemaComponent sc : responseElements) {
            if (sc != null) {

                type = getElementType((Element) sc);

                if (!isExcluded(type) && params.get(sc.getName().toLowerCase()) == null) {

                    excelSheetRow = new ExcelSheetRow();
                    excelSheetRow.setParamName(sc.getName());
                    excelSheetRow.setDefaultValue((String) sc.getProperty("defaultValue"));
                    excelSheetRow.setInOut("OUT");
                    type = getElementType((Element) sc);
                    mandatory = isElementMandatory((Element) sc);
                    excelSheetRow.setType(type);
                    excelSheetRow.setMandatory(mandatory);
                    excelSheetRow.setParent(excelSheet);
                    params.put(sc.getName().toLowerCase(), type);
                    excelSheetRows.add(excelSheetRow);

                }

            }

        }

        excelSheet.setSheetRows(excelSheetRows);

        excelSheet.setSheetName(operation.getName());

        excelSheets.add(excelSheet);

        // The nested sheets follow the operation's own sheet in the returned list.
        List<ExcelSheet> newExcelSheets = getMainContractModifierClasses(schema, params);

        excelSheets.addAll(newExcelSheets);

        return excelSheets;

    }

    /**
     * The method will fix the driving force behind the generation of excel
     * 
     * @param schema
     * @param map
     * @return
     * @throws GeneratorException
     */
    public static List<ExcelSheet> getMainContractModifierClasses(Schema schema, Map<String, Object> map)
            throws GeneratorException {

        String type = null;

        List<ExcelSheet> excelSheets = new LinkedList<ExcelSheet>();
        Map<String, Object> modifierClassesParam = new HashMap<String, Object>();

        for (String ccType : map.keySet()) {

            type = getJavaType((String) map.get(ccType));

            // isNonPrimativeDataType returns true for the primitive-like names, so this negation
            // selects the complex and list types.
            if (!isNonPrimativeDataType(type)) {
                 if (type.contains("List<")) {
                     type = type.replace("List<", "").replace(">","");
                }
                modifierClassesParam.put(ccType, type);

            }

        }
        List<ExcelSheet> mcExcelSheets = new LinkedList<ExcelSheet>();

        for (String mcType : modifierClassesParam.keySet()) {

            mcExcelSheets = convertComplexTypeToExcelSheet(schema, (String) modifierClassesParam.get(mcType));

            excelSheets.addAll(mcExcelSheets);

        }

        return excelSheets;

    }

    /**
     * Method accepts a complex type name and convert it into ContractSheet object.
     * 
     * @param schema
     * @param typeName
     * @return
     * @throws GeneratorException
     */
    private static List<ExcelSheet> convertComplexTypeToExcelSheet(Schema schema, String typeName)
            throws GeneratorException {
        
        // This recurses into every non-simple child type, except one whose sheet is being built.
        // Every lookup is by lower-cased local name; a name that is no complex type gets no sheet.
        ComplexType complexType = (ComplexType) complexTypes.get(typeName.toLowerCase());
        if (complexType == null) {
            return new LinkedList<ExcelSheet>();
        }
        // Marking the type before recursing stops cycles. If Order has a field of type Item and
        // Item has one of type Order, building Item skips Order because Order is still in
        // progress. The mark is removed on return, so the same type reached through another branch
        // is built again.
        sheetsInProgress.add(typeName.toLowerCase());
        ExcelSheet excelSheet = new ExcelSheet();
        List<ExcelSheet> excelSheets = new LinkedList<ExcelSheet>();
        ExcelSheetRow excelSheetRow = new ExcelSheetRow();
        List<ExcelSheetRow> excelSheetRows = new LinkedList<ExcelSheetRow>();
        String mandatory = null;
        List<SchemaComponent> schemaComponents = null;
        // The sheet takes the name as passed in, for example Address, even when the schema spells
        // it address; only the lookups ignore case.
        excelSheet.setSheetName(typeName);
        schemaComponents = extractElements(complexType);
        String type = null;
        Map<String, Object> modifierClassesMap = new HashMap<String, Object>();
        String modifierClassName = null;

        // Child types are collected before the exclusion test. A field of an excluded complex type
        // therefore gets no row, but its type still gets its own sheet.
        for (SchemaComponent sc : schemaComponents) {
            type = getElementType((Element) sc);
            modifierClassName = type;

            if (!isNonPrimativeDataType(getJavaType(type))) {

                // Keys are lower-cased to match sheetsInProgress, while the value keeps the case
                // that becomes the nested sheet's name.
                modifierClassName = modifierClassName.replace("List<", "").replace(">", "");
                modifierClassesMap.put(modifierClassName.toLowerCase(), modifierClassName);

            }

            if (!isExcluded(type)) {

                excelSheetRow = new ExcelSheetRow();
                excelSheetRow.setParamName(sc.getName());
                excelSheetRow.setDefaultValue((String) sc.getProperty("defaultValue"));

                mandatory = isElementMandatory((Element) sc);
                excelSheetRow.setType(type);
                excelSheetRow.setMandatory(mandatory);
                excelSheetRow.setParent(excelSheet);
                excelSheetRows.add(excelSheetRow);
                type = type.replace("List<", "").replace(">", "").replace("()", "");

            }

        }

        excelSheet.setSheetRows(excelSheetRows);
        excelSheets.add(excelSheet);

        List<ExcelSheet> mcExcelSheet = new LinkedList<ExcelSheet>();

        // Nested sheets are added after this type's sheet, depth first.
        if (modifierClassesMap.size() > 0) {

            for (String ccType : modifierClassesMap.keySet()) {

                type = (String) modifierClassesMap.get(ccType);
                if (sheetsInProgress.contains(ccType)) {
                    continue;
                }

                List<ExcelSheet> nestedExcelSheets = convertComplexTypeToExcelSheet(schema, type);

                mcExcelSheet.addAll(nestedExcelSheets);

            }

        }

        excelSheets.addAll(mcExcelSheet);
        // If an exception leaves this method early, the mark stays in place; parseWsdl clears the
        // set at the start of each run.
        sheetsInProgress.remove(typeName.toLowerCase());
        return excelSheets;

    }

    /**
     * Method accepts a Element and checks if it has an embedded simple or
     * complex type.If the embedded type is present in the element then the data
     * type of the element will be same as the data type of the embedded type
     * 
     * @param element
     * @return
     */
    public static String getElementType(Element element) {
        String type = null;
        String maxLen = null;
        String totalDigits = null;
        String fractionDigits = null;

        // The embedded simple type is used only when the element has no named type. A named type
        // takes the last branch, even when an embedded type is also present.
        if (isEmbeddedTypeSimpleType(element) && element.getType() == null) {

            SimpleType simpleType = (SimpleType) element.getEmbeddedType();

            BaseRestriction restriction = simpleType.getRestriction();

            if (restriction instanceof StringRestriction) {

                if (restriction.getMaxLengthFacet() != null) {

                    maxLen = restriction.getMaxLengthFacet().getValue();

                }

                type = "varchar(" + maxLen + ")";
                // With a maxLength of 50 this yields varchar(50). Without one it yields varchar.
                type = type.replace("(null)", "");

            } else if (restriction instanceof DecimalRestriction) {
                DecimalRestriction dr = (DecimalRestriction) restriction;
                List<Facet> facets = dr.getFacets();

                // With two or more facets, the first two are read as total digits and fraction
                // digits, in the order getFacets returns them. For example, values 12 and 2 give
                // number(12,2). A null first value is dropped along with its comma, giving
                // number(2).
                if (facets.size() > 1) {

                    totalDigits = facets.get(0).getValue();
                    fractionDigits = dr.getFacets().get(1).getValue();

                    type = "number(" + totalDigits + "," + fractionDigits + ")";
                    type = type.replaceAll("null,", "");
                    type = type.replaceAll(",null", "");
                    type = type.replaceAll("null,null", "");

                } else {

                    // With one facet of value 10 this gives number(10), and with none number.
                    totalDigits = facets.isEmpty() ? null : facets.get(0).getValue();

                    type = "number(" + totalDigits + ")";
                    type = type.replace("(null)", "");

                }

            } else if (restriction instanceof DateRestriction) {

                // Dates carry no length. A restriction of any other kind leaves the type null.
                type = "date";

            }

        } else if (isEmbeddedTypeComplexType(element)) {

            // An embedded sequence with a single element is treated as a list of that element's type
            ComplexType complexType = (ComplexType) element.getEmbeddedType();

            // Only an embedded sequence with exactly one particle produces a type. Any other
            // embedded complex type leaves the result null.
            if (complexType.getModel() instanceof Sequence) {

                Sequence sequence = (Sequence) complexType.getModel();
                List<SchemaComponent> sc = sequence.getParticles();

                // The single element must have a named type, whose local part goes through
                // upperCaseFirstChar inside List<...>. For example, one element of type item gives
                // a List of that upper-cased name.
                if (sc.size() == 1) {

                    type = "List<"
                            + ContractCommon.upperCaseFirstChar(((Element) sc.get(0)).getType().getLocalPart()) + ">";

                }

            }

        } else {

            if (element.getType() != null) {

                type = element.getType().getLocalPart();

            } else {

                // An element with neither a named nor an embedded type defaults to string, which
                // becomes varchar.
                type = "string";

            }

            // Named types go through convertToContractType, so string gives varchar and decimal
            // gives number, both without a length.
            type = convertToContractType(type);

        }

        return type;

    }

    /**
     * Returns Y or N. A minOccurs of 1, or no value at all, gives Y; any other value, such as 0,
     * gives N. An element with an embedded complex type never sets minOccur and so always gets Y.
     */
    public static String isElementMandatory(Element element) {
        String minOccur = null;
        String minLen = null;

        if (isEmbeddedTypeSimpleType(element)) {

            SimpleType simpleType = (SimpleType) element.getEmbeddedType();

            BaseRestriction restriction = simpleType.getRestriction();

            if (restriction instanceof StringRestriction) {

                if (restriction.getMinLengthFacet() != null) {

                    minLen = restriction.getMinLengthFacet().getValue();

                }

                // For an embedded string restriction a minLength of 0 marks the element optional;
                // otherwise the element's own minOccurs decides.
                minOccur = "0".equals(minLen) ? minLen : element.getMinOccurs();

            } else {

                minOccur = element.getMinOccurs();

            }

        } else if (isEmbeddedTypeComplexType(element)) {

        } else {

            minOccur = element.getMinOccurs();

        }

        if (minOccur != null && !minOccur.equals("1")) {

            minOccur = "N";

        } else {

            minOccur = "Y";

        }

        return minOccur;

    }

    /**
     * Maps five XSD built-in names, ignoring case. datetime, date and boolean come back in lower
     * case. Any other name, such as int or a complex type name, is returned through
     * ContractCommon.upperCaseFirstChar, and that form is what the exclusion list is compared
     * against.
     */
    public static String convertToContractType(String type) {
        String contractType = null;

        if (type.equalsIgnoreCase("string")) {

            contractType = "varchar";

        } else if (type.equalsIgnoreCase("decimal")) {

            contractType = "number";

        } else if (type.equalsIgnoreCase("datetime")) {

            contractType = "datetime";

        } else if (type.equalsIgnoreCase("date")) {

            contractType = "date";

        } else if (type.equalsIgnoreCase("boolean")) {

            contractType = "boolean";

        } else {

            return ContractCommon.upperCaseFirstChar(type);

        }

        return contractType;

    }

    /**
     * Accept an object of Operation. Method will then extract the request and
     * return its complex type
     * 
     * @param operation
     * @return
     * @throws GeneratorException
     */
    public static Object extractRequest(Operation operation) throws GeneratorException {

        Definitions defs = operation.getDefinitions();
        PortType portType = (PortType) operation.getParent();
        Element element = defs.getInputElementForOperation(portType.getName(), operation.getName());
        String operationInputElement = element.getType().getLocalPart();
        String requestName = null;
//        Figure out what kind for model exists on the operationInputElement i.e we are trying to see if 
//        it is of a complex type or Sequence
        ComplexType complexType = (ComplexType) complexTypes.get(operationInputElement.toLowerCase());
        List<SchemaComponent> elements = extractElements(complexType);

        if (elements != null && elements.size() == 1 && elements.get(0).getName().equalsIgnoreCase("request")) {

            requestName = ((Element) elements.get(0)).getType().getLocalPart();
        } else {

            requestName = operationInputElement;
        }

        return (ComplexType) complexTypes.get(requestName.toLowerCase());

    }

    /**
     * Works like extractRequest but on the output message, unwrapping a lone field named response.
     */
    public static Object extractResponse(Operation operation) throws GeneratorException {

        Definitions defs = operation.getDefinitions();
        PortType portType = (PortType) operation.getParent();
        Element element = defs.getOutputElementForOperation(portType.getName(), operation.getName());
        String operationOutputElement = element.getType().getLocalPart();
        String responseName = null;
//        Figure out what kind for model exists on the operationOutputElement i.e we are trying to see if 
//        it is of a complex type or Sequence
        ComplexType complexType = (ComplexType) complexTypes.get(operationOutputElement.toLowerCase());
        List<SchemaComponent> elements = extractElements(complexType);

        if (elements != null && elements.size() == 1 && elements.get(0).getName().equalsIgnoreCase("response")) {

            responseName = ((Element) elements.get(0)).getType().getLocalPart();
        } else {

            responseName = operationOutputElement;
        }

        return (ComplexType) complexTypes.get(responseName.toLowerCase());

    }

    /**
     * One row per operation, in list order. The first failing operation stops the loop, and its
     * exception reaches parseWsdl.
     */
    private static List<ConfigRow> generateConfigRows(List<Operation> list) throws GeneratorException {
        ConfigRow configRow = null;
        List<ConfigRow> configRows = new LinkedList<ConfigRow>();

        for (Operation operation : list) {

            configRow = (ConfigRow) extractConfigRow(operation);
            configRows.add(configRow);

        }

        return configRows;

    }

    /**
     * The match is exact and case-sensitive, so a type spelled servicecontextvo would not match
     * ServiceContextVO.
     */
    private static boolean isExcluded(String field) {

        return exclude.contains(field);

    }

    /**
     * Tests only the direct model, so a ComplexContent wrapping a Sequence gives false.
     */
    private static Boolean isSequence(ComplexType complexType) {
        if (complexType.getModel() instanceof Sequence) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for types derived from another through complexContent. extractSequence and
     * isValidSchemaReference check this before casting the model.
     */
    private static Boolean isComplexContent(ComplexType complexType) {
        if (complexType.getModel() instanceof ComplexContent) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An element with both a named type and an embedded simple type also gives true here;
     * getElementType checks getType separately.
     */
    private static Boolean isEmbeddedTypeSimpleType(Element element) {

        boolean val = element.getEmbeddedType() instanceof SimpleType;

        return val;

    }

    private static Boolean isEmbeddedTypeComplexType(Element element) {
        return element.getEmbeddedType() instanceof ComplexType;
    }

    /**
     * @param fieldType
     * @return true if the type is one of the known primitive-like types
     */
    private static Boolean isNonPrimativeDataType(String fieldType) {

        return ("int".equals(fieldType.toLowerCase()) || "string".equals(fieldType.toLowerCase())
                || "decimal".equals(fieldType.toLowerCase()) || "bigdecimal".equals(fieldType.toLowerCase())
                || "datetime".equals(fieldType.toLowerCase()) || "long".equals(fieldType.toLowerCase())
                || "date".equals(fieldType.toLowerCase()) || "float".equals(fieldType.toLowerCase())
                || "double".equals(fieldType.toLowerCase()) || "boolean".equals(fieldType.toLowerCase()));

    }

    /**
     * Tests the map's keys, not its values, and returns true as soon as one key falls in the
     * primitive-like set. An empty map gives false.
     */
    private static boolean mapContainsModifierClasses(Map<String, Object> map) {

        for (String string : map.keySet()) {

            if (isNonPrimativeDataType(getJavaType(string))) {

                return true;

            }

        }

        return false;

    }

    /**
     * The contains tests accept any length suffix, so varchar(50) gives String and number(12,2)
     * gives BigDecimal. Other values, including boolean, int and List<...> types, come back
     * unchanged.
     */
    public static String getJavaType(String type) {
        if ((type.toLowerCase().contains("varchar"))) {
            return "String";
        } else if ((type.toLowerCase().equalsIgnoreCase("decimal"))) {
            return "BigDecimal";
        } else if ((type.toLowerCase().contains("number"))) {
            return "BigDecimal";
        } else if ((type.toLowerCase().equalsIgnoreCase("bigdecimal"))) {
            return "BigDecimal";
        } else if ((type.toLowerCase().equalsIgnoreCase("datetime"))) {
            return "Date";
        } else if ((type.toLowerCase().equalsIgnoreCase("date"))) {
            return "Date";
        } else {
            return type;
        }

    }

    /**
     * Returns null when the element has no embedded type. The simple-type test runs before the
     * complex-type test.
     */
    private static String returnEmbeddedType(Element element) {
        String type = null;

        if (isEmbeddedTypeSimpleType(element)) {
            type = "SimpleType";
        } else if (isEmbeddedTypeComplexType(element)) {
            type = "ComplexType";
        }

        return type;

    }

}
