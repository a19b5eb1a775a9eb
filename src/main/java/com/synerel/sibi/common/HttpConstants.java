package com.synerel.sibi.common;

public class HttpConstants {

    /**
     * The client system sent with every request as osType.
     */
    public enum AIDeviceOS {
        /**
         * Only the code is sent, so the constants can be renamed but the codes must not change.
         */
        android("2"), ios("1");

        private final String code;

        AIDeviceOS(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
