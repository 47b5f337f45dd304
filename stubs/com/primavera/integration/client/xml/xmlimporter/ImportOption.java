/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.xml.xmlimporter;

/**
 * What an import does with an object whose ObjectId is taken: update the stored one, or add it
 * with a new ObjectId.
 */
public enum ImportOption {
	UPDATE_EXISTING, CREATE_NEW
}
