package contacts.core;

public final class R {
    private R() {
    }
}
