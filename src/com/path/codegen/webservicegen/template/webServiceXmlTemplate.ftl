<?xml version="1.0" encoding="UTF-8"?>
<#-- The service's endpoint registration: its id, implementation bean, address and WSDL. -->
<webServices>
	<webService id="${endPointId}">
		<implementor bean="${beanId}" class="${beanClass}"/>
		<address>${endPointAddress}</address>
		<wsdlLocation>${endPointWsdlLocation}</wsdlLocation>
	</webService>
</webServices>
