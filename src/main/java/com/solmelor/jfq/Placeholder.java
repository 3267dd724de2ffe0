/*
 * Empty final class with no fields, methods or behavior.
 */
package com.solmelor.jfq;

public final class Placeholder 
{
}
