<#-- The hashIn of one operation: each mapping field the service wrapper receives, with the
     property of the request (${requestObject}) or response (${resposneObject}) it carries. -->
# ${hashIns.operationName}: ${requestObject} / ${resposneObject}
<#list hashIns?keys?sort as key>
<#if key != "operationName" && key != "requestObject" && key != "responseObject" && hashIns[key]?has_content>
${hashIns[key]}=${key?uncap_first}
</#if>
</#list>
