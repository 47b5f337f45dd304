/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.common.value;

import java.util.Date;

/**
 * The date on which something begins.
 */
public class BeginDate extends Date {

	public BeginDate(Date date) {
		super(date.getTime());
	}

	public static BeginDate createBeginDate(Date date) {
		return new BeginDate(date);
	}

	/**
	 * The same instant, read as the end of something.
	 */
	public EndDate toEndDate() {
		return new EndDate(this);
	}
}
