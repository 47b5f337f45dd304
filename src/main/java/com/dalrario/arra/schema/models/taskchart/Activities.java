package com.dalrario.arra.schema.models.taskchart;

/**
 * Task chart activities.
 */
public class Activities {
}
