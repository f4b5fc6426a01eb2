package com.path.codegen.webservicegen.driver;

import static com.path.codegen.webservicegen.driver.ContractErrorTest.assertReported;
import static com.path.codegen.webservicegen.driver.GeneratorFolder.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Job 3: Driver on the README's WSDL example, read from a file and from an http URL.
 */
public class WsdlContractTest {

	private static void assertServiceWritten(GeneratorFolder folder) throws Exception {
		ChildJvm run = folder.runDriver();
		assertEquals(run.err, 0, run.exitCode);
		String request = read(folder.generated("wsdl", "com/path/vo/core/account/CreateAccountReq.java"));
		assertTrue(request, request.contains("private ServiceContextAllVO serviceContext;"));
		assertTrue(request, request.contains("private List<Address> addresses;"));
		String response = read(folder.generated("wsdl", "com/path/vo/core/account/GetAccountResp.java"));
		assertTrue(response, response.contains("private BigDecimal branchCode;"));
		assertTrue("an OUT field and a response-only nested type", response.contains("private BigDecimal balance;") && response.contains("private Address address;"));
		assertTrue(read(folder.generated("wsdl", "com/path/vo/common/header/ServiceContextAllVO.java")).contains("private String serviceID;"));
		assertTrue(read(folder.generated("wsdl", "WEB-INF/wsdl/core/account/Account.wsdl")).contains("<operation name='createAccount'>"));
		assertTrue(read(folder.generated("wsdl", "com/path/resources/core/account/WebServices.xml")).contains("accountWsBOImpl"));
		assertTrue(read(folder.generated("wsdl", "com/path/bo/core/account/AccountWsBO.java")).contains("GetAccountResp getAccount("));
		String impl = read(folder.generated("wsdl", "com/path/bo/core/account/impl/AccountWsBOImpl.java"));
		assertTrue("the service id comes from the serviceContext defaults", impl.contains("hashIn.put(\"serviceID\", \"1002\");"));
	}

	@Test
	public void wsdlFileBecomesService() throws Exception {
		assertServiceWritten(GeneratorFolder.of("wsdl", Collections.<String, String>emptyMap()));
	}

	@Test
	public void wsdlUrlBecomesService() throws Exception {
		byte[] wsdl = Files.readAllBytes(java.nio.file.Paths.get("example/wsdl/Account.wsdl"));
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Account.wsdl", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, wsdl.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(wsdl);
			}
		});
		server.start();
		try {
			assertServiceWritten(GeneratorFolder.of("wsdl", Collections.singletonMap("wsdlURL",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/Account.wsdl")));
			assertTrue(requests.get() > 0);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void wsdlImportedByAnotherIsReadFromItsFolder() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("wsdl", Collections.singletonMap("wsdlURL", "example/wsdl/main.wsdl"));
		Files.write(folder.dir.resolve("example/wsdl/main.wsdl"),
				("<definitions targetNamespace=\"accountWs\" name=\"AccountMain\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\">"
						+ "<import namespace=\"accountWs\" location=\"Account.wsdl\"/></definitions>").getBytes("UTF-8"));
		assertServiceWritten(folder);
	}

	@Test
	public void orderIndicatorOtherThanTheWsdls() throws Exception {
		assertReported(GeneratorFolder.of("wsdl", Collections.singletonMap("order.indicator", "1")),
				"The XML Schema Reference for the imported wsdl is 2\n make sure the order.indicator is set to 2");
	}
}
