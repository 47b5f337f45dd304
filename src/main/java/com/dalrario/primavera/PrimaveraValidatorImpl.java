/*
 * Checks spreadsheet content read through ExcelUtils and reports problems as exceptions or debug
 * log entries. validateFile reads the stream into one grid and hands it to validateTaskSheet,
 * which either passes every data row or throws on the first bad one. validateFileDEPR instead
 * reads every sheet and runs the project, activity, risk and WBS checks on sheets 0 to 3 in that
 * order, stopping at the first sheet that fails. Those sheet checks gather all row errors, log
 * them and return false. In each check row 0 is a header and is skipped, and cell types are tested
 * by casting in isValidDate and isValidInteger.
 */
package com.dalrario.primavera;

import com.enterprisehorizons.excel.ExcelUtils;
import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.integration.validations.BaseValidatorImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

public class PrimaveraValidatorImpl extends BaseValidatorImpl {

	public static final String MSG_NO_ACTIVITY = "NO ACTIVITIES TO UPDATE";
	public static final String MSG_NO_RISK = "NO RISKS TO UPDATE";
	public static final String MSG_NO_PROJECT = "NO PROJECTS TO UPDATE";
	public static final String MSG_PROJ_NAME_CANNOT_EMPTY = "Project name can not be empty";
	public static final String MSG_ACTIVITY_DATA_CANNOT_EMPTY = "Activity Id and Duration can not be empty";
	public static final String MSG_ACTIVITY_DURATION_SHOULD_INTEGER = "Duration should be numeric value";
		
	@Override
	public boolean validateFile(InputStream is) throws EHRuntimeException{
		
		Object[][] taskDataArray = null;
		boolean isvalid = false;
		// Returns false when StringUtils.isNull reports the stream as null; otherwise it returns
		// true or throws, since validateTaskSheet never returns false.
		if(!StringUtils.isNull(is)){
			taskDataArray = ExcelUtils.readContents(is);
			isvalid = validateTaskSheet(taskDataArray);
			
		}
		return isvalid;
	}
	
	/**
	 * Each row after the header needs at least two cells, and cell 1 must be a Double. Example:
	 * ["A100", 5.0] passes, ["A100", "five"] throws the duration message, and ["A100"] throws the
	 * empty-data message. A null cell 1 passes, because casting null succeeds.
	 */
	private boolean validateTaskSheet(Object[][] taskDataArray) {
		int i = 0,rowCount = 0; 

		if(!StringUtils.isNull(taskDataArray)){
			rowCount = taskDataArray == null ? 0 : taskDataArray.length;
			if(rowCount > 0 ){
				for (i = 1; i <rowCount; i++) {
					Object [] rowData =  taskDataArray[i];
					if(rowData.length < 2){
						String errMsg = new StringBuffer("validateTaskSheet( taskDataArray) - ")
						.append(MSG_ACTIVITY_DATA_CANNOT_EMPTY).toString();
						Logger.error(errMsg, PrimaveraValidatorImpl.class);
						throw new EHRuntimeException(MSG_ACTIVITY_DATA_CANNOT_EMPTY);
					}
					if(i > 0 && !isValidInteger(rowData[1])){
						String errMsg = new StringBuffer("validateTaskSheet( taskDataArray) - ")
														 .append(MSG_ACTIVITY_DURATION_SHOULD_INTEGER).toString();
						Logger.error(errMsg, PrimaveraValidatorImpl.class);
						throw new EHRuntimeException(MSG_ACTIVITY_DURATION_SHOULD_INTEGER);
					}
				}
			}			
		}
		return true;
	}

	/**
	 * Runs checks by sheet count: 1 sheet checks projects, 2 adds activities, 3 adds risks, 4 adds
	 * WBS. Zero sheets or more than four leave the result false. Example: three sheets where the
	 * activity check fails skip the risk check and return false.
	 */
	public boolean validateFileDEPR(InputStream is) throws EHRuntimeException{
		
		Object[][][] allSheets = null;
		int i= 0;
		boolean isvalid = false;
		if(!StringUtils.isNull(is)){
			allSheets = ExcelUtils.readAllContents(is, 0);
			switch (allSheets == null ? 0 : allSheets.length) {
			case 1:
				 isvalid = isValidProject(allSheets[0]);
				break;
			case 2:
				isvalid = isValidProject(allSheets[0]);
				if(isvalid)
					isvalid = isValidActivity(allSheets[1]);
				break;
			case 3:
				isvalid = isValidProject(allSheets[0]);
				if(isvalid)
					isvalid = isValidActivity(allSheets[1]);
				if(isvalid)
					isvalid = isValidRisk(allSheets[2]);
				break;
			case 4:
				isvalid = isValidProject(allSheets[0]);
				if(isvalid)
					isvalid = isValidActivity(allSheets[1]);
				if(isvalid)
					isvalid = isValidRisk(allSheets[2]);
				if(isvalid)
					isvalid = isValidWBS(allSheets[3]);
				break;
			default:
				break;
			}
		}
		return isvalid;
	}
	
	
	
	/**
	 * Every data row needs a non-null cell 0; a sheet with no rows or only the header logs
	 * MSG_NO_PROJECT and passes.
	 */
	private static boolean isValidProject(Object[][] curSheetData){
		int rowCount = 0,i= 0;
		Object projName =  null;
		Object projId =  null;
		if(!StringUtils.isNull(curSheetData)){
			StringBuffer errorLog = new StringBuffer();
			rowCount = curSheetData == null ? 0 : curSheetData.length;
			if(rowCount > 1){
				// Row 0 is the header, so a sheet holding only the header row counts as empty.
				System.out.println("["+curSheetData[1][0]+"]");
				for (i = 1; i <rowCount; i++) {
					StringBuffer errorLogPerLine = new StringBuffer();
					if(StringUtils.isNull(curSheetData[i][0])) errorLogPerLine.append(" [ PROJECT NAME CAN NOT BE EMPTY ]");
					if(errorLogPerLine.length() > 0) 
						errorLog.append(errorLogPerLine.toString()+
										"[ IN ROW = "+i+" ]\n");
				}				    
				
				// Errors from all rows are gathered first, so one debug entry lists every bad row,
				// e.g. " [ PROJECT NAME CAN NOT BE EMPTY ][ IN ROW = 3 ]".
				if(errorLog.length() > 0){
					Logger.debug(errorLog.toString(),PrimaveraValidatorImpl.class);
					return false;
				}
			}else{
				Logger.debug(MSG_NO_PROJECT,PrimaveraValidatorImpl.class);
			}			
		}
		return true;
	}
	
	/**
	 * Per data row: cell 0 or cell 10 must be non-empty, cell 1 is required, cells 2 to 5 must be
	 * Date when present, and cell 6 must be Double when present. Cell 10 is read only when cell 0
	 * is null, but cell 6 is always read, so a row shorter than seven cells throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean isValidActivity(Object[][] curSheetData){
		int rowCount = 0,i= 0;
		Object projName =  null;
		Object projId =  null;
		if(!StringUtils.isNull(curSheetData)){
			StringBuffer errorLog = new StringBuffer();
			rowCount = curSheetData == null ? 0 : curSheetData.length;
			// Unlike isValidProject, a header-only sheet skips the loop and passes without
			// logging; MSG_NO_ACTIVITY is logged only when there are no rows at all.
			if(rowCount > 0 ){
				for (i = 1; i <rowCount; i++) {
					StringBuffer errorLogPerLine = new StringBuffer();
					Object [] rowData =  curSheetData[i];
					if(StringUtils.isNull(rowData[0]) && StringUtils.isNull(rowData[10])) 
						errorLogPerLine.append("[ ID AND WBSCODE CAN NOT BE EMPTY ]");
					if(StringUtils.isNull(rowData[1])) 
						errorLogPerLine.append("[ NAME CAN NOT BE EMPTY ]");
					if(!StringUtils.isNull(rowData[2]) && !isValidDate(rowData[2])) 
						errorLogPerLine.append("[ START DATE NOT VALID ["+rowData[2]+"]");
					if(!StringUtils.isNull(rowData[3]) && !isValidDate(rowData[3])) 
						errorLogPerLine.append("[ FINISH DATE NOT VALID ["+rowData[3]+"]");
					if(!StringUtils.isNull(rowData[4]) && !isValidDate(rowData[4])) 
						errorLogPerLine.append("[ PLANNED FINISH DATE NOT VALID ["+rowData[4]+"]");
					if(!StringUtils.isNull(rowData[5]) && !isValidDate(rowData[5])) 
						errorLogPerLine.append("[ PLANNED FINISH DATE NOT VALID ["+rowData[5]+"]");
					if(!StringUtils.isNull(rowData[6]) && !isValidInteger(rowData[6])) 
						errorLogPerLine.append("[ PALLANED DURATION SHOULD BE INTEGER ["+rowData[6]+"]");
					
					if(errorLogPerLine.length() > 0) 
						errorLog.append(errorLogPerLine.toString()+
										"[ IN ROW = "+i+" ]\n");
				}				    
				
				if(errorLog.length() > 0){
					Logger.debug(errorLog.toString(),PrimaveraValidatorImpl.class);
					return false;
				}
			}else {
				Logger.debug(MSG_NO_ACTIVITY,PrimaveraValidatorImpl.class);
			}			
		}
		return true;
	}
	
	/**
	 * Per data row: cell 0 or cell 1 must be non-empty, and cell 8 must be a Date when present;
	 * cell 8 is always read, so rows need at least nine cells.
	 */
	private static boolean isValidRisk(Object[][] curSheetData){
		int rowCount = 0,i= 0;
		Object projName =  null;
		Object projId =  null;
		if(!StringUtils.isNull(curSheetData)){
			StringBuffer errorLog = new StringBuffer();
			rowCount = curSheetData == null ? 0 : curSheetData.length;
			if(rowCount > 0 ){
				for (i = 1; i <rowCount; i++) {
					StringBuffer errorLogPerLine = new StringBuffer();
					Object [] rowData =  curSheetData[i];
					if(StringUtils.isNull(rowData[0]) && StringUtils.isNull(rowData[1])) 
						errorLogPerLine.append(" [ NAME AND WBSCODE CAN NOT BE EMPTY ]");
					if(!StringUtils.isNull(rowData[8]) && !isValidDate(rowData[8])) 
						errorLogPerLine.append("[ IDENTIFIED DATE NOT VALID ["+rowData[8]+"]");
					if(errorLogPerLine.length() > 0) 
						errorLog.append(errorLogPerLine.toString()+
										"[ IN ROW = "+i+" ]\n");
				}				    
				
				if(errorLog.length() > 0){
					Logger.debug(errorLog.toString(),PrimaveraValidatorImpl.class);
					return false;
				}
			}else{
				Logger.debug(MSG_NO_RISK,PrimaveraValidatorImpl.class);
			}			
		}
		return true;
	}
	
	/**
	 * Per data row: cell 0 is required and cells 2 and 3 must be Date when present; rows need at
	 * least four cells because cell 3 is always read.
	 */
	private static boolean isValidWBS(Object[][] curSheetData){
		int rowCount = 0,i= 0;
		Object projName =  null;
		Object projId =  null;
		if(!StringUtils.isNull(curSheetData)){
			StringBuffer errorLog = new StringBuffer();
			rowCount = curSheetData == null ? 0 : curSheetData.length;
			if(rowCount > 0 ){
				for (i = 1; i <rowCount; i++) {
					StringBuffer errorLogPerLine = new StringBuffer();
					Object [] rowData =  curSheetData[i];
					if(StringUtils.isNull(rowData[0])) 
						errorLogPerLine.append(" [ NAME CAN NOT BE EMPTY ]");
					if(!StringUtils.isNull(rowData[2]) && !isValidDate(rowData[2])) 
						errorLogPerLine.append("[ START DATE NOT VALID ["+rowData[2]+"]");
					if(!StringUtils.isNull(rowData[3]) && !isValidDate(rowData[3])) 
						errorLogPerLine.append("[ END DATE NOT VALID ["+rowData[3]+"]");
					if(errorLogPerLine.length() > 0) 
						errorLog.append(errorLogPerLine.toString()+
										"[ IN ROW = "+i+" ]\n");
				}				    
				
				if(errorLog.length() > 0){
					Logger.debug(errorLog.toString(),PrimaveraValidatorImpl.class);
					return false;
				}
			}else{
				Logger.debug(MSG_NO_RISK,PrimaveraValidatorImpl.class);
			}			
		}
		return true;
	}
	
	// A value counts as a date when it can be cast to Date
	private static boolean isValidDate(Object dt){
		try {
			// Only the cast is tested: a Date passes, a text cell holding a typed date string
			// fails, and null passes because casting null never throws.
			Date d_t = (Date)dt;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	// Numeric cells are read as Double
	private static boolean isValidInteger(Object val){
		try {
			// Any Double passes, including 2.5, while the text 5 fails; null passes since the cast
			// does not throw.
			Double i = (Double)val;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Validates the file named by the first argument, or a built-in path when none is given;
	 * exceptions are printed, not rethrown.
	 */
	public static void main(String[] args) {
		String file = args.length > 0 ? args[0] : "C:\\Magma-Latest\\ARRA\\templates\\ProjectManagementTemplate.xls";
		PrimaveraValidatorImpl pmValidator = new PrimaveraValidatorImpl();
		try {
			pmValidator.validateFile(new FileInputStream(file));
		} catch (EHRuntimeException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	
}
