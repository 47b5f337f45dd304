/*
 * Carries one note's topic name and raw text together with the ID and name of the activity it
 * belongs to, as four String fields with plain getters and setters.
 */
package com.dalrario.arra.integration.vo;

/**
 * A notebook entry of an activity.
 */
public class ArraActivityNote {

	private String activityId;
	private String activityName;
	private String notebookTopicName;
	/**
	 * Stored as given, with no trimming or conversion.
	 */
	private String rawTextNote;

	public String getActivityId() { return activityId; }
	public void setActivityId(String activityId) { this.activityId = activityId; }

	public String getActivityName() { return activityName; }
	public void setActivityName(String activityName) { this.activityName = activityName; }

	public String getNotebookTopicName() { return notebookTopicName; }
	public void setNotebookTopicName(String notebookTopicName) { this.notebookTopicName = notebookTopicName; }

	public String getRawTextNote() { return rawTextNote; }
	public void setRawTextNote(String rawTextNote) { this.rawTextNote = rawTextNote; }
}
