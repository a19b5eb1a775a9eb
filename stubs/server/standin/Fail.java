package standin;

/** An error reply: the route's envelope carries the code and message (AUTH becomes each shell's log-out code). */
public class Fail extends RuntimeException {
    public static final String OK = "1000";
    public static final String ERROR = "1001";
    public static final String PARAM = "1002";
    public static final String AUTH = "1003";
    public static final String SIGN = "1004";
    public static final String FUNDS = "1005";

    final String code;
    /** Data some error replies carry (a login that asks for one more step). */
    com.google.gson.JsonElement data;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }

    Fail with(com.google.gson.JsonElement data) {
        this.data = data;
        return this;
    }

    public Fail(String message) {
        this(ERROR, message);
    }
}
