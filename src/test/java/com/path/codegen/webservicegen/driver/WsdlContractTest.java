/*
 * Runs the Driver on the WSDL example in several forms: the copied file, the same bytes served
 * over a local HTTP server, a second WSDL that only imports the first, and a rewritten file with
 * inline, derived and self-referring types. Each of these goes through assertServiceWritten, which
 * runs the Driver and checks a shared set of generated classes, XML files and the WSDL. The last
 * two tests instead expect errors through assertReported: one for a truncated file, and one for an
 * order.indicator that does not match the WSDL.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
		// Port 0 lets the system pick a free port, which is read back below through getAddress;
		// the counter records each request the handler serves.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Account.wsdl", exchange -> {
			requests.incrementAndGet();
			// The length is sent first, and the body stream is closed so that the response ends.
			exchange.sendResponseHeaders(200, wsdl.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(wsdl);
			}
		});
		server.start();
		try {
			assertServiceWritten(GeneratorFolder.of("wsdl", Collections.singletonMap("wsdlURL",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/Account.wsdl")));
			// At least one request proves that the WSDL was fetched over HTTP rather than read
			// from the copied file.
			assertTrue(requests.get() > 0);
		} finally {
			// Stopping in finally frees the port even when an assertion above fails.
			server.stop(0);
		}
	}

	@Test
	public void wsdlImportedByAnotherIsReadFromItsFolder() throws Exception {
		// main.wsdl holds only an import with the location Account.wsdl, so the service is written
		// only if that location is resolved against main.wsdl's own folder.
		GeneratorFolder folder = GeneratorFolder.of("wsdl", Collections.singletonMap("wsdlURL", "example/wsdl/main.wsdl"));
		Files.write(folder.dir.resolve("example/wsdl/main.wsdl"),
				("<definitions targetNamespace=\"accountWs\" name=\"AccountMain\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\">"
						+ "<import namespace=\"accountWs\" location=\"Account.wsdl\"/></definitions>").getBytes("UTF-8"));
		assertServiceWritten(folder);
	}

	@Test
	public void wsdlTypeForms() throws Exception {
		// order.indicator 1 is paired here with xsd:sequence groups; the last test shows the
		// unchanged WSDL refused under that same value.
		GeneratorFolder folder = GeneratorFolder.of("wsdl", Collections.singletonMap("order.indicator", "1"));
		java.nio.file.Path file = folder.dir.resolve("example/wsdl/Account.wsdl");
		// Every xsd:all group becomes an xsd:sequence, and the address type and its references are
		// renamed to Address.
		String wsdl = new String(Files.readAllBytes(file), "UTF-8").replace("<xsd:all minOccurs='1' maxOccurs='1'>", "<xsd:sequence>")
				.replace("</xsd:all>", "</xsd:sequence>").replace("tns:address'", "tns:Address'").replace("name='address'>", "name='Address'>");
		// the request element holds its type inline, with an inline date
		Matcher request = Pattern.compile("      <xsd:complexType name='getAccountReq'>\n        <xsd:sequence>\n(.*?)      </xsd:complexType>\n", Pattern.DOTALL).matcher(wsdl);
		// With DOTALL and a lazy group, the match spans the getAccountReq block up to its first
		// closing complexType. That block is removed, and its body goes inside the getAccount
		// element as an anonymous type, after a new valueDate element.
		assertTrue(request.find());
		wsdl = wsdl.replace(request.group(), "").replace("<xsd:element name='getAccount' type='tns:getAccountReq' />", "<xsd:element name='getAccount'><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name='valueDate'><xsd:simpleType><xsd:restriction base='xsd:date' /></xsd:simpleType></xsd:element>\n" + request.group(1) + "</xsd:complexType></xsd:element>");
		// the response extends a base type
		Matcher response = Pattern.compile("(<xsd:complexType name='getAccountResp'>)(.*?)(</xsd:complexType>)", Pattern.DOTALL).matcher(wsdl);
		assertTrue(response.find());
		// Group 2, the type's body, is wrapped in a complexContent extension of tns:baseObject
		// between the kept opening and closing tags.
		wsdl = wsdl.replace(response.group(), response.group(1) + "<xsd:complexContent><xsd:extension base='tns:baseObject'>" + response.group(2)
				+ "</xsd:extension></xsd:complexContent>" + response.group(3));
		// a type declared with a capital, that refers to itself, with an optional string and a plain decimal
		wsdl = wsdl.replace("<xsd:complexType name='Address'>\n        <xsd:sequence>", "<xsd:complexType name='Address'><xsd:sequence>"
				+ "<xsd:element name='previous' type='tns:Address' minOccurs='0' />"
				+ "<xsd:element name='note' minOccurs='0'><xsd:simpleType><xsd:restriction base='xsd:string'><xsd:minLength value='1' /></xsd:restriction></xsd:simpleType></xsd:element>"
				+ "<xsd:element name='rate'><xsd:simpleType><xsd:restriction base='xsd:decimal' /></xsd:simpleType></xsd:element>");
		// The rewritten text replaces the copied WSDL before the Driver runs.
		Files.write(file, wsdl.getBytes("UTF-8"));
		ChildJvm run = folder.runDriver();
		assertEquals(run.err, 0, run.exitCode);
		String getRequest = read(folder.generated("wsdl", "com/path/vo/core/account/GetAccountReq.java"));
		// The inline xsd:date restriction must become a Date field, and the inlined body must
		// still yield accountNumber.
		assertTrue(getRequest, getRequest.contains("private Date valueDate;") && getRequest.contains("private String accountNumber;"));
		assertTrue(read(folder.generated("wsdl", "com/path/vo/core/account/GetAccountResp.java")).contains("private BigDecimal balance;"));
		String address = read(folder.generated("wsdl", "com/path/vo/core/account/Address.java"));
		// rate has no minOccurs, so by the XML Schema default it is required and gets
		// @XmlElement(required = true) above its BigDecimal field.
		assertTrue(address, address.contains("private Address previous;") && address.contains("\tprivate String note;")
				&& address.contains("@XmlElement(required = true)\n\tprivate BigDecimal rate;"));
	}

	@Test
	public void malformedWsdlIsReportedWithItsCause() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("wsdl", Collections.<String, String>emptyMap());
		java.nio.file.Path file = folder.dir.resolve("example/wsdl/Account.wsdl");
		// Arrays.copyOf cuts the file to its first 600 bytes, and the resulting report must name
		// XMLStreamException.
		Files.write(file, java.util.Arrays.copyOf(Files.readAllBytes(file), 600));
		assertReported(folder, "XMLStreamException");
	}

	@Test
	public void orderIndicatorOtherThanTheWsdls() throws Exception {
		// With order.indicator 1 and the WSDL's groups unchanged, the Driver must report that the
		// value should be 2.
		assertReported(GeneratorFolder.of("wsdl", Collections.singletonMap("order.indicator", "1")),
				"The XML Schema Reference for the imported wsdl is 2\n make sure the order.indicator is set to 2");
	}
}
