/*
 * Holds the fiat currencies amounts are shown in; getCode gives the enum name, such as USD, and
 * symbol gives its sign, such as $.
 */
package com.synerel.sibi.common;

public class Constants {

    /**
     * The fiat currencies amounts are shown in.
     */
    public enum CurrencyType {
        CNY("¥"), USD("$");

        private final String symbol;

        CurrencyType(String symbol) {
            this.symbol = symbol;
        }

        public String getCode() {
            return name();
        }

        public String symbol() {
            return symbol;
        }
    }
}
