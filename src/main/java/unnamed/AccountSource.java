package unnamed;

/** Gives the account that is selected now, or null. */
public interface AccountSource {
    Object current();
}
