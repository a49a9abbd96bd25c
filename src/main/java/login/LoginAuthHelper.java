package login;

/**
 * The casting login-state helper; its lock guards the login state the state check reads.
 */
public class LoginAuthHelper {
    public static final Object lock = new Object();
}
