/*
 * STAND-IN for the deployment gateway (the PathDGTLGTWServlet of the server that the generator
 * ships services to). The real gateway commands other machines; this plain stand-in runs on
 * loopback only and keeps everything in one folder:
 *   repository/          the repository location it reports (the generator builds there)
 *   server/service.war   the war it reports, made at start with only WEB-INF/web.xml
 *   deploy/              the deployment location it reports
 *   received/            the files posted to it
 * It answers the calls GenServerConnector makes: header method=returnServerInfo (the three
 * locations as one JSON line), a POST with header fileName (stores the body), and method=invoke
 * (a JSON line whose status says what it received and deployed).
 */
package com.path.codegen.stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONObject;

public class GatewayStandIn {

	private final HttpServer server;
	private final Path folder;
	/** The code the gateway answers a deploy with; 200 unless a test sets another. */
	public volatile int deployAnswerCode = 200;
	/** The status of the last deploy it was asked for. */
	public volatile String deployStatus;

	public GatewayStandIn(Path folder) throws IOException {
		this.folder = folder.toAbsolutePath();
		Files.createDirectories(this.folder.resolve("repository"));
		Files.createDirectories(this.folder.resolve("deploy"));
		Files.createDirectories(this.folder.resolve("received"));
		Files.createDirectories(this.folder.resolve("server"));
		if (!Files.exists(war())) {
			try (ZipOutputStream war = new ZipOutputStream(Files.newOutputStream(war()))) {
				war.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
				war.write("<web-app/>\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/PathDGTLGTWServlet", this::handle);
		server.start();
	}

	/** The deployLocation a host gives the generator: requests go to it + "PathDGTLGTWServlet". */
	public String deployLocation() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public Path war() {
		return folder.resolve("server/service.war");
	}

	public Path received(String fileName) {
		return folder.resolve("received").resolve(fileName);
	}

	public Path deployed() {
		return folder.resolve("deploy").resolve(war().getFileName());
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestHeaders().getFirst("method");
		String fileName = exchange.getRequestHeaders().getFirst("fileName");
		JSONObject answer = new JSONObject();
		if ("invoke".equals(method) && deployAnswerCode != 200) {
			exchange.getRequestBody().close();
			exchange.sendResponseHeaders(deployAnswerCode, -1);
			exchange.close();
			return;
		}
		if ("returnServerInfo".equals(method)) {
			answer.put("repository.location", folder.resolve("repository").toString());
			answer.put("war.location", war().toString());
			answer.put("deployment.location", folder.resolve("deploy").toString());
		} else if ("invoke".equals(method)) {
			deployStatus = deploy(exchange.getRequestHeaders().getFirst("inputType"));
			answer.put("status", deployStatus);
			System.out.println("gateway stand-in: " + deployStatus);
		} else if (fileName != null) {
			try (InputStream body = exchange.getRequestBody()) {
				Files.copy(body, received(new File(fileName).getName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			answer.put("status", "received " + fileName);
		} else {
			answer.put("status", "unknown call");
		}
		byte[] line = (answer.toString() + "\n").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, line.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(line);
		}
	}

	/**
	 * Deploys what was received: "deployed N classes" when the posted compiled_service.zip holds
	 * compiled classes and the patched war stands at the deployment location.
	 */
	private String deploy(String inputType) throws IOException {
		Path zip = received("compiled_service.zip");
		if (!Files.exists(zip)) {
			return "failed: nothing received";
		}
		long classes;
		try (ZipFile file = new ZipFile(zip.toFile())) {
			classes = file.stream().filter(entry -> entry.getName().endsWith(".class")).count();
		}
		if (classes == 0 || !Files.exists(deployed())) {
			return "failed: no compiled service";
		}
		return "deployed " + classes + " classes (input type " + inputType + ")";
	}

	/** Runs the stand-in until the process is ended: GatewayStandIn <folder>. */
	public static void main(String[] args) throws Exception {
		GatewayStandIn gateway = new GatewayStandIn(Paths.get(args.length > 0 ? args[0] : "target/gateway"));
		System.out.println("gateway stand-in at " + gateway.deployLocation());
	}
}
