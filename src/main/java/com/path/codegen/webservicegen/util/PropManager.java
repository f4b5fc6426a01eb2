/*
 * Reads and writes Java properties files for the generator. loadPropFile turns a file path or an
 * open stream into a plain String map and closes the stream it used. writeToPropFile writes a
 * fixed set of entries, and readPropertiesFileFromClassPath loads config.properties from the
 * classpath.
 */
package com.path.codegen.webservicegen.util;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.generators.FileGenerator;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropManager {
	
	/**
	 * When ContractCommon.returnObjectClassName reports String, the argument is opened as a file
	 * path relative to the working directory. Any other object is cast to InputStream, so another
	 * type fails with ClassCastException rather than GeneratorException. The stream is closed in
	 * finally, even one the caller passed in.
	 */
	public static Map<String, String> loadPropFile(Object name) throws GeneratorException {
		Properties prop = new Properties();
		Map<String, String> properties = new HashMap <String ,String>();
		InputStream input = null;
        String classType = ContractCommon.returnObjectClassName(name);
		try {
			
				
			// a String is treated as a file path, anything else as an InputStream
			if(classType.equalsIgnoreCase("String")){
				input = new FileInputStream(name.toString());
			}else{
				input = (InputStream)name;
			}

			prop.load(input);
			// Only entries whose key and value are both strings are copied, as stringPropertyNames
			// returns; load reads the stream as ISO-8859-1.
			for(String key: prop.stringPropertyNames()){
	            String value = prop.getProperty(key);
	            properties.put(key, value);
			}
			
		} catch (IOException ex) {
				throw new GeneratorException(ex);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				  throw new GeneratorException(e);	
				}
			}
		}
		return properties;
	}
	
	/**
	 * Replaces the contents of fileName with three fixed entries and no header comment, since
	 * FileOutputStream truncates an existing file.
	 */
	public void writeToPropFile(String fileName) throws GeneratorException {
		Properties prop = new Properties();
		OutputStream output = null;
		 FileGenerator.createDirectory(null);
		try {
			output = new FileOutputStream(fileName);
			prop.setProperty("test1", "test1");
			prop.setProperty("test2", "test2");
			prop.setProperty("test3", "test2");
			prop.store(output, null);
		} catch (IOException io) {
			throw new GeneratorException(io);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					throw new GeneratorException(e);
				}
			}
		}
	}
	
	/**
	 * Looks up config.properties at the classpath root and returns its properties. A missing
	 * resource is reported on standard output, and the properties returned are empty.
	 */
	public Properties readPropertiesFileFromClassPath() throws GeneratorException {
		Properties prop = new Properties();
		InputStream input = null;
		try {

			String filename = "config.properties";
			input = PropManager.class.getClassLoader().getResourceAsStream(filename);
			if (input == null) {
				System.out.println("Sorry, unable to find " + filename);
				return prop;
			}
			prop.load(input);
		} catch (IOException ex) {
			throw new GeneratorException(ex);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					throw new GeneratorException(e);
				}
			}
		}
		return prop;
	}

}
