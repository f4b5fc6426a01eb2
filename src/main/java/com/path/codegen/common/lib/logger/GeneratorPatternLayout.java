package com.path.codegen.common.lib.logger;

import org.apache.log4j.PatternLayout;

/**
 * GeneratorPatternLayout is used for Pattern Layout for Logger which will
 * be used with Generator
 * 
 * @see org.apache.log4j.PatternLayout
 *
 */
public class GeneratorPatternLayout extends PatternLayout {

}
