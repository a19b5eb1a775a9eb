/*
 * Declares no members at all, so an instance holds no data.
 */
package com.synerel.sibi.entity;

public class RechargeDetailResult {
}
