/*
 * Terminal state: entering it or advancing from it returns itself.
 */
package unnamed;

public final class FinalState extends State {
  @Override
  public final State enter(StateContext stateContext) {
    return this;
  }

  @Override
  public final State next() {
    return this;
  }
}
