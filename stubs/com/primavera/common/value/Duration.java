/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.common.value;

/**
 * A duration in hours.
 */
public class Duration {

	private final double hours;

	public Duration(double hours) {
		this.hours = hours;
	}

	public double doubleValue() {
		return hours;
	}

	public String toString() {
		return String.valueOf(hours);
	}
}
