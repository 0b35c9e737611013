/*
 * An empty class: it declares no fields, methods or constructors.
 */
package fenvera.tasks;

public class TaskHelper
{
}
