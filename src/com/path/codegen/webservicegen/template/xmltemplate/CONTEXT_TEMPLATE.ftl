<?xml version="1.0" encoding="UTF-8"?>
<#-- A Spring context: BOContext.xml and DAOContext.xml list their beans; info.xml (jaxws) also
     declares the service's bean and its JAX-WS endpoint. -->
<#if beansParam??>
${beansParam}
<#else>
<beans xmlns="http://www.springframework.org/schema/beans"
	xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
	xsi:schemaLocation="http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-4.1.xsd">
</#if>
<#list beanLst![] as bean>
	<bean id="${bean.beanId}" class="${bean.beanClass}"<#if bean.parentClass??> parent="${bean.parentClass}"</#if><#if bean.properties??>>
<#list bean.properties as property>
		<property name="${property.name}" ref="${property.ref}"/>
</#list>
	</bean>
<#else>/>
</#if>
</#list>
<#if jaxws??>
<#if inputBean??>
	${inputBean}
<#elseif !isCritical??>
	<bean id="${beanId}" class="${beanClass}"/>
</#if>
	<jaxws:endpoint id="${endPointId}" implementor="${endPointImplementor}" address="${endPointAddress}" wsdlLocation="${endPointWsdlLocation}"/>
</#if>
</beans>
