/*
 * Builds an in-memory XML Schema model, made of predic8 schema objects, from a parsed contract.
 * createSchema takes a target namespace from the first config row and registers one top-level
 * element per request or response class. It then builds one complex type per modifier class, plus
 * a cloned service-context type for each request field named serviceContext, with defaults filled
 * from the matching config row. createComplexType turns fields into elements through
 * returnElement, wraps list fields through addListEmbeddedType, and attaches restrictions through
 * createSimpleType and returnFacet. The global ConfigProperties.orderIndicator chooses sequence,
 * all or choice for the generated groups, and the instance map filled by createSchema is read
 * later when "all" mode flattens extension chains.
 */
package com.path.codegen.webservicegen.generators;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.ConfigRow;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.contract.ContractOperationFields;
import com.path.codegen.webservicegen.contract.ContractOperationModifierClass;
import com.path.codegen.webservicegen.lib.api.Schema;
import com.path.codegen.webservicegen.util.ConfigProperties;
import com.predic8.schema.All;
import com.predic8.schema.Choice;
import com.predic8.schema.ComplexContent;
import com.predic8.schema.ComplexType;
import com.predic8.schema.Derivation;
import com.predic8.schema.Element;
import com.predic8.schema.Extension;
import com.predic8.schema.SchemaComponent;
import com.predic8.schema.Sequence;
import com.predic8.schema.SimpleType;
import com.predic8.schema.TypeDefinition;
import com.predic8.schema.restriction.BaseRestriction;
import com.predic8.schema.restriction.DateRestriction;
import com.predic8.schema.restriction.DecimalRestriction;
import com.predic8.schema.restriction.StringRestriction;
import com.predic8.schema.restriction.facet.EnumerationFacet;
import com.predic8.schema.restriction.facet.Facet;
import com.predic8.schema.restriction.facet.FractionDigits;
import com.predic8.schema.restriction.facet.MaxInclusiveFacet;
import com.predic8.schema.restriction.facet.MaxLengthFacet;
import com.predic8.schema.restriction.facet.MinLengthFacet;
import com.predic8.schema.restriction.facet.PatternFacet;
import com.predic8.schema.restriction.facet.TotalDigitsFacet;
import com.predic8.soamodel.XMLElement;

import groovy.xml.QName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps state between calls: the map below is filled by createSchema and never cleared, so entries
 * from one contract remain visible when the same instance builds another.
 */
public class SchemaGenerator {

	/**
	 * Keys are lower-cased modifier-class file names; a later class with the same lower-cased name
	 * replaces the earlier entry. It is only read when createComplexType flattens an extension
	 * chain in "all" mode.
	 */
	private Map<String, Object> conctractOperationModifierClassMap = new HashMap<String, Object>();
	
	/**
	 * Runs two passes over the contract's modifier classes: the first registers top-level elements
	 * and fills the class map, the second builds the complex types. CloneNotSupportedException
	 * comes from cloning the service-context template and its fields.
	 */
	@SuppressWarnings("unchecked")
	public Schema createSchema(Contract contract) throws GeneratorException, CloneNotSupportedException {
		

		// Requires at least one config row, since get(0) on an empty list throws
		// IndexOutOfBoundsException; a service domain of "Payments" gives the namespace
		// "paymentsWs".
		String targetNameSpace = ContractCommon.lowerCaseFirstChar(contract.getConfigs().get(0).getServiceDomain()) + "Ws";
		Schema schema = new Schema(targetNameSpace);

		List<ContractOperationModifierClass> lstComc = contract.getContractOperationModifierClasses();
		List<ComplexType> lstComplexTypes = new ArrayList<ComplexType>();
		ComplexType complexType = null;
		Map<String, String> elementMap = new HashMap<String, String>();
		Map<String, Object> commonHeadrsMap = new HashMap<String, Object>();
		List<Object> serviceContextReqTypes = new ArrayList<Object>();
		String name = null;

		// Common headers are keyed by lower-cased file name so the later lookup of
		// "servicecontextallvo" finds the template whatever its casing in the contract.
		for (ContractOperationModifierClass comc : contract.getCommonHeadersModifierClasses()) {
			commonHeadrsMap.put(comc.getFileName().toLowerCase(), comc);
		}

		// The fixed "Exception" element is registered before the class loop, so a class whose
		// derived element name is also "Exception" would overwrite its type.
		elementMap.put("Exception", "exception");

		for (ContractOperationModifierClass comc : lstComc) {
			// isResponse and isRequest return Boolean; null is treated as false here and
			// throughout the file.
			if (comc.isResponse() != null && comc.isResponse()) {
				name = ContractCommon.replaceLast(comc.getFileName(), "Resp", "Response");
				elementMap.put(ContractCommon.lowerCaseFirstChar(name), ContractCommon.lowerCaseFirstChar(comc.getFileName()));
			}

			// This is a separate if, not an else: a class flagged both as request and as response
			// registers two elements, one from each derived name.
			if (comc.isRequest() != null && comc.isRequest()) {
				name = ContractCommon.removeLast(comc.getFileName(), "Req");
				elementMap.put(ContractCommon.lowerCaseFirstChar(name), ContractCommon.lowerCaseFirstChar(comc.getFileName()));
			}
			// Every class is registered, flagged or not, so extension ancestors can be found by
			// name later.
			appendConctractOperationModifierClassMap(comc.getFileName().toLowerCase(), comc);
		}
		
		// elementMap is a HashMap, so elements reach the schema in hash order, not contract order,
		// and duplicate element names keep only the last type put.
		for (String key : elementMap.keySet()) {
			schema.newElement(key, elementMap.get(key));
		}
		name = null;

		List<ContractOperationFields> lstComf = null;
		ContractOperationModifierClass serviceContextClass = null;
		ContractOperationFields coFieldNew = null;
		List<ConfigRow> configRows = null;
		ConfigRow configRow = null;
		List<ContractOperationFields> cofList = null;
		List<ContractOperationFields> updatedCofLst = null;
		// Second pass: every class gets a complex type at the end of the loop body; request
		// classes are first scanned for serviceContext fields.
		for (ContractOperationModifierClass comc : lstComc) {
			if (comc.isRequest() != null && comc.isRequest()) {
				name = ContractCommon.removeLast(comc.getFileName(), "Req");
				lstComf = comc.getContractOperationFields();

				for (ContractOperationFields cof : lstComf) {
					// Recreated for each field, so each serviceContext field gets its own list of
					// updated header fields.
					updatedCofLst = new ArrayList<ContractOperationFields>();
					// The match ignores case; each matching field in a request class yields a
					// separate header type.
					if ("serviceContext".equalsIgnoreCase(cof.getParameterName())) {
						configRows = contract.getConfigs();
						configRow = null;
						for (ConfigRow cr : configRows) {
							// For non-BPEL input the last row whose operation name matches,
							// ignoring case, is used; for BPEL input the last row is used
							// regardless of name. With no matching row the template's defaults stay.
							if (cr.getOperationName().equalsIgnoreCase(name) && !ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
								configRow = cr;
							} else if(ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
								configRow = cr;
							}
						}

						cof.setType(ContractCommon.lowerCaseFirstChar(name + cof.getType()));
						
						// The template must be present among the common headers; if it is absent,
						// get returns null and the clone call throws NullPointerException.
						serviceContextClass = (ContractOperationModifierClass)((ContractOperationModifierClass)commonHeadrsMap.get("servicecontextallvo")).clone();
						serviceContextClass.setFileName(ContractCommon.lowerCaseFirstChar(cof.getType()));
						cofList = serviceContextClass.getContractOperationFields();
						for(ContractOperationFields coField : cofList) {
							// Each template field is cloned individually, so setting default
							// values below changes the copies and not the template's field
							// objects.
							coFieldNew = (ContractOperationFields)coField.clone();
							// With no matching config row, the copied fields keep the template's
							// defaults unchanged.
							if (configRow == null) {
								updatedCofLst.add(coFieldNew);
								continue;
							}
							// Parameter names are compared ignoring case; fields with any other
							// name keep their template default.
							if(coField.getParameterName().equalsIgnoreCase("businessArea")) {
								coFieldNew.setDefaultValue(configRow.getBusinessArea());
							}
							if(coField.getParameterName().equalsIgnoreCase("businessDomain")) {
								coFieldNew.setDefaultValue(configRow.getBusinessDomain());
							}else if(coField.getParameterName().equalsIgnoreCase("operationName")) {
								coFieldNew.setDefaultValue(configRow.getOperationName());
							}else if(coField.getParameterName().equalsIgnoreCase("serviceDomain")) {
								coFieldNew.setDefaultValue(configRow.getServiceDomain());
							}else if(coField.getParameterName().equalsIgnoreCase("serviceID")) {
								coFieldNew.setDefaultValue(configRow.getServiceId());
							}else if(coField.getParameterName().equalsIgnoreCase("version")) {
								coFieldNew.setDefaultValue(configRow.getVersion());
							}
							updatedCofLst.add(coFieldNew);
						}
						
						// The clone's fields are replaced with the updated copies, and the clone
						// is queued so its type is built after every contract class.
						serviceContextClass.setContractOperationFields(updatedCofLst);
						serviceContextReqTypes.add(serviceContextClass);
					}
				}
			}
			// Built for every class, including those that are neither request nor response.
			complexType = createComplexType(schema, comc);
			lstComplexTypes.add(complexType);
		}
		// One header type is built per serviceContext field. Several fields that resolve to the
		// same operation name produce types with the same name, which removeDuplicates then
		// reduces to one.
		for (Object serviceContextReqType : serviceContextReqTypes) {
			complexType = createComplexType(schema, (ContractOperationModifierClass)serviceContextReqType);
			lstComplexTypes.add(complexType);
		}

		// Drops same-named types, keeping the last one built, so a queued header type replaces a
		// contract class whose type name is the same.
		lstComplexTypes = removeDuplicates(lstComplexTypes);

		schema.setComplexTypes(lstComplexTypes);

		return schema;
	}

	/**
	 * Collapses complex types by name using a HashMap: for input [a1, b, a2] the result holds a2
	 * and b, in hash order rather than input order. A null name is a legal HashMap key, so all
	 * unnamed types collapse into a single entry.
	 */
	public List<ComplexType> removeDuplicates(List<ComplexType> lstComplexTypes) {
		HashMap map = new HashMap();
		List<ComplexType> filteredComplexTypes = new ArrayList();
		for (ComplexType ct : lstComplexTypes) {
			map.put(ct.getName(), ct);
		}
		for (Object key : map.keySet()) {
			filteredComplexTypes.add((ComplexType) map.get(key));
		}

		return filteredComplexTypes;
	}

	/**
	 * Turns a list field into a wrapper: the original element keeps its particle but is renamed
	 * from the list's item type and made repeatable, then placed inside an anonymous complex type
	 * with a sequence. The returned element takes the field's original name and is optional. For
	 * field "accounts" of type "List<AccountVO>", the wrapper is "accounts" and the repeated inner
	 * element is named from returnListType of that type.
	 */
	public Element addListEmbeddedType(Element element, ContractOperationFields cof) {
		Element el = new Element();

		// Requires the element's parent to be a ComplexType and its schema to be a Schema;
		// createComplexType passes elements built by returnElement with the type being assembled
		// as parent, so both casts hold.
		ComplexType complexType = (ComplexType) element.getParent();

		Schema schema = (Schema) element.getSchema();
		element.setMaxOccurs("unbounded");
		// The original name is copied to the wrapper before the inner element is renamed on the
		// next line; swapping these two steps would lose the field name.
		el.setName(element.getName());
		element.setName(ContractCommon.lowerCaseFirstChar(ContractCommon.returnListType(cof.getType())));
		el.setParent((XMLElement)complexType);
		el.setMinOccurs("0");
		el.setSchema(schema);
		Sequence seq = null;
		ComplexType cType = null;
		// Always a sequence, whatever orderIndicator says.
		cType = new ComplexType();
		seq = new Sequence();
		List<SchemaComponent> particles = new ArrayList<SchemaComponent>();
		particles.add(element);
		seq.setParticles(particles);
		seq.setParent((XMLElement)cType);
		seq.setSchema(schema);
		cType.setModel(seq);
		cType.setParent(element);
		cType.setSchema(schema);
		el.setEmbeddedType(cType);

		return el;
	}

	/**
	 * For a request class only fields marked IN become elements; for any other class every field
	 * does. A null field list yields a type with no elements. Each element is built by
	 * returnElement, list fields are wrapped by addListEmbeddedType, and restricted fields get an
	 * anonymous simple type. The group is then either used directly, wrapped in an extension, or,
	 * in "all" mode, extended by copying ancestor fields.
	 */
	public ComplexType createComplexType(Schema schema, ContractOperationModifierClass modifierClass) throws GeneratorException {
		List<SchemaComponent> elements = new ArrayList<SchemaComponent>();

		ComplexType complexType = returnComplexType(schema, modifierClass.getFileName());
		List<ContractOperationFields> lstCof = modifierClass.getContractOperationFields();

		if (lstCof != null) {
			for (ContractOperationFields cof : lstCof) {
				// Must run before returnElement, which casts the field's parent to a modifier
				// class to read its response flag.
				cof.setParent(modifierClass);
				// For request classes, getInOut must not be null; the comparison ignores case, so
				// "in" also qualifies.
				if (modifierClass.isRequest() != null && modifierClass.isRequest() && cof.getInOut().equalsIgnoreCase("IN")) {
					Element element = returnElement(schema, complexType, null, cof);

					// List detection is a plain substring test on "List<".
					if (cof.getType().contains("List<")) {

						Element el = addListEmbeddedType(element, cof);
						elements.add(el);
					} else {
						element.setDefaultValue(cof.getDefaultValue());

						SimpleType simpleType = null;

						// createSimpleType may return null, either for an unsupported type or when
						// no facet applies; the element then gets a null embedded type.
						if (cof.hasRestriction()) {
							simpleType = createSimpleType(schema, element, element, cof);
							element.setEmbeddedType(simpleType);
						}
						elements.add(element);
					}
				} else if (!(modifierClass.isRequest() != null && modifierClass.isRequest())) {
					Element element = returnElement(schema, complexType, null, cof);
					if (cof.getType().contains("List<")) {
						Element el = addListEmbeddedType(element, cof);
						elements.add(el);
					} else {
						element.setDefaultValue(cof.getDefaultValue());
						SimpleType simpleType = null;
						if (cof.hasRestriction()) {
							simpleType = createSimpleType(schema, element, element, cof);
							element.setEmbeddedType(simpleType);
						}
						elements.add(element);
					}
				}
			}
		}

		String extName = null;
		Sequence sequence = null;
		All all = null;
		Choice choice = null;
		ComplexContent complexContent = null;
		// When orderIndicator matches none of the three constants, all three groups stay null and
		// no model is set on the type.
		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			sequence = new Sequence();
			sequence.setParticles(elements);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			all = new All();
			all.setParticles(elements);
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			choice = new Choice();
			choice.setParticles(elements);
		}

		Derivation derivation = null;
		ContractOperationModifierClass mc = null;
		// For sequence and choice, the group is wrapped in an extension whose base is "tns:"
		// followed by the extension name with its first letter lowered, all inside complexContent.
		if (modifierClass.getExtension() != null) {
			complexContent = new ComplexContent();
			if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
				derivation = returnExtension(schema, sequence, complexContent, modifierClass.getExtension());
				complexContent = returnComplexContent(schema, derivation, complexType);
				complexType.setModel(complexContent);

			} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
				// "all" cannot be extended, so the inherited fields are flattened into this type
				extName = modifierClass.getExtension();
				// Walks the chain by name: if A extends B and B extends C, the loop appends B's
				// fields, then C's, and stops when C has no extension. An ancestor missing from
				// the class map leaves mc null, and the next call on it throws
				// NullPointerException.
				Element element = null;
				while (extName != null) {
					if (extName != null) {
						mc = (ContractOperationModifierClass) getAppendedConctractOperationModifierClassMap(extName.toLowerCase());
						extName = mc.getExtension();
					}
					List<ContractOperationFields> lstCofields = mc.getContractOperationFields();
					if (lstCofields != null) {
						for (ContractOperationFields cof : lstCofields) {
							// Re-points the ancestor's field objects at the class being built, so
							// returnElement reads this class's request and response flags for
							// them.
							cof.setParent(modifierClass);
							element = returnElement(schema, complexType, null, cof);
							element.setDefaultValue(cof.getDefaultValue());
							SimpleType simpleType = null;
							if (cof.hasRestriction()) {
								simpleType = createSimpleType(schema, element, element, cof);
								element.setEmbeddedType(simpleType);
							}
							elements.add(element);
						}
					}
				}
				// Returns early because no extension wrapper is used in "all" mode.
				complexType.setModel(all);
				return complexType;
			} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
				derivation = returnExtension(schema, choice, complexContent, modifierClass.getExtension());
				complexContent = returnComplexContent(schema, derivation, complexType);
				complexType.setModel(complexContent);

			}

		} else {

			// Without an extension, the group built above becomes the model directly.
			if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
				complexType.setModel(sequence);
			} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
				complexType.setModel(all);
			} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
				complexType.setModel(choice);
			}
		}

		return complexType;
	}

	/**
	 * Builds a wrapper type named after the operation that holds one optional element "request",
	 * typed "tns:" plus filterName of the name followed by "Req". For name "Transfer", the type is
	 * "transfer" and the element's type is built from "TransferReq".
	 */
	private ComplexType createRequestComplexType(Schema schema, String name) {
		ComplexType complexType = new ComplexType();
		complexType.setName(ContractCommon.lowerCaseFirstChar(name));
		QName qName = new QName(schema.getTargetNamespace(), ContractCommon.lowerCaseFirstChar(name));
		complexType.setQname(qName);
		complexType.setParent(schema);
		complexType.setSchema(schema);
		Sequence sequence = null;
		All all = null;
		Choice choice = null;
		Element element = new Element();
		element.setName("request");
		String nom = name + "Req";
		qName = new QName(null, "tns:" + ContractCommon.filterName(nom));
		element.setType(qName);
		element.setMinOccurs("0");

		// Group creation and particle assignment are split in two passes over the same indicator;
		// if the indicator matches nothing, the element has no parent and the type has no model.
		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			sequence = new Sequence();
			element.setParent(sequence);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			all = new All();
			element.setParent(all);
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			choice = new Choice();
			element.setParent(choice);
		}

		List<SchemaComponent> elements = new ArrayList<SchemaComponent>();
		elements.add(element);

		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			sequence.setParticles(elements);
			sequence.setParent(complexType);
			complexType.setModel(sequence);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			all.setParticles(elements);
			element.setParent(all);
			all.setParent(complexType);
			complexType.setModel(all);
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			choice.setParticles(elements);
			element.setParent(choice);
			choice.setParent(complexType);
			complexType.setModel(choice);
		}

		return complexType;
	}

	/**
	 * Counterpart of createRequestComplexType: the single optional element is "response", typed
	 * from the name with "Response" passed through replaceLast to "Resp".
	 */
	private ComplexType createResponseComplexType(Schema schema, String name) throws GeneratorException {
		ComplexType complexType = new ComplexType();
		complexType.setName(ContractCommon.lowerCaseFirstChar(name));
		QName qName = new QName(schema.getTargetNamespace(), ContractCommon.lowerCaseFirstChar(name));
		complexType.setQname(qName);
		complexType.setParent(schema);
		complexType.setSchema(schema);

		Sequence sequence = null;
		All all = null;
		Choice choice = null;

		Element element = new Element();
		element.setName("response");
		String nom = ContractCommon.replaceLast(name, "Response", "Resp");
		qName = new QName(null, "tns:" + ContractCommon.filterName(nom));
		element.setType(qName);
		element.setMinOccurs("0");

		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			sequence = new Sequence();
			element.setParent(sequence);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			all = new All();
			element.setParent(all);
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			choice = new Choice();
			element.setParent(choice);
		}

		List<SchemaComponent> elements = new ArrayList<SchemaComponent>();
		elements.add(element);

		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			sequence.setParticles(elements);
			sequence.setParent(complexType);
			complexType.setModel(sequence);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			all.setParticles(elements);
			element.setParent(all);
			all.setParent(complexType);
			complexType.setModel(all);
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			choice.setParticles(elements);
			element.setParent(choice);
			choice.setParent(complexType);
			complexType.setModel(choice);
		}

		return complexType;
	}

	/**
	 * Picks a restriction by field type: String without enum values gives an xsd:string
	 * restriction, BigDecimal, float, double or int give xsd:decimal, and String with enum values
	 * gives an enumeration restriction. Any other type returns null. Facets are added in a fixed
	 * order: minLength, maxLength, totalDigits, fractionDigits, then one enumeration facet per
	 * entry.
	 */
	public SimpleType createSimpleType(Schema schema, Element element, XMLElement parent, ContractOperationFields field) throws GeneratorException {
		String type = field.getType();
		BaseRestriction restriction = null;
		SimpleType simpleType = null;
		if (type.equalsIgnoreCase("String") && (field.getEnumValue() == null || field.getEnumValue().size() < 1)) {
			restriction = returnStringRestriction(parent, field);
		} else if (type.equalsIgnoreCase("BigDecimal") || type.equalsIgnoreCase("float") || type.equalsIgnoreCase("double") || type.equalsIgnoreCase("int")) {
			restriction = returnDecimalRestriction(parent, field);
		} else if (type.equalsIgnoreCase("String") && field.getEnumValue() != null && field.getEnumValue().size() > 0) {
			restriction = returnEnumerationRestriction(parent, field);
		} else {
			return null;
		}

		List<Facet> facets = new ArrayList<Facet>();
		Facet facet = null;
		// Length values must be numeric; returnFacet throws GeneratorException otherwise, reading
		// the field name through the restriction's parent element.
		if (field.getMinLength() != null && field.getMinLength().length() > 0) {
			facet = returnMinLengthFacet(restriction, field.getMinLength(), field);
			facets.add(facet);
		}
		if (field.getMaxLength() != null && field.getMaxLength().length() > 0) {
			facet = returnMaxLengthFacet(restriction, field.getMaxLength(), field);
			facets.add(facet);
		}
		if (field.getTotalDigits() != null && field.getTotalDigits().length() > 0) {
			facet = returnTotalDigits(restriction, field.getTotalDigits(), field);
			facets.add(facet);
		}
		if (field.getFractionDigits() != null && field.getFractionDigits().length() > 0) {
			facet = returnFractionDigits(restriction, field.getFractionDigits(), field);
			facets.add(facet);
		}
		// One facet per enum entry, in list order.
		if (field.getEnumValue() != null && field.getEnumValue().size() > 0) {
			List<Facet> facs = returnEnumerationFacet(restriction, field.getEnumValue(), field);
			for (Facet f : facs) {
				facets.add(f);
			}
		}
		if (type.equalsIgnoreCase("Date") || type.equalsIgnoreCase("DateTime")) {
			facet = returnPatternFacet(parent, null, field);
			facets.add(facet);
		}
		// Returns null rather than an empty restriction: for example, a String field with no
		// length, digit or enum settings has no simple type.
		if(facets.isEmpty()) return null;

		restriction.setFacets(facets);
		// The simple type is anonymous, with null name and qname, and is parented to the element,
		// so it is embedded inline.
		simpleType = returnSimpleType(schema, parent, restriction);
		
		return simpleType;
	}

	/**
	 * Builds complexContent with an empty group of the configured kind, extending the literal base
	 * "tns:extensionName". If the indicator matches none of the three, extension stays null and
	 * the call at 488 throws NullPointerException.
	 */
	public ComplexContent createComplexContent(Schema schema, XMLElement parent) {

		Extension extension = null;

		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			extension = (Extension)returnExtension(schema, new Sequence(), null, "extensionName");
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			extension = (Extension)returnExtension(schema, new All(), null, "extensionName");
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			extension = (Extension)returnExtension(schema, new Choice(), null, "extensionName");
		}

		ComplexContent complexContent = returnComplexContent(schema, extension, parent);
		// Re-parents the extension, which returnExtension created with a null parent because
		// complexContent did not exist yet.
		extension.setParent((XMLElement)complexContent);

		return complexContent;
	}

	private SimpleType returnSimpleType(Schema schema, XMLElement parent, BaseRestriction restriction) {
		SimpleType simpleType = new SimpleType();
		simpleType.setName(null);
		simpleType.setQname(null);
		simpleType.setParent(parent);
		simpleType.setRestriction(restriction);
		simpleType.setSchema(schema);
		return simpleType;
	}

	/**
	 * Named, top-level type whose qname sits in the schema's target namespace, with its first
	 * letter lowered.
	 */
	private ComplexType returnComplexType(Schema schema, String name) {
		ComplexType complexType = new ComplexType();
		complexType.setName(ContractCommon.lowerCaseFirstChar(name));
		QName qName = new QName(schema.getTargetNamespace(), ContractCommon.lowerCaseFirstChar(name));
		complexType.setQname(qName);
		complexType.setParent(schema);
		complexType.setSchema(schema);
		return complexType;
	}

	/**
	 * The group is cast to the kind the indicator names, so passing a different group kind throws
	 * ClassCastException; an unmatched indicator leaves the extension without a model.
	 */
	private Derivation returnExtension(Schema schema, XMLElement obj, XMLElement parent, String extensionName) {
		Derivation extension = new Extension();
		QName qName = new QName(null, "tns:" + ContractCommon.lowerCaseFirstChar(extensionName));
		extension.setBase(qName);
		if (GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties.orderIndicator)) {
			extension.setModel((Sequence) obj);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			extension.setModel((All) obj);
		} else if (GeneratorConstants.IS_CHOICE.equals(ConfigProperties.orderIndicator)) {
			extension.setModel((Choice) obj);
		}
		extension.setSchema(schema);
		extension.setParent(parent);

		return extension;
	}

	private ComplexContent returnComplexContent(Schema schema, Derivation derivation, XMLElement parent) {
		ComplexContent complexContent = new ComplexContent();
		complexContent.setDerivation(derivation);
		complexContent.setParent(parent);
		complexContent.setSchema(schema);
		return complexContent;
	}

	/**
	 * Maps the field's type to an element type. converToSchemaType first converts Java names; for
	 * a non-primitive result the list item type is taken and prefixed "xsd:" for boolean and
	 * string and "tns:" otherwise. For a primitive result qName stays null unless the date checks
	 * below apply.
	 */
	private Element returnElement(Schema schema, XMLElement parent, TypeDefinition embeddedType, ContractOperationFields contractOperationField) {
		Element element = new Element();

		String type = converToSchemaType(contractOperationField.getType());
		QName qName = null;
		if (!ContractCommon.isPrimativeType(type)) {
			type = ContractCommon.returnListType(type);
				if (type.equalsIgnoreCase("boolean") || type.equalsIgnoreCase("string")) {
					qName = new QName(null, "xsd:" + ContractCommon.filterName(type));
				} else {
					qName = new QName(null, "tns:" + ContractCommon.filterName(type));
				}
		}

		element.setName(ContractCommon.filterName(ContractCommon.removeVOFromInstanceName(contractOperationField.getParameterName())));
		// Only the exact value "Y" makes the element required.
		if ("Y".equals(contractOperationField.getMandatory())) {
			element.setMinOccurs("1");
		} else {
			element.setMinOccurs("0");
		}

		// Response fields are always optional, overriding the mandatory flag.
		if (((ContractOperationModifierClass) contractOperationField.getParent()).isResponse() != null
				&& ((ContractOperationModifierClass) contractOperationField.getParent()).isResponse()) {
			element.setMinOccurs("0");
		}

		// In "all" mode maxOccurs stays at its default, because XSD 1.0 does not let particles of
		// an all group repeat.
		if (contractOperationField.getType().contains("List") && !GeneratorConstants.IS_ALL.equals(ConfigProperties.orderIndicator)) {
			element.setMaxOccurs("unbounded");
		}
		element.setType(qName);

		// The comparison ignores case, so "DateTime", which converToSchemaType turns into
		// "datetime", still gets xsd:dateTime here.
		if (type.equalsIgnoreCase("dateTime")) {
			element.setType(new QName(null, "xsd:dateTime"));
		}
		else if(type.equalsIgnoreCase("date")) {
			element.setType(new QName(null, "xsd:date"));
		}
		// Non-string primitives default to nillable; strings and other types do not.
		if (!type.equalsIgnoreCase("String") && ContractCommon.isPrimativeType(type)) {
			element.setNillable(true);
		} else {
			element.setNillable(false);
		}

		// && binds tighter than ||, so a nillable value of "false" always clears the flag, while
		// "0" does so only for request classes.
		if ("false".equalsIgnoreCase(contractOperationField.getNillable()) || "0".equalsIgnoreCase(contractOperationField.getNillable())
				&& Boolean.TRUE.equals(((ContractOperationModifierClass) contractOperationField.getParent()).isRequest())) {
			element.setNillable(false);
		}

		element.setSchema(schema);
		element.setParent(parent);
		// Every caller in this file passes null here; callers set embedded types afterwards.
		element.setEmbeddedType(embeddedType);
		element.setDefaultValue(contractOperationField.getDefaultValue());

		return element;
	}

	/**
	 * Header type registered through schema.newComplexType, holding six optional xsd:string
	 * elements in a sequence, whatever orderIndicator says.
	 */
	public ComplexType returnResponseServiceContextVO(Schema schema) {
		ComplexType complexType = schema.newComplexType("responseServiceContextVO");
		QName qName = new QName(schema.getTargetNamespace(), "responseServiceContextVO");
		complexType.setParent(schema);
		complexType.setSchema(schema);
		complexType.setQname(qName);

		Sequence sequence = new Sequence();
		Element[] e = new Element[6];

		e[0] = returnFixedElement("businessArea", "string", "0", null);
		e[1] = returnFixedElement("businessDomain", "string", "0", null);
		e[2] = returnFixedElement("operationName", "string", "0", null);
		e[3] = returnFixedElement("serviceDomain", "string", "0", null);
		e[4] = returnFixedElement("serviceID", "string", "0", null);
		e[5] = returnFixedElement("version", "string", "0", null);

		List<SchemaComponent> lstElements = new ArrayList<SchemaComponent>();

		for (Element el : e) {
			lstElements.add(el);
		}

		sequence.setParticles(lstElements);
		complexType.setModel(sequence);

		return complexType;
	}

	/**
	 * Status header type with four optional xsd:string elements, always in a sequence.
	 */
	public ComplexType returnServiceResponseVO(Schema schema) {
		ComplexType complexType = schema.newComplexType("serviceResponseVO");
		QName qName = new QName(schema.getTargetNamespace(), "serviceResponseVO");
		complexType.setParent(schema);
		complexType.setSchema(schema);
		complexType.setQname(qName);

		Sequence sequence = new Sequence();

		Element[] e = new Element[4];
		e[0] = returnFixedElement("errorType", "string", "0", null);
		e[1] = returnFixedElement("severity", "string", "0", null);
		e[2] = returnFixedElement("statusCode", "string", "0", null);
		e[3] = returnFixedElement("statusDesc", "string", "0", null);

		List<SchemaComponent> lstComponents = new ArrayList<SchemaComponent>();
		for (Element el : e) {
			lstComponents.add(el);
		}

		sequence.setParticles(lstComponents);
		complexType.setModel(sequence);

		return complexType;
	}

	/**
	 * Response-context type: two optional string IDs and two optional xsd:dateTime timestamps.
	 */
	public ComplexType returnResponseContextVO(Schema schema) {
		ComplexType complexType = schema.newComplexType("responseContextVO");
		QName qName = new QName(schema.getTargetNamespace(), "responseContextVO");
		complexType.setParent(schema);
		complexType.setSchema(schema);
		complexType.setQname(qName);

		Sequence sequence = new Sequence();
		Element[] e = new Element[4];
		e[0] = returnFixedElement("responseID", "string", "0", null);
		e[1] = returnFixedElement("requestID", "string", "0", null);
		e[2] = returnFixedElement("coreRequestTimeStamp", "dateTime", "0", null);
		e[3] = returnFixedElement("coreResponseTimeStamp", "dateTime", "0", null);

		List<SchemaComponent> lstElements = new ArrayList<SchemaComponent>();

		for (Element el : e) {
			lstElements.add(el);
		}
		sequence.setParticles(lstElements);
		complexType.setModel(sequence);

		return complexType;
	}

	/**
	 * Requester-context type: channelID, hashKey and hostName are optional (minOccurs "0");
	 * langId, password, requesterTimeStamp and userID are required (minOccurs "1").
	 */
	public ComplexType returnRequesterContextVO(Schema schema) {
		ComplexType complexType = schema.newComplexType("requesterContextVO");
		QName qName = new QName(schema.getTargetNamespace(), "requesterContextVO");
		complexType.setParent(schema);
		complexType.setSchema(schema);
		complexType.setQname(qName);

		Sequence sequence = new Sequence();

		Element[] e = new Element[7];
		e[0] = returnFixedElement("channelID", "string", "0", null);
		e[1] = returnFixedElement("hashKey", "string", "0", null);
		e[2] = returnFixedElement("hostName", "string", "0", null);
		e[3] = returnFixedElement("langId", "string", "1", null);
		e[4] = returnFixedElement("password", "string", "1", null);
		e[5] = returnFixedElement("requesterTimeStamp", "dateTime", "1", null);
		e[6] = returnFixedElement("userID", "string", "1", null);

		List<SchemaComponent> lstElements = new ArrayList<SchemaComponent>();
		for (Element el : e) {
			lstElements.add(el);
		}

		sequence.setParticles(lstElements);
		complexType.setModel(sequence);

		return complexType;
	}

	/**
	 * Vendor-context type whose three string elements are all required.
	 */
	public ComplexType returnVendorContextVO(Schema schema) {
		ComplexType complexType = schema.newComplexType("vendorContextVO");
		QName qName = new QName(schema.getTargetNamespace(), "vendorContextVO");
		complexType.setParent(schema);
		complexType.setSchema(schema);
		complexType.setQname(qName);

		Sequence sequence = new Sequence();
		Element[] e = new Element[3];
		e[0] = returnFixedElement("license", "string", "1", null);
		e[1] = returnFixedElement("providerCompanyName", "string", "1", null);
		e[2] = returnFixedElement("providerID", "string", "1", null);

		List<SchemaComponent> lstElements = new ArrayList<SchemaComponent>();
		for (Element el : e) {
			lstElements.add(el);
		}

		sequence.setParticles(lstElements);
		complexType.setModel(sequence);

		return complexType;
	}

	/**
	 * Unlike the other header builders, this sets only name and qname: the type is not registered
	 * through newComplexType, has no parent, schema or model.
	 */
	public ComplexType returnServiceContext(Schema schema) {
		ComplexType complexType = new ComplexType();
		complexType.setName("serviceContext");
		QName qName = new QName(schema.getTargetNamespace(), "serviceContext");
		complexType.setQname(qName);
		return complexType;
	}

	/**
	 * Registers a type named "Exception" with one optional string element "message".
	 */
	public ComplexType returnException(Schema schema) {
		ComplexType complexType = schema.newComplexType("Exception");
		QName qName = new QName(schema.getTargetNamespace(), "Exception");
		complexType.setParent(schema);
		complexType.setSchema(schema);
		complexType.setQname(qName);

		Sequence sequence = new Sequence();

		Element e = returnFixedElement("message", "string", "0", null);
		List<SchemaComponent> lstElements = new ArrayList<SchemaComponent>();
		lstElements.add(e);

		sequence.setParticles(lstElements);
		complexType.setModel(sequence);

		return complexType;
	}

	/**
	 * Builds an element typed with a built-in "xsd:" type; a null maxOccurs leaves the default in
	 * place. Parent and schema are not set here.
	 */
	public Element returnFixedElement(String elementName, String type, String minOccurs, String maxOccurs) {
		Element element = new Element();

		QName qName = new QName(null, "xsd:" + type);
		element.setDefaultValue(null);
		element.setName(elementName);
		element.setMinOccurs(minOccurs);
		if (maxOccurs != null) {
			element.setMaxOccurs(maxOccurs);
		}
		element.setType(qName);

		return element;
	}

	private BaseRestriction returnStringRestriction(XMLElement parent, Object object) {
		return returnRestriction(new StringRestriction(), parent, object);
	}

	private BaseRestriction returnDateRestriction(XMLElement parent, Object object) {
		return returnRestriction(new DateRestriction(), parent, object);
	}

	/**
	 * The parent argument is not passed on: the enumeration restriction gets a null parent and no
	 * parent simple type.
	 */
	private StringRestriction returnEnumerationRestriction(XMLElement parent, Object object) {
		return (StringRestriction) returnRestriction(new StringRestriction(), null, object);
	}

	private BaseRestriction returnDecimalRestriction(XMLElement parent, Object object) {
		return returnRestriction(new DecimalRestriction(), parent, object);
	}

	/**
	 * Sets the base from the restriction class (decimal, date or string). The parent simple type
	 * is recorded only when the parent is a SimpleType; createSimpleType passes an element, so
	 * there it stays unset.
	 */
	private BaseRestriction returnRestriction(BaseRestriction restriction, XMLElement parent, Object object) {
		QName qName = null;
		if (restriction instanceof DecimalRestriction) {
			qName = new QName(null, "xsd:decimal");
		} else if (restriction instanceof DateRestriction) {
			qName = new QName(null, "xsd:date");
		} else if (restriction instanceof StringRestriction) {
			qName = new QName(null, "xsd:string");
		}

		restriction.setBase(qName);
		restriction.setParent(parent);
		if (parent instanceof SimpleType)
			restriction.setParentSimpleType((SimpleType) parent);
		return restriction;
	}

	/**
	 * These wrappers take the single facet returnFacet builds; a facet name it does not recognise
	 * would make it return null, so get(0) would throw.
	 */
	private Facet returnTotalDigits(XMLElement parent, String value, Object object) throws GeneratorException {
		return returnFacet(parent, "TotalDigitsFacet", value, null, object).get(0);
	}

	private Facet returnFractionDigits(XMLElement parent, String value, Object object) throws GeneratorException {
		return returnFacet(parent, "FractionDigits", value, null, object).get(0);
	}

	private Facet returnMaxInclusiveFacet(XMLElement parent, String value, Object object) throws GeneratorException {
		return returnFacet(parent, "MaxInclusiveFacet", value, null, object).get(0);
	}

	private Facet returnMinLengthFacet(XMLElement parent, String value, Object object) throws GeneratorException {
		return returnFacet(parent, "MinLengthFacet", value, null, object).get(0);
	}

	private Facet returnMaxLengthFacet(XMLElement parent, String value, Object object) throws GeneratorException {
		return returnFacet(parent, "MaxLengthFacet", value, null, object).get(0);
	}

	private Facet returnPatternFacet(XMLElement parent, Object object) throws GeneratorException {
		return returnPatternFacet(parent, null, object);
	}

	/**
	 * With no pattern given, the default pattern accepts only values containing no ':' and no 'Z'.
	 */
	private Facet returnPatternFacet(XMLElement parent, String pattern, Object object) throws GeneratorException {
		if (pattern != null && pattern.length() > 0)
			return returnFacet(parent, "PatternFacet", pattern, null, object).get(0);
		else
			return returnFacet(parent, "PatternFacet", "[^:Z]*", null, object).get(0);
	}

	private List<Facet> returnEnumerationFacet(XMLElement parent, List<String> enumeration, Object object) throws GeneratorException {
		return returnFacet(parent, "EnumerationFacet", null, enumeration, object);
	}

	private List<Facet> returnFacet(XMLElement parent, String facetType, String value, List<String> enumeration, Object object) throws GeneratorException {
		List<Facet> lstFacet = new ArrayList<Facet>();
		if ("MinLengthFacet".equals(facetType)) {
			MinLengthFacet facet = new MinLengthFacet();

			if (!ContractCommon.isNumeric(value)) {
				// Relies on the facet's parent being a restriction whose parent is the element, as
				// createSimpleType arranges.
				Element e = (Element) parent.getParent();
				String name = e.getName();
				ContractOperationFields cof = (ContractOperationFields) object;
				String operationName = ((ContractOperationModifierClass) cof.getParent()).getFileName();
				int lineNumber = cof.getRowNumber();
				throw new GeneratorException("The min value:(" + value + ") for field " + name + " Line " + lineNumber + " in operation " + operationName
						+ " in imported contract is not a numeric value");
			}
			facet.setValue(value);
			facet.setParent(parent);
			lstFacet.add(facet);

			return lstFacet;
		} else if ("MaxLengthFacet".equals(facetType)) {
			MaxLengthFacet facet = new MaxLengthFacet();

			if (!ContractCommon.isNumeric(value)) {
				Element e = (Element) parent.getParent();
				String name = e.getName();
				ContractOperationFields cof = (ContractOperationFields) object;
				String operationName = ((ContractOperationModifierClass) cof.getParent()).getFileName();
				int lineNumber = cof.getRowNumber();
				throw new GeneratorException("The max value:(" + value + ") for field " + name + " Line " + lineNumber + " in operation " + operationName
						+ " in imported contract is not a numeric value");
			}
			facet.setValue(value);
			facet.setParent(parent);
			lstFacet.add(facet);

			return lstFacet;

		} else if ("TotalDigitsFacet".equals(facetType)) {
			Facet facet = new TotalDigitsFacet();
			facet.setValue(value);
			facet.setParent(parent);
			lstFacet.add(facet);
			return lstFacet;
		} else if ("FractionDigits".equals(facetType)) {
			Facet facet = new FractionDigits();
			facet.setValue(value);
			facet.setParent(parent);
			lstFacet.add(facet);
			return lstFacet;
		} else if ("MaxInclusiveFacet".equals(facetType)) {
			Facet facet = new MaxInclusiveFacet();
			facet.setValue(value);
			facet.setParent(parent);
			lstFacet.add(facet);
			return lstFacet;
		} else if ("PatternFacet".equals(facetType)) {
			Facet facet = new PatternFacet();
			facet.setValue(value);
			facet.setParent(parent);
			lstFacet.add(facet);
			return lstFacet;
		} else if ("EnumerationFacet".equals(facetType)) {
			EnumerationFacet facet = null;
			// entries are written as "value:name"
			for (String str : enumeration) {
				facet = new EnumerationFacet();
				// "A:Active" gives value "A" and name "Active", both trimmed. An entry that does
				// not split into exactly two parts, such as "A" or "A:B:C", still adds a facet,
				// but with neither value nor name set.
				String[] parts = str.split(":");
				if (parts.length == 2) {
					String name = parts[1];
					String val = parts[0];
					if (name != null && name.length() > 0) {
						facet.setName(name.trim());
					}
					if (val != null && val.length() > 0) {
						facet.setValue(val.trim());
					}
				}
				facet.setParent(parent);
				lstFacet.add(facet);
			}
			return lstFacet;
		}
		return null;
	}

	/**
	 * Maps exact-case Java type names: "String" becomes "string", "BigDecimal" becomes "decimal",
	 * "DateTime" becomes "datetime". Lower-case input and unlisted types such as "int" or
	 * "List<X>" pass through unchanged. A null type throws NullPointerException at the first
	 * comparison.
	 */
	@SuppressWarnings("unused")
	public String converToSchemaType(String type) {
		String fieldType = type;
		if(type.equalsIgnoreCase("DateTme")){
			System.out.println("dateTime");
		}
		
		switch (fieldType) {
		case "String":
			fieldType = "string";
			break;
		case "Float":
			fieldType = "float";
			break;
		case "BigDecimal":
			fieldType = "decimal";
			break;
		case "Double":
			fieldType = "double";
			break;
		case "DateTime":
			fieldType = "datetime";
			break;
		case "Date":
			fieldType = "date";
			break;
		}

		return fieldType;
	}

	/**
	 * Callers must pass the lower-cased file name, since lookups during extension flattening
	 * lower-case the extension name.
	 */
	public void appendConctractOperationModifierClassMap(String key, Object obj) {
		getConctractOperationModifierClassMap().put(key, obj);
	}

	public Object getAppendedConctractOperationModifierClassMap(String key) {
		return getConctractOperationModifierClassMap().get(key);
	}

	public Map<String, Object> getConctractOperationModifierClassMap() {
		return conctractOperationModifierClassMap;
	}

	/**
	 * Replacing the map changes which classes the "all"-mode extension walk can find.
	 */
	public void setConctractOperationModifierClassMap(Map<String, Object> conctractOperationModifierClassMap) {
		this.conctractOperationModifierClassMap = conctractOperationModifierClassMap;
	}
}
