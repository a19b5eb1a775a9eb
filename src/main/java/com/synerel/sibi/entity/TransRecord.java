/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.synerel.sibi.entity;

public class TransRecord {
}
