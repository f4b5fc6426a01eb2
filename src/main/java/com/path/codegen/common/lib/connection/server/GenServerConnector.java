/*
 * Talks to a generator server over HTTP, building every connection from the static base `uri` plus
 * the fixed servlet path in `GeneratorConstants.DGTL_GTW_SERVLET`, so `setUri` has to run before
 * any call. It has three requests: upload a file's raw bytes with its name in a header, fetch
 * server info, and trigger a deploy described by request headers. In each case the reply's first
 * line is read as JSON and flattened into a string map by `jsonStringToHashMap`. On a non-200
 * reply, upload and deploy clear `VirtualClassHolder`; upload then only prints the code, while
 * info and deploy throw `GeneratorException`.
 */
package com.path.codegen.common.lib.connection.server;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.builder.VirtualClassHolder;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

/**
 * This class is used to communicate with the server.
 */
public class GenServerConnector {
	
	/**
	 * Static, so `setUri` on any instance changes it for every instance and for the static
	 * methods. While it is null the URL text starts with "null", which has no protocol, so `new
	 * URL` throws `MalformedURLException`.
	 */
	public static String uri=null;
	
	/**
	 * Method to transfer a file to the server
	 * @param scrFileLocation
	 * @param fileName
	 * @throws IOException
	 */
	public void transferFileToServer(String scrFileLocation,String fileName) throws IOException{
		// The directory and file name are joined with the platform separator.
		File file = new File(scrFileLocation + File.separator + fileName);
		HttpURLConnection connection = returnHttpURLConnection();
	    connection.setUseCaches (false);
	    connection.setDoOutput(true);
	    connection.setRequestMethod( "POST" );
	    // Only the last path component goes in the "fileName" header; the body carries the file's
	    // bytes.
	    connection.setRequestProperty("fileName",file.getName());
	    OutputStream output = connection.getOutputStream();
	    FileInputStream input = new FileInputStream(file);
	    byte[] buffer = new byte[4096];
	    
	    // Copies in 4096-byte chunks until `read` returns -1; an empty file sends an empty body.
	    for (int length = -1; (length = input.read(buffer)) != -1; ) {
	        output.write(buffer, 0, length);
	    }
	    output.close();
	    input.close();
	    // The output stream is closed first so the whole body has gone out before the status is
	    // read.
	    int responseCode = connection.getResponseCode();
	    InputStreamReader inputStream = null;
    	BufferedReader inputStreamReader = null;
    	String response = null;
	    if (responseCode == 200) {
	    	inputStream = new InputStreamReader( connection.getInputStream() );
	    	inputStreamReader = new BufferedReader( inputStream );
	    	// Only the first line of the reply is read.
	    	response = inputStreamReader.readLine();
	    	} else {
	    		// No exception is raised here, so the method returns normally on a failed upload
	    		// after clearing the holder.
	    		VirtualClassHolder.clean();
	    		System.out.println( "Server returned non-OK code: " + responseCode );
	    	}
	    connection.disconnect();
	    // the readers are only opened on a 200 response
	    if (inputStream != null) {
	    	inputStream.close();
	    }
	    if (inputStreamReader != null) {
	    	inputStreamReader.close();
	    }
	}
	
	/**
	 * Sends a POST with header method=returnServerInfo and returns the JSON reply as a map, or
	 * null if the reply's first line is empty.
	 */
	public static Map<String, String> returnServerInfo() throws IOException,GeneratorException {
		Map<String, String> map = null;
	    HttpURLConnection connection = returnHttpURLConnection();
	    connection.setUseCaches (false);
	    connection.setDoOutput(true);
	    connection.setRequestMethod( "POST" );
        connection.setRequestProperty("method","returnServerInfo");
        int responseCode = connection.getResponseCode();
    	InputStreamReader inputStream = null;
    	BufferedReader inputStreamReader = null;
    	String response = null;
        if (responseCode == 200) {
        	inputStream = new InputStreamReader( connection.getInputStream() );
        	inputStreamReader = new BufferedReader( inputStream );
        	response = inputStreamReader.readLine();
        	 map = jsonStringToHashMap(response);
        	 inputStream.close();
        	 inputStreamReader.close();
        	 connection.disconnect();
        	 return map;
        } else {
        	throw new GeneratorException("Server returned non-OK code: " + responseCode);
        }
	}
	
	/**
	 * Sends the mapper name and package from `data`, plus the project and input types from
	 * `ConfigProperties`, as headers. It returns the "status" value of the JSON reply, so a
	 * non-empty JSON object reply is expected.
	 */
	public static String deploy(Map<String, String> data) throws IOException,GeneratorException {
		Map<String, String> map = null;
	    HttpURLConnection connection = returnHttpURLConnection();
	    connection.setUseCaches (false);
	    connection.setDoOutput(true);
	    connection.setRequestMethod( "GET" );
        connection.setRequestProperty("method","invoke");
        connection.setRequestProperty("mapperName",data.get("mapperName"));
        connection.setRequestProperty("mapperPackageName",data.get("mapperPackageName"));
        connection.setRequestProperty("projectType",ConfigProperties.projectType);
        connection.setRequestProperty("inputType",ConfigProperties.inputFileType);
        int responseCode = connection.getResponseCode();
    	InputStreamReader inputStream = null;
    	BufferedReader inputStreamReader = null;
    	String response = null;
        if (responseCode == 200) {
        	inputStream = new InputStreamReader( connection.getInputStream() );
        	inputStreamReader = new BufferedReader( inputStream );
        	response = inputStreamReader.readLine();
        	 map = jsonStringToHashMap(response);
        	 inputStream.close();
        	 inputStreamReader.close();
        	 connection.disconnect();
        	 return map.get("status");
        } else {
        	VirtualClassHolder.clean();
        	throw new GeneratorException("Server returned non-OK code: " + responseCode);
        }
	}
	
	
	
	/**
	 * Each top-level key maps to `getString` of its value, so {"status":"OK","n":3} becomes
	 * {"status"="OK","n"="3"}. Null or empty input gives null, not an empty map.
	 */
	public static Map<String, String> jsonStringToHashMap(String jsonString){
		String key=null;
		Map<String, String> infoHash = null;
		JSONObject jsonObject = jsonStringToJsonObject(jsonString);		
		if(jsonObject!=null){
			infoHash = new HashMap();
			for (Iterator iter = jsonObject.keySet().iterator(); iter.hasNext();)
			{
				key = iter.next().toString();
				infoHash.put(key, jsonObject.getString(key));
			}
		}
		return infoHash;
	}
	
	public static JSONObject jsonStringToJsonObject(String jsonString){
		JSONObject jsonObject = null;
		if(jsonString==null || jsonString.length()<=0){
			return null;
		}else{
			 // The cast holds only for JSON object text; a JSON array parses to a `JSONArray` and
			 // the cast throws `ClassCastException`.
			 jsonObject = (JSONObject) JSONSerializer.toJSON( jsonString );
			 return jsonObject;
		}
	 }
	
	private URLConnection returnURLConnection(String uri) throws MalformedURLException, IOException{
		URLConnection connection = null;
		connection= new URL(uri).openConnection();
		return connection;
	}
	
	private static HttpURLConnection returnHttpURLConnection() throws MalformedURLException, IOException{
		HttpURLConnection connection = null;
		// No separator is inserted between `uri` and the servlet path, so `uri` must end in
		// whatever joins them.
		connection= (HttpURLConnection)new URL(uri+GeneratorConstants.DGTL_GTW_SERVLET).openConnection();
		return connection;
	}
	
	private HttpsURLConnection returnSecureURLConnection(String uri) throws MalformedURLException, IOException{
		HttpsURLConnection connection = null;
		connection= (HttpsURLConnection)new URL(uri).openConnection();
		return connection;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		GenServerConnector.uri = uri;
	}
	
	
}
