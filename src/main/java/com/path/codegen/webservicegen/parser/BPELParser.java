package com.path.codegen.webservicegen.parser;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.common.lib.parser.GenParser;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.pojo.BPELZipHolder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.zip.ZipEntry;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a .bpel process: the WSDL it imports (preferring the one in the process's own namespace)
 * and, from that WSDL in the zip, the service address and target namespace, which the BPEL branch
 * of the BO implementation calls through GeneratorConstants.STR_URL and TARGET_NAMESPACE.
 */
public class BPELParser implements GenParser {

	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

	private BPELZipHolder bpelZipHolder;
	private String bpelWsdlLocation;

	public static BPELParser newInstance() {
		return new BPELParser();
	}

	public void setBpelZipHolder(BPELZipHolder bpelZipHolder) {
		this.bpelZipHolder = bpelZipHolder;
	}

	@Override
	public void parse() throws Exception {
		ZipEntry entry = bpelZipHolder.getZipFile().getEntry(
				bpelZipHolder.getZipDataEntry().get(bpelZipHolder.getBpelFileName() + ".bpel"));
		parse(bpelZipHolder.getZipFile().getInputStream(entry));
	}

	@Override
	public void parse(Object objectToParse) throws Exception {
		Element process = readXml((InputStream) objectToParse).getDocumentElement();
		String processNamespace = process.getAttribute("targetNamespace");
		NodeList imports = process.getElementsByTagNameNS("*", "import");
		for (int i = 0; i < imports.getLength(); i++) {
			Element imp = (Element) imports.item(i);
			String location = imp.getAttribute("location");
			if (!WSDL_NS.equals(imp.getAttribute("importType")) || location.isEmpty()) {
				continue;
			}
			if (bpelWsdlLocation == null || processNamespace.equals(imp.getAttribute("namespace"))) {
				bpelWsdlLocation = location.substring(location.replace('\\', '/').lastIndexOf('/') + 1);
			}
		}
		if (bpelWsdlLocation == null || bpelZipHolder.getZipDataEntry().get(bpelWsdlLocation) == null) {
			throw new GeneratorException("The BPEL process " + bpelZipHolder.getBpelFileName()
					+ " imports no WSDL that the zip holds");
		}
		readWsdl();
	}

	/**
	 * Takes the target namespace and the first SOAP address of the process's WSDL.
	 */
	private void readWsdl() throws Exception {
		ZipEntry entry = bpelZipHolder.getZipFile().getEntry(bpelZipHolder.getZipDataEntry().get(bpelWsdlLocation));
		Element definitions = readXml(bpelZipHolder.getZipFile().getInputStream(entry)).getDocumentElement();
		bpelZipHolder.setBpelWsdl(bpelWsdlLocation);
		bpelZipHolder.setBpelWsdlNameSpace(definitions.getAttribute("targetNamespace"));
		NodeList addresses = definitions.getElementsByTagNameNS("*", "address");
		if (addresses.getLength() > 0) {
			bpelZipHolder.setOdeUrl(((Element) addresses.item(0)).getAttribute("location"));
		}
		GeneratorConstants.TARGET_NAMESPACE = bpelZipHolder.getBpelWsdlNameSpace();
		GeneratorConstants.STR_URL = bpelZipHolder.getOdeUrl();
	}

	private static Document readXml(InputStream inputStream) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			return factory.newDocumentBuilder().parse(inputStream);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * The WSDL's file name, the key of its entry in the zip.
	 */
	public String getBpelWsdlLocation() {
		return bpelWsdlLocation;
	}

	/**
	 * The WSDL's file name, as the unzipped folder holds it.
	 */
	public String getWsdlLocation() {
		return bpelZipHolder.getBpelWsdl();
	}
}
