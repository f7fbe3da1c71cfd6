package unnamed;

/** The base of the app's screens with a toolbar and menus (see {@link AppContext}). */
public class ActivityHost extends AppContext {
}
