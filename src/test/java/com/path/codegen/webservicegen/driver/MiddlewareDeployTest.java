/*
 * Runs MiddlewareHost through ChildJvm against a GatewayStandIn and checks what the gateway
 * received and deployed. runHost builds a GeneratorFolder for an example and creates the gateway
 * in that folder's gateway directory. It then passes the host the kind, the gateway's deploy
 * location and the absolute path of target/api-lib. assertDeployed opens the received
 * compiled_service.zip and the deployed archive. It checks class entries, the WSDL, web.xml, the
 * deploy status and the removal of the generated sources.
 */
package com.path.codegen.webservicegen.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;

import com.path.codegen.stubs.GatewayStandIn;
import com.path.codegen.stubs.MiddlewareHost;

/**
 * Job 6: the host stand-in runs the generator in middleware mode against the gateway stand-in.
 */
public class MiddlewareDeployTest {

	/**
	 * Each test assigns this before the host runs, and it is stopped after every test.
	 */
	private GatewayStandIn gateway;

	@After
	public void stopGateway() {
		gateway.stop();
	}

	private ChildJvm runHost(String kind, String example) throws Exception {
		GeneratorFolder folder = GeneratorFolder.of(example, Collections.<String, String>emptyMap());
		gateway = new GatewayStandIn(folder.dir.resolve("gateway"));
		return runHost(folder, kind);
	}

	private ChildJvm runHost(GeneratorFolder folder, String kind) throws Exception {
		return ChildJvm.run(folder.dir, MiddlewareHost.class.getName(), kind, gateway.deployLocation(),
				Paths.get("target/api-lib").toAbsolutePath().toString());
	}

	private void assertDeployed(ChildJvm run, String... classes) throws Exception {
		assertEquals(run.err, 0, run.exitCode);
		Path zip = gateway.received("compiled_service.zip");
		// Both archives stay open together and are closed by try-with-resources; each named class
		// must appear under WEB-INF/classes in both the zip sent to the gateway and the deployed
		// archive.
		try (ZipFile received = new ZipFile(zip.toFile()); ZipFile war = new ZipFile(gateway.deployed().toFile())) {
			for (String name : classes) {
				assertNotNull(name, received.getEntry("WEB-INF/classes/" + name + ".class"));
				assertNotNull(name, war.getEntry("WEB-INF/classes/" + name + ".class"));
			}
			assertNotNull(received.getEntry("WEB-INF/wsdl/core/account/Account.wsdl"));
			assertNotNull(war.getEntry("WEB-INF/web.xml"));
		}
		assertTrue(gateway.deployStatus, gateway.deployStatus.startsWith("deployed "));
		// The repository/generated sibling of the folder holding the received zip must be gone
		// once the deploy is done.
		assertFalse("the generated sources are removed", Files.exists(zip.getParent().resolveSibling("repository/generated")));
	}

	/** A compiled class as text, where its method names and signatures can be read. */
	private static String classText(ZipFile zip, String name) throws Exception {
		// ISO-8859-1 maps each byte to exactly one character, so ASCII names and descriptors
		// inside the class file can be found with contains.
		return new String(zip.getInputStream(zip.getEntry("WEB-INF/classes/" + name + ".class")).readAllBytes(), "ISO-8859-1");
	}

	@Test
	public void criticalServiceIsCompiledAndDeployed() throws Exception {
		ChildJvm run = runHost("api", "critical");
		assertDeployed(run, "com/path/bo/core/account/impl/AccountWsBOImpl", "com/path/dao/core/account/impl/AccountWsDAOImpl",
				"com/path/vo/core/account/GetAccountReq", "com/path/lib/common/base/BaseDAO", "com/path/lib/common/base/SQLMap");
		try (ZipFile received = new ZipFile(gateway.received("compiled_service.zip").toFile())) {
			// the support classes keep every operation, each with its parameters
			String numberUtil = classText(received, "com/path/lib/common/util/NumberUtil");
			// The descriptor (Ljava/lang/Object;)Z denotes a method that takes an Object and
			// returns a boolean.
			assertTrue(numberUtil.contains("isNumberNegative") && numberUtil.contains("(Ljava/lang/Object;)Z"));
			String propertyUtil = classText(received, "com/path/lib/common/util/PathPropertyUtil");
			// These descriptors are a method taking an Object and a HashMap and one taking a
			// single Object, both returning Object.
			assertTrue(propertyUtil.contains("(Ljava/lang/Object;Ljava/util/HashMap;)Ljava/lang/Object;"));
			assertTrue(propertyUtil.contains("(Ljava/lang/Object;)Ljava/lang/Object;"));
		}
	}

	@Test
	public void bpelServiceIsCompiledAndDeployed() throws Exception {
		ChildJvm run = runHost("bpel", "bpel");
		assertDeployed(run, "com/path/bo/core/account/impl/AccountWsBOImpl", "com/path/gateway/adapters/SOAPClient",
				"com/path/bo/common/impl/ImPwsBaseBO", "com/path/vo/common/header/ServiceContextAllVO");
		try (ZipFile received = new ZipFile(gateway.received("compiled_service.zip").toFile())) {
			// info.xml from the received zip must declare the BO bean with no parent attribute.
			String info = new String(received.getInputStream(received.getEntry("WEB-INF/classes/info.xml")).readAllBytes(), "UTF-8");
			assertTrue(info, info.contains("<bean id=\"accountWsBOImpl\" class=\"com.path.bo.core.account.impl.AccountWsBOImpl\"/>"));
		}
	}

	@Test
	public void gatewayRefusingTheDeploy() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("critical", Collections.<String, String>emptyMap());
		gateway = new GatewayStandIn(folder.dir.resolve("gateway"));
		// A 500 answer from the deploy must make the host exit non-zero and report the code, after
		// the zip has already been sent.
		gateway.deployAnswerCode = 500;
		ChildJvm run = runHost(folder, "api");
		assertNotEquals(0, run.exitCode);
		assertTrue("the zip was sent before the deploy", Files.exists(gateway.received("compiled_service.zip")));
		assertTrue(run.err, run.err.contains("Server returned non-OK code: 500"));
	}
}
