/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.common.value;

import java.util.Date;

/**
 * The date on which something ends.
 */
public class EndDate extends Date {

	public EndDate(Date date) {
		super(date.getTime());
	}

	public static EndDate createEndDate(Date date) {
		return new EndDate(date);
	}
}
