/*
 * Runs Ant build files in-process through Ant's `Project` API. The steps are: set ant.file, fire
 * build started, init, parse with a `ProjectHelper`, execute the target or targets, then fire
 * build finished. `executeAntTask` uses the given path as is and runs one target.
 * `executeBatchAntTask` prefixes the project location and runs a list of targets on the same
 * parsed project. A `BuildException` is reported to listeners and then turned into a
 * `GeneratorException`; the batch variant also clears `VirtualClassHolder`.
 */
package com.path.codegen.common.lib.executer;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.builder.VirtualClassHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.io.File;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * This class will use the ant task engine to take the build.xml and 
 * execute the tasks and targets listed in it.
 * 
 * 
 *
 */
public class AntExecuter {

	
	
	/**
	 * Execute tasks and targets via its public API
	 */
	public static boolean executeAntTask(String buildXmlFileFullPath , String target) throws GeneratorException{
		
		//Initializing variables to be destroyed
		boolean isBuildSuccess = false;
		Project mainProject = new Project();
		File antBuildFile = new File(buildXmlFileFullPath);
		// Set before parsing so the script can refer to its own location through ${ant.file}.
		mainProject.setUserProperty("ant.file", antBuildFile.getAbsolutePath());
		String targetToExecute = null;
		ProjectHelper mainProjectHelper = null;
		try {
			// The following code is the same as 
			// <ant antfile="${antBuildFile}"/>
			
			mainProject.fireBuildStarted();
			mainProject.init();
			mainProjectHelper = ProjectHelper.getProjectHelper();
			
			// Registered under this reference so tasks that look the helper up there, such as
			// import, reuse it.
			mainProject.addReference("ant.projectHelper", mainProjectHelper);


			mainProjectHelper.parse(mainProject, antBuildFile);

			// A null or blank target falls back to the default target declared in the build file.
			if(target!=null && target.trim().length()>0){
				targetToExecute= target.trim();
			}else{
				targetToExecute = mainProject.getDefaultTarget();
			}
			
			mainProject.executeTarget(targetToExecute);
			
			
			mainProject.fireBuildFinished(null);
			isBuildSuccess=true;
			
			
		} catch (BuildException buildException) {
			// Listeners get the failure first; the `GeneratorException` that follows carries a
			// fixed message, not the Ant error.
			mainProject.fireBuildFinished(buildException);
			isBuildSuccess=true;
			System.gc();
			throw new GeneratorException("!!! Error Executing compile Ant Script !!!");
		}finally{
			
			mainProject=null;
			antBuildFile = null;
			mainProjectHelper = null;
			targetToExecute = null;
		}
		
		return isBuildSuccess;
	}
	
	
	
	/**
	 * Execute tasks and targets via its public API
	 */
	public static boolean executeBatchAntTask(String buildXmlFileFullPath , List<String> targets) throws GeneratorException{
		
		//Initializing variables to be destroyed
		boolean isBuildSuccess = false;
		Project mainProject = new Project();
		ConfigProperties configProperties = ConfigProperties.getInstance();
		File antBuildFile = null;
		String dir = null;
		// Both branches that set a prefix use `projectLocation`. With middleware and a non-empty
		// repository location it is used without checking; otherwise it is used only when
		// `getProjectLocation()` is non-empty, and the path is taken as is when it is not.
		if(ConfigProperties.isMiddleWare && ConfigProperties.repositoryLocation!=null && !"".equals(ConfigProperties.repositoryLocation)){
			dir = ConfigProperties.projectLocation +  File.separator;
		}else{
			if(configProperties.getProjectLocation()!=null && configProperties.getProjectLocation().length()>0){
				dir = ConfigProperties.projectLocation +  File.separator;
			}else{
				dir = "";
			}
		}
		// For example, project location "/work/app" and "build.xml" give "/work/app/build.xml".
		antBuildFile = new File(dir + buildXmlFileFullPath);
		mainProject.setUserProperty("ant.file", antBuildFile.getAbsolutePath());
		ProjectHelper mainProjectHelper = null;
		String targetToExecute = null;

		try {
			// The following code is the same as 
			// <ant antfile="${antBuildFile}"/>
			
			mainProject.fireBuildStarted();
			mainProject.init();
			mainProjectHelper = ProjectHelper.getProjectHelper();
			
			mainProject.addReference("ant.projectHelper", mainProjectHelper);


			mainProjectHelper.parse(mainProject, antBuildFile);

			
			// Targets run in list order on one project, so properties set by earlier targets stay
			// visible to later ones. Blank entries run the default target, the first failure skips
			// the rest, and an empty list still reports success.
			for(String target:targets){
				if(target!=null && target.trim().length()>0){
					targetToExecute= target.trim();
				}else{
					targetToExecute = mainProject.getDefaultTarget();
				}
				mainProject.executeTarget(targetToExecute);
			}
			
			
			mainProject.fireBuildFinished(null);
			isBuildSuccess=true;
			
			
		} catch (BuildException buildException) {
			// The holder is cleared before the failure is reported and rethrown.
			VirtualClassHolder.clean();
			mainProject.fireBuildFinished(buildException);
			mainProject=null;
			antBuildFile = null;
			mainProjectHelper = null;
			targetToExecute = null;
			System.gc();
			throw new GeneratorException("!!! Error Executing compile Ant Script !!!");
		}finally{
			mainProject=null;
			antBuildFile = null;
			mainProjectHelper = null;
			targetToExecute = null;
		}
		
		return isBuildSuccess;
	}
	
}
