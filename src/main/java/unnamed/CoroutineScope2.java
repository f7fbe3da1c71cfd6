package unnamed;

/** The scope that card presenters run their collectors in; a {@link CoroutineScope}. */
public class CoroutineScope2 extends CoroutineScope {
}
