package com.path.codegen.webservicegen.pojo;

import java.util.Map;
import java.util.zip.ZipFile;

/**
 * An open zip archive and, for each file name in it, the name of its entry.
 */
public class ZipDataHolder {

	private ZipFile zipFile;
	/**
	 * From each file name (without folders) to the full name of its entry in the zip.
	 */
	private Map<String, String> zipDataEntry;

	public ZipFile getZipFile() {
		return zipFile;
	}

	public void setZipFile(ZipFile zipFile) {
		this.zipFile = zipFile;
	}

	public Map<String, String> getZipDataEntry() {
		return zipDataEntry;
	}

	public void setZipDataEntry(Map<String, String> zipDataEntry) {
		this.zipDataEntry = zipDataEntry;
	}
}
