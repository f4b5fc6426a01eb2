<#-- A support class described by a GenJavaClass: each operation's content is its body's single
     statement, written without the closing semicolon. -->
package ${packageName};

<#list imports as imp>
import ${imp};
</#list>

${classAccessModifier!"public"} class ${className}<#if extension??> extends ${extension}</#if><#if implementations?has_content> implements ${implementations?join(", ")}</#if> {
<#list fields as field>

	${field.accessModifier!"private"} <#if field.staticField>static </#if>${field.type} ${field.parameterName}<#if field.fieldValue??> = ${field.fieldValue}</#if>;
</#list>
<#list constructors as params>

	public ${className}(<#list params?keys as name>${params[name]} ${name}<#sep>, </#sep></#list>) {
	}
</#list>
<#list operations as op>

	${op.accessModifier!"public"} <#if op.isStatic>static </#if>${op.returnType} ${op.name}(<#list op.params?keys as name>${op.params[name]} ${name}<#sep>, </#sep></#list>)<#if op.throwsExceptions?has_content> throws ${op.throwsExceptions?join(", ")}</#if> {
<#if op.content??>
		${op.content};
</#if>
	}
</#list>
}
