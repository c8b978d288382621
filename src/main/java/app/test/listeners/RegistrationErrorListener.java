package app.test.listeners;

import com.belvilia.plus.activity.Registration;

/**
 * Errors are ignored; the activity argument is neither kept nor notified.
 */
public class RegistrationErrorListener implements b.c.b.q.a {
    public RegistrationErrorListener(Registration registration) {
    }

    @Override
    public void a(b.c.b.u error) {

    }
}
