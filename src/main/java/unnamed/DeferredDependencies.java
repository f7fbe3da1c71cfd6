/*
 * Stores three providers unchanged in final fields; holders call them later, in whatever order
 * they need.
 */
package unnamed;

/** Three dependencies handed on as providers, so that none is built before it is asked for. */
public final class DeferredDependencies {
    public final Provider2 first;
    public final Provider2 second;
    public final Provider2 third;

    public DeferredDependencies(Provider2 first, Provider2 second, Provider2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
