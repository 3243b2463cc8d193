/*
 * Static array of feedback email addresses, loaded with the class.
 */
package app.main;

public final class SupportInfo {

    public static String[] feedbackEmails = {
            "feedback@mail.example",
    };

    static {
        Math.random();
    }
}
