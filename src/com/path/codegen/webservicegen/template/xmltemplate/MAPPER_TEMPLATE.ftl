<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
<#-- The procedure mapper of a critical project: one callable statement per operation, each field
     bound as a parameter with its mode and JDBC type. -->
<mapper namespace="${mapperName}">
<#list mapperSelects as select>

	<select id="${select.id}" parameterType="${select.parameterType}" statementType="${select.statementType}">
		{call ${select.inputData.procedureName}(<#list select.inputData.procedureParamsList![] as param>${"#"}{${param.paramName}, mode=${param.paramMode?upper_case}, jdbcType=${param.jdbcType?trim}}<#sep>, </#sep></#list>)}
	</select>
</#list>
</mapper>
