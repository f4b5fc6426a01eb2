package com.path.codegen.common.lib.api.mapper;

import com.path.codegen.common.lib.api.base.BaseGen;

/**
 * One constructor argument of a GenBean. No generated bean sets one yet.
 */
public class GenBeanContructorArgument extends BaseGen {
}
