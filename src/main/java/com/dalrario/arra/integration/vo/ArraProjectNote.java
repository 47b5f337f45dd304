/*
 * Carries one notebook note's text and topic with the code and name of the WBS it belongs to, as
 * four String fields with plain getters and setters.
 */
package com.dalrario.arra.integration.vo;

/**
 * A notebook entry of a project WBS.
 */
public class ArraProjectNote {

	private String note;
	private String noteBookTopic;
	private String wbsCode;
	private String wbsName;

	public String getNote() { return note; }
	public void setNote(String note) { this.note = note; }

	public String getNoteBookTopic() { return noteBookTopic; }
	public void setNoteBookTopic(String noteBookTopic) { this.noteBookTopic = noteBookTopic; }

	public String getWbsCode() { return wbsCode; }
	public void setWbsCode(String wbsCode) { this.wbsCode = wbsCode; }

	public String getWbsName() { return wbsName; }
	public void setWbsName(String wbsName) { this.wbsName = wbsName; }
}
