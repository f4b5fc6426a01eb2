package com.path.codegen.common.lib.api;

import com.path.codegen.common.lib.api.base.BaseGen;

/**
 * The JAX-RS part of a context or bean set. It carries no settings yet and has no template.
 */
public class GenJAXRS extends BaseGen {
}
