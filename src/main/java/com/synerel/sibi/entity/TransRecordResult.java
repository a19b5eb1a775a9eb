/*
 * Wraps a list of TransRecord objects behind a getter and setter and prints it through toString.
 */
package com.synerel.sibi.entity;

import java.util.List;

public class TransRecordResult {
    /**
     * Starts as null, so code that reads it before setTransRecords runs must handle a null list.
     */
    private List<TransRecord> transRecords;

    public List<TransRecord> getTransRecords() {
        return transRecords;
    }

    public void setTransRecords(List<TransRecord> transRecords) {
        this.transRecords = transRecords;
    }

    @Override
    public String toString() {
        return "TransRecordResult{" +
                "transRecords=" + transRecords +
                '}';
    }
}
