/*
 * Plain holder of two public mutable fields, null until assigned.
 */
package unnamed;

/** The state a tab is shown with: its usage session ({@code k}) and its info panel icon ({@code h}). */
public final class AppStateDataInterface {
    public UsageSession k;
    public AppStateValue h;
}
