// Part of the API stand-in (see ApiServer): an error reply, a non-zero code with its message.
package apistandin;

public class ApiError extends Exception {
    final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A refusal the app shows as the server's message. */
    public static ApiError refuse(String msg) {
        return new ApiError(1, msg);
    }
}
