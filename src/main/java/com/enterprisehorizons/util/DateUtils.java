/*
 * Parses text into a Date using a pattern the caller supplies.
 */
package com.enterprisehorizons.util;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static date helpers.
 */
public class DateUtils {

	public static Date getDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			// The checked ParseException becomes the cause, so callers need no throws clause.
			throw new EHRuntimeException(e);
		}
	}
}
