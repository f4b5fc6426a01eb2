<#-- A bean element. BaseGen.returnMap gives each property as one entry holding its name and ref. -->
<bean id="${beanId}" class="${beanClass}"<#if parentClass??> parent="${parentClass}"</#if><#if factoryBean??> factory-bean="${factoryBean}"</#if><#if factoryMethod??> factory-method="${factoryMethod}"</#if><#if beanProperties?has_content>><#list beanProperties as property>
		<property name="${property.beanPropertyName}" ref="${property.beanPropertyRef}"/></#list>
	</bean><#else>/></#if>
