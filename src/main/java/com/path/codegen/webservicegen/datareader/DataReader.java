/*
 * Builds a Contract model for code generation from input that is either Excel workbooks or a WSDL
 * or BPEL archive parsed into a DataHolder. The no-argument generateContract calls the
 * two-argument overload twice: first with a ConfigRow marker for the contract workbook, then with
 * a CommonHeadersConfig marker for the common headers workbook. It then merges both results into a
 * clone of the first. The overload branches on the marker's class. It turns each sheet into a
 * ContractOperationModifierClass and each row into a ContractOperationFields, normalising types
 * through updateContractOperationFieldsValues. For the config marker it also derives request and
 * response wrappers and operations. The static commonHeadersMap is replaced on every overload
 * call, so the merged contract carries the map from the second call. For critical project types,
 * generateMapperObjects then attaches stored-procedure parameters and select statements.
 */
package com.path.codegen.webservicegen.datareader;

import com.path.codegen.common.lib.api.mapper.GenMapper;
import com.path.codegen.common.lib.api.mapper.GenMapperProcedure;
import com.path.codegen.common.lib.api.mapper.GenMapperProcedureParams;
import com.path.codegen.common.lib.api.mapper.GenMapperSelect;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.CommonHeadersConfig;
import com.path.codegen.webservicegen.contract.Config;
import com.path.codegen.webservicegen.contract.ConfigRow;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.contract.ContractOperation;
import com.path.codegen.webservicegen.contract.ContractOperationFields;
import com.path.codegen.webservicegen.contract.ContractOperationModifierClass;
import com.path.codegen.webservicegen.excel.ExcelReader;
import com.path.codegen.webservicegen.excel.ExcelSheet;
import com.path.codegen.webservicegen.excel.ExcelSheetRow;
import com.path.codegen.webservicegen.generators.FileGenerator;
import com.path.codegen.webservicegen.parser.BPELParser;
import com.path.codegen.webservicegen.parser.GenWSDLParser;
import com.path.codegen.webservicegen.parser.ZipFileParser;
import com.path.codegen.webservicegen.pojo.DataHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Holds one piece of per-instance state, dataHolder; the sheet map is static and shared by all
 * instances.
 */
public class DataReader {

	/**
	 * Logs under the Contract class's category, not under this class.
	 */
	static final Logger logger = Logger.getLogger(Contract.class);
	/**
	 * Keys are sheet names with their first character upper-cased and values are ExcelSheet
	 * objects; each call of generateContract(String, Object) replaces the whole map.
	 */
	private static Map<String, Object> commonHeadersMap;
	/**
	 * Set when a DataHolder marker is passed or when WSDL or BPEL input is parsed; read as the
	 * data source for WSDL, BPEL and PWS input outside the common headers branch.
	 */
	public DataHolder dataHolder;
	

	/**
	 * Plain factory; it does no setup, so dataHolder starts null.
	 */
	public static DataReader newInstance() {
		return new DataReader();
	}

	/**
	 * Builds the contract from the config sheet and the common headers sheet.
	 * 
	 * @return the merged contract
	 * @throws Exception
	 */
	public Contract generateContract() throws Exception {

		// The returned instance is discarded; only the static ConfigProperties fields read below
		// are used.
		ConfigProperties.getInstance();
		
		String workingDir = System.getProperty("user.dir");
		String contractName = ConfigProperties.contractExcelName;
		String commonHeadersName = ConfigProperties.commonHeadersExcelName;
		String contPath = ConfigProperties.contractPath;
		String commonHPath = null;
		commonHPath = ConfigProperties.commonHeadersPath;

		String contractPath = null;
		String commonHeaderPath = null;

		// Slot 0 receives the contract built from the config workbook and slot 1 the one built
		// from the common headers workbook.
		Contract infoGen[] = new Contract[2];

		Config config = new Config();

		// Config Page
		if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_EXCEL)) {
			// With contPath "/in" the path is "/in" + SEPERATOR + contractName; with no configured
			// path, the working directory takes its place.
			if (contPath != null && contPath.length() != 0)
				contractPath = contPath + GeneratorConstants.SEPERATOR + contractName;
			else
				contractPath = workingDir + GeneratorConstants.SEPERATOR + contractName;
		}

		// A fresh ConfigRow serves only as a marker whose class selects the config branch of the
		// overload.
		infoGen[0] = (Contract) generateContract(contractPath, new ConfigRow());
		config.setConfigRows(infoGen[0].getConfig().getConfigRows());

		// The merged result is built on a clone of the config contract rather than on infoGen[0]
		// itself.
		Contract contract = (Contract) infoGen[0].clone();

		// will contain templates of contract modifier
		// classes.
		contract.setContractModifierClasses(infoGen[0].getContractOperationModifierClasses());

		// will contain templates of both contract
		// modifier classes and common headers
		List<ContractOperationModifierClass> comcFinal = new ArrayList<ContractOperationModifierClass>();

		List<ContractOperationModifierClass> contract0Modifiers = infoGen[0].getContractOperationModifierClasses();
		comcFinal.addAll(contract0Modifiers);
		// Middleware mode uses the fixed common headers location as is; otherwise the configured
		// directory plus file name is used, and failing that the working directory's src folder
		// plus the fixed location.
		if (ConfigProperties.isMiddleWare) {
			commonHeaderPath = GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION;
		} else if (commonHPath != null && commonHPath.length() != 0)
			commonHeaderPath = commonHPath + GeneratorConstants.SEPERATOR + commonHeadersName;
		else
			commonHeaderPath = workingDir + GeneratorConstants.SEPERATOR + "src" + GeneratorConstants.SEPERATOR + GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION;

		// Common Headers Config Page
		infoGen[1] = (Contract) generateContract(commonHeaderPath, new CommonHeadersConfig());
		config.setCommonHeaderConfigs(infoGen[1].getConfig().getCommonHeaderConfigs());

		contract.setCommonHeadersConfigs(infoGen[1].getCommonHeadersConfigs());
		contract.setCommonHeadersModifierClasses(infoGen[1].getContractOperationModifierClasses());

		List<ContractOperationModifierClass> contract1Modifiers = infoGen[1].getContractOperationModifierClasses();

		// Unless the order indicator is IS_ALL (compared ignoring case), the SERVICE_CONTEXT_ALL
		// class is dropped from the common headers list before merging.
		if (!ConfigProperties.getOrderIndicator().equalsIgnoreCase(GeneratorConstants.IS_ALL)) {
			for (int i = 0; i < contract1Modifiers.size(); i++) {
				if (contract1Modifiers.get(i).getFileName().equalsIgnoreCase(GeneratorConstants.SERVICE_CONTEXT_ALL))
					contract1Modifiers.remove(contract1Modifiers.get(i));
			}
		}

		comcFinal.addAll(contract1Modifiers);

		contract.setCommonHeadersConfigs(infoGen[1].getCommonHeadersConfigs());
		// This is the static map as left by the second overload call, so its keys are the common
		// header sheet names.
		contract.setCommonHeadersMap(commonHeadersMap);
		contract.setContractOperationModifierClasses(comcFinal);
		contract.setConfig(config);

		// The mapper step runs only for these project type values; the contract otherwise goes
		// back without procedure data.
		if (ConfigProperties.getProjectType().equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)
				|| ConfigProperties.getProjectType().equals("4")) {
			contract = (Contract) generateMapperObjects(contract);
		}

		return contract;

	}

	// ------------------------------------------------------//
	// build critical mapper data

	/**
	 * 
	 * @param obj
	 *            : the contract to build the mapper for.
	 * @return the contract with its mapper set
	 * @throws Exception 
	 */
	public static Object generateMapperObjects(Object obj) throws Exception {

		// As in generateContract, only the static fields are used and the instance is discarded.
		ConfigProperties.getInstance();

		Contract contract = (Contract) obj;
		List<ContractOperation> contractOperations = contract.getContractOperations();
		List<ContractOperation> co = new ArrayList<ContractOperation>();
		List<ContractOperationModifierClass> comcs = new ArrayList<ContractOperationModifierClass>();
		// A LinkedHashMap keeps fields in sheet order for the procedure parameter list. Keying by
		// parameter name means a name found in both the request and response classes keeps its
		// first position but takes the later class's field.
		Map<String, Object> cofMap = new LinkedHashMap<String, Object>();
		// This local shadows the static field; a field whose type is a key here is a common header
		// and is left out of the procedure parameters.
		Map<String, Object> commonHeadersMap = contract.getCommonHeadersMap();
		Map<String, Object> genMapperMaps = new HashMap<String, Object>();
		List<ContractOperationFields> cofs = null;
		ContractOperationFields coField = null;

		GenMapperProcedure genMapperProc = null;
		List<GenMapperProcedureParams> gmpps = null;
		GenMapperProcedureParams gmpp = null;

		List<ConfigRow> configRows = contract.getConfigs();

		String operationName = null;
		String operationRequest = null;
		String operationResponse = null;

		GenMapperSelect genMapperSelect = null;
		String mapperRequestClass = null;

		GenMapper genMapper = GenMapper.newInstance();
		List<GenMapperSelect> genMapperSelects = new ArrayList<GenMapperSelect>();

		Map<String, Object> appProperties = ConfigProperties.appPropertiesMap;

		// map config genMapper for easy access
		for (ConfigRow configRow : configRows) {
			genMapperMaps.put(configRow.getOperationName().toLowerCase(), configRow.getGenMapper());
		}

		String jdbcType = null;

		for (ContractOperation contractOperation : contractOperations) {
			// Each operation's procedure takes only its own fields.
			cofMap.clear();
			operationName = contractOperation.getOperationName();
			operationRequest = contractOperation.getOperationRequestName();
			operationResponse = contractOperation.getOperationResposneName();
			comcs = contractOperation.getModifierClasses();

			for (ContractOperationModifierClass comc : comcs) {
				// Only the classes whose file name matches, ignoring case, the operation's request
				// or response name contribute fields; null entries and nameless classes are
				// skipped.
				if (comc != null && comc.getFileName() != null && comc.getFileName().equalsIgnoreCase(operationRequest)) {
					cofs = comc.getContractOperationFields();
					for (ContractOperationFields cof : cofs) {
						if ((commonHeadersMap.get(cof.getType())) == null) {
							cofMap.put(cof.getParameterName(), cof);
						}
					}
				} else if (comc != null && comc.getFileName() != null && comc.getFileName().equalsIgnoreCase(operationResponse)) {
					cofs = comc.getContractOperationFields();
					for (ContractOperationFields cof : cofs) {
						if ((commonHeadersMap.get(cof.getType())) == null) {
							cofMap.put(cof.getParameterName(), cof);
						}
					}
				}

			}

			// The procedure object from the config row is mutated and attached to the operation,
			// so the config row and the operation share it.
			genMapperProc = (GenMapperProcedure) genMapperMaps.get(operationName.toLowerCase());
			if (genMapperProc == null) {
				throw new GeneratorException(" Make sure procedure name is config sheet column 9 is filled. ");
			}
			gmpps = new ArrayList<GenMapperProcedureParams>();

			for (String key : cofMap.keySet()) {
				coField = (ContractOperationFields) cofMap.get(key);
				gmpp = new GenMapperProcedureParams();
				gmpp.setParamName(coField.getParameterName());
				gmpp.setParamMode(coField.getInOut());

				// Types are looked up lower-cased. An unmapped type fails with one of three
				// messages: one for List types, one for non-primitive types, and a generic one for
				// primitive types without a JDBC mapping.
				jdbcType = GeneratorConstants.javaToDBType.get(coField.getType().toLowerCase());
				if (jdbcType == null) {
					if (coField.getType().contains("List<")) {
						throw new GeneratorException("Error setting field " + coField.getType() + " in sheet: " + coField.getSheetName() + " row: " +
								coField.getRowNumber() + " : Lists are not supported in critical dbl.");
					} else if (!ContractCommon.isPrimativeType(coField.getType())) {
						throw new GeneratorException("Error setting field " + coField.getType() + " in sheet: " + coField.getSheetName() + " row: " +
								coField.getRowNumber() + " : Not supported in critical dbl.");
					} else {
						throw new GeneratorException("Error setting field " + coField.getType() + " in sheet: " + coField.getSheetName() + " row: " +
								coField.getRowNumber());
					}
				}
				gmpp.setJdbcType(jdbcType);

				gmpps.add(gmpp);
			}

			// Each loop iteration either adds the operation to co or throws, so co ends in the
			// same order as the input operations.
			genMapperProc.setProcedureParamsList(gmpps);
			contractOperation.setGenMapperProcedure(genMapperProc);
			co.add(contractOperation);

			// build mappers and common mappers
			if (ConfigProperties.getOverrideExportLocation().equals(GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES)) {
				mapperRequestClass = ConfigProperties.getRequestResponsePackage() + "." + operationRequest;
			} else {
				mapperRequestClass = appProperties.get("VO_BASE_PACKAGE") + "."
						+ appProperties.get(contract.getApplicationName()) + "."
						+ contract.getConfigs().get(0).getServiceDomain().toLowerCase() + "." + operationRequest;
			}

			// Only procedures of the select-statement type yield a mapper select entry; other
			// types still get their parameters but no statement.
			if (genMapperProc.getType().equalsIgnoreCase(GeneratorConstants.GEN_MAPPER_SELECT_STATEMENT)) {
				genMapperSelect = GenMapperSelect.newInstance();
				genMapperSelect.setId(operationName);
				genMapperSelect.setParameterType(mapperRequestClass);
				genMapperSelect.setStatementType(GeneratorConstants.MAPPER_COLLABLE_STATMENT);
				genMapperSelect.setProcedure(genMapperProc);
				genMapperSelects.add(genMapperSelect);
			}
		}

		// set mapper params

		String mapperPackageName = appProperties.get("SERVICE_MAPPER_BASE_PACKAGE").toString();
		// Example: template "m.${appName}.${serviceName}" with app mapping "x" and domain
		// "Accounts" becomes "m.x.accounts".
		mapperPackageName = mapperPackageName.replace("${appName}", appProperties.get(contract.getApplicationName()).toString()).replace(
				"${serviceName}", contract.getConfigs().get(0).getServiceDomain().toLowerCase());
		genMapper.setMapperName(contract.getMapperName());
		genMapper.setMapperPackageName(mapperPackageName);
		genMapper.setGenMapperSelect(genMapperSelects);

		// set mapper to contract
		contract.setContractOperations(co);
		contract.setCriticalContractMapper(genMapper);

		return contract;
	}

	// ------------------------------------------------------//

	@SuppressWarnings("unchecked")
	public Object generateContract(String fileName, Object obj) throws Exception {
		// ExcelReader reads its settings from a static field, so it must be assigned before any
		// ExcelReader call below.
		ConfigProperties configProperties = ConfigProperties.getInstance();

		ExcelReader.configProperties = configProperties;

		// A DataHolder marker takes precedence over the input type; WSDL and BPEL input are parsed
		// afresh on every call, and for Excel or PWS input with another marker dataHolder is left
		// unchanged.
		String inputClassName = ContractCommon.returnObjectClassName(obj);
		// parse WSDL file and set it DataHolder object structure.
		if (inputClassName.equals("DataHolder")) {
			setDataHolder((DataHolder) obj);

		} else if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_WSDL)) {
			GenWSDLParser.newInstance().parse();

			this.setDataHolder(GenWSDLParser.dataHolder);

			// parse ZIP file and set it DataHolder object structure.
		} else if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {

			// The archive is parsed first so the BPEL entry can be found by name: getZipDataEntry
			// maps "<bpelFileName>.bpel" to the real entry name.
			ZipFileParser zipFileParse = ZipFileParser.newInstance();
			zipFileParse.parse();
			BPELParser bpelParser = BPELParser.newInstance();
			bpelParser.setBpelZipHolder(zipFileParse.bpelZipHolder);
			ZipFile zip = zipFileParse.bpelZipHolder.getZipFile();
			ZipEntry entry = zip.getEntry(zipFileParse.bpelZipHolder.getZipDataEntry().get(
					zipFileParse.bpelZipHolder.getBpelFileName() + ".bpel"));

			// Parsing the BPEL yields the WSDL location, which is then looked up the same way to
			// get the WSDL entry.
			bpelParser.parse(zip.getInputStream(entry));

			entry = zip.getEntry(zipFileParse.bpelZipHolder.getZipDataEntry().get(bpelParser.getBpelWsdlLocation()));

			// Only backslashes are split on. For "C:\in\svc.zip", bpelName is "svc.zip" and
			// location is "C:\in\"; a path with forward slashes keeps the whole path as bpelName
			// and leaves location empty.
			String zipPath = zip.getName().replace("\\", "xox");
			String arrStr[] = zipPath.split("xox");
			String bpelName = arrStr[arrStr.length - 1];
			String location = zip.getName().replace(bpelName, "");
			String bpelImportPrefix = "<import location=\"";
			// For the example above the replacement is <import location="C:\in\svc followed by
			// File.separator, so relative imports in the WSDL point into the extracted folder.
			String importPrefixReplacement = bpelImportPrefix + location + bpelName.replace(".zip", "") + File.separator; // replace the BPEL PART

			InputStream inputStream = null;
			// The archive is extracted before the WSDL is parsed so that rewritten import
			// locations exist on disk; the folder name drops ".zip" or ".rar".
			FileGenerator.unzip(zip.getName(), zip.getName().replace(bpelName, bpelName.replace(".zip", "").replace(".rar", "")));
			inputStream = zip.getInputStream(entry);

			String str = ZipFileParser.getStringFromInputStream(inputStream);
			String loc = zip.getName().replace(bpelName, bpelName.replace(".zip", "").replace(".rar", ""));

			str = str.replace(bpelImportPrefix, importPrefixReplacement); // replace the BPEL PART

			GenWSDLParser.newInstance().parse(IOUtils.toInputStream(str, "UTF-8"));

			// The extracted folder is deleted only after parsing, since the parser may follow
			// imports into it.
			FileGenerator.delete(new File(loc));

			this.setDataHolder(GenWSDLParser.dataHolder);
		}

		Map<String, Object> appProperties = ConfigProperties.appPropertiesMap;

		Contract contract = Contract.newInstance();

		Config config = new Config();

		// Package.toString() yields "package <name>", so stripping the word leaves the bare
		// package name used to build the class names compared below.
		Class objClass = obj.getClass();
		String packageName = objClass.getPackage().toString();
		packageName = packageName.replaceAll("package", "").trim();

		List<ConfigRow> configRows = null;
		List<CommonHeadersConfig> commonHeaderConfigs = null;

		// For a DataHolder marker neither branch matches, so configRows and commonHeaderConfigs
		// stay null.
		if (objClass.getName().equalsIgnoreCase(packageName + ".ConfigRow")) {
			if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_WSDL)
					|| ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)
					|| ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_PWS)) {
				configRows = getDataHolder().getConfigs().getConfigRows();
			} else {
				configRows = ExcelReader.getConfigFromExcel(fileName);
			}
			config.setConfigRows(configRows);

			// An empty row list fails here, because later code reads configRows.get(0) for names
			// and operation data.
			if (configRows.isEmpty() || configRows.size() == 0) {

				throw new GeneratorException("Make sure config sheet is filled");

			}
			contract.setServiceName(configRows.get(0).getServiceName());

		} else if (objClass.getName().equalsIgnoreCase(packageName + ".CommonHeadersConfig")) {
			commonHeaderConfigs = ExcelReader.getCommonHeadersConfigFromExcel(fileName);
			config.setCommonHeaderConfigs(commonHeaderConfigs);

		}
		List<ExcelSheet> excelSheets = null;

		// load excel sheets
		if ((ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_WSDL)
				|| ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)
				|| ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_PWS))
				&& !objClass.getName().equalsIgnoreCase(packageName + ".CommonHeadersConfig")) {

			excelSheets = getDataHolder().getExcelFile().getExcelSheets();

		} else {
			if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)
					&& objClass.getName().equalsIgnoreCase(packageName + ".CommonHeadersConfig")) {
				excelSheets = ExcelReader.loadExcelSheets(GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION);
			} else {
				excelSheets = ExcelReader.loadExcelSheets(fileName);
			}
		}

		Map<String, Object> sheetsMap = new HashMap<String, Object>();

		for (ExcelSheet es : excelSheets) {

			// Upper-casing the first character makes the keys match field type names as written,
			// which generateMapperObjects uses to spot common header types.
			sheetsMap.put(ContractCommon.upperCaseFirstChar(es.getSheetName()), es);
		}
		setCommonHeadersMap(sheetsMap);

		contract.setConfigs(configRows);
		contract.setCommonHeadersConfigs(commonHeaderConfigs);
		contract.setConfig(config);

		List<ContractOperation> contractOperations = new ArrayList<ContractOperation>();
		// One placeholder operation is the parent of every config-branch class; it is named after
		// the first config row's operation.
		ContractOperation contractOperation = new ContractOperation();
		if (objClass.getName().equalsIgnoreCase(packageName + ".ConfigRow")) {
			contractOperation.setOperationName(config.getConfigRows().get(0).getOperationName());
		}

		List<ContractOperationModifierClass> lstComc = null;
		lstComc = new ArrayList<ContractOperationModifierClass>();
		List<ContractOperationFields> lstCof = null;
		ContractOperationModifierClass comc = null;
		ContractOperationFields cof = null;
		Map<String, String> commonClassNames = new HashMap<String, String>();
		Map<String, Object> commonHeaderClassRef = new HashMap<String, Object>();

		// Fill common class names map.
		if (commonHeaderConfigs != null) {
			for (CommonHeadersConfig chc : commonHeaderConfigs) {
				commonClassNames.put(chc.getReferenceSheet().toLowerCase(), chc.getFileName());
				commonHeaderClassRef.put(chc.getReferenceSheet().toLowerCase(), chc);
			}
		}

		// data load into POJO.
		int rowNum = 2;

		CommonHeadersConfig commonHeadersConfig = null;
		String accessModifier = null;
		String sheetName = null;

		for (ExcelSheet es : excelSheets) {

			comc = new ContractOperationModifierClass();
			lstCof = new ArrayList<ContractOperationFields>();
			sheetName = es.getSheetName();

			if (objClass.getName().equalsIgnoreCase(packageName + ".CommonHeadersConfig")) {
				// Each sheet in the common headers workbook needs an entry in the common headers
				// config whose reference sheet matches it, since its config supplies the class
				// name and access modifier.
				comc.setFileName(commonClassNames.get(sheetName.toLowerCase()));
				commonHeadersConfig = (CommonHeadersConfig) commonHeaderClassRef.get(sheetName.toLowerCase());
				accessModifier = commonHeadersConfig.getClassAccessModifier().toLowerCase();

				// The access modifier is checked in lower case and the class is stored with the
				// same lower-cased value.
				if (!ContractCommon.validateAccesMofier(accessModifier)) {
					throw new GeneratorException("The entered access modifier: " + accessModifier + " is not a valid class Access Modifier defined in sheet"
							+ sheetName);
				}

				comc.setIsCommonHeader(true);
				comc.setClassAccessModifier(commonHeadersConfig.getClassAccessModifier().toLowerCase());
				comc.setIsRequest(false);
				comc.setIsResponse(false);
				comc.setPackageName(appProperties.get("COMMON_HEADER_PACKAGE").toString());
				comc.setParent(contract);

			} else {
				comc.setFileName(ContractCommon.removeVOFromInstanceName(es.getSheetName()));
				comc.setIsCommonHeader(false);
				comc.setParent(contractOperation);

			}

			List<ExcelSheetRow> excelSheetRows = es.getSheetRows();
			rowNum = 2;

			String esrName = null;
			String esrType = null;
			String shName = null;

			ExcelSheet excelSheet = null;

			for (ExcelSheetRow esr : excelSheetRows) {
				cof = new ContractOperationFields();

				// The sheet name recorded on the field comes from the row's parent sheet, which
				// error messages later print.
				excelSheet = (ExcelSheet) esr.getParent();
				cof.setSheetName(excelSheet.getSheetName());
				// validate esr prameter name

				esrName = esr.getParamName();
				esrType = esr.getType();

				// A missing field name or type stops the whole run with the sheet and line number.
				if (esrName == null) {
					shName = excelSheet.getSheetName();
					throw new GeneratorException("Field Name in excel sheet " + shName + " line " + rowNum + " cannot be empty");
				}

				cof.setParameterName(esrName);

				if (esrType == null) {
					shName = excelSheet.getSheetName();
					throw new GeneratorException("Field Type for field name " + esrName + " in excel sheet " + shName + " line " + rowNum
							+ " cannot be empty");
				}

				// Only a literal "()" is removed, e.g. "String()" becomes "String"; "varchar(20)"
				// is left for updateContractOperationFieldsValues.
				cof.setType(esrType.replace("()", ""));
				// A field with no direction defaults to INPUT_PARAM.
				if (esr.getInOut() == null) {
					cof.setInOut(GeneratorConstants.INPUT_PARAM);
				} else {
					cof.setInOut(esr.getInOut());
				}
				cof.setMandatory(esr.getMandatory());
				cof.setDescription(esr.getDescription());
				cof.setDefaultValue(esr.getDefaultValue());
				cof.setEnumValue(esr.getEnumValue());
				cof.setMappingField(esr.getMappingField());
				// Only "1" or "true", ignoring case, make the field nillable; any other value
				// leaves nillable unset.
				if (esr.getNillable() != null && (esr.getNillable().equalsIgnoreCase("1") || esr.getNillable().equalsIgnoreCase("true")))
					cof.setNillable("true");
				cof.setParent(comc);
				cof.setRowNumber(rowNum);
				// This runs after the sheet name and row number are set because its error messages
				// read them; excelSheets is passed so type names can be checked against sheet
				// names.
				cof = updateContractOperationFieldsValues(cof, excelSheets);

				lstCof.add(cof);

				rowNum++;

			}

			comc.setContractOperationFields(lstCof);
			lstComc.add(comc);

		}

		// The common headers contract therefore ends with null operations.
		contractOperations = null;
		if (objClass.getName().equalsIgnoreCase(packageName + ".ConfigRow")) {
			// The request and response wrappers must exist before updateContractOperations groups
			// them into operations.
			lstComc = updateRequestResponseObject(contract, lstComc);
			contractOperations = updateContractOperations(contract, lstComc);
		}

		// data load into POJO.
		contract.setContractOperationModifierClasses(lstComc);
		contractOperation.setModifierClasses(lstComc);

		contractOperation.setParent(contract);

		contract.setContractOperations(contractOperations);

		if (objClass.getName().equalsIgnoreCase(packageName + ".ConfigRow")) {
			contract.setServiceName(configRows.get(0).getServiceName());
			contract.setApplicationName(configRows.get(0).getAppName());
			// A missing service id becomes the API code "0".
			if (configRows.get(0).getServiceId() != null) {
				contract.setServiceApiCode(configRows.get(0).getServiceId());
			} else {
				contract.setServiceApiCode("0");
			}
		}

		return contract;

	}

	/**
	 * 
	 * @param cof
	 * @param excelSheets
	 * @return
	 * @throws GeneratorException
	 */
	public static ContractOperationFields updateContractOperationFieldsValues(ContractOperationFields cof, List<ExcelSheet> excelSheets)
			throws GeneratorException {

		// Update cof values.
		String fieldType = cof.getType();

		String minLength = null;
		String maxLength = null;
		String mandatory = null;
		String totalDigits = null;
		String fractionDigits = null;
		String str = null;

		// Example: "varchar(50)" with mandatory "y" gives type String, minLength "1" and maxLength
		// "50"; a bare "varchar" gives an empty maxLength.
		if (fieldType.toLowerCase().contains("varchar")) {
			cof.setType("String");
			minLength = "0";
			if (cof.getMandatory() != null) {
				if (cof.getMandatory().equalsIgnoreCase("Y")) {
					minLength = "1";
				} else {
					minLength = "0";
				}
			}
			str = fieldType.toLowerCase().trim();
			str = str.replace("varchar", "").replace("(", "").replace(")", "");
			maxLength = str.trim();

		} else if (fieldType.toLowerCase().contains("number") || fieldType.toLowerCase().contains("numeric")) {
			cof.setType("BigDecimal");
			str = fieldType.toLowerCase().trim();
			str = str.replace("number", "").replace("numeric", "").replace("(", "").replace(")", "");
			if (str.contains(",")) {
				String digits[] = str.split(",");
				totalDigits = digits[0].trim();
				fractionDigits = digits[1].trim();
			} else {
				totalDigits = str.trim();
			}
		} else if (fieldType.toLowerCase().contains("bigdecimal") && !fieldType.equals("List<BigDecimal>")) {

			cof.setType("BigDecimal");
			str = fieldType.toLowerCase().trim();
			str = str.replace("bigdecimal", "").replace("(", "").replace(")", "");
			if (str.contains(",")) {
				String digits[] = str.split(",");
				totalDigits = digits[0].trim();
				fractionDigits = digits[1].trim();
			} else {
				totalDigits = str.trim();
			}

		} else if (fieldType.toLowerCase().equals("string")) {
			cof.setType("String");
			minLength = "0";

			if (cof.getMandatory() != null) {
				if (cof.getMandatory().equalsIgnoreCase("Y")) {
					minLength = "1";
				} else {
					minLength = "0";
				}
			}

			str = fieldType.toLowerCase().trim();
			str = str.replace("string", "").replace("(", "").replace(")", "");
			maxLength = str.trim();
		} else if (fieldType.toLowerCase().equals("datetime")) {
			cof.setType("DateTime");
			cof.setHasRestriction(false);

		} else if (fieldType.toLowerCase().equals("boolean")) {
			cof.setType("boolean");
		} else if (fieldType.toLowerCase().equals("date")) {
			cof.setType("Date");
		} else if (fieldType.toLowerCase().contains("list")) {

		} else {
			// Non-primitive types must name a sheet exactly. For WSDL and BPEL input, whose sheets
			// are named after the schema types, the form with a lower-case first letter must match instead.
			Boolean primativeType = ContractCommon.isPrimativeType(fieldType);

			List<Object> fTypeList = new ArrayList<Object>();

			if (!primativeType) {
				for (ExcelSheet excel : excelSheets) {
					fTypeList.add(excel.getSheetName().trim());
				}
				boolean sheetsNamedBySchema = ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)
						|| ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_WSDL);
				// Sheet names are trimmed before comparison. Example: type "Address" needs a sheet
				// "Address" for Excel or PWS input, but a sheet "address" for WSDL or BPEL input.
				if (!fTypeList.contains(fieldType) && !sheetsNamedBySchema) {
					throw new GeneratorException("Field Type " + fieldType + " in sheet " + cof.getSheetName() + " line " + cof.getRowNumber()
							+ " is not properly defined");
				} else {
					if (!fTypeList.contains(ContractCommon.lowerCaseFirstChar(fieldType))
							&& sheetsNamedBySchema) {
						throw new GeneratorException("Field Type " + fieldType + " in sheet " + cof.getSheetName() + " line " + cof.getRowNumber()
								+ " is not properly defined");
					}
				}
			}

		}

		// Mandatory is upper-cased when present and stays null otherwise.
		if (cof.getMandatory() != null) {
			mandatory = cof.getMandatory().toUpperCase();
		}

		// All five limits are written unconditionally, so a type that no branch above sets gets
		// null limits, replacing any earlier values.
		cof.setMinLength(minLength);
		cof.setMaxLength(maxLength);
		cof.setMandatory(mandatory);
		cof.setTotalDigits(totalDigits);
		cof.setFractionDigits(fractionDigits);

		return cof;
	}

	/**
	 * 
	 * @param lstModifierClass
	 * @return
	 * @throws CloneNotSupportedException
	 * @throws GeneratorException
	 */
	public static List<ContractOperation> updateContractOperations(Contract contract,
			List<ContractOperationModifierClass> lstModifierClass) throws CloneNotSupportedException, GeneratorException {

		// iterate properties file to get classes attached to each operation
		// (from Config
		// Excel sheet). These classes will be modified to request and response.

		Map<String, Object> modifierClassMap = new HashMap<String, Object>();
		// Keys are the exact operation names, while lookups use lowerCaseFirstChar, so config
		// operation names are matched in that form.
		Map<String, Object> configRowMap = new HashMap<String, Object>();
		List<ConfigRow> configRows = contract.getConfigs();

		List<ContractOperation> contractOperations = new ArrayList<ContractOperation>();
		ContractOperation contractOperation = null;

		List<ContractOperationFields> contractOperationModifierFields = null;
		String fieldType = null;
		List<String> fieldTypes = null;
		String name = null;
		String responseName = null;
		ContractOperationModifierClass responseClass = null;

		for (ConfigRow configRow : configRows) {
			configRowMap.put(configRow.getOperationName(), configRow);
		}

		// A later class with the same file name replaces an earlier one here.
		for (ContractOperationModifierClass comc : lstModifierClass) {
			modifierClassMap.put(comc.getFileName(), comc);
		}
		List<ContractOperationModifierClass> baseRequestList = null;
		ContractOperation co = null;
		for (ContractOperationModifierClass comc : lstModifierClass) {
			name = ContractCommon.removeLast(comc.getFileName(), "Req");

			// Each class in the list must have a ContractOperation parent; the config-branch
			// classes and the base objects from returnBaseObject both meet this.
			co = (ContractOperation) comc.getParent();
			// set the parent of contract operation to contract
			co.setParent(contract);
			// set the parent of comc to the contract operation.
			comc.setParent(co);
			// Fresh base objects are built for each class and parented to its operation.
			baseRequestList = returnBaseObject(comc.getParent());

			// Only classes flagged as requests, as set in updateRequestResponseObject, start an
			// operation; null or false flags are skipped.
			if (comc.isRequest() != null) {
				if (comc.isRequest()) {
					contractOperation = new ContractOperation();

					// For BPEL input the operation name comes from the parent operation; otherwise
					// it comes from the class name with "Req" removed.
					if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
						contractOperation.setOperationName(co.getOperationName());
						contractOperation.setOperationRequestName(ContractCommon.returnRequestClassName(co.getOperationName()));
						contractOperation.setOperationResposneName(ContractCommon.returnResponseClassName(co.getOperationName()));
						contractOperation.setParent(contract);
						contractOperation.setConfigRow(configRowMap.get(ContractCommon.lowerCaseFirstChar(co.getOperationName())));
					} else {

						contractOperation.setOperationName(name);
						contractOperation.setOperationRequestName(ContractCommon.returnRequestClassName(name));
						contractOperation.setOperationResposneName(ContractCommon.returnResponseClassName(name));
						contractOperation.setParent(contract);
						contractOperation.setConfigRow(configRowMap.get(ContractCommon.lowerCaseFirstChar(name)));
					}
					List<ContractOperationModifierClass> lstModifierCl = new ArrayList<ContractOperationModifierClass>();

					lstModifierCl.add(comc);
					// The response class in this list is a clone of the request with its last
					// "Req" replaced by "Resp", not the response built in
					// updateRequestResponseObject.
					responseClass = (ContractOperationModifierClass) comc.clone();

					responseName = ContractCommon.replaceLast(comc.getFileName(), "Req", "Resp");
					responseClass.setFileName(responseName);
					lstModifierCl.add(responseClass);
					lstModifierCl.addAll(baseRequestList);

					contractOperationModifierFields = comc.getContractOperationFields();
					fieldTypes = new ArrayList<String>();

					for (ContractOperationFields cof : contractOperationModifierFields) {
						fieldType = null;

						// A type containing "list<" ignoring case but not "List<" is rejected,
						// e.g. "list<Foo>" fails while "List<Foo>" passes.
						if ((!cof.getType().contains("List<") && cof.getType().toLowerCase().contains("list<"))
								|| (!cof.getType().contains("Linkedlist<") && cof.getType().toLowerCase().contains("Linkedlist<"))) {
							if (cof.getType().toLowerCase().contains("list<")) {
								throw new GeneratorException("List type in sheet " + cof.getSheetName() + " row " + cof.getRowNumber()
										+ " must start with upper case \"L\" & not \"l\"");
							} else if (cof.getType().toLowerCase().contains("linkedlist<")) {
								throw new GeneratorException("List type in sheet " + cof.getSheetName() + " row " + cof.getRowNumber()
										+ " must start with upper case \"L\" & not \"l\"");
							}

						}

						// add common headers only, request class doesn't contain
						// any of the primitive types.
						if (!ContractCommon.isPrimativeType(cof.getType()) && !cof.getType().toLowerCase().contains("list<")
								&& !cof.getType().contains("Linkedlist<")) {
							fieldType = cof.getType();

							fieldTypes.add(fieldType);
							lstModifierCl.add((ContractOperationModifierClass) modifierClassMap.get(fieldType));

						} else {
							if (!ContractCommon.isPrimativeType(cof.getType())) {
								fieldType = ContractCommon.returnListType(cof.getType());
								fieldTypes.add(ContractCommon.returnListType(fieldType));
								lstModifierCl.add((ContractOperationModifierClass) modifierClassMap.get(fieldType));
							}
						}

					}
					contractOperation.setModifierClasses(lstModifierCl);

					// Inside this branch isRequest is already true, so the operation is kept only
					// when isResponse is also non-null.
					if ((comc.isRequest() != null && comc.isResponse() != null) && (comc.isRequest() || comc.isResponse())) {
						contractOperations.add(contractOperation);
					}
				}
			}
		}
		return contractOperations;
	}

	/**
	 * 
	 * 
	 * 
	 * Set HashMap key-value pair to Request ModifierClass(Contract_Operation sheet)
	 * for all the class to be modified to Request & Response object werappers.
	 * 
	 * In configured contract operation sheet as follow 1- modifier class-->:
	 * CountryInstance 2- Operation Name -->: getServiceRequestFromGL
	 * 
	 * Then check what is the value to be set to request wrapper object whether
	 * ImBaseRequest or ImPwsBaseRequest.
	 * 
	 * 1- Request ModifierClass -->: getServiceRequestFromGLRequest 2- Operation
	 * Name -->: getServiceRequestFromGL
	 * 
	 * This substring will be set to modifier reqrpesponse object ( getServiceRequestFromGLRequest ),
	 * if matched in configured operation list. Also check the first word from
	 * right side getServiceRequestFromGL and replace Request with ImBaseRequest
	 * or ImPwsBaseRequest from map.
	 * 
	 * 
	 * 
	 * For all ModifierClasses add new entry in lstModifierClass List for
	 * response objects.
	 * 
	 * Key = getServiceRequestFromGLRequest & Value= getServiceRequestFromGLResponse
	 * 
	 * Also check the first word from right side getServiceRequestFromGL and
	 * replace Response with ImBaseResponse or ImPwsBaseResponse from map.
	 * 
	 * 
	 * 
	 * @param lstModifierClass
	 * @throws CloneNotSupportedException
	 * @throws GeneratorException
	 */
	public static List<ContractOperationModifierClass> updateRequestResponseObject(Contract contract,
			List<ContractOperationModifierClass> lstModifierClass) throws CloneNotSupportedException, GeneratorException {

		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> operations = new HashMap<String, Object>();
		List<ConfigRow> configRows = contract.getConfigs();

		List<ContractOperationModifierClass> newModifierClasses = new ArrayList<ContractOperationModifierClass>();
		List<ContractOperationModifierClass> toRemoveModifierClasses = new ArrayList<ContractOperationModifierClass>();
		ContractOperationModifierClass modifierRequest = null;
		ContractOperationModifierClass modifierResponse = null;

		String name = null;

		for (ConfigRow configRow : configRows) {
			map.put(configRow.getModifierClass().toLowerCase(), configRow.getOperationName());
		}

		Map<String, Map<String, String>> operationMap = Contract.getOperations();

		for (String operationName : operationMap.keySet())
			operations.put(operationName, operationName.toLowerCase());

		// create responseServiceContext, serviceResponse & responseContext Field.
		ContractOperationFields responseServiceContextField = new ContractOperationFields();

		responseServiceContextField.setParameterName("responseServiceContext");
		responseServiceContextField.setType("ResponseServiceContextVO");
		responseServiceContextField.setMappingField("");
		responseServiceContextField.setMandatory("N");
		responseServiceContextField.setInOut("Out");

		ContractOperationFields serviceResponseField = new ContractOperationFields();

		serviceResponseField.setParameterName("serviceResponse");
		serviceResponseField.setType("ServiceResponseVO");
		serviceResponseField.setMappingField("");
		serviceResponseField.setMandatory("N");
		serviceResponseField.setInOut("Out");

		ContractOperationFields responseContextField = new ContractOperationFields();

		responseContextField.setParameterName("responseContext");
		responseContextField.setType("ResponseContextVO");
		responseContextField.setMappingField("");
		responseContextField.setMandatory("N");
		responseContextField.setInOut("Out");

		List<ContractOperationFields> contractOperationFields = null;
		String baseName = null;
		List<ContractOperationModifierClass> baseRequestList = null;
		ContractOperation co = null;

		for (ContractOperationModifierClass comc : lstModifierClass) {
			name = comc.getFileName();
			// Example: "getAcctReq" and "getAcctResp" both give the base name "getAcct".
			baseName = ContractCommon.removeLast(name, "Req");
			baseName = ContractCommon.removeLast(baseName, "Resp");

			co = (ContractOperation) comc.getParent();
			// set the parent of contract operation to contract
			co.setParent(contract);
			// set the parent of comc to the contract operation.
			comc.setParent(co);

			// && binds tighter than ||, so the operations lookup applies only to BPEL input.
			// Otherwise a class matches only when its name (ignoring case) is a config row's
			// modifier class and baseName equals that row's operation name.
			if (baseName.trim().equals(map.get(name.trim().toLowerCase())) || ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)
					&& baseName.toLowerCase().equals(operations.get(baseName.trim().toLowerCase()))) {

				// Both wrappers start as clones of the matched class and are renamed through
				// ContractCommon.
				modifierRequest = (ContractOperationModifierClass) comc.clone();
				modifierResponse = (ContractOperationModifierClass) comc.clone();

				modifierRequest.setFileName(ContractCommon.returnRequestClassName(comc.getFileName()));
				modifierRequest.setIsRequest(true);
				modifierRequest.setIsResponse(false);
				modifierRequest.setExtension("imBaseRequest");

				// Adds a serviceContext field at the front of the request when the order indicator
				// is IS_ALL.
				modifierRequest = setServiceContextField(modifierRequest);

				newModifierClasses.add(modifierRequest);

				modifierResponse.setFileName(ContractCommon.returnResponseClassName(name));
				modifierResponse.setIsRequest(false);
				modifierResponse.setIsResponse(true);
				// we need to get the list of common headers in contractModifierClasses to
				// getCommonHeaderList
				modifierResponse.setExtension("imBaseRequest");
				contractOperationFields = modifierResponse.getContractOperationFields();

				// add field group
				contractOperationFields.add(0, responseServiceContextField);
				contractOperationFields.add(0, serviceResponseField);
				contractOperationFields.add(1, responseContextField);

				modifierResponse.setContractOperationFields(contractOperationFields);

				newModifierClasses.add(modifierResponse);
				toRemoveModifierClasses.add(comc);

			}
			baseRequestList = returnBaseObject(comc.getParent());
			newModifierClasses.addAll(baseRequestList);

		}

		// remove original modifier classes.
		lstModifierClass.removeAll(toRemoveModifierClasses);

		// remove duplicates from if all (serviceRequest & orderRequest re-entered same
		// class)
		newModifierClasses.addAll(lstModifierClass);
		// add base objects at the end of list.

		newModifierClasses.addAll(baseRequestList);
		// This appends the last built response to the input list after its contents were copied,
		// so it does not reach newModifierClasses here.
		lstModifierClass.add(modifierResponse);

		// Keeps one class per file name, with the later entry winning, so a base object or
		// unmatched class that shares a name with a wrapper can replace it.
		newModifierClasses = cleanModifierClassesList(newModifierClasses);

		newModifierClasses.removeAll(toRemoveModifierClasses);

		return newModifierClasses;
	}

	/**
	 * Deduplicates by file name: for duplicates the value put last is kept, and the output follows
	 * HashMap iteration order rather than input order.
	 */
	private static List<ContractOperationModifierClass> cleanModifierClassesList(List<ContractOperationModifierClass> newModifierClasses) {
		Map<String, Object> map = new HashMap<String, Object>();

		List<ContractOperationModifierClass> comcList = new ArrayList<ContractOperationModifierClass>();

		for (ContractOperationModifierClass comc : newModifierClasses) {
			map.put(comc.getFileName(), comc);
		}

		for (String key : map.keySet()) {
			comcList.add((ContractOperationModifierClass) map.get(key));
		}

		return comcList;
	}

	/**
	 * Builds a three-level chain through setExtension: ImBaseRequest extends ImPwsBaseObject,
	 * which extends BaseObject. ImBaseRequest holds requestContext, ImPwsBaseObject holds
	 * requesterContext and vendorContext, and BaseObject gets no field list.
	 */
	public static List<ContractOperationModifierClass> returnBaseObject(Object object) {

		Map<String, Object> appProperties = ConfigProperties.appPropertiesMap;
		List<ContractOperationModifierClass> contractOperationModifierClasses = new ArrayList<ContractOperationModifierClass>();
		List<ContractOperationFields> lstContractOperationFields = new ArrayList<ContractOperationFields>();
		ContractOperationFields contractModifierField[] = new ContractOperationFields[3];

		// requestContext
		contractModifierField[0] = new ContractOperationFields();
		contractModifierField[0].setParameterName("requestContext");
		contractModifierField[0].setType("RequestContextVO");
		contractModifierField[0].setMandatory("N");
		lstContractOperationFields.add(contractModifierField[0]);

		// *****************************************************************//
		// ImBaseRequest
		ContractOperationModifierClass imBaseRequest = new ContractOperationModifierClass();
		imBaseRequest.setFileName("ImBaseRequest");
		imBaseRequest.setIsCommonHeader(false);
		imBaseRequest.setExtension("ImPwsBaseObject");
		imBaseRequest.setPackageName(appProperties.get("COMMON_VO_PACKAGE").toString());
		imBaseRequest.setParent(object);
		imBaseRequest.setContractOperationFields(lstContractOperationFields);

		// *****************************************************************//
		// ImPwsBaseObject
		ContractOperationModifierClass imPwsBaseObject = new ContractOperationModifierClass();
		imPwsBaseObject.setFileName("ImPwsBaseObject");
		imPwsBaseObject.setIsCommonHeader(false);
		imPwsBaseObject.setExtension("BaseObject");
		imPwsBaseObject.setPackageName(appProperties.get("COMMON_VO_PACKAGE").toString());
		imPwsBaseObject.setParent(object);

		// A new list is assigned so ImBaseRequest keeps its own single-field list.
		lstContractOperationFields = new ArrayList<ContractOperationFields>();

		contractModifierField[1] = new ContractOperationFields();
		contractModifierField[1].setParameterName("requesterContext");
		contractModifierField[1].setType("RequesterContextVO");
		contractModifierField[1].setMandatory("N");

		contractModifierField[2] = new ContractOperationFields();
		contractModifierField[2].setParameterName("vendorContext");
		contractModifierField[2].setType("VendorContextVO");
		contractModifierField[2].setMandatory("N");

		lstContractOperationFields.add(contractModifierField[1]);
		lstContractOperationFields.add(contractModifierField[2]);
		imPwsBaseObject.setContractOperationFields(lstContractOperationFields);

		// *****************************************************************//
		// BaseObject
		ContractOperationModifierClass baseObject = new ContractOperationModifierClass();
		baseObject.setFileName("BaseObject");
		baseObject.setIsCommonHeader(false);
		baseObject.setPackageName(appProperties.get("COMMON_VO_PACKAGE").toString());
		baseObject.setParent(object);

		// *****************************************************************//
		// prepare return list.
		contractOperationModifierClasses.add(imBaseRequest);
		contractOperationModifierClasses.add(imPwsBaseObject);
		contractOperationModifierClasses.add(baseObject);
		return contractOperationModifierClasses;
	}

	/**
	 * Changes the class's field list in place: only when the order indicator equals IS_ALL exactly
	 * (case-sensitive) and the class is a request is a serviceContext field inserted at index 0.
	 */
	public static ContractOperationModifierClass setServiceContextField(ContractOperationModifierClass contractOperationModifierClass) {
		String orderIndicator = ConfigProperties.getOrderIndicator();

		List<ContractOperationFields> contractOperationFields = null;
		if (orderIndicator != null) {
			if (orderIndicator.equals(GeneratorConstants.IS_ALL)) {

				// isRequest returns a Boolean, so this needs it set; the caller sets it to true
				// just before the call.
				if (contractOperationModifierClass.isRequest()) {
					ContractOperationFields con = new ContractOperationFields();
					con.setParameterName("serviceContext");
					con.setType("ServiceContextAllVO");
					con.setMappingField("");
					con.setMandatory("N");
					con.setInOut("IN");

					contractOperationFields = contractOperationModifierClass.getContractOperationFields();
					contractOperationFields.add(0, con);
				}

			}

		}
		return contractOperationModifierClass;
	}

	public static ContractOperationModifierClass setServiceResponseField(ContractOperationModifierClass contractOperationModifierClass) {

		return contractOperationModifierClass;
	}

	private static Map<String, Object> getCommonHeadersMap() {
		return commonHeadersMap;
	}

	private static void setCommonHeadersMap(Map<String, Object> sheetsMap) {

		// Stores the caller's map itself, replacing the previous one for every instance.
		commonHeadersMap = sheetsMap;
	}

	public DataHolder getDataHolder() {
		return dataHolder;
	}

	/**
	 * Returns this so the call can be chained.
	 */
	public DataReader setDataHolder(DataHolder dataHolder) {
		this.dataHolder = dataHolder;
		return this;
	}

}
