/*
 * Describes a stub public StringUtil class in com.path.lib.common.util with one public static
 * operation, replaceProcedureMessage. It takes a single String named o1, returns String, and its
 * body is return null. A fresh description is built on each generateDummyClass call.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StringUtilDummy extends AbstractDummyClass {

	public static StringUtilDummy newInstance() {
		return new StringUtilDummy();
	}

	@Override
	public GenJavaClass generateDummyClass() {

		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("StringUtil");

		//Adding the operations
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("String");
		// Marked static so the stub can be called on the class itself without an instance.
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("replaceProcedureMessage");
		genClassOperation.setOperationContent("return null");

		Map<String, String> operationInputParamsAndType = new HashMap<String, String>();
		operationInputParamsAndType.put("o1", "String");

		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);

		// The single-element list from Arrays.asList is fixed-size, so further operations cannot
		// be added to it.
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));

		return genClass;

	}

}
