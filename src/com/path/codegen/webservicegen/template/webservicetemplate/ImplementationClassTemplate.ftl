<#-- The DAO implementation of a critical project: each operation copies its request into a new
     response, which holds every IN and OUT field, runs its mapper statement with that response, so
     that the operation's procedure reads the IN values from it and leaves the OUT values in it, and
     returns it. -->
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
		${op.outputClass} ${op.outputObject} = new ${op.outputClass}();
		com.path.lib.common.util.PathPropertyUtil.copyProperties(${op.inputObject}, ${op.outputObject});
		getSqlMap().update("${mapperName}.${op.mapperMethod}", ${op.outputObject});
		return ${op.outputObject};
	}
</#list>
}
