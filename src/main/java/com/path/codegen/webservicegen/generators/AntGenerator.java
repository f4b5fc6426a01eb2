/*
 * Builds two Ant build scripts by loading text templates from the classpath, substituting their
 * $[...] placeholders and writing them to the generated output directory. The outer script's
 * template is chosen by project type and input file type, and its values come from
 * ConfigProperties and the contract's first config. The inner script's values come from the static
 * map, which must be filled before the call and is set to null once the inner script is written.
 */
package com.path.codegen.webservicegen.generators;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class AntGenerator {

	/**
	 * Read only while building inner_script.xml, for the keys "repository.location",
	 * "war.location" and "deployment.location". Because generateScript nulls it at the end, it has
	 * to be assigned again before every call.
	 */
	public static Map<String, String> map;

	public static void generateScript(Contract contract) throws IOException, GeneratorException, CloneNotSupportedException {
		ConfigProperties configProperties = ConfigProperties.getInstance();
		StringWriter writer = new StringWriter();
		/*
		 	$[gen.location]
			$[lib.dir]
			$[temp.location]
			$[app.name]
			$[service.name]
			$[service.domain]
		 */
		String name = null;
		// Only a non-critical project with BPEL input gets script_3. Every other combination uses
		// script_1.
		if(ConfigProperties.projectType.equals(GeneratorConstants.PROJECT_TYPE_NON_CRITICAL_PROJECT) &&
				ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)){
			name= "script_3.data";
		}else if(ConfigProperties.projectType.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)){
			name= "script_1.data";
		}else{
			name= "script_1.data";
		}
		// getResourceAsStream yields null for a missing template, and the copy on the next line
		// then fails on it.
		InputStream inputStream = FileGenerator.newInstance().returnInputStream(GeneratorConstants.ANT_SCRIPT_LOCATION+File.separator+name);
		IOUtils.copy(inputStream, writer, "UTF-8");
		
		String script = writer.toString();
		script = script.replace("$[gen.location]", ConfigProperties.repositoryLocation+File.separator+GeneratorConstants.GENERATED_DIR);
		script = script.replace("$[lib.dir]", ConfigProperties.libLocation);
		script = script.replace("$[temp.location]", ConfigProperties.repositoryLocation+File.separator+GeneratorConstants.TEMPORARY_DIR);
		// The configured app name is a key into the app properties map, and its value becomes the
		// application name. With no entry for that key, toString throws NullPointerException.
		script = script.replace("$[app.name]", ConfigProperties.getAppPropertiesMap().get(configProperties.getAppName()).toString());
		// Only the first config of the contract supplies the service name and domain.
		script = script.replace("$[service.name]", contract.getConfigs().get(0).getServiceName());
		script = script.replace("$[service.domain]", contract.getConfigs().get(0).getServiceDomain());

		// A null package name makes createDirectory return the bare generated directory, so the
		// file lands at <project>/<GENERATED_DIR>/outer_script.xml.
		FileGenerator.exportFile("outer_script.xml", null, script);
		inputStream.close();
		inputStream=null;
		script=null;
		
		writer = new StringWriter();
		inputStream = FileGenerator.newInstance().returnInputStream(GeneratorConstants.ANT_SCRIPT_LOCATION+File.separator+"script_2.data");
		IOUtils.copy(inputStream, writer, "UTF-8");
		
		script = writer.toString();
		// A missing "repository.location" key does not fail here, because string concatenation
		// turns the null into the text "null".
		script = script.replace("$[temp.location]", map.get("repository.location")+File.separator+GeneratorConstants.TEMPORARY_DIR);
		script = script.replace("$[war.location]", map.get("war.location"));
		script = script.replace("$[patch.location]", map.get("repository.location")+File.separator+GeneratorConstants.TEMPORARY_DIR);
		script = script.replace("$[patch.name]", "compiled_service");
		// Strips the URL prefix so a plain path goes into the script. For example,
		// "file:/C:/deploy" becomes "C:/deploy".
		script = script.replace("$[deployment.location]", map.get("deployment.location").replace("file:/", ""));
		FileGenerator.exportFile("inner_script.xml", null, script);
		map = null;
		inputStream.close();
		writer.close();
		script=null;
		System.gc();
		
	}

}
