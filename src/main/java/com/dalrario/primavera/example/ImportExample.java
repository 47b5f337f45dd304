/*
 * Drives PrimaveraAdaptorImpl end to end from the command line. It makes one createProject call
 * with the whole file as a UTF-8 String. Then, for each project the adaptor lists, it makes two
 * lookups by project name and prints the results as indented lines.
 */
package com.dalrario.primavera.example;

import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.primavera.PrimaveraAdaptorImpl;
import com.primavera.integration.client.bo.object.Project;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Does the host's part: imports the P6 XML file named by the first argument under EPS 1, then prints
 * each project with its activities and risks.
 */
public class ImportExample {

	public static void main(String[] args) throws Exception {
		PrimaveraAdaptorImpl adaptor = new PrimaveraAdaptorImpl();
		// args[0] must be given, or ArrayIndexOutOfBoundsException ends the run. The file is read
		// fully into memory before the call.
		adaptor.createProject("1", new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
		for (Object project : adaptor.getProjectNames()) {
			// Each element of getProjectNames is cast to Project, so an element of another type
			// throws ClassCastException.
			String projectName = ((Project) project).getName();
			System.out.println("Project " + projectName);
			for (ArraActivity activity : adaptor.getActivitiesByProjectName(projectName)) {
				System.out.println("  Activity " + activity.getActivityId() + " " + activity.getActivityName() + ", WBS "
						+ activity.getWbsName() + ", planned " + activity.getPlannedDuration() + " days, actual "
						+ activity.getActualDuration() + " days" + (activity.getStatus() ? ", completed" : ""));
			}
			List<ArraRisk> risks = adaptor.getArraRisksByProjectName(projectName);
			// The null check in the loop condition makes a null risk list print no risk lines
			// instead of failing.
			for (int index = 0; risks != null && index < risks.size(); index++) {
				ArraRisk risk = risks.get(index);
				System.out.println("  Risk " + risk.getRiskName() + ", WBS " + risk.getWbsName() + ", " + risk.getRiskStatus()
						+ ", priority " + risk.getRiskPriority() + ", type " + risk.getRiskType());
			}
		}
	}
}
