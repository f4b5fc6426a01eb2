<#-- The endpoint BO implementation. A critical project calls its DAO, BPEL input calls the
     process over SOAP (SOAPClient.processRequest takes the request and "address|namespace|operation"),
     and any other contract calls the application's service wrapper. -->
package ${packageName};

<#list classImports![] as imp>
<#if imp["import"]??>
import ${imp["import"]};
</#if>
</#list>

@WebService(serviceName = "${endPointName}", targetNamespace = "${targetNameSpace}")
public class ${endPointNameImpl}<#if hasExtension??> extends ${hasExtension}</#if> implements ${endPointName} {
<#if isCritical??>

	private ${daoInterface} ${daoObject};

	public ${daoInterface} get${daoObject?cap_first}() {
		return ${daoObject};
	}

	public void set${daoObject?cap_first}(${daoInterface} ${daoObject}) {
		this.${daoObject} = ${daoObject};
	}
</#if>
<#list operations as op>

	@Override
	public ${op.responseClass} ${op.operationName}(${op.requestClass} ${op.requestObject}) {
<#if isCritical??>
		return ${daoObject}.${op.operationName}(${op.requestObject});
<#elseif isBpel??>
		${op.responseClass} ${op.responseObject} = new ${op.responseClass}();
		try {
			// the process at ${op.serviceAddress}, operation ${op.operationName} in namespace ${op.targetNameSpace}
			String soapResponse = SOAPClient.newInstance().processRequest(${op.requestObject},
					"${op.serviceAddress}|${op.targetNameSpace}|${op.operationName}");
			if (soapResponse == null) {
				throw new BaseException("No answer from ${op.serviceAddress}");
			}
		} catch (Exception e) {
			handleException(e, ${op.responseObject}.getServiceResponse());
		}
		return ${op.responseObject};
<#else>
		${op.responseClass} ${op.responseObject} = new ${op.responseClass}();
		try {
			${serviceWrapperClassName} ${sericeWrapperClassInstanceName} = (${serviceWrapperClassName}) invokeServiceWrapperBO(
					${serviceWrapperClassName}.class, "${serviceUrlConstantRef!}", ${op.responseObject}, "${serviceExporterConstantRef!}");
			@SuppressWarnings("unchecked")
			HashMap<String, Object> hashIn = (HashMap<String, Object>) PathPropertyUtil.convertToMap(${op.requestObject});
			hashIn.put("serviceID", "${op.serviceID!}");
			HashMap<String, Object> hashOut = ${sericeWrapperClassInstanceName}.${op.operationName}(hashIn);
			PathPropertyUtil.convertToObject(${op.responseObject}, hashOut);
		} catch (Exception e) {
			handleException(e, ${op.responseObject}.getServiceResponse());
		}
		return ${op.responseObject};
</#if>
	}
</#list>
}
