/*
 * Command-line entry point that runs a full generation through GenLauncher and hands any exception
 * to the inherited handelGeneratorException.
 */
package com.path.codegen.webservicegen.driver;

import com.path.codegen.common.lib.base.BaseDriver;

/**
* Entry point of Project
*/
public class Driver extends BaseDriver {

 public static void main(String args[]) throws Exception {
	 try {
		 new GenLauncher().triggerGenerator();
	 }catch (Exception e) {
		handelGeneratorException(e);
	 }
 }
}
