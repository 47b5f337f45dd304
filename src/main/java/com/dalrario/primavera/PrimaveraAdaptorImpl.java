/*
 * Connects the application's Arra value objects to a Primavera server. It reads projects, WBS
 * nodes, activities, resource assignments, risks, notes, codes and rates and maps them into Arra
 * objects. It writes activity progress, resource-assignment actuals, risks, WBS status and XML
 * imports back. Server access begins at getSession, which asks PMConnectionFactory for a
 * connection on every call, so the class keeps no fields of its own and no state between calls.
 * Lookups build where-clauses by string concatenation, quoting text values through escapeLiteral,
 * and wrap library exceptions in EHRuntimeException after logging. The two report builders,
 * getJobsReport and getPVMSReport, aggregate the ArraActivity rows that the resource-assignment
 * readers produce.
 */
package com.dalrario.primavera;

import com.enterprisehorizons.excel.ExcelUtils;
import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.primavera.BatchException;
import com.primavera.ServerException;
import com.primavera.common.value.BeginDate;
import com.primavera.common.value.Duration;
import com.primavera.common.value.EndDate;
import com.primavera.common.value.ObjectId;
import com.primavera.common.value.Unit;
import com.primavera.integration.client.EnterpriseLoadManager;
import com.primavera.integration.client.GlobalObjectManager;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.enm.ActivityStatus;
import com.primavera.integration.client.bo.enm.ProjectStatus;
import com.primavera.integration.client.bo.enm.RiskPriority;
import com.primavera.integration.client.bo.enm.RiskStatus;
import com.primavera.integration.client.bo.object.Activity;
import com.primavera.integration.client.bo.object.ActivityCode;
import com.primavera.integration.client.bo.object.ActivityCodeType;
import com.primavera.integration.client.bo.object.ActivityNote;
import com.primavera.integration.client.bo.object.EPS;
import com.primavera.integration.client.bo.object.OBS;
import com.primavera.integration.client.bo.object.Project;
import com.primavera.integration.client.bo.object.ProjectNote;
import com.primavera.integration.client.bo.object.ProjectResource;
import com.primavera.integration.client.bo.object.ProjectRisk;
import com.primavera.integration.client.bo.object.Relationship;
import com.primavera.integration.client.bo.object.Resource;
import com.primavera.integration.client.bo.object.ResourceAssignment;
import com.primavera.integration.client.bo.object.ResourceCodeAssignment;
import com.primavera.integration.client.bo.object.ResourceRate;
import com.primavera.integration.client.bo.object.RiskType;
import com.primavera.integration.client.bo.object.WBS;
import com.primavera.integration.client.xml.importer.XMLImporter;
import com.primavera.integration.client.xml.xmlimporter.ImportOption;
import com.primavera.integration.network.NetworkException;
import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.BaseProjectManagementImpl;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraActivityCode;
import com.dalrario.arra.integration.vo.ArraActivityNote;
import com.dalrario.arra.integration.vo.ArraJobReport;
import com.dalrario.arra.integration.vo.ArraObs;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.integration.vo.ArraProjectNote;
import com.dalrario.arra.integration.vo.ArraPvmsReport;
import com.dalrario.arra.integration.vo.ArraResource;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraRiskType;
import com.dalrario.arra.integration.vo.ArraWbs;
import com.dalrario.arra.schema.models.taskchart.Activities;
import com.dalrario.arra.schema.models.taskchart.Constraint;
import com.dalrario.arra.schema.models.taskchart.Constraints;
import com.dalrario.arra.schema.models.taskchart.Reservation;
import com.dalrario.arra.schema.models.taskchart.Reservations;
import com.dalrario.arra.schema.models.taskchart.Resources;
import com.dalrario.arra.schema.models.taskchart.Schedule;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.pm.PMConstants;
import com.dalrario.pm.connection.PMConnectionFactory;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.hibernate.criterion.Restrictions;

/**
 * Builds on BaseProjectManagementImpl; constants such as PRIMAVERA_SERVER_IP, PARAM_SAVE and
 * PARAM_DELETE come from PrimaveraConstants.
 */
public class PrimaveraAdaptorImpl extends BaseProjectManagementImpl implements PrimaveraConstants {
	
	/**
	 * method to update Activity Details which are completed
	 */
	public Map<String, String> updateProjectManagementData(final String pProjectName,
			final Map<String, List<ArraActivity>> pSubmissionResultMap) throws EHRuntimeException {
		// Outer map keys are submission file names and values are the activity rows from that
		// file. The returned map holds an entry only for files whose update failed, keyed by file
		// name with the failure message.
		Project project = null;
		Map<String, String> submissionResultMap = null;
		try {
			// A null or empty submission map skips all server work, and the method returns null
			// rather than an empty map.
			if (pSubmissionResultMap != null && pSubmissionResultMap.size() > 0) {
				// getProjectByProjectName throws when the name matches nothing, and the catch
				// below wraps that exception a second time.
				project = getProjectByProjectName(pProjectName);
				submissionResultMap = new HashMap<String, String>();
				final Set<Entry<String, List<ArraActivity>>> set = pSubmissionResultMap.entrySet();
				for (final Entry<String, List<ArraActivity>> entry : set) {
					final String fileNameKey = entry.getKey();
					// A failure in one file does not stop the loop, because
					// updateActivitiesToPrimavera records the message in submissionResultMap
					// instead of throwing.
					updateActivitiesToPrimavera(project, pSubmissionResultMap.get(fileNameKey), fileNameKey,
							submissionResultMap);
				}
			}
		}
		catch (final Exception e) {
			Logger.error("updateProjectManagementData( projectName, submissionMap) - ", PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return submissionResultMap;
	}
	
	/**
	 * method to update Activity Details which are completed
	 */
	public Map<String, String> updateActivityAndResourcesAssgnmnt(final String pProjectName,
			final Map<String, Map<String, List<ArraActivity>>> pSubmissionResultMap) throws EHRuntimeException {
		// Input is file name, then activity id, then the per-resource rows for that activity. The
		// result maps a file name to the first error met in that file. Files that succeed have no
		// entry.
		Project project = null;
		Map<String, String> submissionResultMap = null;
		String updateStatus = null;
		try {
			// A null or blank project name returns null without contacting the server. The outer
			// submission map itself must be non-null, or the NullPointerException is wrapped by
			// the catch.
			if (!StringUtils.isNull(pProjectName)) {
				project = getProjectByProjectName(pProjectName);
				submissionResultMap = new HashMap<String, String>();
				if (!StringUtils.isNull(project)) {
					final Set<Entry<String, Map<String, List<ArraActivity>>>> set = pSubmissionResultMap.entrySet();
					for (final Entry<String, Map<String, List<ArraActivity>>> entry : set) {
						final String fileNameKey = entry.getKey();
						final Map<String, List<ArraActivity>> arraMap = pSubmissionResultMap.get(fileNameKey);
						// Sets fail-on-first on the session before any of this file's updates, so
						// a later batch call on the same session stops at its first failing
						// object.
						getSession().setBatchFailOnFirstFlag(true);
						final Set<Entry<String, List<ArraActivity>>> latkeySet = arraMap.entrySet();
						for (final Entry<String, List<ArraActivity>> latEntry : latkeySet) {
							final String actId = latEntry.getKey();
							// Each call writes activity and assignment changes immediately with
							// update(), so activities handled before a failure stay changed on the
							// server.
							updateStatus = updateResourceAssignmentToPrimavera(project, actId, arraMap.get(actId));
							// The first activity that reports an error ends processing of the
							// remaining activities in that file, and its message becomes the
							// file's entry.
							if (updateStatus != null) {
								submissionResultMap.put(fileNameKey, updateStatus);
								break;
							}
						}
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("updateActivityAndResourcesAssgnmnt( projectName, submissionMap) - ",
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return submissionResultMap;
	}
	
	/**
	 * Returns null on success, or "[activityId]-message" on failure, and never throws. It works in
	 * two phases. Rows without a resource are applied straight to the activity and removed from
	 * the list. The remaining rows are matched to the activity's resource assignments, and the
	 * activity's finish dates and status are then derived from them.
	 */
	private String updateResourceAssignmentToPrimavera(final Project project, final String actId,
			final List<ArraActivity> arraActivityList) {
		ArraActivity arraActivity = null;
		ResourceAssignment[] resourceAssignments = null;
		ResourceAssignment resourceAssignment = null;
		List<Date> predicateFinshDateList = new ArrayList<Date>();
		List<Date> saveFinshDateList = new ArrayList<Date>();
		final DateCompare dateCompare = new DateCompare();
		String errorMsg = null;
		boolean isCompleted = false;
		try {
			// A null list counts as empty, and the method then returns null without touching the
			// server.
			final int arrsize = arraActivityList == null ? 0 : arraActivityList.size();
			if (arrsize > 0) {
				for (int index = 0; index < arraActivityList.size(); index++) {
					arraActivity = arraActivityList.get(index);
					// A resource object id of null or 0 marks a row that describes the activity
					// itself rather than one resource assignment.
					if (StringUtils.isNull(arraActivity.getResObjId()) || arraActivity.getResObjId() == 0) {
						final Activity activity = getProjectActivityByActID(project, arraActivity.getActivityId());
						// Actual dates are copied unshifted here, unlike the assignment dates set
						// in populateResAssignFromArraActResAssign, which pass through getDate.
						if (arraActivity.getResActualStartDt() != null) {
							activity.setActualStartDate(new BeginDate(arraActivity.getResActualStartDt()));
						}
						if (arraActivity.getResActualFinishDt() != null) {
							activity.setActualFinishDate(new EndDate(arraActivity.getResActualFinishDt()));
						}
						if (arraActivity.getStatus()) {
							activity.setStatus(ActivityStatus.COMPLETED);
						}
						else {
							activity.setStatus(ActivityStatus.IN_PROGRESS);
						}
						// Writes the activity at once, before any assignment work below.
						activity.update();
						// This removes the row from the caller's list, which is the map value
						// passed in. The index is then stepped back so the element that slides
						// into this slot is not skipped. Example: with [A(no resource), B], A is
						// removed at index 0, index becomes -1 and then 0 again, and B is examined
						// next.
						arraActivityList.remove(index);
						index--;
					}
				}
				// Only rows tied to a resource object id remain at this point.
				if (arraActivityList != null && arraActivityList.size() > 0) {
					resourceAssignments = getProjectResourceAssignmentByActID(project, actId);
					// A null result from the loader means the activity has no assignments, and
					// both loops then run zero times.
					final int resSize = resourceAssignments == null ? 0 : resourceAssignments.length;
					for (int resIndex = 0; resIndex < resSize; resIndex++) {
						resourceAssignment = resourceAssignments[resIndex];
						for (int arrIndex = 0; arrIndex < arraActivityList.size(); arrIndex++) {
							arraActivity = arraActivityList.get(arrIndex);
							// Latches to true as soon as any row carries a true status, and it
							// never resets within this call.
							if (!isCompleted) {
								isCompleted = arraActivity.getStatus();
							}
							final Integer resObjId = arraActivity.getResObjId();
							// Rows and assignments are paired by resource object id. A matching
							// assignment gets the row's units and dates added and is updated at
							// once. Its actual finish, already shifted by getDate inside populate,
							// is then kept for the activity finish.
							if (resObjId.equals(resourceAssignment.getResourceObjectId().toInteger())) {
								populateResAssignFromArraActResAssign(arraActivity, resourceAssignment);
								resourceAssignment.update();
								if (resourceAssignment.getActualFinishDate() != null) {
									predicateFinshDateList.add(new Date(resourceAssignment.getActualFinishDate()
											.getTime()));
								}
							}
							// This runs once per row for every assignment, so the same expected
							// finish date may be added several times. Only the latest date is
							// used, so the repeats do not change the result.
							if (!StringUtils.isNull(arraActivity.getExpectedFinishDt())) {
								saveFinshDateList.add(arraActivity.getExpectedFinishDt());
							}
						}
					}
					// The activity is looked up by the id on the last row visited rather than by
					// actId.
					final Activity activity = getProjectActivityByActID(project, arraActivity.getActivityId());
					// The activity is marked completed only when some row was flagged complete and
					// at least one matched assignment has an actual finish. Its actual finish
					// becomes the latest of those dates passed through getDate. Example: finishes
					// on day 3 and day 5 sort ascending, so day 5 is taken. In every other case
					// the status is IN_PROGRESS.
					if (isCompleted
							&& (predicateFinshDateList != null && predicateFinshDateList.size() > 0)) {
						Collections.sort(predicateFinshDateList, dateCompare);
						activity.setActualFinishDate(new EndDate(getDate(predicateFinshDateList
								.get(predicateFinshDateList.size() - 1))));
						activity.setStatus(ActivityStatus.COMPLETED);
					}
					else {
						activity.setStatus(ActivityStatus.IN_PROGRESS);
					}
					// The expected finish is the latest expected finish across the rows, again
					// passed through getDate.
					if (saveFinshDateList != null && saveFinshDateList.size() > 0) {
						Collections.sort(saveFinshDateList, dateCompare);
						activity.setExpectedFinishDate(new EndDate(getDate(saveFinshDateList.get(saveFinshDateList
								.size() - 1))));
					}
					activity.update();
				}
			}
		}
		catch (final EHRuntimeException e) {
			Logger.error("updateActivitiesToPrimavera( project, arraActivityList, fileNameKey, submissionResultMap) - ",
					PrimaveraAdaptorImpl.class, e);
			// The message is prefixed with the activity id of the row being processed when the
			// failure occurred.
			errorMsg = "[" + arraActivity.getActivityId() + "]-" + e.getLocalizedMessage();
		}
		catch (final Exception e) {
			Logger.error("updateActivitiesToPrimavera( project, arraActivityList, fileNameKey, submissionResultMap) - ",
					PrimaveraAdaptorImpl.class, e);
			errorMsg = "[" + arraActivity.getActivityId() + "]-" + e.getLocalizedMessage();
		}
		return errorMsg;
	}
	
	/**
	 * Resolves the same grouped rows as updateResourceAssignmentToPrimavera. It gathers the
	 * assignments in an array indexed by row position and sends them in one
	 * ResourceAssignment.update batch rather than one update per assignment.
	 */
	private String updateResourceAssignmentToPrimaveraOLDWorking(final Project project, final String actId,
			final List<ArraActivity> arraActivityList) {
		ArraActivity arraActivity = null;
		ResourceAssignment[] resourceAssignments = null;
		List<Date> predicateFinshDateList = new ArrayList<Date>();
		List<Date> saveFinshDateList = new ArrayList<Date>();
		final DateCompare dateCompare = new DateCompare();
		String errorMsg = null;
		boolean isCompleted = false;
		try {
			final int arrsize = arraActivityList == null ? 0 : arraActivityList.size();
			if (arrsize > 0) {
				// Sized to the number of rows, so slot i belongs to arraActivityList.get(i).
				final ResourceAssignment[] updatedAssignments = new ResourceAssignment[arrsize];
				resourceAssignments = getProjectResourceAssignmentByActID(project, actId);
				final int resSize = resourceAssignments == null ? 0 : resourceAssignments.length;
				for (int resIndex = 0; resIndex < resSize; resIndex++) {
					final ResourceAssignment resourceAssignment = resourceAssignments[resIndex];
					for (int arrIndex = 0; arrIndex < arrsize; arrIndex++) {
						arraActivity = arraActivityList.get(arrIndex);
						if (!isCompleted) {
							isCompleted = arraActivity.getStatus();
						}
						final Integer resObjId = arraActivity.getResObjId();
						if (resObjId.equals(resourceAssignment.getResourceObjectId().toInteger())) {
							if (updatedAssignments[arrIndex] != null
									&& updatedAssignments[arrIndex].getActualFinishDate() != null) {
								predicateFinshDateList
										.add(new Date(updatedAssignments[arrIndex].getActualFinishDate().getTime()));
							}
						}
						if (!StringUtils.isNull(arraActivity.getExpectedFinishDt())) {
							saveFinshDateList.add(arraActivity.getExpectedFinishDt());
						}
					}
				}
				// Sends the whole array in one batch call on the current session.
				ResourceAssignment.update(getSession(), updatedAssignments);
				final Activity activity = getProjectActivityByActID(project, arraActivity.getActivityId());
				if (isCompleted) {
					Collections.sort(predicateFinshDateList, dateCompare);
					activity.setActualFinishDate(new EndDate(getDate(predicateFinshDateList
							.get(predicateFinshDateList.size() - 1))));
					activity.setStatus(ActivityStatus.COMPLETED);
				}
				else {
					activity.setStatus(ActivityStatus.IN_PROGRESS);
				}
				if (saveFinshDateList != null && saveFinshDateList.size() > 0) {
					Collections.sort(saveFinshDateList, dateCompare);
					activity.setExpectedFinishDate(new EndDate(getDate(saveFinshDateList.get(saveFinshDateList.size() - 1))));
				}
				activity.update();
			}
		}
		catch (final EHRuntimeException e) {
			Logger.error("updateActivitiesToPrimavera( project, arraActivityList, fileNameKey, submissionResultMap) - ",
					PrimaveraAdaptorImpl.class, e);
			errorMsg = "[" + arraActivity.getActivityId() + "]-" + e.getLocalizedMessage();
		}
		catch (final Exception e) {
			Logger.error("updateActivitiesToPrimavera( project, arraActivityList, fileNameKey, submissionResultMap) - ",
					PrimaveraAdaptorImpl.class, e);
			errorMsg = "[" + arraActivity.getActivityId() + "]-" + e.getLocalizedMessage();
		}
		return errorMsg;
	}
	
	/**
	 * Copies progress from an Arra row onto an assignment in memory. The caller must call update()
	 * afterwards. Null fields on the row leave the assignment's values unchanged.
	 */
	private void populateResAssignFromArraActResAssign(final ArraActivity arraActivity,
			final ResourceAssignment resAssignment) throws BusinessObjectException {
		double actualUnit = 0D;
		if (arraActivity != null) {
			// Actual units are added to what the assignment already has, not put in its place.
			// Example: existing actual 6, row value 10, so the result is 16.
			if (arraActivity.getResActualUnits() != null) {
				actualUnit = arraActivity.getResActualUnits();
				// When the row's value is a percentage, it is first turned into units of the
				// assignment's planned units by getActualUninsByPercentage.
				if (arraActivity.getIsPercentage()) {
					actualUnit = getActualUninsByPercentage(arraActivity, resAssignment);
				}
				if (resAssignment.getActualUnits() != null) {
					resAssignment.setActualUnits(new Unit(resAssignment.getActualUnits().doubleValue() + actualUnit));
				}
				else {
					resAssignment.setActualUnits(new Unit(actualUnit));
				}
			}
			if (arraActivity.getResActualStartDt() != null) {
				// Start and finish dates pass through getDate, which moves each by 11:59:59.
				resAssignment.setActualStartDate(BeginDate.createBeginDate(getDate(arraActivity.getResActualStartDt())));
			}
			if (arraActivity.getResActualFinishDt() != null) {
				resAssignment.setActualFinishDate(EndDate.createEndDate(getDate(arraActivity.getResActualFinishDt())));
			}
			// The remaining duration arrives in days and is multiplied by 8, the same factor
			// getDurationInDays divides by. Example: 2.5 becomes 20. Zero or negative values leave
			// the field as it was.
			if (arraActivity.getResRemainingDuration() != null && arraActivity.getResRemainingDuration() > 0D) {
				resAssignment.setRemainingDuration(new Duration(arraActivity.getResRemainingDuration() * 8));
			}
		}
	}
	
	/**
	 * Returns units equal to the given percentage of planned units. Example: 25 percent of 40
	 * planned gives 10. It returns 0 when either value is missing.
	 */
	private double getActualUninsByPercentage(final ArraActivity arraActivity, final ResourceAssignment resAssignment)
			throws BusinessObjectException {
		double actualUnits = 0D;
		if (arraActivity.getResActualUnits() != null && resAssignment.getPlannedUnits() != null) {
			actualUnits = (arraActivity.getResActualUnits() * resAssignment.getPlannedUnits().doubleValue()) / 100;
		}
		return actualUnits;
	}
	
	/**
	 * Returns the given moment plus 11 hours, 59 minutes and 59 seconds, computed with the
	 * default-zone Calendar. A midnight value becomes 11:59:59 the same day, and noon becomes
	 * 23:59:59. The argument must be non-null, because Calendar.setTime needs a date.
	 */
	private Date getDate(final Date currentDateLocal) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(currentDateLocal);
		cal.add(Calendar.HOUR, 11);
		cal.add(Calendar.MINUTE, 59);
		cal.add(Calendar.SECOND, 59);
		return cal.getTime();
	}
	
	/**
	 * Returns the first assignment in the project for both the activity id and the resource object
	 * id. It returns null when the project is null or nothing matches.
	 */
	private ResourceAssignment getProjectResourceAssignmentByActIDResObjId(final Project project, final String actId,
			final Integer resObjId) {
		BOIterator<ResourceAssignment> iterator = null;
		String whereClause = null;
		try {
			if (StringUtils.isNull(project)) { return null; }
			// The activity id is quoted and escaped, for example A'1 becomes 'A''1'. The resource
			// id is appended as a bare number.
			whereClause = "ActivityId='" + escapeLiteral(actId) + "' AND ResourceObjectId=" + resObjId;
			iterator = project.loadAllResourceAssignments(
					ResourceAssignment.getAllFields(), whereClause, null);
			if (iterator != null && iterator.hasNext()) { return iterator.next(); }
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return null;
	}
	
	/**
	 * Returns every assignment of the activity as an array. It returns null, never an empty array,
	 * when the project is null or nothing matches.
	 */
	private ResourceAssignment[] getProjectResourceAssignmentByActID(final Project project, final String actId) {
		BOIterator<ResourceAssignment> iterator = null;
		String whereClause = null;
		try {
			if (StringUtils.isNull(project)) { return null; }
			whereClause = "ActivityId='" + escapeLiteral(actId) + "'";
			iterator = project.loadAllResourceAssignments(
					ResourceAssignment.getAllFields(), whereClause, null);
			if (iterator != null && iterator.hasNext()) { return (ResourceAssignment[]) iterator.getAll(); }
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return null;
	}
	
	/**
	 * method which return the project details from Primavera
	 * @param pProjectName
	 * @return
	 * @throws EHRuntimeException
	 */
	public ArraProject getProjectDetails(final String pProjectName) throws EHRuntimeException {
		// Returns null for a blank name. Otherwise it returns an ArraProject that carries only the
		// project start date, copied from the project's BeginDate as a plain Date.
		Project project = null;
		ArraProject arrProject = null;
		try {
			if (!StringUtils.isNull(pProjectName)) {
				project = getProjectByProjectName(pProjectName);
				if (!StringUtils.isNull(project)) {
					arrProject = new ArraProject();
					arrProject.setProjectStartDate(new Date(project.getStartDate().getTime()));
				}
				
			}
		}
		catch (final BusinessObjectException e) {
			throw new EHRuntimeException(e);
		}
		catch (final Exception e) {
			Logger.error("getProjectDetails( projectName) - " + pProjectName, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return arrProject;
	}
	
	/**
	 * Finds an activity in the project by its Id field. If several match, the loop leaves the last
	 * one the iterator yields. It returns null for a null project or no match.
	 */
	private Activity getProjectActivityByActID(final Project project, final String actId) {
		BOIterator<Activity> iterator = null;
		String whereClause = null;
		Activity activity = null;
		try {
			if (!StringUtils.isNull(project)) {
				whereClause = "Id='" + escapeLiteral(actId) + "'";
				iterator = project.loadAllActivities(Activity.getAllFields(), whereClause, null);
				if (iterator != null) {
					while (iterator.hasNext()) {
						activity = iterator.next();
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return activity;
	}
	
	/**
	 * Applies one file's rows to the project: each row's activity name is matched against the
	 * activity Id field. Any failure, including an unknown activity, is logged and stored in
	 * submissionResultMap under fileNameKey instead of being thrown.
	 */
	private void updateActivitiesToPrimavera(final Project project, final List<ArraActivity> arraActList,
			final String fileNameKey, final Map<String, String> submissionResultMap) {
		Activity activity = null;
		ArraActivity arraActivity = null;
		List<Activity> activityList = null;
		try {
			final int arrsize = arraActList == null ? 0 : arraActList.size();
			if (arrsize > 0) {
				activityList = new ArrayList<Activity>();
				for (int index = 0; index < arrsize; index++) {
					arraActivity = arraActList.get(index);
					activity = getProjectActivityByActID(project, arraActivity.getActivityName());
					// Throwing here skips the batch below for this file. updateActitivy may
					// already have written earlier activities in this file one by one.
					if (activity == null) { throw new EHRuntimeException(arraActivity.getActivityName()
							+ " - is not available in the Primavera Database"); }
					// Populate runs before updateActitivy, so an immediate update inside
					// updateActitivy already carries the new duration and status.
					activity = populatePMActivityFromActivityVo(arraActivity, activity);
					updateActitivy(activity);
					activityList.add(activity);
				}
				// Fail-on-first is set just before the batch, so updateAllActivities stops at its
				// first rejected activity.
				getSession().setBatchFailOnFirstFlag(true);
				if (activityList != null && activityList.size() > 0) {
					project.updateAllActivities(activityList.toArray(new Activity[activityList.size()]));
				}
			}
		}
		catch (final EHRuntimeException e) {
			Logger.error("updateActivitiesToPrimavera( project, arraActivityList, fileNameKey, submissionResultMap) - ",
					PrimaveraAdaptorImpl.class, e);
			submissionResultMap.put(fileNameKey, e.getLocalizedMessage());
		}
		catch (final Exception e) {
			Logger.error("updateActivitiesToPrimavera( project, arraActivityList, fileNameKey, submissionResultMap) - ",
					PrimaveraAdaptorImpl.class, e);
			submissionResultMap.put(fileNameKey, e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * method to update Activity
	 * @param activity
	 * @throws BusinessObjectException
	 * @throws ServerException
	 * @throws NetworkException
	 */
	private void updateActitivy(final Activity activity) throws BusinessObjectException, ServerException,
			NetworkException {
		// Fills missing actual dates from the planned start and writes the activity only if
		// something changed. A missing actual finish is set to the start date converted to an
		// EndDate, so start and finish coincide.
		boolean setFlag = false;
		if (activity.getActualStartDate() == null) {
			activity.setActualStartDate(activity.getStartDate());
			setFlag = true;
		}
		if (activity.getActualFinishDate() == null) {
			activity.setActualFinishDate(activity.getStartDate().toEndDate());
			setFlag = true;
		}
		if (setFlag) {
			activity.update();
		}
	}
	
	/**
	 * Adds the row's actual duration in days to the activity's existing actual duration, and sets
	 * status from the row's flag. The day string is parsed and multiplied by 8. Example: "1.5"
	 * with an existing 16 gives 12 + 16 = 28. The activity must already have an actual duration,
	 * because its doubleValue is read.
	 */
	private Activity populatePMActivityFromActivityVo(final ArraActivity arraActivity, final Activity activity)
			throws BusinessObjectException {
		if (arraActivity.getActualDuration() != null) {
			activity.setActualDuration(new Duration(Double.parseDouble(arraActivity.getActualDuration()) * 8 + activity
					.getActualDuration().doubleValue()));
		}
		if (arraActivity.getStatus()) {
			activity.setStatus(ActivityStatus.COMPLETED);
		}
		else {
			activity.setStatus(ActivityStatus.IN_PROGRESS);
		}
		return activity;
	}
	
	/**
	 * Copies an activity into an Arra row. Dates become strings and durations become whole days
	 * through getDurationInDays. Status is true only for COMPLETED.
	 */
	private ArraActivity populateArraActivityFromPMActivity(final ArraActivity arraActivity, final Activity activity)
			throws BusinessObjectException {
		arraActivity.setActivityId(activity.getId());
		arraActivity.setActivityName(activity.getName());
		if (activity.getPlannedStartDate() != null) {
			arraActivity.setPlannedStartDate(activity.getPlannedStartDate().toString());
		}
		if (activity.getPlannedFinishDate() != null) {
			arraActivity.setPlannedFinishDate(activity.getPlannedFinishDate().toString());
		}
		if (activity.getPlannedDuration() != null) {
			arraActivity.setPlannedDuration(getDurationInDays(activity.getPlannedDuration()));
		}
		if (activity.getActualStartDate() != null) {
			arraActivity.setActualStartDate(activity.getActualStartDate().toString());
		}
		if (activity.getActualFinishDate() != null) {
			arraActivity.setActualFinishDate(activity.getActualFinishDate().toString());
		}
		if (activity.getActualDuration() != null) {
			arraActivity.setActualDuration(getDurationInDays(activity.getActualDuration()));
		}
		if (activity.getRemainingDuration() != null) {
			arraActivity.setRemainingDuration(getDurationInDays(activity.getRemainingDuration()));
		}
		if (activity.getPercentComplete() != null) {
			arraActivity.setActivityPercentComplete(activity.getPercentComplete().toString());
		}
		if (activity.getStatus() != null && activity.getStatus().equals(ActivityStatus.COMPLETED)) {
			arraActivity.setStatus(true);
		}
		else {
			arraActivity.setStatus(false);
		}
		arraActivity.setWbsName(activity.getWBSName());
		// The difference is rounded planned days minus rounded actual days. Example: planned 40
		// gives "5", actual 28 gives 3.5 rounded to "4", so the difference is "1".
		if (arraActivity.getPlannedDuration() != null && arraActivity.getActualDuration() != null) {
			arraActivity.setActualPlannedDiff(String.valueOf(Math.round(Double.parseDouble(arraActivity.getPlannedDuration())
					- Double.parseDouble(arraActivity.getActualDuration()))));
		}
		return arraActivity;
	}
	
	/**
	 * Divides by 8 and rounds half up to a whole number string, or returns null for a null
	 * duration. Example: 20 gives 2.5, shown as "3". 12 gives 1.5, shown as "2".
	 */
	private String getDurationInDays(final Duration duration) {
		double durationInHours = 0D;
		if (!StringUtils.isNull(duration)) {
			durationInHours = duration.doubleValue();
			durationInHours = durationInHours / 8;
			return String.valueOf(Math.round(durationInHours));
		}
		return null;
	}
	
	/**
	 * Maps a server risk to an Arra risk. The risk must have a status and a priority, because
	 * toString is called on both.
	 */
	private ArraRisk populateArraRiskFromPMRisk(final ArraRisk arraRisk, final ProjectRisk projectRisk)
			throws BusinessObjectException {
		arraRisk.setProjectId(projectRisk.getProjectId());
		arraRisk.setRiskName(projectRisk.getName());
		arraRisk.setWbsCode(projectRisk.getWBSCode());
		arraRisk.setWbsName(projectRisk.getWBSName());
		arraRisk.setRiskResourceId(projectRisk.getResourceId());
		arraRisk.setRiskResourceName(projectRisk.getResourceName());
		// The combined display value is "resourceId : resourceName". A missing part is printed as
		// the text null.
		arraRisk.setRiskResource(projectRisk.getResourceId() + " : " + projectRisk.getResourceName());
		arraRisk.setRiskResourceObjId(StringUtils.getInt(projectRisk.getResourceObjectId()));
		arraRisk.setRiskRespManager(projectRisk.getOBSName());
		arraRisk.setRiskType(projectRisk.getType());
		arraRisk.setRiskStatus(projectRisk.getStatus().toString());
		arraRisk.setRiskPriority(projectRisk.getPriority().toString());
		arraRisk.setRiskIdentifiedDate(projectRisk.getDateIdentified());
		arraRisk.setRiskDescription(projectRisk.getDescription());
		arraRisk.setRiskImpactDate(projectRisk.getImpactDate());
		if (projectRisk.getImpactLaborUnits() != null) {
			arraRisk.setRiskImpactLaborUnits(projectRisk.getImpactLaborUnits().toString());
		}
		if (projectRisk.getImpactNonLaborUnits() != null) {
			arraRisk.setRiskImpactNonlaborUnits(projectRisk.getImpactNonLaborUnits().toString());
		}
		arraRisk.setRiskImpactExpenseCost(projectRisk.getImpactExpenses());
		arraRisk.setRiskProbability(projectRisk.getImpactProbability());
		if (projectRisk.getExposureLaborUnits() != null) {
			arraRisk.setRiskExpLaborUnits(projectRisk.getExposureLaborUnits().toString());
		}
		if (projectRisk.getExposureNonLaborUnits() != null) {
			arraRisk.setRiskExpNonlaborUnits(projectRisk.getExposureNonLaborUnits().toString());
		}
		arraRisk.setRiskExpExpenseCost(projectRisk.getExposureExpenses());
		arraRisk.setRiskControlPlan(projectRisk.getRiskControlPlan());
		return arraRisk;
	}
	
	/**
	 * For each Arra risk flagged to perform an operation, the matching project risk is found by
	 * exact name and queued for update or delete. With a save operation, an unmatched name is
	 * queued for creation. The batches then run in the order update, create, delete on one session
	 * with fail-on-first.
	 */
	public void createOrUpdateArraRiks(final List<ArraRisk> arraRiskList, final String projectName,
			final String operationName) throws EHRuntimeException {
		ProjectRisk projectRisk = null;
		ArraRisk arraRisk = null;
		Project project = null;
		int arrRiskListSize = 0;
		boolean isforUpdate = false;
		List<ProjectRisk> updateList = null;
		List<ProjectRisk> deleteList = null;
		List<ProjectRisk> createsList = null;
		List<ProjectRisk> risksLocal = null;
		Session session = null;
		try {
			arrRiskListSize = arraRiskList == null ? 0 : arraRiskList.size();
			if (arrRiskListSize > 0) {
				// Throws for an unknown project name. The exception is rewrapped by the catch at
				// the end.
				project = getProjectByProjectName(projectName);
				risksLocal = getProjectRisks(project);
				updateList = new ArrayList<ProjectRisk>();
				createsList = new ArrayList<ProjectRisk>();
				deleteList = new ArrayList<ProjectRisk>();
				session = getSession();
				for (int index = 0; index < arrRiskListSize; index++) {
					isforUpdate = false;
					arraRisk = arraRiskList.get(index);
					// The first project risk whose name equals the Arra risk name wins, and the
					// loop breaks there.
					for (int jindex = 0; jindex < risksLocal.size(); jindex++) {
						projectRisk = risksLocal.get(jindex);
						// A null risk name on the Arra side raises NullPointerException here,
						// which the catch reports as the mandatory-fields message.
						if (arraRisk.getRiskName().equals(projectRisk.getName()) && arraRisk.getPerformOperation()) {
							if (PARAM_SAVE.equalsIgnoreCase(operationName)) {
								populatePMRiskFromArraRisk(projectRisk, arraRisk);
								updateList.add(projectRisk);
							}
							else if (PARAM_DELETE.equalsIgnoreCase(operationName)) {
								deleteList.add(projectRisk);
							}
							isforUpdate = true;
							break;
						}
					}
					// A delete for a name with no match is silently ignored, since only save
					// creates new risks.
					if (!isforUpdate && PARAM_SAVE.equalsIgnoreCase(operationName) && arraRisk.getPerformOperation()) {
						projectRisk = new ProjectRisk(session);
						projectRisk = populatePMRiskFromArraRisk(projectRisk, arraRisk);
						createsList.add(projectRisk);
					}
				}
				session.setBatchFailOnFirstFlag(true);
				if (updateList.size() > 0) {
					ProjectRisk.update(session, updateList.toArray(new ProjectRisk[updateList.size()]));
				}
				if (createsList.size() > 0) {
					ProjectRisk.create(session, createsList.toArray(new ProjectRisk[createsList.size()]));
				}
				if (deleteList.size() > 0) {
					ProjectRisk.delete(session, deleteList.toArray(new ProjectRisk[deleteList.size()]));
				}
			}
		}
		catch (final Exception e) {
			Logger.error("createOrUpdateArraRiks( arraRiskList) - ", PrimaveraAdaptorImpl.class, e);
			// Any NullPointerException, raised here or deeper in population, is reported with the
			// fixed mandatory-fields message instead of its own text.
			if (e instanceof NullPointerException) { throw new EHRuntimeException("Please enter all manadatory fields"); }
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Copies only the fields that are set on the Arra risk, leaving the others on the project risk
	 * as they were.
	 */
	private ProjectRisk populatePMRiskFromArraRisk(final ProjectRisk projectRisk, final ArraRisk arraRisk)
			throws BusinessObjectException {
		if (arraRisk.getWbsCode() != null) {
			// The WBS code field is parsed as an integer WBS object id. A non-numeric value throws
			// NumberFormatException.
			projectRisk.setWBSObjectId(new ObjectId(Integer.parseInt(arraRisk.getWbsCode())));
		}
		if (arraRisk.getRiskName() != null) {
			projectRisk.setName(arraRisk.getRiskName());
		}
		if (arraRisk.getRiskTypeObjectId() != null) {
			projectRisk.setRiskTypeObjectId(new ObjectId(arraRisk.getRiskTypeObjectId()));
		}
		if (arraRisk.getRiskResourceObjId() != null) {
			projectRisk.setResourceObjectId(new ObjectId(arraRisk.getRiskResourceObjId()));
		}
		if (arraRisk.getRiskRespMgrObjId() != null) {
			projectRisk.setOBSObjectId(new ObjectId(arraRisk.getRiskRespMgrObjId()));
		}
		if (arraRisk.getRiskStatus() != null) {
			// Status and priority text are converted through the library's own enum lookups.
			projectRisk.setStatus(RiskStatus.getRiskStatus(arraRisk.getRiskStatus()));
		}
		if (arraRisk.getRiskPriority() != null) {
			projectRisk.setPriority(RiskPriority.getRiskPriority(arraRisk.getRiskPriority()));
		}
		if (arraRisk.getRiskDescription() != null) {
			projectRisk.setDescription(arraRisk.getRiskDescription());
		}
		if (arraRisk.getRiskIdentifiedDate() != null) {
			projectRisk.setDateIdentified(arraRisk.getRiskIdentifiedDate());
		}
		if (arraRisk.getRiskImpactDate() != null) {
			projectRisk.setImpactDate(arraRisk.getRiskImpactDate());
		}
		if (arraRisk.getRiskImpactLaborUnits() != null) {
			projectRisk.setImpactLaborUnits(new Unit(StringUtils.getDouble(arraRisk.getRiskImpactLaborUnits())));
		}
		if (arraRisk.getRiskImpactNonlaborUnits() != null) {
			projectRisk.setImpactNonLaborUnits(new Unit(StringUtils.getDouble(arraRisk.getRiskImpactNonlaborUnits())));
		}
		// For expense cost and probability, a value of -1 or below means "do not change". 0 or
		// above is written.
		if (arraRisk.getRiskImpactExpenseCost() > -1) {
			projectRisk.setImpactExpenses(arraRisk.getRiskImpactExpenseCost());
		}
		if (arraRisk.getRiskProbability() > -1) {
			projectRisk.setImpactProbability(arraRisk.getRiskProbability());
		}
		if (arraRisk.getRiskControlPlan() != null) {
			projectRisk.setRiskControlPlan(arraRisk.getRiskControlPlan());
		}
		return projectRisk;
	}
	
	private ArraWbs populateArraWbsFromPMWbs(final ArraWbs arraWbs, final WBS pmWbs) throws BusinessObjectException {
		arraWbs.setWbsId(pmWbs.getObjectId().toString());
		arraWbs.setWbsCode(pmWbs.getCode());
		arraWbs.setWbsName(pmWbs.getName());
		return arraWbs;
	}
	
	/**
	 * Returns Project objects loaded with only the Name field and sorted by name, not name
	 * strings.
	 */
	public List getProjectNames() {
		BOIterator iterator = null;
		try {
			iterator = getEnterpriseLoasManager().loadProjects(new String[] { "Name" }, null, "Name asc");
			final List projectNames = new ArrayList();
			while (iterator.hasNext()) {
				projectNames.add(iterator.next());
			}
			return projectNames;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * The id is appended unquoted, so it must be a numeric object id. Only Name is loaded. The
	 * method returns null when nothing matches.
	 */
	private Project getProjectByProjectId(final String projectObjectId) {
		BOIterator iterator = null;
		String whereClause = null;
		try {
			whereClause = "ObjectId=" + projectObjectId;
			iterator = getEnterpriseLoasManager().loadProjects(new String[] { "Name" }, whereClause, "Name asc");
			if (!iterator.hasNext()) { return null; }
			return (Project) iterator.next();
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Unlike the other lookups, this throws instead of returning null when no project has the
	 * name. If several share a name, the first in name order is returned, with the main fields
	 * loaded.
	 */
	private Project getProjectByProjectName(final String projectName) throws EHRuntimeException {
		BOIterator iterator = null;
		String whereClause = null;
		try {
			whereClause = "Name='" + escapeLiteral(projectName) + "'";
			iterator = getEnterpriseLoasManager()
					.loadProjects(Project.getMainFields(), whereClause, "Name asc");
			if (!iterator.hasNext()) { throw new EHRuntimeException("Given project name is not valid"); }
			return (Project) iterator.next();
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Returns the raw ProjectResource objects of a project, given its numeric object id, sorted by
	 * name.
	 */
	public List getProjectResources(final String projectObjectId) {
		BOIterator iterator = null;
		String whereClause = null;
		try {
			whereClause = "ProjectObjectId=" + projectObjectId;
			iterator = getEnterpriseLoasManager().loadProjectResources(ProjectResource.getAllFields(), whereClause,
					"Name asc");
			final List projectResources = new ArrayList();
			while (iterator.hasNext()) {
				projectResources.add(iterator.next());
			}
			return projectResources;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	@SuppressWarnings ("unchecked")
	public List getActivities(final String projectObjectId) {
		BOIterator iterator = null;
		String whereClause = null;
		final List activityList = new ArrayList();
		try {
			whereClause = "ProjectObjectId=" + projectObjectId;
			iterator = getEnterpriseLoasManager().loadActivities(Activity.getAllFields(), whereClause, "Name asc");
			while (iterator.hasNext()) {
				activityList.add(iterator.next());
			}
			return activityList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Maps activity Id to activity name for the project. It returns null, not an empty map, when
	 * the project has no activities. A repeated Id keeps the last name seen.
	 */
	@SuppressWarnings ("unchecked")
	public Map<String, String> getActivitiNamesByProjectName(final String pProjectName) throws EHRuntimeException {
		Project project = null;
		BOIterator<Activity> iterator = null;
		Map<String, String> activityList = null;
		if (!StringUtils.isNull(pProjectName)) {
			try {
				project = getProjectByProjectName(pProjectName);
				iterator = project.loadAllActivities(Activity.getMainFields(), null, "Name asc");
				if (iterator.hasNext()) {
					activityList = new HashMap<String, String>();
					while (iterator.hasNext()) {
						final Activity activity = iterator.next();
						activityList.put(activity.getId(), activity.getName());
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getActivitiesByProjectName( projectName) - " + pProjectName, PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return activityList;
	}
	
	/**
	 * Combines the numeric project id with the quoted activity Id. It returns the first match by
	 * name, or null.
	 */
	public Activity getActivityByActivityId(final String projectObjectId, final String activityId) {
		BOIterator iterator = null;
		String whereClause = null;
		Activity activity = null;
		try {
			whereClause = "ProjectObjectId=" + projectObjectId + " AND Id= " + "'" + escapeLiteral(activityId) + "'";
			iterator = getEnterpriseLoasManager().loadActivities(Activity.getAllFields(), whereClause, "Name asc");
			if (iterator.hasNext()) {
				activity = (Activity) iterator.next();
			}
			return activity;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * method to retrieve all the activities from Primavera for the given WBS
	 * @param wbsName
	 * @return
	 * @throws EHRuntimeException
	 */
	@SuppressWarnings ("unchecked")
	public List<ArraActivity> getActivitiesByWbs(final String wbsName) throws EHRuntimeException {
		BOIterator<Activity> iterator = null;
		String whereClause = null;
		List<ArraActivity> activityList = null;
		ArraActivity arraActivity = null;
		if (!StringUtils.isNull(wbsName)) {
			try {
				whereClause = "WBSName='" + escapeLiteral(wbsName) + "'";
				iterator = getEnterpriseLoasManager().loadActivities(Activity.getMainFields(),
						whereClause, "Name asc");
				activityList = new ArrayList<ArraActivity>();
				while (iterator.hasNext()) {
					final Activity activity = iterator.next();
					arraActivity = new ArraActivity();
					populateArraActivityFromPMActivity(arraActivity, activity);
					activityList.add(arraActivity);
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("WBS Name Can not be null");
		}
		return activityList;
	}
	
	/**
	 * Each element must be an OrganizationWBSMapping whose wbsCode holds a WBS object id.
	 * projectName appears only in the log message. A null or empty list returns null.
	 */
	public List<ArraActivity> getActivitiesByWBSObjectIdDate(final String projectName,
			final List orgWbsObjs, final String cycleDate) throws EHRuntimeException {
		List<ArraActivity> activityList = null;
		try {
			if (orgWbsObjs != null && orgWbsObjs.size() > 0) {
				activityList = new ArrayList<ArraActivity>();
				for (final Object organizationWBSMapping : orgWbsObjs) {
					final List<ArraActivity> tActList = getActivitiesByWBSObjectIdDate(
							((OrganizationWBSMapping) organizationWBSMapping).getWbsCode(), cycleDate);
					if (tActList != null) {
						activityList.addAll(tActList);
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("getActivitiesByWBSObjectIdDate(projectName , orgWbsObjs , date) - " + projectName,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return activityList;
	}
	
	/**
	 * Produces one Arra row per resource assignment, over every activity in each mapped WBS.
	 * Activities with no assignments add nothing. A null or empty mapping list yields an empty
	 * list rather than null.
	 */
	public List<ArraActivity> getActivitiesResourceByWBSObjectIdDate(final List<OrganizationWBSMapping> pOrgWbsObjs,
			final String pCycleDate) throws EHRuntimeException {
		List<Activity> pmActivityList = null;
		Activity pmActivity = null;
		BOIterator<ResourceAssignment> iterator = null;
		List<ArraActivity> arrActList = null;
		ArraActivity arraActivity = null;
		int arraActListSize = 0;
		try {
			final int orgWbsSize = pOrgWbsObjs == null ? 0 : pOrgWbsObjs.size();
			arrActList = new ArrayList<ArraActivity>();
			for (int index = 0; index < orgWbsSize; index++) {
				final OrganizationWBSMapping organizationWBSMapping = pOrgWbsObjs.get(index);
				pmActivityList = getPMActivitiesWbsObjectIdDate(organizationWBSMapping.getWbsCode(), pCycleDate);
				arraActListSize = pmActivityList == null ? 0 : pmActivityList.size();
				for (int jindex = 0; jindex < arraActListSize; jindex++) {
					pmActivity = pmActivityList.get(jindex);
					iterator = pmActivity.loadResourceAssignments(
							ResourceAssignment.getAllFields(), null, "ActivityId asc");
					while (iterator.hasNext()) {
						final ResourceAssignment resourceAssignment = iterator.next();
						arraActivity = new ArraActivity();
						arraActivity = populateArraActFromResAssingnPmAct(resourceAssignment, pmActivity, arraActivity);
						arrActList.add(arraActivity);
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("getActivitiesResourceByWBSObjectIdDate( orgWbsObjs, date) - ", PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return arrActList;
	}
	
	/**
	 * Fills an Arra row from an assignment and its activity. Units are rounded to whole numbers,
	 * and the remaining duration is divided by 8 into days, for example 20 becomes 2.5. Status
	 * comes from the activity, not the assignment.
	 */
	private ArraActivity populateArraActFromResAssingnPmAct(final ResourceAssignment resourceAssignment,
			final Activity pmActivity, final ArraActivity arraActivity) throws BusinessObjectException {
		arraActivity.setActivityId(resourceAssignment.getActivityId());
		arraActivity.setActivityName(resourceAssignment.getActivityName());
		arraActivity.setResObjId(resourceAssignment.getResourceObjectId().toInteger());
		arraActivity.setResAssignObjId(resourceAssignment.getObjectId().toInteger());
		arraActivity.setResName(resourceAssignment.getResourceName());
		if (resourceAssignment.getPlannedUnits() != null) {
			arraActivity.setResBudgetUnits(roundDouble(resourceAssignment.getPlannedUnits().doubleValue()));
		}
		arraActivity.setResPlannedStartDt(resourceAssignment.getStartDate());
		arraActivity.setResPlannedFinishDt(resourceAssignment.getFinishDate());
		arraActivity.setResActualStartDt(resourceAssignment.getActualStartDate());
		arraActivity.setResActualFinishDt(resourceAssignment.getActualFinishDate());
		if (resourceAssignment.getActualUnits() != null) {
			arraActivity.setResActualUnits(roundDouble(resourceAssignment.getActualUnits().doubleValue()));
		}
		if (pmActivity.getStatus().equals(ActivityStatus.COMPLETED)) {
			arraActivity.setStatus(true);
		}
		else {
			arraActivity.setStatus(false);
		}
		if (resourceAssignment.getRemainingDuration() != null) {
			arraActivity.setResRemainingDuration(resourceAssignment.getRemainingDuration().doubleValue() / 8);
		}
		if (pmActivity.getExpectedFinishDate() != null) {
			arraActivity.setExpectedFinishDt(pmActivity.getExpectedFinishDate());
		}
		arraActivity.setWbsCode(pmActivity.getWBSObjectId().toString());
		arraActivity.setWbsName(pmActivity.getWBSName());
		return arraActivity;
	}
	
	/**
	 * Math.round rounds half up and returns a long that is widened back to double. For example,
	 * 37.6 gives 38.0 and 2.5 gives 3.0.
	 */
	private double roundDouble(final double d) {
		return Math.round(d);
	}
	
	/**
	 * Fills the same Res* fields as populateArraActFromResAssingnPmAct, but from the activity's
	 * own dates, for activities that have no assignment.
	 */
	private ArraActivity populateArraActFromPmAct(final Activity pmActivity, final ArraActivity arraActivity)
			throws BusinessObjectException {
		arraActivity.setActivityId(pmActivity.getId());
		arraActivity.setActivityName(pmActivity.getName());
		arraActivity.setResPlannedStartDt(pmActivity.getStartDate());
		arraActivity.setResPlannedFinishDt(pmActivity.getFinishDate());
		arraActivity.setResActualStartDt(pmActivity.getActualStartDate());
		arraActivity.setResActualFinishDt(pmActivity.getActualFinishDate());
		if (pmActivity.getStatus().equals(ActivityStatus.COMPLETED)) {
			arraActivity.setStatus(true);
		}
		else {
			arraActivity.setStatus(false);
		}
		arraActivity.setWbsCode(pmActivity.getWBSObjectId().toString());
		arraActivity.setWbsName(pmActivity.getWBSName());
		return arraActivity;
	}
	
	@SuppressWarnings ("unchecked")
	private List<Activity> getPMActivitiesWbsObjectIdDate(final String objectId, final String cycleDate)
			throws EHRuntimeException {
		WBS wbs = null;
		BOIterator<Activity> iterator = null;
		// The where clause stays null, so every activity of the WBS is loaded whatever cycleDate
		// holds.
		String whereClause = null;
		List<Activity> activityList = null;
		if (!StringUtils.isNull(objectId)) {
			try {
				wbs = getWBSByWbsObjectId(objectId);
				if (!StringUtils.isNull(wbs)) {
					iterator = wbs.loadActivities(Activity.getMainFields(), whereClause, "Name asc");
					if (iterator != null && iterator.hasNext()) {
						// Arrays.asList gives a fixed-size list over the loaded array. The method
						// returns null when the WBS is missing or has no activities. A blank
						// object id throws instead.
						activityList = Arrays.asList((Activity[]) iterator.getAll());
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getPMActivitiesWbsObjectIdDate( String objectId , String cycleDate) - "
						+ e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				Logger.error("getPMActivitiesWbsObjectIdDate( String objectId , String cycleDate) - "
						+ e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				Logger.error("getPMActivitiesWbsObjectIdDate( String objectId , String cycleDate) - "
						+ e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("WBS Name Can not be null");
		}
		return activityList;
	}
	
	@SuppressWarnings ("unchecked")
	public List<ArraActivity> getActivitiesByWBSObjectIdDate(final String objectId, final String cycleDate)
			throws EHRuntimeException {
		// The WBS is located by numeric object id. The result is null when no WBS matches, and an
		// empty list when it has no activities. cycleDate does not filter the load.
		WBS wbs = null;
		BOIterator<Activity> iterator = null;
		String whereClause = null;
		List<ArraActivity> activityList = null;
		ArraActivity arraActivity = null;
		if (!StringUtils.isNull(objectId)) {
			try {
				wbs = getWBSByWbsObjectId(objectId);
				if (!StringUtils.isNull(wbs)) {
					iterator = wbs.loadActivities(Activity.getMainFields(), whereClause, "Name asc");
					activityList = new ArrayList<ArraActivity>();
					while (iterator.hasNext()) {
						final Activity activity = iterator.next();
						arraActivity = new ArraActivity();
						populateArraActivityFromPMActivity(arraActivity, activity);
						activityList.add(arraActivity);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("WBS Name Can not be null");
		}
		return activityList;
	}
	
	/**
	 * method to retrieve all the activities from Primavera for the given WBS
	 * @param wbsCode
	 * @return
	 * @throws EHRuntimeException
	 */
	@SuppressWarnings ("unchecked")
	public List<ArraActivity> getActivitiesByWbsCode(final String wbsCode) throws EHRuntimeException {
		// Filters activities on their Code field across all projects, mapped to Arra rows in name
		// order.
		BOIterator<Activity> iterator = null;
		String whereClause = null;
		List<ArraActivity> activityList = null;
		ArraActivity arraActivity = null;
		if (!StringUtils.isNull(wbsCode)) {
			try {
				whereClause = "Code='" + escapeLiteral(wbsCode) + "'";
				iterator = getEnterpriseLoasManager().loadActivities(Activity.getMainFields(),
						whereClause, "Name asc");
				activityList = new ArrayList<ArraActivity>();
				while (iterator.hasNext()) {
					final Activity activity = iterator.next();
					arraActivity = new ArraActivity();
					populateArraActivityFromPMActivity(arraActivity, activity);
					activityList.add(arraActivity);
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("WBS Name Can not be null");
		}
		return activityList;
	}
	
	/**
	 * method to retrieve activities from Primavera based on Project Name
	 * @param projectName
	 * @return
	 * @throws EHRuntimeException
	 */
	@SuppressWarnings ("unchecked")
	public List<ArraActivity> getActivitiesByProjectName(final String projectName) throws EHRuntimeException {
		// Loads every activity of the named project with the main fields. An unknown name surfaces
		// as an exception from getProjectByProjectName.
		Project project = null;
		BOIterator<Activity> iterator = null;
		List<ArraActivity> activityList = null;
		ArraActivity arraActivity = null;
		if (!StringUtils.isNull(projectName)) {
			try {
				project = getProjectByProjectName(projectName);
				iterator = project.loadAllActivities(Activity.getMainFields(), null, "Name asc");
				activityList = new ArrayList<ArraActivity>();
				while (iterator.hasNext()) {
					final Activity activity = iterator.next();
					arraActivity = new ArraActivity();
					populateArraActivityFromPMActivity(arraActivity, activity);
					activityList.add(arraActivity);
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				Logger.error("getActivitiesByWbs( wbsName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getActivitiesByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return activityList;
	}
	
	/**
	 * method to return the Risks Details for the given project
	 * @param projectName
	 * @return
	 * @throws EHRuntimeException
	 */
	public List<ArraRisk> getArraRisksByProjectName(final String projectName) throws EHRuntimeException {
		// Returns every risk of the project as an Arra risk. It returns null, not an empty list,
		// when the project has none.
		Project project = null;
		List<ProjectRisk> projectRisks = null;
		List<ArraRisk> arraRisks = null;
		ArraRisk arraRisk = null;
		if (!StringUtils.isNull(projectName)) {
			try {
				project = getProjectByProjectName(projectName);
				if (project == null) {
					Logger.info("getArraRisksByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Project provided is not available");
				}
				projectRisks = getProjectRisks(project);
				final int riskSize = projectRisks == null ? 0 : projectRisks.size();
				if (riskSize > 0) {
					arraRisks = new ArrayList<ArraRisk>();
					for (int index = 0; index < riskSize; index++) {
						final ProjectRisk projectRisk = projectRisks.get(index);
						arraRisk = new ArraRisk();
						arraRisk = populateArraRiskFromPMRisk(arraRisk, projectRisk);
						arraRisks.add(arraRisk);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getArraRisksByProjectName( projectName) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getArraRisksByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return arraRisks;
	}
	
	/**
	 * method to return the Risks Details for the given WBS name
	 * @param projectName
	 * @param pWbName
	 * @return
	 * @throws EHRuntimeException
	 */
	public List<ArraRisk> getArraRisksByWbsName(final String projectName, final String pWbName) throws EHRuntimeException {
		// Resolves the project first, then the WBS with the given name inside it. Only
		// BusinessObjectException is caught here, so EHRuntimeException from the lookups
		// propagates unchanged.
		WBS wbs = null;
		List<ProjectRisk> wbsRisks = null;
		List<ArraRisk> arraRisks = null;
		ArraRisk arraRisk = null;
		if (!StringUtils.isNull(projectName)) {
			try {
				wbs = getWBSByWbsName(getProjectByProjectName(projectName).getObjectId().toString(), pWbName);
				if (wbs == null) {
					Logger.info("getArraRisksByProjectName( projectName) - " + pWbName, PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Project provided is not available");
				}
				wbsRisks = getWbsRisks(wbs);
				final int riskSize = wbsRisks == null ? 0 : wbsRisks.size();
				if (riskSize > 0) {
					arraRisks = new ArrayList<ArraRisk>();
					for (int index = 0; index < riskSize; index++) {
						final ProjectRisk projectRisk = wbsRisks.get(index);
						arraRisk = new ArraRisk();
						arraRisk = populateArraRiskFromPMRisk(arraRisk, projectRisk);
						arraRisks.add(arraRisk);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getArraRisksByProjectName( projectName) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return arraRisks;
	}
	
	public List<ArraRisk> getArraRisksByOrgList(final String projectName,
			final List<OrganizationWBSMapping> orgWbsObjs) throws EHRuntimeException {
		List<ArraRisk> arraRiskList = null;
		try {
			if (orgWbsObjs != null && orgWbsObjs.size() > 0) {
				// The returned project is discarded. The call makes an unknown project name fail
				// before any WBS is read.
				getProjectByProjectName(projectName);
				arraRiskList = new ArrayList<ArraRisk>();
				for (final OrganizationWBSMapping organizationWBSMapping : orgWbsObjs) {
					final List<ArraRisk> tarrRisks = getArraRisksByWbsCode(organizationWBSMapping.getWbsCode(), projectName);
					if (tarrRisks != null) {
						arraRiskList.addAll(tarrRisks);
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("getArraRisksByOrgList(projectName , orgWbsObjs) - " + projectName, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return arraRiskList;
	}
	
	/**
	 * method to return the Risks Details for the given WBS object id
	 * @param pObjectId
	 * @param projectName
	 * @return
	 * @throws EHRuntimeException
	 */
	public List<ArraRisk> getArraRisksByWbsCode(final String pObjectId, final String projectName)
			throws EHRuntimeException {
		// pObjectId must be a numeric WBS object id. projectName is used only in the log text.
		WBS wbs = null;
		List<ProjectRisk> wbsRisks = null;
		List<ArraRisk> arraRisks = null;
		ArraRisk arraRisk = null;
		if (!StringUtils.isNull(pObjectId)) {
			try {
				wbs = getWBSByWbsObjectId(pObjectId);
				if (wbs == null) {
					Logger.info("getArraRisksByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Project provided is not available");
				}
				wbsRisks = getWbsRisks(wbs);
				final int riskSize = wbsRisks == null ? 0 : wbsRisks.size();
				if (riskSize > 0) {
					arraRisks = new ArrayList<ArraRisk>();
					for (int index = 0; index < riskSize; index++) {
						final ProjectRisk projectRisk = wbsRisks.get(index);
						arraRisk = new ArraRisk();
						arraRisk = populateArraRiskFromPMRisk(arraRisk, projectRisk);
						arraRisks.add(arraRisk);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getArraRisksByProjectName( projectName) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return arraRisks;
	}
	
	/**
	 * method to return the Project Notes for the given project
	 * @param projectName
	 * @return
	 * @throws EHRuntimeException
	 */
	public List<ArraProjectNote> getArraProjectNoteByProjectName(final String projectName) throws EHRuntimeException {
		// Maps every project note to an Arra note. It returns null when the project has no notes.
		Project project = null;
		List<ProjectNote> projectNotes = null;
		List<ArraProjectNote> arrprojectNotes = null;
		ArraProjectNote arraProjectNote = null;
		if (!StringUtils.isNull(projectName)) {
			try {
				project = getProjectByProjectName(projectName);
				if (project == null) {
					Logger.info("getArraProjectNoteByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Project provided is not available");
				}
				projectNotes = getProjectNotes(project);
				final int notesSize = projectNotes == null ? 0 : projectNotes.size();
				if (notesSize > 0) {
					arrprojectNotes = new ArrayList<ArraProjectNote>();
					for (int index = 0; index < notesSize; index++) {
						final ProjectNote projectNote = projectNotes.get(index);
						arraProjectNote = new ArraProjectNote();
						arraProjectNote = populateArraNoteFromPMNote(arraProjectNote, projectNote);
						arrprojectNotes.add(arraProjectNote);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getArraProjectNoteByProjectName( projectName) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getArraProjectNoteByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class,
						e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return arrprojectNotes;
	}
	
	/**
	 * Notes come back sorted by WBS name. The result is an empty list when the project has none,
	 * and null for a null project.
	 */
	private List<ProjectNote> getProjectNotes(final Project project) {
		List<ProjectNote> projectNoteList = null;
		BOIterator<ProjectNote> iterator = null;
		try {
			if (!StringUtils.isNull(project)) {
				iterator = project.loadAllProjectNotes(ProjectNote.getAllFields(), null,
						"WBSName asc");
				if (iterator != null) {
					projectNoteList = new ArrayList<ProjectNote>();
					while (iterator.hasNext()) {
						projectNoteList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Project Risk for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectNoteList;
	}
	
	private ArraProjectNote populateArraNoteFromPMNote(final ArraProjectNote pArraNote, final ProjectNote projectNote)
			throws BusinessObjectException {
		// Removes three exact META header strings from the note's HTML. Any other variant stays in
		// the text. A note with null text fails on replace.
		pArraNote
				.setNote(projectNote
						.getNote()
						.replace(
								"<META http-equiv=Content-Type content=\"text/html; charset=unicode\">", "")
						.replace("<META content=\"MSHTML 6.00.2900.3676\" name=GENERATOR>", "")
						.replace("<META content=\"MSHTML 6.00.3790.4672\" name=GENERATOR>", ""));
		pArraNote.setNoteBookTopic(projectNote.getNotebookTopicName());
		pArraNote.setWbsCode(projectNote.getWBSCode());
		pArraNote.setWbsName(projectNote.getWBSName());
		return pArraNote;
	}
	
	/**
	 * method to return the Activity Notes for the given project
	 * @param projectName
	 * @return
	 * @throws EHRuntimeException
	 */
	public List<ArraActivityNote> getArraActivityNoteByProjectName(final String projectName) throws EHRuntimeException {
		// Maps every activity note of the project. It returns null when there are none.
		Project project = null;
		List<ActivityNote> activityNotes = null;
		List<ArraActivityNote> arrprojectNotes = null;
		ArraActivityNote arraActivityNote = null;
		if (!StringUtils.isNull(projectName)) {
			try {
				project = getProjectByProjectName(projectName);
				if (project == null) {
					Logger.info("getArraActivityNoteByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Project provided is not available");
				}
				activityNotes = getActivityNotes(project);
				final int notesSize = activityNotes == null ? 0 : activityNotes.size();
				if (notesSize > 0) {
					arrprojectNotes = new ArrayList<ArraActivityNote>();
					for (int index = 0; index < notesSize; index++) {
						final ActivityNote activityNote = activityNotes.get(index);
						arraActivityNote = new ArraActivityNote();
						arraActivityNote = populateArraNoteFromPMNote(arraActivityNote, activityNote);
						arrprojectNotes.add(arraActivityNote);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getArraActivityNoteByProjectName( projectName) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getArraActivityNoteByProjectName( projectName) - " + projectName,
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return arrprojectNotes;
	}
	
	private List<ActivityNote> getActivityNotes(final Project project) {
		List<ActivityNote> activityNoteList = null;
		BOIterator<ActivityNote> iterator = null;
		try {
			if (!StringUtils.isNull(project)) {
				// Activity notes are ordered by activity Id.
				iterator = project.loadAllActivityNotes(ActivityNote.getAllFields(), null,
						"ActivityId asc");
				if (iterator != null) {
					activityNoteList = new ArrayList<ActivityNote>();
					while (iterator.hasNext()) {
						activityNoteList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Project Risk for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return activityNoteList;
	}
	
	private ArraActivityNote populateArraNoteFromPMNote(final ArraActivityNote pArraNote,
			final ActivityNote activityNote) throws BusinessObjectException {
		// Copies the plain-text form of the note, not the HTML note field.
		pArraNote.setActivityId(activityNote.getActivityId());
		pArraNote.setActivityName(activityNote.getActivityName());
		pArraNote.setNotebookTopicName(activityNote.getNotebookTopicName());
		pArraNote.setRawTextNote(activityNote.getRawTextNote());
		return pArraNote;
	}
	
	/**
	 * method to return the WBS for the given project
	 * @param pProjectName
	 * @return
	 * @throws EHRuntimeException
	 */
	public List<ArraWbs> getArraWBSByProjectName(final String pProjectName) throws EHRuntimeException {
		// Maps each WBS of the project to id, code and name, with the id taken from the object id.
		// It returns null when the project has no WBS.
		Project project = null;
		List<WBS> wbsList = null;
		List<ArraWbs> arraWbsList = null;
		ArraWbs arraWbs = null;
		if (!StringUtils.isNull(pProjectName)) {
			try {
				project = getProjectByProjectName(pProjectName);
				if (project == null) {
					Logger.info("getArraWBSByProjectName( projectName) - " + pProjectName, PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Project provided is not available");
				}
				wbsList = getProjectWBS(project);
				final int wbsSize = wbsList == null ? 0 : wbsList.size();
				if (wbsSize > 0) {
					arraWbsList = new ArrayList<ArraWbs>();
					for (int index = 0; index < wbsSize; index++) {
						final WBS wbs = wbsList.get(index);
						arraWbs = new ArraWbs();
						arraWbs = populateArraWbsFromPMWbs(arraWbs, wbs);
						arraWbsList.add(arraWbs);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getArraWBSByProjectName( projectName) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getArraWBSByProjectName( projectName) - " + pProjectName, PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
		}
		else {
			throw new EHRuntimeException("Project Name Can not be null");
		}
		return arraWbsList;
	}
	
	/**
	 * Returns every EPS node of the server, as raw objects sorted by name.
	 */
	public List getEPS() {
		List epsList = null;
		BOIterator iterator = null;
		try {
			epsList = new ArrayList();
			iterator = getEnterpriseLoasManager().loadEPS(EPS.getAllFields(), null, "Name asc");
			while (iterator.hasNext()) {
				epsList.add(iterator.next());
			}
			return epsList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Returns every WBS node across all projects, as raw objects sorted by name.
	 */
	public List getWBS() {
		List wbsList = null;
		BOIterator iterator = null;
		try {
			wbsList = new ArrayList();
			iterator = getEnterpriseLoasManager().loadWBS(WBS.getAllFields(), null, "Name asc");
			while (iterator.hasNext()) {
				wbsList.add(iterator.next());
			}
			return wbsList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * projectObjectId is appended unquoted, and the WBS name is quoted and escaped. The first
	 * match by name is returned, or null.
	 */
	public WBS getWBSByWbsName(final String projectObjectId, final String wbsName) {
		BOIterator iterator = null;
		String whereCluse = null;
		WBS wbs = null;
		try {
			whereCluse = "ProjectObjectId=" + projectObjectId + " AND Name= " + "'" + escapeLiteral(wbsName) + "'";
			iterator = getEnterpriseLoasManager().loadWBS(WBS.getAllFields(), whereCluse, "Name asc");
			if (iterator.hasNext()) {
				wbs = (WBS) iterator.next();
			}
			return wbs;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Looks up a WBS by numeric object id across all projects, returning null when nothing
	 * matches.
	 */
	private WBS getWBSByWbsObjectId(final String objectId) {
		BOIterator iterator = null;
		String whereCluse = null;
		WBS wbs = null;
		try {
			whereCluse = "ObjectId=" + objectId;
			iterator = getEnterpriseLoasManager().loadWBS(WBS.getAllFields(), whereCluse, "Name asc");
			if (iterator.hasNext()) {
				wbs = (WBS) iterator.next();
			}
			return wbs;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Loads every risk type sorted by name and converts each to name plus object id. It returns
	 * null, not an empty list, when there are none.
	 */
	public List<ArraRiskType> getRiskTypes() throws EHRuntimeException {
		BOIterator iterator = null;
		List riskTypeListLocal = null;
		List<ArraRiskType> arrRiskTypeList = null;
		try {
			iterator = getEnterpriseLoasManager().loadRiskTypes(RiskType.getAllFields(), null, "Name asc");
			if (iterator.hasNext()) {
				riskTypeListLocal = new ArrayList();
				arrRiskTypeList = new ArrayList<ArraRiskType>();
				while (iterator.hasNext()) {
					riskTypeListLocal.add(iterator.next());
				}
				for (int index = 0; index < riskTypeListLocal.size(); index++) {
					final RiskType pmRiskType = (RiskType) riskTypeListLocal.get(index);
					final ArraRiskType arraRiskType = new ArraRiskType();
					arrRiskTypeList.add(populateArraRiskTypeFromPMRiskType(arraRiskType, pmRiskType));
				}
			}
			return arrRiskTypeList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	private ArraRiskType populateArraRiskTypeFromPMRiskType(final ArraRiskType arraRiskType, final RiskType pmRiskType)
			throws BusinessObjectException {
		arraRiskType.setRiskTypeName(pmRiskType.getName());
		arraRiskType.setRiskTypeObjId(pmRiskType.getObjectId().toInteger());
		return arraRiskType;
	}
	
	/**
	 * The resource must have a price per unit, because doubleValue is called on it.
	 */
	private ArraResource populateArraResourceFromPMResource(final ArraResource arraResource,
			final Resource pmResouce) throws BusinessObjectException {
		arraResource.setResourceObjectId(pmResouce.getObjectId().toInteger());
		arraResource.setResourceName(pmResouce.getName());
		arraResource.setPricePerUnit(pmResouce.getPricePerUnit().doubleValue());
		arraResource.setResourceType(pmResouce.getResourceType().toString());
		return arraResource;
	}
	
	/**
	 * Returns every OBS entry as name plus object id, in server order. It returns null when there
	 * are none.
	 */
	public List<ArraObs> getResponsibleManagers() throws EHRuntimeException {
		BOIterator iterator = null;
		List<ArraObs> arrObsList = null;
		ArraObs arraObs = null;
		OBS obs = null;
		try {
			iterator = getEnterpriseLoasManager().loadOBS(OBS.getAllFields(), null, null);
			if (iterator.hasNext()) {
				arrObsList = new ArrayList<ArraObs>();
				while (iterator.hasNext()) {
					arraObs = new ArraObs();
					obs = (OBS) iterator.next();
					arraObs.setObsName(obs.getName());
					arraObs.setObsObjectId(obs.getObjectId().toInteger());
					arrObsList.add(arraObs);
				}
			}
			return arrObsList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * method to import data from XML
	 * @param projectObjectId
	 * @param xmlData
	 * @throws EHRuntimeException
	 */
	public void createProject(final Object projectObjectId, final String xmlData) {
		// projectObjectId must be a String holding an integer. Anything else raises
		// ClassCastException or NumberFormatException, which the catch wraps. This uses the
		// importer-package XMLImporter, which is imported at the top of the file.
		try {
			final int projectID = Integer.parseInt((String) projectObjectId);
			final ObjectId objectId = new ObjectId(projectID);
			final XMLImporter xmlImporter = new XMLImporter(getSession());
			xmlImporter.createNewProject(objectId, xmlData);
		}
		catch (final Exception e) {
			Logger.error("Problem while importing the data to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Delegates without change to updateAPIBusinessObjects.
	 */
	public void updateExistingProject(final Object projectObjectId, final String xmlData) {
		updateAPIBusinessObjects(projectObjectId, xmlData);
	}
	
	public void updateAPIBusinessObjects(final Object projectObjectId, final String xmlData) {
		try {
			final int projectID = Integer.parseInt((String) projectObjectId);
			final ObjectId objectId = new ObjectId(projectID);
			// This is the xmlimporter-package XMLImporter. Its ImportOption is the one imported at
			// the top, so CREATE_NEW below refers to that enum.
			final com.primavera.integration.client.xml.xmlimporter.XMLImporter xmlImporter = new com.primavera.integration.client.xml.xmlimporter.XMLImporter(
					getSession());
			xmlImporter.setDefaultProjectImportOption(ImportOption.CREATE_NEW);
			xmlImporter.updateExistingProject(objectId, xmlData);
		}
		catch (final Exception e) {
			Logger.error("Problem while importing the data to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	public void updateBusinessObjects(final Object projectObjectId, final String xmlData) {
		try {
			final int projectID = Integer.parseInt((String) projectObjectId);
			final ObjectId objectId = new ObjectId(projectID);
			final XMLImporter xmlImporter = new XMLImporter(getSession());
			// Sets an import option for the Activity object type, keyed by the simple class name
			// "Activity". It uses the importer-package enum, written out in full because the short
			// name ImportOption refers to the other package.
			xmlImporter.setImportOption(Activity.class.getSimpleName(), true,
					com.primavera.integration.client.xml.importer.ImportOption.CREATE_NEW);
			xmlImporter.setDefaultProjectImportOption(com.primavera.integration.client.xml.importer.ImportOption.CREATE_NEW);
			xmlImporter.updateExistingProject(objectId, xmlData);
		}
		catch (final Exception e) {
			Logger.error("Problem while importing the data to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	@SuppressWarnings ("unchecked")
	public void createOrUpdateWBS(final String projectId, final List wbsVoList) {
		ArraWbs arraWbs = null;
		List<ArraWbs> createsList = new ArrayList<ArraWbs>();
		List<ArraWbs> updateList = new ArrayList<ArraWbs>();
		final int count = wbsVoList == null ? 0 : wbsVoList.size();
		try {
			final Session session = getSession();
			for (int index = 0; index < count; index++) {
				arraWbs = (ArraWbs) wbsVoList.get(index);
				if (StringUtils.isNull(arraWbs.getWbsName())) {
					createsList.add(arraWbs);
				}
				else {
					updateList.add(arraWbs);
				}
			}
			session.setBatchFailOnFirstFlag(true);
			if (createsList.size() > 0) {
			}
			if (updateList.size() > 0) {
				updateWBS(projectId, updateList);
			}
		}
		catch (final Exception e) {
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Loads each WBS by name within the project, copies the status onto it, and sends all of them
	 * in one WBS.update batch. A name not found gives a null WBS, and setStatus on it fails
	 * outside these catches.
	 */
	private void updateWBS(final String projectId, final List wbsList) {
		ArraWbs arraWbs = null;
		WBS wbs = null;
		final int count = wbsList == null ? 0 : wbsList.size();
		if (count > 0) {
			List wbs_objs = new ArrayList();
			try {
				for (int index = 0; index < count; index++) {
					arraWbs = (ArraWbs) wbsList.get(index);
					wbs = getWBSByWbsName(projectId, arraWbs.getWbsName());
					wbs = getPMWbsFromWbsVO(arraWbs, wbs);
					wbs_objs.add(wbs);
				}
				if (wbs_objs.size() > 0) {
					WBS.update(getSession(), (WBS[]) wbs_objs.toArray(new WBS[wbs_objs.size()]));
				}
			}
			catch (final BatchException e) {
				throw new EHRuntimeException(e);
			}
			catch (final BusinessObjectException e) {
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				throw new EHRuntimeException(e);
			}
		}
	}
	
	/**
	 * Loads each activity by Id within the numeric project id, passes it through
	 * getPMActivityFromAvtiviVO, and sends all of them in one Activity.update batch.
	 */
	private void updateActivity(final String projectId, final List activityList) {
		ArraActivity arraActivity = null;
		Activity activity = null;
		final int activityCount = activityList == null ? 0 : activityList.size();
		if (activityCount > 0) {
			List activityListLocal = new ArrayList();
			try {
				for (int index = 0; index < activityCount; index++) {
					arraActivity = (ArraActivity) activityList.get(index);
					activity = getActivityByActivityId(projectId, arraActivity.getActivityId());
					activity = getPMActivityFromAvtiviVO(arraActivity, activity);
					activityListLocal.add(activity);
				}
				if (activityListLocal.size() > 0) {
					Activity.update(getSession(), (Activity[]) activityListLocal.toArray(new Activity[activityListLocal
							.size()]));
				}
			}
			catch (final BatchException e) {
				throw new EHRuntimeException(e);
			}
			catch (final BusinessObjectException e) {
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				throw new EHRuntimeException(e);
			}
		}
	}
	
	/**
	 * Only the status is copied, converted from its text through ProjectStatus.getProjectStatus.
	 */
	private WBS getPMWbsFromWbsVO(final ArraWbs wbsVo, final WBS wbs) throws BusinessObjectException {
		wbs.setStatus(ProjectStatus.getProjectStatus(wbsVo.getWbsStatus()));
		return wbs;
	}
	
	private Activity getPMActivityFromAvtiviVO(final ArraActivity activityVo, final Activity activity)
			throws BusinessObjectException {
		return activity;
	}
	
	/**
	 * Returns a one-element list with the project name, its WBS nodes and its risks in Arra form.
	 * Only BusinessObjectException is wrapped here. Other failures propagate as they are.
	 */
	public List getProjectDataForReport(final String projectName) throws EHRuntimeException {
		final List projectList = new ArrayList();
		Project project = null;
		List projectWbsList = null;
		List projectRisks = null;
		ArraProject arraProject = new ArraProject();
		try {
			project = getProjectByProjectName(projectName);
			projectRisks = getProjectRisks(project);
			projectWbsList = getProjectWBS(project);
			arraProject.setProjectName(project.getName());
			arraProject.setWbsList(getWBSList(projectWbsList));
			arraProject.setRiskList(getRiskList(projectRisks));
			projectList.add(arraProject);
		}
		catch (final BusinessObjectException e) {
			throw new EHRuntimeException(e);
		}
		return projectList;
	}
	
	/**
	 * The list must be non-null. Each WBS must have a status, start date and finish date, because
	 * all three are read without checks.
	 */
	private static List getWBSList(final List wbsList) throws BusinessObjectException {
		List arraWbsList = null;
		WBS wbs = null;
		ArraWbs arraWbs = null;
		arraWbsList = new ArrayList();
		for (int index = 0; index < wbsList.size(); index++) {
			wbs = (WBS) wbsList.get(index);
			arraWbs = new ArraWbs();
			arraWbs.setWbsName(wbs.getName());
			arraWbs.setWbsStatus(wbs.getStatus().getDescription());
			arraWbs.setWbsOpeningDate(wbs.getStartDate().toString());
			arraWbs.setWbsClosingDate(wbs.getFinishDate().toString());
			arraWbsList.add(arraWbs);
		}
		return arraWbsList;
	}
	
	private static List getRiskList(final List riskList) throws BusinessObjectException {
		List arraRiskList = null;
		ProjectRisk projectRisk = null;
		ArraRisk arraRisk = null;
		arraRiskList = new ArrayList();
		for (int index = 0; index < riskList.size(); index++) {
			projectRisk = (ProjectRisk) riskList.get(index);
			arraRisk = new ArraRisk();
			// The risk's name is stored in the Arra description field, not in its name field.
			arraRisk.setRiskDescription(projectRisk.getName());
			arraRiskList.add(arraRisk);
		}
		return arraRiskList;
	}
	
	/**
	 * The result map holds only TOTAL_NO_FILES, set to the number of paths. For each path it runs
	 * processActivities, then marks the first ReportingElement whose name equals the file's base
	 * name as "Approved and Posted" with the current time.
	 */
	public Map processProjectManagement(final List<String> fileNames) {
		Map<String, Object> fynListLocal = new HashMap<String, Object>();
		try {
			final int filesCount = fileNames == null ? 0 : fileNames.size();
			fynListLocal.put("TOTAL_NO_FILES", filesCount);
			for (int index = 0; index < filesCount; index++) {
				final String activityFileName = fileNames.get(index);
				processActivities(activityFileName, fynListLocal);
				final ReportingElement reportingElement = new ReportingElement();
				final Collection criteriaList = new ArrayList();
				// The base name is the text after the last '/', for example "/in/acts.xls" gives
				// "acts.xls". A path with no '/' is used whole, since lastIndexOf returns -1.
				criteriaList.add(Restrictions.eq("name", activityFileName.substring(activityFileName.lastIndexOf('/') + 1)));
				final List resultList = reportingElement.retrieve(criteriaList);
				if (resultList != null && resultList.size() > 0) {
					final ReportingElement reportingElementLocal = (ReportingElement) resultList.get(0);
					reportingElementLocal.setCurrentStatus("Approved and Posted");
					reportingElementLocal.setModifiedDate(Calendar.getInstance().getTime());
					reportingElementLocal.updateData();
				}
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
			// An exception from any file stops the loop, so later files are not processed.
			// Elements already marked stay marked.
			throw new EHRuntimeException(e);
		}
		return fynListLocal;
	}
	
	/**
	 * Reads the first sheet. Row 0 column 1 names the project, row 1 is skipped as a header, and
	 * column 0 of each later row is an activity Id. It returns true after the update and throws on
	 * any failure. Example: rows ["Project","P1"], header, ["A100"], ["A200"] update A100 and A200
	 * in P1.
	 */
	public boolean processActivities(final String fileName, final Map fynListLocal) throws EHRuntimeException {
		Object processingData[][] = null;
		boolean isSuccess = true;
		Project project = null;
		int contentLen = 0;
		List<ArraActivity> arractList = new ArrayList<ArraActivity>();
		ArraActivity arraActivity = null;
		try {
			if (!StringUtils.isNull(fileName)) {
				processingData = ExcelUtils.readContents(fileName);
				if (!StringUtils.isNull(processingData)) {
					contentLen = processingData == null ? 0 : processingData.length;
					for (int i = 0; i < contentLen; i++) {
						final Object record[] = processingData[i];
						if (i == 0) {
							project = getProjectByProjectName((String) record[1]);
						}
						else if (i != 1) {
							arraActivity = new ArraActivity();
							// The Id is stored in the activity-name field, and updateActites reads
							// it back from there.
							arraActivity.setActivityName((String) record[0]);
							arractList.add(arraActivity);
						}
					}
					updateActivites(project, arractList);
				}
			}
		}
		catch (final Exception e) {
			throw new EHRuntimeException(e);
		}
		return isSuccess;
	}
	
	/**
	 * Loads each activity by the project's object id and the Id held in the row's name field, then
	 * writes them all in one Activity.update batch.
	 */
	private void updateActivites(final Project project, final List<ArraActivity> activityList) {
		ArraActivity arraActivity = null;
		Activity activity = null;
		final int activityCount = activityList == null ? 0 : activityList.size();
		if (activityCount > 0) {
			List activityListLocal = new ArrayList();
			try {
				for (int index = 0; index < activityCount; index++) {
					arraActivity = (ArraActivity) activityList.get(index);
					activity = getActivityByActivityId(project.getObjectId().toString(), arraActivity.getActivityName());
					activity = getPMActivityFromAvtiviVO(arraActivity, activity);
					activityListLocal.add(activity);
				}
				if (activityListLocal.size() > 0) {
					Activity.update(getSession(), (Activity[]) activityListLocal.toArray(new Activity[activityListLocal
							.size()]));
				}
			}
			catch (final BatchException e) {
				throw new EHRuntimeException(e);
			}
			catch (final BusinessObjectException e) {
				throw new EHRuntimeException(e);
			}
			catch (final ServerException e) {
				throw new EHRuntimeException(e);
			}
			catch (final NetworkException e) {
				throw new EHRuntimeException(e);
			}
		}
	}
	
	/**
	 * Row 0 is skipped as a header. Each later row becomes an ArraActivity through getActivityVO.
	 */
	private void createOrUpdateActivity(final Object[][] processingData, final String projectId) {
		int arrLen = 0;
		arrLen = processingData == null ? 0 : processingData.length;
		final List activityList = new ArrayList();
		try {
			for (int index = 1; index < arrLen; index++) {
				final Object[] rowData = processingData[index];
				final ArraActivity arraActivity = getActivityVO(rowData);
				activityList.add(arraActivity);
			}
			if (activityList.size() > 0) {
				createOrUpdateActivites(projectId, activityList);
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
			throw new EHRuntimeException(e);
		}
	}
	
	@SuppressWarnings ("unchecked")
	public void createOrUpdateActivites(final String projectId, final List activityList) {
		ArraActivity arraActivity = null;
		List<ArraActivity> createsList = new ArrayList<ArraActivity>();
		List<ArraActivity> updateList = new ArrayList<ArraActivity>();
		final int count = activityList == null ? 0 : activityList.size();
		try {
			final Session session = getSession();
			for (int index = 0; index < count; index++) {
				arraActivity = (ArraActivity) activityList.get(index);
				if (StringUtils.isNull(arraActivity.getActivityId())) {
					createsList.add(arraActivity);
				}
				else {
					updateList.add(arraActivity);
				}
			}
			session.setBatchFailOnFirstFlag(true);
			if (createsList.size() > 0) {
			}
			if (updateList.size() > 0) {
				updateActivity(projectId, updateList);
			}
		}
		catch (final Exception e) {
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * The number of sheets decides the action. With 2 sheets, sheet 1 holds activities. With 3,
	 * only the project is resolved. With 4, sheet 3 holds WBS rows. The project name is read from
	 * sheet 0, row 1, column 0. Failures are logged and give false instead of an exception.
	 */
	public boolean processFileOLD(final String fileName) throws EHRuntimeException {
		Object processingData[][][] = null;
		int sheetCount = 0;
		boolean isSuccess = true;
		Project project = null;
		String projectId = null;
		try {
			if (!StringUtils.isNull(fileName)) {
				processingData = ExcelUtils.readAllContents(fileName, 0);
				sheetCount = processingData == null ? 0 : processingData.length;
				switch (sheetCount) {
				case 2:
					project = getProjectByProjectName((String) processingData[0][1][0]);
					projectId = project.getObjectId().toString();
					createOrUpdateActivity(processingData[1], projectId);
					break;
				case 3:
					project = getProjectByProjectName((String) processingData[0][1][0]);
					projectId = project.getObjectId().toString();
					break;
				case 4:
					project = getProjectByProjectName((String) processingData[0][1][0]);
					projectId = project.getObjectId().toString();
					createOrUpdateWBS(processingData[3], projectId);
					break;
				default:
					break;
				}
			}
		}
		catch (final Exception e) {
			isSuccess = false;
			Logger.error("Exception during processFile", PrimaveraAdaptorImpl.class, e);
		}
		return isSuccess;
	}
	
	/**
	 * Returns null for a blank id. Otherwise it returns a Schedule, empty when no project has that
	 * object id, filled with constraints from relationships, resources and reservations. Each part
	 * is set only when its list is non-empty.
	 */
	public Schedule getTaskChartData(final String projectObjectId) throws EHRuntimeException {
		Project project = null;
		Schedule schedule = null;
		try {
			if (!StringUtils.isNull(projectObjectId)) {
				project = getProjectByProjectId(projectObjectId);
				schedule = new Schedule();
				if (!StringUtils.isNull(project)) {
					final List relationshipsList = getProjectRelationships(project);
					final List resourcesList = getProjectResources(project);
					final List resourceAssignmentList = getProjectResourcesAssignments(project);
					if (relationshipsList != null && relationshipsList.size() > 0) {
						schedule.setConstraints(buildConstraintsFromRelationships(relationshipsList));
					}
					if (resourcesList != null && resourcesList.size() > 0) {
						schedule.setResources(buildResources(resourcesList));
					}
					if (resourceAssignmentList != null && resourceAssignmentList.size() > 0) {
						schedule.setReservations(buildReservations(resourceAssignmentList));
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			e.printStackTrace();
			throw new EHRuntimeException(e);
		}
		return schedule;
	}
	
	@SuppressWarnings ("unchecked")
	public List<Relationship> getProjectRelationships(final Project project) {
		List<Relationship> projectRelList = null;
		BOIterator<Relationship> iterator = null;
		try {
			if (!StringUtils.isNull(project)) {
				iterator = project.loadRelationships(new String[] {
						"PredecessorActivityId",
						"SuccessorActivityId", "Type" }, null, null);
				if (iterator != null) {
					projectRelList = new ArrayList<Relationship>();
					while (iterator.hasNext()) {
						projectRelList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Relationships for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectRelList;
	}
	
	/**
	 * Returns null for an empty list. Each relationship becomes a constraint from predecessor to
	 * successor, with the type's description as its type.
	 */
	public Constraints buildConstraintsFromRelationships(final List<Relationship> relationshipsList)
			throws BusinessObjectException {
		Constraints constraints = null;
		Relationship relationship = null;
		Constraint con = null;
		final int relSize = relationshipsList == null ? 0 : relationshipsList.size();
		if (relSize > 0) {
			constraints = new Constraints();
			for (int index = 0; index < relSize; index++) {
				relationship = relationshipsList.get(index);
				con = new Constraint();
				con.setFrom(relationship.getPredecessorActivityId());
				con.setTo(relationship.getSuccessorActivityId());
				con.setType(relationship.getType().getDescription());
				constraints.addConstraint(con);
			}
		}
		return constraints;
	}
	
	@SuppressWarnings ("unchecked")
	public List<Resource> getProjectResources(final Project project) {
		List<Resource> projectResList = null;
		BOIterator<Resource> iterator = null;
		try {
			if (!StringUtils.isNull(project)) {
				iterator = project.loadAllResources(new String[] { "Name" }, null, null);
				if (iterator != null) {
					projectResList = new ArrayList<Resource>();
					while (iterator.hasNext()) {
						projectResList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Relationships for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectResList;
	}
	
	public Resources buildResources(final List<Resource> resourceList) throws BusinessObjectException {
		Resources resources = null;
		Resource resource = null;
		com.dalrario.arra.schema.models.taskchart.Resource res = null;
		final int relSize = resourceList == null ? 0 : resourceList.size();
		if (relSize > 0) {
			resources = new Resources();
			for (int index = 0; index < relSize; index++) {
				resource = resourceList.get(index);
				res = new com.dalrario.arra.schema.models.taskchart.Resource();
				res.setId(resource.getObjectId().toString());
				res.setName(resource.getName());
				// The quantity is set to "1" for every resource.
				res.setQuantity("1");
				resources.addResource(res);
			}
		}
		return resources;
	}
	
	@SuppressWarnings ("unchecked")
	public List<ResourceAssignment> getProjectResourcesAssignments(final Project project) {
		List<ResourceAssignment> projectResAssignList = null;
		BOIterator<ResourceAssignment> iterator = null;
		try {
			if (!StringUtils.isNull(project)) {
				iterator = project.loadAllResourceAssignments(new String[] {
						"ResourceName", "ActivityId" }, null, null);
				if (iterator != null) {
					projectResAssignList = new ArrayList<ResourceAssignment>();
					while (iterator.hasNext()) {
						projectResAssignList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectResAssignList;
	}
	
	public Reservations buildReservations(final List<ResourceAssignment> resourceAssignmentList)
			throws BusinessObjectException {
		Reservations reservations = null;
		ResourceAssignment resourceAssignment = null;
		Reservation res = null;
		final int relSize = resourceAssignmentList == null ? 0 : resourceAssignmentList.size();
		if (relSize > 0) {
			reservations = new Reservations();
			for (int index = 0; index < relSize; index++) {
				resourceAssignment = resourceAssignmentList.get(index);
				res = new Reservation();
				res.setResource(resourceAssignment.getResourceName());
				// A reservation ties a resource name to the activity object id as text.
				res.setActivity(resourceAssignment.getActivityObjectId().toString());
				reservations.addReservation(res);
			}
		}
		return reservations;
	}
	
	/**
	 * Returns null whatever the input. Exceptions are printed and swallowed.
	 */
	public Activities buildActivities(final Project project) {
		List<WBS> wbsList = null;
		WBS wbs = null;
		try {
			if (project != null) {
				wbsList = getProjectWBS(project);
				final int wbsSize = wbsList == null ? 0 : wbsList.size();
				if (wbsSize > 0) {
					for (int index = 0; index < wbsSize; index++) {
						wbs = wbsList.get(index);
						if (wbs.getParentObjectId().toInteger().equals(project.getObjectId().toInteger())) {
						}
					}
				}
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@SuppressWarnings ("unchecked")
	public List<ProjectRisk> getProjectRisks(final Project project) {
		BOIterator<ProjectRisk> iterator = null;
		List<ProjectRisk> projectRiskList = null;
		try {
			if (!StringUtils.isNull(project)) {
				iterator = project.loadAllProjectRisks(ProjectRisk.getAllFields(), null, null);
				if (iterator != null) {
					projectRiskList = new ArrayList<ProjectRisk>();
					while (iterator.hasNext()) {
						projectRiskList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Project Risk for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectRiskList;
	}
	
	@SuppressWarnings ("unchecked")
	public List<ProjectRisk> getWbsRisks(final WBS Wbs) {
		BOIterator<ProjectRisk> iterator = null;
		List<ProjectRisk> projectRiskList = null;
		try {
			if (!StringUtils.isNull(Wbs)) {
				iterator = Wbs.loadProjectRisks(ProjectRisk.getAllFields(), null, null);
				if (iterator != null) {
					projectRiskList = new ArrayList<ProjectRisk>();
					while (iterator.hasNext()) {
						projectRiskList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Project Risk for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectRiskList;
	}
	
	/**
	 * A blank name returns null. An unknown name throws EHRuntimeException, which the first catch
	 * wraps again.
	 */
	public List<ProjectRisk> getRisksByProjectName(final String projectName) {
		Project project = null;
		try {
			if (StringUtils.isNull(projectName)) { return null; }
			project = getProjectByProjectName(projectName);
			return getProjectRisks(project);
		}
		catch (final EHRuntimeException e) {
			Logger.error("getRisksByProjectName( projectName) - " + e.getLocalizedMessage(), PrimaveraAdaptorImpl.class,
					e);
			throw new EHRuntimeException(e);
		}
		catch (final Exception e) {
			Logger.error("getRisksByProjectName( projectName) - " + projectName, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Returns the first risk of the project with exactly this name, or null for a blank name or no
	 * match. The project must be non-null.
	 */
	private ProjectRisk getRiskByName(final String riskName, final Project project) {
		BOIterator<ProjectRisk> iterator = null;
		String whereClause = null;
		try {
			if (StringUtils.isNull(riskName)) { return null; }
			whereClause = "Name='" + escapeLiteral(riskName) + "'";
			iterator = project.loadAllProjectRisks(ProjectRisk.getAllFields(), whereClause,
					null);
			if (iterator == null || !iterator.hasNext()) { return null; }
			return iterator.next();
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Project Risk for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	@SuppressWarnings ("unchecked")
	public List<WBS> getProjectWBS(final Project project) {
		BOIterator<WBS> iterator = null;
		List<WBS> projectWbsList = null;
		try {
			if (!StringUtils.isNull(project)) {
				iterator = project.loadAllWBS(WBS.getAllFields(), null, null);
				if (iterator != null) {
					projectWbsList = new ArrayList<WBS>();
					while (iterator.hasNext()) {
						projectWbsList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectWbsList;
	}
	
	@SuppressWarnings ("unchecked")
	public List<Activity> getWBSActivities(final WBS wbs) {
		BOIterator<Activity> iterator = null;
		List<Activity> projectWbsList = null;
		try {
			if (!StringUtils.isNull(wbs)) {
				iterator = wbs.loadActivities(Activity.getAllFields(), null, null);
				if (iterator != null) {
					projectWbsList = new ArrayList<Activity>();
					while (iterator.hasNext()) {
						projectWbsList.add(iterator.next());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return projectWbsList;
	}
	
	@SuppressWarnings ("unchecked")
	private void createOrUpdateWBS(final Object[][] processingData, final String projectId) {
		int arrLen = 0;
		arrLen = processingData == null ? 0 : processingData.length;
		final List wbsList = new ArrayList();
		try {
			for (int index = 1; index < arrLen; index++) {
				final Object[] rowData = processingData[index];
				final ArraWbs arraWbs = getWbsBO(rowData);
				wbsList.add(arraWbs);
			}
			if (wbsList.size() > 0) {
				createOrUpdateWBS(projectId, wbsList);
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * 0 WBS Name,1 WBS Status,2 WBS Opening Date,3 WBS Closing Date
	 * @param rowData
	 * @return
	 */
	private ArraWbs getWbsBO(final Object[] rowData) {
		// Each cell is joined with "", so an empty cell becomes the text "null". The row needs at
		// least four columns.
		ArraWbs arraWbs = new ArraWbs();
		arraWbs.setWbsName(rowData[0] + "");
		arraWbs.setWbsStatus(rowData[1] + "");
		arraWbs.setWbsOpeningDate(rowData[2] + "");
		arraWbs.setWbsClosingDate(rowData[3] + "");
		return arraWbs;
	}
	
	public void createOrUpdateRisks(final Object[][] processingData) {
	}
	
	/**
	 * Reads columns 0 to 5 and 7 to 9. Column 6 is not read. Status is true only when the cell's
	 * text is "true" in any letter case, so the row needs at least ten columns.
	 */
	private ArraActivity getActivityVO(final Object[] rowData) {
		ArraActivity arraActivity = new ArraActivity();
		arraActivity.setActivityId(rowData[0] + "");
		arraActivity.setActivityName(rowData[1] + "");
		arraActivity.setPlannedStartDate(rowData[2] + "");
		arraActivity.setPlannedFinishDate(rowData[3] + "");
		arraActivity.setActualStartDate(rowData[4] + "");
		arraActivity.setActualFinishDate(rowData[5] + "");
		arraActivity.setStatus(Boolean.valueOf(rowData[7] + ""));
		arraActivity.setWbsName(rowData[8] + "");
		arraActivity.setWbsCode(rowData[9] + "");
		return arraActivity;
	}
	
	private ArraRisk getProjectRiskVO(final Object[] rowData) {
		ArraRisk arraRisk = new ArraRisk();
		return arraRisk;
	}
	
	/**
	 * Lists the option names of the importer-package ImportOption enum.
	 */
	public String[] getImportOptions() {
		return com.primavera.integration.client.xml.importer.ImportOption.getEnumValues();
	}
	
	private EnterpriseLoadManager getEnterpriseLoasManager() {
		return getSession().getEnterpriseLoadManager();
	}
	
	/**
	 * Doubles each single quote so the value can sit inside a quoted where-clause literal. For
	 * example, A'1 becomes A''1. A null input becomes the text "null" through String.valueOf.
	 */
	private static String escapeLiteral(final String value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	private GlobalObjectManager getGlobalObjectManager() {
		return getSession().getGlobalObjectManager();
	}
	
	/**
	 * Fetches the connection configured under MANAGE_CONFIG_TYPE and casts it to a Primavera
	 * Session.
	 */
	private Session getSession() {
		return (Session) PMConnectionFactory.getPMConnection(PMConstants.PRIMAVERA_CONNECTION,
				GenericConfigurationManager.getInstance().getConfigMapByConfigType(PMConstants.MANAGE_CONFIG_TYPE)).getConnection();
	}
	
	public String[] getRiskPriority() throws EHRuntimeException {
		return RiskPriority.getEnumDescriptions();
	}
	
	public String[] getRiskStatus() throws EHRuntimeException {
		return RiskStatus.getEnumDescriptions();
	}
	
	/**
	 * Finds a global activity code type by name and returns its codes as id, value and
	 * description. An unknown type name throws. A type with no codes gives null.
	 */
	public List<ArraActivityCode> getGlobalArraActivityCodes(final String pActivityCodeType) throws EHRuntimeException {
		if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
			Logger.debug("Entering - [ " + pActivityCodeType + "]", PrimaveraAdaptorImpl.class);
		}
		ActivityCodeType activityCodeType = null;
		ActivityCode activityCodes[] = null;
		List<ArraActivityCode> arraActivityCodeList = null;
		ArraActivityCode arraActivityCode = null;
		if (!StringUtils.isNull(pActivityCodeType)) {
			try {
				activityCodeType = getActivityCodeType(pActivityCodeType);
				if (activityCodeType == null) {
					Logger.info("getGlobalArraActivityCodes( activityCodeType) - " + pActivityCodeType,
							PrimaveraAdaptorImpl.class);
					throw new EHRuntimeException("Given Activity Code Type  name is not valid");
				}
				activityCodes = getActivityCodes(activityCodeType);
				final int actCodeSize = activityCodes == null ? 0 : activityCodes.length;
				if (actCodeSize > 0) {
					arraActivityCodeList = new ArrayList<ArraActivityCode>();
					for (int index = 0; index < actCodeSize; index++) {
						arraActivityCode = new ArraActivityCode();
						arraActivityCode = populateArraActCodeFromPMActCode(arraActivityCode, activityCodes[index]);
						arraActivityCodeList.add(arraActivityCode);
					}
				}
			}
			catch (final BusinessObjectException e) {
				Logger.error("getGlobalArraActivityCodes( activityCodeType) - " + e.getLocalizedMessage(),
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			catch (final Exception e) {
				Logger.error("getGlobalArraActivityCodes( activityCodeType) - " + pActivityCodeType,
						PrimaveraAdaptorImpl.class, e);
				throw new EHRuntimeException(e);
			}
			if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
				Logger.debug("Exiting - ", PrimaveraAdaptorImpl.class);
			}
		}
		else {
			throw new EHRuntimeException("Activity Code Type  Can not be null");
		}
		return arraActivityCodeList;
	}
	
	/**
	 * Uses the global object manager, because activity code types are looked up globally here. It
	 * returns the first match, or null. The exit debug line is logged only on the no-match path,
	 * since a match returns early.
	 */
	private ActivityCodeType getActivityCodeType(final String pActivityCodeType) throws EHRuntimeException {
		if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
			Logger.debug("Entering - [ " + pActivityCodeType + "]", PrimaveraAdaptorImpl.class);
		}
		BOIterator<ActivityCodeType> iterator = null;
		String whereClause = null;
		try {
			whereClause = "Name='" + escapeLiteral(pActivityCodeType) + "'";
			iterator = getGlobalObjectManager().loadActivityCodeTypes(
					ActivityCodeType.getAllFields(), whereClause, null);
			if (iterator.hasNext()) { return iterator.next(); }
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
			Logger.debug("Exiting - ", PrimaveraAdaptorImpl.class);
		}
		return null;
	}
	
	/**
	 * Returns all codes of the type as an array, or null when there are none. The type must be
	 * non-null.
	 */
	private ActivityCode[] getActivityCodes(final ActivityCodeType activityCodeType) throws EHRuntimeException {
		if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
			Logger.debug("Entering - [ " + activityCodeType + "]", PrimaveraAdaptorImpl.class);
		}
		BOIterator<ActivityCode> iterator = null;
		try {
			iterator = activityCodeType.loadAllActivityCodes(ActivityCode.getAllFields(),
					null, null);
			if (iterator.hasNext()) { return (ActivityCode[]) iterator.getAll(); }
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
			Logger.debug("Exiting - ", PrimaveraAdaptorImpl.class);
		}
		return null;
	}
	
	private ArraActivityCode populateArraActCodeFromPMActCode(final ArraActivityCode arraActivityCode,
			final ActivityCode activityCode) throws BusinessObjectException {
		arraActivityCode.setActivityCodeId(activityCode.getObjectId().toString());
		arraActivityCode.setActivityCodeValue(activityCode.getCodeValue());
		// The Arra code name takes the code's description text.
		arraActivityCode.setActivityCodeName(activityCode.getDescription());
		return arraActivityCode;
	}
	
	/**
	 * For each mapping, the activity code is resolved by object id and the project's activities
	 * carrying that code are loaded. Each activity yields one row per resource assignment.
	 * Assignments whose ResourceId is 'DR' are left out. cycleDate does not enter any where
	 * clause.
	 */
	public List<ArraActivity> getActivitiesResourceByParticipantCode(final String pProjectName,
			final List<OrganizationActCodeMapping> pOrgActCdMaps, final String cycleDate,
			final boolean pIncludeCompletedActivities) throws EHRuntimeException {
		Project project = null;
		ActivityCode activityCode = null;
		List<Activity> pmActivityList = null;
		Activity pmActivity = null;
		BOIterator<ResourceAssignment> iterator = null;
		List<ArraActivity> arrActList = null;
		ArraActivity arraActivity = null;
		int arraActListSize = 0;
		try {
			project = getProjectByProjectName(pProjectName);
			final int orgActCdSize = pOrgActCdMaps == null ? 0 : pOrgActCdMaps.size();
			arrActList = new ArrayList<ArraActivity>();
			for (int index = 0; index < orgActCdSize; index++) {
				final OrganizationActCodeMapping organizationWBSMapping = pOrgActCdMaps.get(index);
				activityCode = getActivityCodeByParticipantId(organizationWBSMapping.getActivityCode());
				pmActivityList = getPMActivitiesByParticipantCodeDate(project, activityCode, cycleDate,
						pIncludeCompletedActivities);
				arraActListSize = pmActivityList == null ? 0 : pmActivityList.size();
				for (int jindex = 0; jindex < arraActListSize; jindex++) {
					pmActivity = pmActivityList.get(jindex);
					String whereClause = "ResourceId!='DR'";
					iterator = pmActivity.loadResourceAssignments(
							ResourceAssignment.getAllFields(), whereClause, "ActivityId asc");
					while (iterator.hasNext()) {
						final ResourceAssignment resourceAssignment = iterator.next();
						arraActivity = new ArraActivity();
						arraActivity = populateArraActFromResAssingnPmAct(resourceAssignment, pmActivity, arraActivity);
						arrActList.add(arraActivity);
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("getActivitiesResourceByWBSObjectIdDate( orgWbsObjs, date) - ", PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return arrActList;
	}
	
	/**
	 * Complements getActivitiesResourceByParticipantCode. It keeps only assignments whose resource
	 * id equals DR, in any letter case. An activity with no assignments at all gives one row built
	 * from the activity itself. An activity whose assignments are all other resources gives
	 * nothing.
	 */
	public List<ArraActivity> getMilestoneResourceByParticipantCode(final String pProjectName,
			final List<OrganizationActCodeMapping> pOrgActCdMaps, final String cycleDate,
			final boolean pIncludeCompletedActivities) throws EHRuntimeException {
		Project project = null;
		ActivityCode activityCode = null;
		List<Activity> pmActivityList = null;
		Activity pmActivity = null;
		BOIterator<ResourceAssignment> iterator = null;
		List<ArraActivity> milestoneList = null;
		ArraActivity arraActivity = null;
		int milestoneListSize = 0;
		try {
			project = getProjectByProjectName(pProjectName);
			final int orgActCdSize = pOrgActCdMaps == null ? 0 : pOrgActCdMaps.size();
			milestoneList = new ArrayList<ArraActivity>();
			for (int index = 0; index < orgActCdSize; index++) {
				final OrganizationActCodeMapping organizationWBSMapping = pOrgActCdMaps.get(index);
				activityCode = getActivityCodeByParticipantId(organizationWBSMapping.getActivityCode());
				pmActivityList = getPMActivitiesByParticipantCodeDate(project, activityCode, cycleDate,
						pIncludeCompletedActivities);
				milestoneListSize = pmActivityList == null ? 0 : pmActivityList.size();
				for (int jindex = 0; jindex < milestoneListSize; jindex++) {
					pmActivity = pmActivityList.get(jindex);
					iterator = pmActivity.loadResourceAssignments(
							ResourceAssignment.getAllFields(), null, "ActivityId asc");
					if (iterator.hasNext()) {
						while (iterator.hasNext()) {
							final ResourceAssignment resourceAssignment = iterator.next();
							if (resourceAssignment.getResourceId().equalsIgnoreCase("DR")) {
								arraActivity = new ArraActivity();
								arraActivity =
										populateArraActFromResAssingnPmAct(resourceAssignment, pmActivity, arraActivity);
								milestoneList.add(arraActivity);
							}
						}
					}
					else {
						arraActivity = new ArraActivity();
						arraActivity = populateArraActFromPmAct(pmActivity, arraActivity);
						milestoneList.add(arraActivity);
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("getActivitiesResourceByWBSObjectIdDate( orgWbsObjs, date) - ", PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return milestoneList;
	}
	
	/**
	 * Builds a clause such as "ProjectObjectId =4521 AND Status!='TK_Complete'" and loads the
	 * code's activities that match it. The status term is dropped when completed activities are
	 * included. The result is null for a null code or no match, and otherwise a fixed-size list.
	 */
	@SuppressWarnings ("unchecked")
	private List<Activity> getPMActivitiesByParticipantCodeDate(final Project project, final ActivityCode activityCode,
			final String cycleDate, final boolean pIncludeCompletedActivities) throws EHRuntimeException {
		List<Activity> activityList = null;
		BOIterator<Activity> iterator = null;
		StringBuffer whereClause = new StringBuffer();
		try {
			whereClause.append("ProjectObjectId =" + project.getObjectId());
			if (!pIncludeCompletedActivities) {
				whereClause.append(" AND Status!='TK_Complete'");
			}
			if (!StringUtils.isNull(activityCode)) {
				iterator = activityCode.loadActivities(Activity.getMainFields(),
						whereClause.toString(), "Name asc");
				if (iterator != null && iterator.hasNext()) {
					activityList = Arrays.asList((Activity[]) iterator.getAll());
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("getPMActivitiesWbsObjectIdDate( String objectId , String cycleDate) - "
					+ e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("getPMActivitiesWbsObjectIdDate( String objectId , String cycleDate) - "
					+ e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("getPMActivitiesWbsObjectIdDate( String objectId , String cycleDate) - "
					+ e.getLocalizedMessage(), PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return activityList;
	}
	
	/**
	 * The id is appended unquoted, so it must be numeric. The result is null when no code matches.
	 */
	private ActivityCode getActivityCodeByParticipantId(final String activityCodeObjectId) {
		BOIterator<ActivityCode> iterator = null;
		String whereClause = null;
		ActivityCode activityCode = null;
		try {
			whereClause = "ObjectId=" + activityCodeObjectId;
			iterator = getEnterpriseLoasManager().loadActivityCodes(
					ActivityCode.getAllFields(), whereClause, null);
			if (iterator.hasNext()) {
				activityCode = iterator.next();
			}
			return activityCode;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Completed activities are included. Each row gets the code's description as its participant
	 * name before the activity fields are copied. A mapping whose code is not found adds no rows,
	 * because the activity list is then null.
	 */
	public List<ArraActivity> getActivitiesByParticipantCode(final String projectName,
			final List<OrganizationActCodeMapping> orgWbsObjs) throws EHRuntimeException {
		List<ArraActivity> activityList = null;
		Activity activity = null;
		Project project = null;
		try {
			if (orgWbsObjs != null && orgWbsObjs.size() > 0) {
				project = getProjectByProjectName(projectName);
				activityList = new ArrayList<ArraActivity>();
				for (final OrganizationActCodeMapping organizationWBSMapping : orgWbsObjs) {
					final ActivityCode activityCode = getActivityCodeByParticipantId(organizationWBSMapping
							.getActivityCode());
					final List<Activity> pmActivityList = getPMActivitiesByParticipantCodeDate(project, activityCode, null,
							true);
					final int listSize = pmActivityList == null ? 0 : pmActivityList.size();
					ArraActivity arraActivity = null;
					for (int index = 0; index < listSize; index++) {
						activity = pmActivityList.get(index);
						arraActivity = new ArraActivity();
						arraActivity.setPartcipantName(activityCode.getDescription());
						populateArraActivityFromPMActivity(arraActivity, pmActivityList.get(index));
						activityList.add(arraActivity);
					}
				}
			}
		}
		catch (final Exception e) {
			Logger.error("getActivitiesByWBSObjectIdDate(projectName , orgWbsObjs , date) - " + projectName,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return activityList;
	}
	
	/**
	 * Groups rows by the resource code value of each row's resource, or by participant plus code
	 * value when byParticipant is set. For each group it sums reporting units as actual hours and
	 * planned units as planned hours. Rows whose resource has no code assignment are skipped.
	 * Results come from a HashMap, so their order is not defined.
	 */
	public List<ArraJobReport> getJobsReport(final String cycleDate, final List<ArraActivity> activities,
			final boolean byParticipant) {
		Map<Integer, ResourceCodeAssignment> resourceCodeAssignmentMap = null;
		ResourceAssignment resourceAssignment = null;
		ResourceCodeAssignment resourceCodeAssignment = null;
		ArraJobReport arraJobReport = null;
		int arrActSize = 0;
		List<ArraJobReport> list = null;
		Map<String, ArraJobReport> localMap = null;
		try {
			arrActSize = activities == null ? 0 : activities.size();
			if (arrActSize > 0) {
				// The code type name comes from the "resourcecodetype" property.
				final String arraResourceCode = ArraUtils.getPropertyValue("resourcecodetype");
				resourceCodeAssignmentMap = getResourceCodeAssignmentsMap(arraResourceCode);
				list = new ArrayList<ArraJobReport>();
				localMap = new HashMap<String, ArraJobReport>();
				for (int index = 0; index < arrActSize; index++) {
					// With no code assignments at all, the loop ends at once and an empty list is
					// returned.
					if (resourceCodeAssignmentMap == null) {
						break;
					}
					final ArraActivity arraActivity = activities.get(index);
					resourceAssignment = getProjectResourceAssignmentByObjectId(arraActivity.getResAssignObjId());
					resourceCodeAssignment = resourceCodeAssignmentMap.get(arraActivity.getResObjId());
					if (resourceCodeAssignment != null) {
						if (byParticipant) {
							// Participant keys join name and code value with "::". For example,
							// participant X with code value ENG gives "X::ENG", so X and Y with
							// the same code form separate groups.
							arraJobReport =
									localMap.get(arraActivity.getPartcipantName() + "::"
											+ resourceCodeAssignment.getResourceCodeValue());
						}
						else {
							arraJobReport = localMap.get(resourceCodeAssignment.getResourceCodeValue());
						}
						if (arraJobReport == null) {
							arraJobReport = new ArraJobReport();
							if (byParticipant) {
								localMap.put(arraActivity.getPartcipantName() + "::"
										+ resourceCodeAssignment.getResourceCodeValue(), arraJobReport);
							}
							else {
								localMap.put(resourceCodeAssignment.getResourceCodeValue(), arraJobReport);
							}
							arraJobReport.setJobCategory(resourceCodeAssignment.getResourceCodeDescription());
							arraJobReport.setGroupColumn("Quarterly Report");
							arraJobReport.setOrgName(arraActivity.getPartcipantName());
							// The funded percentage is read from a property whose key is the
							// code's description.
							arraJobReport.setPercentFundedByArra(ArraUtils.getPropertyValue(resourceCodeAssignment
									.getResourceCodeDescription()));
						}
						if (arraJobReport.getTotalActualHours() != null) {
							arraJobReport.setTotalActualHours(arraJobReport.getTotalActualHours()
									+ arraActivity.getResReportingUnits());
						}
						else if (arraActivity.getResReportingUnits() != null) {
							arraJobReport.setTotalActualHours(arraActivity.getResReportingUnits());
						}
						if (arraJobReport.getTotalPlannedHours() != null) {
							if (resourceAssignment.getPlannedUnits() != null) {
								arraJobReport.setTotalPlannedHours(arraJobReport.getTotalPlannedHours()
										+ resourceAssignment.getPlannedUnits().doubleValue());
							}
						}
						else if (resourceAssignment.getPlannedUnits() != null) {
							arraJobReport.setTotalPlannedHours(resourceAssignment.getPlannedUnits().doubleValue());
						}
					}
				}
				list.addAll(localMap.values());
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final EHRuntimeException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return list;
	}
	
	/**
	 * Produces one report entry per activity id. The entry carries the WBS name, task name and
	 * actual dates. Each row's cost is the rate price for the assignment's rate type times its
	 * reporting units. It is added to cumulative expense always, and to actual cost of work
	 * performed only when the row's cycle date equals pCycleDate. The result is sorted by WBS
	 * name.
	 */
	public List<ArraPvmsReport> getPVMSReport(final String pProject, final List<ArraActivity> arraActivities,
			final String pCycleDate) {
		if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
			Logger.debug("getPVMSReport() : Project Name :[" + pProject + "]" + "Arractllist size [" + arraActivities
					+ "]" + "Cycle Date [" + pCycleDate, PrimaveraAdaptorImpl.class);
		}
		int arrActSize = 0;
		Project project = null;
		Map<String, List<ResourceRate>> resourceRateMap = null;
		List<ResourceRate> resourceRateList = null;
		ResourceRate resourceRate = null;
		ResourceAssignment resourceAssignment = null;
		ArraActivity arraActivity = null;
		List<ArraPvmsReport> arrPvmsReportList = null;
		double actCostWrkPerformed = 0;
		double costToDate = 0;
		try {
			arrActSize = arraActivities == null ? 0 : arraActivities.size();
			if (arrActSize > 0) {
				project = getProjectByProjectName(pProject);
				resourceRateMap = getResourceRateMapList();
				arrPvmsReportList = new ArrayList<ArraPvmsReport>();
				HashMap<String, ArraPvmsReport> pvmsReportMap = new HashMap<String, ArraPvmsReport>();
				for (int index = 0; index < arrActSize; index++) {
					arraActivity = arraActivities.get(index);
					resourceAssignment = getProjectResourceAssignmentByObjectId(arraActivity.getResAssignObjId());
					// Rates are grouped by resource object id text and sorted by effective date,
					// which getResourceRateFromList depends on.
					resourceRateList = resourceRateMap.get(arraActivity.getResObjId().toString());
					// The rate in force on the row's reporting cycle date is chosen, with the date
					// parsed as MM-dd-yyyy.
					resourceRate = getResourceRateFromList(resourceRateList, DateUtils.getDate(
							arraActivity.getReportingCycleDate(), "MM-dd-yyyy"));
					if (resourceAssignment != null) {
						// The first row of an activity creates its entry and loads its WBS and
						// activity once. Later rows for the same activity only add to the sums.
						ArraPvmsReport arraPvmsReport = pvmsReportMap.get(resourceAssignment.getActivityId());
						if (arraPvmsReport == null) {
							arraPvmsReport = new ArraPvmsReport();
							WBS wbs =
									getWBSByWbsObjectId(resourceAssignment.getWBSObjectId().toString());
							Activity pmActivity =
									getActivityByActivityId(project.getObjectId().toString(),
											resourceAssignment.getActivityId());
							arraPvmsReport.setTaskId(resourceAssignment.getActivityId());
							pvmsReportMap.put(arraPvmsReport.getTaskId(), arraPvmsReport);
							arraPvmsReport.setWbsItemNumber(wbs.getName());
							arraPvmsReport.setTaskName(resourceAssignment.getActivityName());
							arraPvmsReport.setTaskId(resourceAssignment.getActivityId());
							if (pmActivity.getActualStartDate() != null) {
								arraPvmsReport.setActualStartDate(pmActivity.getActualStartDate().toString());
							}
							if (pmActivity.getActualFinishDate() != null) {
								arraPvmsReport.setActualEndDate(pmActivity.getActualFinishDate().toString());
							}
						}
						// Example: price 50 and 8 units give 400. A row in the current cycle adds
						// 400 to both totals. A row from an earlier cycle adds 400 to cumulative
						// expense only.
						if (arraActivity.getReportingCycleDate().equalsIgnoreCase(pCycleDate)) {
							actCostWrkPerformed =
									getResourceCost(resourceRate, resourceAssignment)
											* arraActivity.getResReportingUnits();
							if (arraPvmsReport.getActCostWrkPerformed() != null) {
								arraPvmsReport.setActCostWrkPerformed(arraPvmsReport.getActCostWrkPerformed()
										+ actCostWrkPerformed);
							}
							else {
								arraPvmsReport.setActCostWrkPerformed(actCostWrkPerformed);
							}
						}
						costToDate =
								getResourceCost(resourceRate, resourceAssignment)
										* arraActivity.getResReportingUnits();
						if (arraPvmsReport.getCumulativeExp() != null) {
							arraPvmsReport.setCumulativeExp(arraPvmsReport.getCumulativeExp() + costToDate);
						}
						else {
							arraPvmsReport.setCumulativeExp(costToDate);
						}
					}
				}
				arrPvmsReportList.addAll(pvmsReportMap.values());
				if (arrPvmsReportList != null && arrPvmsReportList.size() > 0) {
					Collections.sort(arrPvmsReportList, new StringComparator());
				}
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
			throw new EHRuntimeException(e);
		}
		return arrPvmsReportList;
	}
	
	/**
	 * method to get the ResourceRate for the given date
	 * @param pResourceRateList
	 * @param pReportDate
	 * @return
	 * @throws BusinessObjectException
	 */
	private static ResourceRate getResourceRateFromList(final List<ResourceRate> pResourceRateList,
			final Date pReportDate) throws BusinessObjectException {
		// Expects rates sorted by ascending effective date. It picks the rate whose effective date
		// is at or before the report date and whose successor's date is after it, and the last
		// rate stays in force with no end. Example: rates from day 1 and day 10 give the first for
		// day 5, the second for day 10, and null for day 0.
		ResourceRate resourceRate = null;
		ResourceRate temprResourceRate = null;
		if (pResourceRateList != null && pResourceRateList.size() > 0) {
			final int listSize = pResourceRateList.size();
			final int lastIndex = listSize - 1;
			Date effectiveDate = null;
			Date nextEffectiveDate = null;
			for (int index = 0; index <= lastIndex; index++) {
				temprResourceRate = pResourceRateList.get(index);
				effectiveDate = new Date(temprResourceRate.getEffectiveDate().getTime());
				if (index == lastIndex) {
					if (pReportDate.compareTo(effectiveDate) >= 0) {
						resourceRate = pResourceRateList.get(index);
						break;
					}
				}
				else {
					// the rate is valid until the next rate becomes effective
					nextEffectiveDate = new Date(pResourceRateList.get(index + 1).getEffectiveDate().getTime());
					if (pReportDate.compareTo(effectiveDate) >= 0 && pReportDate.compareTo(nextEffectiveDate) < 0) {
						resourceRate = pResourceRateList.get(index);
						break;
					}
				}
			}
		}
		return resourceRate;
	}
	
	/**
	 * Rate types 0 to 4 select price per unit 1 to 5 of the rate. Any other type, a null rate or a
	 * missing price gives a cost of 0.
	 */
	private double getResourceCost(final ResourceRate resourceRate, final ResourceAssignment resourceAssignment)
			throws BusinessObjectException {
		double cost = 0;
		if (resourceAssignment != null && resourceAssignment.getRateType() != null) {
			if (Logger.isDebugEnabled(PrimaveraAdaptorImpl.class)) {
				Logger.debug("resourceRate=[" + resourceRate + "]" + "Activity ID[" + resourceAssignment.getActivityId()
						+ "] " + "Resource Name[" + resourceAssignment.getResourceName() + "]",
						PrimaveraAdaptorImpl.class);
			}
			switch (resourceAssignment.getRateType().intValue()) {
			case 0:
				if (resourceRate != null && resourceRate.getPricePerUnit() != null) {
					cost = resourceRate.getPricePerUnit().doubleValue();
				}
				break;
			case 1:
				if (resourceRate != null && resourceRate.getPricePerUnit2() != null) {
					cost = resourceRate.getPricePerUnit2().doubleValue();
				}
				break;
			case 2:
				if (resourceRate != null && resourceRate.getPricePerUnit3() != null) {
					cost = resourceRate.getPricePerUnit3().doubleValue();
				}
				break;
			case 3:
				if (resourceRate != null && resourceRate.getPricePerUnit4() != null) {
					cost = resourceRate.getPricePerUnit4().doubleValue();
				}
				break;
			case 4:
				if (resourceRate != null && resourceRate.getPricePerUnit5() != null) {
					cost = resourceRate.getPricePerUnit5().doubleValue();
				}
				break;
			default:
				break;
			}
		}
		return cost;
	}
	
	/**
	 * Keeps one rate per resource object id, the last one the iterator yields, since rates are
	 * loaded unsorted. It returns null when there are no rates.
	 */
	private Map<Integer, ResourceRate> getResourceRatesMap() throws EHRuntimeException {
		BOIterator<ResourceRate> iterator = null;
		Map<Integer, ResourceRate> map = null;
		try {
			iterator = getEnterpriseLoasManager().loadResourceRates(
					ResourceRate.getAllFields(), null, null);
			if (iterator.hasNext()) {
				map = new HashMap<Integer, ResourceRate>();
				while (iterator.hasNext()) {
					final ResourceRate rate = iterator.next();
					map.put(rate.getResourceObjectId().toInteger(), rate);
				}
			}
			return map;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	@SuppressWarnings ("unchecked")
	private Map<String, List<ResourceRate>> getResourceRateMapList() {
		BOIterator<ResourceRate> iterator = null;
		Map<String, List<ResourceRate>> rateMapList = null;
		try {
			iterator = getEnterpriseLoasManager().loadResourceRates(
					ResourceRate.getAllFields(), null, "EffectiveDate asc");
			if (iterator.hasNext()) {
				rateMapList = new HashMap<String, List<ResourceRate>>();
				while (iterator.hasNext()) {
					final ResourceRate rate = iterator.next();
					List<ResourceRate> rateList = rateMapList.get(rate.getResourceObjectId().toString());
					if (rateList == null) {
						rateList = new ArrayList<ResourceRate>();
						rateList.add(rate);
					}
					else {
						rateList.add(rate);
					}
					rateMapList.put(rate.getResourceObjectId().toString(), rateList);
				}
			}
			return rateMapList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Maps resource object id to Resource for every resource, returning null when there are none.
	 */
	private Map<Integer, Resource> getResourcesMap() throws EHRuntimeException {
		BOIterator<Resource> iterator = null;
		Map<Integer, Resource> map = null;
		try {
			iterator = getEnterpriseLoasManager().loadResources(Resource.getAllFields(), null,
					null);
			if (iterator.hasNext()) {
				map = new HashMap<Integer, Resource>();
				while (iterator.hasNext()) {
					final Resource resource = iterator.next();
					map.put(resource.getObjectId().toInteger(), resource);
				}
			}
			return map;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * Converts every resource, sorted by name, into an ArraResource. It returns null when there
	 * are none.
	 */
	public List<ArraResource> getResources() throws EHRuntimeException {
		BOIterator<Resource> iterator = null;
		List<ArraResource> resourceList = null;
		List<Resource> resourceListLocal = null;
		try {
			iterator = getEnterpriseLoasManager().loadResources(Resource.getAllFields(), null,
					"Name asc");
			if (iterator.hasNext()) {
				resourceListLocal = new ArrayList<Resource>();
				resourceList = new ArrayList<ArraResource>();
				while (iterator.hasNext()) {
					resourceListLocal.add(iterator.next());
				}
				for (int index = 0; index < resourceListLocal.size(); index++) {
					final Resource pmResouce = resourceListLocal.get(index);
					final ArraResource arraResource = new ArraResource();
					resourceList.add(populateArraResourceFromPMResource(arraResource, pmResouce));
				}
			}
			return resourceList;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * method to get Resource Code Assignment based on the given Resource Code Type Name
	 * @param resourceCodeTypeName
	 * @return
	 * @throws EHRuntimeException
	 */
	private Map<Integer, ResourceCodeAssignment> getResourceCodeAssignmentsMap(final String resourceCodeTypeName)
			throws EHRuntimeException {
		// A blank type name leaves the where clause null, so code assignments of every type are
		// loaded. The map is keyed by resource object id, so a resource with several assignments
		// keeps the last one loaded. The method returns null when none are found.
		Map<Integer, ResourceCodeAssignment> map = null;
		BOIterator<ResourceCodeAssignment> iterator = null;
		String whereClause = null;
		if (!StringUtils.isNull(resourceCodeTypeName)) {
			whereClause = "ResourceCodeTypeName='" + escapeLiteral(resourceCodeTypeName) + "'";
		}
		try {
			iterator = getEnterpriseLoasManager().loadResourceCodeAssignments(
					ResourceCodeAssignment.getAllFields(), whereClause, null);
			if (iterator.hasNext()) {
				map = new HashMap<Integer, ResourceCodeAssignment>();
				while (iterator.hasNext()) {
					final ResourceCodeAssignment resourceCodeAssign = iterator.next();
					map.put(resourceCodeAssign.getResourceObjectId().toInteger(), resourceCodeAssign);
				}
			}
			return map;
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
	}
	
	/**
	 * The values are resource names keyed by resource object id, limited to resources that hold an
	 * assignment of the given code type.
	 */
	public Map<Integer, String> getResourceCodeNames(final String resourceCodeType) throws EHRuntimeException {
		Map<Integer, ResourceCodeAssignment> map = null;
		Map<Integer, String> resCodeMap = null;
		Set<Entry<Integer, ResourceCodeAssignment>> set = null;
		try {
			map = getResourceCodeAssignmentsMap(resourceCodeType);
			if (map != null && map.size() > 0) {
				resCodeMap = new HashMap<Integer, String>();
				set = map.entrySet();
				for (final Entry<Integer, ResourceCodeAssignment> entry : set) {
					final ResourceCodeAssignment resourceCodeAssignment = entry.getValue();
					if (resourceCodeAssignment != null) {
						resCodeMap.put(entry.getKey(), resourceCodeAssignment.getResourceName());
					}
				}
			}
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while retrieving the data for the method getResourceCodeNames for the given Resource Code Type["
					+ resourceCodeType + "]", PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return resCodeMap;
	}
	
	/**
	 * method to get the ResourceAssignment for the given ResAssignObjId
	 * @param pResAssignObjId
	 * @return
	 */
	private ResourceAssignment getProjectResourceAssignmentByObjectId(final Integer pResAssignObjId) {
		// Looks up an assignment across all projects by its numeric object id, returning null for
		// a null id or no match.
		BOIterator<ResourceAssignment> iterator = null;
		String whereClause = null;
		try {
			if (StringUtils.isNull(pResAssignObjId)) { return null; }
			whereClause = "ObjectId=" + pResAssignObjId;
			iterator = getEnterpriseLoasManager().loadResourceAssignments(
					ResourceAssignment.getAllFields(), whereClause, null);
			if (iterator != null && iterator.hasNext()) { return iterator.next(); }
		}
		catch (final BusinessObjectException e) {
			Logger.error("Problem while loading the Resource Assignment for the Project" + PRIMAVERA_SERVER_IP,
					PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final ServerException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		catch (final NetworkException e) {
			Logger.error("Problem while connecting to server" + PRIMAVERA_SERVER_IP, PrimaveraAdaptorImpl.class, e);
			throw new EHRuntimeException(e);
		}
		return null;
	}
	
	/**
	 * Orders PVMS report entries by WBS item number with String.compareTo, which is case-sensitive
	 * and character by character, so "A10" sorts before "A2".
	 */
	private static class StringComparator implements Comparator<Object>, Serializable {
		public final int compare(final Object o1, final Object o2) {
			final ArraPvmsReport report1 = (ArraPvmsReport) o1;
			final ArraPvmsReport report2 = (ArraPvmsReport) o2;
			return report1.getWbsItemNumber().compareTo(report2.getWbsItemNumber());
		}
	}
	
	/**
	 * Ascending natural date order. After sorting, the last element is the latest date, which the
	 * finish-date logic above relies on.
	 */
	private static class DateCompare implements Comparator<Date>, Serializable {
		public int compare(final Date o1, final Date o2) {
			return o1.compareTo(o2);
		}
	}
	
}
