/*
 * Exposes one method that gives the FlowSource of ring colours.
 */
package unnamed;

/** Gives the ring drawn around the account disc, as a flow of ring colours. */
public interface RingProvider {
    FlowSource ringFlow();
}
