/*
 * Declares no fields or methods; instances carry only their type.
 */
package com.synerel.sibi.entity;

public class C2CRecord {
}
