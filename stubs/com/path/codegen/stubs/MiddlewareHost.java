/*
 * STAND-IN for the host program that embeds the generator in middleware mode. The real host sets
 * the ConfigProperties statics itself instead of a config.properties and starts the generator;
 * this one does that for the README's examples and nothing else:
 *   MiddlewareHost api  <gateway deployLocation> <api lib folder>   (example/critical, job 2)
 *   MiddlewareHost bpel <gateway deployLocation> <api lib folder>   (example/bpel, job 4)
 * It asks the gateway for its repository location, builds there, and prints the deploy status.
 * Without a gateway address it starts a GatewayStandIn under target/gateway for the run.
 */
package com.path.codegen.stubs;

import java.nio.file.Paths;
import java.util.Map;

import com.path.codegen.common.lib.connection.server.GenServerConnector;
import com.path.codegen.webservicegen.driver.GenLauncher;
import com.path.codegen.webservicegen.util.ConfigProperties;

public class MiddlewareHost {

	public static void main(String[] args) throws Exception {
		String kind = args[0];
		GatewayStandIn gateway = null;
		String deployLocation;
		if (args.length > 2) {
			deployLocation = args[1];
		} else {
			gateway = new GatewayStandIn(Paths.get("target/gateway"));
			deployLocation = gateway.deployLocation();
		}
		String libLocation = args.length > 2 ? args[2] : args[1];
		try {
			ConfigProperties.isMiddleWare = true;
			ConfigProperties.deployLocation = deployLocation;
			GenServerConnector.uri = deployLocation;
			Map<String, String> serverInfo = GenServerConnector.returnServerInfo();
			ConfigProperties.repositoryLocation = serverInfo.get("repository.location");
			ConfigProperties.projectLocation = ConfigProperties.repositoryLocation;
			ConfigProperties.libLocation = Paths.get(libLocation).toAbsolutePath().toString();
			ConfigProperties.appName = "RET";
			ConfigProperties.overrideExportLocation = "0";
			ConfigProperties.generateCommonHeader = true;
			if ("bpel".equals(kind)) {
				ConfigProperties.inputFileType = "4";
				ConfigProperties.projectType = "1";
				ConfigProperties.orderIndicator = "2";
				ConfigProperties.bpelZipLocation = Paths.get("example/bpel/AccountProcess.zip").toAbsolutePath().toString();
			} else {
				ConfigProperties.inputFileType = "1";
				ConfigProperties.projectType = "2";
				ConfigProperties.orderIndicator = "1";
				ConfigProperties.contractPath = Paths.get("example/critical").toAbsolutePath().toString();
				ConfigProperties.contractExcelName = "AccountContract.xlsx";
			}
			new GenLauncher().triggerGenerator();
			if (gateway != null) {
				System.out.println("deployed war: " + gateway.deployed());
			}
		} finally {
			if (gateway != null) {
				gateway.stop();
			}
		}
	}
}
