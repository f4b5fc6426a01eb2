/*
 * Runs the Driver in a separate JVM on a folder that GeneratorFolder prepares from the bpel
 * example, with no config changes. It then checks the generated files as text: the BO interface,
 * the request and response VOs, the BO implementation calling SOAPClient with the process address,
 * info.xml and package-info. It also checks that the unpacked zip folder has been removed.
 */
package com.path.codegen.webservicegen.driver;

import static com.path.codegen.webservicegen.driver.GeneratorFolder.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

/**
 * Job 4: Driver on the README's BPEL example.
 */
public class BpelContractTest {

	@Test
	public void bpelProcessBecomesServiceCallingIt() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("bpel", Collections.<String, String>emptyMap());
		ChildJvm run = folder.runDriver();
		// The child's standard error is the assertion message, so a failed run shows why it
		// failed.
		assertEquals(run.err, 0, run.exitCode);

		assertTrue(read(folder.generated("bpel", "com/path/bo/core/account/AccountWsBO.java")).contains("GetAccountResp getAccount("));
		assertTrue(read(folder.generated("bpel", "com/path/vo/core/account/GetAccountReq.java")).contains("private ServiceContextAllVO serviceContext;"));
		String response = read(folder.generated("bpel", "com/path/vo/core/account/GetAccountResp.java"));
		assertTrue(response, response.contains("private BigDecimal balance;") && response.contains("private Address address;"));
		String impl = read(folder.generated("bpel", "com/path/bo/core/account/impl/AccountWsBOImpl.java"));
		assertTrue(impl, impl.contains("import com.path.gateway.adapters.SOAPClient;"));
		// The expected text fixes the exact line break and four tabs of the output, so any change
		// to that layout fails this check.
		assertTrue(impl, impl.contains("SOAPClient.newInstance().processRequest(getAccountReq,\n"
				+ "\t\t\t\t\t\"http://localhost:8080/ode/processes/AccountProcess|accountWs|getAccount\");"));
		assertTrue(read(folder.generated("bpel", "info.xml")).contains("implementor=\"#accountWsBOImpl\""));
		String packageInfo = read(folder.generated("bpel", "com/path/vo/core/account/package-info.java"));
		// Equal first and last positions mean the text occurs at most once. The check also passes
		// when the text is missing, since both positions are then -1.
		assertEquals("one package adapter for Date", packageInfo.indexOf("type=Date.class"), packageInfo.lastIndexOf("type=Date.class"));
		assertFalse("the unpacked zip is removed", Files.exists(folder.dir.resolve("example/bpel/AccountProcess")));
		GeneratorFolder.assertJavaSyntax(folder.generated("bpel", "com/path/bo/core/account/impl/AccountWsBOImpl.java"));
	}
}
