<#-- A value class: request, response, nested, base and common-header VOs (ServiceGenerator), and
     classes of constants (ClassGenerator). -->
package ${packageName};

<#if classImports??>
<#list classImports as imp>
<#if imp["import"]??>
import ${imp["import"]};
</#if>
</#list>

@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
</#if>
<#if propOrder??>
@XmlType(propOrder = ${propOrder})
</#if>
<#assign modifier = classAccessModifier!"public">
<#if modifier != "default">${modifier} </#if>class ${className}<#if hasExtension??> extends ${hasExtension}</#if><#if extension??> ${extension}</#if> {
<#list lstFields![] as f>
<#assign javaType = (f.isDateTime! == "true")?then("Date", f.fieldType)>
<#assign isList = javaType?starts_with("List<")>
<#assign required = (f.mandatory! == "Y")>
<#assign nillable = (f.nillable! == "true" || f.nillable! == "1")>
<#assign hasDefault = (f.defaultValue!"")?length gt 0>

<#if isList>
	@XmlElementWrapper(name = "${f.fieldName}")
	@XmlElement(name = "${javaType?keep_after("<")?keep_before(">")?uncap_first}"<#if required>, required = true</#if><#if nillable>, nillable = true</#if>)
<#elseif required || nillable || hasDefault>
	@XmlElement(<#if required>required = true<#if nillable || hasDefault>, </#if></#if><#if nillable>nillable = true<#if hasDefault>, </#if></#if><#if hasDefault>defaultValue = "${f.defaultValue?j_string}"</#if>)
</#if>
<#if f.isDateTime! == "true">
	@XmlSchemaType(name = "dateTime")
	@XmlJavaTypeAdapter(DateTimeAdapter.class)
<#elseif javaType == "Date" && isDateField??>
	@XmlSchemaType(name = "date")
	@XmlJavaTypeAdapter(DateAdapter.class)
</#if>
	${f.fieldAccessModifier!"private"} <#if f.isStaticField! == "true">static </#if>${javaType} ${f.fieldName}<#if f.init??> = new ${javaType}()<#elseif f.fieldValue??> = "${f.fieldValue?j_string}"</#if>;
</#list>
<#list lstFields![] as f>
<#if f.isStaticField! != "true">
<#assign javaType = (f.isDateTime! == "true")?then("Date", f.fieldType)>

	public ${javaType} get${f.fieldName?cap_first}() {
		return ${f.fieldName};
	}

	public void set${f.fieldName?cap_first}(${javaType} ${f.fieldName}) {
		this.${f.fieldName} = ${f.fieldName};
	}
</#if>
</#list>
}
