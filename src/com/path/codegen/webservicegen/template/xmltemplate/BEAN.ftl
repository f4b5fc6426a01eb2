<#-- A bean element. BaseGen.returnMap gives each property as two entries, its name then its ref. -->
<bean id="${beanId}" class="${beanClass}"<#if parentClass??> parent="${parentClass}"</#if><#if factoryBean??> factory-bean="${factoryBean}"</#if><#if factoryMethod??> factory-method="${factoryMethod}"</#if><#if beanProperties?has_content>><#list beanProperties as property><#if property.beanPropertyName??>
		<property name="${property.beanPropertyName}"<#else> ref="${property.beanPropertyRef}"/></#if></#list>
	</bean><#else>/></#if>
