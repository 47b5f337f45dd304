package com.dalrario.arra.integration;

/**
 * Base for project management adaptors.
 */
public abstract class BaseProjectManagementImpl {
}
