/*
 * Runs the Driver on a fresh copy of the critical example and checks what it writes: the DAO
 * interface and implementation, the BO implementation that calls the DAO, the BOContext and
 * DAOContext bean entries, and the mapper XML with its stored-procedure calls. Each test builds
 * its own GeneratorFolder under target. Some tests first edit the contract workbook through
 * changeContract. A test then either runs the Driver and reads files under the generated folder,
 * or hands the folder to assertReported to check an error message.
 */
package com.path.codegen.webservicegen.driver;

import static com.path.codegen.webservicegen.driver.ContractErrorTest.assertReported;
import static com.path.codegen.webservicegen.driver.GeneratorFolder.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

/**
 * Job 2: Driver on the README's critical example.
 */
public class CriticalProjectTest {

	@Test
	public void criticalProjectAddsDaoContextsAndMapper() throws Exception {
		// An empty override map keeps the example's config.properties unchanged.
		GeneratorFolder folder = GeneratorFolder.of("critical", Collections.<String, String>emptyMap());
		ChildJvm run = folder.runDriver();
		// run.err is the assertion message, so a wrong exit code shows the Driver's error output.
		assertEquals(run.err, 0, run.exitCode);

		String dao = read(folder.generated("critical", "com/path/dao/core/account/AccountWsDAO.java"));
		assertTrue(dao, dao.contains("public interface AccountWsDAO"));
		assertTrue(dao, dao.contains("GetAccountResp getAccount(GetAccountReq getAccountReq);"));
		String daoImpl = read(folder.generated("critical", "com/path/dao/core/account/impl/AccountWsDAOImpl.java"));
		assertTrue(daoImpl, daoImpl.contains("public class AccountWsDAOImpl extends BaseDAO implements AccountWsDAO"));
		// The DAO copies the request's properties into a fresh response and passes that response
		// to update, so the procedure's OUT parameters end up in the object it returns.
		assertTrue("the procedure runs with the response, which holds its OUT fields", daoImpl.contains(
				"CreateAccountResp createAccountResp = new CreateAccountResp();\n"
						+ "\t\tcom.path.lib.common.util.PathPropertyUtil.copyProperties(createAccountReq, createAccountResp);\n"
						+ "\t\tgetSqlMap().update(\"AccountWsMapper.createAccount\", createAccountResp);\n\t\treturn createAccountResp;"));
		String boImpl = read(folder.generated("critical", "com/path/bo/core/account/impl/AccountWsBOImpl.java"));
		assertTrue(boImpl, boImpl.contains("public class AccountWsBOImpl extends BaseBO implements AccountWsBO"));
		assertTrue(boImpl, boImpl.contains("return accountWsDAO.getAccount(getAccountReq);"));

		assertTrue(read(folder.generated("critical", "com/path/resources/core/account/BOContext.xml")).contains(
				"<bean id=\"accountWsBOImpl\" class=\"com.path.bo.core.account.impl.AccountWsBOImpl\" parent=\"baseBO\">\n"
						+ "\t\t<property name=\"accountWsDAO\" ref=\"accountWsDAO\"/>"));
		assertTrue(read(folder.generated("critical", "com/path/resources/core/account/DAOContext.xml")).contains(
				"<bean id=\"accountWsDAO\" class=\"com.path.dao.core.account.impl.AccountWsDAOImpl\" parent=\"baseDAO\"/>"));

		String mapper = read(folder.generated("critical", "com/path/dao/core/account/impl/maps/AccountWsMapper.xml"));
		// split yields one more piece than there are separators, so two "<select " occurrences
		// give three pieces and a count of 2: the mapper must hold exactly two select elements.
		assertEquals(mapper, 2, mapper.split("<select ").length - 1);
		assertTrue(mapper, mapper.contains("<select id=\"getAccount\" parameterType=\"com.path.vo.core.account.GetAccountReq\" statementType=\"CALLABLE\">\n"
				+ "\t\t{call P_GET_ACCOUNT(#{accountNumber, mode=IN, jdbcType=VARCHAR}, #{branchCode, mode=IN, jdbcType=NUMERIC}, "
				+ "#{accountName, mode=OUT, jdbcType=VARCHAR}, #{balance, mode=OUT, jdbcType=NUMERIC}, #{openingDate, mode=OUT, jdbcType=DATE})}"));
		assertTrue(mapper, mapper.contains("{call P_CREATE_ACCOUNT(#{customerName, mode=IN, jdbcType=VARCHAR}, #{currency, mode=IN, jdbcType=VARCHAR}, "
				+ "#{requestedAt, mode=IN, jdbcType=DATE}, #{accountNumber, mode=OUT, jdbcType=VARCHAR})}"));
		// Only parsing is checked, so these files must be well-formed Java, but the types they use
		// need not resolve.
		GeneratorFolder.assertJavaSyntax(folder.generated("critical", "com/path/dao/core/account/AccountWsDAO.java"),
				folder.generated("critical", "com/path/dao/core/account/impl/AccountWsDAOImpl.java"),
				folder.generated("critical", "com/path/bo/core/account/impl/AccountWsBOImpl.java"));
	}

	@Test
	public void procedureNameInTheRowsLastCell() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("critical", Collections.<String, String>emptyMap()).changeContract(book -> {
			// Row index 2 is the sheet's third row; with its cell 9 removed, the Driver must still
			// succeed and the mapper must still call P_CREATE_ACCOUNT.
			Row row = book.getSheetAt(0).getRow(2);
			row.removeCell(row.getCell(9));
		});
		ChildJvm run = folder.runDriver();
		assertEquals(run.err, 0, run.exitCode);
		assertTrue(read(folder.generated("critical", "com/path/dao/core/account/impl/maps/AccountWsMapper.xml")).contains("{call P_CREATE_ACCOUNT("));
	}

	@Test
	public void operationWithoutProcedure() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("critical", Collections.<String, String>emptyMap()).changeContract(book -> {
			Row row = book.getSheetAt(0).getRow(2);
			// With cells 8 and 9 gone, that row has no procedure name left, and the Driver must
			// refuse it.
			row.removeCell(row.getCell(8));
			row.removeCell(row.getCell(9));
		});
		assertReported(folder, "Make sure procedure name is config sheet column 9 is filled.");
	}

	@Test
	public void listFieldInCriticalContract() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("critical", Collections.<String, String>emptyMap())
				.changeContract(book -> book.getSheet("getAccount").getRow(2).getCell(2).setCellValue("List<String>"));
		// The row at index 2 appears as row: 3 in the message, so rows there are counted from one.
		assertReported(folder, "Error setting field List<String> in sheet: getAccount row: 3 : Lists are not supported in critical dbl.");
	}
}
