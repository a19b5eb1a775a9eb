/*
 * Declares no fields or methods; it is an empty class.
 */
package com.synerel.sibi.entity;

public class WithdrawDetailResult {
}
