package com.path.codegen.webservicegen.lib.api;

import com.predic8.wsdl.Message;
import com.predic8.wsdl.Part;

/**
 * The generator's WSDL definitions: the predic8 definitions with a target namespace and a name.
 */
public class Definitions extends com.predic8.wsdl.Definitions {

	public Definitions(String targetNamespace, String name) {
		super(targetNamespace, name);
	}

	/**
	 * A part made by Message.newPart has no parent, so the prefix of its element cannot be looked
	 * up and is written as "null"; each part is given its message as parent first.
	 */
	@Override
	public String getAsString() {
		for (Message message : getMessages()) {
			for (Part part : message.getParts()) {
				part.setParent(message);
			}
		}
		return super.getAsString();
	}
}
