/*
 * Describes a stub public SQLMap class in com.path.lib.common.base with a single public operation,
 * update. It takes two Object parameters, o1 and o2, and its body is return null. Each
 * generateDummyClass call builds a new description.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SQLMapDummy extends AbstractDummyClass {

	public static SQLMapDummy newInstance() {
		return new SQLMapDummy();
	}

	@Override
	public GenJavaClass generateDummyClass() {

		GenJavaClass genClass = new GenJavaClass();
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");
		genClass.setFileName("SQLMap");

		//Adding the operations
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setOperationName("update");
		genClassOperation.setOperationContent("return null");

		// A HashMap guarantees no iteration order, so o1 and o2 may be read back in either order.
		Map<String, String> operationInputParamsAndType = new HashMap<String, String>();
		operationInputParamsAndType.put("o1", "Object");
		operationInputParamsAndType.put("o2", "Object");

		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);

		// Arrays.asList yields a fixed-size list, so adding more operations to it later throws
		// UnsupportedOperationException.
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));

		return genClass;

	}

}
