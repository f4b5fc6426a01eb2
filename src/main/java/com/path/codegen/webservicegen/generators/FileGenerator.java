/*
 * Static file and archive helpers for the code generator. exportFile writes generated text into
 * the directory that createDirectory resolves under the project location. Other helpers search,
 * delete and unpack directory trees. Instance methods look up classpath resources through this
 * class's class loader, so callers go through newInstance. createZipFile walks a multimap of
 * templates and hands each one to addToZip, which names its entry through returnPackagePath. patch
 * merges two archives through copy.
 */
package com.path.codegen.webservicegen.generators;

import com.google.common.collect.Multimap;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;

public class FileGenerator {

	/**
	 * Each call returns a fresh object. It holds no state and only supplies
	 * getClass().getClassLoader() to the resource methods.
	 */
	public static final FileGenerator newInstance() {
		return new FileGenerator();
	}

	public static void exportFile(String fileName, String packageName, String content) throws IOException, GeneratorException {
		
		// For example, exportFile("inner_script.xml", null, s) writes to
		// <project>/<GENERATED_DIR>/inner_script.xml.
		String absoluteFilePath = createDirectory(packageName)+File.separator+fileName;
		File file = new File(absoluteFilePath);

		// An existing file at this path is truncated and overwritten.
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		// get the content in bytes
		byte[] contentInBytes = content.getBytes();

		// The bytes come from the platform default charset, unlike stringToInputStream, which uses
		// UTF-8.
		fileOutputStream.write(contentInBytes);
		fileOutputStream.flush();
		fileOutputStream.close();

	}
	
	
	/** This method is use to create the directory to export the provided filename/content
	 * @param packageName
	 * @return
	 * @throws GeneratorException 
	 */
	public static String createDirectory(String packageName) throws GeneratorException {
		ConfigProperties configProperties = ConfigProperties.getInstance();
		String fileSeperator = fileSeperator();
		String packageDir = null;
		// Dots become path separators, so "com.path.bo" turns into "com/path/bo" on a non-Windows
		// system.
		if (packageName != null && packageName.contains(".")) {
			packageDir = packageName.replace(".", fileSeperator);
		} else {
			packageDir = packageName;
		}

		// A null or empty project location falls back to the JVM's working directory.
		String workingDir = configProperties.getProjectLocation();
		if (workingDir == null || workingDir.equals(""))
			workingDir = System.getProperty("user.dir");

		String absoluteFilePath = "";

		// Only this one package, matched case-insensitively, is placed under src. Every other
		// package goes under GENERATED_DIR.
		if (packageName != null && packageName.equalsIgnoreCase("com.path.codegen.webservicegen.util")) {
			absoluteFilePath = workingDir + fileSeperator + "src" + fileSeperator + packageDir;
		} else {
			absoluteFilePath = workingDir + fileSeperator + GeneratorConstants.GENERATED_DIR + fileSeperator + packageDir;
		}

		// A null packageName leaves packageDir null, so the concatenation ends in the text "null".
		// This removes that text, turning "/work/<GEN>/null" into "/work/<GEN>/". It removes every
		// "null" in the path.
		absoluteFilePath = absoluteFilePath.replace("null", ""); 

		Path p = Paths.get(absoluteFilePath);
		// createDirectories also creates missing parents. An IOException is rethrown wrapped in
		// GeneratorException.
		if (!Files.exists(p))
			try {
				Files.createDirectories(p);
			} catch (IOException e) {
				throw new GeneratorException(e);
			}

		return absoluteFilePath;
	}
	
	public static void deletePackage(String packageName) throws IOException, GeneratorException {
	
		ConfigProperties configProperties = ConfigProperties.loadConfigProperties();
		String fileSeperator = fileSeperator();
		String packageDir = null;

		String workingDir = configProperties.getProjectLocation();
		if (workingDir == null || workingDir.equals(""))
			workingDir = System.getProperty("user.dir");
		if (packageName != null && packageName.contains(".")) {
			// The directory is resolved straight under the working directory, not under src or
			// GENERATED_DIR as in createDirectory.
			packageDir = workingDir + fileSeperator + packageName.replace(".", fileSeperator);
		} else {
			packageDir = workingDir + fileSeperator + packageName;
		}
		 
		File directory = new File(packageDir);
		// File.delete removes a directory only when it is empty. Recursive removal is done by
		// delete(File) or deleteFolder.
		directory.delete();
	}

	public String returnPackageName(String appName,String fileName) {
		String fileSeperator = fileSeperator();
		String packageName = "digital_banking_src"+fileSeperator;
		
		
		// The else-if chain picks the first match, in this order: .wsdl, .xml, BO Java files, then
		// Request/Response Java files. Anything else keeps the default. The two suffixes below are
		// appended afterwards. For example, appName "RET" with "AccountBOImpl.java" gives
		// com/path/bo, then com/path/bo/core, then com/path/bo/core/impl.
		if(fileName.contains(".wsdl"))
			packageName = "WEB-INF"+fileSeperator+"wsdl"+fileSeperator+"core";
		else if (fileName.contains(".xml")) 
			packageName = "com"+fileSeperator+"path"+fileSeperator+"bo";
		else if (fileName.contains("BO") && fileName.contains(".java")) 
			packageName = "com"+fileSeperator+"path"+fileSeperator+"bo";
		else if ((fileName.contains("Request") || fileName.contains("Response")) && fileName.contains(".java")) 
			packageName = "com"+fileSeperator+"path"+fileSeperator+"vo";

		if (appName.equals("RET"))
			packageName = packageName+fileSeperator+"core";
		if (fileName.contains("BOImpl") && fileName.contains(".java"))
			packageName = packageName+fileSeperator+"impl";
	
		return packageName;
	}
	
	public static String returnPackagePath(String packageName) {
		String fileSeperator = fileSeperator();
		String packageDir = null;
		// The suffix is removed first so its dot is not turned into a separator, and it is added
		// back on return. For example, "com.path.vo.AccountRequest.java" becomes
		// "com/path/vo/AccountRequest.java".
		packageName = packageName.replace(".java", "");
		if (packageName != null && packageName.contains(".")) {
			packageDir = packageName.replace(".", fileSeperator);
		} else {
			packageDir = packageName;
		}
	
		return packageDir+".java";
	}

	public static String fileSeperator() {
		String os = System.getProperty("os.name").toLowerCase();
		String seperator = null;

		// Windows gets a backslash. Every other OS, including an unrecognised one, gets "/".
		if (os.indexOf("win") >= 0) {
			seperator = "\\";
		} else if (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0 || os.indexOf("mac") >= 0) {
			seperator = "/";
		} else {
			seperator = "/";
		}
		return seperator;
	}
	
	/**
	 * Searches depth-first and returns the parent directory of the first file whose name matches
	 * case-insensitively. The result is null when nothing matches or when file is not a readable
	 * directory, since listFiles then returns null. Which match is found first depends on
	 * listFiles order.
	 */
	public static String findFile(String name,File file) throws IOException
	{
	    String location=null;
	    File[] list = file.listFiles();
	    if (list == null)
	    	return location;
	    for (File fil : list)    {
	    	
	        if (fil.isDirectory()) {
	        	// A match inside a subdirectory ends the whole search. Otherwise scanning
	        	// continues with the remaining siblings.
	        	location=findFile(name,fil);
	        	if(location != null)
	        		return location;
	        }else if (name.equalsIgnoreCase(fil.getName())) {
	            location = fil.getParentFile().getPath();
	            break;
	        }

	    }
	    return location;
	}

	public static String returnFilePackageName(String name,File file) throws IOException{
		String location = findFile(name, file);
		String workingDir = System.getProperty("user.dir")+fileSeperator();
		// If findFile found nothing, location is null and this call throws NullPointerException.
		location = location.replace(workingDir, "");
		String packageName = location.replace(fileSeperator(), ".");	
		// replaceAll takes a regex in which "." matches any character. For example,
		// "src/com/path/bo" becomes "src.com.path.bo" on the line above and "com.path.bo" here.
		packageName = packageName.replaceAll("src.", "");
		return packageName;
	}

	public static void delete(File file)
			throws IOException{
 
    	// Deletes recursively and prints each path it removes.
    	if(file.isDirectory()){
 
    		//directory is empty, then delete it
    		if(file.list().length==0){
 
    		   file.delete();
    		   System.out.println("Directory is deleted : " 
                                                 + file.getAbsolutePath());
 
    		}else{
 
    		   //list all the directory contents
        	   String files[] = file.list();
 
        	   // Children are deleted first so that the directory can be empty by the time of the
        	   // check below.
        	   for (String temp : files) {
        	      //construct the file structure
        	      File fileDelete = new File(file, temp);
 
        	      //recursive delete
        	     delete(fileDelete);
        	   }
 
        	   //check the directory again, if empty then delete it
        	   if(file.list().length==0){
           	     file.delete();
        	     System.out.println("Directory is deleted : " 
                                                  + file.getAbsolutePath());
        	   }
    		}
 
    	}else{
    		//if file, then delete it
    		file.delete();
    		System.out.println("File is deleted : " + file.getAbsolutePath());
    	}
    }

	public String returnFilePath(String filePathandName) {

		ClassLoader classLoader = getClass().getClassLoader();
		// getResource returns null for a missing resource, and getPath then throws
		// NullPointerException.
		URL url = classLoader.getResource(filePathandName);
		String urlPath = url.getPath();

		// For the else branch, "/C:/tpl/a.data" becomes "C:/tpl/a.data". Only a leading "file" (a
		// resource inside a jar) is cut.
		if (urlPath != null && urlPath.startsWith("file")) {
			// For a jar resource, "file:/lib/app.jar!/tpl/a.data" becomes
			// ":/lib/app.jar!/tpl/a.data" and then "/lib/app.jar!/tpl/a.data".
			urlPath = urlPath.replaceFirst("file", "").trim();
			urlPath = urlPath.substring(1);
		} else if (urlPath != null && urlPath.startsWith("/")) {
			urlPath = urlPath.substring(1);
		}

		return urlPath;
	}

	public InputStream returnInputStream(String filePathandName) {
		ClassLoader classLoader = getClass().getClassLoader();
		// Returns null when the resource is not found. The caller owns the stream and must close
		// it.
		return classLoader.getResourceAsStream(filePathandName);
	}
	
	public FileInputStream returnFileInputStream(String filePathandName) throws URISyntaxException, FileNotFoundException {
		ClassLoader classLoader = getClass().getClassLoader();
		URL url = classLoader.getResource(filePathandName);
	     // new File(URI) accepts only hierarchical file: URIs. A resource inside a jar throws
	     // IllegalArgumentException here.
	     File file = new File(url.toURI());
	     return new FileInputStream(file);
	}

	public InputStreamReader returnInputStreamReader(String filePathandName) {
		// Decodes with the platform default charset. A missing resource passes null and makes the
		// constructor throw.
		return new InputStreamReader(returnInputStream(filePathandName));

	}

	public BufferedInputStream returnBufferedInputStream(String filePathandName) throws IOException {
		ClassLoader classLoader = getClass().getClassLoader();
		URL url = classLoader.getResource(filePathandName);

		// The cast holds only when the protocol handler returns a BufferedInputStream. Any other
		// content object throws ClassCastException.
		return (BufferedInputStream) url.getContent();
	}

	public static InputStream stringToInputStream(String str) {
		return new ByteArrayInputStream(str.getBytes(Charset.forName("UTF-8")));
	}
	
	public static void createZipFile(String zipFileName) throws IOException {
		// Writes a zip archive with no entries. Only the file name ends in ".rar".
		FileOutputStream fos = new FileOutputStream(zipFileName + ".rar");
		ZipOutputStream zos = new ZipOutputStream(fos);
		zos.close();
		fos.close();
	}

	public static void createZipFile(String zipFileName, Multimap<String, String> templates) throws IOException {
		File file = new File(zipFileName + ".rar");
		
		FileOutputStream fos = new FileOutputStream(file);
        ZipOutputStream zos = new ZipOutputStream(fos);
		
		// Each key is written once, with its first value. The key becomes the entry path via
		// returnPackagePath. The cast assumes a list-backed multimap.
		for (String key : templates.keySet()) {
			// Each key produces exactly one entry, filled from its first value.
			addToZip(((List<String>) templates.get(key)).get(0), key, zos);
		}
		zos.close();
		fos.close();
	}

	public static void addToZip(String template, String packageName, ZipOutputStream zos) throws FileNotFoundException, IOException {

		InputStream fis = stringToInputStream(template);
		
		String zipFilePath = returnPackagePath(packageName);
		ZipEntry zipEntry = new ZipEntry(zipFilePath);
		zos.putNextEntry(zipEntry);
		
		byte[] bytes = new byte[1024];
        int length;
        // The loop ends when read returns -1 at the end of the string's bytes.
        while((length = fis.read(bytes)) >= 0) {
            zos.write(bytes, 0, length);
        }
 
        zos.closeEntry();
        fis.close();
	}
	
	
	public static void createZipFileFromDirecotry(File directoryToZip,List<File> fileList) throws FileNotFoundException, IOException {
		
		// The archive goes to the working directory under the directory's name plus ".rar", not
		// inside the zipped directory.
		FileOutputStream fos = new FileOutputStream(directoryToZip.getName() + ".rar");
        ZipOutputStream zos = new ZipOutputStream(fos);
        
        for (File file : fileList) {
		    if (!file.isDirectory()) { // we only zip files, not directories
		        // Entry names are relative to directoryToZip, so the archive keeps the sub-folder
		        // layout.
		        addContentToZip(directoryToZip, file, zos);

		    }
		}
		zos.close();
		fos.close();
	}
	
	
	public static void addContentToZip(File directoryToZip, File file,
            ZipOutputStream zos) throws FileNotFoundException, IOException {
		FileInputStream fis = new FileInputStream(file);
		// zip file content
		String zipFilePath = file.getCanonicalPath().substring(
		     directoryToZip.getCanonicalPath().length() + 1,
		     file.getCanonicalPath().length());
		ZipEntry zipEntry = new ZipEntry(zipFilePath);
		zos.putNextEntry(zipEntry);
		byte[] bytes = new byte[1024];
	    int length;
	    while((length = fis.read(bytes)) >= 0) {
	        zos.write(bytes, 0, length);
	    }
	
	    zos.closeEntry();
	    fis.close();
	}
	
	public static void patch(String srcZipPath, String destZipPath)
            throws IOException {
         ZipFile srcZip = new ZipFile(srcZipPath);
         ZipFile destZip = new ZipFile(destZipPath);
         // Drops the last four characters, such as ".rar", and appends a suffix, so "svc.rar"
         // produces "svc-modded.rar".
         ZipOutputStream moddedZip = new ZipOutputStream(new FileOutputStream(srcZipPath.substring(0, srcZipPath.length() - 4)+ "-modded.rar"));

         // First the copy the files from the dest
         Enumeration<? extends ZipEntry> entries = destZip.entries();
         while (entries.hasMoreElements()) {
                 ZipEntry e = entries.nextElement();
                 String name = e.getName();
                  // only deal with files not present in src
                 if (srcZip.getEntry(name) == null) {
                         moddedZip.putNextEntry(e);
                         if (!e.isDirectory()) {
                                 copy(destZip.getInputStream(e), moddedZip);
                         }
                         moddedZip.closeEntry();
                 }
         }

         // Then copy all the entries from src
         Enumeration<? extends ZipEntry> newentries = srcZip.entries();
         while (newentries.hasMoreElements()) {
                 ZipEntry e = newentries.nextElement();
                 moddedZip.putNextEntry(e);
                 if (!e.isDirectory()) {
                         copy(srcZip.getInputStream(e), moddedZip);
                 }
                 moddedZip.closeEntry();
         }
        
         destZip.close();
         srcZip.close();
         moddedZip.close();
	}
	
	public static void copy(InputStream input, OutputStream output)
	            throws IOException {
		    // Allocates a 4 MiB buffer on every call. Neither stream is closed here.
		    byte[] BUFFER = new byte[4 * 1024 * 1024];
	        int bytesRead;
	        while ((bytesRead = input.read(BUFFER)) != -1) {
	                output.write(BUFFER, 0, bytesRead);
        }
	}

	public static void deleteFolder(String temporaryFldr) throws Exception {
		File f = new File(temporaryFldr);
		// A nonexistent path is ignored. Contents are removed before the folder itself.
		if (f.exists()) {
			File listFiles[] = f.listFiles();
			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].isDirectory()) {
					deleteFolder(listFiles[i].getCanonicalPath());
					// The recursive call already tries to delete this directory at its end, so
					// this is a second attempt if it still exists.
					if (listFiles[i].exists())
						listFiles[i].delete();
				} else {
					listFiles[i].delete();
				}
			}
			f.delete();
		}
	}
	
	public static void unzip(String zipFilepath, String destinationDir){
	         
		    final File source = new File(zipFilepath);
	         
	        //Expanding Zip File
		    final class Expander extends Expand {
		            public Expander() {
		            	Project antp = new Project();
		                setProject(antp);
		                getProject().init();
		            }
		    }
		    Expander expander = new Expander();
		    expander.setSrc(source);
		    expander.setDest(new File(destinationDir));
		    // Files already in destinationDir with the same names are replaced.
		    expander.setOverwrite(true);
		    // Failures surface as Ant's unchecked BuildException, since the method declares no
		    // checked exceptions.
		    expander.execute();
    }
}
