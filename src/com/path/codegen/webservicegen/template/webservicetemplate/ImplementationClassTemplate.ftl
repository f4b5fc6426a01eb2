<#-- The DAO implementation of a critical project: each operation runs its mapper statement, which
     calls the operation's procedure, and returns the values the call left in the request. -->
package ${packageName};

<#list classImports![] as imp>
<#if imp["import"]??>
import ${imp["import"]};
</#if>
</#list>

public class ${endPointNameImpl} extends ${hasExtension} implements ${endPointName} {
<#list operations as op>

	@Override
	public ${op.outputClass} ${op.operationName}(${op.inputClass} ${op.inputObject}) {
		getSqlMap().update("${mapperName}.${op.mapperMethod}", ${op.inputObject});
		${op.outputClass} ${op.outputObject} = new ${op.outputClass}();
		com.path.lib.common.util.PathPropertyUtil.copyProperties(${op.inputObject}, ${op.outputObject});
		return ${op.outputObject};
	}
</#list>
}
