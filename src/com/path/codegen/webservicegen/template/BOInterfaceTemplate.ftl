<#-- The endpoint BO interface: one SOAP and REST operation per contract operation. -->
package ${packageName};

<#list classImports![] as imp>
<#if imp["import"]??>
import ${imp["import"]};
</#if>
</#list>

@WebService(name = "${endPointName}", targetNamespace = "${targetNameSpace}")
@Path("/${targetNameSpace}")
public interface ${endPointName} {
<#list operations as op>

	@POST
	@Path("/${op.operationName}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@WebResult(name = "${op.responseObject}")
	${op.responseClass} ${op.operationName}(@WebParam(name = "${op.requestObject}") ${op.requestClass} ${op.requestObject});
</#list>
}
