/*
 * Empty class with no fields or methods, so its objects carry no state.
 */
package com.path.codegen.webservicegen.pojo;

public class GeneratedVirtualClass {

}
