package cn.com.calvera.backend;

/** An action's refusal: answered as {"g_result":0,"g_code":code,"g_message":message}. */
public class Refusal extends Exception {
    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A refused request (missing or wrong field), code 2. */
    public Refusal(String message) {
        this(Backend.CODE_REFUSED, message);
    }
}
