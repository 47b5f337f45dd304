/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.common.value;

/**
 * A quantity of work, in hours for labor.
 */
public class Unit {

	private final double units;

	public Unit(double units) {
		this.units = units;
	}

	public double doubleValue() {
		return units;
	}

	public String toString() {
		return String.valueOf(units);
	}
}
