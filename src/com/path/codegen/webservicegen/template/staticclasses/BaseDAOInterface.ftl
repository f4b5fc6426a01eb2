package com.path.lib.common.base;

/**
 * The interface of every DAO's base class. It names no support class, since the BPEL support set
 * has none.
 */
public interface BaseDAOInterface {

	Object getSqlMap();
}
