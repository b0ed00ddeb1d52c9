/* Stand-in backend (see StubServer): a failure reply with its numeric code and message. */
package stubserver;

public class ApiError extends RuntimeException {

    public static final int PARAM_INVALID = 10001;
    public static final int NO_LOGIN = 10002;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
