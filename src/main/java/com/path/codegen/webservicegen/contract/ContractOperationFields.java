/*
 * Describes one field of a web-service contract operation, extending the generic generated-class
 * field with schema facets such as lengths, digit counts, enumeration values, default and nillable
 * settings, and with where the field came from (sheet name and row number). Setting any of the
 * four length or digit facets raises the hasRestriction flag, and only setHasRestriction can lower
 * it again. Overriding setType keeps a date-time flag in step with the type name. Nested fields
 * hang off modifierClasses to form a tree whose nodes point back through parent.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.base.GenClassField;

import java.util.List;

public class ContractOperationFields extends GenClassField implements Cloneable {

    private String description;
    private String mandatory;
    private String inOut;
    private String defaultValue;
    private List<String> enumValue;
    private String minLength;
    private String maxLength;
    private String totalDigits;
    private String fractionDigits;
    /**
     * Becomes true as soon as minLength, maxLength, totalDigits or fractionDigits is set, even
     * when the value passed is null; nothing in this class resets it except setHasRestriction.
     */
    private boolean hasRestriction;
    private List<String> lstOfElements;
    /**
     * Untyped back-reference to the owning object, so callers must cast it to the type they
     * expect.
     */
    private Object parent;
    private String mappingField;
    private String nillable;
    private String sheetName;
    /**
     * Derived from the type string in setType rather than set directly, so it is false until a
     * type is assigned.
     */
    private boolean dateTimeField = false;
    private int rowNumber;


    // for inner object of inner object
    private List<ContractOperationFields> modifierClasses;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Plain factory returning a new empty instance with no facets, no children and hasRestriction
     * false.
     */
    public static ContractOperationFields getInstace() {
        return new ContractOperationFields();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public List<ContractOperationFields> getModifierClasses() {
        return modifierClasses;
    }

    public void setModifierClasses(
            List<ContractOperationFields> modifierClasses) {
        this.modifierClasses = modifierClasses;
    }

    public String getMinLength() {
        return minLength;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
        hasRestriction = true;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
        hasRestriction = true;
    }

    public String getTotalDigits() {
        return totalDigits;
    }

    public void setTotalDigits(String totalDigits) {
        this.totalDigits = totalDigits;
        hasRestriction = true;
    }

    public String getFractionDigits() {
        return fractionDigits;
    }

    public void setFractionDigits(String fractionDigits) {
        this.fractionDigits = fractionDigits;
        hasRestriction = true;
    }

    public boolean hasRestriction() {
        return hasRestriction;
    }

    /**
     * Lets a caller override the flag that the facet setters raise, for example clearing it after
     * setMaxLength has set it.
     */
    public void setHasRestriction(boolean hasRestriction) {
        this.hasRestriction = hasRestriction;
    }

    public List<String> getLstOfElements() {
        return lstOfElements;
    }

    public void setLstOfElements(List<String> lstOfElements) {
        this.lstOfElements = lstOfElements;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

   
    public List<String> getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(List<String> enumValue) {
        this.enumValue = enumValue;
    }

    public String getMappingField() {
        return mappingField;
    }

    public void setMappingField(String mappingField) {
        this.mappingField = mappingField;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getNillable() {
        return nillable;
    }

    public void setNillable(String nillable) {
        this.nillable = nillable;
    }

	/**
	 * The type is stored through the superclass first, then the flag is computed
	 * case-insensitively, so "DateTime" or "DATETIME" give true while "date" gives false; a null
	 * type makes equalsIgnoreCase throw NullPointerException.
	 */
	@Override
	public void setType(String type) {
		super.setType(type);
		if (type.equalsIgnoreCase("datetime"))
			dateTimeField = true;
		else
			dateTimeField = false;
	}

	public boolean isDateTimeField() {
		return dateTimeField;
	}

   
}
