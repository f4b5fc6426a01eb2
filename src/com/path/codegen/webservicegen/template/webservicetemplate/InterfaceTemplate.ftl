<#-- The DAO interface of a critical project: one method per contract operation. -->
package ${packageName};

<#list classImports![] as imp>
<#if imp["import"]??>
import ${imp["import"]};
</#if>
</#list>

public interface ${interfaceName} {
<#list operations as op>

	${op.outputClass} ${op.operationName}(${op.inputClass} ${op.inputObject});
</#list>
}
